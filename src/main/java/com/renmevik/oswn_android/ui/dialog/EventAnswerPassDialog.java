/*
 * Shows the result dialog for a user who passed an answering round, built from an AnswerButBean
 * passed in the fragment arguments. newInstance packs the bean under ARG_DATA_KEY, onCreate reads
 * it into answerBean, and onCreateView inflates the layout and calls initViews, so the bean must
 * be in place before the view is built. initViews fills in the name, time and optional HTML
 * message, then branches on getUserCanExam to choose the title, status and button text. The OK
 * button starts payment only when that value is 2, and every button ends by dismissing.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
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

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.event.AnswerButBean;
import com.renmevik.oswn_android.ui.activity.event.EventAnswerPayActivity;
import com.renmevik.oswn_android.utils.DateUtils;

/**
 *
 * 通过之后
 */

public class EventAnswerPassDialog extends DialogFragment {

    /**
     * Set in onCreate and read by initViews and onOkClick, so it must be non-null before the view
     * is created or a button is tapped.
     */
    private AnswerButBean answerBean;
    /**
     * Bundle key shared by newInstance and onCreate. If the two differ, answerBean stays null.
     */
    protected static final String ARG_DATA_KEY = "data_key";

    private void initViews(View v) {

        //内容标题
        TextView tvEventName = (TextView) v.findViewById(R.id.tv_event_name);
        //答题人名
        TextView tvPersonName = (TextView) v.findViewById(R.id.tv_person_name);
        //答题时间
        TextView tvTime = (TextView) v.findViewById(R.id.rv_time);
        //答题结果
        TextView tvAnswerStatus = (TextView) v.findViewById(R.id.tv_answer_status);
        Button btnOk = (Button) v.findViewById(R.id.but_ok);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        WebView wv = (WebView) v.findViewById(R.id.tv_button_content);
        LinearLayout llPersonData = (LinearLayout) v.findViewById(R.id.ll_person_data);

        // Closing only dismisses. It never starts payment, whatever the exam state.
        iv_close.setOnClickListener(this::onCloseClick);

        // Default status text. The getUserCanExam() == 4 branch below overwrites it with the
        // prize.
        tvAnswerStatus.setText("通过");
        tvPersonName.setText(answerBean.getUserEntryName());
        tvTime.setText(DateUtils.formatTime(answerBean.getExamTime()));

        // The WebView is shown only for a non-empty pass message. Both null and "" set it to GONE,
        // so it takes no space.
        if (!TextUtils.isEmpty(answerBean.getPassMsg())){
            wv.setVisibility(View.VISIBLE);
            // The single %s receives the pass message inside a body styled by sort.css from the
            // app assets.
            String html = "<!DOCTYPE html>" +
                    "<html>" +
                    "<head>" +
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\">" +
                    "</head>" +
                    "<body class='main-content'>" +
                    "%s" +
                    "</body>" +
                    "</html>";
            // Only the template is parsed for format specifiers, so a % inside the message itself
            // is inserted unchanged.
            html = String.format(html, answerBean.getPassMsg());
            wv.loadDataWithBaseURL("", html, "text/html",  "UTF-8", "");
        }else {
            wv.setVisibility(View.GONE);
        }
        // Value 2 names the previous round in the title and offers paying for the user's round. 4
        // shows the prize as the status. 7 shows the survey start time. 9 and 10 show a waiting
        // notice. Any other value leaves the title and button text as the layout defines them.
        if (answerBean.getUserCanExam() == 2) {
            tvEventName.setText(getString(R.string.event_211, answerBean.getActName(), answerBean.getPreRoundName()));
            // For a round name "R2", the button reads "缴费&R2答题".
            btnOk.setText("缴费&"+answerBean.getUserRoundName()+"答题");
        } else if(answerBean.getUserCanExam() == 4){
            tvEventName.setText(getString(R.string.event_211, answerBean.getActName(), answerBean.getUserRoundName()));
            tvAnswerStatus.setText(answerBean.getPrize());
            btnOk.setText("确认");
        }else if(answerBean.getUserCanExam() == 7){
            tvEventName.setText(getString(R.string.event_213, answerBean.getUserRoundName(),
                    DateUtils.format("yyyy年MM月dd日 HH:mm", answerBean.getSurveyStartTime())));
            // The personal-data row is hidden only for values 7, 9 and 10.
            llPersonData.setVisibility(View.GONE);
            btnOk.setText("确认");

        }else if(answerBean.getUserCanExam() == 9||answerBean.getUserCanExam() == 10){
            tvEventName.setText("决赛时间未开始，敬请耐心等待通知");
            llPersonData.setVisibility(View.GONE);
            btnOk.setText("确认");
        }
        btnOk.setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View view) {
        // getUserCanExam is checked again at tap time. Only value 2 opens the payment screen,
        // passing the event id and the round fee. Every value then dismisses.
        if (answerBean.getUserCanExam() == 2) {
            EventAnswerPayActivity.startEventAnswerPay(answerBean.getEventId(), answerBean.getUserRoundFee());
        }
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Use this instead of the constructor: the bean travels in the arguments, so onCreate can read
     * it back whenever the fragment is created.
     */
    public static EventAnswerPassDialog newInstance(AnswerButBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA_KEY, bean);
        EventAnswerPassDialog dialog = new EventAnswerPassDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The style must be set before the dialog is created, and onAttach runs before onCreate,
        // which satisfies that order.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.GroupDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built by newInstance, and this line then
        // throws a NullPointerException.
        answerBean = getArguments().getParcelable(ARG_DATA_KEY);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_fragment_event_answer_pass, container, false);

        initViews(view);

        return view;
    }
}
