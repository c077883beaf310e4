/*
 * Shows one pending approval item, passed in as a serialized MyAuthToDoEntity, and lets the user
 * open the item or the applicant's profile. initData fills the views and sets entity, which click
 * then uses to route through AppRouter. Tap handling therefore depends on initData having found an
 * entity.
 */
package com.renmevik.oswn_android.ui.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.MyAuthToDoEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.utils.DateUtils;

/**
 * 我的待处理项目详情
 */
public class MyTodoAuthDetailActivity extends BaseTitleActivity {
    @BindView(R.id.tv_proj_name)
    TextView mTvProjName;
    @BindView(R.id.tv_apply_user)
    TextView mTvUser;
    @BindView(R.id.tv_time)
    TextView mTvTime;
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

    /**
     * Set once in initData from the intent bundle; click and openApplyUserProfile read it without
     * null checks.
     */
    private MyAuthToDoEntity entity;
    /**
     * Key of the Bundle extra that carries the entity under the inner key "entity".
     */
    public static String INTENT_KEY_TODO_AUTH_DATA = "intent_key_todo_auth_data";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_todo_auth_detail;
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
     * The project row routes by item type: 1 opens a group, 2 an article and 3 an event, each with
     * the same item id; any other type does nothing. Example: type 2 with item id 7 opens article
     * 7.
     */
    @OnClick({R.id.iv_left_icon, R.id.rl_apply_user, R.id.rl_proj_name})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_proj_name:
                if(entity.getItemType()==1){
                    AppRouter.openGroup(entity.getItemId());//打开小组
                }else if(entity.getItemType()==2){
                    AppRouter.openArticle(entity.getItemId());//打开知识
                }else if(entity.getItemType()==3){
                    AppRouter.openEvent(entity.getItemId());//打开活动
                }
                break;
            case R.id.rl_apply_user:
                openApplyUserProfile();
                break;
        }
    }

    @Override
    protected void initData() {
        // The caller must put this Bundle extra, or getSerializable is called on null and throws.
        // A bundle without "entity" leaves the screen unfilled.
        Bundle bundle = getIntent().getBundleExtra(INTENT_KEY_TODO_AUTH_DATA);
        entity = (MyAuthToDoEntity) bundle.getSerializable("entity");
        if (entity != null) {
            mTvUser.setText(entity.getNickname());
            mTvTime.setText(DateUtils.formatTime(this, entity.getApplyTime()));
            mTvProjName.setText(entity.getApplyContent());

            //申请原由
            if(!entity.getApplyReason().isEmpty()){
                mRLReason.setVisibility(View.VISIBLE);
                mNoteReason.setText(entity.getApplyReason());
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
        AppRouter.openUserCenter(entity.getApplyUser());
    }
}
