/*
 * Builds share pages for a ViewPager, one page per entry in channels, each inflated from the same
 * layout with nine share buttons. Each button calls a handler that passes shareData and the
 * activity to ShareHelper for one target and then dismisses the popup. setShareData supplies the
 * content and an index that the WeChat and poster handlers forward. It must be called before a
 * button is tapped, because the handlers read those fields at click time. Each page is its
 * inflated view, added in instantiateItem and removed in destroyItem.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Description: 分享ViewPager的Adapter类
 * <p/>
 *
 */
public class SharePagerAdapter extends PagerAdapter {

    private Activity activity;
    /**
     * Only its size is used, as the page count; the values themselves are never read.
     */
    private List<Integer> channels;
    private NewShareEntity shareData;
    /**
     * These row and button fields are overwritten by each instantiateItem, so they refer to the
     * page created most recently.
     */
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private LinearLayout thirdRow;
    private LinearLayout weiboButton;
    private LinearLayout qqButton;
    private LinearLayout qqZoneButton;
    private LinearLayout wechatButton;
    private LinearLayout momentsButton;
    private LinearLayout messageButton;
    private LinearLayout linkButton;
    private LinearLayout posterButton;
    private LinearLayout favoriteButton;
    /**
     * Dismissed after every share action.
     */
    private SharePopup sharePopup;
    /**
     * Set by setShareData, not by the pager; inside instantiateItem the position parameter hides
     * this field.
     */
    private int position;

    /**
     * 分享ViewPager的Adapter类
     *
     * @param activity    activity
     * @param channels    渠道
     * @param sharePopup 分享弹窗
     */
    public SharePagerAdapter(Activity activity, List<Integer> channels,
                             SharePopup sharePopup) {
        this.activity = activity;
        this.channels = channels;

        this.sharePopup = sharePopup;
    }

    /**
     * 分享微信
     */
    private void shareWechat(View view){
        // WeChat chat gets a mini-program image that uses the stored position, while moments,
        // Weibo, QQ, Qzone and favourites go through shareWebLink.
        ShareHelper.shareMiniProgramImage(SHARE_MEDIA.WEIXIN, shareData, activity, position);
        sharePopup.dismiss();
    }

    /**
     * 分享朋友圈
     */
    private void shareMoments(View view){
        ShareHelper.shareWebLink(SHARE_MEDIA.WEIXIN_CIRCLE, shareData, activity);
        sharePopup.dismiss();
    }

    /**
     * 分享海报
     */
    private void sharePoster(View view){
        ShareHelper.sharePoster(activity, position, shareData);
        sharePopup.dismiss();
    }

    /**
     * 分享微博
     */
    private void shareWeibo(View view){
        ShareHelper.shareWebLink(SHARE_MEDIA.SINA, shareData, activity);
        sharePopup.dismiss();
    }

    /**
     * 分享QQ
     */
    private void shareQq(View view){
        ShareHelper.shareWebLink(SHARE_MEDIA.QQ, shareData, activity);
        sharePopup.dismiss();
    }

    /**
     * QQ空间
     */
    private void shareQzone(View view){
        ShareHelper.shareWebLink(SHARE_MEDIA.QZONE, shareData, activity);
        sharePopup.dismiss();
    }

    /**
     * 私信
     */
    private void shareMessage(View view){
        ShareHelper.sendPrivateMessage(activity, shareData);
        sharePopup.dismiss();
    }

    /**
     * 复制链接
     */
    private void shareLink(View view){
        ShareHelper.copyLink(activity, shareData);
        sharePopup.dismiss();
    }

    /**
     * 收藏
     */
    private void shareFavorite(View view){
        // Favourites use the web-link share with the WeChat favourite target.
        ShareHelper.shareWebLink(SHARE_MEDIA.WEIXIN_FAVORITE, shareData, activity);
        sharePopup.dismiss();
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every page inflates the same layout whatever its position.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_um_share, container, false);
        firstRow = (LinearLayout) rootView.findViewById(R.id.ll_first);
        secondRow = (LinearLayout) rootView.findViewById(R.id.ll_second);
        thirdRow = (LinearLayout) rootView.findViewById(R.id.ll_third);
        wechatButton = (LinearLayout) rootView.findViewById(R.id.ll_wechat);
        momentsButton = (LinearLayout) rootView.findViewById(R.id.ll_pengyouquan);
        posterButton = (LinearLayout) rootView.findViewById(R.id.ll_haibao);
        weiboButton = (LinearLayout) rootView.findViewById(R.id.ll_weibo);
        qqButton = (LinearLayout) rootView.findViewById(R.id.ll_qq);
        qqZoneButton = (LinearLayout) rootView.findViewById(R.id.ll_qq_zone);
        messageButton = (LinearLayout) rootView.findViewById(R.id.ll_sixin);
        linkButton = (LinearLayout) rootView.findViewById(R.id.ll_lianjie);
        favoriteButton = (LinearLayout) rootView.findViewById(R.id.ll_shoucang);

        // Method references bind each button to its handler; every handler ignores the clicked
        // view.
        wechatButton.setOnClickListener(this::shareWechat);
        momentsButton.setOnClickListener(this::shareMoments);
        posterButton.setOnClickListener(this::sharePoster);
        weiboButton.setOnClickListener(this::shareWeibo);
        qqButton.setOnClickListener(this::shareQq);
        qqZoneButton.setOnClickListener(this::shareQzone);
        messageButton.setOnClickListener(this::shareMessage);
        linkButton.setOnClickListener(this::shareLink);
        favoriteButton.setOnClickListener(this::shareFavorite);
        // The page is added to the container here and returned as its own key.
        container.addView(rootView);
        return rootView;
    }

    public void setShareData(int position, NewShareEntity shareData) {
        this.position = position;
        this.shareData = shareData;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }
}
