/*
 * Collects an event's details and rules in one form and hands them to the apply screen. The form
 * starts either blank with default rule flags, or pre-filled from two JSON strings passed in the
 * intent. Text inputs write into eventInfo through FieldTextWatcher as the user types. Option rows
 * open a shared single-choice list screen, and each choice comes back in onActivityResult under a
 * per-row request code. Poster, notice and attachment results arrive as EventBus events, so the
 * activity registers before super.onCreate and unregisters in onDestroy. On confirm,
 * checkRequiredFields runs, the text goes to a sensitive-word check, and only a response without a
 * datas array posts the assembled entity as a sticky event and opens the apply screen.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jzxiang.pickerview.TimePickerDialog;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.bean.request.CreateEventEntity;
import com.renmevik.oswn_android.bean.request.CreateEventInfoEntity;
import com.renmevik.oswn_android.bean.request.CreateEventRuleEntity;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.widget.ChildNoClickLayout;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jzxiang.pickerview.data.Type;

import upload.QiniuUploader;
import upload.TaskExecutor;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @desc : 创建活动
 */
public class CreateEventActivity extends BaseTitleActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Shown and hidden together with mRlTime in every branch, so the awards-date row and this view
     * always change visibility as a pair.
     */
    @BindView(R.id.view_time)
    View mViewTime;
    @BindView(R.id.tv_compile)
    TextView mTvCompile;
    @BindView(R.id.ed_linkman_email)
    EditText mElinkmanEmail;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    /**
     * In initData its last five characters become a green, non-underlined link that opens a
     * full-screen image.
     */
    @BindView(R.id.text_apply)
    TextView mTextApply;
    /**
     * The two request bodies this screen fills: eventInfo takes the basic details and ruleInfo the
     * entry, contribution, voting, media and awards rules. Both are created in initData when null
     * and are sent together inside a CreateEventEntity on confirm.
     */
    private CreateEventInfoEntity eventInfo;
    private CreateEventRuleEntity ruleInfo;

    /**
     * Each index mirrors the position chosen in the matching single-choice list, so it also
     * decides which item is preselected the next time that list opens.
     */
    private int costType = 0; //0:免费 1:实报 2:次数
    private int linkWayIndex = 0; //0:微信 1:QQ
    private int awardsIndex = 0; //0:无 1:有
    private int attachIndex = 0; //0:无 1:有
    /**
     * Starts at 1 and is replaced by the prefilled value or by the EventNature screen's result; it
     * is copied into eventInfo only when confirm is pressed.
     */
    private int nature = 1; //实名 匿名 临时匿名（活动属性）

    /**
     * Only prefill sets the audioIndex field; the audio list preselects from ruleInfo's audio flag
     * instead, and the audio result uses a local variable of the same name.
     */
    private int videoIndex = 0; //0:无 1:有
    private  int audioIndex = 0;
    /**
     * 0 means no and 1 means yes, matching the list order of no then yes; these values preselect
     * the must-upload lists and are copied into ruleInfo whenever a choice returns.
     */
    private int videoRequired;
    private int audioRequired;
    /**
     * Holds the rule JSON's raw awardsOpen text during prefill only; afterwards awardsIndex and
     * ruleInfo carry the awards state.
     */
    private String awardsOpen;
    private CommonUserInfoEntity currentUser;
    /**
     * Incremented before each extra sponsor row is added and used as that row's tag, so rows get
     * tags 1, 2, 3 and so on. The delete button of a row finds its own row by this tag. The
     * counter never decreases, so tags stay distinct after deletions.
     */
    private int sponsorCount;
    /**
     * Event and rule JSON from the intent. A non-empty actInfoJson switches initData into prefill
     * mode, and then actRuleJson is parsed as well.
     */
    private  String actInfoJson,actRuleJson;
    private List<String> sponsorList = new ArrayList<>();
    /**
     * Paths of picked attachments waiting to upload. Each pick appends a path, and every path in
     * the list is uploaded once a token arrives; only the delete action empties it.
     */
    private ArrayList<String> uploadedFiles = new ArrayList<>();
    @BindView(R.id.img_add_poster)
    ImageView mImgAddPoster;
    @BindView(R.id.et_event_name)
    EditText mEtEventName;
    @BindView(R.id.tv_poster)
    TextView mTvPoster;
    @BindView(R.id.lay_add_sponsor)
    LinearLayout mLayAddSponsor;
    @BindView(R.id.image_add_sponsor)
    ImageView mImageAddSponsor;
    @BindView(R.id.et_sponsor)
    EditText mEtSponsor;
    @BindView(R.id.drawable_cost)
    DrawableTextView mDrawableCost;
    @BindView(R.id.lay_cost_explain)
    LinearLayout mLayCostExplain;
    @BindView(R.id.drawable_confine)
    DrawableTextView mDrawableConfine;
    @BindView(R.id.rl_drawable_cost)
    RelativeLayout mRlDrawableCost;
    @BindView(R.id.et_drawable_cost)
    EditText mEtDrawableCost;
    @BindView(R.id.ed_linkman_way)
    EditText mEdLinkmanWay;
    @BindView(R.id.ed_linkman)
    EditText mEdLinkman;
    @BindView(R.id.ed_linkman_phone)
    EditText mEdLinkmanPhone;
    @BindView(R.id.drawable_linkman_way)
    DrawableTextView mDrawableLinkmanWay;
    @BindView(R.id.rl_linkman_way)
    RelativeLayout mRlLinkmanWay;
    @BindView(R.id.drawable_awards)
    DrawableTextView mDrawableAwards;
    @BindView(R.id.rl_awards)
    RelativeLayout mRlAwards;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.drawable_time)
    DrawableTextView mDrawableTime;
    @BindView(R.id.drawable_type)
    DrawableTextView mDrawableType;
    @BindView(R.id.rl_type)
    RelativeLayout mRlType;
    @BindView(R.id.drawable_type_audio)
    DrawableTextView mDTVAudioType;
    @BindView(R.id.iv_must)
    ImageView mIvMust;
    @BindView(R.id.drawable_video_must)
    DrawableTextView mTvMustVideo;
    @BindView(R.id.rl_video_must)
    RelativeLayout mMustVideo;
    @BindView(R.id.drawable_audio_must)
    DrawableTextView mDTVAduioMust;
    @BindView(R.id.rl_audio_must)
    RelativeLayout mRlAudioMust;
    @BindView(R.id.drawable_adjunct)
    DrawableTextView mDrawableAdjunct;
    @BindView(R.id.rl_adjunct)
    RelativeLayout mAdjunct;
    @BindView(R.id.tv_upload_file)
    TextView mFileUpload;
    @BindView(R.id.tv_file_showname)
    TextView mFileNameShow;
    @BindView(R.id.ll_file_isshow)
    LinearLayout mFileLayoutShow;
    @BindView(R.id.tv_file_detlet_showname)
    TextView mFileDeteltNameShow;
    @BindView(R.id.tv_notice_label)
    TextView mtvNoticeLabel;
    /**
     * Renders the notice HTML. It is loaded in initData for prefill, and again whenever the editor
     * sends back new content.
     */
    @BindView(R.id.wv_notice)
    WebView mWvNotice;
    @BindView(R.id.lay_event_notice)
    ChildNoClickLayout mLayEventNotice;
    @BindView(R.id.ed_event_remark)
    EditText mEdEventRemark;
    @BindView(R.id.sv_content)
    ScrollView mScrollView;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_event;
    }

    @Override
    protected int getTitleRes() {
        return R.string.main_create_event;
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //活动输入键盘自适应，防止关键区域被键盘遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Guarded because EventBus throws when the same subscriber registers twice. Registration
        // comes before super.onCreate, so the handlers are already registered when that call runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the current user and the intent extras, sets the default rule flags, attaches the
     * field watchers and builds the link in mTextApply. When event JSON was passed, it also fills
     * every control from that JSON. super.initData is called last, after all of this is in place.
     */
    @Override
    protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The cached profile of the signed-in user; it must exist, since getAccountType is called
        // on it right away.
        currentUser = UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId());

        // Keys of the three intent extras. configsJson is not read on this screen; it is forwarded
        // unchanged with the entity on confirm.
        actInfoJson = getIntent().getStringExtra("objectActilnfo");
        actRuleJson = getIntent().getStringExtra("objectActRule");
        configsJson =  getIntent().getStringExtra("objectConfigs");
        int mAccountType = currentUser.getAccountType();
        // Created only while still null, so a repeated call keeps the objects already being
        // filled.
        if (eventInfo == null) {
            eventInfo = new CreateEventInfoEntity();
        }
        if (ruleInfo == null) {
            ruleInfo = new CreateEventRuleEntity();
        }
        // Defaults for a new event: no entry fee; awards, video and audio off; entry closed
        // without audit; contributions on with audit; the pop flag on; vote type 1. The prefill
        // block later overwrites every one of these from the JSON.
        eventInfo.setIsEnterCost("N");
        ruleInfo.setAwardsOpen("N");
        ruleInfo.setVideoApply("N");
        ruleInfo.setEnterOpen("N");
        ruleInfo.setContributeOpen("Y");
        ruleInfo.setPopOpen("Y");
        ruleInfo.setVoteType(1);
        ruleInfo.setEnterIsAudit("N");
        ruleInfo.setContributeAudit("Y");
        ruleInfo.setAudioApply("N");
        ruleInfo.setAudioRequired(0);
        //检查必填项
        mEtEventName.addTextChangedListener(new FieldTextWatcher("actName"));
        mEtSponsor.addTextChangedListener(new FieldTextWatcher("sponsor"));
        mEdLinkman.addTextChangedListener(new FieldTextWatcher("linkman"));
        mEdLinkmanPhone.addTextChangedListener(new FieldTextWatcher("phone"));
        mEdEventRemark.addTextChangedListener(new FieldTextWatcher("remark"));
        mEtDrawableCost.addTextChangedListener(new FieldTextWatcher("cost"));
        mEdLinkmanWay.addTextChangedListener(new FieldTextWatcher("linkway"));
        mElinkmanEmail.addTextChangedListener(new FieldTextWatcher("email"));
        //活动申请说明
        String text = mTextApply.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.main_green));
                // 去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // Opens the gallery viewer on one fixed remote image, after normalising its URL.
                ImageGalleryActivity.show(CreateEventActivity.this, MediaUrlUtils.normalizeImageUrl("https://www.events.example/images/app/certification-letter.png"));
            }
        }, text.length() - 5, text.length(), 0);
        mTextApply.setText(style);
        mTextApply.setMovementMethod(LinkMovementMethod.getInstance());
        //传值判断
        if (!TextUtils.isEmpty(actInfoJson)){
            try {
                JSONObject jsonObject = new JSONObject(actInfoJson);
                JSONObject jsonObjectRule = new JSONObject(actRuleJson);
                // Poster URL and id are set directly because no watcher covers them; the poster
                // image itself is loaded at the end of the block.
                eventInfo.setActPicUrl(jsonObject.optString("actPicUrl"));
                eventInfo.setId(jsonObject.optString("id"));
                mEtEventName.setText(jsonObject.optString("actName"));
                // A missing key gives 0 here, replacing the default of 1.
                applyPromotion = jsonObject.optInt("applyPromotion");
                // The first comma-separated sponsor goes into the main field and the rest into
                // extra rows. Example: "X,A,B" adds rows A and B, then sets X. An empty string
                // splits into one empty element, so no row is added and the main field is set
                // empty.
                String[] split = jsonObject.optString("sponsor").split(",");
                for (int i = 1;i < split.length;i++) {
                    addSponsorFieldWithText(split[i]);
                }
                mEtSponsor.setText(split[0]);
                mEdLinkman.setText(jsonObject.optString("linkName"));
                mEdLinkmanPhone.setText(jsonObject.optString("tel"));
                // Amounts are kept in cents: the cost watcher stores Math.round(typed value ×
                // 100), and formatCents turns a stored value back into field text. A zero amount
                // leaves the field's visibility as it was.
                if (jsonObject.optLong("enterAmount") > 0){
                    mEtDrawableCost.setText(MoneyFormatter.formatCents(jsonObject.optLong("enterAmount")));
                    mEtDrawableCost.setVisibility(View.VISIBLE);
                }
                // Labels map 0, 1 and any other value to the three cost options, in the same order
                // as the cost list opened from rl_drawable_cost.
                costType = jsonObject.optInt("costType");
                mDrawableCost.setText(costType == 0 ? R.string.proj_create_058 : costType == 1 ? R.string.proj_create_088 : R.string.proj_create_089);
                eventInfo.setCostType(jsonObject.optInt("costType"));
                // A non-empty wechat value wins; otherwise the qq value is shown and the index
                // becomes 1. linkWayIndex is set before the text, so the linkway watcher files the
                // text under the matching field and clears the other.
                String strlinkWay = !TextUtils.isEmpty(jsonObject.optString("wechat")) ? jsonObject.optString("wechat") : jsonObject.optString("qq");
                String linkState = !TextUtils.isEmpty(jsonObject.optString("wechat")) ? "微信" : "QQ";
                linkWayIndex = !TextUtils.isEmpty(jsonObject.optString("wechat")) ? 0 : 1;
                mDrawableLinkmanWay.setText(linkState);
                mEdLinkmanWay.setText(strlinkWay);
                mElinkmanEmail.setText(jsonObject.optString("mail"));
                // Values other than 1, 2 and 3 leave the label as the layout set it.
                nature = jsonObject.optInt("nature");
                if (nature == 1){
                    mDrawableConfine.setText(R.string.me_212);
                } else if (nature == 3){
                    mDrawableConfine.setText(R.string.me_214);
                } else if (nature == 2){
                    mDrawableConfine.setText(R.string.common_private_01);
                }
                // Only "Y" counts as on. With "N" the awards-date row is hidden. With any other
                // text, such as a missing key, the row is shown and endTime is copied into the
                // awards time.
                awardsOpen = jsonObjectRule.optString("awardsOpen");
                mDrawableAwards.setText(awardsOpen.equals("Y") ? R.string.me_009 : R.string.me_211);
                awardsIndex = awardsOpen.equals("Y") ? 1 : 0;
                if (awardsOpen.equals("N")){
                    mRlTime.setVisibility(View.GONE);
                    mViewTime.setVisibility(View.GONE);
                }else {
                    mRlTime.setVisibility(View.VISIBLE);
                    mViewTime.setVisibility(View.VISIBLE);
                    mDrawableTime.setText(DateUtils.formatDate(jsonObject.optLong("endTime")));
                    ruleInfo.setAwardsTime(jsonObject.optLong("endTime"));
                }
                ruleInfo.setAwardsOpen(awardsIndex == 0 ? "N" : "Y" );
                ruleInfo.setEnterIsAudit(jsonObjectRule.optString("enterIsAudit"));
                // enterEditType and conEditType are stored one lower than received: 2 is stored as
                // 1, and a missing key gives -1.
                ruleInfo.setEnterEditType(jsonObjectRule.optInt("enterEditType") - 1);
                //视频
                mDrawableType.setText(jsonObjectRule.optString("videoApply").equals("Y") ? R.string.event_182_5 : R.string.event_182);
                ruleInfo.setVideoApply(jsonObjectRule.optString("videoApply").equals("Y") ? "Y" : "N");
                videoIndex = jsonObjectRule.optString("videoApply").equals("Y") ? 1 : 0;
                // The video must-upload row is visible only while video is enabled.
                if (videoIndex == 0){
                    mMustVideo.setVisibility(View.GONE);
                }else {
                    mMustVideo.setVisibility(View.VISIBLE);
                }

                // The label compares the text "1", which optString also returns for a numeric 1,
                // while the stored value comes from optInt. A missing key shows no and stores 0.
                mTvMustVideo.setText(jsonObjectRule.optString("videoRequired").equals("1") ? R.string.yes : R.string.no);
                videoRequired = jsonObjectRule.optInt("videoRequired");
                ruleInfo.setVideoRequired(videoRequired);
                //音频
                mDTVAudioType.setText(jsonObjectRule.optString("audioApply").equals("Y") ? R.string.event_182_5 : R.string.event_182);
                ruleInfo.setAudioApply(jsonObjectRule.optString("audioApply").equals("Y") ? "Y" : "N");
                // Only "Y" enables audio; a missing audioApply key gives an empty string, which
                // stores "N" and hides the must-upload row.
                audioIndex = jsonObjectRule.optString("audioApply").equals("Y") ? 1 : 0;
                if (audioIndex == 0){
                    mRlAudioMust.setVisibility(View.GONE);
                }else {
                    mRlAudioMust.setVisibility(View.VISIBLE);
                }

                mDTVAduioMust.setText(jsonObjectRule.optString("audioRequired").equals("1") ? R.string.yes : R.string.no);
                audioRequired = jsonObjectRule.optInt("audioRequired");
                ruleInfo.setAudioRequired(audioRequired);

                // Unlike video and audio, only an exact "N" turns attachments off, so a missing
                // attachApply key shows and stores attachments as enabled.
                mDrawableAdjunct.setText(jsonObjectRule.optString("attachApply").equals("N") ? R.string.event_182 : R.string.event_182_5);
                ruleInfo.setAttachApply(jsonObjectRule.optString("attachApply").equals("N") ? "N" :"Y");
                attachIndex = jsonObjectRule.optString("attachApply").equals("N") ? 0 : 1;

                // A positive planBookFileSize means a plan book already exists. The file row
                // replaces the upload button and shows the name with the formatted size, for
                // example "plan.pdf(1.50K)" for 1536 bytes. The URL, name and size are also copied
                // into eventInfo, so confirm sends them again unchanged.
                if (jsonObject.optInt("planBookFileSize") > 0){
                    mFileLayoutShow.setVisibility(View.VISIBLE);
                    mFileUpload.setVisibility(View.GONE);
                    String longFileSize = FormentFileSize(jsonObject.optLong("planBookFileSize"));
                    mFileNameShow.setText(jsonObject.optString("planBookName") + "(" +longFileSize + ")" );
                    eventInfo.setPlanBookUrl(jsonObject.optString("planBookUrl"));
                    eventInfo.setPlanBookName(jsonObject.optString("planBookName"));
                    eventInfo.setPlanBookFileSize(jsonObject.optLong("planBookFileSize"));
                }else {
                    mFileLayoutShow.setVisibility(View.GONE);
                    mFileUpload.setVisibility(View.VISIBLE);
                }
                // The placeholder label is hidden because the notice now shows in the WebView.
                // noticeContent is the copy that confirm checks and that is handed to the editor.
                mtvNoticeLabel.setVisibility(View.GONE);
                noticeContent = jsonObject.optString("content");
                eventInfo.setContent(noticeContent);
                //WebViews
                String json = String.format("<!DOCTYPE html><html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\"></head><body class='main-content'>%s</body></html>",
                        MediaUrlUtils.fixMediaUrls(noticeContent));
                // The notice HTML is wrapped in a page that links the bundled sort.css, with media
                // URLs fixed first. The same wrapping is used when event CODE_NOTICE_HTML_EDITED delivers edited
                // content.
                mWvNotice.loadDataWithBaseURL("", json, "text/html", "UTF-8", "");

                // Remark arrives through its watcher. enterAmount is also set directly, so a zero
                // amount, which skipped the field above, still reaches eventInfo.
                mEdEventRemark.setText(jsonObject.optString("remark"));
                eventInfo.setEnterAmount(jsonObject.optLong("enterAmount"));
                eventInfo.setIsEnterCost(jsonObject.optString("isEnterCost"));
                // These rule values have no control on this screen and are carried over from the
                // rule JSON, so the apply screen receives them.
                ruleInfo.setEnterStartTime(jsonObjectRule.optLong("enterStartTime"));
                ruleInfo.setEnterEndTime(jsonObjectRule.optLong("enterEndTime"));
                ruleInfo.setEnterOpen(jsonObjectRule.optString("enterOpen"));
                ruleInfo.setConEditType(jsonObjectRule.optInt("conEditType") - 1);
                //活动投稿开关
                ruleInfo.setContributeOpen(jsonObjectRule.optString("contributeOpen"));
                //投稿审核
                ruleInfo.setContributeAudit(jsonObjectRule.optString("contributeAudit"));
                //每人可投稿
                ruleInfo.setConNum(jsonObjectRule.optInt("conNum"));
                //投稿开始时间
                ruleInfo.setConStartTime(jsonObjectRule.optLong("conStartTime"));
                //投稿结束时间
                ruleInfo.setConEndTime(jsonObjectRule.optLong("conEndTime"));
                ruleInfo.setPopOpen(jsonObjectRule.optString("popOpen"));
                //投票设置
                ruleInfo.setVoteType(jsonObjectRule.optInt("voteType"));
                //投票截止时间
                ruleInfo.setPopEndTime(jsonObjectRule.optLong("popEndTime"));
                //开始时间
                ruleInfo.setPopStartTime(jsonObjectRule.optLong("popStartTime"));
                ruleInfo.setGroupViewModel(jsonObjectRule.optInt("groupViewModel"));
                //主题封面
                Glide.with(OSWNApplication.getContext())
                        .load(MediaUrlUtils.normalizeImageUrl(eventInfo.getActPicUrl()))
                        .into(mImgAddPoster);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.initData();
    }

    /**
     * Formats a byte count in steps of 1024 with the pattern "#.00", which always prints two
     * decimals and drops a zero integer part. Examples: 512 gives "512.00B", 1536 gives "1.50K",
     * 1048576 gives "1.00M" and 0 gives ".00B". From 1024^3 bytes up, G is used.
     */
    public String FormentFileSize(long fileS){
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if( fileS<1024) {
            fileSizeString = df.format((double)fileS)+"B";
        } else if (fileS<1048576) {
            fileSizeString = df.format((double)fileS/1024)+"K";
        } else if (fileS<1073741824) {
            fileSizeString = df.format((double) fileS/1048576)+"M";
        } else {
            fileSizeString = df.format((double)fileS/1073741824)+"G";
        }
        return fileSizeString;
    }

    //拼接新增的赞助商
    private String joinSponsors(){
        // Joins the trimmed text of each extra row with commas and keeps empty rows, so rows "A"
        // and "" give "A,". With no rows the result is empty.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i <mLayAddSponsor.getChildCount() ; i++) {
            stringBuilder.append(((EditText) mLayAddSponsor.getChildAt(i).findViewById(R.id.et_addview_sponsor)).getText().toString().trim());
            if (i !=mLayAddSponsor.getChildCount()-1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    //点击事件
    @OnClick({R.id.bt_confirm, R.id.img_add_poster, R.id.image_add_sponsor,R.id.tv_file_detlet_showname,
            R.id.rl_drawable_cost, R.id.lay_cost_explain, R.id.rl_event_confine, R.id.rl_type_audio,R.id.tv_upload_file,
            R.id.rl_linkman_way, R.id.rl_awards, R.id.rl_time, R.id.iv_left_icon,R.id.tv_compile,R.id.lay_event_notice,
            R.id.rl_type, R.id.rl_adjunct, R.id.rl_video_must, R.id.rl_audio_must})
    void click(View view){
        // Dispatches every bound view. Option rows share one pattern: build the choices with the
        // current value preselected, start the list screen for a result under a row-specific
        // request code, then post the choices as a sticky event. The list screen can still receive
        // that event after it starts, because EventBus keeps sticky events for later subscribers.
        switch (view.getId()){
            case R.id.bt_confirm:
                eventInfo.setNature(nature);//活动属性
                if(checkRequiredFields()){//检测数据返回是否成功
                    //添加赞助商Tag赋值
                    String sponsor =  TextUtils.isEmpty(mEtSponsor.getText().toString()) ? joinSponsors() : mEtSponsor.getText().toString() + (TextUtils.isEmpty(joinSponsors()) ? "" : "," + joinSponsors());
                    eventInfo.setSponsor(sponsor);
                    // 1 for a new event, otherwise the prefilled value.
                    eventInfo.setApplyPromotion(applyPromotion);
                    CreateEventEntity eventEntity = new CreateEventEntity();
                    eventEntity.setActiInfo(eventInfo);
                    eventEntity.setActiRule(ruleInfo);
                    //内容审核
                    ApiRequests2.checkSensitiveWords(eventInfo.getActName() + eventInfo.getSponsor() + eventInfo.getWechat() + eventInfo.getQq() + noticeContent)
                            .setShowLoading(true).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object data) {
                                    super.onSuccess(request, data);
                                    // The check passes only when the response has no datas array.
                                    // The entity and configsJson then go to the apply screen as a
                                    // sticky event posted before it starts, so that screen can
                                    // read it once it subscribes. Any datas array means a match,
                                    // and only a toast is shown.
                                    JSONObject object = (JSONObject) data;
                                    if (object.optJSONArray("datas") == null){
                                        EventBus.getDefault().postSticky(new CreateEventApplyActivity.CreateEventInfoEvent(RequestCodes.CODE_NEW_EVENT_BASE_INFO,eventEntity,configsJson));
                                        ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateEventApply");

                                    }else {
                                        ToastUtils.showToastRes(R.string.common_sensitive_words);
                                    }
                                }

                                @Override
                                public void onFailure(HttpRequest request, MSHttpException ex, @Nullable Object data) {
                                    // A failed check only runs the base callback; the form stays
                                    // open for another try.
                                    super.onFailure(request, ex, data);
                                }
                            }).execute();

                }
                break;
            case R.id.img_add_poster://上传图片
                showPosterSourceDialog();
                break;
            case R.id.image_add_sponsor://新增赞助商
                // At most two extra rows can be added here, giving three sponsor names in total
                // with the main field.
                if (mLayAddSponsor.getChildCount() >= 2) {
                    ToastUtils.showToastRes(R.string.me_184);
                    return;
                }
                addSponsorField();
                break;
            case R.id.rl_awards://发布中奖结果
                // Item order is none then yes, so position 0 turns awards off; the choice returns
                // under request code 5023.
                List<SingleChoiceItemBean> items = new ArrayList<>();
                SingleChoiceItemBean bean1 = new SingleChoiceItemBean(getString(R.string.me_211),awardsIndex == 0 ? true : false);
                SingleChoiceItemBean bean2 = new SingleChoiceItemBean(getString(R.string.me_009),awardsIndex == 1 ? true : false);
                items.add(bean1);
                items.add(bean2);
                Intent intent = new Intent();
                intent.putExtra("intent_key_title", getString(R.string.proj_create_065));
                intent.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent,5023);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES,items));
                break;
            case R.id.rl_time://中奖时间
                // The date row is only visible while awards are on.
                showStartDatePicker();
                break;
            case R.id.rl_type://选择视频
                // Item order is off then on; the choice returns under request code 5024.
                List<SingleChoiceItemBean> items2 = new ArrayList<>();
                SingleChoiceItemBean bean4 = new SingleChoiceItemBean(getString(R.string.event_182),videoIndex == 0 ? true : false);
                SingleChoiceItemBean bean5 = new SingleChoiceItemBean(getString(R.string.event_182_5),videoIndex == 1 ? true : false);
                items2.add(bean4);
                items2.add(bean5);
                Intent intent2 = new Intent();
                intent2.putExtra("intent_key_title", getString(R.string.event_135));
                intent2.putExtra("intent_key_title_hint", getString(R.string.event_135_5));
                intent2.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent2,5024);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES,items2));
                break;
            case R.id.rl_type_audio://选择音频
                List<SingleChoiceItemBean> items3 = new ArrayList<>();
                // Preselection reads ruleInfo's audio flag rather than an index field; the choice
                // returns under request code 1024.
                SingleChoiceItemBean bean6 = new SingleChoiceItemBean(getString(R.string.event_182),"Y".equals(ruleInfo.getAudioApply()) ? false : true);
                SingleChoiceItemBean bean7 = new SingleChoiceItemBean(getString(R.string.event_182_5),"Y".equals(ruleInfo.getAudioApply()) ? true : false);
                items3.add(bean6);
                items3.add(bean7);
                Intent intent3 = new Intent();
                intent3.putExtra("intent_key_title", getString(R.string.event_135_2));
                intent3.putExtra("intent_key_title_hint", getString(R.string.event_135_3));
                intent3.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent3,1024);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES,items3));
                break;
            case R.id.rl_video_must://视频必填
                List<SingleChoiceItemBean> items4 = new ArrayList<>();
                // Order is no then yes, so the returned position becomes videoRequired directly;
                // the request code is 1500.
                SingleChoiceItemBean bean8 = new SingleChoiceItemBean(getString(R.string.no),videoRequired == 0 ? true : false);
                SingleChoiceItemBean bean9 = new SingleChoiceItemBean(getString(R.string.yes),videoRequired == 1 ? true : false);
                items4.add(bean8);
                items4.add(bean9);
                Intent intent4 = new Intent();
                intent4.putExtra("intent_key_title", getString(R.string.event_200));
                intent4.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent4,1500);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES,items4));
                break;
            case R.id.tv_upload_file://上传文件
                // The file list screen reports a picked file through CODE_EVENT_ATTACHMENT_PICKED,
                // handled in FileSuccess.
                FileListActivity.startLookAnswerApplyInfo();
                break;
            case R.id.tv_file_detlet_showname://删除文件
                // Clears pending paths and the stored plan book, so confirm sends an empty URL and
                // name with size 0, and a later pick starts from an empty list.
                if (uploadedFiles.size() > 0){
                    uploadedFiles.clear();
                }
                if (eventInfo != null){
                    eventInfo.setPlanBookFileSize(0);
                    eventInfo.setPlanBookName("");
                    eventInfo.setPlanBookUrl("");
                }
                mFileLayoutShow.setVisibility(View.GONE);
                mFileUpload.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_audio_must://音频必填
                List<SingleChoiceItemBean> items5 = new ArrayList<>();
                // Order is no then yes; the choice returns under request code 1048.
                SingleChoiceItemBean bean10 = new SingleChoiceItemBean(getString(R.string.no),audioRequired == 0 ? true : false);
                SingleChoiceItemBean bean11 = new SingleChoiceItemBean(getString(R.string.yes),audioRequired == 1 ? true : false);
                items5.add(bean10);
                items5.add(bean11);
                Intent intent5 = new Intent();
                intent5.putExtra("intent_key_title", getString(R.string.event_200_1));
                intent5.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent5,1048);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES,items5));
                break;
            case R.id.rl_adjunct://活动附件
                List<SingleChoiceItemBean> items6 = new ArrayList<>();
                // Order is off then on; the choice returns under request code 5025.
                SingleChoiceItemBean bean12 = new SingleChoiceItemBean(getString(R.string.event_182),attachIndex == 0 ? true : false);
                SingleChoiceItemBean bean13 = new SingleChoiceItemBean(getString(R.string.event_182_5),attachIndex == 1 ? true : false);
                items6.add(bean12);
                items6.add(bean13);
                Intent intent6 = new Intent();
                intent6.putExtra("intent_key_title", getString(R.string.event_135_1));
                intent6.putExtra("intent_key_title_hint", getString(R.string.event_135_6));
                intent6.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent6,5025);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES,items6));
                break;
            case R.id.rl_event_confine://活动属性 实名（1） 匿名（3） 临时匿名（2）
                Intent intentEventConfine = new Intent();
                // Passes the current nature as "select". The choice returns with RESULT_OK under
                // request code 100 rather than through the 2018 path.
                intentEventConfine.putExtra("select",nature);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.event.EventNature",intentEventConfine, 100);
                break;
            case R.id.tv_compile://编辑活动公告
            // Tapping the compile label or the notice layout opens the editor.
            case R.id.lay_event_notice:
            case R.id.wv_notice:
                openNoticeEditor();
                break;
            case R.id.rl_drawable_cost://活动费用
                List<SingleChoiceItemBean> dataCostType = new ArrayList<>();
                // Three items in costType order, so the position returned under 5021 becomes
                // costType directly.
                SingleChoiceItemBean bean15 = new SingleChoiceItemBean(getString(R.string.proj_create_058),costType == 0 ? true : false);
                SingleChoiceItemBean bean16 = new SingleChoiceItemBean(getString(R.string.proj_create_088),costType == 1 ? true : false);
                SingleChoiceItemBean bean17 = new SingleChoiceItemBean(getString(R.string.proj_create_089),costType == 2 ? true : false);
                dataCostType.add(bean15);
                dataCostType.add(bean16);
                dataCostType.add(bean17);
                Intent intentCostType = new Intent();
                intentCostType.putExtra("intent_key_title", getString(R.string.event_127));
                intentCostType.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intentCostType,5021);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES,dataCostType));
                break;
            case R.id.lay_cost_explain://报名前费用说明
                // Opens a fixed article by its id.
                AppRouter.openArticle("1113281182868414464");
                break;
            case R.id.rl_linkman_way://联系方式
                List<SingleChoiceItemBean> items7 = new ArrayList<>();
                // Order is wechat then QQ, matching linkWayIndex; the choice returns under request
                // code 5022.
                SingleChoiceItemBean bean18 = new SingleChoiceItemBean(getString(R.string.proj_create_060),linkWayIndex == 0 ? true : false);
                SingleChoiceItemBean bean19 = new SingleChoiceItemBean(getString(R.string.proj_create_061),linkWayIndex == 1 ? true : false);
                items7.add(bean18);
                items7.add(bean19);
                Intent intent7 = new Intent();
                intent7.putExtra("intent_key_title", getString(R.string.proj_create_062));
                intent7.putExtra("isNeedRightBar", false);
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent7,5022);
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES,items7));
                break;
            case R.id.iv_left_icon:
                finish();
                break;
        }

    }

    //跳转编辑活动公告
    private void openNoticeEditor() {
        // Drops focus from the text inputs before leaving, then opens the editor with the current
        // HTML, which is null for a new event. The edited HTML comes back as an EventBus event,
        // not as an activity result.
        mEtEventName.clearFocus();
        mEtSponsor.clearFocus();
        mEdLinkman.clearFocus();
        mEdLinkmanPhone.clearFocus();
        mEdEventRemark.clearFocus();
        mEtDrawableCost.clearFocus();
        mEdLinkmanWay.clearFocus();
        Intent noticeIntent = new Intent();
        noticeIntent.putExtra("noticeContent",noticeContent);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.EventEditNotice",noticeIntent);
    }

    //activityEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RequestCodes.ContentEvent event) {
        // Runs on the main thread, as set in @Subscribe, so it can touch views directly. Events
        // with other codes change nothing here.
        switch (event.what) {
            // CODE_THUMB_IMAGE_SELECTED delivers the chosen remote poster URL.
            case RequestCodes.CODE_THUMB_IMAGE_SELECTED:
                // Shows the poster label and stores the remote URL, replacing any local path
                // picked before.
                mTvPoster.setVisibility(View.VISIBLE);
                Glide.with(OSWNApplication.getContext())
                        .load(MediaUrlUtils.normalizeImageUrl(event.getContent()))
                        .into(mImgAddPoster);
                eventInfo.setActPicUrl(event.getContent());
                break;
            // CODE_NOTICE_HTML_EDITED delivers the edited notice HTML.
            case RequestCodes.CODE_NOTICE_HTML_EDITED:
                mtvNoticeLabel.setVisibility(View.GONE);
                noticeContent = event.getContent();
                String json = String.format("<!DOCTYPE html><html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\"></head><body class='main-content'>%s</body></html>",
                        MediaUrlUtils.fixMediaUrls(noticeContent));
                mWvNotice.loadDataWithBaseURL("", json, "text/html", "UTF-8", "");
                eventInfo.setContent(noticeContent);
        }
        refreshState();
    }

    /**
     * Request code for the storage permission request; onPermissionsGranted opens the picker only
     * when this code comes back.
     */
    private int permissionRequestCode = 1;
    /**
     * Both permissions must be held; hasPermissions checks all of them.
     */
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //选择海报来源
    private void showPosterSourceDialog() {
        // Offers two sources. Item 0 opens the thumbnail screen, whose remote URL returns as an
        // event. Item 1 opens the local picker, first asking for storage access if any permission
        // is missing. The explanation dialog leads to the system request only when the allow
        // button is pressed; the other button just closes it.
        new ActionSheet()
                .addItem(R.string.me_188)
                .addItem(R.string.me_189)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int i, @Nullable Object data) {
                        if (i == 0) {
                            Intent selectEventThumbIntent = new Intent(CreateEventActivity.this,SelectEventThumbNewActivity.class);
                            selectEventThumbIntent.putExtra("is_group",false);
                            startActivity(selectEventThumbIntent);
                        } else  if (i == 1) {
                            if (!EasyPermissions.hasPermissions(CreateEventActivity.this, storagePermissions)) {
                                DialogUtils.buildAlertDialogWithListeners(CreateEventActivity.this,
                                        "提示",
                                        "允许",
                                        "不允许",
                                        "是否允许读写设备上的照片及文件用于账号头像、写文章、云协作、活动使用",
                                        (dialog, which) -> {
                                            EasyPermissions.requestPermissions(CreateEventActivity.this,
                                                    "示例应用需要您的存储权限",
                                                    permissionRequestCode, storagePermissions);
                                        },
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .show();
                            } else {
                                selectPoster();
                            }
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();


    }

    /**
     * Checks in a fixed order and stops at the first failure with its own toast, so only one
     * message shows per tap. It reads eventInfo, kept current by the watchers, except for
     * sponsors, which come straight from the fields.
     */
    private boolean checkRequiredFields() {
        //封面
        if (TextUtils.isEmpty(eventInfo.getActPicUrl())) {
            ToastUtils.showToastRes(R.string.me_198);
            return false;
        }
        //名称
        if (TextUtils.isEmpty(eventInfo.getActName())) {
            ToastUtils.showToastRes(R.string.me_199);
            return false;
        }
        //赞助商输入框
        if (TextUtils.isEmpty(mEtSponsor.getText().toString().trim()) && TextUtils.isEmpty(joinSponsors().replace(",", ""))) {
            ToastUtils.showToastRes(R.string.me_200);
            return false;
        }
        //判断报名费用
        if (eventInfo.getIsEnterCost().equals("Y") && eventInfo.getEnterAmount() == 0) {
            ToastUtils.showToastRes(R.string.me_203);
            return false;
        }
        //联系方式
        if (TextUtils.isEmpty(eventInfo.getQq()) && TextUtils.isEmpty(eventInfo.getWechat())) {
            ToastUtils.showToastRes(R.string.me_204);
            return false;
        }
        //判断中奖活动时间
        if (ruleInfo.getAwardsOpen().equals("Y") && ruleInfo.getAwardsTime() == 0) {
            ToastUtils.showToastRes(R.string.me_205);
            return false;
        }
        //发起活动公告
        if ( TextUtils.isEmpty(noticeContent)) {
            ToastUtils.showToastRes(R.string.me_207);
            return false;
        }
        return  true;
    }


    private void refreshState() {
    }

    private String noticeContent;
    // 检查必填项输入
    class FieldTextWatcher implements TextWatcher {

        /**
         * Names the field this watcher serves. afterTextChanged switches on it, and only "cost"
         * gets the extra filtering in onTextChanged.
         */
        private String watchKey;

        public FieldTextWatcher(String key) {
            watchKey = key;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the cost text a valid amount with at most two decimals. Each correction calls
            // setText, which fires this watcher again. The corrected text then passes every test,
            // so the nesting stops after one round.
            if (watchKey.equals("cost")) {
                // More than two digits after the point are cut: "12.345" has three, so it becomes
                // "12.34" and the cursor moves to the end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mEtDrawableCost.setText(s);
                    mEtDrawableCost.setSelection(s.length());
                }
                // A lone point becomes "0.", with the cursor placed after it at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtDrawableCost.setText(s);
                    mEtDrawableCost.setSelection(2);
                }

                // A leading zero followed by anything other than a point is cut back to "0": "05"
                // becomes "0" with the cursor at 1, while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtDrawableCost.setText(s.subSequence(0, 1));
                        mEtDrawableCost.setSelection(1);
                        return;
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text is trimmed before it is stored. The "sponsor" key stores nothing here, because
            // confirm joins the sponsors from the fields.
            String content = s.toString().trim();
            switch (watchKey) {
                case "actName":
                    eventInfo.setActName(content);
                    break;
                case "sponsor":
                    break;
                case "linkman":
                    eventInfo.setLinkName(content);
                    break;
                case "phone":
                    eventInfo.setTel(content);
                    break;
                case "remark":
                    eventInfo.setRemark(content);
                    break;
                case "linkway":
                    if (linkWayIndex == 0) {  //0:微信 1:QQ
                        // Writing one contact field always clears the other, so eventInfo never
                        // holds both.
                        eventInfo.setWechat(content);
                        eventInfo.setQq("");
                    } else {
                        eventInfo.setQq(content);
                        eventInfo.setWechat("");
                    }
                    break;
                case "email":
                    eventInfo.setEmail(content);
                    break;
                case "cost":
                    // Converts the text to cents: "12.34" gives 1234, "1." gives 100, and empty
                    // text or a lone "." gives 0. Math.round absorbs floating error, since 12.34 ×
                    // 100 is slightly below 1234 in double arithmetic. Text like "05" is treated
                    // as 0.
                    double costAmount = TextUtils.isEmpty(content) || ".".equals(content) ? 0 : Double.parseDouble(content);
                    if (content.startsWith("0") && content.length() > 1) {
                        if (!content.substring(1, 2).equals(".")) {
                            costAmount = 0;
                        }
                    }
                    eventInfo.setEnterAmount(Math.round(costAmount * 100));
                    break;
            }
            refreshState();
        }
    }

    //选择图片
    private void selectPoster() {
        // The crop keeps a height-to-width ratio of 520:880, rounded to two decimals: 520/880 ≈
        // 0.5909 becomes 0.59. The US locale makes the formatter write a point, so Float.valueOf
        // can parse the result in any device locale.
        float aspectRatio = Float.valueOf(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(520D/880D));
        // Crop width is the screen width minus 32 dp. On a 1080 px screen at density 3 that is
        // 1080 − 96 = 984 px, and the height is (int)(984 × 0.59) = 580 px.
        int exportWidth = (int) (ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(getResources(), 32));
        SelectImageActivity.show(
                new ImagePicker.ImagePickerBuilder()
                        .setMaxCount(1)
                        .setShowCamera(false)
                        .setCropSize(exportWidth, (int) (exportWidth * aspectRatio))
                        .setCallback(new ImagePicker.ImagePickerCallback() {
                            @Override
                            public void onResult(String[] files) {
                                // Only the first path is used, matching the max count of 1. A
                                // missing file, or one over 20 MB (length / 1024 / 1024 > 20), is
                                // rejected with a toast and the poster stays as it was.
                                File dirFile = new File(files[0]);
                                if (!dirFile.exists()) {
                                    ToastUtils.showToastRes(R.string.error_tip_031);
                                } else if ((dirFile.length() / 1024f / 1024f) > 20f) {
                                    ToastUtils.showToastRes(R.string.error_tip_032);
                                } else {
                                    mTvPoster.setVisibility(View.VISIBLE);
                                    // Disk and memory caches are skipped for this load, so the
                                    // image is always read from the file.
                                    RequestOptions requestOptions = new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true);
                                    Glide.with(OSWNApplication.getContext()).load(files[0]).apply(requestOptions).into(mImgAddPoster);
                                    // At this point the poster is a local file path. The remote
                                    // URL from the thumbnail screen arrives through event CODE_THUMB_IMAGE_SELECTED
                                    // instead.
                                    eventInfo.setActPicUrl(files[0]);
                                }
                            }
                        })
                        .build());
    }

    /**
     * Opens a date-only picker that starts at the stored awards time, or at now when none is set.
     * The minimum is the current time, so past dates cannot be chosen. The picked value goes to
     * onAwardsTimePicked.
     */
    private void showStartDatePicker() {
        CreateEventActivity self = CreateEventActivity.this;
        new TimePickerDialog.Builder().setCallBack((dialog, millseconds) -> self.onAwardsTimePicked(dialog, millseconds))
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(ruleInfo.getAwardsTime() > 0 ? ruleInfo.getAwardsTime() : System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMinMillseconds(System.currentTimeMillis())
                .build()
                .show(getSupportFragmentManager(), "start_date");
    }

    //添加赞助商
    private void addSponsorField(){
        // The counter is bumped before inflating, so the new row gets a distinct tag. This row
        // starts empty, and the click handler enforces the two-row limit.
        sponsorCount ++;
        View view = LayoutInflater.from(this).inflate(R.layout.activity_addview_sponsor, null);
        EditText edittext =  view.findViewById(R.id.et_addview_sponsor);
        ImageView imageview = view.findViewById(R.id.img_addview_sponsor);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans every row and removes the one whose tag matches the tag of this button's
                // own row.
                for (int i = 0; i < mLayAddSponsor.getChildCount(); i++) {
                    if (mLayAddSponsor.getChildAt(i).getTag() == view.getTag()) {
                        mLayAddSponsor.removeViewAt(i);
                    }
                }
            }
        });
        view.setTag(sponsorCount);
        mLayAddSponsor.addView(view);

    }

    //添加赞助商带值跳转
    private void addSponsorFieldWithText(String value){
        // Builds the same row as addSponsorField but pre-filled with one sponsor name. It is
        // called only from prefill, and no row limit is checked there.
        String sponsor = value;
        sponsorCount ++;
        View view = LayoutInflater.from(this).inflate(R.layout.activity_addview_sponsor, null);
        EditText edittext =  view.findViewById(R.id.et_addview_sponsor);
        edittext.setText(sponsor);
        ImageView imageview = view.findViewById(R.id.img_addview_sponsor);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mLayAddSponsor.getChildCount(); i++) {
                    if (mLayAddSponsor.getChildAt(i).getTag() == view.getTag()) {
                        mLayAddSponsor.removeViewAt(i);
                    }
                }
            }
        });
        view.setTag(sponsorCount);
        mLayAddSponsor.addView(view);

    }

    //选择中奖日期
    private void onAwardsTimePicked(TimePickerDialog dialog, long millseconds){
        // Stores the picked milliseconds; checkRequiredFields requires this value to be nonzero
        // while awards are on.
        mDrawableTime.setText(DateUtils.formatDate(millseconds));
        ruleInfo.setAwardsTime(millseconds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createEventSuccess(RequestCodes.PlainEvent event) {
        switch (event.what) {
            // CODE_NEW_EVENT_CREATED is posted once the event has been created, so this screen closes behind the
            // apply screen.
            case RequestCodes.CODE_NEW_EVENT_CREATED:
                finish();
        }
    }
    /**
     * Config JSON from the intent, forwarded unchanged with the entity on confirm.
     */
    private String configsJson;
    /**
     * 1 for a new event; prefill replaces it, with 0 when the key is missing.
     */
    private int applyPromotion = 1;

    @Override
    protected void onDestroy() {
        // Unregisters all three subscriber methods, so EventBus drops its reference to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //检测开启图库权限
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //权限请求成功
        if (requestCode == permissionRequestCode) {
            selectPoster();
        }
    }

    /**
     * A denial leaves the picker closed. Tapping the poster again shows the explanation dialog
     * again, since hasPermissions is still false.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {


    }

    /**
     * Uploads one local file on the TaskExecutor with the given token, using filName as the
     * storage key. On success the URL becomes domain + "/" + key, for example domain d and key
     * plan.pdf give d/plan.pdf. The key, total size and URL are then written to eventInfo and
     * planBookUrl, while a failed upload changes nothing. Progress is ignored and the cancellation
     * signal always returns false.
     */
    private void uploadPlanBook(String path,String token,String filName,String domain){
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QiniuUploader.getUploadManager().put(path, filName, token,new UpCompletionHandler(){
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()){
                            planBookUrl = domain + "/" + key;
                            eventInfo.setPlanBookName(key);
                            eventInfo.setPlanBookFileSize(info.totalSize);
                            eventInfo.setPlanBookUrl(planBookUrl);
                            ToastUtils.showToast("文件上传成功");
                        }
                    }
                },new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {

                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return false;
                    }
                }));
            }
        });

    }

    /**
     * URL of the last successful plan book upload; the same value is stored in eventInfo.
     */
    private String planBookUrl;
    //活动上传附件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FileSuccess(RequestCodes.TitledContentEvent event) {
        switch (event.what) {
            // CODE_EVENT_ATTACHMENT_PICKED delivers a picked attachment: its path in the content, its name in the title
            // and its size text in the footer.
            case RequestCodes.CODE_EVENT_ATTACHMENT_PICKED:
                String path = event.getContent();
                String fileName = event.getTitle();
                String fileSize = event.getFooter();
                // The path is added before the token request, and the upload loop later sends
                // every path in the list, each under this pick's file name. Only the delete action
                // empties the list.
                uploadedFiles.add(path);
                // An empty path keeps the upload button visible; the name and size text is set
                // either way.
                if (!TextUtils.isEmpty(path)){
                    mFileLayoutShow.setVisibility(View.VISIBLE);
                    mFileUpload.setVisibility(View.GONE);
                }else {
                    mFileLayoutShow.setVisibility(View.GONE);
                    mFileUpload.setVisibility(View.VISIBLE);
                }
                mFileNameShow.setText(fileName + "(" + fileSize + ")");
                // Each pick fetches a fresh token and domain from the datas object of the
                // response.
                ApiRequests2.getUploadToken()
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object data) {
                                JSONObject json = (JSONObject) data;
                                json = json.optJSONObject("datas");
                                String token = json.optString("token");
                                String domain = json.optString("domain");
                                for (int i = 0; i < uploadedFiles.size(); i++) {
                                    String key = UUID.randomUUID().toString().replace("-", "")
                                            .toLowerCase();
                                    String upLoadPath = uploadedFiles.get(i);
                                    // A leading "actpicurl-" marker is removed from a path before
                                    // it is uploaded.
                                    if (uploadedFiles.get(i).startsWith("actpicurl-")) {
                                        upLoadPath = uploadedFiles.get(i).replace("actpicurl-", "");
                                    }
                                    uploadPlanBook(upLoadPath,token,fileName,domain);
                                }
                            }
                        })
                        .execute();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2018 carries a choice from the list screen as "position", the index of the
        // tapped item in the order the click handler built the list; the request code identifies
        // the row. The nature screen answers with RESULT_OK under code 100 instead.
        if (resultCode == 2018) {
            switch (requestCode) {
                case 5023://中奖
                    // Position 0 means none, so turning awards off hides the date row; a date
                    // picked earlier stays in ruleInfo.
                    awardsIndex = data.getIntExtra("position",0);
                    mDrawableAwards.setText(awardsIndex == 0 ? R.string.me_211 : R.string.me_009);
                    if (awardsIndex == 0){
                        mRlTime.setVisibility(View.GONE);
                        mViewTime.setVisibility(View.GONE);
                    }else {
                        mRlTime.setVisibility(View.VISIBLE);
                        mViewTime.setVisibility(View.VISIBLE);
                    }
                    ruleInfo.setAwardsOpen(awardsIndex == 0 ? "N" : "Y" );
                    break;
                case 5024://视频
                    videoIndex = data.getIntExtra("position",0);
                    mDrawableType.setText(videoIndex == 0 ? R.string.event_182 : R.string.event_182_5);
                    ruleInfo.setVideoApply(videoIndex == 0 ? "N" : "Y" );
                    // Turning video off also resets must-upload to no in the field, the label and
                    // ruleInfo, because videoIndex is 0 in this branch.
                    if (videoIndex == 0){
                        mMustVideo.setVisibility(View.GONE);
                        ruleInfo.setVideoRequired(videoIndex);
                        videoRequired = videoIndex;
                        mTvMustVideo.setText(videoRequired == 0 ? R.string.no : R.string.yes);
                    }else {
                        mMustVideo.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1024://音频
                    // This local variable shadows the audioIndex field, which keeps its earlier
                    // value. Turning audio off resets ruleInfo's must-upload to 0 and its label to
                    // no.
                    int audioIndex = data.getIntExtra("position", 0);
                    mDTVAudioType.setText(audioIndex == 0 ? R.string.event_182 : R.string.event_182_5);
                    ruleInfo.setAudioApply(audioIndex == 0 ? "N" : "Y" );
                    if (audioIndex ==0){
                        mRlAudioMust.setVisibility(View.GONE);
                        ruleInfo.setAudioRequired(0);
                        mDTVAduioMust.setText(R.string.no);
                    }else {
                        mRlAudioMust.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1500://视频必填
                    videoRequired = data.getIntExtra("position",0);
                    mTvMustVideo.setText(videoRequired == 0 ? R.string.no : R.string.yes);
                    ruleInfo.setVideoRequired(videoRequired);
                    break;
                case 1048://音频必填
                    audioRequired = data.getIntExtra("position",0);
                    ruleInfo.setAudioRequired(audioRequired);
                    mDTVAduioMust.setText(audioRequired == 0 ? R.string.no : R.string.yes);
                    break;
                case 5025://活动附件
                    attachIndex = data.getIntExtra("position",0);
                    mDrawableAdjunct.setText(attachIndex == 0 ? R.string.event_182 : R.string.event_182_5);
                    ruleInfo.setAttachApply(attachIndex == 0 ? "N" : "Y" );
                    break;
                case 5021://活动费用
                    // Cost type decides several flags. Any paid type sets isEnterCost to "Y" and
                    // shows the amount field. Type 1 also opens entry with audit. Type 2 forces
                    // contributions on; other types keep the current contribution value. Example:
                    // position 2 gives isEnterCost "Y", enterOpen "N", enterIsAudit "N" and
                    // contributeOpen "Y".
                    costType = data.getIntExtra("position",0);
                    mDrawableCost.setText(costType == 0 ? R.string.proj_create_058 : costType == 1 ? R.string.proj_create_088 : R.string.proj_create_089);
                    if (costType == 0) {
                        mEtDrawableCost.setVisibility(View.GONE);
                    } else {
                        mEtDrawableCost.setVisibility(View.VISIBLE);
                    }
                    ruleInfo.setContributeOpen(costType == 2 ? "Y" : ruleInfo.getContributeOpen());
                    eventInfo.setIsEnterCost(costType == 0 ? "N" : "Y");
                    ruleInfo.setEnterOpen(costType == 1 ? "Y" : "N");
                    ruleInfo.setEnterIsAudit(costType == 1 ? "Y" : "N");
                    eventInfo.setCostType(costType);
                    if(costType == 2){
                        isCostSpecial = true;
                    }else {
                        isCostSpecial = false;
                    }
                    break;
                case 5022://联系方式
                    // Changing the contact type clears the text. That fires the linkway watcher
                    // with the new index, which empties both wechat and qq in eventInfo, and the
                    // hint switches to the new type.
                    linkWayIndex = data.getIntExtra("position",0);
                    mDrawableLinkmanWay.setText(linkWayIndex == 0 ? R.string.proj_create_060 : R.string.proj_create_061);
                    if (linkWayIndex == 0){
                        mEdLinkmanWay.setText("");
                        mEdLinkmanWay.setHint(R.string.event_180);
                        eventInfo.setQq("");
                    }else {
                        mEdLinkmanWay.setText("");
                        mEdLinkmanWay.setHint(R.string.event_181);
                        eventInfo.setWechat("");
                    }
                    break;
            }
            refreshState();
        } else if (resultCode == RESULT_OK && requestCode == 100) {
            // Any returned value is stored in nature, but only 1, 2 and 3 update the label.
            int select = data.getIntExtra("select",0);
            nature = select;
            if (nature == 1){
                mDrawableConfine.setText(R.string.me_212);
            } else if (nature == 3){
                mDrawableConfine.setText(R.string.me_214);
            }else if (nature == 2){
                mDrawableConfine.setText(R.string.common_private_01);
            }
        }
        // The base handler is called for every result, including codes not matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True only while cost type 2 is chosen in the cost list.
     */
    private boolean isCostSpecial = false;
}
