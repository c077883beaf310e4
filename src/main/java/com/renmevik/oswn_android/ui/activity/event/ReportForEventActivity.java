/*
 * A report screen with no category choice. The user types a description, and the right title
 * action sends it with the item id from the intent, a fixed complaint type "2" and an item type
 * derived from the "type" extra. The text watcher updates a live character counter and sets
 * canSubmit and the title colour by whether the trimmed text is non-empty. click submits only
 * while canSubmit holds. On success the server's message is shown and the screen closes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.FeedbackEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.json.JSONObject;

public class ReportForEventActivity extends BaseTitleActivity {

    /**
     * Read from the intent extra "intent_key_event_id" and sent as the complaint's item id.
     */
    private String itemId;
    /**
     * The raw "type" extra. It is only compared with "private_message" in submitReport.
     */
    private String type;
    /**
     * Set only by the watcher's afterTextChanged, so it stays false until some non-whitespace text
     * is entered.
     */
    private boolean canSubmit;
    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_current_text_count)
    TextView mTvCurrentTextCount;

    private void submitReport(){
        String content = mEtContent.getText().toString().trim();
        FeedbackEntity entity = new FeedbackEntity();
        entity.setItemId(itemId);
        entity.setContent(content);
        // The complaint type is fixed here, unlike ReportActivity, which sends the picked index.
        entity.setType("2");
        // "private_message" maps to item type "1"; any other value, or none (the event screen sends
        // no type), maps to "2".
        if("private_message".equals(type))
            entity.setItemType("1");
        else
            entity.setItemType("2");

        HttpRequest request = ApiRequests2.submitComplaint(entity);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object _response) {
                // The response is cast to JSONObject. Its "message" text is toasted, or empty when
                // absent, and then the screen closes.
                JSONObject response = (JSONObject)_response;

                ToastUtils.showToast(response.optString("message"));
                finish();
            }
        });
        request.execute();
    }

    @OnClick({R.id.iv_left_icon,R.id.tv_right_title})
    void click(View view){
        switch(view.getId()){
            case R.id.iv_left_icon:finish();break;
            case R.id.tv_right_title:
                // A tap while canSubmit is false does nothing and shows no message.
                if(canSubmit){
                    submitReport();
                }
                break;
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_report;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.event_013;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_for_event;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("intent_key_event_id");
        type = getIntent().getStringExtra("type");
        // The submit title starts grey until the watcher sees non-empty trimmed text.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        mEtContent.addTextChangedListener(new ContentTextWatcher());

        super.initData();
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    class ContentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Shows the untrimmed length against a fixed 200 through tip_input; 5 typed characters
            // format with 5 and 200.
            mTvCurrentTextCount.setText(getString(R.string.tip_input,charSequence.length(),200));
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Whitespace-only text counts as empty: "  " trims to length 0, which greys the title
            // and blocks submitting.
            if(editable.toString().trim().length()>0){
                mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                canSubmit = true;
            }else{
                mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                canSubmit = false;
            }
        }
    }
}
