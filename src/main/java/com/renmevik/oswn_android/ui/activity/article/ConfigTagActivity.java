/*
 * Runs the last step before an article is published. initData reads the draft's id, text, title,
 * category, status, image, video, audio and promotion flag from intent extras, draws the matching
 * selection state and loads the category grid through ProfessionListCallback. A title image comes
 * either from the in-app selector, whose result arrives as a ContentEvent, or from a cropped
 * gallery pick that uploadArticleThumb uploads. The confirm button runs submitArticle, which
 * validates the intro and category, builds a CreateArticleEntity and, on a positive result, opens
 * the article detail screen and finishes most other activities. The activity registers itself on
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioRequestBean;
import com.renmevik.oswn_android.bean.request.CreateArticleEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.SearchActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectEventThumbNewActivity;
import com.renmevik.oswn_android.ui.activity.me.MyManagementActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.EditTextWithScrollView;
import com.renmevik.oswn_android.ui.widget.MyGridLayout;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.popupwindow.SpreadHintPopup;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.PopupPositionUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the last step before publishing an article: picks category, title image, intro text,
 * public/private state and the promotion toggle, then submits. Every user change to status,
 * category or image is posted as ArticleCacheEvent CODE_ARTICLE_CONFIG_CHANGED so the editor screen keeps the same
 * values.
 */
public class ConfigTagActivity extends BaseTitleActivity {
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.iv_article_thumb)
    ImageView mArticleThumb;
    @BindView(R.id.gv_article_category)
    MyGridLayout myGridLayout;
    @BindView(R.id.et_introduction)
    EditTextWithScrollView etIntroduction;
    @BindView(R.id.rl_article_private)
    RelativeLayout mRlPrivate;
    @BindView(R.id.rl_article_public)
    RelativeLayout mRlPublic;
    @BindView(R.id.iv_article_private)
    ImageView mIvPrivate;
    @BindView(R.id.iv_article_public)
    ImageView mIvPublic;
    @BindView(R.id.tv_article_private)
    TextView mTvPrivate;
    @BindView(R.id.tv_article_public)
    TextView mTvPublic;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.iv_delete_article_thumb)
    ImageView mIvDelete;
    @BindView(R.id.rl_image_bg)
    RelativeLayout rlImageBg;
    @BindView(R.id.ll_nature)
    LinearLayout llNature;
    /**
     * Promotion switch; the listener set in initData copies its state into spreadOpen.
     */
    @BindView(R.id.tb_spread_open)
    ToggleButton tbSpreadOpen;
    @BindView(R.id.view_spread1)
    View viewSpread1;
    @BindView(R.id.view_spread2)
    View viewSpread2;
    /**
     * Row holding the promotion switch; it is shown only while the article is public, together
     * with the two divider views.
     */
    @BindView(R.id.rl_spread)
    RelativeLayout rlSpread;
    @BindView(R.id.img_spread_hint)
    ImageView imgSpreadHint;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    /**
     * Draft id from the "uuid" extra; it is sent as the entity id and passed on to the detail
     * screen.
     */
    private String articleId;
    private String content;
    private String title;
    /**
     * Package-private, like the other fields without a modifier, so other classes in this package
     * can reach it; submitArticle refuses to run while it is empty.
     */
    String firstClassId;
    /**
     * 1 means private and 2 means public, as set by the two option clicks; initData may force
     * either value from isSecreted and auditStatus.
     */
    int articleStatus;
    /**
     * Server URL of the title image, or empty after deletion; it is sent with every config-change
     * event and on submit.
     */
    String articleImgUrl;
    /**
     * When true, the privacy options are locked and videoUrl is parsed into the submitted entity.
     */
    boolean isContributed;
    private String videoUrl;
    /**
     * Raw "isSecreted" extra (default 2); it is only read in initData to choose the starting
     * privacy layout, while articleStatus is what gets submitted.
     */
    private int isSecreted;
    private String originalContent;
    /**
     * From the "contributed" extra; it hides the category and nature sections and forces private
     * when isSecreted is 1.
     */
    private boolean contributedMode;
    /**
     * Single dialog reused by showWaitDialog for the upload progress; it is created lazily on
     * first use.
     */
    private ProgressDialog waitDialog;

    private SpreadHintPopup hintPopup;
    /**
     * Raw "applyPromotion" extra; 0 or 1 sets the switch, and any other value keeps the default of
     * spreadOpen.
     */
    private int applyPromotionExtra;
    /**
     * Sent as applyPromotion 1 or 0 on submit.
     */
    private boolean spreadOpen = true;
    private int auditStatus;
    /**
     * Optional audio attachment from the intent; its URL, duration and size are copied into the
     * entity only when it is present.
     */
    private AudioRequestBean audioRequest;


    /**
     * Starts the category request; ProfessionListCallback fills myGridLayout when the response
     * arrives.
     */
    private void loadProfessionTypes() {
        HttpRequest request = ApiRequests2.getFirstCategories();
        request.setListener(new ProfessionListCallback(this));
        request.execute();
    }

    /**
     * Shows the image passed in as "oldImg", if any; with no URL the placeholder layout stays as
     * it is.
     */
    private void showArticleThumb() {
        if (!TextUtils.isEmpty(articleImgUrl)) {
            Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(this.articleImgUrl)).into(mArticleThumb);
            mIvDelete.setVisibility(View.VISIBLE);
            rlImageBg.setBackgroundResource(R.drawable.bg_transparency);
        }
    }

    /**
     * Item 0 opens the in-app image selector, whose choice comes back through eventBus as
     * CODE_THUMB_IMAGE_SELECTED; item 1 starts the cropped gallery pick.
     */
    private void showThumbPicker() {
        new ActionSheet()
                .addItem("标题图")
                .addItem(R.string.me_189)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int position, @Nullable Object target) {
                        if (position == 0) {
                            Intent intent = new Intent(ConfigTagActivity.this, SelectEventThumbNewActivity.class);
                            intent.putExtra("is_group", false);
                            startActivity(intent);
                        } else if (position == 1) {
                            pickThumbImage();
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();


    }

    /**
     * Runs only after a successful create. It posts a list refresh and opens the detail screen by
     * route name with the id, current user, status and video flag. It then walks the router's
     * activity list: main, search, event detail and document selection screens are kept, the
     * management screen is kept but told to refresh again, and every other listed activity is
     * finished.
     */
    private void jumpToArticleDetail() {

        EventBus.getDefault().post(new MyArticleListFragment.RefreshEvent(1));

        Intent intent = new Intent();
        intent.putExtra("intent_key_article_id", articleId);
        intent.putExtra("intent_key_user_id", SessionManager.getInstance().getUserId());
        intent.putExtra("status", articleStatus);
        intent.putExtra("isVideoOpen", "N");
        ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleDetail", intent);

        for (Activity activity : ActivityRouter.getInstance().getActivities()) {
            if (activity instanceof MainActivity
                    || activity instanceof SearchActivity
                    || activity instanceof EventDetailActivity
                    || activity instanceof SelectDocumentsActivity) {
                // nothing do here..
            } else if (activity instanceof MyManagementActivity) {
                EventBus.getDefault().post(new MyArticleListFragment.RefreshEvent(1));
            } else {
                activity.finish();
            }
        }

    }

    /**
     * Uploads the cropped file together with the current articleImgUrl; the wait dialog spans the
     * request and is dismissed on finish or failure.
     */
    private void uploadArticleThumb(final File file) {
        HttpRequest request = ApiRequests2.uploadArticleImageByUrl(articleImgUrl, file);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object source) {
                // The cropped copy is only needed for the upload, so it is removed once the server
                // has accepted it.
                if (file.exists()) {
                    file.delete();
                }
                JSONObject jsonObject = (JSONObject) source;
                JSONObject objects = jsonObject.optJSONObject("datas");
                // The response carries the new image address under datas.imgUrl; it replaces
                // articleImgUrl and is synced to the editor.
                String imgUrl = objects.optString("imgUrl");
                Glide.with(ConfigTagActivity.this).load(MediaUrlUtils.normalizeImageUrl(imgUrl)).into(mArticleThumb);
                mIvDelete.setVisibility(View.VISIBLE);
                rlImageBg.setBackgroundResource(R.drawable.bg_transparency);
                articleImgUrl = imgUrl;
                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, articleStatus, firstClassId, articleImgUrl));
            }

            @Override
            public void onStart(HttpRequest httpRequest) {
                showWaitDialog(getString(R.string.tip_proj_009));
                super.onStart(httpRequest);
            }

            @Override
            public void onFinish(HttpRequest httpRequest) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                super.onFinish(httpRequest);
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object exceptionMessage) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                super.onFailure(httpRequest, e, exceptionMessage);
            }

        });
        request.execute();
    }

    /**
     * Validates the input, builds the create request and handles its result; nothing is sent if
     * the intro or category check fails.
     */
    private void submitArticle() {

        String intro = etIntroduction.getText().toString().trim();
        // The intro is trimmed first, so "  a " counts as one character and is rejected.
        if (TextUtils.isEmpty(intro) || intro.length() < 2) {
            com.renmevik.oswn_android.ui.widget.ToastUtils.showToast("请输入最少两个字");
            return;
        }
        if (TextUtils.isEmpty(firstClassId)) {
            com.renmevik.oswn_android.ui.widget.ToastUtils.showToastRes(R.string.article_037);
            return;
        }

        CreateArticleEntity entity = new CreateArticleEntity();
        entity.setContent(content);
        entity.setId(articleId);
        entity.setIsSecreted(articleStatus);
        entity.setTitle(title);
        entity.setArticleImg(articleImgUrl);
        entity.setFirstClassId(firstClassId);
        entity.setIntro(intro);
        if (spreadOpen) {
            entity.setApplyPromotion(1);
        } else {
            entity.setApplyPromotion(0);
        }
        // videoUrl carries its metadata as query text. Example:
        // "v.mp4?kw_width=640&kw_height=360&kw_duration=12" splits into "v.mp4?", "640", "360" and
        // "12", so the entity gets URL "v.mp4", width 640, height 360 and duration 12. With
        // "&kw_img=" present, the text after it becomes the video image.
        if (isContributed&&!TextUtils.isEmpty(videoUrl)) {
            if(videoUrl.contains("&kw_img=")){
                //带首帧图
                String[] split1 = videoUrl.split("kw_width=");
                String splitWidth = split1[0];
                String[] split2 = split1[1].split("&kw_height=");
                String splitHeight = split2[0];
                String[] split3 = split2[1].split("&kw_duration=");
                String splitDuration = split3[0];
                String[] split4 = split3[1].split("&kw_img=");
                String childDuration = split4[0];
                String splitImg = split4[1];
                // Every question mark in the part before kw_width= is dropped, not just the
                // separator.
                entity.setVideoUrl(splitWidth.replace("?", ""));
                entity.setVideoWidth(Integer.valueOf(splitHeight));
                entity.setVideoHeight(Integer.valueOf(splitDuration));
                entity.setVideoDuration(Integer.valueOf(childDuration));
                entity.setVideoImg(splitImg);
            }else{
                String[] split1 = videoUrl.split("kw_width=");
                String splitWidth = split1[0];
                String[] split2 = split1[1].split("&kw_height=");
                String splitHeight = split2[0];
                String[] split3 = split2[1].split("&kw_duration=");
                String splitDuration = split3[0];
                String childDuration = split3[1];
                entity.setVideoUrl(splitWidth.replace("?", ""));
                entity.setVideoWidth(Integer.valueOf(splitHeight));
                entity.setVideoHeight(Integer.valueOf(splitDuration));
                entity.setVideoDuration(Integer.valueOf(childDuration));
            }
        }

        if(audioRequest != null) {
            entity.setAudioUrl(audioRequest.getAudioUrl())
                    .setAudioDuration(audioRequest.getAudioDuration())
                    .setAudioSize(audioRequest.getAudioSize());
        }

        // The request shows its own loading indicator; only onSuccess is overridden here.
        OswnRequest request = ApiRequests2.createArticleV3(entity);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object source) {

                JSONObject jsonObject1 = (JSONObject) source;
                JSONObject jsonObject;
                try {
                    jsonObject = jsonObject1.getJSONObject("datas");
                    // Both flags are read with getBoolean, so a response missing either one ends
                    // in the catch block with no toast and no navigation.
                    boolean needAudit = jsonObject.getBoolean("needAudit");
                    boolean result = jsonObject.getBoolean("result");
                    if (result) {
                        ToastUtils.showToastRes(R.string.article_013);
                        // When the server reports that the article needs review, navigation waits
                        // until the user confirms the hint dialog.
                        if(needAudit) {
                            DialogUtils.buildConfirmDialog(ConfigTagActivity.this,
                                            getString(R.string.article_push_audit_hint),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    jumpToArticleDetail();
                                                }
                                            })
                                    .show();
                        } else {
                            jumpToArticleDetail();
                        }
                    } else {
                        // A false result keeps the user on this screen with all settings
                        // unchanged.
                        ToastUtils.showToastRes(R.string.article_013_1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        request.execute();
    }

    /**
     * Crops to a box as wide as the screen minus 32dp, with a height of 0.76 times that width. For
     * example, a 1080px screen at density 3 gives 1080 - 96 = 984 wide by (int)(984 * 0.76) = 747
     * high.
     */
    private void pickThumbImage() {

        // 裁剪高度为宽度的0.76倍
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Formatting 0.76 with pattern "0.00" under Locale.US gives "0.76", whose decimal point
        // parses back as a float whatever the device locale.
        float ratio = Float.valueOf(df.format(Double.valueOf(76) / 100));

        // 获取屏幕宽度
        int screenWidth = (int) (ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(getResources(), 32));
        int screenHeight = (int) (screenWidth * ratio);
        ImagePicker imagePicker = new ImagePicker.ImagePickerBuilder()
            .setMaxCount(1)
            .setShowCamera(false)
            .setCropSize(screenWidth, screenHeight)
            .setCallback(new ImagePicker.ImagePickerCallback() {
                @Override
                public void onResult(String[] paths) {

                    // The picker allows one image, so only the first path is used.
                    String path =paths[0];
                    File file = new File(path);
                    if (!file.exists()) {
                        ToastUtils.showToastRes(R.string.error_tip_031);
                        return;
                    }

                    // Converts bytes to megabytes; for example, 25,165,824 bytes is 24 and is
                    // rejected by the 20 limit below.
                    float size = file.length() / 1024f / 1024f;
                    if (size > 20) {
                        ToastUtils.showToastRes(R.string.error_tip_032);
                        return;
                    }

                    uploadArticleThumb(new File(path));

                }
            })
            .build();

        SelectImageActivity.show(imagePicker);
    }

    /**
     * For contributed articles, both privacy options are greyed and made unclickable so the status
     * set in initData cannot change; the category load runs in all cases.
     */
    private void initPrivacyState() {

        if (isContributed) {

            mRlPrivate.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_normal));
            mRlPublic.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_normal));

            mRlPrivate.setClickable(false);
            mRlPublic.setClickable(false);

            mTvPrivate.setTextColor(getResources().getColor(R.color.text_color_999));
            mTvPublic.setTextColor(getResources().getColor(R.color.text_color_999));

        }

        loadProfessionTypes();
    }

    /**
     * Redraws only the two option highlights from articleStatus: 2 highlights public and any other
     * value highlights private. The promotion row's visibility is not touched here.
     */
    private void refreshPublicPrivateState() {
        if (articleStatus == 2) {
            mRlPublic.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_selected));
            mIvPublic.setVisibility(View.VISIBLE);
            mRlPrivate.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_normal));
            mIvPrivate.setVisibility(View.GONE);
        } else {
            mRlPrivate.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_selected));
            mIvPrivate.setVisibility(View.VISIBLE);
            mRlPublic.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_normal));
            mIvPublic.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_confirm, R.id.iv_config_close, R.id.iv_article_thumb, R.id.iv_delete_article_thumb, R.id.rl_article_public
            , R.id.rl_article_private, R.id.img_spread_hint})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm://发布
                submitArticle();
                break;
            case R.id.img_spread_hint:

                hintPopup.setHintText("自动授权星桥其他用户和第三方小程序引用该内容（须经星桥官方审核）\n说明：\n" +
                        "①该引用指向源地址相同内容（不同于内容复制）。\n" +
                        "②点击引用将直接打开内容，不会跳转(不同于超链接)。\n" +
                        "③源内容被删除，则引用打不开。\n" +
                        "④源内容被修改，该授权引用须重新提交平台审核。但已使用引用，只要源内容为公开，均仍有效。");

                View rootView = hintPopup.getRootView();

                int[] location = PopupPositionUtils.calculatePopupLocation(
                        imgSpreadHint, rootView);
                location[0] -= 20;

                // Dims the window to 40% alpha while the hint popup is shown centred over the
                // screen.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.4f;
                getWindow().setAttributes(lp);

                hintPopup.setDismissable(true);
                hintPopup.showAtLocation(imgSpreadHint, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_config_close://返回箭头
                finish();
                break;
            case R.id.iv_article_thumb://文章标题图

                showThumbPicker();

                break;
            case R.id.iv_delete_article_thumb://文章删除标题图

                // Deleting only clears the local reference and restores the placeholder; the empty
                // URL is what the editor and the submit receive.
                mIvDelete.setVisibility(View.GONE);

                mArticleThumb.setImageResource(R.mipmap.article_upload_pic_thumb);
                rlImageBg.setBackgroundResource(R.mipmap.article_upload_pic_thumb_bg);

                articleImgUrl = "";

                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, articleStatus, firstClassId, articleImgUrl));

                break;
            case R.id.rl_article_private://私密
                mRlPrivate.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_selected));
                mIvPrivate.setVisibility(View.VISIBLE);
                // Private articles show no promotion option, so the promotion row and its dividers
                // are hidden.
                viewSpread1.setVisibility(View.GONE);
                viewSpread2.setVisibility(View.GONE);
                rlSpread.setVisibility(View.GONE);
                mRlPublic.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_normal));
                mIvPublic.setVisibility(View.GONE);

                articleStatus = 1;
                // Each privacy choice is pushed to the editor at once, not only on submit.
                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, articleStatus, firstClassId, articleImgUrl));

                break;
            case R.id.rl_article_public://公开
                mRlPublic.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_selected));
                mIvPublic.setVisibility(View.VISIBLE);
                // Choosing public shows the promotion row again, and spreadOpen keeps whatever
                // value it had.
                viewSpread1.setVisibility(View.VISIBLE);
                viewSpread2.setVisibility(View.VISIBLE);
                rlSpread.setVisibility(View.VISIBLE);
                mRlPrivate.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_normal));
                mIvPrivate.setVisibility(View.GONE);

                articleStatus = 2;
                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, articleStatus, firstClassId, articleImgUrl));

                break;
        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly; events with any other code
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RequestCodes.ContentEvent event) {
        switch (event.what) {
            // CODE_THUMB_IMAGE_SELECTED carries an image URL picked from SelectEventThumbNewActivity. It is applied
            // the same way as an uploaded thumbnail.
            case RequestCodes.CODE_THUMB_IMAGE_SELECTED:
                Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(event.getContent())).into(mArticleThumb);
                mIvDelete.setVisibility(View.VISIBLE);
                rlImageBg.setBackgroundResource(R.drawable.bg_transparency);

                // The URL is stored as received; only the displayed copy goes through
                // normalizeImageUrl.
                articleImgUrl = event.getContent();
                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, articleStatus, firstClassId, articleImgUrl));
        }

    }

    /**
     * Reads the extras, sets up the views and starts the category load; several steps below depend
     * on running in this order.
     */
    @Override
    protected void initData() {

        hideTitleBar();

        articleId = getIntent().getStringExtra("uuid");
        content = getIntent().getStringExtra("content");
        originalContent = getIntent().getStringExtra("originalContent");
        title = getIntent().getStringExtra("title");
        firstClassId = getIntent().getStringExtra("firstId");

        // When the extras are absent, the defaults are status 2 (public), applyPromotion 1,
        // isSecreted 2 and auditStatus 1.
        articleStatus = getIntent().getIntExtra("status", 2);
        articleImgUrl = getIntent().getStringExtra("oldImg");

        isContributed = getIntent().getBooleanExtra("isContributed", false);
        videoUrl = getIntent().getStringExtra("videoUrl");
        applyPromotionExtra = getIntent().getIntExtra("applyPromotion", 1);
        audioRequest = getIntent().getParcelableExtra("audio_request_data");

        isSecreted = getIntent().getIntExtra("isSecreted", 2);
        auditStatus = getIntent().getIntExtra("auditStatus", 1);

        contributedMode = getIntent().getBooleanExtra("contributed", false);

        if (contributedMode) {
            llClassify.setVisibility(View.GONE);
            llNature.setVisibility(View.GONE);
        } else {
            llClassify.setVisibility(View.VISIBLE);
            llNature.setVisibility(View.VISIBLE);
        }

        // Only the look changes here; submitArticle still checks the category itself.
        if (TextUtils.isEmpty(firstClassId)) {
            mBtConfirm.setBackground(getResources().getDrawable(R.drawable.unclick_bt_r20));
        }

        // Added before the intro is prefilled, so the setText below also triggers it and the
        // counter starts out correct, for example "150/150" for a truncated intro. The count uses
        // the untrimmed length.
        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();

                tvTextCount.setText(length+"/150");

            }
        });

        if (!TextUtils.isEmpty(originalContent)) {
            // The intro is capped at 150 characters: a 200-character original keeps its first 150,
            // and the cursor goes to the end.
            if(originalContent.length() > 150){
                originalContent = originalContent.substring(0, 150);
            }
            etIntroduction.setText(originalContent);
            etIntroduction.setSelection(originalContent.length());
        }

        hintPopup = new SpreadHintPopup(this);

        // isSecreted 1 with an audit status other than 1, or in contributed mode, forces private
        // and hides promotion. isSecreted 1 with audit status 1 forces public and syncs that to
        // the editor. isSecreted 2 only shows the promotion row and keeps the status extra, and
        // other values change nothing.
        if (isSecreted == 1) {
            if(auditStatus != 1 || contributedMode) {
                mRlPublic.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_normal));
                mIvPublic.setVisibility(View.GONE);
                mRlPrivate.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_selected));
                mIvPrivate.setVisibility(View.VISIBLE);
                articleStatus = 1;
                rlSpread.setVisibility(View.GONE);
                viewSpread1.setVisibility(View.GONE);
                viewSpread2.setVisibility(View.GONE);
            } else {
                mRlPublic.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_selected));
                mIvPublic.setVisibility(View.VISIBLE);
                viewSpread1.setVisibility(View.VISIBLE);
                viewSpread2.setVisibility(View.VISIBLE);
                rlSpread.setVisibility(View.VISIBLE);
                mRlPrivate.setBackground(getResources().getDrawable(R.drawable.shape_config_tag_normal));
                mIvPrivate.setVisibility(View.GONE);

                articleStatus = 2;
                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, articleStatus, firstClassId, articleImgUrl));
            }
        } else if (isSecreted == 2) {
            rlSpread.setVisibility(View.VISIBLE);
            viewSpread1.setVisibility(View.VISIBLE);
            viewSpread2.setVisibility(View.VISIBLE);
        }

        if (applyPromotionExtra == 0) {
            tbSpreadOpen.setUnchecked();
            spreadOpen = false;
        } else if (applyPromotionExtra == 1) {
            tbSpreadOpen.setChecked();
            spreadOpen = true;
        }

        tbSpreadOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking only flips the switch; the change listener below is what updates
                // spreadOpen.
                tbSpreadOpen.toggle();
            }
        });
        tbSpreadOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean state) {
                spreadOpen = state;
            }
        });

        // Runs after the isSecreted block so the highlights match the final articleStatus, which
        // may differ from the status extra.
        refreshPublicPrivateState();

        showArticleThumb();

        // Runs after the highlights are drawn, so the contributed lock greys both options over
        // them.
        initPrivacyState();

        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_config_tag;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reuses one dialog for every call; later calls only replace its message.
     */
    public ProgressDialog showWaitDialog(String msg) {
        if (waitDialog == null) {
            waitDialog = DialogUtils.createProgressDialog(this, msg);
        }
        waitDialog.setMessage(msg);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }

    /**
     * All three return 0, and initData hides the title bar.
     */
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

}
