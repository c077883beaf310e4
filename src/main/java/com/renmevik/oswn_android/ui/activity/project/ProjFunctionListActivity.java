/*
 * Shows a project's function settings and lets permitted users change them. These settings cover
 * paragraph add and edit display, comments, actor video and audio, grading and its total,
 * paragraph info, the entry display type with its automatic date, second-level document order,
 * voting and the add display mode. The project snapshot arrives as a sticky ProjectEvent that
 * getProjectDetail stores once the activity registers with EventBus in onCreate. initData then
 * reads that snapshot and calls bindProjectInfo to fill the views. Users who are neither the first
 * manager nor granted the set switch see read-only text labels, while others get toggles that each
 * send one request and post an event on success. Choice rows open other screens with request codes
 * 100, 5010, 5011 and 5555, and onActivityResult matches those codes to save the picked value.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.bean.UpdateProjInfoEntity;
import com.renmevik.oswn_android.bean.request.GroupGiveMarkSumBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.DensityUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjFunctionListActivity extends BaseTitleActivity {

    /**
     * Shown as the grade total whenever the project's grade number is 0. It is also the upper
     * bound of the grade picker, so picks run from 1 to 100.
     */
    private static final String GROUP_SWITCH_DEFAULT_SUM = "100";

    @BindView(R.id.tb_give_mark)
    ToggleButton mGiveMark;
    @BindView(R.id.tv_give_mark_name)
    TextView mGiveMarkName;
    @BindView(R.id.iv_proj_give_mark)
    View mJT;
    @BindView(R.id.tv_proj_give_mark)
    TextView mFenShu;

    //投票设置
    @BindView(R.id.tv_vote)
    TextView mZan;

    @BindView(R.id.tv_proj_func_add_section)
    TextView mTvAddSection;
    @BindView(R.id.tv_proj_func_edit_section)
    TextView mTvEditSection;
    @BindView(R.id.tv_proj_func_comment)
    TextView mTvComment;

    @BindView(R.id.tv_show_mode)
    TextView mTvAutoShowAdd;  // 添加段落展示方式
    @BindView(R.id.iv_show_mode)
    ImageView mIvShowMode;
    @BindView(R.id.tb_auto_date)
    ToggleButton mTbAutoDate;
    @BindView(R.id.tv_auto_date)
    TextView mTvAutoDate;
    @BindView(R.id.ll_auto_date)
    LinearLayout mLlAutoDate;
    @BindView(R.id.ll_show_mode)
    LinearLayout mLlShowMode;

    @BindView(R.id.tv_proj_enter_show_type)
    TextView mTvEnterShowType;
    @BindView(R.id.rl_proj_enter_show_type)
    LinearLayout mEnterShowType;
    @BindView(R.id.iv_proj_enter_show_type)
    ImageView mIvEnterShowType;

    @BindView(R.id.tv_second_doc_show_mode)
    TextView mTvSecondDocShowMode;
    @BindView(R.id.rl_second_doc_show_mode)
    LinearLayout mSecondShowMode;   // 二级文档排序
    @BindView(R.id.iv_second_doc_show_mode)
    ImageView mIvSecondShowMode;

    @BindView(R.id.rl_proj_give_mark)
    LinearLayout mLLGiveMark;

    @BindView(R.id.tv_proj_give_mark_sum)
    TextView mGiveMarkSum;
    @BindView(R.id.rl_proj_give_mark_sum)
    LinearLayout mRLGiveMarkSum;


    @BindView(R.id.tbut_content_main_info_status)
    ToggleButton mContentMainInfoSet;
    @BindView(R.id.tv_content_main_info_status)
    TextView mContentMainInfo;

    @BindView(R.id.rl_show_mode)
    LinearLayout mLLAutoShowAdd;
    @BindView(R.id.rl_proj_func_edit_section)
    LinearLayout mLlEditSection;
    @BindView(R.id.rl_proj_func_add_section)
    LinearLayout mLlAddSection;
    @BindView(R.id.rl_proj_func_comment)
    LinearLayout mLlComment;

    @BindView(R.id.tb_add)
    ToggleButton mTbAdd;
    @BindView(R.id.tb_edit)
    ToggleButton mTbEdit;
    @BindView(R.id.tb_comment)
    ToggleButton mTbComment;

    @BindView(R.id.tv_proj_func_group_video)
    TextView mTvGroupVideo;
    @BindView(R.id.tv_proj_func_group_voice)
    TextView mTvGroupVoice;

    @BindView(R.id.tb_group_voice)
    ToggleButton mActorAudio;
    @BindView(R.id.tb_group_video)
    ToggleButton mActorVideo;
    @BindView(R.id.tv_video_audio_hint)
    TextView mVideoAudioHint;

    /**
     * Set only by getProjectDetail from the sticky event. Nearly every method here dereferences
     * it, so it must be set before initData runs.
     */
    private ProjectBaseInfoEntity projectInfo;
    /**
     * Add display mode, 0, 1 or 2. It starts from the project value, is replaced by the show mode
     * list's result, and is sent back to that list as its "position" extra.
     */
    private int showMode;   // 添加段落展示方式
    /**
     * Comes from the "isFirstManager" intent extra, defaulting to false. Together with
     * projectInfo.isSetSwitch(), it picks the read-only or editable layout and decides whether
     * click handles any row besides the left icon.
     */
    private boolean isFirstManager;

    /**
     * 0 when the project's end model is 1, otherwise 1. Only value 0 shows the automatic date row.
     */
    private int enterShowType; // 生命起点类型
    /**
     * 0 or 1. It is taken from the project at bind time and changed only after a successful auto
     * date request.
     */
    private int autoDate;  // 是否启用生命起点
    /**
     * Second-level document order, 0 or 1. The initial 1 is always overwritten by the project
     * value in bindProjectInfo.
     */
    private int reviseOrder = 1;  // 二级文档排序方式
    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_128;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_function_list;
    }

    @Override
    protected void initData() {
        // Must run after projectInfo is set, or the next line throws a NullPointerException.
        // showMode is stored here so the show mode list later opens at the stored mode.
        super.initData();
        showMode = projectInfo.getAddDisplayMode();
        // A missing extra counts as not the first manager, which gives the read-only layout unless
        // the project's set switch is on.
        isFirstManager = getIntent().getBooleanExtra("isFirstManager", false);
        bindProjectInfo();
    }

    /**
     * 绑定数据
     */
    private void bindProjectInfo() {
        autoDate = projectInfo.getAutoDate();
        // Inverts the stored flag: end model 1 becomes type 0, and any other value, such as 0 or
        // 2, becomes type 1. onActivityResult reverses this when it saves a new type.
        enterShowType = projectInfo.getEndModel() == 1 ? 0 : 1;
        reviseOrder = projectInfo.getReviseOrder();
        // A mode outside 0 to 2 leaves the label with its layout text.
        if (projectInfo.getAddDisplayMode() == 0) {
            mTvAutoShowAdd.setText(R.string.event_043);
        } else if (projectInfo.getAddDisplayMode() == 1) {
            mTvAutoShowAdd.setText(R.string.event_042);
        }else if(projectInfo.getAddDisplayMode() == 2){
            mTvAutoShowAdd.setText(R.string.event_044);
        }
        mTvAutoShowAdd.setSelected(true);
        mTvEnterShowType.setText(enterShowType == 0 ? R.string.proj_create_056 : R.string.proj_create_057);
        mTvSecondDocShowMode.setText(reviseOrder == 0 ? R.string.group_013 : R.string.group_014);
        // Vote value 1 shows project_043; any other value, including 2, shows project_044.
        mZan.setText(projectInfo.getReviseVote()==1?R.string.project_043:R.string.project_044);
        // Read-only branch. Every switch becomes a plain start or stop label, toggles and arrows
        // are hidden, and the choice rows are disabled. click also ignores taps here except on the
        // left icon.
        if (!isFirstManager && !projectInfo.isSetSwitch()) {  //只有管理员才可以进行操作 管理员开放权限除外
            // Each label reads "stop" only for flag 0, so any nonzero value shows as started.
            mTvComment.setText(projectInfo.getIsComment() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
            mTvEditSection.setText(projectInfo.getShowRevise() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
            mTvAddSection.setText(projectInfo.getShowAdd() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
            mTvAutoDate.setText(projectInfo.getAutoDate() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
            mTvGroupVideo.setText(projectInfo.getIsActVideo() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
            mTvGroupVoice.setText(projectInfo.getIsActAudio() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
            mContentMainInfo.setText(projectInfo.getParaInfoOpen() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
            mContentMainInfoSet.setVisibility(View.GONE);
            mTbComment.setVisibility(View.GONE);
            mTbAdd.setVisibility(View.GONE);
            mTbEdit.setVisibility(View.GONE);
            mIvShowMode.setVisibility(View.GONE);
            mTbAutoDate.setVisibility(View.GONE);
            mIvEnterShowType.setVisibility(View.GONE);
            mIvSecondShowMode.setVisibility(View.GONE);
            mActorVideo.setVisibility(View.GONE);
            mActorAudio.setVisibility(View.GONE);

            mLLAutoShowAdd.setBackgroundColor(getResources().getColor(R.color.white));
            mLlComment.setBackgroundColor(getResources().getColor(R.color.white));
            mLlAddSection.setBackgroundColor(getResources().getColor(R.color.white));
            mLlEditSection.setBackgroundColor(getResources().getColor(R.color.white));

            mLLAutoShowAdd.setEnabled(false);
            mEnterShowType.setEnabled(false);
            mSecondShowMode.setEnabled(false);

            // These casts assume each label's parent is a RelativeLayout, or they throw a
            // ClassCastException. Aligning to the parent's right with 16dp end padding moves each
            // label to the row's right edge once its control is hidden.
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) mTvAddSection.getLayoutParams();
            p1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) mTvEditSection.getLayoutParams();
            p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams p3 = (RelativeLayout.LayoutParams) mTvComment.getLayoutParams();
            p3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams p4 = (RelativeLayout.LayoutParams) mTvAutoShowAdd.getLayoutParams();
            p4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams p5 = (RelativeLayout.LayoutParams) mTvEnterShowType.getLayoutParams();
            p5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams p6 = (RelativeLayout.LayoutParams) mTvAutoDate.getLayoutParams();
            p6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            RelativeLayout.LayoutParams p7 = (RelativeLayout.LayoutParams) mTvSecondDocShowMode.getLayoutParams();
            p7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            mTvComment.setPadding(0,0, DensityUtils.dpToPx(16),0);
            mTvComment.setLayoutParams(p3);
            mTvAddSection.setPadding(0,0, DensityUtils.dpToPx(16),0);
            mTvAddSection.setLayoutParams(p1);
            mTvEditSection.setPadding(0,0, DensityUtils.dpToPx(16),0);
            mTvEditSection.setLayoutParams(p2);
            mTvAutoShowAdd.setPadding(0,0, DensityUtils.dpToPx(16),0);
            mTvAutoShowAdd.setLayoutParams(p4);
            mTvEnterShowType.setPadding(0,0, DensityUtils.dpToPx(16),0);
            mTvEnterShowType.setLayoutParams(p5);
            mTvAutoDate.setPadding(0,0, DensityUtils.dpToPx(16),0);
            mTvAutoDate.setLayoutParams(p6);
            mTvSecondDocShowMode.setPadding(0,0, DensityUtils.dpToPx(16),0);
            mTvSecondDocShowMode.setLayoutParams(p7);

            // Grading shows only its state label here; the total row stays hidden even when
            // grading is on.
            mGiveMarkName.setText(projectInfo.getIsGrade() == 0 ? getString(R.string.common_stop) : getString(R.string.common_start));
            mGiveMark.setVisibility(View.GONE);
            mLLGiveMark.setBackgroundColor(getResources().getColor(R.color.white));
            mGiveMarkSum.setText(projectInfo.getGradeNum() != 0 ? projectInfo.getGradeNum() + "" : GROUP_SWITCH_DEFAULT_SUM);
            mRLGiveMarkSum.setVisibility(View.GONE);
        } else {
            // Editable branch. Paragraph info counts as on only for value 1, while the other flags
            // below treat any nonzero value as on. Listeners are attached after the initial
            // states, so setting those states does not go through them.
            if (projectInfo.getParaInfoOpen() == 1) mContentMainInfoSet.setChecked(); else mContentMainInfoSet.setUnchecked();
            if (projectInfo.getShowAdd() == 0) {
                mTbAdd.setUnchecked();
            } else {
                mTbAdd.setChecked();
            }
            if (projectInfo.getShowRevise() == 0) {
                mTbEdit.setUnchecked();
            } else {
                mTbEdit.setChecked();
            }
            if (projectInfo.getIsComment() == 0) {
                mTbComment.setUnchecked();
            } else {
                mTbComment.setChecked();
            }

            if (projectInfo.getIsActVideo() == 0) {
                mActorVideo.setUnchecked();
            } else {
                mActorVideo.setChecked();
            }

            if (projectInfo.getIsActAudio() == 0) {
                mActorAudio.setUnchecked();
            } else {
                mActorAudio.setChecked();
            }

            mContentMainInfoSet.setOnToggleChanged((on) -> requestParaInfoOpen(on));

            // Sends the show add flag as 1 or 0. Only on success does it post FunctionChangedEvent
            // with type TYPE_SETTING (1); a failure posts nothing.
            mTbAdd.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                @Override
                public void onToggleChanged(boolean on) {
                    HttpRequest request = ApiRequests2.setProjectShowAdd(projectInfo.getId(), on ? 1 : 0);
                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest redirectUrl, Object response) {
                            EventBus.getDefault().post(new FunctionChangedEvent(1, FunctionChangedEvent.TYPE_SETTING));
                        }
                    });
                    request.execute();
                }
            });

            // Works like the add toggle but for the revise flag, and posts type 2 on success.
            mTbEdit.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                @Override
                public void onToggleChanged(boolean on) {
                    HttpRequest request = ApiRequests2.setProjectShowRevise(projectInfo.getId(), on ? 1 : 0);
                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest redirectUrl, Object response) {
                            EventBus.getDefault().post(new FunctionChangedEvent(1, 2));
                        }
                    });
                    request.execute();
                }
            });

            // Comments are saved through the general project update with type "6", setting only id
            // and isComment. Success posts type 0.
            mTbComment.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                @Override
                public void onToggleChanged(boolean on) {
                    UpdateProjInfoEntity updateProjInfoEntity = new UpdateProjInfoEntity();
                    updateProjInfoEntity.setId(projectInfo.getId());
                    updateProjInfoEntity.setType("6");
                    updateProjInfoEntity.setIsComment(on == true ? 1 : 0);
                    HttpRequest request = ApiRequests2.updateProject(updateProjInfoEntity);
                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest redirectUrl, Object response) {
                            EventBus.getDefault().post(new FunctionChangedEvent(1, 0));
                        }
                    });
                    request.execute();
                }
            });
            // A grade number of 0 displays "100". This keeps the text numeric for the
            // Integer.valueOf calls in the grade listener and the picker.
            mGiveMarkSum.setText(projectInfo.getGradeNum() != 0 ? projectInfo.getGradeNum() + "" : GROUP_SWITCH_DEFAULT_SUM);
            // When grading is on, the total row is shown; the listener below toggles that row
            // along with the request.
            if (projectInfo.getIsGrade() == 0) {
                mGiveMark.setUnchecked();
                mRLGiveMarkSum.setVisibility(View.GONE);
            } else {
                mGiveMark.setChecked();
                mRLGiveMarkSum.setVisibility(View.VISIBLE);
            }
            // Sends the new grading state with the total currently shown, so turning grading on
            // while "100" is shown sends isGrade 1 and gradeNum 100. The total row is shown or
            // hidden at once, before the reply arrives.
            mGiveMark.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                @Override
                public void onToggleChanged(boolean on) {
                    requestGiveMark(on, Integer.valueOf(mGiveMarkSum.getText().toString()));
                    mRLGiveMarkSum.setVisibility(on ? View.VISIBLE : View.GONE);
                }
            });

            // Both switches go through methods that first check the project's matching feature
            // flag and send nothing when it is 0.
            mActorVideo.setOnToggleChanged((on) -> requestVideoSwitch(on));
            mActorAudio.setOnToggleChanged((on) ->requestAudioSwitch(on));
        }

        // Runs in both branches and fills group_009_3 with the project's formatted video and audio
        // durations.
        String videoDuration = DateUtils.formatDuration(projectInfo.getVideoDuration());
        String audioDuration = DateUtils.formatDuration(projectInfo.getAudioDuration());
        mVideoAudioHint.setText(getString(R.string.group_009_3, videoDuration, audioDuration));
        // Also runs in both branches, setting auto date and comment row visibility from
        // enterShowType.
        updateAutoDateView();
    }

    /**
     * 开启或关闭段落信息
     */
    private void requestParaInfoOpen(boolean isCheck) {
        // Sends 1 or 0 with a loading indicator. The base onSuccess runs before the event is
        // posted, and a failure posts nothing.
        ProjectApi.updateParaInfoOpen(projectInfo.getId(), isCheck ? 1 : 0)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest redirectUrl, Object response) {
                        super.onSuccess(redirectUrl, response);
                        // CODE_PROJECT_PARAGRAPH_SETTING_SAVED is the event code subscribers use to learn that paragraph info
                        // visibility changed.
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_PROJECT_PARAGRAPH_SETTING_SAVED));
                    }
                }).execute();
    }

    /**
     * 小组视频开关切换
     */
    private void requestVideoSwitch(boolean isCheck) {
        // When the project's video flag is 0, only a toast appears and no request is sent.
        if (projectInfo.getIsVideo() == 0) {
            ToastUtils.showToast("后台视频功能未开启");
            return;
        }
        ProjectApi.setProjectVideo(projectInfo.getId(), isCheck ? 1 : 0)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest redirectUrl, Object response) {
                        super.onSuccess(redirectUrl, response);
                        // Posts type 2, the same type as the revise toggle. onFailure below only
                        // defers to the base callback.
                        EventBus.getDefault().post(
                                new FunctionChangedEvent(1, 2));
                    }

                    @Override
                    public void onFailure(HttpRequest redirectUrl, MSHttpException error, @NonNull Object response) {
                        super.onFailure(redirectUrl, error, response);
                    }
                })
                .execute();
    }

    /**
     * 小组音频开关切换
     */
    private void requestAudioSwitch(boolean isCheck) {
        // When the project's audio flag is 0, only a toast appears and no request is sent.
        if (projectInfo.getIsAudio() == 0) {
            ToastUtils.showToast("后台音频功能未开启");
            return;
        }
        ProjectApi.setProjectAudio(projectInfo.getId(), isCheck ? 1 : 0)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest redirectUrl, Object response) {
                        super.onSuccess(redirectUrl, response);
                        // Posts type 2 on success, the same type as video and revise.
                        EventBus.getDefault().post(new FunctionChangedEvent(1, 2));
                    }
                })
                .execute();
    }

    /**
     * 小组评分开关切换
     */
    private void requestGiveMark(boolean isCheck, int gradeNum) {

        // Builds the grade request from the project id, the given total and the on/off flag. Both
        // the grading toggle and the grade picker use it.
        GroupGiveMarkSumBean bean = new GroupGiveMarkSumBean();
        bean.setProId(projectInfo.getId()).setGradeNum(gradeNum).setIsGrade(isCheck ? 1 : 0);

        ProjectApi.updateProjectGrade(bean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        ToastUtils.showToast("设置成功");
                        // The label shows the new total only after the server accepts it, so a
                        // failed pick leaves the old number. Two reload events are then posted for
                        // subscribers: ReloadEvent(1) and the project detail reload.
                        mGiveMarkSum.setText(gradeNum + "");
                        EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));
                        EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_PROJECT_DETAIL_RELOAD, ""));
                    }
                }).execute();
    }

    /**
     * 更新章节生命起点显示
     */
    private void updateAutoDateView() {
        // Entry type 0 shows the auto date row and hides the comment row; type 1 hides auto date
        // and shows comments. The show mode row is visible in both cases.
        if (enterShowType == 0) {
            mLlAutoDate.setVisibility(View.VISIBLE);
            if (autoDate == 0) {
                mTbAutoDate.setUnchecked();
            } else {
                mTbAutoDate.setChecked();
            }

            // Each call with type 0 attaches a new listener, replacing the previous one.
            mTbAutoDate.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                @Override
                public void onToggleChanged(boolean on) {
                    ApiRequests2.setProjectAutoDate(projectInfo.getId(), on ? 1 : 0)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest redirectUrl, Object response) {
                                    // autoDate follows the server value only after a successful
                                    // request.
                                    autoDate = on ? 1 : 0;
                                    EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));
                                }
                            }).execute();
                }
            });
            mLlShowMode.setVisibility(View.VISIBLE); // 展示方式
            mLlComment.setVisibility(View.GONE);
        } else {
            mLlAutoDate.setVisibility(View.GONE);
            mLlShowMode.setVisibility(View.VISIBLE);
            mLlComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 组内评分设置
     */
    private void showGradePicker(int sum, int startValue) {
        // Builds a number wheel for the grade total, 277dp wide, with matching text, indicator and
        // divider colors.
        WheelPicker picker = new WheelPicker(this);
        picker.setWidth(DensityUtils.dpToPx(getResources(), 277f));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setIndicatorColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCurtain(true);
        picker.setCyclic(true);
        // Cyclic wheel from 1 to sum. startValue is the total currently shown, for example 100
        // when the project has no grade number.
        picker.setRange(1, sum);
        picker.setCurrentItem(startValue);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number prefix) {
                // Saves the picked number. Grading is sent as on only when mGiveMarkSum's
                // visibility is VISIBLE.
                requestGiveMark(mGiveMarkSum.getVisibility() == View.VISIBLE ? true : false,
                        prefix.intValue());
            }
        });
        picker.show();
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_proj_give_mark_sum,
            R.id.rl_proj_enter_show_type,  R.id.rl_show_mode, R.id.rl_second_doc_show_mode,R.id.rl_p_management_vote})
    void click(View view) {
        // Ignores taps from users who are neither the first manager nor granted the set switch.
        // The left icon is the exception and always closes the screen.
        if (!(isFirstManager || projectInfo.isSetSwitch() || view.getId() == R.id.iv_left_icon)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_p_management_vote:
                // Vote choices: index 0 stands for vote value 1 and index 1 for value 2, and
                // onActivityResult adds 1 to the returned position. A stored value other than 1 or
                // 2 preselects nothing.
                List<SingleChoiceItemBean> itemBeans0 = new ArrayList<>();
               SingleChoiceItemBean itemBean0 = new SingleChoiceItemBean(getString(R.string.project_043),
                        projectInfo.getReviseVote()==1);
                itemBeans0.add(itemBean0);
                SingleChoiceItemBean itemBean1 = new SingleChoiceItemBean(getString(R.string.project_044),
                        projectInfo.getReviseVote()==2);
                itemBeans0.add(itemBean1);
                Intent intent0 = new Intent();
                intent0.putExtra("intent_key_title", "投票设置");
                // The choice list is posted as a sticky event after the open call; the list screen
                // picks it up with code CODE_TAG_LIST_CHOICES when it subscribes, so the order of these two calls
                // does not matter.
                ActivityRouter.getInstance().startActivityForResult(
                        ".ui.activity.CommonTagList", intent0, 5555);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, itemBeans0));
                break;
            case R.id.rl_show_mode:
                // Opens the show mode list with the current mode and project id. Its answer comes
                // back under request code 100 with result code 2.
                Intent intent = new Intent();
                intent.putExtra("position", showMode);
                intent.putExtra("intent_key_item_id", projectInfo.getId());
                ActivityRouter.getInstance().startActivityForResult(
                        ".ui.activity.project.ProjShowModeList", intent, 100);
                break;
            case R.id.rl_proj_enter_show_type:
                // Index 0 is entry type 0 and index 1 is type 1, so the returned position becomes
                // the new enterShowType under request code 5010.
                List<SingleChoiceItemBean> itemBeans1 = new ArrayList<>();
                SingleChoiceItemBean itemBean2
                        = new SingleChoiceItemBean(getString(R.string.proj_create_056),
                        enterShowType == 0);
                itemBeans1.add(itemBean2);
                SingleChoiceItemBean itemBean3
                        = new SingleChoiceItemBean(getString(R.string.proj_create_057),
                        enterShowType == 1);
                itemBeans1.add(itemBean3);
                Intent intent2 = new Intent();
                intent2.putExtra("intent_key_title", getString(R.string.proj_create_055));
                ActivityRouter.getInstance().startActivityForResult(
                        ".ui.activity.CommonTagList", intent2, 5010);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, itemBeans1));
                break;
            case R.id.rl_second_doc_show_mode:
                // Orders 0 and 1 map to positions 0 and 1, and the answer comes back under request
                // code 5011.
                List<SingleChoiceItemBean> itemBeans2 = new ArrayList<>();
                SingleChoiceItemBean itemBean4
                        = new SingleChoiceItemBean(getString(R.string.group_013),
                        reviseOrder == 0);
                itemBeans2.add(itemBean4);
                SingleChoiceItemBean itemBean5
                        = new SingleChoiceItemBean(getString(R.string.group_014),
                        reviseOrder == 1);
                itemBeans2.add(itemBean5);
                Intent intent3 = new Intent();
                intent3.putExtra("intent_key_title", getString(R.string.group_012));
                ActivityRouter.getInstance().startActivityForResult(
                        ".ui.activity.CommonTagList", intent3, 5011);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, itemBeans2));
                break;
            case R.id.rl_proj_give_mark_sum:
                // The picker range is always 1 to 100, whatever the current total is.
                String sum = GROUP_SWITCH_DEFAULT_SUM;
                showGradePicker(Integer.valueOf(sum), Integer.valueOf(mGiveMarkSum.getText().toString()));
                break;

        }
    }

    /**
     * Runs on the main thread. Because it is sticky, EventBus delivers the last posted
     * ProjectEvent as soon as register is called in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        // Only the first sticky ProjectEvent with what CODE_PROJECT_INFO_DELIVERED sets projectInfo; later deliveries
        // are ignored, so the screen keeps the snapshot it opened with.
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED) {
            if (projectInfo == null) {
                projectInfo = event.getInfo();
            }
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Registering before super.onCreate lets the sticky ProjectEvent fill projectInfo before
        // any setup that super.onCreate runs. The isRegistered check avoids the exception EventBus
        // throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops later events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The show mode list answers with result code 2, and the choice screens answer with 2018.
        // A missing "position" extra means 1 here and 0 in the branches below. data is
        // dereferenced, so a matching result must carry an Intent.
        if (requestCode == 100 && resultCode == 2) {
            int type = data.getIntExtra("position", 1);
            if (type == 0) {
                mTvAutoShowAdd.setText(R.string.event_043);
            } else if (type == 1) {
                mTvAutoShowAdd.setText(R.string.event_042);
            }else if (type == 2) {
                mTvAutoShowAdd.setText(R.string.event_044);
            }
            showMode = type;
            // Posts type 3 at once, without a server request from this screen.
            EventBus.getDefault().post(new FunctionChangedEvent(1, 3));
        } else if(resultCode == 2018 && requestCode == 5010){ // 生命起点类型
            // enterShowType and its label change before the request. The server gets the stored
            // form, so type 0 is sent as end model 1, and ShowTypeEvent carries that end model
            // value on success, not the type.
            enterShowType = data.getIntExtra("position", 0);
            mTvEnterShowType.setText(enterShowType == 0 ? R.string.proj_create_056 : R.string.proj_create_057);
            ApiRequests2.setProjectEndModel(projectInfo.getId(), enterShowType == 0 ? 1 : 0)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest redirectUrl, Object response) {
                            EventBus.getDefault().post(new ShowTypeEvent(RequestCodes.CODE_PROJECT_END_MODEL_CHANGED, enterShowType == 0 ? 1 : 0));
                        }
                    })
                    .execute();
            // Refreshes the auto date and comment rows right away, without waiting for the server.
            updateAutoDateView();
        } else if(requestCode == 5011 && resultCode == 2018){ // 二级文档排序
            // The order is sent as picked and is repeated in ShowTypeEvent on success.
            reviseOrder = data.getIntExtra("position", 0);
            mTvSecondDocShowMode.setText(reviseOrder == 0 ? R.string.group_013 : R.string.group_014);
            ApiRequests2.setReviseOrder(projectInfo.getId(), reviseOrder)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest redirectUrl, Object response) {
                            EventBus.getDefault().post(new ShowTypeEvent(RequestCodes.CODE_PROJECT_REVISE_ORDER_CHANGED, reviseOrder));
                        }
                    })
                    .execute();
        }else if(resultCode == 2018 && requestCode == 5555){
            // Position 0 becomes vote 1 and position 1 becomes vote 2. The value is stored in
            // projectInfo before the request, and a toast follows success.
            projectInfo.setReviseVote(1+data.getIntExtra("position", 0));
            mZan.setText(projectInfo.getReviseVote()==1?R.string.project_043:R.string.project_044);
            ApiRequests2.setReviseVote(projectInfo.getId(), projectInfo.getReviseVote())
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest redirectUrl, Object response) {
                            ToastUtils.showToastRes(R.string.error_tip_013);
                        }
                    })
                    .execute();
        }
        // Runs for every result, after any handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 生命起点类型或二级文档排序发生变化
    public static class ShowTypeEvent extends Message2 {
        private int value;   // 生命起点类型或二级文档排序方式

        public ShowTypeEvent(int what, int value) {
            super(what);
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Every post in this activity uses what 1, with a type naming the changed setting: 0 comments,
     * 1 show add, 2 revise, video or audio, and 3 show mode.
     */
    public static class FunctionChangedEvent extends Message2 {

        public static final int TYPE_SETTING = 1;
        private int type;

        public FunctionChangedEvent(int what, int type) {
            super(what);
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
