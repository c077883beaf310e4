/*
 * Lets the user answer yes or no and hands the answer back as a CommonTagEntity. The incoming tag
 * comes from extra "tag" in initWidget, and initData shows the "no" mark for tag value 0 and the
 * "yes" mark otherwise. Tapping a row builds a new entity, "yes" with value 1 or "no" with value
 * 0, and shows its check mark. Confirm returns selectedTag under "data" with
 * RESULT_CODE_SELECT_REQUEST. Back finishes without a result.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.CommonTagEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

public class SelectIsNeedMasterActivity extends BaseTitleActivity {

    @BindView(R.id.iv_right1)
    ImageView mIvIsNeed;
    @BindView(R.id.iv_right2)
    ImageView mIvNoNeed;

    private CommonTagEntity originalTag;

    /**
     * Starts as the incoming tag, so confirming without a tap returns it as it came.
     */
    private CommonTagEntity selectedTag;

    /**
     * Each helper shows one check icon and hides the other, keeping its space in the layout.
     */
    private void selectNeed() {
        mIvIsNeed.setVisibility(View.VISIBLE);
        mIvNoNeed.setVisibility(View.INVISIBLE);
    }

    private void selectNoNeed() {
        mIvIsNeed.setVisibility(View.INVISIBLE);
        mIvNoNeed.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_need, R.id.rl_no_need, R.id.tv_right_title})
    void click(View view) {
        int id = view.getId();
        // A new intent is built on every click, but only the confirm branch uses it.
        Intent intent = new Intent();
        switch (id) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                intent.putExtra("data", selectedTag);
                setResult(ConstDefine.RESULT_CODE_SELECT_REQUEST, intent);
                finish();
                break;
            case R.id.rl_need:
                // A fresh entity leaves originalTag unchanged when the user switches choices.
                selectedTag = new CommonTagEntity();
                selectedTag.setTagName(getString(R.string.common_yes));
                selectedTag.setTagValue(1);
                selectNeed();
                break;
            case R.id.rl_no_need:
                selectedTag = new CommonTagEntity();
                selectedTag.setTagName(getString(R.string.common_no));
                selectedTag.setTagValue(0);
                selectNoNeed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Reads the tag through getExtras, where the other selector reads it with
        // getSerializableExtra. Both use the key "tag".
        originalTag = (CommonTagEntity) getIntent().getExtras().getSerializable("tag");
        selectedTag = originalTag;
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_select;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_is_need_master;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_confirm;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initData() {
        super.initData();
        // Value 0 shows "no", and 1 or any other value shows "yes".
        if (originalTag.getTagValue() == 0) {
            selectNoNeed();
        } else {
            selectNeed();
        }
    }
}
