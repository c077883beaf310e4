/*
 * Shows a participant a read-only summary of a project's function settings. The project comes from
 * a sticky EventBus ProjectEvent, received because registration happens before super.onCreate.
 * initData then turns each setting on projectInfo into text: enter mode, display modes, on/off
 * toggles, the reward total and the vote rule. If no project arrived, every view keeps its layout
 * default. The reward total row is shown only while grading is on.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Title: 参与者查看组功能设置界面</p>
 * <p>Description: 参与者查看组功能设置界面</p>
 */

public class GroupActorSetFunctionActivity
        extends BaseTitleFinishActivity {

    /**
     * These views are assigned by the matching ViewBinding and are cleared again in its unbind.
     */
    @BindView(R.id.tv_proj_enter_show_type)
    TextView mEnterShowType;

    @BindView(R.id.tv_show_mode)
    TextView mShowMode;

    @BindView(R.id.tv_second_doc_show_mode)
    TextView mSecondShowMode;

    @BindView(R.id.tv_proj_func_add_section)
    TextView mActorAddSection;

    @BindView(R.id.tv_proj_func_edit_section)
    TextView mActorEditSection;

    @BindView(R.id.tv_proj_func_group_video)
    TextView mActorIsUpVideo;

    @BindView(R.id.tv_proj_func_group_voice)
    TextView mActorIsGroupAduio;

    @BindView(R.id.tv_proj_func_comment)
    TextView mAddComment;

    @BindView(R.id.tv_give_mark_name)
    TextView mGiveMark;

    @BindView(R.id.ll_proj_give_mark_sum)
    LinearLayout mGiveMarkSum;

    @BindView(R.id.tv_proj_give_mark_sum)
    TextView mGiveMarkSumText;

    @BindView(R.id.tv_content_main_info_status)
    TextView mShowAuthorInfo;

    @BindView(R.id.tv_group_set_zan)
    TextView mGroupSetZan;

    /**
     * The intent carries no extras; the project reaches this page only through the sticky event.
     */
    public static void startGroupActorSetFunction() {
        Intent intent = new Intent();
        ActivityRouter.getInstance()
                .startActivity(".ui.activity.group.GroupActorSetFunction",
                        intent);
    }

    /**
     * Only the first sticky CODE_PROJECT_INFO_DELIVERED event sets projectInfo; that must happen before initData, which
     * is why registration comes before super.onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED
                && projectInfo == null)
            projectInfo = event.getInfo();
    }

    /**
     * Null until the first sticky CODE_PROJECT_INFO_DELIVERED event arrives; initData reads it and
     * skips all text setup while it is null.
     */
    private ProjectBaseInfoEntity projectInfo;

    @Override
    protected void initData() {
        super.initData();
        if (projectInfo != null) {
            // endModel is inverted into mode: 1 becomes 0 and selects proj_create_056. Any other
            // value, for example 2, becomes 1 and selects proj_create_057.
            int mode = projectInfo.getEndModel();
            if (mode == 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            mEnterShowType.setText(mode == 0 ? R.string.proj_create_056 : R.string.proj_create_057);
            // addDisplayMode 0 selects event_043, 1 selects event_042, and any other value, such
            // as 3, falls to event_044.
            mShowMode.setText(projectInfo.getAddDisplayMode() == 0 ? R.string.event_043 :
                    projectInfo.getAddDisplayMode() == 1 ? R.string.event_042 : R.string.event_044
            );
            mShowMode.setSelected(true);
            // reviseOrder 0 selects group_013, anything else group_014. The toggle rows that
            // follow treat only 0 as common_stop and any non-zero value as common_start. The vote
            // row differs: reviseVote 1 gives project_043, and any other value gives project_044.
            mSecondShowMode.setText(projectInfo.getReviseOrder() == 0 ? R.string.group_013 : R.string.group_014);
            // 添加项目动态
            mActorAddSection.setText(
                    projectInfo.getShowAdd() == 0
                            ? getString(R.string.common_stop)
                            : getString(R.string.common_start)
            );

            // 修订项目动态
            mActorEditSection.setText(
                    projectInfo.getShowRevise() == 0
                            ? getString(R.string.common_stop)
                            : getString(R.string.common_start)
            );

            // 上传视频
            mActorIsUpVideo.setText(
                    projectInfo.getIsActVideo() == 0
                            ? getString(R.string.common_stop)
                            : getString(R.string.common_start)
            );

            // 语音批注
            mActorIsGroupAduio.setText(
                    projectInfo.getIsActAudio() == 0
                            ? getString(R.string.common_stop)
                            : getString(R.string.common_start)
            );

            // 项目内批注
            mAddComment.setText(
                    projectInfo.getIsComment() == 0
                            ? getString(R.string.common_stop)
                            : getString(R.string.common_start)
            );

            // 代币打赏
            mGiveMark.setText(
                    projectInfo.getIsGrade() == 0
                            ? getString(R.string.common_stop)
                            : getString(R.string.common_start)
            );

            // 代币打赏总额
            if (projectInfo.getIsGrade() == 0) {
                // With grading off, the whole total row is hidden, so its text is left untouched.
                mGiveMarkSum.setVisibility(View.GONE);
            } else {
                mGiveMarkSum.setVisibility(View.VISIBLE);
                // A gradeNum of 0 is shown as "100", while other values appear as written, for
                // example 250 shows "250".
                mGiveMarkSumText.setText(
                        projectInfo.getGradeNum() != 0
                                ? (projectInfo.getGradeNum() + "")
                                : "100"
                );
            }

            // 显示作者信息
            mShowAuthorInfo.setText(
                    projectInfo.getParaInfoOpen() == 0
                            ? getString(R.string.common_stop)
                            : getString(R.string.common_start)
            );

            // 参与者是否能给二级文档点赞
            mGroupSetZan.setText(
                    projectInfo.getReviseVote() == 1
                            ? R.string.project_043
                            : R.string.project_044
            );
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The isRegistered guard avoids a duplicate registration error if onCreate runs again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further deliveries to this page; the sticky event itself stays held
        // by the bus.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_set_function;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_128;
    }
}
