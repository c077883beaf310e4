/*
 * Edits an event contribution made of a title, a rich-text body, one video and optional audio.
 * initData reads the launch extras and adds an editing fragment. The fragment then hands back its
 * RichEditor and input bar through onCreateSucceed, which fills them either from a server article
 * (when isSelectDocuments is set) or from a local draft stored under eventId. Submitting runs
 * three stages in order: local checks in validateSubmit, a server validation, and then
 * setArticleContent, which asks the fragment to validateAndSubmit. The fragment answers through
 * onVideoSucceed or onVideoError. onVideoSucceed builds an EventContributeRequestBean and opens
 * SetArticleIntroActivity with it. State is kept in fields shared by these callbacks, such as
 * canClick, canSubmit and the rule values read from the intent or the server.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioInformationBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.EventContributeRequestBean;
import com.renmevik.oswn_android.bean.request.FastDocLoachEntity;
import com.renmevik.oswn_android.bean.response.ArticleDetailEntity;
import com.renmevik.oswn_android.bean.response.GetTitleRemarkEntity;
import com.renmevik.oswn_android.bean.response.event.EventCheckSubDocBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.article.SetArticleIntroActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputManuscriptBar;
import com.renmevik.oswn_android.ui.fragment.BaseEditManuscriptFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.popupwindow.SpreadHintPopup;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.renmevik.oswn_android.utils.HtmlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import callback.EditCallback;
import listener.EditorCreateListener;

import html.HtmlParser;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Element;

/**
 * 创建视频投稿稿件
 */
public class CreateVideoDocActivity extends BaseActivity implements EditorCreateListener,
        EditCallback {

    /**
     * Bound by ButterKnife. initData gives it a top padding equal to the status bar height, and
     * isShowHint uses it as the anchor for the hint popup.
     */
    @BindView(R.id.ll_multiply)
    LinearLayout mLlTitleBar;
    /**
     * Its background switches between the enabled and the disabled drawable each time canSubmit is
     * recomputed in loadEditDoc or in the editor change listeners.
     */
    @BindView(R.id.tv_right_title)
    TextView mTvRight;
    @BindView(R.id.tv_select_doc)
    TextView mSelectDoc;
    /**
     * Null until the fragment calls onCreateSucceed, so any method that reads the title or HTML
     * through it has to run after that callback.
     */
    private RichEditor richEditor;

    /**
     * Assigned in onCreateSucceed. The keyboard layout listener moves it by changing its bottom
     * margin.
     */
    private EditInputManuscriptBar editBar;
    private BaseEditManuscriptFragment editFragment;

    /**
     * articleTitle and articleContent are set only by setArticleContent, after the server
     * validation succeeds, and are then read by submitVideoContribution.
     */
    private String articleTitle;
    private String articleContent;
    /**
     * eventId comes from "intent_key_event_id", or from "actiRule.actId" when a contribution is
     * loaded. It is also the key under which the local draft is saved and removed.
     */
    private String eventId, firstClassId;
    private long signUpCash;
    private String secondClassId;
    private String articleImg;
    private String intro;
    private String plainContent;
    /**
     * applyPromotion is the int sent to the intro page. applyPromotionChecked is the switch state
     * that decides whether 1 or 0 goes into the request.
     */
    private int applyPromotion = 1;//默认自动加码
    private boolean applyPromotionChecked = true;//默认自动加码
    /**
     * Rule strings compared against "Y" and "N". Null or any other value counts as neither.
     */
    private String isVideoOpen, isAudioOpen;
    private String originalContent;
    private int secretFlag, status;
    private String documentId;
    private boolean wasLoaded;
    private String submitContent;
    /**
     * Read by onActivityResult when result code 99 returns. It holds the JSON response of the
     * contribution submit.
     */
    private JSONObject submitResponse;

    /**
     * Maximum video length passed to the fragment. It defaults to 180 when the intent has no
     * "videoDuration".
     */
    private int videoMaxDuration;
    private boolean isSubmitCost;
    private String originalHtml = "";
    private String originalTitle = "";
    private boolean canSubmit;
    private boolean isBusy = false;
    /**
     * Reset to true on each failure path: failed local checks, failed server validation, a failed
     * request and a video error.
     */
    private boolean canClick = true;
    /**
     * True while the latest title or content change equals the original that was loaded. Each
     * listener compares only its own field.
     */
    private boolean contentUnchanged = true;
    /**
     * 1 makes the fragment require a video, and 0 leaves the video optional.
     */
    private int videoRequired;

    /**
     * Taken from the intent. When it is true, readIntentExtras is skipped and the rule values come
     * later from loadContributeArticle.
     */
    private boolean isContribution;
    private boolean isContributed;//是否是投稿

    /**
     * Null when the intent has no "audio_information" extra. The audio branches in
     * onCreateSucceed, validateSubmit and setAudioState check for null before use.
     */
    private AudioInformationBean audioInfo;
    private boolean isCreate;
    private String customType1, customType2;
    private String threeCode;
    private String threeName;
    private int nature;
    /**
     * Optional map from the "selectOptions" extra. It is forwarded unchanged to the intro page.
     */
    private HashMap<String, String> selectOptions;
    private int secretState;
    private boolean needsRefresh;
    private boolean articleLoaded;
    private boolean isSaved;
    private boolean isSelectDocuments;
    private long startTime;
    private SpreadHintPopup popupWindow;
    /**
     * The article most recently loaded by loadContributeArticle or loadEditDoc.
     */
    private ArticleDetailEntity articleDetail;
    /**
     * Title from the launch intent. For a new document it takes priority over the title saved in
     * the draft.
     */
    private String workName;

    /**
     * Single ButterKnife handler for back, submit and document selection.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.tv_select_doc})
    void click(View view) {
        // Every click, including back, is ignored while the fragment reports that an upload is
        // still running.
        if (!editFragment.isAllUploadsDone()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
            case R.id.tv_submit_doc:
                // Submission goes to the server only when the local checks pass. submitDoc then
                // starts the server validation.
                if (validateSubmit()) {
                    submitDoc();
                }
                break;
            case R.id.tv_select_doc:
                //进入选择稿件页面
                ApiRequests2.isActiContributedV3(eventId).setShowLoading(true).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        EventCheckSubDocBean bean = GsonHelper.getGson().fromJson(data.toString(), EventCheckSubDocBean.class);
                        // The checks run in a fixed order: payment first, then the contribution
                        // time window, then the remaining quota. The picker opens only when all
                        // three pass.
                        if (bean.getDatas().isNeedPay()) {
                            //需要缴费的活动
                            DialogUtils.buildConfirmCancelDialog(CreateVideoDocActivity.this, "需要缴费后才能投稿", (dialog, which) -> onPayConfirm(dialog, which),
                                    (dialog, which) -> onPayCancel(dialog, which)).show();
                        } else {
                            if (!bean.getDatas().inContributeTime()) {
                                ToastUtils.showToast("投稿时间未开始，请耐心等待");
                            } else {
                                // A remaining count of 0 or less blocks the picker. For example,
                                // an event with 0 slots left shows the quota toast.
                                if (bean.getDatas().getRemainingConNum() <= 0) {
                                    ToastUtils.showToast("已达活动限制投稿数量上限");
                                } else {
                                    openSelectDocuments();
                                }
                            }
                        }
                    }


                    // Opens the payment screen for this event with its sign-up fee.
                    private void onPayConfirm(DialogInterface dialog, int which) {
                        PayEventSubmissionMoreActivity.startPayEventSubmissionMore(eventId,
                                signUpCash, 100);
                    }

                    // Cancel only closes the dialog, so the user stays in the editor.
                    private void onPayCancel(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).execute();
                break;
        }
    }

    @Override
    protected void initData() {
        // The order matters. Extras are read before the fragment exists, and both callbacks are
        // set on the fragment before the transaction commits.
        super.initData();
        listenKeyboardLayout();
        // Pushes the title bar content below the status bar.
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        isContribution = getIntent().getBooleanExtra("isContribution", false);
        isSelectDocuments = getIntent().getBooleanExtra("isSelectDocuments", false);
        documentId = getIntent().getStringExtra("documentId");
        // A contribution takes its rules from the server later, so only the other launches read
        // the rule extras here.
        if (!isContribution) {
            readIntentExtras();
        }
        editFragment = BaseEditManuscriptFragment.newInstance2();
        editFragment.setVideoCallback(this);
        editFragment.setEditCallback(this);
        // The fragment transaction commits asynchronously, so the editor is only available later
        // through onCreateSucceed.
        getSupportFragmentManager().beginTransaction().add(R.id.fm_edit, editFragment).commit();
        popupWindow = new SpreadHintPopup(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Keeps the screen on while the editor is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Shows the hint popup centred over the title bar and dims the window by setting its alpha to
     * 0.4. The popup can be dismissed by the user.
     */
    @Override
    public void isShowHint() {
        popupWindow.setHintText("自动授权云知其他用户和第三方小程序引用该内容（须经云知官方审核）\n" +
                "说明：\n" +
                "①该引用指向源地址相同内容（不同于内容复制）。\n" +
                "②点击引用将直接打开内容，不会跳转(不同于超链接)。\n" +
                "③源内容被删除，则引用打不开。\n" +
                "④源内容被修改，该授权引用须重新提交平台审核。但已使用引用，只要源内容为公开，均仍有效。");
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setDismissable(true);
        popupWindow.showAtLocation(mLlTitleBar, Gravity.CENTER, 0, 0);

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_create_video_article;
    }

    /**
     * Opens the document picker and forwards the event rules, marking the launch with
     * "isSelectDocuments" true and docType "CreateVideoDoc".
     */
    private void openSelectDocuments() {
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("eventClassId", firstClassId);
        intent.putExtra("isVideoOpen", true);
        intent.putExtra("videoDuration", videoMaxDuration);
        intent.putExtra("signUpCash", signUpCash);
        intent.putExtra("key_is_event_submit_cost", isSubmitCost);
        intent.putExtra("audio_information", audioInfo);
        intent.putExtra("customType1", customType1);
        intent.putExtra("customType2", customType2);
        intent.putExtra("mThreeCode", threeCode);
        intent.putExtra("mThreeName", threeName);
        // When a key is put twice, the later putExtra replaces the earlier value. So "isVideoOpen"
        // arrives as the isVideoOpen string, not as the boolean true.
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("videoDuration", videoMaxDuration);
        intent.putExtra("is_create", isCreate);
        intent.putExtra("key_is_event_submit_cost", isSubmitCost);
        intent.putExtra("signUpCash", signUpCash);
        intent.putExtra("videoRequired", videoRequired);
        intent.putExtra("audio_information", audioInfo);
        intent.putExtra("nature", nature);
        intent.putExtra("docType", "CreateVideoDoc");
        intent.putExtra("customType1", customType1);
        intent.putExtra("customType2", customType2);
        intent.putExtra("mThreeCode", threeCode);
        intent.putExtra("mThreeName", threeName);
        intent.putExtra("nature", nature);
        intent.putExtra("isSelectDocuments", true);
        intent.putExtra("documentId", documentId);
        intent.putExtra("isVideoOpen", isVideoOpen);
        intent.putExtra("isAudioOpen", isAudioOpen);
        // Started through ActivityRouter by route name instead of by class.
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectDocuments", intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 99 leads to the success page, which reuses the stored
        // submitResponse.
        if (resultCode == RESULT_OK && requestCode == 99) {
            goToSubmitSuccess(submitResponse);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 编辑器创建回调
     */
    @Override
    public void onCreateSucceed(RichEditor rte, EditInputManuscriptBar editor) {
        // Stores the editor and input bar that the fragment hands back. Every later use of
        // richEditor and editBar depends on this assignment.
        richEditor = rte;
        editBar = editor;
        // Voice and video buttons are hidden in the input bar because the fragment manages audio
        // and video itself.
        editBar.setVoiceGone(true);

        editBar.setVideoGone(true);
        editBar.setSettingClose(true);
        richEditor.setVideoOpen(true);
        // The video upload image shows only for exactly "Y". Null, "N" or any other value hides
        // it.
        if (!TextUtils.isEmpty(isVideoOpen) && isVideoOpen.equals("Y")) {
            richEditor.setVideoUpImgShow(true);
        } else {
            richEditor.setVideoUpImgShow(false);
        }
        richEditor.setTitleShow(true);
        // These values come from the intent. On the contribution path, loadContributeArticle sets
        // them again once the server rules arrive.
        editFragment.setVideoLimit(videoMaxDuration);
        editFragment.setForceVideo(videoRequired == 1);
        editBar.setSettingShow(false);
        // Waits 500 ms on a background thread and then requests the extra contribution tips for
        // eventId.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    loadTips();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Three routes: a selected contribution loads the project detail, a selected document
        // loads the article detail, and a new document restores the local draft.
        if (isSelectDocuments) {
            if (isContribution) {
                loadContributeArticle();
            } else {
                loadEditDoc();
            }
        } else {
            // workName is applied first. The draft title replaces it only when workName is empty.
            // For example, workName "A" with draft title "B" gives "A", while an empty workName
            // gives "B".
            richEditor.setTitle(workName);
            String json = OSWNApplication.getFastDoc(eventId);
            if (!TextUtils.isEmpty(json)) {
                FastDocLoachEntity articleInfo = GsonHelper.getGson().fromJson(json, FastDocLoachEntity.class);
                richEditor.setTitle(workName);
                if (articleInfo != null) {
                    if (TextUtils.isEmpty(workName)) {
                        richEditor.setTitle(articleInfo.getTitle());
                    }
                    if (!TextUtils.isEmpty(articleInfo.getContent())) {
                        richEditor.setHtml(articleInfo.getContent());
                        richEditor.moveCursorToEnd();
                        richEditor.refreshHeight();
                    }
                    // A local video path wins if its file still exists. When a path is stored but
                    // the file is gone, no video is set, because the remote branch is an else-if.
                    if (!TextUtils.isEmpty(articleInfo.getVideoPath())) {
                        File file = new File(articleInfo.getVideoPath());
                        if (file.exists()) {
                            String videoPath = articleInfo.getVideoPath();
                            String imgUrl = articleInfo.getVideoImg();
                            editFragment.setLocalVideo(videoPath, imgUrl);
                        }
                    } else if (!TextUtils.isEmpty(articleInfo.getVideoWebPath())) {
                        editFragment.setRemoteVideo(articleInfo.getVideoWebPath(), articleInfo.getVideoImg(), articleInfo.getVideoW(),
                                articleInfo.getVideoH(), articleInfo.getVideoTime());
                    }
                    // Audio is set up only when audioInfo is present. A launch without the
                    // "audio_information" extra leaves audio untouched.
                    if (audioInfo != null) {
                        // Draft audio values are combined with the event's open flag and maximum
                        // duration.
                        editFragment.setAudioInfo(articleInfo.getAudioUrl(), articleInfo.getAudioDuration(),
                                articleInfo.getAudioSize(), audioInfo.isAudioOpen(), audioInfo.getAudioMaxDuration());
                    }
                } else {
                    // The draft JSON parsed to null, so audio starts empty.
                    if (audioInfo != null) {
                        editFragment.setAudioInfo("", 0, 0, audioInfo.isAudioOpen(), audioInfo.getAudioMaxDuration());
                    }
                }
            } else {
                // No draft exists for this event, so audio starts empty with the event's rules.
                if (audioInfo != null) { //音频处理
                    editFragment.setAudioInfo("", 0, 0, audioInfo.isAudioOpen(), audioInfo.getAudioMaxDuration());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SelectDocumentsActivity.DocumentSelectEvent documentSelectEvent) {
        // Event code CODE_EVENT_DOC_SUBMITTED from the document picker closes this screen.
        if (documentSelectEvent.what == RequestCodes.CODE_EVENT_DOC_SUBMITTED) {
            finish();
        }
    }


    /**
     * On every failure, canClick is set back to true so the user can press submit again. A title
     * of only spaces or &nbsp; is rejected, and so is a title over 60 characters.
     */
    private boolean validateSubmit() {
        // The title is trimmed before both checks, so the length limit counts characters without
        // outer spaces. A trimmed title of 61 characters is rejected, and one of 60 passes.
        String title = richEditor.getArticleTitle().trim();

        if (TextUtils.isEmpty(title.replaceAll("&nbsp;", "").trim())) {
            ToastUtils.showToastRes(R.string.error_tip_039);
            canClick = true;
            return false;
        } else if (title.length() > 60) {
            ToastUtils.showToastRes(R.string.article_034);
            canClick = true;
            return false;
        }

        // Removes paragraph and break tags, plain spaces and non-breaking spaces, so a body such
        // as "<p>&nbsp;</p><br>" counts as empty.
        String content = editFragment.getEditorHtml().trim()
                .replaceAll("&nbsp;", "")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .replaceAll("<br>", "")
                .replaceAll(" ", "")
                .replaceAll("\u00A0", "")
                .trim();

        // An empty body still passes if a local video path or a remote video URL exists. For
        // example, "<p> </p>" with a local video passes.
        if (TextUtils.isEmpty(content) || !(content.length() > 0)) {
            if (TextUtils.isEmpty(editFragment.getVideoPath())&&TextUtils.isEmpty(editFragment.getVideoUrl())){
                ToastUtils.showToastRes(R.string.error_tip_040_01);
                canClick = true;
                return false;
            }
        }

        // Audio is demanded only when the rule has audio both open and required and the fragment
        // holds no audio URL.
        if (audioInfo != null && audioInfo.isAudioOpen() && audioInfo.isAudioNeed() && TextUtils.isEmpty(editFragment.getAudioUrl())) {
            //语音必填但是未添加
            ToastUtils.showToastRes(R.string.event_200_1);
            canClick = true;
            return false;
        }
        return true;
    }


    /**
     * Builds the contribution request from the fields stored by setArticleContent and the audio
     * held by the fragment. Audio duration is read from getAudioWidth and size from
     * getAudioHeight.
     */
    private void submitVideoContribution(String url) {
        EventContributeRequestBean bean = new EventContributeRequestBean();
        EventContributeRequestBean.EventArticleInfo item = new EventContributeRequestBean.EventArticleInfo();
        item.setContent(articleContent);
        item.setFirstClassId(firstClassId);
        item.setTitle(articleTitle);
        // documentId fills both artId and id. For a new document it is whatever the intent
        // carried, possibly null.
        item.setArtId(documentId);
        item.setId(documentId);
        item.setAudioUrl(editFragment.getAudioUrl());
        item.setAudioDuration(editFragment.getAudioWidth());
        item.setAudioSize(editFragment.getAudioHeight());

        //默认是自动加码的状态，处于自动加码状态时提交1，否则提交0
        if (applyPromotionChecked) {
            item.setApplyPromotion(1);
        } else {
            item.setApplyPromotion(0);
        }

        // The URL must contain kw_width, kw_height and kw_duration in that order, each with a
        // number, or the split or Integer.valueOf throws. An empty URL leaves all video fields
        // unset.
        if (!TextUtils.isEmpty(url)) {
            // Example: "v.mp4?kw_width=720&kw_height=1280&kw_duration=30&kw_img=c.jpg" gives URL
            // "v.mp4", width 720, height 1280, duration 30 and image "c.jpg".
            if (url.contains("&kw_img=")) {
                String[] urls = url.split("kw_width=");
                String[] urls1 = urls[1].split("&kw_height=");
                String[] urls2 = urls1[1].split("&kw_duration=");
                String[] urls3 = urls2[1].split("&kw_img=");

                // The text before "kw_width=" still ends with "?", and replace removes every "?"
                // in it.
                item.setVideoUrl(urls[0].replace("?", ""));
                item.setVideoWidth(Integer.valueOf(urls1[0]));
                item.setVideoHeight(Integer.valueOf(urls2[0]));
                item.setVideoDuration(Integer.valueOf(urls3[0]));
                item.setVideoImg(urls3[1]);
            } else {
                String[] urls = url.split("kw_width=");
                String[] urls1 = urls[1].split("&kw_height=");
                String[] urls2 = urls1[1].split("&kw_duration=");
                item.setVideoUrl(urls[0].replace("?", ""));
                item.setVideoWidth(Integer.valueOf(urls1[0]));
                item.setVideoHeight(Integer.valueOf(urls2[0]));
                item.setVideoDuration(Integer.valueOf(urls2[1]));
            }
        }
        bean.setArticle(item);
        bean.setActId(eventId);

        // The request is not sent from here. It goes on to the intro page, which completes the
        // contribution.
        startSetIntro(bean);
    }

    private void startSetIntro(EventContributeRequestBean bean) {
        // The request bean is posted on the bus with code CODE_DOC_GROUP_CONTRIBUTE_DATA before the intro screen opens. It
        // is also passed in the intent under both "requestBean" and "event_contribute".
        EventBus.getDefault().postSticky(new SelectDocGroupActivity.ChangeInfoEvent(RequestCodes.CODE_DOC_GROUP_CONTRIBUTE_DATA, bean, null, null));
        // intro, articleImg and originalContent come from the loaded article or from
        // setArticleContent. Any of them may still be null.
        Intent intent = new Intent(this, SetArticleIntroActivity.class);
        intent.putExtra("isContribution", isContribution);
        intent.putExtra("mEventId", eventId);
        intent.putExtra("requestBean", bean);
        intent.putExtra("intro", intro);
        intent.putExtra("mArticleImg", articleImg);
        intent.putExtra("applyPromotion", applyPromotion);
        intent.putExtra("originalContent", originalContent);
        intent.putExtra("nature", nature);
        intent.putExtra("sourceType", "video");
        intent.putExtra("event_contribute", bean);
        intent.putExtra("signUpCash", signUpCash);
        intent.putExtra("key_is_event_submit_cost", isSubmitCost);
        intent.putExtra("customType1", customType1);
        intent.putExtra("customType2", customType2);
        intent.putExtra("mThreeCode", threeCode);
        intent.putExtra("mThreeName", threeName);
        // A HashMap is Serializable, so the map travels in the intent as it is.
        intent.putExtra("selectOptions", selectOptions);
        startActivity(intent);
    }

    /**
     * Expects a "datas" object that carries "artId" and "contributeAudit".
     */
    private void goToSubmitSuccess(JSONObject response) {

        JSONObject dataObject = response.optJSONObject("datas");
        String artId = dataObject.optString("artId");
        Intent intent = new Intent();
        intent.putExtra("intent_key_article_id", artId);
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("eventClassId", firstClassId);
        intent.putExtra("intent_key_article_name", articleTitle);
        // The success page is always told that video is open, whatever the rule said.
        intent.putExtra("isVideoOpen", "Y");
        intent.putExtra("videoDuration", videoMaxDuration);
        intent.putExtra("isNeedAudit", dataObject.optBoolean("contributeAudit"));
        intent.putExtra("key_is_event_submit_cost", isSubmitCost);
        intent.putExtra("signUpCash", signUpCash);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SubmitDocSuccess", intent);
        // The draft is removed after a successful submit so that it is not restored on the next
        // open.
        OSWNApplication.removeFastDoc(eventId);
        finish();
        // Also closes the packet selection screen through its static instance, if one is set.
        if (SelectPacketPrepositionActivity.instance != null) {
            SelectPacketPrepositionActivity.instance.finish();
        }
    }

    private void submitContribution(EventContributeRequestBean bean) {
        ActivityRequests.submitArticleProject(bean).setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                submitResponse = (JSONObject) data;
                submitResponse.optJSONObject("datas");
                goToSubmitSuccess(submitResponse);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException event, @NonNull Object data) {
                canClick = true;
                super.onFailure(request, event, data);
            }
        }).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSYVideoPlayer instance and stops event delivery when the screen is
        // destroyed.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves the full-screen player, then is blocked while uploads run, and
        // otherwise finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) { //先处理播放器
                return true;
            }
            if (!editFragment.isAllUploadsDone()) {
                return true;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onVideoError(String msg) {
        // Video validation or upload failed in the fragment. The message is shown and submit is
        // allowed again.
        canClick = true;
        ToastUtils.showToast(msg);
    }

    @Override
    public void onVideoSucceed(String url) {
        // The fragment's answer to validateAndSubmit. The URL carries the video size, duration and
        // optional cover as query values.
        submitVideoContribution(url);
    }

    @Override
    public void switchSelect(boolean checked) {
        // Toggled from the fragment's promotion switch. It decides whether 1 or 0 is sent in the
        // request.
        applyPromotionChecked = checked;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player together with the activity.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared player together with the activity.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submit(RequestCodes.ContentEvent event) {
        // Code CODE_VIDEO_DOC_SUBMITTED means the content was submitted elsewhere. The local draft for this event is
        // dropped so that it is not restored next time.
        if (event.what == RequestCodes.CODE_VIDEO_DOC_SUBMITTED) {
            // Keeps the submitted content that arrived with the event.
            submitContent = event.getContent();
            OSWNApplication.removeFastDoc(eventId);
        }
    }

    private void saveFastDoc() {
        String title = richEditor.getArticleTitle();
        FastDocLoachEntity entity = new FastDocLoachEntity();
        entity.setTitle(title).setContent(editFragment.getEditorHtml()).
                setVideoImg(editFragment.mCoverUrl).setAudioUrl(editFragment.getAudioUrl())
                .setAudioSize(editFragment.getAudioHeight())
                .setAudioDuration(editFragment.getAudioWidth());
        if (!TextUtils.isEmpty(editFragment.getVideoPath())){//本地视频
            entity.setVideoPath(editFragment.getVideoPath());
        }else if (!TextUtils.isEmpty(editFragment.getVideoUrl())){
            entity.setVideoWebPath(editFragment.getVideoUrl()).
                    setVideoW(editFragment.mVideoWidth).setVideoH(editFragment.mVideoHeight)
                    .setVideoTime((int) editFragment.mVideoDuration);
        }
        OSWNApplication.saveFastDoc(eventId, GsonHelper.getGson().toJson(entity));
        finish();
    }

    private void submitDoc() {
        // The HTML is passed as it is and the title is trimmed, matching what validateSubmit
        // checked.
        verifyAndSaveArticle(editFragment.getEditorHtml(), richEditor.getArticleTitle().trim());
    }

    private void verifyAndSaveArticle(String content, String title) {
        // Server validation of title and content. Only a success continues the flow, and a failure
        // allows submit again and falls back to the default failure handling.
        ApiRequests2.validateArticle(content, title)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onFailure(HttpRequest request, MSHttpException event, @NonNull Object data) {
                        canClick = true;
                        super.onFailure(request, event, data);
                    }

                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        setArticleContent(content, title);
                    }

                })
                .execute();
    }

    private void setArticleContent(String content, String title) {
        // Stores the validated values that submitVideoContribution and the intro page read.
        articleContent = content;
        articleTitle = title;
        plainContent = content.replaceAll("&nbsp;", "")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .replaceAll("<br>", "").trim();
        // Plain text of the body with "&nbsp;" removed. It is sent to the intro page as
        // "originalContent".
        originalContent = HtmlUtils.htmlToText(content).replaceAll("&nbsp;", "");
        if (TextUtils.isEmpty(articleImg)) {                        //没有题图时取正文中的图片
            ArrayList<Element> elements = HtmlParser.parse(content).select("img[src]");           //解析内容中的图片
            if (elements.size() > 0) {                              //只要有图片，设置第一张
                articleImg = elements.get(0).attr("src");
            }
        }
        // Hands control to the fragment, which ends in onVideoSucceed or onVideoError.
        if (editFragment != null) {
            editFragment.validateAndSubmit();
        }
    }

    private void loadContributeArticle() {
        // Expects "datas.article" and "datas.actiRule". A missing key throws JSONException, which
        // is only printed, so the fields set before it stay as they are.
        ActivityRequests.getProjectDetail(documentId)
                .setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                JSONObject response = (JSONObject) data;
                try {
                    JSONObject result = response.getJSONObject("datas");
                    JSONObject reObject = result.getJSONObject("article");
                    articleDetail = GsonHelper.getGson().fromJson(reObject.toString(), ArticleDetailEntity.class);
                    originalHtml = articleDetail.getContent();
                    originalTitle = articleDetail.getTitle();
                    applyPromotion = articleDetail.getApplyPromotion();
                    // Any value other than 1 turns the promotion switch off.
                    if (applyPromotion == 1) {
                        applyPromotionChecked = true;
                    } else {
                        applyPromotionChecked = false;
                    }

                    richEditor.setTitle(originalTitle);
                    secretState = articleDetail.getIsSecreted();
                    status = articleDetail.getAuditStatus();
                    // On this path the article always counts as loaded, while loadEditDoc takes
                    // the value from isContributed.
                    articleLoaded = true;
                    if (!TextUtils.isEmpty(originalHtml)) {
                        // Media URLs are corrected before the HTML goes into the editor.
                        richEditor.setHtml(MediaUrlUtils.fixMediaUrls(originalHtml));
                        richEditor.refreshHeight();
                        richEditor.moveCursorToEnd();
                    }
                    firstClassId = articleDetail.getFirstClassId();
                    secondClassId = articleDetail.getSecondClassId();
                    articleImg = articleDetail.getArticleImg();
                    secretFlag = articleDetail.getIsSecreted();
                    intro = articleDetail.getIntro();

                    JSONObject object1 = result.getJSONObject("actiRule");
                    // The event id from the rule replaces the one from the launch, and later
                    // drafts and requests use it.
                    eventId = object1.getString("actId");
                    firstClassId = firstClassId;

                    // The whole rule object is parsed into AudioInformationBean. The open and
                    // required flags are then set from "audioOpen" equal to "Y" and
                    // "audioRequired" equal to 1.
                    audioInfo = GsonHelper.getGson().fromJson(object1.toString(), AudioInformationBean.class);
                    String audioOpen = object1.getString("audioOpen");
                    audioInfo.setAudioOpen(audioOpen.equals("Y"));
                    int audioRequired = object1.getInt("audioRequired");
                    audioInfo.setAudioNeed(audioRequired == 1);

                    // readIntentExtras was skipped for contributions, so these two extras are read
                    // here. nature defaults to 1.
                    nature = getIntent().getIntExtra("nature", 1);
                    isSelectDocuments = true;
                    documentId = getIntent().getStringExtra("documentId");
                    isVideoOpen = object1.getString("videoOpen");
                    isAudioOpen = object1.getString("audioOpen");
                    // The rule's video limit and force flag replace the defaults that
                    // onCreateSucceed applied before the server answered.
                    videoMaxDuration = object1.getInt("videoMaxDuration");
                    articleDetail.setVideoOpen(isVideoOpen);
                    videoRequired = object1.getInt("videoRequired");
                    editFragment.setForceVideo(videoRequired == 1);
                    articleDetail.setIsVideo(1);

                    // Video state runs first and reads isVideoOpen, so that string must be
                    // assigned above before this call.
                    setVideoState(articleDetail);
                    setAudioState(articleDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void loadEditDoc() {
        // Loads a plain article without a loading indicator. A response whose "datas" is null
        // changes nothing.
        ApiRequests2.getArticleDetail(documentId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        BaseResponseEntity<ArticleDetailEntity> response = GsonHelper.getGson().fromJson(data.toString(),
                                articleDetailType());
                        articleDetail = response.getDatas();
                        if (articleDetail != null) {
                            originalHtml = articleDetail.getContent();
                            originalTitle = articleDetail.getTitle();
                            applyPromotion = articleDetail.getApplyPromotion();
                            secretState = articleDetail.getIsSecreted();
                            status = articleDetail.getAuditStatus();
                            articleLoaded = articleDetail.isContributed();
                            richEditor.setTitle(originalTitle);
                            if (!TextUtils.isEmpty(originalHtml)) {
                                richEditor.setHtml(MediaUrlUtils.fixMediaUrls(originalHtml));
                                richEditor.refreshHeight();
                                richEditor.moveCursorToEnd();
                            }
                            firstClassId = articleDetail.getFirstClassId();
                            secondClassId = articleDetail.getSecondClassId();
                            articleImg = articleDetail.getArticleImg();
                            secretFlag = articleDetail.getIsSecreted();
                            intro = articleDetail.getIntro();

                            // The submit button starts enabled only when both the title and the
                            // HTML are non-empty. The change listeners recompute it afterwards.
                            if (TextUtils.isEmpty(originalTitle) || TextUtils.isEmpty(originalHtml)) {
                                mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                                canSubmit = false;
                            } else {
                                mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                                canSubmit = true;
                            }
                            setVideoState(articleDetail);
                            setAudioState(articleDetail);
                        }
                    }
                }).execute();
    }

    /**
     * 校验分组数据后跳转到简介页
     *
     * @param requestBean 投稿请求
     */
    private void checkCascadeAndJump(EventContributeRequestBean requestBean, String url) {
        ActivityRequests.getActivityCascade(url)
                .setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                BaseResponseEntity<ThreeDataBaseBean> baseResponseEntity = GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>() {
                }.getType());
                ThreeDataBean threeDataBean = GsonHelper.getGson().fromJson(baseResponseEntity.getDatas().getCascadeJson(), new TypeToken<ThreeDataBean>() {
                }.getType());
                if (threeDataBean != null && threeDataBean.getData().size() > 0) {
                    EventBus.getDefault().postSticky(new SelectDocGroupActivity.ChangeInfoEvent(RequestCodes.CODE_DOC_GROUP_CONTRIBUTE_DATA, requestBean, null, null));
                    //有绑定分组逻辑
                    Intent intent = new Intent(CreateVideoDocActivity.this, SetArticleIntroActivity.class);
                    intent.putExtra("mEventId", eventId);
                    intent.putExtra("requestBean", requestBean);
                    intent.putExtra("intro", intro);
                    intent.putExtra("mArticleImg", articleImg);
                    intent.putExtra("applyPromotion", applyPromotion);
                    intent.putExtra("nature", nature);
                    intent.putExtra("sourceType", "video");
                    intent.putExtra("event_contribute", requestBean);
                    intent.putExtra("signUpCash", signUpCash);
                    intent.putExtra("key_is_event_submit_cost", isSubmitCost);
                    intent.putExtra("customType1", customType1);
                    intent.putExtra("customType2", customType2);
                    intent.putExtra("mThreeCode", threeCode);
                    intent.putExtra("mThreeName", threeName);
                    startActivity(intent);
                    canClick = true;
                }
            }
        }).execute();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson parses "datas" as
     * ArticleDetailEntity.
     */
    private Type articleDetailType() {
        return new TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
        }.getType();
    }

    //加载投稿额外提示设置
    private void loadTips() {
        // Fetches the event's extra contribution tips. Only a non-empty tip string reaches the
        // fragment, and null data is ignored.
        ApiRequests2.getConTips(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                BaseResponseEntity<GetTitleRemarkEntity> entity = GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseEntity<GetTitleRemarkEntity>>() {
                }.getType());
                if (entity.getDatas() != null) {
                    String conTips = entity.getDatas().getConTips();
                    if (!TextUtils.isEmpty(conTips)) {
                        editFragment.verifyContentTip(conTips);
                    }
                }

            }
        }).execute();
    }

    /**
     * Audio from the article takes priority, and its modify flag equal to 1 counts as open.
     * Without an article audio URL, the event rules start an empty audio slot.
     */
    private void setAudioState(ArticleDetailEntity articleDetail) {
        if (editFragment != null) {
            if (!TextUtils.isEmpty(articleDetail.getAudioUrl())) {
                editFragment.setAudioInfo(articleDetail.getAudioUrl(), articleDetail.getAudioDuration(),
                        articleDetail.getAudioSize(), articleDetail.getAudioCanModify() == 1, articleDetail.getAudioMaxDuration());
            } else if (audioInfo != null) {
                editFragment.setAudioInfo("", 0, 0, audioInfo.isAudioOpen(), audioInfo.getAudioMaxDuration());

            }
            // Switches the fragment to record mode when the article has audio and its modify flag
            // is 0.
            if (articleDetail.getAudioCanModify() == 0 && !TextUtils.isEmpty(articleDetail.getAudioUrl())) {
                editFragment.setAudioRecordMode(true);
            }
        }
    }

    /**
     * A server video that is open and not yet uploaded shows the upload image. Otherwise the
     * isVideoOpen rule string decides. A value other than "Y" or "N", including null, leaves the
     * earlier settings.
     */
    private void setVideoState(ArticleDetailEntity articleDetail) {
        isContributed = articleDetail.isContributed();
        if (richEditor != null) {
            richEditor.setVideoOpen(articleDetail.getVideoOpen());
            if (articleDetail.getVideoOpen() && TextUtils.isEmpty(articleDetail.getVideoUrl())) {
                richEditor.setVideoUpImgShow(true);
            } else {
                if ("Y".equals(isVideoOpen)) {
                    richEditor.setVideoOpen(true);
                    richEditor.setVideoUpImgShow(true);
                } else if ("N".equals(isVideoOpen)) {
                    richEditor.setVideoOpen(false);
                    richEditor.setVideoUpImgShow(false);
                }
            }
        }
        // The remote video is always applied from the article, even when its URL is empty.
        editFragment.setRemoteVideo(articleDetail.getVideoUrl(), articleDetail.getVideoImg(), articleDetail.getVideoWidth(),
                articleDetail.getVideoHeight(), articleDetail.getVideoDuration());
        // The article's own maximum duration replaces the value from the intent or the rule.
        editFragment.setVideoLimit(articleDetail.getVideoMaxDuration());

        // Recomputes the submit state on each body change. A title is required, plus a video URL,
        // a local video path or some body text. For example, title "x" with body "<p></p>" and no
        // video disables the button.
        richEditor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String content) {
                if (!TextUtils.isEmpty(richEditor.getArticleTitle()) && (!TextUtils.isEmpty(editFragment.getVideoUrl())||!TextUtils.isEmpty(editFragment.getVideoPath()) ||
                        !TextUtils.isEmpty(UrlUtils.getTextContent(content)))) {
                    mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                    canSubmit = true;
                } else {
                    mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                    canSubmit = false;
                }

                // Compares the exact HTML, so any markup difference from the loaded original
                // counts as a change.
                if (content.equals(originalHtml)) {
                    contentUnchanged = true;
                } else {
                    contentUnchanged = false;
                }
            }
        });
        richEditor.setOnTitleChangeListener(new RichEditor.OnTitleChangeListener() {
            @Override
            public void onTitleChange(String title) {
                // Same rule as the body listener, but the text alternative is taken from the
                // title, not from the body.
                if (!TextUtils.isEmpty(richEditor.getArticleTitle()) && (!TextUtils.isEmpty(editFragment.getVideoUrl())||!TextUtils.isEmpty(editFragment.getVideoPath()) ||
                        !TextUtils.isEmpty(UrlUtils.getTextContent(title)))) {
                    mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                    canSubmit = true;
                } else {
                    mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                    canSubmit = false;
                }
                // Compared with the loaded title. The result replaces whatever the body listener
                // set last.
                if (title.equals(originalTitle)) {
                    contentUnchanged = true;
                } else {
                    contentUnchanged = false;
                }

            }
        });
    }

    private void listenKeyboardLayout() {

        final View decorView = getWindow().getDecorView();
        // Runs on every layout pass and keeps the input bar above the soft keyboard.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Keyboard height = screen height − bottom of the visible frame − navigation bar
                // height. For example, 2340 − 1400 − 130 = 810, and with the keyboard hidden, 2340
                // − 2210 − 130 = 0.
                Rect r = new Rect();
                //获取当前界面的可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = ScreenUtils.getScreenHeight(CreateVideoDocActivity.this);
                //获取底部导航栏高度
                int navigationBarHeight = ScreenUtils.getNavigationBarHeight(CreateVideoDocActivity.this);
                //计算键盘高度
                int dh = screenHeight - r.bottom - navigationBarHeight;
                // The cast requires the bar's parent to be a LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) editBar.getLayoutParams(); //取输入栏当前的布局参数
                // setMargins 参数是（左，上，右，下），底部留出键盘高度
                if (linearParams.bottomMargin != dh) {
                    linearParams.setMargins(0, 0, 0, dh);
                    editBar.requestLayout();
                }


            }
        });
    }


    /**
     * Reads the rule extras for non-contribution launches. The defaults are 180 for videoDuration,
     * 0 for videoRequired and signUpCash, and 1 for nature.
     */
    private void readIntentExtras() {

        eventId = getIntent().getStringExtra("intent_key_event_id");
        firstClassId = getIntent().getStringExtra("eventClassId");
        videoMaxDuration = getIntent().getIntExtra("videoDuration", 180);
        isSubmitCost = getIntent().getBooleanExtra("key_is_event_submit_cost", false);
        signUpCash = getIntent().getLongExtra("signUpCash", 0);
        //视频投稿，是否强制传视频 0:不强制 1：强制
        videoRequired = getIntent().getIntExtra("videoRequired", 0);
        //音频处理
        audioInfo = getIntent().getParcelableExtra("audio_information");

        isCreate = getIntent().getBooleanExtra("is_create", false);
        customType1 = getIntent().getStringExtra("customType1");
        customType2 = getIntent().getStringExtra("customType2");
        threeCode = getIntent().getStringExtra("mThreeCode");
        threeName = getIntent().getStringExtra("mThreeName");
        nature = getIntent().getIntExtra("nature", 1);
        isSelectDocuments = getIntent().getBooleanExtra("isSelectDocuments", false);
        documentId = getIntent().getStringExtra("documentId");
        isVideoOpen = getIntent().getStringExtra("isVideoOpen");
        isAudioOpen = getIntent().getStringExtra("isAudioOpen");
        // Unchecked cast. It is null when the extra is absent.
        selectOptions = (HashMap<String, String>) getIntent().getSerializableExtra("selectOptions");
        workName = getIntent().getStringExtra("workName");
    }


}
