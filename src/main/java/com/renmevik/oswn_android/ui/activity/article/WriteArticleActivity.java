/*
 * Hosts a rich-text editor for writing a new article or changing an existing one, and sends the
 * result to the server as a draft or on to a tag configuration screen for publishing. The edit
 * fragment hands over its editor and input bar through onCreateSucceed. After that,
 * loadArticleDetail either loads the existing article or installs listeners for a blank draft.
 * Those listeners keep publishEnabled and contentUnchanged current as the user types. Title-bar
 * clicks and the back key go through submitArticle, which validates the input and then saves,
 * publishes, or asks the fragment to submit. Settings picked on another screen come back through
 * EventBus as ArticleCacheEvent and overwrite the fields that the next publish intent reads.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioRequestBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.CreateArticleEntity;
import com.renmevik.oswn_android.bean.response.ArticleDetailEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.HtmlUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.StringLengthUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import androidx.annotation.NonNull;

import callback.EditorCallback;
import listener.EditorCreateListener;

import html.HtmlParser;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Element;

import com.google.gson.reflect.TypeToken;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements both editor listener interfaces so the edit fragment can pass over its editor and
 * input bar and report video success or failure.
 */
public class WriteArticleActivity extends BaseActivity implements EditorCreateListener, EditorCallback {
    private static final String TAG = "WriteArticleActivity";
    private RichEditor richEditor;
    private EditInputBar inputBar;
    /**
     * Id of the article being edited, read from the intent only when hasContent is true;
     * onVideoSucceed uses it for both save and publish.
     */
    private String articleId;
    // 二级标识
    private String secondId;
    //封面链接
    private String articleImg;
    /**
     * Sent to the tag screen as "status", with 0 replaced by 2; filled from the loaded article's
     * secret flag or from an ArticleCacheEvent.
     */
    private int status;
    /**
     * When non-empty, sent as "originalContent" in place of the plain text extracted from the
     * editor.
     */
    private String intro;
    /**
     * Plain-text form of the editor content with &nbsp; removed, recomputed on every submitArticle
     * call.
     */
    private String originalContent;
    /**
     * Defaults to 1 for new drafts; replaced by the server value when an existing article loads.
     */
    private int applyPromotion = 1;
    private int isSecreted;

    private int auditStatus;
    private boolean contributedFlag;
    /**
     * True when the intent opens an existing article. It decides between loading details and
     * setting up a blank draft, and between fragment submission and a direct save or publish.
     */
    private boolean hasContent;
    private BaseEditFragment editFragment;
    /**
     * Baseline body and title for the contentUnchanged comparison; both stay empty for a new
     * draft, so any typing marks it changed.
     */
    private String originalHtml = "";
    private String originalTitle = "";
    private boolean isContributed;
    /**
     * Gate for the publish button; the content and title listeners and the detail load recompute
     * it, and click ignores publishing while it is false.
     */
    private boolean publishEnabled;
    /**
     * Starts true so that backing out of an untouched screen closes it without a prompt; each
     * listener compares against the baselines and a successful save resets it.
     */
    private boolean contentUnchanged = true;
    private String firstId;

    private String videoUrl;
    /**
     * True only when saving was chosen from the back-key sheet; it stops saveArticle from opening
     * the article list after finishing.
     */
    private boolean saveOnExit;
    private boolean fromEdit;
    /**
     * Server-issued id for a new draft. It is fetched once in submitArticle and reused on later
     * saves, so the same draft is updated rather than created again.
     */
    private String uuid;
    private ArticleDetailEntity articleDetail;
    /**
     * Chooses publish over save in submitArticle and onVideoSucceed; every entry point sets it
     * before calling submitArticle.
     */
    private boolean publishMode;

    //标题栏
    @BindView(R.id.ll_multiply)
    LinearLayout mLlTitleBar;
    @BindView(R.id.tv_right_title)
    TextView mTvRight;
    @BindView(R.id.iv_icon)
    TextView mTvSave;

    /**
     * Request code passed to EasyPermissions when storage access is requested.
     */
    private int permissionRequestCode = 1;

    /**
     * Storage permissions checked in initData and requested if the user agrees in the dialog.
     */
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Decides how to leave the screen. For a new draft the editor HTML is wrapped in a paragraph
     * before the emptiness test; an existing article's HTML is tested as is. The screen closes at
     * once when nothing changed or when both title and body are blank. Otherwise an existing
     * article also closes without asking, while a new draft gets a sheet offering save or discard.
     */
    private void handleBackPressed() {
        String content;
        if (hasContent) {
            content = editFragment.getEditorHtml();
        } else {
            content = "<p>" + editFragment.getEditorHtml() + "</p>";
        }
        String title = richEditor.getArticleTitle();
        // Blank means nothing is left after removing &nbsp;, <p>, </p> and <br>. For example,
        // content "<p>&nbsp;<br></p>" with an empty title strips to "" and closes. Other tags such
        // as an image keep the body non-blank.
        if (contentUnchanged || (TextUtils.isEmpty(content.replaceAll("&nbsp;", "").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", "")) && TextUtils.isEmpty(title))) {
            finish();
            return;
        }
        if (hasContent) {
            finish();
        } else {
            ActionSheet actionSheet = new ActionSheet()
                    .addItem(R.string.common_save)
                    .addItem(R.string.article_010)
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int position, @NonNull Object tag) {
                            if (position == 0) {
                                // Save from the sheet is always a draft save, never a publish, and
                                // saveOnExit keeps the screen from reopening the article list
                                // afterwards.
                                saveOnExit = true;
                                publishMode = false;
                                submitArticle();
                            } else if (position == 1) {
                                finish();
                            }
                        }

                    })
                    .setCancelEnabled(true);
            actionSheet.showInActivity();
        }
    }

    /**
     * Packs everything the tag configuration screen needs into an intent. It then asks the server
     * to validate the title and content, and opens that screen only from the success callback, so
     * a failed validation leaves the user here.
     */
    private void publishArticle(String content, String title, String id) {
        final Intent intent = new Intent();
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        if (!TextUtils.isEmpty(intro)) {
            intent.putExtra("originalContent", intro);
        } else {
            intent.putExtra("originalContent", originalContent);
        }
        intent.putExtra("uuid", id);
        // An unset status of 0 is sent as 2; any other value passes through unchanged.
        intent.putExtra("status", status != 0 ? status : 2);
        // Without a chosen cover, the first <img> with a src attribute in the content becomes the
        // cover. For example, a body with two images uses the first one's src. With no image,
        // articleImg stays empty and is sent that way.
        if (TextUtils.isEmpty(articleImg)) {
            ArrayList elements = HtmlParser.parse(content).select("img[src]");
            if (elements.size() > 0) {
                Element element = (Element) elements.get(0);
                articleImg = element.attr("src");
            }
        }
        intent.putExtra("oldImg", articleImg);
        intent.putExtra("firstId", firstId);
        // These extras are only added for an existing article; for a new draft the receiving
        // screen gets the firstId above and none of these.
        if (hasContent) {
            intent.putExtra("isContributed", isContributed);
            intent.putExtra("firstId", firstId);
            intent.putExtra("secondId", secondId);
            intent.putExtra("videoUrl", videoUrl);
        }
        // Audio URL, duration and size come from the fragment at publish time, so the latest
        // recording is sent, not the one loaded with the article.
        AudioRequestBean audioData = new AudioRequestBean();
        audioData.setAudioUrl(editFragment.getAudioUrl())
                .setAudioSize(editFragment.getAudioDurationSec())
                .setAudioDuration(editFragment.getAudioDuration());
        intent.putExtra("audio_request_data", audioData);
        intent.putExtra("applyPromotion", applyPromotion);
        intent.putExtra("isSecreted", isSecreted);
        //审核情况
        intent.putExtra("auditStatus", auditStatus);
        intent.putExtra("contributed", contributedFlag);
        // The intent is built before the request and captured by the callback, so later field
        // changes do not alter what the tag screen receives.
        final HttpRequest request = ApiRequests2.validateArticle(content, title);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                ActivityRouter.getInstance().startActivity(".ui.activity.article.ConfigTag", intent);
            }
        });
        request.execute();
    }


    /**
     * A TypeToken subclass keeps the full generic type, which Gson needs to parse "datas" as
     * ArticleDetailEntity instead of a generic map.
     */
    private Type getArticleDetailType() {
        return new TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
        }.getType();
    }

    /**
     * Copies the loaded audio settings into the fragment, turning the numeric can-modify flag into
     * a boolean (1 means editable). When audio cannot be modified but a URL exists, the fragment
     * is put into voice record mode. Does nothing if the fragment is missing.
     */
    private void applyAudioInfo(ArticleDetailEntity articleDetailEntity) {
        if (editFragment != null) {
            editFragment.setAudioInfo(articleDetailEntity.getAudioUrl(),
                    articleDetailEntity.getAudioDuration(),
                    articleDetailEntity.getAudioSize(),
                    articleDetailEntity.getAudioCanModify() == 1,
                    articleDetailEntity.getAudioMaxDuration());
            if (articleDetailEntity.getAudioCanModify() == 0) {
                if (!TextUtils.isEmpty(articleDetailEntity.getAudioUrl())) {
                    editFragment.setVoiceRecordMode(true);
                }
            }
        }
    }

    /**
     * Copies the video settings into the editor and fragment, then installs the title and body
     * listeners for an existing article. When video is open, a remote or local video can satisfy
     * the body requirement for publishing; otherwise body text is required. Each listener sets
     * contentUnchanged from its own field only, so the flag reflects whichever of title or body
     * changed last.
     */
    private void applyVideoInfo(ArticleDetailEntity articleDetailEntity) {
        isContributed = articleDetailEntity.isContributed();
        if (richEditor != null) {
            richEditor.setVideoOpen(articleDetailEntity.getVideoOpen());
            // Video is enabled but nothing has been uploaded yet, so the editor is told to show
            // its video upload image.
            if (articleDetailEntity.getVideoOpen() && TextUtils.isEmpty(articleDetailEntity.getVideoUrl())) {
                richEditor.setVideoUpImgShow(true);
            }
        }
        editFragment.setRemoteVideo(articleDetailEntity.getVideoUrl(),
                articleDetailEntity.getVideoImg(),
                articleDetailEntity.getVideoWidth(),
                articleDetailEntity.getVideoHeight(),
                articleDetailEntity.getVideoDuration());
        editFragment.setVideoMaxDuration(articleDetailEntity.getVideoMaxDuration());
        if (hasContent && articleDetailEntity.getVideoOpen()) {
            richEditor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
                @Override
                public void onContentChange(String content) {
                    if (!TextUtils.isEmpty(richEditor.getArticleTitle())
                            && (!TextUtils.isEmpty(editFragment.getVideoRemoteUrl())
                            || !TextUtils.isEmpty(editFragment.getLocalVideoPath())
                            || !TextUtils.isEmpty(UrlUtils.getTextContent(content)))) {
                        // Blue background marks the publish button as active; the unclick drawable
                        // below marks it inactive.
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                        publishEnabled = true;
                    } else {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                        publishEnabled = false;
                    }
                    // Only the body is compared here, with an exact string match against the HTML
                    // loaded from the server.
                    contentUnchanged = content.equals(originalHtml);
                }
            });

            richEditor.setOnTitleChangeListener(new RichEditor.OnTitleChangeListener() {
                @Override
                public void onTitleChange(String title) {
                    if (!TextUtils.isEmpty(richEditor.getArticleTitle())
                            && (!TextUtils.isEmpty(editFragment.getVideoRemoteUrl())
                            || !TextUtils.isEmpty(editFragment.getLocalVideoPath())
                            || !TextUtils.isEmpty(UrlUtils.getTextContent(title)))) {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                        publishEnabled = true;
                    } else {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                        publishEnabled = false;
                    }
                    contentUnchanged = title.equals(originalTitle);
                }
            });

        } else {
            // Without video, both listeners need a non-empty title and non-empty text extracted
            // from the body HTML.
            richEditor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
                @Override
                public void onContentChange(String content) {
                    if (!TextUtils.isEmpty(richEditor.getArticleTitle())
                            && !TextUtils.isEmpty(UrlUtils.getTextContent(content))) {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                        publishEnabled = true;
                    } else {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                        publishEnabled = false;
                    }
                    contentUnchanged = content.equals(originalHtml);
                }
            });
            richEditor.setOnTitleChangeListener(new RichEditor.OnTitleChangeListener() {
                @Override
                public void onTitleChange(String title) {
                    if (!TextUtils.isEmpty(richEditor.getArticleTitle())
                            && !TextUtils.isEmpty(UrlUtils.getTextContent(richEditor.getHtml()))) {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                        publishEnabled = true;
                    } else {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                        publishEnabled = false;
                    }
                    contentUnchanged = title.equals(originalTitle);
                }
            });
        }
    }

    /**
     * Moves the input bar above the soft keyboard. Keyboard height is taken as screen height minus
     * the visible frame's bottom minus the navigation bar. For example, a 2340 screen with visible
     * bottom 1400 and a 130 bar gives a bottom margin of 810. With the keyboard hidden the result
     * is 0.
     */
    private void observeKeyboardHeight() {
        final View decorView = getWindow().getDecorView();
        decorView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener
                        (
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        //获取当前窗口可视区域大小
                                        Rect rect = new Rect();
                                        decorView.getWindowVisibleDisplayFrame(rect);

                                        int screenHeight = ScreenUtils.getScreenHeight(WriteArticleActivity.this);
                                        int navigationHeight = ScreenUtils.getNavigationBarHeight(WriteArticleActivity.this);
                                        int keyboardHeight = screenHeight - rect.bottom - navigationHeight;

                                        // The cast assumes the input bar sits in a LinearLayout;
                                        // another parent would throw ClassCastException here.
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                                        // Layout is only requested when the margin actually
                                        // changes. Requesting it every time would start another
                                        // global layout and call this listener again without end.
                                        if (layoutParams.bottomMargin != keyboardHeight) {
                                            layoutParams.setMargins(0, 0, 0, keyboardHeight);
                                            inputBar.requestLayout();
                                        }
                                    }
                                }
                        );
    }

    /**
     * Validates the title and body, then takes one of three routes. An existing article hands off
     * to the fragment. A new draft with a known uuid saves or publishes at once. A new draft
     * without one first fetches a uuid from the server.
     */
    private void submitArticle() {
        final String content = editFragment.getEditorHtml();
        final String title = richEditor.getArticleTitle().trim();
        originalContent = HtmlUtils.htmlToText(editFragment.getHtmlContent()).replaceAll("&nbsp;", "");
        // The title limit is 120 as measured by StringLengthUtils; anything longer shows a toast
        // and stops before any request is made.
        int strLength = StringLengthUtils.getLength(title);
        //标题长度不能超过120
        if (strLength > 120) {
            ToastUtils.showToastRes(R.string.article_034);
            return;
        }
        String titleTrim = title.replaceAll("&nbsp;", "").trim();
        String contentTrim = content
                .replaceAll("&nbsp;", "")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .replaceAll("<br>", "")
                .trim();
        // Publishing needs a title, and either body text or a local or remote video. It also needs
        // an audio URL when the loaded article allows audio changes and requires audio.
        if (publishMode) {
            if (TextUtils.isEmpty(titleTrim)) {
                ToastUtils.showToastRes(R.string.error_tip_044);
                return;
            }
            if (TextUtils.isEmpty(contentTrim)
                    && TextUtils.isEmpty(editFragment.getLocalVideoPath())
                    && TextUtils.isEmpty(editFragment.getVideoRemoteUrl())) {
                ToastUtils.showToastRes(articleDetail != null && articleDetail.getVideoOpen() ? R.string.error_tip_040_01 : R.string.error_tip_044_1);
                return;
            }
            if (articleDetail != null && articleDetail.getAudioCanModify() == 1 && articleDetail.getAudioRequired() == 1) {
                if (TextUtils.isEmpty(editFragment.getAudioUrl())) {
                    ToastUtils.showToastRes(R.string.event_200_1);
                    return;
                }
            }
        } else {
            // A draft save is refused only when both the title and the body are blank; either one
            // alone is enough to save.
            if (TextUtils.isEmpty(titleTrim) && TextUtils.isEmpty(contentTrim)) {
                ToastUtils.showToastRes(R.string.error_tip_040);
                return;
            }
        }
        // For an existing article only the fragment's submitContent runs here; saveArticle and
        // publishArticle for this case are reached through onVideoSucceed with articleId.
        if (hasContent) {
            if (editFragment != null) {
                editFragment.submitContent();
            }
        } else {
            if (!TextUtils.isEmpty(uuid)) {
                if (publishMode) {
                    publishArticle(content, title, uuid);
                } else {
                    saveArticle(content, title, uuid);
                }
            } else {
                // The new id is read from datas.uuid and stored before the save or publish, so
                // later submits skip this request. A null result or a missing key shows
                // article_007 and nothing is saved.
                HttpRequest request = ApiRequests2.getUuid();
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        if (result != null) {
                            JSONObject jsonObject = (JSONObject) result;
                            try {
                                jsonObject = jsonObject.getJSONObject("datas");
                                uuid = (String) jsonObject.get("uuid");
                                if (publishMode) {
                                    publishArticle(content, title, uuid);
                                } else {
                                    saveArticle(content, title, uuid);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToastRes(R.string.article_007);
                            }
                        } else {
                            ToastUtils.showToastRes(R.string.article_007);
                        }
                    }
                });
                request.execute();
            }
        }
    }

    /**
     * An existing article is fetched by the id in the intent, its fields are copied into this
     * activity, and the editor is filled. applyVideoInfo then sets up the change listeners. A new
     * draft installs listeners at once that compare both title and body against the empty
     * baselines.
     */
    private void loadArticleDetail() {
        if (hasContent) {
            articleId = getIntent().getStringExtra("intent_key_article_id");
            ApiRequests2.getMyArticleDetail(articleId)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            // result.toString() is parsed with the generic type from
                            // getArticleDetailType. If datas is null, nothing is applied and the
                            // screen stays empty.
                            BaseResponseEntity responseEntity = GsonHelper.getGson().fromJson(result.toString(), getArticleDetailType());
                            articleDetail = (ArticleDetailEntity) responseEntity.getDatas();
                            if (articleDetail != null) {
                                originalHtml = articleDetail.getContent();
                                originalTitle = articleDetail.getTitle();
                                applyPromotion = articleDetail.getApplyPromotion();
                                isSecreted = articleDetail.getIsSecreted();
                                auditStatus = articleDetail.getAuditStatus();
                                contributedFlag = articleDetail.isContributed();
                                richEditor.setTitle(originalTitle);
                                if (!TextUtils.isEmpty(originalHtml)) {
                                    // Media URLs are fixed for display only; originalHtml keeps
                                    // the raw server HTML used as the change baseline.
                                    richEditor.setHtml(MediaUrlUtils.fixMediaUrls(originalHtml));
                                    richEditor.refreshHeight();
                                    richEditor.moveCursorToEnd();
                                }
                                firstId = articleDetail.getFirstClassId();
                                secondId = articleDetail.getSecondClassId();
                                articleImg = articleDetail.getArticleImg();
                                // status takes the article's secret flag, the same value as
                                // isSecreted.
                                status = articleDetail.getIsSecreted();
                                intro = articleDetail.getIntro();
                                // The initial publish state only checks that the loaded title and
                                // HTML are non-empty; the listeners installed next apply the finer
                                // rules as the user edits.
                                if (!TextUtils.isEmpty(originalTitle) && (!TextUtils.isEmpty(originalHtml))) {
                                    mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                                    publishEnabled = true;
                                } else {
                                    mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                                    publishEnabled = false;
                                }
                                // Must come after the fields above are set, since its listeners
                                // compare against originalHtml and originalTitle.
                                applyVideoInfo(articleDetail);
                                applyAudioInfo(articleDetail);
                            }
                        }
                    }).execute();
        } else {
            richEditor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
                @Override
                public void onContentChange(String content) {
                    if (!TextUtils.isEmpty(richEditor.getArticleTitle())
                            && !TextUtils.isEmpty(UrlUtils.getTextContent(content))) {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                        publishEnabled = true;
                    } else {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                        publishEnabled = false;
                    }
                    // For a new draft both title and body must match the empty baselines for the
                    // screen to count as unchanged.
                    contentUnchanged = content.equals(originalHtml)
                            && TextUtils.equals(richEditor.getArticleTitle(), originalTitle);
                }
            });
            richEditor.setOnTitleChangeListener(new RichEditor.OnTitleChangeListener() {
                @Override
                public void onTitleChange(String title) {
                    if (!TextUtils.isEmpty(richEditor.getArticleTitle())
                            && !TextUtils.isEmpty(UrlUtils.getTextContent(richEditor.getHtml()))) {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                        publishEnabled = true;
                    } else {
                        mTvRight.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                        publishEnabled = false;
                    }
                    contentUnchanged = title.equals(originalTitle)
                            && TextUtils.equals(richEditor.getHtml(), originalHtml);
                }
            });
        }
    }

    /**
     * Saves a draft under the given id with a loading indicator. On success it shows a toast,
     * marks the content unchanged, and posts RefreshEvent(1) so the article list reloads, then
     * closes. The article list is reopened only when the screen came from editing and the save did
     * not come from the back-key sheet.
     */
    private void saveArticle(String content, String title, String id) {
        CreateArticleEntity createArticleEntity = new CreateArticleEntity();
        createArticleEntity.setTitle(title);
        createArticleEntity.setContent(content);
        createArticleEntity.setId(id);
        OswnRequest request = ApiRequests2.createArticleJ(createArticleEntity);
        request.setShowLoading(true)

                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        ToastUtils.showToastRes(R.string.article_008);
                        contentUnchanged = true;
                        EventBus.getDefault().post(new MyArticleListFragment.RefreshEvent(1));
                        finish();
                        if (!saveOnExit) {
                            if (fromEdit) {
                                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyArticleList");
                            }
                        }
                    }
                });
        request.execute();
    }

    @OnClick({R.id.iv_left_icon, R.id.iv_icon, R.id.tv_right_title})
    void click(View view) {
        // Every title-bar click is ignored while the fragment still has uploads in progress.
        if (!editFragment.hasNoPendingUploads()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left_icon:
                handleBackPressed();
                break;
            // The save icon stores a draft and does not return to the article list unless fromEdit
            // is set.
            case R.id.iv_icon:
                publishMode = false;
                saveOnExit = false;
                submitArticle();
                break;
            // Publish only proceeds when the listeners have marked it enabled; otherwise the tap
            // does nothing.
            case R.id.tv_right_title:
                if (!publishEnabled) {
                    return;
                }
                publishMode = true;
                saveOnExit = false;
                submitArticle();
                break;
            default:
        }
    }

    /**
     * Applies values sent by another screen through EventBus. Only messages with what CODE_ARTICLE_CONFIG_CHANGED are
     * used; any other what is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCacheData(ArticleCacheEvent event) {
        // The values replace firstId, status and articleImg for the next publishArticle call, even
        // when the event carries null or 0.
        if (event.what == RequestCodes.CODE_ARTICLE_CONFIG_CHANGED) {
            firstId = event.getFirstId();
            status = event.getStatus();
            articleImg = event.getOldImg();
        }
    }

    /**
     * Pads the title bar below the status bar, starts keyboard tracking, reads the content and
     * edit flags, and adds the edit fragment. The editor is not usable until the fragment calls
     * onCreateSucceed. The save icon is hidden unless the screen came from editing, and a dialog
     * offers to request storage access if it is missing.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initData() {
        super.initData();
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        observeKeyboardHeight();
        hasContent = getIntent().getBooleanExtra("isHasContent", false);
        fromEdit = getIntent().getBooleanExtra("isFromEdit", false);
        mTvRight.setText(R.string.project_publish);
        editFragment = BaseEditFragment.newInstance2();
        editFragment.setEditorCreateListener(this);
        editFragment.setVideoListener(this);
        // The fragment is added asynchronously by commit, which is why richEditor and inputBar
        // stay null until onCreateSucceed.
        getSupportFragmentManager().beginTransaction().add(R.id.fm_edit, editFragment).commit();
        if (!fromEdit) {
            mTvSave.setVisibility(View.GONE);
        }
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            DialogUtils.buildAlertDialogWithListeners(this, "提示", "允许", "不允许", "是否允许读写设备上的照片及文件用于账号头像、写文章、云协作、活动使用"
                    , (dialog, which) -> requestStoragePermission(dialog, which), (dialog, which) -> dismissDialog(dialog, which)).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents EventBus from throwing on a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Entry point once the fragment's editor exists. It keeps the editor and input bar, hides the
     * video and voice buttons, shows the title field, and only then loads details or installs
     * listeners, since both need richEditor.
     */
    @Override
    public void onCreateSucceed(RichEditor richEditor, EditInputBar inputBar) {
        this.richEditor = richEditor;
        this.inputBar = inputBar;
        inputBar.setVideoGone(true);
        inputBar.setVoiceGone(true);
        inputBar.setSettingClose(true);
        //写文章时自动弹出键盘
        this.richEditor.setNeedShowKeyboard(!hasContent);
        this.richEditor.setTitleShow(true);
        loadArticleDetail();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_write_article;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The editor is destroyed and cleared before EventBus unregisters, so no later event
        // handling here can reach it.
        richEditor.destroy();
        richEditor = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While uploads are pending, the back key is consumed and the screen stays open.
            if (!editFragment.hasNoPendingUploads()) {
                return true;
            }
            // Leaving is decided by handleBackPressed, which finishes or prompts as needed.
            handleBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle calls are forwarded so the editor pauses and resumes together with the
        // activity.
        richEditor.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        richEditor.onResume();
    }

    @Override
    public void onVideoError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Receives the uploaded video URL for an existing article and finishes the save or publish
     * chosen by publishMode, using articleId and the editor's current title and body.
     */
    @Override
    public void onVideoSucceed(String videoUrl) {
        this.videoUrl = videoUrl;
        String content = editFragment.getEditorHtml();
        String title = richEditor.getArticleTitle().trim();
        if (publishMode) {
            publishArticle(content, title, articleId);
        } else {
            saveArticle(content, title, articleId);
        }
    }

    //权限请求
    private void requestStoragePermission(DialogInterface dialog, int which) {
        // Requests both storage permissions with permissionRequestCode after the user accepts the
        // explanation dialog.
        EasyPermissions.requestPermissions(this, "示例应用需要您的存储权限", permissionRequestCode, storagePermissions);
    }

    /**
     * Negative button of the permission dialog; it only closes the dialog and requests nothing.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * EventBus message carrying cover, category and status settings back from another screen;
     * getCacheData uses it only when its what is CODE_ARTICLE_CONFIG_CHANGED.
     */
    public static class ArticleCacheEvent extends Message2 {
        private int status;
        private String firstId;
        private String oldImg;

        /**
         * Parameters are stored by position: oldId becomes status, keyWord becomes firstId, and
         * oldSource becomes oldImg.
         */
        public ArticleCacheEvent(int what, int oldId, String keyWord, String oldSource) {
            super(what);
            this.status = oldId;
            this.firstId = keyWord;
            this.oldImg = oldSource;
        }

        public String getOldImg() {
            return oldImg;
        }

        public int getStatus() {
            return status;
        }

        public String getFirstId() {
            return firstId;
        }
    }
}
