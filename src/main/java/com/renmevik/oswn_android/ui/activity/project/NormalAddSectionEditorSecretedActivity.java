/*
 * Lets a user write a new paragraph in a rich-text editor and submit it for a secret project;
 * openEditProj passes is_secreted true when it switches editors. Project details arrive as a
 * sticky EventBus event, intent extras supply the identifiers, and the editor fragment hands over
 * its views through onCreateSucceed and reports upload results through onVideoSucceed or
 * onVideoError. A submit first checks for empty content and may show a confirm dialog. It then
 * runs a sensitive-word check, resets and posts the revision, and calls the fragment's
 * submitContent; onVideoSucceed then sends either a revision list or a standard paragraph. The
 * canSubmit and hasContent flags are shared across these asynchronous steps to block duplicate or
 * empty submits.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.EditReviseSectionEntity;
import com.renmevik.oswn_android.bean.request.SubmitReviseSectionEntity;
import com.renmevik.oswn_android.bean.request.group.GroupStandardAddBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.dialog.GroupUpdateDialog;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import callback.EditorCallback;
import listener.EditorCreateListener;

import java.lang.reflect.Type;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 段落添加富文本，保密提案
 */
public class NormalAddSectionEditorSecretedActivity extends BaseTitleActivity implements EditorCreateListener, EditorCallback {

    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;
    @BindView(R.id.tv_submit)
    TextView mTvRightTitle;
    @BindView(R.id.tv_change_edit_type)
    TextView mChangeEditType;

    private RichEditor editor;
    private EditInputBar inputBar;
    /**
     * hasContent is driven by the editor's content listener set in onCreateSucceed; isHidden is
     * flipped by toggleHidden and sent as 1 or 0 in submitRevise; the other flags are copied from
     * intent extras in initWidget.
     */
    private boolean hasContent = false,isHidden = false,isAudio,isVideo,isFirstManager;
    private int page, sourceType,showType;
    private String roleType, itemId, paraCode, accountType, versionId,subtitleId;
    /**
     * canSubmit is cleared when a submit starts and set back on failures, on a sensitive-word hit,
     * on a video error and when the involvement request finishes; needSendMsg defaults to true
     * when the extra is absent.
     */
    private boolean needSendMsg,canSubmit = true,isSetSwitch;
    private BaseEditFragment editFragment;
    private ProgressDialogFragment loadingDialog;
    /**
     * Holds 0 or 1. The confirm dialog's update choice sets it to 1 and its cancel choice, or the
     * no-confirm path, sets it to 0; onVideoSucceed and submitRevise also read it to pick the
     * follow-up step.
     */
    private int submitMode;//提交时作为isAutoVote上传
    /**
     * Filled once from the sticky project event. initData, onVideoSucceed, submit and
     * updateEditTypeVisibility all dereference it, so it must be set before initData runs.
     */
    private ProjectBaseInfoEntity projectInfo;
    /**
     * Set either from the server's datas.flag or from projectInfo.isSetSwitch() in submit, and
     * read only by checkConfirmAndSubmit.
     */
    private boolean needConfirm;

    /**
     * Sticky subscription, so a ProjectEvent posted before this activity existed is still
     * delivered when it registers. The projectInfo == null test keeps the first delivered info and
     * ignores later ones.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED && projectInfo == null)
            projectInfo = event.getInfo();
    }

    /**
     * 关闭进度条
     */
    private void dismissLoading() {
        // Safe to call before any loading dialog was created; the dialog is created only in
        // submitRevise.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_normal_create_section;
    }

    @Override
    protected void initData() {
        // setGroupId uses itemId, which initWidget reads from the intent, so this step relies on
        // initWidget having already run. The video and audio permission calls combine the intent
        // flags with the project's isActVideo/isActAudio values (1 means enabled) and its duration
        // limits.
        editFragment = BaseEditFragment.newInstance2();
        editFragment.setEditorCreateListener(this);
        editFragment.setVideoListener(this);
        editFragment.setGroupId(itemId);
        editFragment.setVideoPermissions(isVideo,projectInfo.getIsActVideo() == 1,projectInfo.getVideoDuration());
        editFragment.setAudioPermissions(isAudio,projectInfo.getIsActAudio() == 1,projectInfo.getAudioDuration());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fm_edit, editFragment)
                .commit();
        super.initData();
        // Runs after the fragment transaction so the switch-mode button's visibility follows
        // projectInfo's type.
        updateEditTypeVisibility();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Keeps the screen awake for the whole time the editor is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideTitleBar();
        needSendMsg = getIntent().getBooleanExtra("isNeedSendMsg", true);
        versionId = getIntent().getStringExtra("intent_key_version_id");
        itemId = getIntent().getStringExtra("intent_key_item_id");
        subtitleId = getIntent().getStringExtra("intent_sub_title_id");
        paraCode = getIntent().getStringExtra("intent_key_para_id");
        page = getIntent().getIntExtra("currentWebPage", 1);
        accountType = getIntent().getStringExtra("accountType");
        roleType = getIntent().getStringExtra("roleType");
        // Defaults to 2 when the caller did not pass a project status; openEditProj,
        // jumpToEditList and checkVersionAndSubmit pass it on unchanged.
        sourceType = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);
        showType = getIntent().getIntExtra("showType",1);
        isVideo = getIntent().getBooleanExtra("isVideo",false);
        isAudio = getIntent().getBooleanExtra("isAudio",false);
        isFirstManager = getIntent().getBooleanExtra("isFirstManager",false);
        isSetSwitch = getIntent().getBooleanExtra("isSetSwitch",false);
        // The layout listener reads inputBar, which is assigned only in onCreateSucceed, so layout
        // passes before the editor is created are skipped.
        addKeyboardListener();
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
        return R.string.common_save;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate lets the sticky ProjectEvent set projectInfo before
        // the base class's setup reaches initData, which reads it without a null check. The
        // isRegistered guard avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 视频上传完成回调
     */
    @Override
    public void onVideoSucceed(String videoUrl) {
        // Type-1 projects, and any submit with submitMode 0, go through the revision list;
        // otherwise, as after the dialog's update choice on a non-type-1 project, the paragraph is
        // added directly through submitStandard. videoUrl may be empty, and both callees then
        // leave the video field unset.
        if (projectInfo.getProjectType() == 1 || submitMode == 0) {
            submitRevise(videoUrl);
            return;
        }
        submitStandard(videoUrl);
    }

    @Override
    public void onVideoError(String msg) {
        ToastUtils.showToast(msg);
        // Re-enables submitting so the user can retry after a failed upload.
        canSubmit = true;
    }

    /**
     * 添加视图可见监听
     */
    private void addKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int temp = ScreenUtils.getScreenHeight(NormalAddSectionEditorSecretedActivity.this);
                int noBarHeight = ScreenUtils.getNavigationBarHeight(NormalAddSectionEditorSecretedActivity.this);
                // Keyboard height equals the screen height minus the visible frame's bottom minus
                // the navigation bar. For example, a 2340 screen with a 126 bar gives 0 when the
                // frame ends at 2214, and 814 when the keyboard pushes the frame bottom up to
                // 1400.
                int softInputHeight = temp - rect.bottom - noBarHeight;
                if (inputBar == null) {
                    return;
                }
                // The cast assumes the input bar sits inside a LinearLayout; the bottom margin
                // lifts the bar above the keyboard.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                // Laid out again only when the keyboard height changed, or each layout would ask for the next.
                if (params.bottomMargin != softInputHeight) {
                    params.setMargins(0, 0, 0, softInputHeight);
                    inputBar.requestLayout();
                }
            }

        });
    }

    @OnClick({R.id.iv_finish, R.id.tv_submit,R.id.tv_change_edit_type})
    void click(View view) {
        // All three buttons are ignored while the editor fragment still has uploads running, so
        // the user cannot leave, submit or switch mode in the middle of an upload.
        if (!editFragment.hasNoPendingUploads()) return;

        int i = view.getId();
        if (i == R.id.iv_finish) {
            if (editor != null) {
                // Audio is removed from the editor before leaving so playback does not outlive the
                // screen; the same step is repeated in submitRevise and openEditProj.
                editor.removeAudio();
            }
            finish();

        } else if (i == R.id.tv_submit) {//发布
           submit();

        } else if (i == R.id.tv_change_edit_type) {//更改编辑模式
            onChangeEditType();
        }
    }

    private void submit() {
        // Hides the keyboard before any dialog or toast appears. inputBar is only set in
        // onCreateSucceed, so this assumes the editor has been created.
        inputBar.hideKeyboard();
        {//校验富文本内容是否为空
            String content = editFragment.getEditorHtml();
            // Strips paragraph tags, line breaks, spaces and non-breaking spaces before checking
            // the text. For example, "<p>&nbsp;<br></p>" reduces to "" and is rejected with
            // error_tip_045, while "<p>a</p>" keeps "a".
            String textContent = content.replaceAll("&nbsp;", "").replaceAll("<p>", "")
                    .replaceAll("</p>","").replaceAll("<br>","")
                    .replaceAll(" ","").replaceAll("\u00a0","")
                    .trim();
            if (TextUtils.isEmpty(textContent)) {
                canSubmit = true;
                ToastUtils.showToastRes(R.string.error_tip_045);
                return;
            }
        }

        // Every project type except 2 asks the server whether a confirmation is needed; type 2
        // takes the answer from the project's own switch instead.
        if (projectInfo.getProjectType() != 2) {

            ApiRequests2.getFastCreateVersion(itemId).setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest req, Object data) {
                            super.onSuccess(req, data);
                            JSONObject object = (JSONObject) data;
                            JSONObject json = null;
                            try {
                                json = object.getJSONObject("datas");
                                // If datas or flag is missing, the JSONException is only logged
                                // and needConfirm keeps its previous value, false unless an
                                // earlier submit set it, and the flow continues anyway.
                                needConfirm = json.getBoolean("flag");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            checkConfirmAndSubmit();
                        }
                    }).execute();

        } else {
            needConfirm = projectInfo.isSetSwitch();
            checkConfirmAndSubmit();
        }

    }

    private void checkConfirmAndSubmit() {
        // With confirmation, the dialog decides submitMode. Without it, the submit goes ahead only
        // when hasContent and canSubmit are both true and otherwise returns silently with no
        // toast.
        if (needConfirm) {
            GroupUpdateDialog dialog = GroupUpdateDialog.newInstance(projectInfo.getProjectType());
            dialog.setListener(new GroupUpdateDialog.OnActionListener() {
                @Override
                public void onUpdate() {
                    // For type-1 projects the update choice still goes through the sensitive-word
                    // check, with submitMode 1.
                    if (projectInfo.getProjectType() == 1) {
                        if (hasContent && canSubmit) {
                            submitMode = 1;
                            submitWithSensitiveCheck();
                        } else {
                            ToastUtils.showToast("请勿重复提交");
                        }
                        return;
                    }
                    // Non-type-1 projects skip the sensitive-word check and the revision reset:
                    // submitNormal calls submitContent directly, and onVideoSucceed then routes to
                    // submitStandard because submitMode is 1.
                    submitMode = 1;
                    submitNormal();
                }

                @Override
                public void onCancel() {
                    // Cancelling still submits, with submitMode 0, so the content is sent as a
                    // revision rather than discarded.
                    if (hasContent && canSubmit) {
                        submitMode = 0;
                        submitWithSensitiveCheck();
                    } else {
                        ToastUtils.showToast("请勿重复提交");
                    }
                }
            });
            dialog.show(getFragmentManager(), "");
        } else {
            if (!hasContent || !canSubmit) {
                return;
            }
            submitMode = 0;
            submitWithSensitiveCheck();
        }
    }

    /**
     * 重置修订后提交段落内容
     * @param content html格式文字
     */
    private void sendRevise(String content) {
        // Two chained requests: resetRevise for this paragraph, then, only on its success,
        // submitReviseJson with the content. Only after both succeed does submitContent hand
        // control to the fragment, whose reported upload result arrives through onVideoSucceed.
        ApiRequests2.resetRevise(paraCode).setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        EditReviseSectionEntity addEntity = new EditReviseSectionEntity();
                        addEntity.setContent(content);
                        addEntity.setId(itemId);
                        addEntity.setPage(page);
                        addEntity.setSubtitleId(subtitleId);
                        addEntity.setParaCode(paraCode);
                        // The revise id is sent as an empty string for a newly added paragraph.
                        addEntity.setReviseId("");

                        ApiRequests2.submitReviseJson(new Gson().toJson(addEntity))
                                .setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest req, Object data) {
                                        if (editFragment != null) {
                                            editFragment.submitContent();
                                        }
                                    }

                                    @Override
                                    public void onStart(HttpRequest req) {
                                        // Submitting is blocked from the moment the revision
                                        // request starts until a failure or refreshDetail's
                                        // onFinish sets canSubmit back.
                                        canSubmit = false;
                                        dismissLoading();
                                        super.onStart(req);
                                    }

                                    @Override
                                    public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object h) {
                                        canSubmit = true;
                                        dismissLoading();
                                        super.onFailure(req, e, h);
                                    }
                                }).execute();

                    }

                    @Override
                    public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object h) {
                        // A failed reset re-enables submitting; the second request is never sent.
                        canSubmit = true;
                        dismissLoading();
                        super.onFailure(req, e, h);
                    }
                }).execute();

    }

    /**
     * 提交修改版本
     * @param videoUrl 视频url
     */
    private void submitRevise(String videoUrl) {

        // A new progress dialog is created for each submit, replacing the reference to any earlier
        // one.
        loadingDialog = null;
        loadingDialog = new ProgressDialogFragment();
        loadingDialog.setMessage("加载中...");
        loadingDialog.showDefault();

        SubmitReviseSectionEntity entity = new SubmitReviseSectionEntity();
        entity.setId(itemId);
        entity.setIsHidden(isHidden ? 1 : 0);
        entity.setMaxVerId(versionId);
        entity.setParaCode(paraCode);
        entity.setSubtitleId(subtitleId);

        // The revision list payload carries no content; it identifies the paragraph by item,
        // version, paraCode and subtitle, plus the hidden flag and the auto-vote mode.
        entity.setIsAutoVote(submitMode);
        if (!TextUtils.isEmpty(videoUrl)) {//视频url
            entity.setVideoUrl(videoUrl);
        }

        OswnRequest submitReq = ApiRequests2.submitReviseList(new Gson().toJson(entity));
        submitReq.setShowLoading(false);
        submitReq.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        JSONObject object = (JSONObject) data;
                        object.optString("message");

                        // First managers or projects with the switch set get a toast only;
                        // everyone else gets a confirm dialog that the dismissDialog helper below
                        // simply closes.
                        if (isFirstManager || isSetSwitch) {
                            ToastUtils.showToast("成功提交添加内容");
                        } else {
                            DialogUtils.buildConfirmDialog(NormalAddSectionEditorSecretedActivity.this, getString(R.string.project_detail_020), (dialog, which) -> dismissDialog(dialog, which)).show();
                        }


                        // The involvement record is added only when the caller allowed messages;
                        // its callback is also what sets canSubmit back to true after a successful
                        // submit.
                        if (needSendMsg)
                            refreshDetail();

                        // Tells other screens that a section revision was submitted.
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));

                        if (editor != null) {
                            editor.removeAudio();
                        }

                        // submitMode 1 continues to the version check, which then opens another
                        // screen. Otherwise the activity closes: at once for first managers or
                        // when the switch is set, or after a one-second sleep on a separate
                        // thread.
                        if (submitMode == 1) {
                            checkVersionAndSubmit();
                        } else if (isFirstManager || isSetSwitch) {
                            NormalAddSectionEditorSecretedActivity.this.finish();
                            return;
                        } else {
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        sleep(1000);
                                        NormalAddSectionEditorSecretedActivity.this.finish();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }finally {
                                        // The finally block calls finish a second time, so finish
                                        // also runs when the sleep is interrupted.
                                        NormalAddSectionEditorSecretedActivity.this.finish();
                                    }

                                }

                            }.start();

                        }
                    }

                    @Override
                    public void onStart(HttpRequest req) {
                        canSubmit = false;
                        super.onStart(req);
                    }

                    @Override
                    public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object h) {
                        // A failed list submit sets hasContent and canSubmit so a retry passes the
                        // hasContent && canSubmit checks again.
                        hasContent = true;
                        canSubmit = true;
                        dismissLoading();
                        super.onFailure(req, e, h);
                    }

                    private void dismissDialog(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        submitReq.execute();
    }

    /**
     * 打开编辑页面
     */
    private void openEditProj() {
        // Carries the current state to the alternate editor, adds is_secreted true, then finishes
        // this screen so only one editor stays open.
        Intent intent = new Intent();
        intent.putExtra("intent_key_para_id", paraCode);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("intent_key_version_id", versionId);
        intent.putExtra("roleType", roleType);
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, sourceType);
        intent.putExtra("accountType", accountType);
        intent.putExtra("currentWebPage", page);
        intent.putExtra("showType",showType);
        intent.putExtra("isNeedSendMsg",needSendMsg);
        intent.putExtra("is_secreted", true);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.EditProjForAddSection", intent);
        if (editor != null) {
            editor.removeAudio();
        }

        finish();
    }

    /**
     * 普通方式提交
     */
    private void submitNormal() {
        // Fetches the editor's HTML without using the result. The emptiness check below relies on
        // the fragment's getEditorHtml instead, and unlike the other checks it leaves canSubmit
        // untouched.
        editor.getHtml();

        {//校验富文本内容是否为空
            String content = editFragment.getEditorHtml();
            String textContent = content.replaceAll("&nbsp;", "").replaceAll("<p>", "")
                    .replaceAll("</p>","").replaceAll("<br>","")
                    .replaceAll(" ","").replaceAll("\u00a0","")
                    .trim();
            if (TextUtils.isEmpty(textContent)) {
                ToastUtils.showToastRes(R.string.error_tip_045);
                return;
            }
        }

        if (editFragment != null) {
            editFragment.submitContent();
        }
    }

    /**
     * 检查版本并跳转到新版本页面
     */
    private void checkVersionAndSubmit() {
        // First loads the project to learn its secret flag, then asks the server whether a new
        // version can be created; the parsed response is captured for both outcomes of the second
        // request.
        OswnRequest req = ApiRequests2.getMobileProject(itemId);
        req.setShowLoading(false);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object data) {
                // A null body shows error_tip_001 and stops here, before the version check.
                if (data == null) {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                    return;
                }

                Type type = new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                }.getType();
                BaseResponseEntity response = (BaseResponseEntity) GsonHelper.getGson().fromJson(data.toString(), type);

                OswnRequest versionReq = ApiRequests2.checkVersion(itemId);
                versionReq.setShowLoading(false);
                versionReq.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        dismissLoading();
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_item_id", itemId);
                        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, sourceType);
                        // getDatas is cast to ProjectBaseInfoEntity; isSecret is true only when
                        // isSecreted equals 1.
                        intent.putExtra("isSecret", ((ProjectBaseInfoEntity) response.getDatas()).getIsSecreted() == 1);
                        intent.putExtra("sortType", "notAdd");
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);
                        NormalAddSectionEditorSecretedActivity.this.finish();
                    }

                    @Override
                    public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object h) {
                        dismissLoading();
                        if (req.getResult() != null) {
                            // The server's result code is read from contentType. When the result
                            // is null nothing is shown beyond the dismissed loading dialog.
                            String code = req.getResult().contentType;
                            if (!TextUtils.isEmpty(code)) {
                                // A need-sort result opens the new-version generator and closes
                                // this screen; the no-change and currently-editing results show
                                // their own messages and keep the activity open.
                                if (code.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("intent_key_item_id", itemId);
                                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, sourceType);
                                    intent.putExtra("isSecret", ((ProjectBaseInfoEntity) response.getDatas()).getIsSecreted() == 1);
                                    ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);

                                    NormalAddSectionEditorSecretedActivity.this.finish();
                                } else if (code.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                                    ToastUtils.showToastRes(R.string.project_version_006);
                                } else if (code.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                                    ToastUtils.showToastRes(R.string.project_version_009);
                                } else {
                                    ToastUtils.showToast(e.getMessage());
                                }

                            } else {
                                ToastUtils.showToast(e.getMessage());
                            }
                        }
                    }
                });
                versionReq.execute();
            }

            @Override
            public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object h) {
                super.onFailure(req, e, h);
                dismissLoading();
            }
        });
        req.execute();
    }

    /**
     * 提交任务id与包含id的新内容
     */
    private void submitStandard(String videoUrl) {
        // The content is captured once so the request and the posted event carry the same HTML.
        final String content = editFragment.getEditorHtml();

        GroupStandardAddBean bean = new GroupStandardAddBean();
        bean.setContent(content).setId(itemId).setSubtitleId(subtitleId).setParaCode(paraCode);
        if (!TextUtils.isEmpty(videoUrl)) {//视频url
            bean.setVideoUrl(videoUrl);
        }

        ProjectApi.addParagraphs(bean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        super.onSuccess(req, data);
                        JSONObject object = (JSONObject) data;
                        // The server returns the code of the newly created paragraph under
                        // datas.newParaCode.
                        String newParaCode = object.optJSONObject("datas").optString("newParaCode");
                        // The event pairs the old paraCode with the new code, type 0, the content
                        // and the video URL, so listeners can replace the paragraph; the server's
                        // sysTime becomes the event time.
                        StandardContnetEvent event = new StandardContnetEvent(RequestCodes.CODE_STANDARD_PARAGRAPH_CHANGED, 0, paraCode, newParaCode, content, videoUrl);
                        event.setTime(object.optString("sysTime"));
                        EventBus.getDefault().post(event);
                        NormalAddSectionEditorSecretedActivity.this.finish();
                    }
                })
                .execute();
    }

    /**
     * 检测敏感词
     */
    private void submitWithSensitiveCheck() {
        // Cleared before the request so a second tap during the check is refused; both the
        // empty-content return and every failure path set it back.
        canSubmit = false;
        {//校验富文本内容是否为空
            String content = editFragment.getEditorHtml();
            String textContent = content.replaceAll("&nbsp;", "").replaceAll("<p>", "")
                    .replaceAll("</p>","").replaceAll("<br>","")
                    .replaceAll(" ","").replaceAll("\u00a0","")
                    .trim();

            if (TextUtils.isEmpty(textContent)) {
                canSubmit = true;
                ToastUtils.showToastRes(R.string.error_tip_045);
                return;
            }
        }
        String content = editFragment.getEditorHtml();
        ApiRequests2.checkSensitiveWordsArticle(content).setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object data) {
                        JSONObject response = (JSONObject) data;
                        // 敏感词汇不存在
                        if (response.optJSONArray("datas") == null) {
                            sendRevise(content);
                        } else {
                            ToastUtils.showToastRes(R.string.common_sensitive_words);
                            canSubmit = true;
                            dismissLoading();
                        }

                    }

                    @Override
                    public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object h) {
                        canSubmit = true;
                        dismissLoading();
                        super.onFailure(req, e, h);
                    }
                })
                .execute();
    }


    /**
     * 切换隐藏状态
     */
    private boolean toggleHidden() {
        // Used as the editor fragment's close listener, which receives the new state; submitRevise
        // later sends it as isHidden 1 or 0.
        isHidden = !isHidden;
        return isHidden;
    }


    /**
     * 添加参与记录
     */
    private void refreshDetail() {
        // Besides recording participation, this request's onFinish runs on both success and
        // failure and is where a successful revision submit sets canSubmit back to true.
        HttpRequest request = ApiRequests2.addInvolvement(itemId);
        request.setListener(new HttpCallback() {
            @Override
            public void onFinish(HttpRequest req) {
                canSubmit = true;
                super.onFinish(req);
            }

            @Override
            public void onSuccess(HttpRequest req, Object data) {
                super.onSuccess(req, data);
            }

            @Override
            public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object h) {
                super.onFailure(req, e, h);
            }
        });
        request.execute();
    }

    /**
     * 切换编辑模式，富文本内容为空或者刚打开时可以直接切换，有内容要提醒
     */
    private void onChangeEditType() {
        // editor is set in onCreateSucceed, so switching assumes the editor has been created.
        String editContent = editor.getHtml();
        // Here only &nbsp; and <br> are stripped, so "<p></p>" counts as content; hasContent false
        // still allows switching without asking.
        if (TextUtils.isEmpty(editContent.replaceAll("&nbsp;", "").replaceAll("<br>", "")
                .trim()) || !hasContent) {
            openEditProj();
        } else {
            DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel),
                    getString(R.string.project_049),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openEditProj();
                        }
                    }).show();
        }
    }

    /**
     * 跳转到段落编辑列表
     */
    public void jumpToEditList(){
        // Opens the paragraph edit list with the add catalog type and closes this screen; it is
        // public, and no call to it appears in this class.
        Intent intent = new Intent();
        intent.putExtra("paragraphId",paraCode);
        intent.putExtra("versionId", versionId);
        intent.putExtra("roleType", roleType);
        intent.putExtra("accountType", accountType);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, sourceType);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
        finish();
    }

    /**
     * 根据提案类型控制
     */
    private void updateEditTypeVisibility() {

        // Only type-1 projects can switch to the other edit mode; the button is hidden for all
        // other types.
        if (projectInfo.getProjectType() == 1) {
            mChangeEditType.setVisibility(View.VISIBLE);
        }else{
            mChangeEditType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateSucceed(RichEditor editor, EditInputBar inputBar) {

        if (mTvRightTitle != null) {
            // The save title starts grey and turns dark once the content listener sees real text.
            mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        }
        this.editor = editor;
        this.inputBar = inputBar;

        inputBar.setVideoGone(false); //显示视频
        inputBar.setVoiceGone(false);  //显示音频
        editor.setNeedShowKeyboard(true);
        this.editor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String text) {
                //此处为编辑器内容监听事件
                if (TextUtils.isEmpty(text) || text.equals("<p><br></p>")) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                    hasContent = false;
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                    hasContent = true;

                }
            }
        });

        //hide/show 开关按钮
        inputBar.setSettingClose(false);
        // The hint starts from the current isHidden value, which is false until toggleHidden runs.
        inputBar.setCloseHint(isHidden);
        editFragment.setCloseListener(this::toggleHidden);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title bar spans the status bar plus 49dp, with the status-bar height as top padding
        // so its content sits below the status bar. For example, a 72px status bar at 3x density
        // gives 72 + 147 = 219px.
        params.height = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(49.0F);

        mLlTitleBar.setLayoutParams(params);
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        // Places the cursor after any existing content once the editor is ready.
        this.editor.moveCursorToEnd();
    }

    @Override
    public void onDestroy() {

        // Releases the fragment's editor and unregisters from EventBus, matching the registration
        // made in onCreate.
        if (editFragment != null) {
            editFragment.releaseEditor();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is swallowed while uploads are pending, the same rule the title-bar
            // buttons follow.
            if (!editFragment.hasNoPendingUploads()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (editFragment != null) {
            // Pauses the editor whenever the activity is no longer visible.
            editFragment.pauseEditor();
        }
    }

    @Override
    protected void onSystemSoftKeyboardChanged(boolean visible, int height) {
        super.onSystemSoftKeyboardChanged(visible, height);
        // Forwards keyboard changes to the input bar; inputBar is null until onCreateSucceed runs.
        inputBar.onKeyboardChanged(visible, height);
    }

    @Keep
    public static class StandardContnetEvent extends Message2 {
        private String content;
        private String newParaId;
        private String oldParaId;
        private int type;
        private String avatar;
        private String nickname;
        private String time;
        private String userId;
        private String videoUrl;

        public StandardContnetEvent(int what, int type, String oldParaId, String newParaId, String content, String videoUrl) {
            super(what);
            this.type = type;
            this.oldParaId = oldParaId;
            this.newParaId = newParaId;
            this.content = content;
            this.videoUrl = videoUrl;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getNewParaId() {
            return newParaId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOldParaId() {
            return oldParaId;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public StandardContnetEvent setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public StandardContnetEvent setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public StandardContnetEvent setTime(String time) {
            this.time = time;
            return this;
        }

        public StandardContnetEvent setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
