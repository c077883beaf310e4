/*
 * Shows the result dialog for a user who did not pass a round, built from an AnswerButBean carried
 * in the fragment arguments. onCreate reads the bean, and onCreateView then inflates the layout
 * and runs initViews. initViews shows an optional HTML message and the status text, and adds a
 * certificate entry when the exam result has a prize image. The close and OK buttons both go
 * through finishWithUpdate, which may post a refresh event on EventBus before dismissing.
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
import com.renmevik.oswn_android.bean.response.event.AnswerButBean;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 未通过之后
 */

public class EventNoPassDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreate. initViews and finishWithUpdate both depend on it being
     * non-null.
     */
    private AnswerButBean answerBean;
    private static final String ARG_DATA_KEY = "data_key";

    private void initViews(View v) {

        //内容标题
        TextView tvEventName = (TextView) v.findViewById(R.id.tv_event_name);
        //未通过人名
        TextView tvPersonName = (TextView) v.findViewById(R.id.tv_person_name);
        //答题时间
        TextView tvTime = (TextView) v.findViewById(R.id.rv_time);
        //答题结果
        TextView tvAnswerStatus = (TextView) v.findViewById(R.id.tv_answer_status);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        LinearLayout llMyHonor = (LinearLayout) v.findViewById(R.id.ll_my_honor);

        //内容
        WebView wv = (WebView) v.findViewById(R.id.tv_button_content);
        // A null or empty pass message hides the WebView instead of loading an empty page.
        if (!TextUtils.isEmpty(answerBean.getPassMsg())){
            wv.setVisibility(View.VISIBLE);
            String html = "<!DOCTYPE html>" +
                    "<html>" +
                    "<head>" +
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\">" +
                    "</head>" +
                    "<body class='main-content'>" +
                    "%s" +
                    "</body>" +
                    "</html>";
            // The message fills the single %s. Any % characters in the message are not treated as
            // format specifiers.
            html = String.format(html, answerBean.getPassMsg());
            wv.loadDataWithBaseURL("", html, "text/html",  "UTF-8", "");
        }else {
            wv.setVisibility(View.GONE);
        }

        //荣誉证书
        if (answerBean.getViewExamResult() != null && answerBean.getViewExamResult().getHasPrizeImg() == 1) {
            llMyHonor.setVisibility(View.VISIBLE);
            // The click is bound to the tv_my_honor child, not to the whole llMyHonor row.
            v.findViewById(R.id.tv_my_honor).setOnClickListener((view) -> {
                openMeHonor(view);
            });
        } else {
            llMyHonor.setVisibility(View.GONE);
        }

        iv_close.setOnClickListener(this::onCloseClick);

        // The result description replaces the default "未通过" only when the result object exists and
        // its description is non-empty.
        if (answerBean.getViewExamResult() != null
                && !TextUtils.isEmpty(answerBean.getViewExamResult().getExamResultDesc())) {
            tvAnswerStatus.setText(answerBean.getViewExamResult().getExamResultDesc());
        }else{
            tvAnswerStatus.setText("未通过");
        }

        // The title uses the user's own round name, unlike the pass dialog's value-2 case, which
        // uses the previous round.
        tvEventName.setText(getString(R.string.event_211, answerBean.getActName(), answerBean.getUserRoundName()));
        tvPersonName.setText(answerBean.getUserEntryName());
        tvTime.setText(DateUtils.formatTime(answerBean.getExamTime()));

        Button btnOk = (Button) v.findViewById(R.id.but_ok);
        btnOk.setText("确定");
        btnOk.setOnClickListener((view) -> {
            onOkClick(view);
        });
    }

    /**
     * Static because it needs no dialog state. It opens the honor screen for the signed-in user,
     * with KEY_IS_ME set to true and the id from SessionManager, and routes by a path string
     * rather than by class.
     */
    private static void openMeHonor(View view) {
        Intent intent = new Intent();
        intent.putExtra(MeHonorActivity.KEY_IS_ME, true);
        intent.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", intent);
    }

    private void onCloseClick(View v) {
        finishWithUpdate();
    }

    private void onOkClick(View view) {
        finishWithUpdate();
    }

    /**
     * Close and OK both end here, so the refresh event CODE_EVENT_SIGN_UP_CHANGED is posted whichever one the user
     * taps, but only when the bean asks for an update.
     */
    private void finishWithUpdate() {
        if(answerBean.isUpdate()){
            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_EVENT_SIGN_UP_CHANGED));
        }
        dismiss();
    }

    /**
     * The bean is stored as a Parcelable under ARG_DATA_KEY for onCreate to read back.
     */
    public static EventNoPassDialog newInstance(AnswerButBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA_KEY, bean);
        EventNoPassDialog dialog = new EventNoPassDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here so the style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, since getArguments() is then null.
        answerBean = getArguments().getParcelable(ARG_DATA_KEY);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_event_no_pass, container, false);

        initViews(view);

        return view;
    }
}
