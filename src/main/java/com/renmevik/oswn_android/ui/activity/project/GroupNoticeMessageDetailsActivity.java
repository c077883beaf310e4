/*
 * Shows one group notice fetched by its id. loadDetails requests the details, bindDetails fills
 * the header, creator row, expiry and HTML body, and updateBottomBar sets the bottom buttons and
 * rebuilds the answer form through setupForm. The confirm button either submits through
 * submitNotice (read, sign-up or form notices) or toggles isEditing, so a submitted form can be
 * reopened, changed and sent through submitEdit. After an edit or a form submit, reloadDetails
 * refreshes only the bottom bar and the form. The WebView body reports back in two ways: injected
 * scripts call ImageJsInterface for image taps, and quote-block taps navigate to a protocol URL
 * carrying the code and data keys that handlerJs reads.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DisplayUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.request.GroupNoticeDisposeRequestBean;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeDetailsBean;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeFromValueBean;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeResponseFromBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupNoticeMemberActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupNoticeMemberClassActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.adapter.GroupNoticeFromAdapter;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import androidx.annotation.Nullable;

import callback.JsBridgeHandler;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements JsBridgeHandler so bridge messages arrive in handlerJs. It also implements
 * LoadFinishListener, registered in initData, so loadFinish can inject the click scripts once the
 * notice body has loaded.
 */
public class GroupNoticeMessageDetailsActivity extends BaseTitleActivity implements JsBridgeHandler, AppWebViewClient.LoadFinishListener {

    /**
     * Intent extra holding the notice to show; initData reads it, and an empty value makes
     * loadDetails stop before any request.
     */
    public static final String KEY_NOTICE_ID = "notice_id";
    /**
     * Intent extra that, when true, makes bindDetails show the group name and image strip at the
     * top.
     */
    public static final String KEY_IS_TOP_INFO = "is_top_info";

    private static final String LOG_TAG = "GroupNoticeMessageDetai";
    @BindView(R.id.tv_group_title)
    TextView mTitle;
    @BindView(R.id.tv_content)
    WebView mContent;
    @BindView(R.id.tv_create_time)
    TextView mCreateTime;
    @BindView(R.id.tv_end_time)
    TextView mTimeEnd;
    @BindView(R.id.tv_manager_status)
    TextView mManagerStatus;
    @BindView(R.id.iv_user_ic)
    CircleImageView mUserIc;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.iv_title_right_left)
    ImageView mTitleRightLeft;
    @BindView(R.id.ll_top_group_info)
    LinearLayout mTop;
    @BindView(R.id.iv_group_img)
    ImageView mGroupImg;
    @BindView(R.id.tv_group_name)
    TextView mGroupName;
    @BindView(R.id.rv_from)
    RecyclerView mForm;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.ll_user)
    LinearLayout mLLUser;
    @BindView(R.id.sv_content)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_bottom_status)
    LinearLayout mBottomStatus;
    @BindView(R.id.bt_confirm)
    Button mConfirm;
    @BindView(R.id.bt_apply_cancel)
    Button mApplyCancel;
    /**
     * Spacer under the content whose height initKeyboard sets from the measured soft keyboard
     * height.
     */
    @BindView(R.id.view_bottom_keyboard)
    View mKeyboardSpce;

    /**
     * True from a tap on the "修改" label until submitEdit succeeds. It changes what the confirm
     * button does and makes updateBottomBar relabel the button as "提交".
     */
    private boolean isEditing;
    /**
     * Latest fetched details, replaced by both loadDetails and reloadDetails. It stays null until
     * the first fetch succeeds, and the edit and member-list clicks read it.
     */
    private GroupNoticeDetailsBean noticeDetails;
    /**
     * Rebuilt by setupForm on every bottom-bar update, but only when the notice has form rows.
     * Both submit paths read the current answers from its data.
     */
    private GroupNoticeFromAdapter formAdapter;
    /**
     * Anchored pattern, so the whole value must match. isValidField applies it only to the item
     * whose id is "phone".
     */
    private static final String PHONE_REGEX = "^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$";
    private String noticeId;
    private boolean isTopInfo;
    /**
     * Copied from the details type. submitNotice treats 1 and 2 specially and sends form answers
     * for every other value.
     */
    private int noticeType;
    /**
     * Set from the admin flag in bindDetails; it picks which member screen the status link opens.
     */
    private boolean isManager;
    private String groupId;
    private String creatorId;

    /**
     * Refetches without a loading indicator and updates only noticeDetails, the bottom bar and the
     * form. The title, author and web body are not re-bound, which fits the callers, since only
     * the submission state changes after a submit or edit.
     */
    private void reloadDetails() {
        ProjectMarketApi.getNoticeDetail(noticeId).setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                BaseResponseEntity<GroupNoticeDetailsBean> entity = GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseEntity<GroupNoticeDetailsBean>>() {
                }.getType());
                noticeDetails = entity.getDatas();
                updateBottomBar(entity.getDatas());
            }
        }).execute();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_notice_message_details;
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
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.share_notice_ic;
    }

    /**
     * One handler for every bound clickable view, dispatched by view id.
     */
    @OnClick({R.id.bt_confirm, R.id.iv_icon, R.id.tv_goto_group_info, R.id.tv_manager_status, R.id.ll_user, R.id.iv_left_icon, R.id.iv_title_right_left, R.id.ll_top_group_info, R.id.bt_apply_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_apply_cancel: // 取消报名
                submitNotice(2);
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_user:
                AppRouter.openUserCenter(creatorId);
                break;
            case R.id.iv_title_right_left:
                CreateGroupNoticeActivity.startEditNoticeActivity(noticeDetails);
                break;
            case R.id.ll_top_group_info:
            case R.id.tv_goto_group_info:
                AppRouter.openGroup(groupId);
                break;
            case R.id.tv_manager_status:
                // Identity type 0 is blocked before any member list opens, so only group members
                // reach the lists below.
                if (noticeDetails.getIdentityType() == 0) {
                    ToastUtils.showToast("仅群成员可进行查看");
                    return;
                }

                // Managers get the member screens, which also receive the notice title; other
                // users get routed user lists. Either way, the class-parent flag picks the class
                // variant.
                if (isManager) {  // 管理员模式
                    if (noticeDetails.getIsClassParent() == 1) {
                        GroupNoticeMemberClassActivity.startNoticeMemberClassActivity(groupId, noticeId, noticeType, noticeDetails.getTitle());
                    } else {
                        GroupNoticeMemberActivity.startNoticeMemberActivity(groupId, noticeId, noticeType, noticeDetails.getTitle());
                    }
                } else {
                    if (noticeDetails.getIsClassParent() == 1) {
                        openClassUserList();
                    } else {
                        openUserList();
                    }
                }
                break;
            // Three-way choice. While editing, the tap sends the edits. With the "修改" label, it
            // turns on editing and reloads, so updateBottomBar relabels the button "提交" before
            // setupForm runs; setupForm then sees a label other than "修改" and makes the form
            // editable. Any other label submits the notice.
            case R.id.bt_confirm: {
                if (isEditing) {
                    submitEdit();
                } else {
                    if (mConfirm.getText().equals("修改")) {
                        isEditing = true;
                        reloadDetails();
                    } else {
                        submitNotice(1);
                    }
                }
                break;
            }
            case R.id.iv_icon: {
                // Fetches share data with a loading indicator and stamps it with this notice id
                // before opening the share board.
                ProjectMarketApi.getNoticeShareMessage(noticeId).setShowLoading(true).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        super.onSuccess(request, data);
                        BaseResponseEntity<NewShareEntity> entity = GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                        }.getType());
                        entity.getDatas().setId(noticeId);
                        ShareHelper.openShareBoard(GroupNoticeMessageDetailsActivity.this, entity.getDatas(), 4);
                    }
                }).execute();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Starts the non-class feedback list by a route path. It passes the same four extras as
     * openClassUserList; only the target differs.
     */
    private void openUserList() {
        Intent intent = new Intent();
        intent.putExtra("is_manager", isManager);
        intent.putExtra("group_id", groupId);
        intent.putExtra("notice_id", noticeId);
        intent.putExtra("notice_type", noticeType);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeUserList", intent);
    }

    private void openClassUserList() {
        Intent intent = new Intent();
        intent.putExtra("is_manager", isManager);
        intent.putExtra("group_id", groupId);
        intent.putExtra("notice_id", noticeId);
        intent.putExtra("notice_type", noticeType);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeClassUserList", intent);
    }

    /**
     * Picks the bottom state from expiry and status. For example, an expired notice with status 1
     * keeps the bar, while status 3 always hides it. The form is always rebuilt at the end, with
     * the label set first because setupForm reads it.
     */
    private void updateBottomBar(GroupNoticeDetailsBean noticeDetails) {
        GroupNoticeDetailsBean.BottomSelect buttomSelect = noticeDetails.getButtomSelect();
        if ((noticeDetails.isExpired() && noticeDetails.getStatus() != 1) || noticeDetails.getStatus() == 3) { // 隐藏
            // With the bar gone, the scroll view's margins are zeroed so the content fills the
            // space the bar used, and the form is built read-only.
            mBottomStatus.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNestedScrollView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            mNestedScrollView.setLayoutParams(layoutParams);
            mNestedScrollView.requestLayout();
            setupForm(noticeDetails.getConfigList(), noticeDetails.getEntryInfo(), false);
        } else {
            mBottomStatus.setVisibility(View.VISIBLE);
            mConfirm.setVisibility(View.VISIBLE);
            // The label and clickability come from the server's bottom selection; the branches
            // below may override both.
            mConfirm.setText(buttomSelect.getValue());
            mConfirm.setEnabled(!buttomSelect.isNotOnclick());
            // A server label of "修改" means answers already exist. Outside editing, the button
            // keeps that label unless the notice has expired, in which case it shows "已提交" and is
            // disabled.
            if ("修改".equals(buttomSelect.getValue())) { // 修改表单操作
                if (isEditing) {
                    mConfirm.setText("提交");
                    mConfirm.setBackgroundResource(R.drawable.group_notice_bottom_bg);
                    mConfirm.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (noticeDetails.isExpired()) { // 过期后不可再修改
                        mConfirm.setText("已提交");
                        mConfirm.setEnabled(false);
                    } else {
                        mConfirm.setBackgroundResource(R.drawable.group_buttom_admen_bg);
                        mConfirm.setTextColor(getResources().getColor(R.color.blue_base));
                    }
                }
            }
            // The cancel sign-up button sends submitNotice(2) when tapped, so it is shown only for
            // type 2 with status 0.
            if (noticeDetails.getType() == 2 && noticeDetails.getStatus() == 0) { // 报名类通知且状态为0时显示取消报名
                mApplyCancel.setVisibility(View.VISIBLE);
            } else {
                mApplyCancel.setVisibility(View.GONE);
            }
            // Editability also requires the notice not to be expired; setupForm further blocks it
            // while the label is "修改".
            setupForm(noticeDetails.getConfigList(), noticeDetails.getEntryInfo(), !noticeDetails.isExpired());
        }
    }

    /**
     * 提交修改
     */
    private void submitEdit() {
        // Checks every row in order and stops at the first required row that is null or empty,
        // showing a toast and sending nothing. Otherwise it collects each row's answer by item id.
        GroupNoticeDisposeRequestBean req = new GroupNoticeDisposeRequestBean();
        for (GroupNoticeResponseFromBean datum : formAdapter.getData()) {
            if (datum.getMust() == 1 && (datum.getMyValue() == null || datum.getMyValue().equals(""))) {
                ToastUtils.showToast("*号数据都要填写");
                return;
            }
            req.setValues(datum.getItemId(), datum.getMyValue());
        }
        req.setNotifyId(noticeId);
        ProjectMarketApi.updateNoticeEntryInfo(req).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                // isEditing is cleared before the reload, so updateBottomBar shows the server
                // label again and setupForm builds the form read-only.
                isEditing = false;
                reloadDetails();
                ToastUtils.showToast("修改成功");
            }
        }).execute();
    }

    /**
     * 设置WebView图片支持大图浏览功能
     */
    public static void setWebImageClick(WebView webView, String javaInterfaceName) {
        // Builds a javascript: URL that gives every img its index and routes its click to
        // window.<javaInterfaceName>.openImage. The name must equal the one passed to
        // addJavascriptInterface, which is "jsCallJavaObj" in initData. It only binds images
        // already in the DOM, so it runs from loadFinish.
        String imageClick = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].pos = i;" +
                "imgs[i].onclick=function(){" +
                "window." + javaInterfaceName + ".openImage(this.src,this.pos);" +
                "}" +
                "}" +
                "})()";
        webView.loadUrl(imageClick);
    }

    /**
     * Returns true for null or empty values so the required-field check alone decides those. Only
     * the "phone" item is format-checked; any other item id passes unchanged.
     */
    private boolean isValidField(String itemId, Object myValue) {
        // an empty answer is left to the required-field check
        if (myValue == null || "".equals(myValue)) {
            return true;
        }
        if ("phone".equals(itemId)) {
            return String.valueOf(myValue).matches(PHONE_REGEX);
        }
        return true;
    }

    private String buildHtml(String content) {
        return String.format("<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/edit/normalize.css\">" +
                "<style>p{padding-right:20px;}</style>" +
                "</head>" +
                "<body>%s</body></html>", MediaUrlUtils.fixMediaUrls(content));
    }

    /**
     * Does nothing for a null or empty list, so any earlier adapter stays in place.
     */
    private void setupForm(ArrayList<GroupNoticeResponseFromBean> mDatas, GroupNoticeFromValueBean entryInfo, boolean enabled) {
        if (mDatas != null && mDatas.size() > 0) {
            for (GroupNoticeResponseFromBean noticeResponseFromBean : mDatas) {
                // Rows whose item type is "T" get multi-item type 1 and all others 2; the adapter
                // uses this to pick the row layout.
                if ("T".equals(noticeResponseFromBean.getMyItemType())) {
                    noticeResponseFromBean.setMultiItemType(1);
                } else {
                    noticeResponseFromBean.setMultiItemType(2);
                }
                // Copies the user's saved answer for each item id into the row, so a submitted
                // form shows its values.
                if (entryInfo != null) {
                    noticeResponseFromBean.setMyValue(entryInfo.getValue(noticeResponseFromBean.getItemId()));
                }
            }

            formAdapter = new GroupNoticeFromAdapter(mDatas);
            formAdapter.setEditable(!mConfirm.getText().equals("修改") && enabled);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            mForm.setLayoutManager(layoutManager);
            mForm.setAdapter(formAdapter);
        }
    }

    /**
     * Stores the creator, group, admin flag and type that the click handlers and submitNotice use
     * later, then fills the views and finally the bottom bar.
     */
    private void bindDetails(GroupNoticeDetailsBean noticeDetails) {
        creatorId = noticeDetails.getCreatorId();
        // Overwrites the group id taken from the intent with the one the server reports.
        groupId = noticeDetails.getProjectId(); // 所属群ID
        isManager = noticeDetails.getIdentityTypeAdmin();
        noticeType = noticeDetails.getType();
        if (isTopInfo) {  // 显示顶部群信息
            mTop.setVisibility(View.VISIBLE);
            mGroupName.setText(noticeDetails.getProName());
            if (TextUtils.isEmpty(noticeDetails.getFirstImage())) {
                mGroupImg.setVisibility(View.GONE);
            } else {
                mGroupImg.setVisibility(View.VISIBLE);
                // Appends a fixed query suffix to the normalized image URL before Glide loads it.
                Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(noticeDetails.getFirstImage())
                        + "?imageMogr2/auto-orient/strip|imageView2/1/w/100/h/76").apply(GlideOptions.DEFAULT_OPTIONS).into(mGroupImg);
            }
        }
        mTitle.setText(noticeDetails.getTitle());
        mTitle.setVisibility(View.VISIBLE);
        mUserIc.setVisibility(View.VISIBLE);

        ImageLoader.load(noticeDetails.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80", mUserIc);
        mUserName.setText(noticeDetails.getNickname());

        mTitleRightLeft.setImageResource(R.mipmap.pen2);
        // The pen icon leads to the edit screen through iv_title_right_left and shows only when
        // isSetSwitch is true.
        if (noticeDetails.isSetSwitch()) {
            mTitleRightLeft.setVisibility(View.VISIBLE);
        } else {
            mTitleRightLeft.setVisibility(View.GONE);
        }
        if (noticeDetails.getExpireTimeType() == 2) { // 截至时间为永久的时候
            mTimeEnd.setVisibility(View.GONE);
        } else {
            mTimeEnd.setText("截至时间：" + DateUtils.formatTime(noticeDetails.getExpireTime()));
        }
        mCreateTime.setText(DateUtils.formatTime(noticeDetails.getCreateTime()));
        // The link text depends on the admin flag, matching the manager and member branches in
        // onClick.
        mManagerStatus.setText(noticeDetails.getIdentityTypeAdmin() ? "全部通知对象 >" : "已反馈成员 >");

        Log.d(LOG_TAG, "initUI: " + buildHtml(noticeDetails.getContent()));
        // The empty base URL means nothing in the page is resolved against a site; the asset
        // stylesheet uses an absolute file URL.
        mContent.loadDataWithBaseURL("", buildHtml(noticeDetails.getContent()), "text/html", "UTF-8", "");
        // 底部数据显示
        updateBottomBar(noticeDetails);
    }

    /**
     * 处理操作
     *
     * @param entryType 1报名参加，2不报名
     */
    private void submitNotice(int entryType) {
        // Type 1 sends only the notice id. Type 2 also sends entryType, which is 1 from the
        // confirm button and 2 from the cancel button. Other types validate every row for required
        // values and phone format, stop at the first failure with a toast, and send the answers.
        GroupNoticeDisposeRequestBean req = new GroupNoticeDisposeRequestBean();
        if (noticeType == 1) {
            req.setNotifyId(noticeId);
        } else if (noticeType == 2) {
            req.setNotifyId(noticeId);
            req.setIsEntry(entryType);
        } else {
            for (GroupNoticeResponseFromBean datum : formAdapter.getData()) {
                if (datum.getMust() == 1 && (datum.getMyValue() == null || datum.getMyValue().equals(""))) {
                    ToastUtils.showToast("*号数据都要填写");
                    return;
                }
                if (!isValidField(datum.getItemId(), datum.getMyValue())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                req.setValues(datum.getItemId(), datum.getMyValue()); // 设置表单数据
            }
            req.setNotifyId(noticeId);

        }
        ProjectMarketApi.dealProjectNotice(req).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                // Read and sign-up notices update the button in place without refetching; form
                // notices reload so the server label and saved answers come back. In every case a
                // refresh event is posted for the notice list.
                if (noticeType == 1) { // 已阅通知
                    mConfirm.setEnabled(false);
                    mConfirm.setText("已阅读");
                } else if (noticeType == 2) {
                    mApplyCancel.setVisibility(View.GONE);
                    mConfirm.setEnabled(false);
                    mConfirm.setText(entryType == 1 ? "已报名" : "已选择不报名");
                } else {
                    reloadDetails();
                }
                ToastUtils.showToast("提交成功");
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_NOTICE_LIST_REFRESH));
            }
        }).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with an OK result triggers a full reload, which re-binds the
        // header and body as well as the bar.
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            loadDetails();
        }
    }

    /**
     * Sets the error layout state before the request and again after binding the result. An empty
     * notice id ends with a toast and a different layout state, and no request is made.
     */
    private void loadDetails() {
        mErrorLayout.setErrorType(2);
        if (TextUtils.isEmpty(noticeId)) {
            ToastUtils.showToast("群通知的id无效");
            mErrorLayout.setErrorType(1);
            return;
        }

        // This is the only detail request that goes through bindDetails; reloadDetails skips it.
        ProjectMarketApi.getNoticeDetail(noticeId).setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                BaseResponseEntity<GroupNoticeDetailsBean> entity = GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseEntity<GroupNoticeDetailsBean>>() {
                }.getType());
                noticeDetails = entity.getDatas();
                bindDetails(entity.getDatas());
                mErrorLayout.setErrorType(4);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object tag) {
                super.onFailure(request, e, tag);
            }
        }).execute();

    }

    @Override
    public boolean handlerJs(String data) {
        Map<String, String> params = MediaUrlUtils.parseProtocolParams(data);
        if (params == null) {
            return false;
        }
        String code = params.get("code");
        String json = params.get("data");
        if ("openBigImg".equals(code)) {
            String imgSrc;
            try {
                JSONObject jsonObject = new JSONObject(json);
                imgSrc = jsonObject.optString("imgSrc");
                ImageGalleryActivity.show(this, imgSrc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code.equals("quoteEvent")) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String id = jsonObject.optString("id");
                // The script sends type as a string, and optInt converts numeric strings, so "4"
                // arrives as 4; a missing or non-numeric type gives 0 and takes the file branch.
                int type = jsonObject.optInt("type");
                // Types 1, 2 and 3 open a group, an article and an event. Types 10 and 20 only
                // show a toast. Every other type is treated as a file, which covers the type 4
                // blocks that injectQuoteClick sends with file fields.
                if (type == 1) {
                    AppRouter.openGroup(id);
                } else if (type == 2) {
                    AppRouter.openArticle(id);
                } else if (type == 3) {
                    AppRouter.openEvent(id);
                } else if (type == 10) {
                    ToastUtils.showToast("暂不支持查看");
                } else if (type == 20) {
                    ToastUtils.showToast("暂不支持查看");
                } else {
                    String webUrl = jsonObject.optString("url");
                    long size = jsonObject.optLong("size");
                    String fileType = jsonObject.optString("fileType");
                    String titleStr = jsonObject.optString("title");
                    // The title is decoded twice before use as the attachment name, and the URL
                    // gets an https prefix before the file screen opens.
                    String fileTitle = UrlUtils.decodeTwice(titleStr);
                    GroupFileResponseData fileDetailsBean = new GroupFileResponseData();
                    fileDetailsBean
                            .setId(id)
                            .setAttachName(fileTitle)
                            .setAttachType(fileType)
                            .setAttachSize(size)
                            .setWebPath(MediaUrlUtils.addHttpsPrefix(webUrl));
                    GroupFileOpenActivity.startOpenFileActivity(fileDetailsBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Exposed to page scripts as "jsCallJavaObj" in initData. Only methods marked with
     * JavascriptInterface can be called from the page.
     */
    public class ImageJsInterface {

        /**
         * 点击图片放大浏览
         *
         * @param src 大图的url地址
         * @param pos 大图在所有图片中的位置
         */
        @JavascriptInterface
        public void openImage(String src, int pos) {
            // Only the image source is used; the position argument is not read.
            ImageGalleryActivity.show(GroupNoticeMessageDetailsActivity.this, src);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("group_id");
        noticeId = getIntent().getStringExtra(KEY_NOTICE_ID);
        isTopInfo = getIntent().getBooleanExtra(KEY_IS_TOP_INFO, false);
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webViewClient.setupWebView(mContent, mErrorLayout);
        mContent.setWebViewClient(webViewClient);
        mContent.addJavascriptInterface(new ImageJsInterface(), "jsCallJavaObj");
        webViewClient.setLoadListener(this);
        loadDetails();
        initKeyboard(0);
    }

    /**
     * 监听软键盘的弹出状态
     */
    public void initKeyboard(int bottomHeight) {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = DisplayUtils.getScreenHeight();
                int navBarHeight = ScreenUtils.getNavigationBarHeight(GroupNoticeMessageDetailsActivity.this);
                int keypadHeight = screenHeight - r.bottom + navBarHeight - bottomHeight;
                if (keypadHeight > 300) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mKeyboardSpce.getLayoutParams();
                    // Requests a layout only when the height actually changes, which avoids
                    // repeated layout passes from this listener.
                    if (layoutParams.height != keypadHeight) {
                        layoutParams.height = keypadHeight;
                        mKeyboardSpce.requestLayout();
                    }
                    mKeyboardSpce.setVisibility(View.GONE);
                } else {
                    mKeyboardSpce.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void loadFinish() {
        setWebImageClick(mContent, "jsCallJavaObj");
        injectQuoteClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter with its form rows once the screen is destroyed.
        formAdapter = null;
    }

    /**
     * 注入素材块的点击响应
     */
    private void injectQuoteClick() {
        // Binds a click on each quote_div element. Type 4 blocks send the id, size, type, file
        // type, url and the quote-title text; all others send only the id and type. The JSON is
        // sent as the data parameter of a protocol URL with code quoteEvent, which handlerJs
        // reads.
        mContent.loadUrl("javascript:" +
                "(function (){" +
                "var quoteArry=document.getElementsByTagName('quote_div');" +
                "for(var i=0;i<quoteArry.length;i++){" +
                "quoteArry[i].onclick=function(){" +
                "var ID=this.getAttribute('data-id');" +
                "var type=this.getAttribute('data-type');" +
                "var json;" +
                "if(type == 4){" +
                "var size=this.getAttribute('data-size');" +
                "var fileType=this.getAttribute('data-fileType');" +
                "var url=this.getAttribute('data-url');" +
                "var title=this.getElementsByClassName('quote-title')[0].innerText;" +
                "json = {'id': ID,'size': size,'type': type,'fileType': fileType,'url':url,'title':title}" +
                "}else{" +
                "json = {'id': ID,'type':type}" +
                "}" +
                "window.location.href='protocol://android?code=quoteEvent&data='+JSON.stringify(json);" +
                "}" +
                "}" +
                "})()");
    }


}
