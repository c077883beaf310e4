/*
 * Lets the user choose whether comments are open or closed, and hands the choice back to the
 * caller. The incoming choice is a CommonTagEntity under extra "tag", read in initWidget. initData
 * then shows the check mark for it, the private one for tag value 0 and the public one for any
 * other value. Tapping a row replaces selectedTag with a new entity. Save returns selectedTag
 * under "data" with RESULT_CODE_SELECT_REQUEST, and back finishes without setting a result.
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

public class SelectCommentActivity extends BaseTitleActivity {

    @BindView(R.id.iv_right2)
    ImageView mIvPrivate;
    @BindView(R.id.iv_right1)
    ImageView mIvPublic;

    private CommonTagEntity originalTag;

    private CommonTagEntity selectedTag;

    @Override
    protected void initWidget() {
        super.initWidget();
        originalTag = (CommonTagEntity) getIntent().getSerializableExtra("tag");
        // Both fields point at the same object, so saving without tapping a row returns the
        // incoming tag unchanged.
        selectedTag = originalTag;
    }

    /**
     * Exactly one of the two check icons is visible. INVISIBLE keeps the hidden icon's space in
     * the layout.
     */
    private void selectPrivate() {
        mIvPrivate.setVisibility(View.VISIBLE);
        mIvPublic.setVisibility(View.INVISIBLE);
    }

    private void selectPublic() {
        mIvPublic.setVisibility(View.VISIBLE);
        mIvPrivate.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_open_comment, R.id.rl_close_comment, R.id.tv_right_title})
    void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                Intent intent = new Intent();
                intent.putExtra("data", selectedTag);
                setResult(ConstDefine.RESULT_CODE_SELECT_REQUEST, intent);
                finish();
                break;
            case R.id.rl_open_comment:
                // A fresh entity is built rather than changing the incoming one, so originalTag
                // keeps the caller's value. Open maps to tag value 1.
                selectedTag = new CommonTagEntity();
                selectedTag.setTagName(getString(R.string.proj_management_038));
                selectedTag.setTagValue(1);
                selectPublic();
                break;
            case R.id.rl_close_comment:
                // Closed maps to tag value 0, the value initData treats as private.
                selectedTag = new CommonTagEntity();
                selectedTag.setTagName(getString(R.string.proj_management_039));
                selectedTag.setTagValue(0);
                selectPrivate();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_037;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_comment_property;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_save;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the originalTag set in initWidget. A value of 0 shows the private mark, and 1 or
        // any other value shows the public one.
        if (originalTag.getTagValue() == 0) {
            selectPrivate();
        } else {
            selectPublic();
        }
    }
}
