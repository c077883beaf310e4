/*
 * Collects the summary text, an optional title image and a promotion switch for an article, then
 * sends the article to an event. initData copies the intent extras into fields, starts loading the
 * event's vote groups in the background, fills in the summary and sets which promotion rows are
 * shown. The title image changes in three ways: an EventBus event from the gallery screen, a local
 * pick that is uploaded, or deletion. Each change posts an ArticleCacheEvent carrying status,
 * firstId and articleImg. On confirm, the summary, image and selected options are written into
 * requestBean, and checkAndSubmit decides between a direct project submission, a group selection
 * form and a direct contribution.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioRequestBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.EventContributeRequestBean;
import com.renmevik.oswn_android.bean.request.EventSubmitVideoDocEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocsResultEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.event.EventHasSubmitDocListActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocGroupActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectEventThumbNewActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectPacketPrepositionActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.widget.EditTextWithScrollView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.popupwindow.SpreadHintPopup;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.PopupPositionUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 设置简介
 */
public class SetArticleIntroActivity extends BaseTitleActivity {

    /**
     * Header container; initData pads its top by the status bar height because the normal title
     * bar is hidden.
     */
    @BindView(R.id.rl_top_title)
    RelativeLayout rlTopTitle;

    /**
     * Shows the live character count as "n/150", updated by the text watcher set up in initData.
     */
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    @BindView(R.id.et_introduction)
    EditTextWithScrollView etIntroduction;

    @BindView(R.id.rl_image_bg)
    RelativeLayout rlImageBg;

    @BindView(R.id.iv_article_thumb)
    ImageView mArticleThumb;

    @BindView(R.id.iv_delete_article_thumb)
    ImageView mIvDelete;

    /**
     * Promotion row. Its visibility and the two divider views below are set first from nature and
     * then again from isSecreted.
     */
    @BindView(R.id.rl_spread)
    RelativeLayout rlSpread;

    @BindView(R.id.tb_spread_open)
    ToggleButton tbSpreadOpen;

    @BindView(R.id.bt_confirm)
    Button mBtConfirm;

    @BindView(R.id.img_spread_hint)
    ImageView imgSpreadHint;

    @BindView(R.id.view_spread1)
    View viewSpread1;

    @BindView(R.id.view_spread2)
    View viewSpread2;

    /**
     * Request object from the "requestBean" extra. submitIntro and applyOptions change it in place
     * before it is sent.
     */
    private EventContributeRequestBean requestBean;
    /**
     * Raw title image value as stored or returned by the server. Display always goes through
     * MediaUrlUtils.normalizeImageUrl, but this field keeps the raw value. It is an empty string
     * after deletion.
     */
    private String articleImg;
    private EventSubmitVideoDocEntity submitVideoDoc;
    private String eventId;
    private String firstCustomType;
    private String secondCustomType;
    private String threeCode;
    private String threeName;
    private boolean isContribution;
    private String content;
    private String title;
    private String intro;
    private String firstId;
    private String originalContent;
    /**
     * Status sent with every ArticleCacheEvent. It defaults to 2 from the intent and may be forced
     * to 1 or 2 by the isSecreted check in initData.
     */
    private int status;
    private String videoUrl;
    private boolean isContributed;
    private boolean spreadOpen = true;
    private SpreadHintPopup spreadHintPopup;
    private int applyPromotion;
    private AudioRequestBean audioRequest;
    private int isSecreted;
    private int auditStatus;
    private boolean contributed;
    private String sourceType;
    private EventContributeRequestBean contributeRequest;
    private long signUpCash;
    private String uuid;
    private BaseResponseEntity<EventVoteDocsResultEntity> voteDocsResult;
    private int nature;
    /**
     * Static handle to the latest created instance, set in initData.
     */
    public static SetArticleIntroActivity instance;
    private boolean isEventSubmitCost;
    private String eventClassId;
    private String isVideoOpen;
    private boolean defaultFlag = true;
    private int pendingCount = 1;
    /**
     * Vote groups filled in asynchronously by loadVoteGroups. It is null until a non-empty
     * response arrives.
     */
    private List<EventVoteGroupInfoEntity> groupInfos;
    /**
     * Option key/value pairs from the intent. applyOptions copies the recognised keys into
     * requestBean, and the map is passed on unchanged to the group selection screen.
     */
    private HashMap<String, String> selectOptions;
    String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * One progress dialog that showWaitDialog creates lazily and reuses for every upload.
     */
    private ProgressDialog waitDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_article_intro;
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
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Pan mode keeps the focused summary field visible above the keyboard by shifting the
        // window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first. It happens before super.onCreate so the subscriber is active while the base class
        // sets up the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // thumbnail events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it touches views. It mirrors the local upload path: it shows
     * the image, shows the delete icon, swaps the background to transparent and stores the raw
     * path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RequestCodes.ContentEvent contentEvent) {
        // Only event code CODE_THUMB_IMAGE_SELECTED carries a thumbnail path. Other ContentEvent codes are ignored
        // here.
        if (contentEvent.what == RequestCodes.CODE_THUMB_IMAGE_SELECTED) {
            Glide.with(SetArticleIntroActivity.this).load(MediaUrlUtils.normalizeImageUrl(contentEvent.getContent())).into(mArticleThumb);
            mIvDelete.setVisibility(View.VISIBLE);
            rlImageBg.setBackgroundResource(R.drawable.bg_transparency);
            articleImg = contentEvent.getContent();
            // Broadcasts the new image together with the current status and firstId as an article
            // configuration change, so listeners elsewhere can update their cached copy.
            EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, status, firstId, articleImg));
        }
    }

    @Override
    protected void initData() {
        hideTitleBar();
        // Publishes this instance through the static field before any other setup runs.
        instance = this;
        rlTopTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        isContribution = getIntent().getBooleanExtra("isContribution", false);
        uuid = getIntent().getStringExtra("uuid");
        content = getIntent().getStringExtra("content");
        originalContent = getIntent().getStringExtra("originalContent");
        title = getIntent().getStringExtra("title");
        firstId = getIntent().getStringExtra("firstId");
        // Missing extras fall back to defaults: status 2, applyPromotion 1, isSecreted 2,
        // auditStatus 1 and nature 1. With these defaults the promotion row is shown and the
        // switch starts on.
        status = getIntent().getIntExtra("status", 2);
        articleImg = getIntent().getStringExtra("oldImg");
        isContributed = getIntent().getBooleanExtra("isContributed", false);
        videoUrl = getIntent().getStringExtra("videoUrl");
        applyPromotion = getIntent().getIntExtra("applyPromotion", 1);
        audioRequest = getIntent().getParcelableExtra("audio_request_data");
        isSecreted = getIntent().getIntExtra("isSecreted", 2);
        auditStatus = getIntent().getIntExtra("auditStatus", 1);
        contributed = getIntent().getBooleanExtra("contributed", false);
        sourceType = getIntent().getStringExtra("sourceType");
        eventId = getIntent().getStringExtra("mEventId");
        requestBean = getIntent().getParcelableExtra("requestBean");
        intro = getIntent().getStringExtra("intro");
        // This read runs after the "oldImg" read, so whenever the "mArticleImg" extra is absent
        // articleImg becomes null. loadArticleThumb then shows nothing.
        articleImg = getIntent().getStringExtra("mArticleImg");
        firstCustomType = getIntent().getStringExtra("customType1");
        secondCustomType = getIntent().getStringExtra("customType2");
        threeCode = getIntent().getStringExtra("mThreeCode");
        threeName = getIntent().getStringExtra("mThreeName");
        isEventSubmitCost = getIntent().getBooleanExtra("key_is_event_submit_cost", false);
        signUpCash = getIntent().getLongExtra("signUpCash", 0L);
        eventClassId = getIntent().getStringExtra("eventClassId");
        isVideoOpen = getIntent().getStringExtra("isVideoOpen");
        nature = getIntent().getIntExtra("nature", 1);
        // Unchecked cast of a Serializable extra. The map is null when the extra is missing, and
        // applyOptions then does nothing.
        selectOptions = (HashMap<String, String>) getIntent().getSerializableExtra("selectOptions");

        // Only nature 1 shows the promotion row. The isSecreted block below can override this for
        // values 1 and 2.
        if (nature == 1) {
            viewSpread1.setVisibility(View.VISIBLE);
            viewSpread2.setVisibility(View.VISIBLE);
            rlSpread.setVisibility(View.VISIBLE);
        } else {
            viewSpread1.setVisibility(View.GONE);
            viewSpread2.setVisibility(View.GONE);
            rlSpread.setVisibility(View.GONE);

        }
        // Started early so the group list has time to arrive before the user presses confirm.
        loadVoteGroups();

        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher only displays the count. For example, 42 characters show "42/150".
                int length = s.toString().length();
                tvTextCount.setText(length + "/150");
            }
        });
        // Prefill priority: an existing intro is used first. Otherwise originalContent is cut to
        // its first 150 characters, so a 200-character text keeps characters 0 to 149. setText
        // also fires the watcher, so the counter is correct right away.
        if (!TextUtils.isEmpty(intro)) {
            etIntroduction.setText(intro);
            etIntroduction.setSelection(intro.length());
        } else if (!TextUtils.isEmpty(originalContent)) {
            if (originalContent.length() > 150) {
                originalContent = originalContent.substring(0, 150);
            }
            etIntroduction.setText(originalContent);
            etIntroduction.setSelection(originalContent.length());
        }
        spreadHintPopup = new SpreadHintPopup(SetArticleIntroActivity.this);
        // isSecreted 1 with auditStatus 1 and not yet contributed shows the promotion row, forces
        // status 2 and broadcasts that change. Any other isSecreted 1 case forces status 1 and
        // hides the row. isSecreted 2 shows the row. All other values keep the visibility chosen
        // from nature.
        if (isSecreted == 1) {
            if (auditStatus == 1 && !contributed) {
                viewSpread1.setVisibility(View.VISIBLE);
                viewSpread2.setVisibility(View.VISIBLE);
                rlSpread.setVisibility(View.VISIBLE);
                status = 2;
                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, status, firstId, articleImg));
            } else {
                status = 1;
                rlSpread.setVisibility(View.GONE);
                viewSpread1.setVisibility(View.GONE);
                viewSpread2.setVisibility(View.GONE);
            }
        } else if (isSecreted == 2) {
            rlSpread.setVisibility(View.VISIBLE);
            viewSpread1.setVisibility(View.VISIBLE);
            viewSpread2.setVisibility(View.VISIBLE);
        }
        // applyPromotion 0 turns the switch off and 1 turns it on. Any other value leaves the
        // switch as laid out and spreadOpen at its default of true.
        if (applyPromotion == 0) {
            tbSpreadOpen.setUnchecked();
            spreadOpen = false;
        } else if (applyPromotion == 1) {
            tbSpreadOpen.setChecked();
            spreadOpen = true;
        }
        // A tap only flips the switch. The change listener below keeps spreadOpen in step with the
        // switch state.
        tbSpreadOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbSpreadOpen.toggle();
            }
        });
        tbSpreadOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                spreadOpen = on;
            }
        });
        // Runs after the intent extras are read, because it depends on the final articleImg value.
        loadArticleThumb();
        super.initData();
    }

    /**
     * 加载标题图
     */
    private void loadArticleThumb() {
        // With no image value the placeholder from the layout stays and the delete icon stays
        // hidden.
        if (!TextUtils.isEmpty(articleImg)) {
            Glide.with(SetArticleIntroActivity.this).load(MediaUrlUtils.normalizeImageUrl(articleImg)).into(mArticleThumb);
            mIvDelete.setVisibility(View.VISIBLE);
            rlImageBg.setBackgroundResource(R.drawable.bg_transparency);
        }
    }

    /**
     * 加载分组信息
     */
    private void loadVoteGroups() {
        // Fire-and-forget: groupInfos stays null until a non-empty response arrives, and is handed
        // to the group form by checkAndSubmit.
        ApiRequests2.getEventVoteGroups(eventId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        // Parses the raw response as a list envelope of group entries. A null
                        // envelope, a null list or an empty list leaves groupInfos unchanged.
                        BaseResponseListEntity<EventVoteGroupInfoEntity> entity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>>() {
                        }.getType());
                        if (entity != null && entity.getDatas() != null && entity.getDatas().size() > 0) {
                            groupInfos = entity.getDatas();
                        }
                    }
                })
                .execute();
    }

    /**
     * One handler for close, confirm, thumbnail delete, promotion hint and thumbnail tap.
     */
    @OnClick({R.id.iv_config_close, R.id.bt_confirm, R.id.iv_delete_article_thumb, R.id.img_spread_hint, R.id.iv_article_thumb})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_config_close:
                finish();
                break;
            case R.id.bt_confirm:
                submitIntro();
                break;
            case R.id.iv_delete_article_thumb:
                // Restores the placeholder look and clears articleImg to an empty string, so
                // submitIntro will not write an image into requestBean. The cleared value is also
                // broadcast.
                mIvDelete.setVisibility(View.GONE);
                mArticleThumb.setImageResource(R.mipmap.article_upload_pic_thumb);
                rlImageBg.setBackgroundResource(R.mipmap.article_upload_pic_thumb_bg);
                articleImg = "";
                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, status, firstId, articleImg));
                break;
            case R.id.img_spread_hint:
                spreadHintPopup.setHintText("自动授权云笺其他用户和第三方小程序引用该内容（须经云笺官方审核）\n" +
                        "说明：\n" +
                        "①该引用指向源地址相同内容（不同于内容复制）。\n" +
                        "②点击引用将直接打开内容，不会跳转(不同于超链接)。\n" +
                        "③源内容被删除，则引用打不开。\n" +
                        "④源内容被修改，该授权引用须重新提交平台审核。但已使用引用，只要源内容为公开，均仍有效。");
                View contentView = spreadHintPopup.getRootView();
                // Computes a position next to the hint icon and moves its x value 20 px left. The
                // popup itself is then shown centred in the window.
                int[] positions = PopupPositionUtils.calculatePopupLocation(imgSpreadHint, contentView);
                positions[0] = positions[0] - 20;
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                // Dims the whole window to 40% opacity behind the popup before showing it.
                wl.alpha = 0.4f;
                getWindow().setAttributes(wl);
                spreadHintPopup.setDismissable(true);
                spreadHintPopup.showAtLocation(imgSpreadHint, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_article_thumb:
                showThumbMenu();
                break;
        }
    }

    private void submitIntro() {
        // Whitespace is trimmed first, so a summary made only of spaces counts as empty and is
        // rejected with a toast.
        String value = etIntroduction.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showToast("简介不能为空");
        } else {
            requestBean.getArticle().setIntro(value);
            // An empty image value leaves whatever image requestBean already held.
            if (!TextUtils.isEmpty(articleImg)) {
                requestBean.getArticle().setArticleImg(articleImg);
            }
            // Options are applied after the intro and image so that all fields are in requestBean
            // before either submission path serialises it.
            applyOptions();
            checkAndSubmit(requestBean, eventId);
        }
    }

    /**
     * Copies each known key in selectOptions to its setter. Keys other than actProName, remark and
     * customType1 to customType20 are skipped. Values, including null, are passed through as they
     * are. Each key has its own setter, so the iteration order of the map does not matter.
     */
    private void applyOptions() {
        if (selectOptions != null) {
            Set<String> keys = selectOptions.keySet();
            String value = null;
            for (String key : keys) {
                value = selectOptions.get(key);
                if (key.equals("actProName")) {
                    requestBean.setActProName(value);
                } else if (key.equals("remark")) {
                    requestBean.setRemark(value);
                } else if (key.equals("customType1")) {
                    requestBean.setCustomType1(value);
                } else if (key.equals("customType2")) {
                    requestBean.setCustomType2(value);
                } else if (key.equals("customType3")) {
                    requestBean.setCustomType3(value);
                } else if (key.equals("customType4")) {
                    requestBean.setCustomType4(value);
                } else if (key.equals("customType5")) {
                    requestBean.setCustomType5(value);
                } else if (key.equals("customType6")) {
                    requestBean.setCustomType6(value);
                } else if (key.equals("customType7")) {
                    requestBean.setCustomType7(value);
                } else if (key.equals("customType8")) {
                    requestBean.setCustomType8(value);
                } else if (key.equals("customType9")) {
                    requestBean.setCustomType9(value);
                } else if (key.equals("customType10")) {
                    requestBean.setCustomType10(value);
                } else if (key.equals("customType11")) {
                    requestBean.setCustomType11(value);
                } else if (key.equals("customType12")) {
                    requestBean.setCustomType12(value);
                } else if (key.equals("customType13")) {
                    requestBean.setCustomType13(value);
                } else if (key.equals("customType14")) {
                    requestBean.setCustomType14(value);
                } else if (key.equals("customType15")) {
                    requestBean.setCustomType15(value);
                } else if (key.equals("customType16")) {
                    requestBean.setCustomType16(value);
                } else if (key.equals("customType17")) {
                    requestBean.setCustomType17(value);
                } else if (key.equals("customType18")) {
                    requestBean.setCustomType18(value);
                } else if (key.equals("customType19")) {
                    requestBean.setCustomType19(value);
                } else if (key.equals("customType20")) {
                    requestBean.setCustomType20(value);
                }
            }
        }
    }

    /**
     * The requestBean and eventId parameters hide the fields of the same name. Both paths show a
     * loading indicator while the request runs.
     */
    private void checkAndSubmit(EventContributeRequestBean requestBean, String eventId) {


        // Used when this is not a contribution: first fetch the event's cascade data to decide
        // whether the user must pick a category.
        if (!isContribution) {
            ActivityRequests.getActivityCascade(eventId)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest req, Object response) {
                            super.onSuccess(req, response);
                            BaseResponseEntity<ThreeDataBaseBean> entity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>() {
                            }.getType());
                            // The envelope's datas holds cascadeJson as a JSON string, so it is
                            // parsed a second time into a ThreeDataBean. A non-empty data list
                            // leads to the group form; otherwise the article is contributed
                            // directly. groupInfos may still be null here if loadVoteGroups has
                            // not answered yet.
                            ThreeDataBean threeDataBean = GsonHelper.getGson().fromJson(entity.getDatas().getCascadeJson(), new TypeToken<ThreeDataBean>() {
                            }.getType());
                            // The event's groups go with the sticky events, so the group form
                            // shows the groups chosen before and keeps them in the request.
                            if (threeDataBean != null && threeDataBean.getData().size() > 0) {
                                //打开选择分类列表
                                openSelectDocGroup(requestBean, groupInfos);
                            } else {
                                //无分类则直接投稿
                                submitContribute(requestBean);
                            }
                        }
                    })
                    .execute();
        } else {
            // Contribution path: submit the article project directly. On success the
            // submitted-documents list opens. FLAG_ACTIVITY_CLEAR_TOP closes the activities above
            // an existing instance of that list in the task.
            ActivityRequests.submitArticleProject(requestBean)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {

                        @Override
                        public void onSuccess(HttpRequest req, Object response) {

                            super.onSuccess(req, response);
                            Intent intent = new Intent(SetArticleIntroActivity.this, EventHasSubmitDocListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        // Adds nothing beyond the base failure handling, so the user stays on this
                        // screen.
                        @Override
                        public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object response) {
                            super.onFailure(req, e, response);
                        }
                    })
                    .execute();
        }
    }

    /**
     * Validates the article content and title on the server first. Only on success does it hand
     * off to the group form; on failure nothing is posted and no screen opens.
     */
    private void openSelectDocGroup(EventContributeRequestBean contributeRequest, List<EventVoteGroupInfoEntity> groups) {
        ApiRequests2.validateArticle(contributeRequest.getArticle().getContent(), contributeRequest.getArticle().getTitle())
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        // Sticky posts stay with EventBus, so the group form, which starts after
                        // these posts, still receives them when it registers. The first carries
                        // only the groups; the second carries the request and the groups.
                        EventBus.getDefault().postSticky(new SelectDocGroupActivity.ChangeInfoEvent(RequestCodes.CODE_DOC_GROUP_PUT_DOC_DATA
                                , null, groups, null, null, 0, null));
                        EventBus.getDefault().postSticky(new SelectDocGroupActivity.ChangeInfoEvent(RequestCodes.CODE_DOC_GROUP_CONTRIBUTE_DATA, contributeRequest, groups, null));
                        // Passes on the fee flags, custom types, third-level code and name, and
                        // the options, so the group form can finish the submission without
                        // returning here.
                        Intent intent = new Intent();
                        intent.putExtra("sourceType", sourceType);
                        intent.putExtra(SelectDocGroupActivity.KEY_EVENT_CONTRIBUTE, contributeRequest);
                        intent.putExtra("signUpCash", signUpCash);
                        intent.putExtra("key_is_event_submit_cost", isEventSubmitCost);
                        intent.putExtra("customType1", firstCustomType);
                        intent.putExtra("customType2", secondCustomType);
                        intent.putExtra("mThreeCode", threeCode);
                        intent.putExtra("mThreeName", threeName);
                        intent.putExtra("selectOptions", selectOptions);
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectDocGroup", intent);
                    }
                }).execute();
    }


    /**
     * Creates the article and contributes it in one request, then parses the envelope for the
     * success screen.
     */
    private void submitContribute(EventContributeRequestBean requestBean) {
        ActivityRequests.createArticleAndContribute(requestBean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {

                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        super.onSuccess(req, response);
                        BaseResponseEntity<EventVoteDocsResultEntity> voteDocsResultEntity =
                                GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<EventVoteDocsResultEntity>>() {
                                }.getType());
                        showSubmitSuccess(voteDocsResultEntity, requestBean);
                    }
                })
                .execute();
    }

    /**
     * Builds the success screen from the response (audit flag and article id) and from local state
     * (event id, title, class, video flag, fee settings).
     */
    private void showSubmitSuccess(BaseResponseEntity<EventVoteDocsResultEntity> voteDocsResult, EventContributeRequestBean requestBean) {
        Intent intent = new Intent();
        intent.putExtra("isNeedAudit", voteDocsResult.getDatas().isContributeAudit());
        intent.putExtra("intent_key_article_id", voteDocsResult.getDatas().getArtId());
        intent.putExtra("intent_key_event_id", eventId);
        intent.putExtra("intent_key_article_name", requestBean.getArticle().getTitle());
        intent.putExtra("eventClassId", eventClassId);
        intent.putExtra("isVideoOpen", isVideoOpen);
        intent.putExtra("key_is_event_submit_cost", isEventSubmitCost);
        intent.putExtra("signUpCash", signUpCash);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SubmitDocSuccess", intent);
        // After opening the success screen, notifies the document selection screen that a document
        // was submitted and drops the cached data for this event.
        EventBus.getDefault().post(new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED));
        OSWNApplication.clearEventCache(eventId);
        // Finishes this screen and, if the packet preposition screen still exposes a live static
        // instance, finishes that screen too.
        finish();
        Activity packetActivity = SelectPacketPrepositionActivity.instance;
        if (packetActivity != null) {
            packetActivity.finish();
        }
    }

    /**
     * 显示标题图菜单
     */
    private void showThumbMenu() {
        // Two-item sheet with cancel enabled. The item index passed to the listener decides the
        // action below.
        new ActionSheet()
                .addItem("标题图")
                .addItem(R.string.me_189)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int item, @NonNull Object tag) {
                        // Item 0 opens the thumbnail gallery. Item 1 picks from local images. The
                        // gallery result comes back through the CODE_THUMB_IMAGE_SELECTED event.
                        if (item == 0) {
                            Intent intent = new Intent(SetArticleIntroActivity.this, SelectEventThumbNewActivity.class);
                            intent.putExtra("is_group", false);
                            startActivity(intent);
                        } else if (item == 1) {
                            pickThumbImage();
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();
    }

    /**
     * 选取标题图
     */
    private void pickThumbImage() {
        // Formats 0.76 with the US locale so the decimal separator is always a dot and
        // Float.valueOf can parse it in any device language. The result is the crop's
        // height-to-width ratio.
        float rate = Float.valueOf(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(76.00 / 100));
        // The crop width is the screen width minus 32dp. For example, a 1080 px screen at density
        // 3 gives 1080 - 96 = 984 px, and the height is (int)(984 * 0.76) = 747 px.
        int width = (int) (ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(getResources(), 32f));
        int height = (int) (width * rate);
        // Allows a single image with no camera option, cropped to the size computed above.
        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(false)
                .setCropSize(width, height)
                .setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] items) {
                        // Only the first path is used, which matches the max count of 1.
                        String filepath = items[0];
                        File file = new File(filepath);
                        if (!file.exists()) {
                            ToastUtils.showToastRes(R.string.error_tip_031);
                            return;
                        }
                        // 20M
                        if (file.length() / 1024f / 1024f > 20) {
                            ToastUtils.showToastRes(R.string.error_tip_032);
                            return;
                        }
                        uploadThumb(new File(filepath));
                    }
                })
                .build());


    }

    /**
     * 上传标题图
     */
    private void uploadThumb(final File file) {
        // Sends the current articleImg along with the new file.
        HttpRequest request = ApiRequests2.uploadArticleImageByUrl(articleImg, file);
        request.setListener(new HttpCallback() {

            @Override
            public void onFinish(HttpRequest req) {
                // The dismiss is checked for null and showing state, so running it in both
                // onFinish and onFailure does no harm.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                super.onFinish(req);
            }

            @Override
            public void onStart(HttpRequest req) {
                // Shows the shared wait dialog when the upload begins.
                showWaitDialog(getString(R.string.tip_proj_009));
                super.onStart(req);
            }

            @Override
            public void onSuccess(HttpRequest req, Object response) {
                // Deletes the local file once the upload has succeeded.
                if (file.exists()) {
                    file.delete();
                }
                // Casts the response to a JSONObject and reads datas.imgUrl. The image is shown
                // normalised, but the raw URL is stored and broadcast, in the same way as the
                // gallery event path.
                String imgUrl = ((JSONObject) response).optJSONObject("datas").optString("imgUrl");
                Glide.with(SetArticleIntroActivity.this).load(MediaUrlUtils.normalizeImageUrl(imgUrl)).into(mArticleThumb);
                mIvDelete.setVisibility(View.VISIBLE);
                rlImageBg.setBackgroundResource(R.drawable.bg_transparency);
                articleImg = imgUrl;
                EventBus.getDefault().post(new WriteArticleActivity.ArticleCacheEvent(RequestCodes.CODE_ARTICLE_CONFIG_CHANGED, status, firstId, articleImg));
            }

            @Override
            public void onFailure(HttpRequest req, MSHttpException e, @NonNull Object response) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                super.onFailure(req, e, response);
            }
        });
        request.execute();
    }

    public ProgressDialog showWaitDialog(String msg) {
        // Creates the dialog only once. Later calls just replace the message, so consecutive
        // uploads share one dialog.
        if (waitDialog == null) {
            waitDialog = DialogUtils.createProgressDialog(this, msg);
        }
        waitDialog.setMessage(msg);
        // Touches outside the dialog do not close it, so the dialog stays up until the upload
        // callbacks dismiss it.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }
}
