/*
 * Shows the outcome of an event exam from an ExamResult carried in the fragment arguments.
 * newInstance parcels the result, and onCreate unparcels it into the result field. onCreateView
 * then fills the layout from it, so setupViews depends on onCreate having run first. The close
 * icon and the OK button both end in dismissAndNotify, which may post an EventBus event before
 * closing. An optional honor row opens the current user's honor screen through the router.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.event.ExamResult;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动考试结果
 */
public class ExamResultDialog extends DialogFragment {

    /**
     * Bundle key shared by newInstance and onCreate for the parceled ExamResult.
     */
    protected static final String KEY_DATA = "data_key";

    /**
     * Set once in onCreate and read by setupViews and dismissAndNotify; it stays null until
     * onCreate runs.
     */
    private ExamResult result;

    private void setupViews(View view) {
        TextView tvEventName = (TextView) view.findViewById(R.id.tv_event_name);
        TextView tvHonorName = (TextView) view.findViewById(R.id.tv_person_name);
        TextView tvAvgScore = (TextView) view.findViewById(R.id.rv_time);
        TextView tvStatusDesc = (TextView) view.findViewById(R.id.tv_answer_status);
        Button butOk = (Button) view.findViewById(R.id.but_ok);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        WebView tvContext = (WebView) view.findViewById(R.id.tv_button_content);
        LinearLayout llPersonData = (LinearLayout) view.findViewById(R.id.ll_person_data);
        LinearLayout llMyHonor = (LinearLayout) view.findViewById(R.id.ll_my_honor);

        // Only a value of 1 shows the honor row and wires its link; any other value hides the
        // whole row.
        if (result.getHasPrizeImg() == 1) {
            llMyHonor.setVisibility(View.VISIBLE);
            View tvMyHonor = view.findViewById(R.id.tv_my_honor);
            tvMyHonor.setOnClickListener(ExamResultDialog::onHonorClick);
        } else {
            llMyHonor.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(this::onCloseClick);

        tvEventName.setText(getString(R.string.event_211, result.getActName(), result.getRoundName()));
        tvHonorName.setText(result.getUserEntryName());
        // The view looked up as rv_time receives the exam time, formatted by DateUtils.
        tvAvgScore.setText(DateUtils.formatTime(result.getExamTime()));
        tvStatusDesc.setText(result.getExamResultDesc());
        butOk.setText(R.string.ok);
        butOk.setOnClickListener(this::onOkClick);
        // TextUtils.isEmpty treats null and zero-length strings alike, so a missing pass message
        // hides the WebView rather than loading a page.
        if (!TextUtils.isEmpty(result.getPassMsg())) {
            tvContext.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // Wraps the pass message in a full HTML page. The head links the bundled sort.css
            // asset and the body carries the main-content class, so that stylesheet styles the
            // message.
            builder.append("<!DOCTYPE html>")
                    .append("<html>")
                    .append("<head>")
                    .append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\"></head>")
                    .append("<body class='main-content'>")
                    .append(result.getPassMsg())
                    .append("</body></html>");

            tvContext.loadDataWithBaseURL("", builder.toString(), "text/html", "UTF-8", "");
        } else {
            tvContext.setVisibility(View.GONE);
        }

    }

    /**
     * Static because it uses no dialog state. It passes the session user id and a flag marking the
     * profile as the viewer's own, then starts the screen by its router path. The dialog is not
     * dismissed here.
     */
    private static void onHonorClick(View v) {
        Intent bundle = new Intent();
        bundle.putExtra(MeHonorActivity.KEY_IS_ME, true);
        bundle.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", bundle);
    }

    private void dismissAndNotify() {
        // The event is posted before dismiss, and only when the result reports an update;
        // otherwise the dialog just closes.
        if (result.isUpdate()) {
            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_SIGN_UP_CHANGED));
        }

        dismiss();
    }

    public static ExamResultDialog newInstance(ExamResult data) {

        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, data);
        ExamResultDialog fragment = new ExamResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast back from the Parcelable stored by newInstance. Fragment arguments are restored on
        // recreation, so a recreated dialog gets the same result.
        result = (ExamResult) getArguments().getParcelable(KEY_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_fragment_event_answer_pass, container, false);
        setupViews(rootView);
        return rootView;
    }

    private void onCloseClick(View v) {
        dismissAndNotify();
    }

    private void onOkClick(View v) {
        dismissAndNotify();
    }

}
