/*
 * Builds and launches social shares through the Umeng share SDK: board-opening methods create a
 * ShareAction with platform entries and custom buttons, and their click callbacks route each tap
 * to helpers that copy a link, open an in-app private message, fetch a poster, or send a UMWeb or
 * UMMin to one platform. Results of those sends come back through ShareCallback as toasts. Two
 * static fields carry state between calls: currentActivity, set by several entry points and read
 * later by the poster request and the login dialog, and groupBuyId, set only around a tap on the
 * group-buy board so the link builders append it to their URLs. Each method that builds or opens a
 * board or dialog first calls requestStoragePermission.
 */
package com.renmevik.oswn_android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.thread.AppExecutors;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ShareEntity;
import com.renmevik.oswn_android.bean.ShellShareEntity;
import com.renmevik.oswn_android.bean.response.SharePosterResponseBean;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.ProjectSendPrivateMessageActivity;
import com.renmevik.oswn_android.ui.activity.project.SharePosterActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import androidx.annotation.NonNull;
import callback.AffirmCallback;
import json.GsonHelper;

/**
 * 分享
 */

public class ShareHelper {

    /**
     * Board type codes, passed in through the defaultImageId or type parameters. TYPE_TWO and
     * TYPE_THREE add the poster button on the group-buy and poster boards, sharePoster subtracts
     * one to pick a poster request, and TYPE_THREE also picks the default mini-program thumbnail.
     */
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    public final static int TYPE_FOUR = 4;

    /**
     * Last activity handed to an entry point, kept until the next one overwrites it.
     * loadSharePoster's success callback and showLoginDialog read it, so they work only after some
     * entry point has set it.
     */
    private static Activity currentActivity;

    /**
     * When non-empty, each link builder appends it as a groupBuyId parameter, using & if the URL
     * already contains a ? and ? otherwise.
     */
    private static String groupBuyId;

    /**
     * Id for requests for Storage
     */
    private static final int REQUEST_STORAGE_CODE = 1;
    /**
     * 申请文件读写权限
     */
    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * 生成海报图片
     */
    public static void sharePoster(Activity activity, int type, NewShareEntity shareEntity) {
        // Stored first because loadSharePoster may show the login dialog or run its request
        // callback, and both read currentActivity rather than a parameter.
        currentActivity = activity;
        SharePosterResponseBean responseBean = new SharePosterResponseBean();

        // groupBuyId is static and holds a value only while a tap on the group-buy board is handled.
        if (!TextUtils.isEmpty(groupBuyId)) {
            // Example: url "/p?id=5" with groupBuyId "9" gives "/p?id=5&groupBuyId=9", while url
            // "/p" gives "/p?groupBuyId=9".
            if (shareEntity.getUrl().contains("?")) {
                // type - 1 turns the 1-based board type into loadSharePoster's 0-based selector:
                // TYPE_TWO (2) becomes 1 and asks for a project poster, TYPE_THREE (3) becomes 2
                // and asks for an activity poster.
                responseBean.setType(type - 1).setId(shareEntity.getId()).setPathUrl(shareEntity.getUrl() + "&groupBuyId=" + groupBuyId);
                loadSharePoster(responseBean);
            } else {
                responseBean.setType(type - 1).setId(shareEntity.getId()).setPathUrl(shareEntity.getUrl() + "?groupBuyId=" + groupBuyId);
                loadSharePoster(responseBean);
            }
        } else {
            // Without a group-buy id the poster keeps the entity URL unchanged.
            responseBean.setType(type - 1).setId(shareEntity.getId()).setPathUrl(shareEntity.getUrl());
            loadSharePoster(responseBean);
        }
    }

    /**
     * 打开分享面板-（邀请好友）
     */
    public static ShareAction buildInviteShareAction(final Activity activity, final ShareEntity shareEntity, final int defaultImageId) {
        // Only builds the action; the caller has to open or share it for anything to appear.
        requestStoragePermission(activity);
        // Each custom button's second argument is the keyword that the click callback's switch
        // matches on.
        return new ShareAction(activity)
                .addButton("invite_wechat_show_world", "wechat", "invite_wx", "invite_wx")
                .addButton("invite_wechat_circle_show_world", "wechat_circle", "invite_wx_circle", "invite_wx_circle")
                .addButton("invite_qq_show_world", "qq", "invite_qq", "invite_qq")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The web card is built per tap from the entity, with a URL thumbnail when
                        // imgUrl is non-empty and the defaultImageId resource otherwise.
                        UMWeb umWeb = new UMWeb(shareEntity.getUrl());
                        umWeb.setTitle(shareEntity.getTitle());
                        umWeb.setDescription(shareEntity.getContent());
                        if (TextUtils.isEmpty(shareEntity.getImgUrl())) {
                            umWeb.setThumb(new UMImage(activity, defaultImageId));
                        } else {
                            umWeb.setThumb(new UMImage(activity, shareEntity.getImgUrl()));
                        }
                        // Stays null only for a keyword other than the three added above.
                        SHARE_MEDIA shareMedia = null;
                        switch (snsPlatform.mKeyword) {
                            case "qq":
                                shareMedia = SHARE_MEDIA.QQ;
                                break;
                            case "wechat":
                                shareMedia = SHARE_MEDIA.WEIXIN;
                                break;
                            case "wechat_circle":
                                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                        }
                        shareWeb(shareMedia, umWeb, activity);
                    }
                });
    }

    /**
     * 分享小程序
     */
    public static void shareMiniProgram(final Activity activity, NewShareEntity shareEntity) {
        requestStoragePermission(activity);
        currentActivity = activity;
        shareMiniProgramLink(SHARE_MEDIA.WEIXIN, shareEntity, activity);


    }

    /**
     * 全局数据分享面板
     */
    public static void openShareBoard(final Activity activity, final NewShareEntity shareEntity, final int defaultImageId) {
        requestStoragePermission(activity);
        currentActivity = activity;
        // Six SDK platforms plus two custom buttons; custom buttons are told apart in the callback
        // by their show word, platforms by share_media.
        ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .addButton("开问私信", "开问私信", "ic_openwhy_privacy", "ic_openwhy_privacy")
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl");
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Matched before the install check below, so this tap reaches
                // shareMiniProgramImage without it; defaultImageId goes through as the type that
                // picks the default thumbnail.
                if (snsPlatform.mShowWord.equals("微信")) {
                    shareMiniProgramImage(SHARE_MEDIA.WEIXIN, shareEntity, activity, defaultImageId);
                } else if (snsPlatform.mShowWord.equals("开问私信")) {
                    sendPrivateMessage(activity, shareEntity);
                } else if (snsPlatform.mShowWord.equals("生成海报")) {
                    sharePoster(activity, defaultImageId, shareEntity);
                } else if (snsPlatform.mShowWord.equals("复制链接")) {
                    copyLink(activity, shareEntity);
                } else {
                    // SINA skips the install check; QZONE is checked against the QQ install state,
                    // so a QZONE tap without QQ installed shows the QQ tip.
                    if (share_media == SHARE_MEDIA.SINA || UMShareAPI.get(activity).isInstall(activity, share_media == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : share_media)) {
                        // SHARE_MEDIA.WEIXIN gets a mini-program card, every other installed
                        // platform a web link.
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            shareMiniProgramImage(share_media, shareEntity, activity, defaultImageId);
                        } else {
                            shareWebLink(share_media, shareEntity, activity);
                        }
                    } else {
                        showInstallTip(share_media);
                    }
                }
            }
        });
        // Only the item background shape is configured; the board opens with the SDK defaults
        // otherwise.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

        shareAction.open(config);
    }

    /**
     * 全局数据分享面板
     */
    public static void openShareBoardWithGroupBuy(final Activity activity, final NewShareEntity shareEntity, final int defaultImageId, String groupBuyId) {
        // The groupBuyId parameter shadows the static field, which this method writes only inside
        // the click callback.
        requestStoragePermission(activity);
        currentActivity = activity;
        ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .addButton("开问私信", "开问私信", "ic_openwhy_privacy", "ic_openwhy_privacy")
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl");
        // Poster button only for types 2 and 3, the two types whose type - 1 in sharePoster maps
        // to a poster request (project or activity).
        if (TYPE_TWO == defaultImageId || TYPE_THREE == defaultImageId) {
            shareAction.addButton("生成海报", "生成海报", "ic_share_poster_1", "ic_share_poster_1");
        }
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The links built by sharePoster, sendPrivateMessage, copyLink, shareWebLink and
                // shareMiniProgramImage carry groupBuyId while this tap is handled, and no others.
                ShareHelper.groupBuyId = groupBuyId;
                if (snsPlatform.mShowWord.equals("开问私信")) {
                    sendPrivateMessage(activity, shareEntity);
                } else if (snsPlatform.mShowWord.equals("生成海报")) {
                    sharePoster(activity, defaultImageId, shareEntity);
                } else if (snsPlatform.mShowWord.equals("复制链接")) {
                    copyLink(activity, shareEntity);
                } else {
                    // Same platform routing as openShareBoard, except that a WEIXIN tap also
                    // passes this install check first.
                    if (share_media == SHARE_MEDIA.SINA || UMShareAPI.get(activity).isInstall(activity, share_media == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : share_media)) {
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            shareMiniProgramImage(share_media, shareEntity, activity, defaultImageId);
                        } else {
                            shareWebLink(share_media, shareEntity, activity);
                        }
                    } else {
                        showInstallTip(share_media);
                    }
                }
                // The poster request started by sharePoster does not need the field after this
                // reset, because its URL was already stored in the bean's pathUrl before the
                // asynchronous call.
                ShareHelper.groupBuyId = null;
            }
        });
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareAction.open(config);
    }

    /**
     * Same board and routing as openShareBoardWithGroupBuy, but groupBuyId is never set here, so
     * the helpers build plain links unless the field is still set from elsewhere.
     */
    public static void openPosterShareBoard(final Activity activity, final NewShareEntity shareEntity, final int defaultImageId) {
        requestStoragePermission(activity);
        currentActivity = activity;
        ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .addButton("开问私信", "开问私信", "ic_openwhy_privacy", "ic_openwhy_privacy")
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl");
        if (TYPE_TWO == defaultImageId || TYPE_THREE == defaultImageId) {
            shareAction.addButton("生成海报", "生成海报", "ic_share_poster_1", "ic_share_poster_1");
        }
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (snsPlatform.mShowWord.equals("开问私信")) {
                    sendPrivateMessage(activity, shareEntity);
                } else if (snsPlatform.mShowWord.equals("生成海报")) {
                    sharePoster(activity, defaultImageId, shareEntity);
                } else if (snsPlatform.mShowWord.equals("复制链接")) {
                    copyLink(activity, shareEntity);
                } else {
                    if (share_media == SHARE_MEDIA.SINA || UMShareAPI.get(activity).isInstall(activity, share_media == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : share_media)) {
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            shareMiniProgramImage(share_media, shareEntity, activity, defaultImageId);
                        } else {
                            shareWebLink(share_media, shareEntity, activity);
                        }
                    } else {
                        showInstallTip(share_media);
                    }
                }
            }
        });
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareAction.open(config);
    }


    /**
     * 打开分享面板-(复制链接)
     */
    public static ShareAction buildCopyLinkShareAction(final Activity activity, final ShareEntity shareEntity) {
        // Like buildInviteShareAction, returns the action unopened.
        requestStoragePermission(activity);
        return new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Copies the raw entity URL directly, because copyLink takes a
                        // NewShareEntity and this method works with a ShareEntity.
                        if (snsPlatform.mShowWord.equals("复制链接")) {
                            // Uses the android.text ClipboardManager, and unlike copyLink there is
                            // no null check on the service before setText.
                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
                            cmb.setText(shareEntity.getUrl());
                            ToastUtils.showToast(activity.getString(R.string.copy_success));
                        } else {
                            UMWeb umWeb = new UMWeb(shareEntity.getUrl());
                            umWeb.setTitle(shareEntity.getTitle());
                            umWeb.setDescription(shareEntity.getContent());
                            // The thumbnail is always the launcher icon, and the share goes out
                            // with no install check, unlike the WithThumb variant below.
                            umWeb.setThumb(new UMImage(activity, R.mipmap.ic_launcher_new));
                            shareWeb(share_media, umWeb, activity);
                        }
                    }
                });
    }

    /**
     * 打开分享面板-(复制链接)
     */
    public static ShareAction buildCopyLinkShareActionWithThumb(final Activity activity, final ShareEntity shareEntity, final int thumbImageId) {
        // Same board as buildCopyLinkShareAction, but with a caller-chosen thumbnail resource and
        // the install check before sharing.
        requestStoragePermission(activity);
        return new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制链接")) {
                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
                            cmb.setText(shareEntity.getUrl());
                            ToastUtils.showToast(activity.getString(R.string.copy_success));
                        } else {
                            // SINA skips the check and QZONE is checked through QQ, the same rule
                            // as the other boards.
                            if (share_media == SHARE_MEDIA.SINA || UMShareAPI.get(activity).isInstall(activity, share_media == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : share_media)) {
                                UMWeb umWeb = new UMWeb(shareEntity.getUrl());
                                umWeb.setTitle(shareEntity.getTitle());
                                umWeb.setDescription(shareEntity.getContent());
                                umWeb.setThumb(new UMImage(activity, thumbImageId));
                                shareWeb(share_media, umWeb, activity);
                            } else {
                                showInstallTip(share_media);
                            }

                        }
                    }
                });
    }

    /**
     * 为邀请对话框中的按钮绑定分享操作
     */
    public static void showInviteDialog(View view, Dialog dialog, Activity activity, String itemId, int defaultImageId) {
        // Binds click handlers to buttons already inflated in view; the dialog itself is shown by
        // the caller.
        requestStoragePermission(activity);
        // No cached user leaves avatar as "", which selects the default thumbnail below.
        CommonUserInfoEntity entity = UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId());
        String avatar = "";
        if (entity != null) {
            avatar = entity.getAvatar();
        }

        // Example: user id 7, itemId "12" and defaultImageId 3 give buildUrl's result followed by
        // "7&itemId=12&itemType=3", so the type code travels as itemType.
        String url = OswnRequest.buildUrl("msvr://", "/invite-user?inviterId=") + SessionManager.getInstance().getUserId() + "&itemId=" + itemId + "&itemType=" + defaultImageId;

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("我在知享网，邀请您也来！");
        umWeb.setDescription("知享作品&活动平台，海量原创作品，众多大赛活动，来看看吧！");
        if (TextUtils.isEmpty(avatar)) {
            umWeb.setThumb(new UMImage(activity, R.mipmap.detault_rec));
        } else {
            // Appends an image-processing query asking for a 96 by 96 thumbnail of the normalized
            // avatar URL.
            umWeb.setThumb(new UMImage(activity, MediaUrlUtils.normalizeImageUrl(avatar) + "?imageMogr2/auto-orient/strip|imageView2/1/w/96/h/96"));
        }

        // Each button checks that its app is installed; the dialog is dismissed only after a share
        // starts, otherwise a tip toast shows and the dialog stays open.
        view.findViewById(R.id.iv_invite_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareWeb(SHARE_MEDIA.QQ, umWeb, activity);
                    dialog.dismiss();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_050);
                }
            }
        });
        // The WEIXIN and WEIXIN_CIRCLE buttons share the same not-installed tip string,
        // error_tip_051.
        view.findViewById(R.id.iv_invite_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareWeb(SHARE_MEDIA.WEIXIN, umWeb, activity);
                    dialog.dismiss();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_051);
                }
            }
        });
        view.findViewById(R.id.iv_invite_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE, umWeb, activity);
                    dialog.dismiss();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_051);
                }
            }
        });
        // Cancel only dismisses; nothing is shared.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据不同的平台分享
     */
    private static void shareWeb(SHARE_MEDIA shareMedia, UMWeb umWeb, Activity activity) {
        // Sends straight to the given platform without opening a board; the outcome arrives in a
        // new ShareCallback.
        new ShareAction(activity).withMedia(umWeb)
                .setPlatform(shareMedia)
                .setCallback(new ShareCallback()).share();
    }

    /**
     * 加载分享的图片(海报)
     */
    private static void loadSharePoster(SharePosterResponseBean responseBean) {

        // Not logged in means no request is made; the login dialog is shown on currentActivity
        // instead.
        if (!SessionManager.getInstance().isLoggedIn()) {//未登录
            showLoginDialog();
            return;
        }

        // Type 0 requests an article poster, 1 a project poster and 2 an activity poster; any
        // other type leaves request null and the method does nothing.
        OswnRequest request = null;
        if (responseBean.getType() == 0) {
            request = ProjectApi.getSharePlaybillArticle(responseBean.getId());
        } else if (responseBean.getType() == 1) {
            request = ProjectApi.getSharePlaybillProject(responseBean.getId());
        } else if (responseBean.getType() == 2) {
            request = ProjectApi.getSharePlaybillActivity(responseBean.getId());
        }
        if (request != null) {
            request.setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object o) {
                    super.onSuccess(request, o);
                    // The response object is turned back into JSON text with toString and parsed
                    // into BaseResponseEntity carrying a SharePosterResponseBean.
                    BaseResponseEntity<SharePosterResponseBean> baseResponseEntity = GsonHelper.getGson().fromJson(o.toString(), new TypeToken<BaseResponseEntity<SharePosterResponseBean>>() {
                    }.getType());
                    SharePosterResponseBean responseBean1 = baseResponseEntity.getDatas();
                    // id, pathUrl and type are copied from the caller's bean onto the parsed one,
                    // so the poster screen gets the group-buy path built by sharePoster.
                    responseBean1.setId(responseBean.getId()).setPathUrl(responseBean.getPathUrl()).setType(responseBean.getType());

                    // Preloads the poster picture into Glide's resource cache at screen width by
                    // 216 dp; an empty picture URL skips the preload.
                    if (!TextUtils.isEmpty(responseBean1.getShareProPicUrl())) {
                        Glide.with(currentActivity)
                                .load(MediaUrlUtils.normalizeImageUrl(responseBean1.getShareProPicUrl()))
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .preload(ScreenUtils.getScreenSize(currentActivity)[0], DensityUtils.dpToPx(216.0F));
                    }
                    // Starts the poster screen right away, without waiting for the preload to
                    // finish.
                    SharePosterActivity.startSharePosterActivity(responseBean1);
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
                    // Failures are only passed to HttpCallback's default handling; no poster
                    // screen opens.
                    super.onFailure(request, e, response);
                }

            }).execute();
        }
    }

    /**
     * 显示登录对话框
     */
    private static void showLoginDialog() {
        // Built on currentActivity, so a caller must have set that field first; the listener
        // passed here calls LoginHelper.navigateToLogin(false).
        DialogUtils.buildAlertDialog(currentActivity, currentActivity.getString(R.string.common_tip), currentActivity.getString(R.string.login_023),
                currentActivity.getString(R.string.login_024), currentActivity.getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }


    /**
     * 发送站内私信
     */
    public static void sendPrivateMessage(Activity activity, NewShareEntity shareEntity) {
        // Set before the login check because showLoginDialog reads currentActivity.
        currentActivity = activity;
        if (!SessionManager.getInstance().isLoggedIn()) {//未登录
            showLoginDialog();
            return;
        }
        // The message text is the title, a space, then the URL. Example: title "T", url "/p" and
        // groupBuyId "9" give "T /p?groupBuyId=9".
        String groupLink = "";
        if (!TextUtils.isEmpty(groupBuyId)) {
            if (shareEntity.getUrl().contains("?")) {
                groupLink = shareEntity.getTitle() + " " + shareEntity.getUrl() + "&groupBuyId=" + groupBuyId;
            } else {
                groupLink = shareEntity.getTitle() + " " + shareEntity.getUrl() + "?groupBuyId=" + groupBuyId;
            }
        } else {
            groupLink = shareEntity.getTitle() + " " + shareEntity.getUrl();
        }
        // The assembled text is handed to the private-message screen as its link.
        ProjectSendPrivateMessageActivity.startProjectSendPrivateMessage(groupLink);
    }


    /**
     * 邀请好友
     */
    public static void showInviteBoard(Activity activity, ShellShareEntity shellShareEntity, final AffirmCallback affirmCallback) {
        // Offers three SDK platforms plus an in-app invite button; the share content comes from
        // the ShellShareEntity.
        requestStoragePermission(activity);
        currentActivity = activity;
        ShareAction shareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .addButton("站内邀请", "站内邀请", "ic_share_poster_1", "ic_share_poster_1");
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The in-app invite only calls affirmCallback.onAffirm with an empty string; the
                // caller decides what happens next.
                if (snsPlatform.mShowWord.equals("站内邀请")) {
                    affirmCallback.onAffirm("");
                } else {
                    // Same install rule as the other boards, with QZONE mapped to QQ even though
                    // QZONE is not in this display list.
                    if (UMShareAPI.get(activity).isInstall(activity, share_media == SHARE_MEDIA.QZONE ? SHARE_MEDIA.QQ : share_media)) {
                        UMWeb umWeb = new UMWeb(shellShareEntity.getUrl());
                        umWeb.setTitle(shellShareEntity.getItemName());
                        umWeb.setDescription(shellShareEntity.getNickname() + "邀请你加入推广员");
                        if (TextUtils.isEmpty(shellShareEntity.getImage())) {
                            umWeb.setThumb(new UMImage(activity, R.mipmap.ic_launcher_new));
                        } else {
                            // URLs containing "/activity-top-img/" are used as normalized; other
                            // images get a processing query asking for a 100 by 100 thumbnail.
                            if (shellShareEntity.getImage().contains("/activity-top-img/")) {
                                umWeb.setThumb(new UMImage(activity, MediaUrlUtils.normalizeImageUrl(shellShareEntity.getImage())));
                            } else {
                                umWeb.setThumb(new UMImage(activity, MediaUrlUtils.normalizeImageUrl(shellShareEntity.getImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/100/h/100"));
                            }
                        }
                        shareWeb(share_media, umWeb, activity);
                    } else {
                        showInstallTip(share_media);
                    }
                }
            }
        });
        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareAction.open(config);
    }

    /**
     * Listener given to every share this class starts; it only shows toasts and logs, and returns
     * nothing to the caller.
     */
    public static class ShareCallback implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // SHARE_MEDIA.WEIXIN_FAVORITE is compared by enum name and gets no success toast.
            if (!share_media.name().equals("WEIXIN_FAVORITE")) {
                // Platforms in this list get no success toast either; the same list is repeated in
                // onError.
                if (share_media != SHARE_MEDIA.MORE &&
                        share_media != SHARE_MEDIA.SMS &&
                        share_media != SHARE_MEDIA.EMAIL &&
                        share_media != SHARE_MEDIA.FLICKR &&
                        share_media != SHARE_MEDIA.FOURSQUARE &&
                        share_media != SHARE_MEDIA.TUMBLR &&
                        share_media != SHARE_MEDIA.POCKET &&
                        share_media != SHARE_MEDIA.PINTEREST &&
                        share_media != SHARE_MEDIA.INSTAGRAM &&
                        share_media != SHARE_MEDIA.GOOGLEPLUS &&
                        share_media != SHARE_MEDIA.YNOTE &&
                        share_media != SHARE_MEDIA.EVERNOTE) {
                    ToastUtils.showToast("分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Failures on the listed platforms are silent; all others get a failure toast and,
            // when a throwable exists, a debug log of its message.
            if (share_media != SHARE_MEDIA.MORE &&
                    share_media != SHARE_MEDIA.SMS &&
                    share_media != SHARE_MEDIA.EMAIL &&
                    share_media != SHARE_MEDIA.FLICKR &&
                    share_media != SHARE_MEDIA.FOURSQUARE &&
                    share_media != SHARE_MEDIA.TUMBLR &&
                    share_media != SHARE_MEDIA.POCKET &&
                    share_media != SHARE_MEDIA.PINTEREST &&
                    share_media != SHARE_MEDIA.INSTAGRAM &&
                    share_media != SHARE_MEDIA.GOOGLEPLUS &&
                    share_media != SHARE_MEDIA.YNOTE &&
                    share_media != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.showToast("分享失败啦");
                if (throwable != null) {
                    Log.d("throw", "throw:" + throwable.getMessage() + throwable.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancel always shows a toast, whatever the platform.
            ToastUtils.showToast("分享取消了");
        }
    }

    /**
     * WEIXIN, WEIXIN_CIRCLE and WEIXIN_FAVORITE show error_tip_051, QQ and QZONE show
     * error_tip_050, and any other platform, such as SINA, shows nothing.
     */
    private static void showInstallTip(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.WEIXIN_FAVORITE) {
            ToastUtils.showToastRes(R.string.error_tip_051);
        } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            ToastUtils.showToastRes(R.string.error_tip_050);
        }

    }

    /**
     * 复制链接
     */
    public static void copyLink(Activity activity, NewShareEntity shareEntity) {
        // A null clipboard service leads to the copy_error toast below instead of copying.
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        String link = shareEntity.getUrl();
        // Uses the same ? or & rule as sharePoster, so "/p" with groupBuyId "9" copies
        // "/p?groupBuyId=9".
        if (!TextUtils.isEmpty(groupBuyId)) {
            if (shareEntity.getUrl().contains("?")) {
                link = shareEntity.getUrl() + "&groupBuyId=" + groupBuyId;
            } else {
                link = shareEntity.getUrl() + "?groupBuyId=" + groupBuyId;
            }
        } else {
            link = shareEntity.getUrl();
        }
        if (cmb != null) {
            cmb.setText(link);
            ToastUtils.showToast(activity.getString(R.string.copy_success));
        } else {
            ToastUtils.showToast(activity.getString(R.string.copy_error));
        }

    }

    /**
     * 分享链接（网页）
     */
    public static void shareWebLink(SHARE_MEDIA share_media, NewShareEntity shareEntity, Activity activity) {
        // The URL gets the groupBuyId parameter when the field is set; the title comes from the
        // entity and the description from its summary.
        UMWeb umWeb;
        if (!TextUtils.isEmpty(groupBuyId)) {
            String groupLink = "";
            if (shareEntity.getUrl().contains("?")) {
                groupLink = "&groupBuyId=" + groupBuyId;
            } else {
                groupLink = "?groupBuyId=" + groupBuyId;
            }
            umWeb = new UMWeb(shareEntity.getUrl() + groupLink);
        } else {
            umWeb = new UMWeb(shareEntity.getUrl());
        }
        umWeb.setTitle(shareEntity.getTitle());
        umWeb.setDescription(shareEntity.getSummary());
        // An empty pic gives the launcher icon as the thumbnail.
        if (TextUtils.isEmpty(shareEntity.getPic())) {
            umWeb.setThumb(new UMImage(activity, R.mipmap.ic_launcher_new));
        } else {
            // Same thumbnail rule as showInviteBoard: "/activity-top-img/" images are used as
            // normalized, others get the 100 by 100 processing query.
            if (shareEntity.getPic().contains("/activity-top-img/")) {
                umWeb.setThumb(new UMImage(activity, MediaUrlUtils.normalizeImageUrl(shareEntity.getPic())));
            } else {
                umWeb.setThumb(new UMImage(activity, MediaUrlUtils.normalizeImageUrl(shareEntity.getPic()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/100/h/100"));
            }
        }
        shareWeb(share_media, umWeb, activity);
    }

    /**
     * 分享小程序链接（网页）
     */
    public static void shareMiniProgramLink(SHARE_MEDIA share_media, NewShareEntity shareEntity, Activity activity) {
        // Ignores groupBuyId; the title and thumbnail are fixed, and the entity supplies the URL,
        // mini-program path, username and summary.
        UMMin umMin = new UMMin(shareEntity.getUrl());
        UMImage image = new UMImage(activity, R.drawable.icon_share_gaokao);

        // QUALITY compression is chosen for the thumbnail before it is attached, here and in the
        // other mini-program builders.
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        umMin.setThumb(image);

        // 小程序消息标题
        umMin.setTitle("3000学长学姐教你填志愿，答案之书在手，志愿无忧！");

        // 小程序页面路径
        umMin.setPath(shareEntity.getMiniPath());
        // 小程序原始id
        umMin.setUserName(shareEntity.getMiniUsername());
        // 小程序消息描述
        umMin.setDescription(shareEntity.getSummary());
        new ShareAction(activity).withMedia(umMin)
                .setPlatform(share_media)
                .setCallback(new ShareCallback()).share();
    }

    /**
     * 分享小程序（图片）
     */
    public static void shareMiniProgramImage(SHARE_MEDIA share_media, NewShareEntity shareEntity, final Activity activity, int type) {
        // The web URL gets groupBuyId with the usual ? or & rule, and the mini-program path always
        // gets a lowercase groupbuyid parameter appended with &.
        UMMin umMin = null;
        if (!TextUtils.isEmpty(groupBuyId)) {
            String groupLink = "";
            if (shareEntity.getUrl().contains("?")) {
                groupLink = "&groupBuyId=" + groupBuyId;
            } else {
                groupLink = "?groupBuyId=" + groupBuyId;
            }
            umMin = new UMMin(shareEntity.getUrl() + groupLink);
            // Example: miniPath "pages/x?id=1" and groupBuyId "9" give
            // "pages/x?id=1&groupbuyid=9".
            umMin.setPath(shareEntity.getMiniPath() + "&groupbuyid=" + groupBuyId);
        } else {
            umMin = new UMMin(shareEntity.getUrl());
            if (!TextUtils.isEmpty(groupBuyId)) {
                umMin.setPath(shareEntity.getMiniPath() + "&groupbuyid=" + groupBuyId);
            } else {
                // In this branch groupBuyId is empty, so the path gets groupbuyid=0, e.g.
                // "pages/x?id=1&groupbuyid=0".
                umMin.setPath(shareEntity.getMiniPath() + "&groupbuyid=0");
            }

        }
        UMImage image;
        // A non-empty pic is turned into a cover URL by MediaUrlUtils; otherwise TYPE_THREE
        // selects defule_share_img and every other type mini_share.
        if (!TextUtils.isEmpty(shareEntity.getPic())) {
            image = new UMImage(activity, MediaUrlUtils.buildCoverUrl(shareEntity.getPic()));
        } else {
            if (type == TYPE_THREE) {
                image = new UMImage(activity, R.drawable.defule_share_img);
            } else {
                image = new UMImage(activity, R.drawable.mini_share);
            }

        }

        image.compressStyle = UMImage.CompressStyle.QUALITY;
        umMin.setThumb(image);

        // 小程序消息标题
        umMin.setTitle(shareEntity.getTitle());

        // 小程序原始id
        umMin.setUserName(shareEntity.getMiniUsername());
        // 小程序消息描述
        umMin.setDescription(shareEntity.getSummary());
        // Sends to the given platform with ShareCallback reporting the result.
        new ShareAction(activity).withMedia(umMin)
                .setPlatform(share_media)
                .setCallback(new ShareCallback()).share();

    }

    /**
     * 申请权限
     */
    public static void requestStoragePermission(Activity activity) {
        //检测是否有写文件权限
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only the write permission is checked, but both storage permissions are requested
            // with code 1. The call returns at once; the result goes to the activity's
            // onRequestPermissionsResult, and callers carry on sharing without waiting for it.
            ActivityCompat.requestPermissions(activity, storagePermissions, REQUEST_STORAGE_CODE);
            return;
        }
    }

    /**
     * 在线程池中分享小程序（暂不使用）
     */
    private static void shareMiniProgramAsync(final SHARE_MEDIA share_media, final UMMin umMin, final NewShareEntity shareEntity, final Activity activity) {
        // Runs on the AppExecutors pool so the thumbnail download happens off the calling thread.
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Loads the thumbnail bitmap and compresses it; any exception leaves bitmap
                    // null or uncompressed and is only printed.
                    bitmap = BitmapUtils.loadBitmap(MediaUrlUtils.buildThumbnailUrl(shareEntity.getPic()));
                    bitmap = BitmapUtils.compressBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                UMImage image;
                // With no bitmap the thumbnail URL itself is given to UMImage.
                if (bitmap == null) {
                    image = new UMImage(activity, MediaUrlUtils.buildThumbnailUrl(shareEntity.getPic()));
                } else {
                    image = new UMImage(activity, bitmap);

                }
                image.compressStyle = UMImage.CompressStyle.QUALITY;

                umMin.setThumb(image);

                // 小程序消息标题
                umMin.setTitle(shareEntity.getTitle());

                // 小程序页面路径
                umMin.setPath(shareEntity.getMiniPath());
                // 小程序原始id
                umMin.setUserName(shareEntity.getMiniUsername());
                // 小程序消息描述
                umMin.setDescription(shareEntity.getSummary());
                // The share is started from the executor thread, after the UMMin has been filled
                // in.
                new ShareAction(activity).withMedia(umMin)
                        .setPlatform(share_media)
                        .setCallback(new ShareCallback()).share();
            }
        });
    }
}
