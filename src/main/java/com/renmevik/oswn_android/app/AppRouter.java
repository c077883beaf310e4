/*
 * Centralises page navigation: each static method builds an Intent with string-keyed extras and
 * hands it to ActivityRouter, which resolves a class path relative to the app package. Many
 * methods first run a backend request and pick the destination from the parsed response, falling
 * back to WebErrorPage with code 403 or 404 when access is refused or data is missing. Data that a
 * page needs but that is not put in the Intent (event bar status, project info) is posted as a
 * sticky EventBus event right after the start call. Login state and account type are read from the
 * SessionManager and PreferenceStore singletons.
 */
package com.renmevik.oswn_android.app;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.response.ArticleDetailEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventDetailTagSwitchEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectRequests;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.project.GroupNoticeMessageDetailsActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.fenmeren.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;
import json.GsonHelper;

/**
 * 类描述：页面跳转统一管理
 */
public class AppRouter {


    /**
     * This event carries the bar status to EventDetail after it starts. winId identifies the
     * target window; this file always uses CODE_EVENT_DETAIL_BAR_STATUS.
     */
    public static class StatusEvent extends Message2 {

        /**
         * Set once in the constructor and only read through getBarStatus; the receiving page takes
         * the whole response entity from here instead of from Intent extras.
         */
        private EventDetailBarStatusEntity barStatus;

        public StatusEvent(int winId, EventDetailBarStatusEntity barStatus) {
            // The window id goes to Message2, so receivers can tell this event apart from other
            // Message2 events on the bus.
            super(winId);
            this.barStatus = barStatus;
        }

        public EventDetailBarStatusEntity getBarStatus() {
            return barStatus;
        }
    }

    /**
     * 跳转到无权限页面
     */
    public static void openForbiddenPage() {
        // WebErrorPage reads the code extra as a string; here it is always "403", the same value
        // used elsewhere for refused access.
        Intent intent = new Intent();
        intent.putExtra("code", "403");
        ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent);
    }

    /**
     * 跳转到绑定手机页面
     */
    public static void openBindPhone() {
        // A missing accountType preference is fine here, because "1".equals(null) is false and the
        // user is sent to the mail binding page.
        String aType = PreferenceStore.getInstance(OSWNApplication.getContext()).getString("accountType");
        // Only the exact string "1" selects the organisation binding page; any other value,
        // including empty, goes to MailBindPhone.
        if ("1".equals(aType)) {
            ActivityRouter.getInstance().startActivity(".ui.activity.me.OrgBindPhone");
        } else {
            ActivityRouter.getInstance().startActivity(".ui.activity.me.MailBindPhone");
        }
    }

    /**
     * 跳转到实名认证页面
     */
    public static void openAuthentication() {
        // No extras are passed, so the authentication page must work out the user from its own
        // state.
        ActivityRouter.getInstance().startActivity(".ui.activity.me.RealNameAuth");
    }

    /**
     * 跳转用户中心
     */
    public static void openUserCenter(String userId) {
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the 404 error page
        // instead of a user centre with no id.
        if (TextUtils.isEmpty(userId)) {
            Intent intent1 = new Intent();
            intent1.putExtra("code", "404");
            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
        } else {
            Intent intent = new Intent();
            // CommonUserCenter reads the user id under the same intent_key_user_id key that
            // openArticleDetail fills from the article creator.
            intent.putExtra("intent_key_user_id", userId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
        }
    }

    /**
     * 跳转到广告落地页
     */
    public static void openHomeAdWebView(String url) {
        Intent intent = new Intent();
        // The url is passed through unchecked; null or malformed values reach HomeShowAdWebView as
        // they are.
        intent.putExtra("url", url);
        ActivityRouter.getInstance().startActivity(".ui.activity.HomeShowAdWebView", intent);
    }

    /**
     * 打开文章详情
     */
    public static void openArticle(String articleId) {
        // Passing an empty event id and false means the article opens outside any event scope.
        openArticleDetail(articleId, "", false);
    }

    /**
     * 打开文章详情
     */
    public static void openArticleDetail(final String articleId, final String eventId, final boolean isEventScope) {
        // Loading and error toasts are both turned off, so the fetch is silent and the only
        // visible outcome is the page that gets started.
        ApiRequests2.getActivityDetail(articleId)
                .setShowLoading(false)
                .setShowErrorToast(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        // The TypeToken keeps the generic argument, so Gson builds an
                        // ArticleDetailEntity inside the wrapper rather than a plain map.
                        BaseResponseEntity<ArticleDetailEntity> baseResponseEntity =
                                GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
                                }.getType());
                        ArticleDetailEntity detailEntity = baseResponseEntity.getDatas();
                        // A successful response with no datas means the article does not exist, so
                        // it is shown as 404 rather than opening an empty detail page.
                        if (detailEntity != null) {
                            Intent intent2 = new Intent();
                            // The eventId and isEventScope arguments go through unchanged; only
                            // creator, secrecy, first image and video flag come from the response.
                            intent2.putExtra("new_event_id", eventId);
                            intent2.putExtra("intent_key_article_id", articleId);
                            intent2.putExtra("intent_key_user_id", detailEntity.getCreatorId());
                            intent2.putExtra("status", detailEntity.getIsSecreted());
                            intent2.putExtra("firstImg", detailEntity.getArticleImg());
                            intent2.putExtra("isVideoOpen", detailEntity.getIsVideo());
                            intent2.putExtra("is_event_scope", isEventScope);
                            ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleDetail", intent2);
                        } else {
                            Intent intent1 = new Intent();
                            intent1.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception,@Nullable Object result) {
                        Intent intent2 = new Intent();
                        // A failure with no result, or a result with no contentType, cannot be
                        // inspected, so it falls to the 404 branch.
                        if (request.getResult() != null && request.getResult().contentType != null) {
                            // Only this exact contentType maps to 403; for example, any other
                            // non-null contentType gives code "404".
                            if (request.getResult().contentType.equals("000803")) {
                                intent2.putExtra("code", "403");
                            } else {
                                intent2.putExtra("code", "404");
                            }
                        } else {
                            intent2.putExtra("code", "404");
                        }
                        ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent2);
                    }
                }).execute();
    }

    /**
     * Same url-only contract as openWebView, but starts BackNewCommonWebView instead of
     * NewCommonWebView.
     */
    public static void openBackWebView(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        ActivityRouter.getInstance().startActivity(".ui.activity.BackNewCommonWebView", intent);
    }

    public static void openWebView(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        ActivityRouter.getInstance().startActivity(".ui.activity.NewCommonWebView", intent);
    }

    /**
     * 跳转到编辑文章界面
     */
    public static void openEditArticle(final String articleId) {
        // Guests are sent straight to 403 with no request, since editing needs a session.
        if (!SessionManager.getInstance().isLoggedIn()) {
            Intent intent1 = new Intent();
            intent1.putExtra("code", "403");
            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
        } else {
            // Error toasts are off but the default loading setting is kept, unlike
            // openArticleDetail, which also turns loading off.
            ApiRequests2.getMyArticleDetail(articleId)
                    .setShowErrorToast(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            // Parsed the same way as in openArticleDetail, but from the user's own
                            // article endpoint.
                            BaseResponseEntity<ArticleDetailEntity> articleDetailEntity =
                                    GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
                                    }.getType());
                            ArticleDetailEntity detailEntity = articleDetailEntity.getDatas();
                            if (detailEntity != null) {
                                // Ownership check: the article opens for editing only if its
                                // creator id equals the logged-in user id; a mismatch gives 403
                                // even though the article exists.
                                if (detailEntity.getCreatorId().equals(SessionManager.getInstance().getUserId())) {
                                    Intent intent2 = new Intent();
                                    intent2.putExtra("intent_key_article_id", articleId);
                                    // isHasContent true tells WriteArticle to load the existing
                                    // article by id rather than start a blank one.
                                    intent2.putExtra("isHasContent", true);
                                    ActivityRouter.getInstance().startActivity(".ui.activity.article.WriteArticle", intent2);
                                } else {
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("code", "403");
                                    ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                                }
                            } else {
                                // Existing but empty datas is reported as 404, matching the
                                // not-found handling in openArticleDetail.
                                Intent intent1 = new Intent();
                                intent1.putExtra("code", "404");
                                ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                            }
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException exception,@Nullable Object result) {
                            // Every failure here becomes 404, with no contentType check, unlike
                            // openArticleDetail which can return 403.
                            Intent intent1 = new Intent();
                            intent1.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                        }
                    }).execute();
        }
    }

    public static void checkLogin(String url) {
        SessionManager.getInstance().isLoggedIn();
    }

    public static void noOp(String url) {
        //do nothing.
    }

    /**
     * 打开活动详情页
     */
    public static void openEventDetail(final String eventId, final String salesUserId) {
        // Unlike the article lookups, error toasts are on here, so a failed fetch shows a toast as
        // well as starting the 404 page.
        ApiRequests2.getActiExtendDetails(eventId)
                .setShowLoading(false)
                .setShowErrorToast(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        // The response carries the bar status entity, which supplies the event
                        // name and creator id and is later posted to the detail page.
                        BaseResponseEntity<EventDetailBarStatusEntity> baseResponseEntity =
                                GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                                }.getType());
                        if (baseResponseEntity != null) {
                            // The Intent is built before the ownership test because both branches
                            // start EventDetail with these same base extras.
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_event_id", eventId);
                            intent.putExtra("key_sales_user_id", salesUserId);
                            // These reads go through getDatas without a null check, so the path
                            // relies on a non-null body holding datas.
                            intent.putExtra("intent_key_event_name", baseResponseEntity.getDatas().getActName());
                            intent.putExtra("creatorId", baseResponseEntity.getDatas().getCreatorId());
                            //判断活动创建者是否是自己
                            if (SessionManager.getInstance().isLoggedIn() &&
                                    baseResponseEntity.getDatas().getCreatorId().equals(SessionManager.getInstance().getUserId())) {
                                // The creator viewing their own event skips the tag lookup, so the
                                // ifHasPubProject and ifHasRater extras are not set on this path.
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventDetail", intent);
                                // The bar status goes through EventBus with id CODE_EVENT_DETAIL_BAR_STATUS after the
                                // start call, not through the Intent: sticky in both branches, as
                                // the page that reads it does not exist yet.
                                EventBus.getDefault().postSticky(new StatusEvent(RequestCodes.CODE_EVENT_DETAIL_BAR_STATUS, baseResponseEntity.getDatas()));
                            } else {
                                // For everyone else a second request fetches the tag switches
                                // first; EventDetail starts only inside this success callback,
                                // after the tag extras are added to the same Intent.
                                ApiRequests2.checkShowDetailTag(eventId).setShowLoading(false).setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object result) {
                                        // Parsed with its own TypeToken so getDatas returns
                                        // EventDetailTagSwitchEntity and its two boolean flags.
                                        BaseResponseEntity<EventDetailTagSwitchEntity> entity = GsonHelper.getGson().fromJson(result.toString(),
                                                new TypeToken<BaseResponseEntity<EventDetailTagSwitchEntity>>() {
                                                }.getType());
                                        //获取详情的tag
                                        intent.putExtra("ifHasPubProject", entity.getDatas().isIfHasPubProject());
                                        intent.putExtra("ifHasRater", entity.getDatas().isIfHasRater());
                                        ActivityRouter.getInstance().startActivity(".ui.activity.event.EventDetail", intent);
                                        // Posts the bar status from the first response, captured
                                        // by the outer callback, not anything from the tag
                                        // response.
                                        EventBus.getDefault().postSticky(new StatusEvent(RequestCodes.CODE_EVENT_DETAIL_BAR_STATUS, baseResponseEntity.getDatas()));
                                    }
                                }).execute();
                            }
                        } else {
                            // Reached only when Gson returns null for the whole body, which it
                            // does for an empty string.
                            Intent intent1 = new Intent();
                            intent1.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException exception,@Nullable Object result) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("code", "404");
                        ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                    }
                }).execute();
    }

    /**
     * 打开活动详情页
     */
    public static void openEvent(String eventId) {
        // An empty salesUserId means the detail page is opened with no sales attribution.
        openEventDetail(eventId, "");
    }

    /**
     * 打开群组详情
     */
    public static void openGroup(String itemId) {
        // Defaults: not from web, not from the create flow, no sales user.
        openGroupDetails(itemId, false, false, "");
    }

    /**
     * 打开群组详情
     */
    public static void openGroupWithSalesUser(String itemId, String salesUserId) {
        openGroupDetails(itemId, false, false, salesUserId);
    }

    /**
     * 打开群组详情
     */
    public static void openGroupBuyWithSales(String itemId, String salesUserId, int groupBuyType) {
        // Goes through the group-buy path, which also passes groupBuyType on to the page.
        openGroupBuyDetails(itemId, false, false, salesUserId, groupBuyType);
    }

    /**
     * 打开群组详情
     */
    public static void openGroupWithCreateFlag(String itemId, boolean isCreate) {
        // Only the create flag changes from the plain openGroup defaults.
        openGroupDetails(itemId, false, isCreate, "");
    }

    /**
     * 打开群组详情
     */
    public static void openGroupBuyWithCreateFlag(String itemId, boolean isCreate, int groupBuyType) {
        openGroupBuyDetails(itemId, false, isCreate, "", groupBuyType);
    }

    /**
     * Only the web flag changes from the plain openGroup defaults.
     */
    public static void openGroupWithWebFlag(String itemId, boolean isWeb) {
        openGroupDetails(itemId, isWeb, false, "");
    }

    /**
     * 打开群组详情
     *
     * @param isWeb             是否来自Web端
     * @param isCreateStandard1 是否来自创建流程
     */
    public static void openGroupDetails(final String itemId, final boolean isWeb, final boolean isCreateStandard1, final String salesUserId) {
        // A one-line delegate; all routing rules live in openGroupPage.
        openGroupPage(itemId, isWeb, isCreateStandard1, salesUserId);
    }

    /**
     * 打开群组详情
     *
     * @param isWeb             是否来自Web端
     * @param isCreateStandard1 是否来自创建流程
     */
    public static void openGroupBuyDetails(final String itemId, final boolean isWeb, final boolean isCreateStandard1, final String salesUserId, final int groupBuyType) {
        // A one-line delegate; all routing rules live in openGroupBuyPage.
        openGroupBuyPage(itemId, isWeb, isCreateStandard1, salesUserId, groupBuyType);
    }


    /**
     * itemId must be non-null, since equals is called on it before any request. Three fixed ids go
     * straight to GroupInvite without a visit check; every other id is checked by
     * canVisitLocalProject, which decides between GroupDetails and GroupInvite.
     */
    public static void openGroupPage(final String itemId, final boolean isWeb, final boolean isCreateStandard1, final String salesUserId) {
        if (itemId.equals("1271267839379845120")) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("isAnswerBook ", "2");
            intent.putExtra("group_is_create_standard", isCreateStandard1);
            intent.putExtra("key_sales_user_id", salesUserId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
        } else if (itemId.equals("1274883691838918656")) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("isAnswerBook ", "2");
            intent.putExtra("group_is_create_standard", isCreateStandard1);
            intent.putExtra("key_sales_user_id", salesUserId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
        } else if (itemId.equals("1242755452773531648")) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("qunyi_web", "3");
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
        } else {
            // Loading is hidden for this check, unlike the group-buy and score variants, which
            // show it.
            ProjectRequests.canVisitLocalProject(itemId)
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            super.onSuccess(request, result);
                            LoadGroupCanVisitBean visitBean =
                                    GsonHelper.getGson().fromJson(result.toString(), LoadGroupCanVisitBean.class);
                            LoadGroupCanVisitBean.DatasBean data = visitBean.getDatas();
                            // The answer-book value is set before the result branch, so both
                            // GroupDetails and GroupInvite receive it: "2" when the group is an
                            // answer book, "1" otherwise.
                            Intent intent = new Intent();
                            if (data.isAnswerBook()) {
                                intent.putExtra("isAnswerBook ", "2");
                            } else {
                                intent.putExtra("isAnswerBook ", "1");
                            }
                            // Only a result of exactly 1 opens full details; any other value, such
                            // as 0 or 2, sends the user to the invite page.
                            if (data.getResult() == 1) {
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra("group_is_create_standard", isCreateStandard1);
                                intent.putExtra("group_is_web", isWeb);
                                intent.putExtra("key_sales_user_id", salesUserId);
                                // The visit data goes into the Intent itself, which compiles only
                                // because DatasBean matches a Serializable or Parcelable putExtra
                                // overload, so GroupDetails need not query again.
                                intent.putExtra("group_visit", data);
                                ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupDetails", intent);
                            } else {
                                // The invite page gets only the item id and sales user, not the
                                // web or create flags.
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra("key_sales_user_id", salesUserId);
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
                            }
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException exception,@Nullable Object result) {
                            // Any failed visit check shows 404, with no separate 403 case.
                            Intent intent1 = new Intent();
                            intent1.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                        }
                    }).execute();
        }
    }


    /**
     * Mirrors openGroupPage but handles only the first two fixed ids; the third is treated as an
     * ordinary id and checked through the network.
     */
    public static void openGroupBuyPage(final String itemId, final boolean isWeb, final boolean isCreateStandard1, final String salesUserId, final int groupBuyType) {
        if (itemId.equals("1271267839379845120")) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("isAnswerBook ", "2");
            intent.putExtra("group_is_create_standard", isCreateStandard1);
            intent.putExtra("key_sales_user_id", salesUserId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
        } else if (itemId.equals("1274883691838918656")) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("isAnswerBook ", "2");
            intent.putExtra("group_is_create_standard", isCreateStandard1);
            intent.putExtra("key_sales_user_id", salesUserId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
        } else {
            // Loading is shown while the visit check runs.
            ProjectRequests.canVisitLocalProject(itemId)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            super.onSuccess(request, result);
                            LoadGroupCanVisitBean visitBean =
                                    GsonHelper.getGson().fromJson(result.toString(), LoadGroupCanVisitBean.class);
                            LoadGroupCanVisitBean.DatasBean data = visitBean.getDatas();
                            Intent intent = new Intent();
                            if (data.isAnswerBook()) {
                                intent.putExtra("isAnswerBook ", "2");
                            } else {
                                intent.putExtra("isAnswerBook ", "1");
                            }
                            // Reduces groupBuyType to a string flag: exactly 1 gives "1", any
                            // other value (for example 0 or 2) gives "0". Like the answer-book
                            // value, it is set before the branch and reaches both destinations.
                            if (groupBuyType == 1) {
                                intent.putExtra("isGROUPBUYID ", "1");
                            } else {
                                intent.putExtra("isGROUPBUYID ", "0");
                            }
                            // The same result == 1 rule as openGroupPage picks GroupDetails or
                            // GroupInvite.
                            if (data.getResult() == 1) {
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra("group_is_create_standard", isCreateStandard1);
                                intent.putExtra("group_is_web", isWeb);
                                intent.putExtra("key_sales_user_id", salesUserId);
                                intent.putExtra("group_visit", data);
                                ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupDetails", intent);
                            } else {
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra("key_sales_user_id", salesUserId);
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
                            }
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException exception,@Nullable Object result) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                        }
                    }).execute();
        }
    }




    //结题打分跳转to群组详情页
    public static void openGroupScorePage(final String itemId, final boolean isWeb, final boolean isCreateStandard1, final String salesUserId, final int scoreType, final String intent_key_score_id, final String intent_key_event_name, final String ifScore, final String status, final int totalScore, final boolean isCanScore, final boolean isEdit, final String intent_key_event_id, final int docType) {
        // Uses the same three fixed-id shortcuts as openGroupPage; those paths open GroupInvite
        // and pass none of the scoring arguments.
        if (itemId.equals("1271267839379845120")) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("isAnswerBook ", "2");
            intent.putExtra("group_is_create_standard", isCreateStandard1);
            intent.putExtra("key_sales_user_id", salesUserId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
        } else if (itemId.equals("1274883691838918656")) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("isAnswerBook ", "2");
            intent.putExtra("group_is_create_standard", isCreateStandard1);
            intent.putExtra("key_sales_user_id", salesUserId);
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
        } else if (itemId.equals("1242755452773531648")) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("qunyi_web", "3");
            ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
        } else {
            // The visit check runs with loading shown; the scoring extras are added only when
            // access is granted.
            ProjectRequests.canVisitLocalProject(itemId)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            super.onSuccess(request, result);
                            LoadGroupCanVisitBean visitBean =
                                    GsonHelper.getGson().fromJson(result.toString(), LoadGroupCanVisitBean.class);
                            LoadGroupCanVisitBean.DatasBean data = visitBean.getDatas();
                            Intent intent = new Intent();
                            if (data.isAnswerBook()) {
                                intent.putExtra("isAnswerBook ", "2");
                            } else {
                                intent.putExtra("isAnswerBook ", "1");
                            }
                            if (data.getResult() == 1) {
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra("group_is_create_standard", isCreateStandard1);
                                intent.putExtra("group_is_web", isWeb);
                                intent.putExtra("key_sales_user_id", salesUserId);
                                intent.putExtra("group_visit", data);
                                // The scoring arguments are copied unchanged under their own keys
                                // for GroupDetailsScore.
                                intent.putExtra("scoreType", scoreType);
                                intent.putExtra("intent_key_score_id", intent_key_score_id);
                                intent.putExtra("intent_key_event_name", intent_key_event_name);
                                intent.putExtra("ifScore", ifScore);
                                intent.putExtra("status", status);
                                intent.putExtra("totalScore", totalScore);
                                intent.putExtra("intent_key_event_id", intent_key_event_id);
                                intent.putExtra("docType", docType);

                                // ifScore and status must be non-null here, since equals is called
                                // on them. The isCanScore extra comes from ifScore and isEdit from
                                // status; for example ifScore "Y" with status "N" gives isCanScore
                                // true and isEdit false.
                                if (ifScore.equals("Y")) {
                                    intent.putExtra("isCanScore", true);
                                    intent.putExtra("isEdit", status.equals("Y"));
                                } else {
                                    intent.putExtra("isCanScore", false);
                                    intent.putExtra("isEdit", status.equals("Y"));
                                }
                                // The scoring variant of the details page; a refused visit still
                                // falls back to the plain invite page below.
                                ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupDetailsScore", intent);
                            } else {
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra("key_sales_user_id", salesUserId);
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupInvite", intent);
                            }
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException exception,@Nullable Object result) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                        }
                    }).execute();
        }
    }

    /**
     * 跳转群通告详情
     */
    public static void openGroupNotice(String noticeId) {
        Intent intent = new Intent();
        // The keys are the activity's own constants, so they cannot drift from what
        // GroupNoticeMessageDetails reads.
        intent.putExtra(GroupNoticeMessageDetailsActivity.KEY_NOTICE_ID, noticeId);
        // The top-info flag is always true on this route.
        intent.putExtra(GroupNoticeMessageDetailsActivity.KEY_IS_TOP_INFO, true);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessageDetails", intent);
    }

    /**
     * 删除已发布项目的草稿
     */
    public static void deleteDraft(String draftId) {
        // Executed with no listener, so neither success nor failure of the deletion is observed by
        // the caller.
        com.renmevik.oswn_android.http.BusinessRequestFactory.deleteMyTempProj(draftId).execute();
    }

    /**
     * 打开项目详情页
     */
    public static void openProjectDetail(final String projectId) {
        // Logged-in users fetch the full project directly; guests fetch via the share endpoint,
        // and secret projects are refused.
        if (SessionManager.getInstance().isLoggedIn()) {
            ApiRequests2.getMobileProject(projectId)
                    .setShowErrorToast(false)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            // A null result on this logged-in path starts nothing and shows no
                            // error page.
                            if (result != null) {
                                BaseResponseEntity<ProjectBaseInfoEntity> baseResponseEntity =
                                        GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                        }.getType());

                                // The entity is passed on without a null check, so the detail page
                                // may receive a null project in the event.
                                ProjectBaseInfoEntity entity = baseResponseEntity.getDatas();
                                // ProjectDetailV2 is started with no extras. The entity arrives
                                // afterwards as a sticky ProjectEvent with id CODE_PROJECT_INFO_DELIVERED, so the page depends
                                // on that event for its data.
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetailV2");
                                EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, entity));
                            }
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException exception,@Nullable Object result) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                        }
                    }).execute();
        } else {
            //未登录
            ApiRequests2.getShareUrl(projectId)
                    .setShowErrorToast(false)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            if (result != null) {
                                BaseResponseEntity<ProjectBaseInfoEntity> baseResponseEntity =
                                        GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                        }.getType());
                                ProjectBaseInfoEntity entity = baseResponseEntity.getDatas();
                                // Only an isSecreted value of exactly 1 blocks guests with 403;
                                // any other value opens the detail page.
                                if (entity.getIsSecreted() == 1) {
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("code", "403");
                                    ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                                } else {
                                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectDetailV2");
                                    EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED, entity));
                                }
                            } else {
                                // Unlike the logged-in path, a null result for a guest is shown as
                                // 404.
                                Intent intent1 = new Intent();
                                intent1.putExtra("code", "404");
                                ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                            }
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException exception,@Nullable Object result) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", intent1);
                        }
                    }).execute();
        }
    }

    public static void openExternalUrl(String url){
        // Uri.parse does not validate, so a malformed url only fails later when the system looks
        // for an app to handle the view action.
        Uri uri =  Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because the start goes through the application context rather than an Activity,
        // and Android requires a new task in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OSWNApplication.getContext().startActivity(intent);
    }
}
