/*
 * Edits the text of a revision that carries a video, then saves it in a fixed chain. The save
 * title first checks for pending uploads, saveEnabled and empty content, then the server checks
 * for sensitive words. Next the edit fragment submits its content and reports back through
 * onVideoSucceed or onVideoError, and finally reviseVideo sends the revision with the returned
 * thumbnail. Intent extras fill the fields in initWidget, a sticky EventBus event supplies
 * projectBaseInfo, and initData builds the edit fragment, which hands the editor and input bar
 * back through onCreateSucceed. saveEnabled, set by editor changes and reset on failures, gates
 * each save.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;

import androidx.annotation.NonNull;

import callback.EditorCallback;
import listener.EditorCreateListener;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class EditReviseVideoActivity extends BaseTitleActivity implements EditorCreateListener, EditorCallback {

    public static final String KEY_VIDEO_URL = "video_url";
    public static final String KEY_VIDEO_WIDTH = "video_width";
    public static final String KEY_VIDEO_HEIGHT = "video_height";
    public static final String KEY_VIDEO_TIME = "video_time";
    public static final String KEY_VIDEO_IMG = "video_img";
    public static final String KEY_GROUP_ID = "group_id";

    private String videoUrl;
    private String videoWidth;
    private String videoHeight;
    private String videoTime;
    private String videoImg;
    private String groupId;
    /**
     * Identifies the revision that reviseVideo updates; it is read from the "intent_key_revise_id"
     * extra.
     */
    private String reviseId;

    private BaseEditFragment editFragment;
    private RichEditor richEditor;
    private EditInputBar inputBar;
    /**
     * Gates the save title: true after a non-blank edit, false once a save starts, and true again
     * when the word check fails, finds sensitive words, or the fragment reports a video error.
     */
    private boolean saveEnabled;
    private String content;
    private String contentHtml;

    //是否视频编辑器
    private boolean isVideo;
    //是否音频编辑器
    private boolean isAudio;
    /**
     * 项目详情页面传来的项目信息
     */
    private ProjectBaseInfoEntity projectBaseInfo;

    /**
     * isFirstManager;是否为一级管理员
     * isSetSwitch      一级管理员且设置好开关
     * 非一级点编辑保存后弹窗提示
     */
    private boolean isFirstManager;
    private boolean isSetSwitch;

    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;


    /**
     * Both title views route here, and nothing happens while the edit fragment still has uploads
     * pending, so neither back nor save can interrupt an upload.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        if (!editFragment.hasNoPendingUploads()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // saveEnabled stays false until the editor reports a non-blank change, so tapping
                // save on an untouched revision only shows the hint.
                if (saveEnabled) {
                    submitRevise();
                } else {
                    ToastUtils.showToast("未修改内容");
                }
                break;
        }
    }

    private void submitRevise() {
        // Save is turned off before any check, so a second tap during the requests only shows the
        // hint; the empty-content return leaves it off until the editor reports another change.
        setSaveEnabled(false);
        contentHtml = fetchEditorHtml();
        if (isContentEmpty()) {
            ToastUtils.showToastRes(R.string.error_tip_045);
            return;
        }
        //内容校验通过提交内容
        verifyContent();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_section;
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
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_save;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void onCreate(@NonNull final Bundle savedInstanceState) {
        // Registering before super.onCreate lets the sticky project-info event arrive at
        // registration, ahead of the base setup; the guard avoids EventBus's error on registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the input bar above the keyboard by setting its bottom margin to the hidden height of
     * the window on every layout pass.
     */
    private void setupKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取root在窗体的可视区域
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = ScreenUtils.getScreenHeight(EditReviseVideoActivity.this) - rect.bottom - ScreenUtils.getNavigationBarHeight(EditReviseVideoActivity.this);
                // The listener can fire before onCreateSucceed has supplied the input bar.
                if (inputBar == null) {
                    return;
                }
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                // The margin is set and a relayout requested only when the value changed, so a
                // layout pass does not trigger another one each time.
                if (params.bottomMargin != rootInvisibleHeight) {
                    params.setMargins(0, 0, 0, rootInvisibleHeight);
                    inputBar.requestLayout();
                }
            }
        });
    }

    /**
     * Counts content as empty if only paragraph tags, breaks, spaces and non-breaking spaces
     * remain, e.g. "<p>&nbsp;<br></p>" is empty.
     */
    private boolean isContentEmpty() {
        return TextUtils.isEmpty(contentHtml.replaceAll("&nbsp;", "")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .replaceAll("<br>", "")
                .replaceAll(" ", "")
                .replaceAll("\u00A0", "")
                .trim());
    }

    /**
     * Last step of a save, called with the thumbnail from onVideoSucceed; it sends the revise id,
     * the checked HTML and the image while a loading view is shown.
     */
    private void reviseVideo(String img) {
        ApiRequests2.editRevise(reviseId, contentHtml, img).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // Event CODE_SECTION_REVISION_SUBMITTED is posted before the screen closes so listeners can refresh.
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));
                // First-level managers, or managers whose switch is set, leave at once; everyone
                // else sees the confirm dialog, and a background thread closes the screen about
                // one second later whether or not the dialog is dismissed.
                if (isFirstManager || isSetSwitch) {
                    finish();
                } else {
                    DialogUtils.buildConfirmDialog(EditReviseVideoActivity.this, getString(R.string.project_detail_020),
                            (dialog, which) -> dialog.dismiss()).show();
                    new Thread() {
                        @Override
                        public void run() { //耗时操作放在这里
                            super.run();
                            try {
                                sleep(1000);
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
        }).execute();
    }

    /**
     * 检验内容合法性
     */
    private void verifyContent() {
        // Sends the current editor HTML to the server for a sensitive-word check, and only a clean
        // result continues the save.
        contentHtml = editFragment.getEditorHtml();
        ApiRequests2.checkSensitiveWordsArticle(contentHtml)
                .setShowLoading(true)
                .setLoadingMessage(getString(R.string.loading_verify_content))
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        // A datas array in the reply means sensitive words were found; without it
                        // the text passed, and save stays off while the fragment submits.
                        JSONArray array = ((JSONObject) data).optJSONArray("datas");
                        if (array != null) {
                            ToastUtils.showToastRes(R.string.common_sensitive_words);
                            setSaveEnabled(true);
                        } else {
                            submitEditorContent();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                        // Save is turned back on so the user can retry after a failed check.
                        super.onFailure(request, e, result);
                        setSaveEnabled(true);

                    }
                }).execute();
    }


    /**
     * The fragment reports the outcome through onVideoSucceed or onVideoError; the null check
     * covers a call made before initData created it.
     */
    private void submitEditorContent() {
        if (editFragment != null) {
            editFragment.submitContent();
        }

    }

    /**
     * The fragment calls this once its editor exists, and from then on richEditor and inputBar are
     * non-null.
     */
    @Override
    public void onCreateSucceed(RichEditor richEditor, EditInputBar inputBar) {
        this.richEditor = richEditor;
        this.inputBar = inputBar;
        inputBar.setVideoGone(false);
        inputBar.setVoiceGone(false);
        inputBar.setSettingClose(true);
        content = editFragment.extractAudio(content);
        String temp = MediaUrlUtils.fixMediaUrls(content);
        if (!TextUtils.isEmpty(temp)) {
            richEditor.setHtml(temp);
            richEditor.focusEditor();
        }
        // When a video URL is given, the width and height extras must be integer strings
        // (surrounding spaces allowed) and the time extra a plain long string, or parsing throws.
        if (!TextUtils.isEmpty(videoUrl)) {
            editFragment.setRemoteVideo(videoUrl, videoImg,
                    Integer.valueOf(videoWidth.trim()),
                    Integer.valueOf(videoHeight.trim()),
                    Long.valueOf(videoTime));
        }
        richEditor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String content) {

                // Strips paragraph tags, breaks and non-breaking spaces, so text such as
                // "<p><br></p>" counts as empty, greys the title and turns save off.
                content = content.replaceAll("&nbsp;", "")
                        .replaceAll("<br>", "")
                        .replaceAll("<p>", "")
                        .replaceAll("</p>", "")
                        .trim();
                if (TextUtils.isEmpty(content)) {
                    setSaveEnabled(false);
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                } else {
                    richEditor.focusEditor();
                    setSaveEnabled(true);
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                }
            }
        });
    }

    /**
     * The fragment needs its listeners, group id and permissions set before the transaction adds
     * it to fm_edit.
     */
    @Override
    protected void initData() {
        setupKeyboardListener();
        editFragment = BaseEditFragment.newInstance2();
        editFragment.setVideoListener(this);
        editFragment.setEditorCreateListener(this);
        editFragment.setGroupId(groupId);
        // Needs projectBaseInfo from the sticky CODE_PROJECT_INFO_DELIVERED event; without it this throws. Video
        // permissions also use the audio duration value.
        editFragment.setVideoPermissions(isVideo, projectBaseInfo.getIsActVideo() == 1, projectBaseInfo.getAudioDuration());
        editFragment.setAudioPermissions(isAudio, projectBaseInfo.getIsActAudio() == 1, projectBaseInfo.getAudioDuration());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fm_edit, editFragment)
                .commit();
        // The save title starts grey until the editor reports a non-blank change.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Every extra here is read as a string; the video size and time are parsed only later, in
        // onCreateSucceed.
        videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        videoWidth = getIntent().getStringExtra(KEY_VIDEO_WIDTH);
        videoHeight = getIntent().getStringExtra(KEY_VIDEO_HEIGHT);
        videoTime = getIntent().getStringExtra(KEY_VIDEO_TIME);
        videoImg = getIntent().getStringExtra(KEY_VIDEO_IMG);
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        reviseId = getIntent().getStringExtra("intent_key_revise_id");
        content = getIntent().getStringExtra("content");
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        isAudio = getIntent().getBooleanExtra("isAudio", false);
        isFirstManager= getIntent().getBooleanExtra("isFirstManager", false);
        isSetSwitch=getIntent().getBooleanExtra("isSetSwitch",false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
        if (editFragment != null) {
            editFragment.releaseEditor();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果有Fragment还未上传完毕视为未完成
            if (!editFragment.hasNoPendingUploads()) {
                // Returning true consumes the back key and keeps the screen open.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private String fetchEditorHtml() {
        return editFragment.getEditorHtml();
    }

    private void setSaveEnabled(boolean enabled) {
        saveEnabled = enabled;
    }

    /**
     * A failed video step ends the save and turns save back on so the user can retry.
     */
    @Override
    public void onVideoError(String msg) {
        setSaveEnabled(true);
    }

    /**
     * When the fragment's submit succeeds, the save continues with the video thumbnail it
     * returned.
     */
    @Override
    public void onVideoSucceed(final String thumbImg) {
        reviseVideo(thumbImg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The editor is paused whenever the screen leaves view; the null check covers a stop
        // before initData has run.
        if (editFragment != null) {
            editFragment.pauseEditor();
        }
    }

    /**
     * Sticky, so project info posted before this screen opened is still delivered; it runs on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent mEvent) {
        // 获取到项目信息
        if (mEvent.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED) {
            // Only the first delivered info is kept, and later events are ignored.
            if (projectBaseInfo == null) {
                projectBaseInfo = mEvent.getInfo();
            }
        }

    }

    @Override
    protected void onSystemSoftKeyboardChanged(boolean shown, int keyboardHeight) {
        super.onSystemSoftKeyboardChanged(shown, keyboardHeight);
        // Relies on onCreateSucceed having set inputBar before any keyboard change is reported.
        inputBar.onKeyboardChanged(shown, keyboardHeight);
    }
}
