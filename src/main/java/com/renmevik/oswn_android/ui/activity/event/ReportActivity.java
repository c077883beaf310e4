/*
 * Lets the user report an item. A wheel picker chooses one of three fixed report categories, and a
 * text box takes a description with a live character counter. The right title action sends both,
 * along with the item id and item type read from the launching intent. The picked position, not
 * its label, becomes the complaint type, and submitting does nothing until a category is picked.
 * On a successful response the server's message is shown and the screen closes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.text.Editable;
import android.text.TextUtils;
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
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReportActivity extends BaseTitleActivity {


    /**
     * Read from the intent extra "intent_key_event_id" in initData and sent as the complaint's
     * item id.
     */
    private String itemId;

    /**
     * Zero-based position of the picked label, submitted as its decimal string, so the third label
     * is sent as "2".
     */
    private int reportTypeIndex;
    /**
     * Null until the picker reports a selection. submitReport uses it only to check that a
     * category was chosen.
     */
    private String reportType;

    @BindView(R.id.tv_report_type)
    TextView mTvReportType;
    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_current_text_count)
    TextView mTvCurrentTextCount;
    /**
     * Read from the intent extra "itemType" and passed to the request unchanged.
     */
    private String itemType;

    /**
     * Builds a new picker on each call from three fixed labels. Their order defines the type codes
     * 0, 1 and 2 that submitReport sends.
     */
    private void showReportTypePicker(){

        List<String> dataList = new ArrayList<>();
        dataList.add("抄袭或未授权的转载");
        dataList.add("广告或垃圾信息");
        dataList.add("其他");

        WheelPicker2<String> picker = new WheelPicker2<>(this, dataList);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                // A selection shows the label in the normal text colour and turns the submit title
                // green, replacing the grey set in initData.
                mTvReportType.setText(item);

                mTvReportType.setTextColor(getResources().getColor(R.color.text_color_333));

                reportType = item;
                reportTypeIndex = position;

                mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
            }
        });
        picker.show();
    }

    private void submitReport(){
        // Without a picked category the tap is ignored with no message. The description is not
        // checked, so an empty trimmed string is sent as it is.
        if(TextUtils.isEmpty(reportType))return;
        String content = mEtContent.getText().toString().trim();
        FeedbackEntity entity = new FeedbackEntity();
        entity.setItemId(itemId);
        entity.setContent(content);
        entity.setType(String.valueOf(reportTypeIndex));
        entity.setItemType(itemType);
        ApiRequests2.submitComplaint(entity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object _response) {
                // The response is cast to JSONObject. optString gives an empty toast text when
                // "message" is absent.
                JSONObject response = (JSONObject)_response;
                ToastUtils.showToast(response.optString("message"));
                finish();
            }
        }).execute();
    }

    @OnClick({R.id.iv_left_icon,R.id.rl_report_type,R.id.tv_right_title})
    void click(View view){
        // One handler serves all three bound views, dispatched by id: back closes, the type row
        // opens the picker, and the right title submits.
        switch(view.getId()){
            case R.id.iv_left_icon:finish();break;
            case R.id.rl_report_type:showReportTypePicker();break;
            case R.id.tv_right_title:submitReport();break;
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
        return R.layout.activity_event_report;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("intent_key_event_id");
        // The submit title starts grey and turns green only after a category is picked.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        itemType = getIntent().getStringExtra("itemType");

        mEtContent.addTextChangedListener(new CountTextWatcher());
        super.initData();
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    class CountTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Shows the untrimmed length against a fixed 200 through the tip_input format; for
            // example, 12 typed characters format with 12 and 200. The 200 is only displayed here.
            mTvCurrentTextCount.setText(getString(R.string.tip_input,charSequence.length(),200));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
