/*
 * Shows the attentions screen: a title bar whose icon opens an invite-sharing bottom sheet, and a
 * content area filled by a MyAttentionViewPagerFragment once a count request returns. initData
 * sends the count request. From either callback it replaces R.id.fl_content with a new pager
 * fragment whose "page" argument is 1 when the server reports a positive attention user count, and
 * 0 otherwise, including on failure. showInviteDialog inflates the sheet and passes it to
 * setupShareButtons, which wires the QQ, WeChat and WeChat Moments buttons to one shared UMWeb
 * page. The left icon finishes the host activity.
 */
package com.renmevik.oswn_android.ui.fragment.attentions;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.response.AttentionsCountEntity;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.fragment.BaseTitleFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import androidx.annotation.Nullable;

import callback.Refreshable;

import json.GsonHelper;

public class AttentionsFragment extends BaseTitleFragment implements Refreshable {


    @BindView(R.id.iv_left_icon)
    ImageView mLeft;

    /**
     * Builds one UMWeb invite page and attaches it to all three platform buttons, so the share
     * text, link and thumbnail are computed once per dialog. Each platform button asks UMShareAPI
     * whether the app is installed. If it is, the button shares and dismisses the dialog;
     * otherwise it shows a toast and leaves the dialog open. The nickname and avatar come from the
     * cached user info for the session's user id.
     */
    private void setupShareButtons(View view, Dialog dialog) {
        ShareHelper.requestStoragePermission( getActivity());
        CommonUserInfoEntity userInfoEntity = UserInfoCache.getInstance().getUserInfo(
                SessionManager.getInstance().getUserId());
        String shareContent = "我是" + userInfoEntity.getNickname() +
                "，下载星页APP，订阅我的最新作品。";
        String shareThumbUrl = userInfoEntity.getAvatar();
        // The session user id is appended directly to buildUrl's result, whose path argument ends
        // in "?id=", so the id is the last part of the link.
        String shareUrl = OswnRequest.buildUrl("msvr://", "/invite-friend?id=")
                + SessionManager.getInstance().getUserId();
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("我在星页创作，欢迎你的到来");//标题
        web.setDescription(shareContent);//描述
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing avatar falls
        // back to the bundled image. Otherwise the normalized avatar URL gets a fixed
        // image-processing query appended.
        if (TextUtils.isEmpty(shareThumbUrl)) {
            web.setThumb(new UMImage(getActivity(), R.mipmap.detault_rec));  //缩略图
        } else {
            web.setThumb(new UMImage(getActivity(), MediaUrlUtils.normalizeImageUrl(shareThumbUrl)
                    + "?imageMogr2/auto-orient/strip|imageView2/1/w/96/h/96"));
        }
        // The three platform listeners differ only in their SHARE_MEDIA constant and toast
        // resource, and each builds a new ShareAction per tap.
        view.findViewById(R.id.iv_invite_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI umShareAPI =UMShareAPI.get( getActivity());
                if (umShareAPI.isInstall( getActivity(),
                        SHARE_MEDIA.QQ)) {
                    new ShareAction( getActivity()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(new ShareHelper.ShareCallback())
                            .share();
                    dialog.dismiss();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_050);
                }
            }
        });

        view.findViewById(R.id.iv_invite_wx).setOnClickListener(new View.OnClickListener(

        ) {
            @Override
            public void onClick(View v) {

                UMShareAPI umShareAPI = UMShareAPI.get( getActivity());
                if (umShareAPI.isInstall( getActivity(),
                        SHARE_MEDIA.WEIXIN)) {
                    new ShareAction( getActivity()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(new ShareHelper.ShareCallback())
                            .share();
                    dialog.dismiss();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_051);
                }
            }
        });
        view.findViewById(R.id.iv_invite_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMShareAPI umShareAPI = UMShareAPI.get( getActivity());
                if (umShareAPI.isInstall( getActivity(),
                        SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    new ShareAction( getActivity()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(new ShareHelper.ShareCallback())
                            .share();
                    dialog.dismiss();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_051);
                }
            }
        });
        // Cancel only dismisses the sheet; tapping outside it does the same because
        // showInviteDialog calls setCanceledOnTouchOutside(true).
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Each call creates a new dialog and content view, so the share listeners and the UMWeb are
     * rebuilt on every icon tap.
     */
    private void showInviteDialog() {
        final Dialog dialog = new Dialog( getActivity(), R.style.BottomDialog);

        View contentView = LayoutInflater.from( getActivity())
                .inflate(R.layout.lay_invite_bottom, null);
        setupShareButtons(contentView, dialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // The view was inflated with a null parent and so has no layout params of its own.
        // setContentView has attached it by now, so getLayoutParams returns the params the dialog
        // assigned, which are then widened to the full screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    protected int getTitleResId() {
        return R.string.main_tab_name_attention;
    }

    @Override
    protected View.OnClickListener getIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInviteDialog();
            }
        };
    }

    @Override
    protected int getIconResId() {
        return R.mipmap.invite_user;
    }

    @Override
    protected void initData() {
        mLeft.setVisibility(View.VISIBLE);
        // 添加子fragment
        final Bundle args = new Bundle();
        // page is a one-element array so the anonymous callback can write to it. Both callbacks
        // also share the one args Bundle, and whichever runs puts the final "page" value.
        final int[] page = {0};
        // The child fragment is added only from these callbacks, so the content area stays empty
        // until the request succeeds or fails.
        ApiRequests2.getAttentionCounts().setShowLoading(true)
                .setTimeouts(3000L) //timeout
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object o) {
                        // Gson parses the raw result as a string with a TypeToken, because the
                        // generic BaseResponseEntity<AttentionsCountEntity> type cannot be given
                        // as a plain Class. The cast is unchecked.
                        BaseResponseEntity<AttentionsCountEntity> response
                                = (BaseResponseEntity<AttentionsCountEntity>) GsonHelper.getGson()
                                .fromJson(o.toString(),
                                        new TypeToken<BaseResponseEntity<AttentionsCountEntity>>() {
                                        }.getType());
                        // If the response or its data is null, no child fragment is added at all,
                        // unlike in onFailure. Nor is one once the screen is gone.
                        if (getActivity() != null && response != null && response.getDatas() != null) {
                            // Only a count above zero changes the page. A count of 3 gives page 1,
                            // so the pager opens its second tab; a count of 0 or less keeps page
                            // 0, the first tab.
                            if (response.getDatas().getAttentionUserCount() > 0) {
                                page[0] = 1;
                            }
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            final Fragment fragment = new MyAttentionViewPagerFragment();
                            args.putInt("page",page[0]);

                            fragment.setArguments(args);

                            fragmentTransaction.replace(R.id.fl_content,
                                    fragment);
                            // commitAllowingStateLoss lets this callback commit even if it runs
                            // after the host has saved its state, where commit() would throw
                            // IllegalStateException. The cost is that the transaction may be
                            // missing after a restore.
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException exception, @Nullable Object obj) {
                        // page[0] is changed only in onSuccess, so when that has not run it is
                        // still 0 here and the pager opens its first tab.
                        if (getActivity() == null) {
                            return;
                        }
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        final Fragment fragment = new MyAttentionViewPagerFragment();
                        args.putInt("page",page[0]);
                        fragment.setArguments(args);
                        fragmentTransaction.replace(R.id.fl_content,
                                fragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }).execute();
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * Refreshable is implemented with an empty body, so a refresh request leaves this screen
     * unchanged.
     */
    @Override
    public void refresh() {

    }

    @OnClick(R.id.iv_left_icon)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                // Finishing is skipped when the fragment is detached, so getActivity() is null, or
                // when the activity is already destroyed.
                if (getActivity() != null
                        && !getActivity().isDestroyed()) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }
}
