/*
 * Lets the user edit a title remark. initData fills the field from the "titleRemark" extra. The
 * confirm title posts the trimmed text on the default EventBus and then closes the screen, while
 * the back icon closes it without posting. The views and both click handlers reach this class
 * through the ButterKnife binding of etRemark and click.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;

public class SetTitleRemarkActivity extends BaseTitleActivity {


    @BindView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.affirm;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_title_remark;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_titlt_remark;
    }


    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // trim() strips surrounding whitespace, so input made only of spaces is still
                // posted, as an empty string.
                String titleRemark = etRemark.getText().toString().trim();
                // Posted before finish() so subscribers receive the remark while this screen is
                // still closing; CODE_MANUSCRIPT_TITLE_REMARK_SET is the code listeners match on.
                EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_MANUSCRIPT_TITLE_REMARK_SET, titleRemark));
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String remark = getIntent().getStringExtra("titleRemark");
        // A null or empty extra leaves the field as the layout inflated it.
        if (!TextUtils.isEmpty(remark)) {
            etRemark.setText(remark);
            // Puts the cursor at the end of the pre-filled text so typing continues after it; for
            // example, the remark "abc" sets the selection to index 3.
            etRemark.setSelection(remark.length());
        }
    }
}
