/*
 * Feeds the home screen's RecyclerView with four kinds of rows built from HotDocEntity items:
 * project, document, activity and ad. The rows sit under an extra header row that holds a banner
 * carousel. getItemViewType turns each entity's getType() into a view type, createItemViewHolder
 * inflates the matching layout, and bindItem fills the holder for that type. The header is created
 * through the ExtraViewHolderFactory callbacks and stays empty until setBanners stores a list and
 * rebinds position 0. Clicks on names, banners and ads all lead to AppRouter or UrlUtils.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.response.HomeBannerEntity;
import com.renmevik.oswn_android.bean.response.HotDocEntity;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表adapter
 */

public class HomeListAdapter extends BaseListAdapter<HotDocEntity> implements
        LoadMoreRecyclerAdapter.ExtraViewHolderFactory {

    /**
     * The type constants double as view types and as the values returned by
     * HotDocEntity.getType(), so getItemViewType can pass the entity's value straight through.
     */
    private static final int TYPE_PROJECT = 1;

    private static final int TYPE_DOC = 3;

    private static final int TYPE_AD = 5;

    private static final int TYPE_ACTIVITY = 4;


    /**
     * Stays null until setBanners is called. While it is null, bindExtraViewHolder leaves the
     * header untouched.
     */
    private List<HomeBannerEntity> banners;

    public HomeListAdapter(AdapterHost host, int mode) {
        super(host, mode);
        // Registers this adapter as the factory for the extra header row, so the base adapter
        // calls createExtraViewHolder and bindExtraViewHolder.
        setExtraViewCreator(this);
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        return new HeaderHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.header_hot_banner, parent, false));
    }


    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HeaderHolder headerHolder = (HeaderHolder) holder;
        // With no banner list yet, nothing is configured. setBanners later triggers a rebind of
        // position 0.
        if (banners != null) {
            //根据不同的宽度自动适配
            ViewGroup.LayoutParams params = headerHolder.mBanner.getLayoutParams();
            // The height is tied to the screen width, giving a fixed 5:2 frame. A 1080-pixel-wide
            // screen gives a height of 432.
            params.height = (int) (ScreenUtils.getScreenWidth() * 0.4);
            headerHolder.mBanner.setLayoutParams(params);
            //设置图片加载器
            headerHolder.mBanner.setImageLoader(new BannerLoaders.BannerImageLoader());
            //设置图片集合
            List<String> images = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                // The URLs are added in the same order as banners, so a carousel index also
                // indexes banners in BannerClickListener.
                images.add(MediaUrlUtils.normalizeImageUrl(banners.get(i).getImage()));
            }
            headerHolder.mBanner.setImages(images);
            //设置轮播时间
            headerHolder.mBanner.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            headerHolder.mBanner.setIndicatorGravity(6);
            //设置点击事件
            headerHolder.mBanner.setOnBannerListener(new BannerClickListener(banners));
            //banner设置方法全部调用完毕时最后调用
            headerHolder.mBanner.start();
            // The group id opened depends on isProductionEnv(). The listener is attached only
            // after banners have been set.
            headerHolder.mImageJueZhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.openGroup(!OSWNApplication.isProductionEnv() ? "1271267839379845120" : "1274883691838918656");
                }
            });
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final HotDocEntity entity, int position) {
        // The branch is picked by the holder's view type, which getItemViewType derived from
        // entity.getType(). Each holder class appears in only one branch.
        if (holder.getItemViewType() == TYPE_ACTIVITY) {
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            // The status badge shows only when getActStatusNew() is 2. Its visibility also decides
            // the name's leading blanks further down.
            activityViewHolder.mTvActivityStatus.setVisibility(entity.getActStatusNew() == 2 ? View.VISIBLE : View.GONE);
            String backgroundImg;
            if (entity.getFirstImage() != null && !TextUtils.isEmpty(entity.getFirstImage())) {
                //activity-top-img 图片直接使用，其他图片加缩略参数
                if (entity.getFirstImage().contains("/activity-top-img/")) {
                    backgroundImg = MediaUrlUtils.normalizeImageUrl(entity.getFirstImage());
                } else {
                    backgroundImg = MediaUrlUtils.normalizeImageUrl(entity.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414";
                }
                Glide.with(context).load(backgroundImg).apply(GlideOptions.DEFAULT_OPTIONS).into(activityViewHolder.mIvActivityBg);
            } else {
                Glide.with(context).load(R.mipmap.event_default).into(activityViewHolder.mIvActivityBg);
            }
            // Both specs are UNSPECIFIED, so each view measures at its natural size even though it
            // may not be laid out yet.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            activityViewHolder.mLlLabel.measure(w, h);
            int width = activityViewHolder.mLlLabel.getMeasuredWidth();
            activityViewHolder.mtvSpacing.measure(w, h);
            int spacingWidth = activityViewHolder.mtvSpacing.getMeasuredWidth();
            // The label width is divided by the width of one spacing character, and the loop runs
            // spaceSize+1 times. A 120-pixel label with a 10-pixel space gives 12, so 13 blanks go
            // in front of the name.
            int spaceSize = width / spacingWidth;
            StringBuilder spaceText = new StringBuilder();
            for (int i = 0; i <= spaceSize; i++) {
                spaceText.append(" ");
            }
            if (activityViewHolder.mTvActivityStatus.getVisibility() == View.GONE) {
                // With the badge hidden, the blanks are removed so the name starts at the left
                // edge. This also clears any padding left over from an earlier bind of this
                // holder.
                spaceText.delete(0, spaceText.length());
            }
            activityViewHolder.mTvActivityName.setText(spaceText + entity.getActName());
            // The date range text is set even when the time row is hidden, which happens when the
            // start time is 0 or less.
            activityViewHolder.mLlTimeLable.setVisibility(entity.getActStartTime() > 0 ? View.VISIBLE : View.GONE);
            activityViewHolder.mTvActivityTime.setText(
                    context.getString(R.string.event_024,
                            new SimpleDateFormat("yyyy/MM/dd").format(entity.getActStartTime())
                            ,
                            new SimpleDateFormat("yyyy/MM/dd").format(entity.getActEndTime())));
            activityViewHolder.mTvActorNum.setText(String.valueOf(entity.getActEntryCount()));
            activityViewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));
            // The sponsor views are cleared first, because a recycled holder still carries the
            // ones it added last time.
            activityViewHolder.mLlGroup.removeAllViews();
            if (entity.getActSponsorList() != null) {
                // The i < 1 bound limits the row to the first sponsor, however long the list is.
                for (int i = 0; i < 1 && i < entity.getActSponsorList().size(); i++) {
                    View v = LayoutInflater.from(context).inflate(R.layout.event_time_item, activityViewHolder.mLlGroup, false);
                    TextView textView = v.findViewById(R.id.tv_activity_group);
                    ImageView imageView = v.findViewById(R.id.iv_icon);
                    textView.setText(entity.getActSponsorList().get(i).trim());
                    activityViewHolder.mLlGroup.addView(v);
                }
            }
            // The source row is hidden when there is no app name, so text from an earlier bind
            // does not show.
            if (TextUtils.isEmpty(entity.getAppName())) {
                activityViewHolder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                activityViewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
                activityViewHolder.tvSmallProgramSource.setText(entity.getAppName());
            }
        }
        else if (holder.getItemViewType() == TYPE_DOC || holder.getItemViewType() == TYPE_PROJECT) {
            ViewHolder vh = (ViewHolder) holder;
            // TYPE_DOC and TYPE_PROJECT share the ViewHolder layout. The entity type chooses which
            // fields fill it, and the actor count is hidden for documents.
            if (entity.getType() == TYPE_DOC) {
                vh.mTvName.setText(Html.fromHtml(UrlUtils.highlightRedText(entity.getTitle())));
                vh.mTvUserName.setText(entity.getCreatorName());

                String content = entity.getContent();

                // Literal &nbsp; entities are removed from the content before it is trimmed and
                // shown as plain text.
                content = content.replaceAll("&nbsp;", "").trim();

                vh.mTvIntro.setText(content);
                vh.mTvActorNum.setVisibility(View.GONE);

                // Setting the name again as a span makes it tappable and opens the creator's
                // profile. Without a creator name, the plain text set above is kept.
                if (entity.getCreatorName() != null) {
                    bindClickableName(entity.getCreatorName(), vh.mTvUserName, entity.getCreatorId());
                }
                // The signed icon shows for any getIsSigned() value other than 0.
                if (entity.getIsSigned() == 0) {
                    vh.mIvSingingIcon.setVisibility(View.GONE);
                } else {
                    vh.mIvSingingIcon.setVisibility(View.VISIBLE);
                }
            } else if (entity.getType() == TYPE_PROJECT) {
                vh.mIvSingingIcon.setVisibility(View.GONE);

                // With no managers, mTvUserName is cleared so a recycled holder does not keep
                // text from an earlier bind.
                if (entity.getManagers() != null&&entity.getManagers().size()>0){
                    bindMemberNames(entity.getManagers(),vh.mTvUserName);
                } else {
                    vh.mTvUserName.setText("");
                }
                vh.mTvName.setText(Html.fromHtml(UrlUtils.highlightRedText(entity.getProjectName())));
                vh.mTvIntro.setText(entity.getProjectIntro());
                vh.mTvActorNum.setVisibility(View.VISIBLE);
                vh.mTvActorNum.setText(String.valueOf(entity.getInvolverNum()));
            }
            // Read counts pass through toWanNotation for both documents and projects.
            vh.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));

            if (!TextUtils.isEmpty(entity.getFirstImage())) {
                vh.mIvImage.setVisibility(View.VISIBLE);
                RequestOptions placeHolder;
                placeHolder = new RequestOptions()
                        .placeholder(R.mipmap.home_doc_default)
                        .error(R.mipmap.home_doc_default);
                // When an image is present, the intro is fixed at two lines so rows with images
                // keep the same height.
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(entity.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414").apply(placeHolder).into(vh.mIvImage);
                vh.mTvIntro.setLines(2);
            } else {
                vh.mIvImage.setVisibility(View.GONE);
                vh.mTvIntro.setMaxLines(2);
                ViewTreeObserver vto = vh.mTvIntro.getViewTreeObserver();
                // Without an image, the line count can only be known after layout. A one-time
                // pre-draw listener then shrinks the intro to its real height, up to two lines.
                vto.addOnPreDrawListener(new TextPreDrawListener(vh.mTvIntro));
            }
            if (TextUtils.isEmpty(entity.getAppName())) {
                vh.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                vh.llSmallProgramSource.setVisibility(View.VISIBLE);
                vh.tvSmallProgramSource.setText(entity.getAppName());
            }
        } else if (holder.getItemViewType() == TYPE_AD) {//广告
            AdHolder hold = (AdHolder) holder;
            // The ad image loads through the application context rather than the adapter's
            // context.
            Glide.with(OSWNApplication.getContext()).load(MediaUrlUtils.normalizeImageUrl(entity.getImgUrl())).apply(GlideOptions.DEFAULT_OPTIONS).into(hold.mAd);
            // The click listener captures this entity, and each rebind replaces it, so a recycled
            // holder opens the current ad's link.
            hold.mAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtils.dispatchUrl(entity.getLinkUrl());
                }
            });

            hold.mTvAdName.setText(entity.getAdvertTitle());
            hold.mTvSponsor.setText(entity.getAdvertiser());
        }
    }

    /**
     * Makes the whole name one clickable span that opens the profile for id.
     */
    private void bindClickableName(final String name, TextView tvName, final String id) {
        SpannableString ss = new SpannableString(name);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openProfile(id);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Only the color is set, without calling super, so the name shows in
                // text_color_999 instead of the default underlined link style.
                textPaint.setColor(context.getResources().getColor(R.color.text_color_999));
            }
        };
        ss.setSpan(span, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(ss);
        // LinkMovementMethod is what sends taps on the TextView to the ClickableSpan. Without it,
        // onClick never fires.
        tvName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows up to the first three members' nicknames, separated by "，", with each nickname opening
     * its own profile. The caller passes a non-empty list, so at least one separator is added and
     * the substring below always has one to cut.
     */
    private void bindMemberNames(final List<ProjectMembersInfo> members, TextView tvName) {
        StringBuffer nickNameBuff = new StringBuffer();
        final String[] nickNameArray = new String[Math.min(members.size(), 3)];

        for (int j = 0;j < members.size();j++){
            if (j == 3){
                break;
            }
            // String.valueOf turns a null nickname into the text "null". The span offsets below
            // then count those four characters.
            nickNameArray[j] = String.valueOf(members.get(j).getNickname());
            nickNameBuff.append(nickNameArray[j]);
            nickNameBuff.append("，");
        }
        // Removes the trailing one-character separator. For example, Ann and Bo become "Ann，Bo".
        String nickNames = nickNameBuff.toString().substring(0, nickNameBuff.toString().length() - 1);

        // Each piece is one member's nickname, even one that contains "，", so the span offsets and
        // the member index line up.
        SpannableString ss = new SpannableString(nickNames);
        int startIndex = 0;
        int endIndex = 0;
        for (int i = 0; i < nickNameArray.length; i++) {
            if (i == 0) {
                startIndex = 0;
            } else {
                // Each separator is one character, so the next name starts one past the previous
                // end. With "Ann，Bo" the spans cover [0,3) and [4,6).
                startIndex = endIndex + 1;
            }
            endIndex = startIndex + nickNameArray[i].length();
            final int finalI = i;
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // finalI is the same index that built nickNameArray, so the span opens the
                    // member whose name it covers.
                    openProfile(members.get(finalI).getId());
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setColor(context.getResources().getColor(R.color.text_color_999));
                }
            };
            ss.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvName.setText(ss);
        tvName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // The base adapter's -1 and -2 types are returned unchanged and never index items.
        if (type == -2 || type == -1) {
            return type;
        } else {

            //mode 3 下第一行不是数据项
            if (mode == 3) position--;
            // An entity type not in the switch leaves super's value as the view type.
            // createItemViewHolder then falls back to the document/project layout.
            switch (items.get(position).getType()) {
                case TYPE_PROJECT:
                    type = TYPE_PROJECT;
                    break;
                case TYPE_DOC:
                    type = TYPE_DOC;
                    break;
                case TYPE_AD:
                    type = TYPE_AD;
                    break;
                case TYPE_ACTIVITY:
                    type = TYPE_ACTIVITY;
                    break;
            }
        }
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type that is neither TYPE_AD nor TYPE_ACTIVITY gets a ViewHolder, including
        // TYPE_DOC and TYPE_PROJECT.
        if (viewType == TYPE_AD)
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.item_home_ad, parent, false));
        if (viewType == TYPE_ACTIVITY)
            return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_for_home, parent, false));
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_doc_list, parent, false));
    }

    private void openProfile(String userId) {
        AppRouter.openUserCenter(userId);
    }

    public void setBanners(List<HomeBannerEntity> banners) {
        this.banners = banners;
        // Rebinds position 0, where the header row sits, so bindExtraViewHolder runs again with
        // the new list.
        notifyItemChangedSafely(0);
    }

    /**
     * Holds its own reference to the list that was shown, so carousel positions keep matching the
     * images passed to setImages.
     */
    private class BannerClickListener implements OnBannerListener {
        List<HomeBannerEntity> banners;

        public BannerClickListener(List<HomeBannerEntity> banners) {
            this.banners = banners;
        }

        @Override
        public void OnBannerClick(int position) {
            HomeBannerEntity entity = banners.get(position);
            // The types are 1 group, 2 external link, 3 article and 4 event. Any other type
            // ignores the click.
            switch (entity.getType()) {
                case 1://圈子
                    AppRouter.openGroup(entity.getId());
                    break;
                case 2://外跳
                    AppRouter.openExternalUrl(entity.getLink());
                    break;
                case 3://文章
                    AppRouter.openArticle(entity.getId());
                    break;
                case 4://活动
                    AppRouter.openEvent(entity.getId());
                    break;
            }
        }
    }

    /**
     * The holder row for the banner header. ButterKnife.bind fills its fields through
     * HomeListAdapter$HeaderHolder_ViewBinding.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_discover)
        Banner mBanner;

        @BindView(R.id.tuijian_juezhangaokao)
        ImageView mImageJueZhan;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for both document and project rows. ButterKnife.bind fills its fields through
     * HomeListAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        CircleImageView mCivIcon;

        @BindView(R.id.tv_hot_name)
        TextView mTvUserName;

        @BindView(R.id.tv_hot_proj_name)
        TextView mTvName;

        @BindView(R.id.iv_hot_proj_img)
        ImageView mIvImage;

        @BindView(R.id.tv_intro)
        TextView mTvIntro;

        @BindView(R.id.tv_actor_num)
        TextView mTvActorNum;

        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;

        @BindView(R.id.iv_singing_icon)
        ImageView mIvSingingIcon;

        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;

        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The activity row. mtvSpacing and mLlLabel are only measured in bindItem, to size the blanks
     * in front of the name.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_activity_bg)
        ImageView mIvActivityBg;
        @BindView(R.id.tv_activity_status)
        TextView mTvActivityStatus;
        @BindView(R.id.tv_activity_name)
        TextView mTvActivityName;
        @BindView(R.id.activity_time)
        TextView mTvActivityTime;
        @BindView(R.id.tv_actor_num)
        TextView mTvActorNum;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.ll_group)
        LinearLayout mLlGroup;
        @BindView(R.id.ll_time_lable)
        LinearLayout mLlTimeLable;
        @BindView(R.id.tv_spacing)
        TextView mtvSpacing;
        @BindView(R.id.ll_label)
        LinearLayout mLlLabel;

        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The ad row. Its image gets a click listener on every bind.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad)
        ImageView mAd;

        @BindView(R.id.tv_ad_name)
        TextView mTvAdName;

        @BindView(R.id.tv_sponsor)
        TextView mTvSponsor;

        public AdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the intro's line count once, after layout, to the actual count capped at two. A
     * five-line text becomes 2, and a one-line text stays 1.
     */
    class TextPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        TextView textView;

        public TextPreDrawListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public boolean onPreDraw() {
            // Removing itself first makes the listener run only once for each registration, even
            // though bindItem adds a new one on every bind without an image.
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
            int lineCount = textView.getLineCount();
            if (lineCount > 2) {
                textView.setLines(2);
            } else {
                textView.setLines(lineCount);
            }
            // Returning false cancels this frame's draw, so the view is drawn again with the new
            // line count.
            return false;
        }
    }
}
