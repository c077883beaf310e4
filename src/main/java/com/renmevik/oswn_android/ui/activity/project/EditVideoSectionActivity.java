/*
 * Lets the user revise or delete one paragraph of a project whose content may carry a video or
 * audio clip, editing it in a rich-text editor fragment. initWidget reads the intent extras, and
 * initData builds the editor fragment from the project info that arrived by sticky event.
 * onCreateSucceed then loads the original HTML and any remote video into the editor. Publish and
 * delete both go through checkSetSwitch and checkVersionAndSubmit, which fix autoVote, sometimes
 * by asking in GroupUpdateDialog. Publishing starts the fragment's media upload, and
 * onVideoSucceed then sends either a direct paragraph update or a revision. currentContent,
 * autoVote and videoReady are the state shared across these steps.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.SubmitEditSectionEntity;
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
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import callback.EditorCallback;
import listener.EditorCreateListener;
import callback.OnCloseListener;

import json.GsonHelper;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the editor-ready callback (onCreateSucceed) and the video upload callbacks
 * (onVideoSucceed, onVideoError) from the embedded BaseEditFragment.
 */
public class EditVideoSectionActivity extends BaseTitleActivity implements EditorCreateListener, EditorCallback {

    /**
     * Intent extra keys that the launching screen uses to pass the paragraph, version, group and
     * remote video details.
     */
    public static final String INTENT_KEY_PARA_ID = "intent_key_para_id";
    public static final String INTENT_KEY_VERSION_ID = "intent_key_version_id";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_VIDEO_WIDTH = "video_width";
    public static final String KEY_VIDEO_HEIGHT = "video_height";
    public static final String KEY_VIDEO_TIME = "video_time";
    public static final String KEY_VIDEO_IMG = "video_img";
    private String itemId;
    private String versionId;
    private String paraCode;
    private String subtitleId;
    private boolean needSendMsg;
    private String videoWidth;
    private BaseEditFragment editFragment;
    private RichEditor editor;
    /**
     * HTML the paragraph had when the screen opened. onCreateSucceed replaces it with the
     * fragment's extractAudio result, so every later "unchanged" check compares against that form.
     */
    private String originalContent;
    private String accountType;
    private String roleType;
    private int showType;
    private EditInputBar inputBar;
    /**
     * True while no revision request is in flight. submitEditEntity clears it, and a failed
     * request or onVideoError sets it again; publishing only starts an upload while it is true.
     */
    private boolean videoReady = true;
    private String videoUrl;
    private String videoHeight;
    private String videoTime;
    private String videoImg;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    private boolean isVideo;
    private boolean isAudio;
    /**
     * Latest editor HTML, kept current by the content-change listener set in onCreateSucceed.
     */
    private String currentContent;
    /**
     * Flipped each time the fragment reports a close; sent as isHidden with deletes and as 1/0
     * with revisions.
     */
    private boolean isHidden;
    private ProjectBaseInfoEntity projectInfo;
    /**
     * Both flags come from the intent; if either is true, a successful revision just shows the
     * server message and closes instead of showing the confirm dialog.
     */
    private boolean isFirstManager;
    private boolean isSetSwitch;
    /**
     * Vote switch state that decides whether GroupUpdateDialog is shown; read from projectInfo for
     * project type 2 and from the server for other types.
     */
    private boolean setSwitch;
    /**
     * 1 when the user picked update in GroupUpdateDialog, otherwise 0. It is sent with every
     * submission and makes a successful submit open the new-version preview.
     */
    private int autoVote;
    /**
     * Project status from the intent, default 2, forwarded to the preview and edit-list screens.
     */
    private int catalogId;

    @OnClick({R.id.tv_delete_section, R.id.iv_finish, R.id.tv_publish_section})
    void click(View v) {
        //需要等待素材上传完成
        if (!editFragment.hasNoPendingUploads()) {
            // Every button, exit included, is ignored until the fragment has no pending uploads.
            return;
        }
        switch (v.getId()) {
            case R.id.iv_finish:
                confirmExit();
                break;
            case R.id.tv_delete_section:
                checkSetSwitch(false);
                break;
            case R.id.tv_publish_section:
                // Removing non-breaking spaces and line breaks makes an editor holding only blanks
                // count as empty. For example, "&nbsp;<br>" becomes "" and the empty-content toast
                // is shown.
                String content = editor.getHtml()
                        .replaceAll("&nbsp;", "")
                        .replaceAll("<br>", "")
                        .trim();

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToastRes(R.string.error_tip_040);
                    return;
                }
                // This compares the raw editor HTML, not the stripped text, with the original, so
                // adding only a line break still counts as a change here.
                if (currentContent.equals(originalContent)) {
                    ToastUtils.showToastRes(R.string.project_031);
                    return;
                }
                // Delete and publish share the vote-switch check and differ only in this flag.
                checkSetSwitch(true);
                break;
        }
    }

    /**
     * Closes at once when the editor is empty, only blank, or its stripped text equals the
     * original. For example, original "abc" and current "abc<br>" strip to equal strings, so no
     * confirmation is asked.
     */
    private void confirmExit() {
        if (TextUtils.isEmpty(currentContent)) {
            finish();
        } else {
            String content = currentContent
                    .replaceAll("&nbsp;", "")
                    .replaceAll("<br>", "")
                    .trim();

            if (TextUtils.isEmpty(content) || content.equals(originalContent)) {
                finish();
            } else {
                new ActionSheet()
                        .setTitle(R.string.tip_proj_006)
                        .addItem(R.string.common_confirm)
                        .setOnActionListener((sheet, which, item) -> {
                            // The sheet has a single added item, so index 0 is confirm; cancelling
                            // leaves the screen open.
                            if (which == 0) {
                                finish();
                            }
                        }).setCancelEnabled(true)
                        .showInActivity();
            }
        }
    }


    /**
     * Loads the project first to learn whether it is secret, then asks the server whether a new
     * version can be built. Success opens the preview with sortType "notAdd", and specific failure
     * codes lead to the version generator or to a toast.
     */
    private void previewNewVersion() {
        OswnRequest oswnRequest = ApiRequests2.getMobileProject(itemId);
        oswnRequest.setShowLoading(true);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    // The parsed project is captured by the inner callback, which reads its
                    // isSecreted flag in both outcomes.
                    BaseResponseEntity<ProjectBaseInfoEntity> response = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                    }.getType());

                    OswnRequest request1 = ApiRequests2.checkVersion(itemId);
                    // The default error toast is turned off because onFailure below picks its own
                    // message from the response's contentType code.
                    request1.setShowErrorToast(false);
                    request1.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, catalogId);
                            intent.putExtra("isSecret", response.getDatas().getIsSecreted() == 1);
                            intent.putExtra("sortType", "notAdd");
                            ActivityRouter.getInstance().startActivity(
                                    ".ui.activity.project.NewVersionPreview", intent);
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object o) {
                            // When the failed request has no result object, nothing is shown.
                            if (request.getResult() != null) {
                                String exCode = request.getResult().contentType;
                                if (!TextUtils.isEmpty(exCode)) {//先判断处理异常
                                    // This code means the version needs sorting first, so the
                                    // generator screen opens instead of the preview, without the
                                    // sortType extra.
                                    if (exCode.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                                        Intent intent = new Intent();
                                        intent.putExtra("intent_key_item_id", itemId);
                                        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, catalogId);
                                        intent.putExtra("isSecret", response.getDatas().getIsSecreted() == 1);
                                        ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);
                                    } else if (exCode.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                                        ToastUtils.showToastRes(R.string.project_version_006);
                                    } else if (exCode.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                                        ToastUtils.showToastRes(R.string.project_version_009);
                                    } else {
                                        ToastUtils.showToast(e.getMessage());
                                    }
                                } else {
                                    ToastUtils.showToast(e.getMessage());
                                }
                            }
                        }
                    }).execute();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }
        }).execute();

    }

    /**
     * Deletes the paragraph as a revision, sending the current autoVote and isHidden. On success
     * it optionally notifies the project, posts the reload event, opens the preview when autoVote
     * is 1 and closes.
     */
    private void submitSection() {
        ApiRequests2.submitDeleteSection(itemId, paraCode, versionId, isHidden, autoVote, subtitleId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        JSONObject obj = (JSONObject) result;
                        String message = obj.optString("message");
                        ToastUtils.showToast("成功提交修订内容");
                        if (needSendMsg) {
                            refreshProjectDetail();
                        }

                        // CODE_SECTION_REVISION_SUBMITTED is the event other screens listen for to reload after a section
                        // change. It is posted before finish so they still receive it.
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));
                        if (autoVote == 1) {
                            previewNewVersion();
                        }
                        finish();
                    }
                }).execute();
    }

    /**
     * The autoVote parameter hides the field; callers pass the field's current value.
     */
    private void submitEditEntity(String entityJson, int autoVote) {
        // Blocks another publish from starting an upload until this request fails.
        videoReady = false;
        ApiRequests2.submitParagraphRevises(entityJson).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject obj = (JSONObject) result;
                String message = obj.optString("message");

                if (needSendMsg) {
                    refreshProjectDetail();
                }

                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));

                if (autoVote == 1) {
                    previewNewVersion();
                }

                if (isFirstManager || isSetSwitch) {//创始人和开了投票开关的群管理员
                    ToastUtils.showToast(message);
                    finish();
                } else {
                    // Other users get a fixed confirmation message in a dialog. A background
                    // thread then closes the screen after about one second, and the finally block
                    // closes it even if the sleep is interrupted.
                    message = getString(R.string.project_detail_020);
                    DialogUtils.buildConfirmDialog(EditVideoSectionActivity.this, message, this::dismissDialog).show();
                    new Thread() {

                        @Override
                        public void run() {
                            super.run();

                            try {
                                Thread.sleep(1000);
                                finish();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                finish();
                            }

                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object o) {
                // Re-enables publishing so the user can retry after a failed submit.
                videoReady = true;
                super.onFailure(request, e, o);
            }

            // Used as the dialog's button listener through the method reference above.
            private void dismissDialog(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        }).execute();
    }

    /**
     * The fragment has this activity as its video listener (set in initData), and onVideoSucceed
     * there sends the actual paragraph request.
     */
    private void saveFragmentContent() {
        if (editFragment != null) {
            editFragment.submitContent();
        }
    }

    /**
     * Decides what a delete or publish does once setSwitch is known. Delete with update chosen
     * removes the paragraph as a revision for project type 1 and directly for other types; any
     * other delete is a revision. Publish only sets autoVote, which onVideoSucceed reads later,
     * and starts the upload if no submit is in flight.
     */
    private void checkVersionAndSubmit(boolean isPublish) {
        if (setSwitch) {//开了投票开关
            GroupUpdateDialog dialog = GroupUpdateDialog.newInstance(projectInfo.getProjectType());
            dialog.setListener(new GroupUpdateDialog.OnActionListener() {
                @Override
                public void onUpdate() {
                    // Set before any request or upload starts, because submitSection and
                    // onVideoSucceed read the field.
                    autoVote = 1;
                    if (!isPublish) {
                        if (projectInfo.getProjectType() == 1) {
                            submitSection();
                        } else {
                            submitVideoEntityFromServer();
                        }
                    } else {
                        if (videoReady) {
                            saveFragmentContent();//调用该方法上传音视频
                        }
                    }
                }

                @Override
                public void onCancel() {
                    autoVote = 0;
                    if (!isPublish) {
                        submitSection();
                    } else {
                        if (videoReady) {
                            saveFragmentContent();//调用该方法上传音视频
                        }
                    }
                }
            });
            dialog.show(getFragmentManager(), "");
        } else {
            // Without the vote switch, autoVote is always 0, so no preview follows the submit.
            autoVote = 0;
            if (!isPublish) {
                submitSection();
            } else {
                if (videoReady) {
                    saveFragmentContent();//调用该方法上传音视频
                }
            }
        }
    }

    /**
     * Keeps the editor's input bar just above the soft keyboard by setting its bottom margin to
     * the keyboard height. The height is screen height minus visible frame bottom minus navigation
     * bar. For example, 2400 − 1500 − 100 gives a margin of 800, and with the keyboard hidden
     * (bottom 2300) it gives 0.
     */
    private void listenKeyboardLayout() {
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕高度
                int screenHeight = ScreenUtils.getScreenHeight(EditVideoSectionActivity.this);
                //获取底部导航栏高度
                int navigationBarHeight = ScreenUtils.getNavigationBarHeight(EditVideoSectionActivity.this);
                //获取键盘高度
                int keyboardHeight = screenHeight - r.bottom - navigationBarHeight;
                // The input bar exists only after the fragment reports onCreateSucceed; layouts
                // before that are skipped.
                if (inputBar == null) {
                    return;
                }
                //设置输入栏的底部margin
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                // Global layout fires after every layout pass, so the layout is only requested
                // when the margin really changes, which avoids triggering it again and again.
                if (params.bottomMargin != keyboardHeight) {
                    params.setMargins(0, 0, 0, keyboardHeight);
                    inputBar.requestLayout();
                }
            }
        });
    }

    /**
     * Fills setSwitch before deciding how to submit. Project type 2 uses the cached project info;
     * other types ask the server and continue only from onSuccess, so a failed request submits
     * nothing.
     */
    private void checkSetSwitch(boolean isPublish) {
        if (projectInfo.getProjectType() == 2) {
            setSwitch = projectInfo.isSetSwitch();
            checkVersionAndSubmit(isPublish);
        } else {
            ApiRequests2.getVoteSwitch(itemId)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            super.onSuccess(request, result);
                            JSONObject obj = (JSONObject) result;
                            try {
                                JSONObject datas = obj.getJSONObject("datas");
                                // If the payload lacks datas.flag, setSwitch keeps its previous
                                // value and submission still continues.
                                setSwitch = datas.getBoolean("flag");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            checkVersionAndSubmit(isPublish);
                        }
                    }).execute();
        }

    }

    /**
     * Sends the project-update notification; both callbacks only defer to the base HttpCallback.
     * Called after a successful submit only when the isNeedSendMsg extra is true, its default.
     */
    private void refreshProjectDetail() {
        HttpRequest projectInfoRequest = ApiRequests2.sendUpdateMessage(itemId);
        projectInfoRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object o) {
                super.onFailure(request, e, o);
            }
        });
        projectInfoRequest.execute();
    }

    /**
     * 通过接口直接删除内容
     */
    private void submitVideoEntityFromServer() {
        // Reached only when the vote switch is on, the user chose update and the project type is
        // not 1. It deletes on the server directly and posts a paragraph-changed event with empty
        // content (operation 2, against 1 in submitVideoEntity) and the server's sysTime.
        ProjectApi.deleteParagraphs(itemId, paraCode, subtitleId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        JSONObject jo = (JSONObject) result;
                        //更新ui
                        NormalAddSectionEditorSecretedActivity.StandardContnetEvent event = new NormalAddSectionEditorSecretedActivity.StandardContnetEvent(
                                RequestCodes.CODE_STANDARD_PARAGRAPH_CHANGED,
                                2,
                                paraCode,
                                "",
                                "",
                                ""
                        );
                        event.setTime(jo.optString("sysTime"));
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }).execute();
    }

    /**
     * 提交视频内容到后台
     */
    private void submitVideoEntity(String videoUrl) {
        // The HTML is read before the request so that the posted event carries exactly what was
        // sent. This direct update is used instead of a revision when onVideoSucceed sees a
        // non-type-1 project with autoVote set.
        String content = editFragment.getEditorHtml();
        GroupStandardAddBean groupStandardAddBean = new GroupStandardAddBean();
        groupStandardAddBean.setContent(content).setId(itemId).setSubtitleId(subtitleId)
                .setParaCode(paraCode);
        groupStandardAddBean.setVideoUrl(videoUrl);
        ProjectApi.updateParagraphs(groupStandardAddBean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        JSONObject jo = (JSONObject) result;
                        //更新ui
                        NormalAddSectionEditorSecretedActivity.StandardContnetEvent event = new NormalAddSectionEditorSecretedActivity.StandardContnetEvent(
                                RequestCodes.CODE_STANDARD_PARAGRAPH_CHANGED,
                                1,
                                paraCode,
                                "",
                                content,
                                videoUrl
                        );
                        event.setTime(jo.optString("sysTime"));
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }).execute();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_section;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * Sticky event, so info posted before this screen registered is still delivered. Only the
     * first CODE_PROJECT_INFO_DELIVERED event is kept; later ones are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        // A null check keeps the first info delivered; initData depends on projectInfo already
        // being set.
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED && projectInfo == null) {
            projectInfo = event.getInfo();
        }
    }

    /**
     * projectInfo is dereferenced without a null check, so the sticky project event must have been
     * delivered before this runs.
     */
    @Override
    protected void initData() {
        super.initData();

        listenKeyboardLayout();

        // The title bar is hidden, so the custom title row is padded by the status bar height to
        // start below it.
        mRlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        editFragment = BaseEditFragment.newInstance2();
        editFragment.setEditorCreateListener(this);
        editFragment.setVideoListener(this);
        editFragment.setGroupId(itemId);
        // Audio duration is passed to both the video and the audio permission setters.
        editFragment.setVideoPermissions(isVideo, projectInfo.getIsActVideo() == 1,
                projectInfo.getAudioDuration());
        editFragment.setAudioPermissions(isAudio, projectInfo.getIsActAudio() == 1,
                projectInfo.getAudioDuration());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fm_edit, editFragment)
                .commit();
        // 注册关闭的监听
        editFragment.setCloseListener(() -> isHidden = !isHidden);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        hideTitleBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        // These four extras are trimmed unconditionally, so the launcher must supply them even
        // when there is no video; the URL itself is trimmed later, in onCreateSucceed.
        videoWidth = getIntent().getStringExtra(KEY_VIDEO_WIDTH).trim();
        videoHeight = getIntent().getStringExtra(KEY_VIDEO_HEIGHT).trim();
        videoTime = getIntent().getStringExtra(KEY_VIDEO_TIME).trim();
        videoImg = getIntent().getStringExtra(KEY_VIDEO_IMG).trim();

        paraCode = getIntent().getStringExtra(INTENT_KEY_PARA_ID);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        versionId = getIntent().getStringExtra(INTENT_KEY_VERSION_ID);
        subtitleId = getIntent().getStringExtra("intent_sub_title_id");
        // Defaults when absent: update message sent, showType 1.
        needSendMsg = getIntent().getBooleanExtra("isNeedSendMsg", true);
        originalContent = getIntent().getStringExtra("editContent");
        accountType = getIntent().getStringExtra("accountType");
        roleType = getIntent().getStringExtra("roleType");
        showType = getIntent().getIntExtra("showType", 1);
        catalogId = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS,
                2);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        isAudio = getIntent().getBooleanExtra("isAudio", false);
        // Starting equal to the original makes publishing without an edit show the unchanged
        // toast.
        currentContent = originalContent;
        isFirstManager = getIntent().getBooleanExtra("isFirstManager", false);
        isSetSwitch = getIntent().getBooleanExtra("isSetSwitch", false);
    }

    /**
     * Opens the paragraph's edit list in edit mode with the same project, version and role extras,
     * then closes this screen.
     */
    public void jumpToEditList() {
        Intent intent = new Intent();
        intent.putExtra("paragraphId", paraCode);
        intent.putExtra("versionId", versionId);
        intent.putExtra("roleType", roleType);
        intent.putExtra("accountType", accountType);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_EDIT);
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS,catalogId);
        intent.putExtra("addShowType", showType);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate makes EventBus deliver any sticky ProjectEvent right
        // away on the main thread, before the rest of creation runs. The isRegistered check avoids
        // the exception EventBus throws on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateSucceed(RichEditor richEditor, EditInputBar editInputBar) {
        // The callback arguments are not used; the editor and input bar are read from the fragment
        // instead.
        editor = editFragment.getRichEditor();
        inputBar = editFragment.getEditInputBar();
        inputBar.setVideoGone(false);
        inputBar.setVoiceGone(false);
        editor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String text) {
                currentContent = text;
            }
        });
        originalContent = editFragment.extractAudio(originalContent);
        // The URL-fixed HTML is only displayed; originalContent keeps the extracted form for
        // comparisons.
        String content = MediaUrlUtils.fixMediaUrls(originalContent);
        if (!TextUtils.isEmpty(content)) {
            editor.setHtml(content);
            editor.refreshHeight();
            editor.moveCursorToEnd();
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // When a video URL is given, width, height and time must be numeric strings, or the
            // valueOf parsing throws.
            editFragment.setRemoteVideo(videoUrl.trim(), videoImg.trim(), Integer.valueOf(videoWidth.trim()), Integer.valueOf(videoHeight.trim()), Long.valueOf(videoTime));
        }
    }

    @Override
    protected void onDestroy() {
        if (editFragment != null) {
            // Forwards destruction to the fragment and then unregisters, matching the registration
            // in onCreate.
            editFragment.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //需要等待素材上传完成
                if (!editFragment.hasNoPendingUploads()) {
                    // Back presses are consumed while uploads are pending.
                    return true;
                }
                // Back goes through the same unsaved-changes check as the finish icon, and super
                // is not called for this key.
                confirmExit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (editFragment != null) {
            editFragment.onStop();
        }
    }

    @Override
    protected void onSystemSoftKeyboardChanged(boolean isVisible, int softKeyboardHeight) {
        super.onSystemSoftKeyboardChanged(isVisible, softKeyboardHeight);
        // The input bar is created in onCreateSucceed, so this forwards keyboard changes to the
        // bar from then on.
        inputBar.onKeyboardChanged(isVisible, softKeyboardHeight);
    }


    @Override
    public void onVideoSucceed(String videoUrl) {
        // A non-type-1 project with autoVote set updates the paragraph directly; every other case
        // sends a revision entity. For example, a type-2 project where the user chose update goes
        // direct, while a type-1 project always sends a revision.
        if (projectInfo.getProjectType() != 1 && autoVote != 0) {
            submitVideoEntity(videoUrl);
        } else {
            String content = editFragment.getEditorHtml();
            SubmitEditSectionEntity entity = new SubmitEditSectionEntity();
            entity.setParaCode(paraCode);
            entity.setId(itemId);
            entity.setMaxVerId(versionId);
            entity.setSubtitleId(subtitleId);
            entity.setContent(content);
            entity.setIsAutoVote(autoVote);
            entity.setIsHidden(isHidden ? 1 : 0);
            // The video URL is only added when the upload produced one.
            if (!TextUtils.isEmpty(videoUrl)) {
                entity.setVideoUrl(videoUrl);
            }
            submitEditEntity(new Gson().toJson(entity), autoVote);
        }
    }

    @Override
    public void onVideoError(String errorMsg) {
        // Re-enables publishing after a failed upload.
        videoReady = true;
    }
}
