/*
 * Lets the user pick public or private for a project and returns the pick to the caller. select
 * keeps the two check icons and selectedTag in step. initData preselects from the "tag" extra, and
 * click either changes the pick, returns it or closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import butterknife.BindView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.CommonTagEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

/**
 * 项目属性选择页面 (公开 2 / 私密 1): the chosen tag goes back under "data" with result 2001.
 */
public class SelectProjPropertyActivity extends BaseTitleActivity {

    @BindView(R.id.iv_right1)
    ImageView mIvPublic;
    @BindView(R.id.iv_right2)
    ImageView mIvPrivate;

    /**
     * Set once initData has run, since select is called there and builds a new tag on each call.
     */
    private CommonTagEntity selectedTag;

    private void select(int tagValue) {
        // Exactly one check mark is visible; INVISIBLE keeps the hidden one's space in the layout.
        mIvPublic.setVisibility(tagValue == 2 ? View.VISIBLE : View.INVISIBLE);
        mIvPrivate.setVisibility(tagValue == 1 ? View.VISIBLE : View.INVISIBLE);
        selectedTag = new CommonTagEntity();
        selectedTag.setTagValue(tagValue);
        // The name is the localized text of the pick, so the caller gets both the value and a
        // label.
        selectedTag.setTagName(getString(tagValue == 1 ? R.string.common_private : R.string.common_public));
    }

    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                Intent intent = new Intent();
                // The current pick goes back even if the user never tapped an option.
                intent.putExtra("data", selectedTag);
                setResult(ConstDefine.RESULT_CODE_SELECT_REQUEST, intent);
                finish();
                break;
            case R.id.rl_proj_public:
                select(2);
                break;
            case R.id.rl_proj_private:
                select(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        CommonTagEntity tag = (CommonTagEntity) getIntent().getSerializableExtra("tag");
        // Any value other than 2, or no tag at all, starts on private; for example, a tag with
        // value 0 selects 1.
        select(tag != null && tag.getTagValue() == 2 ? 2 : 1);
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_select;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_proj_property;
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
}
