/*
 * Shows one pending to-do item, passed as a Parcelable ProjScheduleEntity, with its applicant,
 * time, item name and content, and its type name as the title. initData sets entity and fills the
 * views. click then uses entity to open the event or group, the applicant's profile or the
 * attached image, so taps depend on initData having found an entity.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.DateUtils;

/**
 * 我的待处理项目详情
 */
public class MyTodoDetailActivity extends BaseTitleActivity {
    @BindView(R.id.tv_proj_name)
    TextView mTvProjName;
    @BindView(R.id.tv_apply_user)
    TextView mTvUser;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_group_note_name)
    RelativeLayout mRLName;
    @BindView(R.id.tv_group_note_name)
    TextView mNoteName;
    @BindView(R.id.rl_group_apply_reason)
    RelativeLayout mRLReason;
    @BindView(R.id.tv_group_apply_reason)
    TextView mNoteReason;
    @BindView(R.id.rl_apply_pic)
    RelativeLayout mApplyPic;

    /**
     * Set in initData from the intent; click and the open helpers read it without null checks.
     */
    private ProjScheduleEntity entity;
    /**
     * Extra key under which callers put the Parcelable entity.
     */
    public static String INTENT_KEY_TODO_DATA = "intent_key_todo_data";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_todo_detail;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * The project row opens an event for to-do type 22 and a group for any other type, both by
     * item id. Example: type 22 with item id 5 opens event 5, while type 3 opens group 5. The
     * picture row passes the image URL through MediaUrlUtils.normalizeImageUrl before opening the
     * gallery.
     */
    @OnClick({R.id.iv_left_icon, R.id.rl_apply_user, R.id.rl_proj_name, R.id.rl_apply_pic })
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_proj_name:
                if(entity.getTodoType()==22){
                    AppRouter.openEvent(entity.getItemId());//打开活动详情
                }else{
                    openItemDetail();
                }

                break;
            case R.id.rl_apply_user:
                openApplyUserProfile();
                break;
            case R.id.rl_apply_pic:
                ImageGalleryActivity.show(this,MediaUrlUtils.normalizeImageUrl(entity.getProjectImgUrl()));
                break;
        }
    }

    @Override
    protected void initData() {
        entity = getIntent().getParcelableExtra(INTENT_KEY_TODO_DATA);
        // A missing extra leaves entity null and every view unfilled; super.initData still runs.
        if (entity != null) {
            mTvUser.setText(entity.getApplyUserName());
            mTvTime.setText(DateUtils.formatTime(this, entity.getApplyTime()));
            mTvProjName.setText(entity.getItemName());
            mTvContent.setText(entity.getApplyContent());
            mTvTitle.setText(entity.getTodoTypeName());
            // TextUtils.isEmpty treats null and an empty string alike, so the picture row, and
            // with it the gallery tap, only shows when a URL is present.
            if(TextUtils.isEmpty(entity.getProjectImgUrl())){
                mApplyPic.setVisibility(View.GONE);
            }else{
                mApplyPic.setVisibility(View.VISIBLE);
            }
        }
        super.initData();
    }

    /* 打开小组详情 */
    private void openItemDetail() {
        AppRouter.openGroup(entity.getItemId());

    }

    /* 打开任务申请人信息 */
    private void openApplyUserProfile() {
        AppRouter.openUserCenter(entity.getApplyUserId());
    }
}
