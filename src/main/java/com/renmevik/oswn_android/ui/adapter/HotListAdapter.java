/*
 * Feeds a RecyclerView list of hot entries, where each HotDocEntity picks its row layout from its
 * getType value. Types 1 and 3 share one project-or-document row, 4 uses an activity card and 5 an
 * advert card. getItemViewType maps the entry type to a view type, createItemViewHolder inflates
 * the matching holder, and bindItem fills it, branching again on that type. The constructor
 * registers the adapter as its own extra-view factory, so a banner header is made by
 * createExtraViewHolder and filled from the list given to setBanners. Taps on names and avatars go
 * through openUserPage; taps on banners and adverts go through AppRouter or UrlUtils.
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
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.ui.widget.glideUtils.RoundedCornersTransform;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.renmevik.oswn_android.ui.adapter.BannerLoaders.BannerImageLoader;

public class HotListAdapter extends BaseListAdapter<HotDocEntity> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory {

    /**
     * Header banner data. It is null until setBanners is called, and while null the header binds
     * nothing.
     */
    private List<HomeBannerEntity> banners;
    /**
     * Each view type value equals the HotDocEntity type code it stands for, so getItemViewType
     * returns the matching constant for a known code.
     */
    private static final int TYPE_PROJECT = 1;
    private static final int TYPE_DOC = 3;
    private static final int TYPE_ACTIVITY = 4;
    private static final int TYPE_AD = 5;

    public HotListAdapter(AdapterHost adapterHost, int pageType) {
        super(adapterHost, pageType);
        // Registers this adapter as the ExtraViewHolderFactory, so the base adapter asks it for
        // the header holder.
        setExtraViewCreator(this);
    }

    /**
     * Makes the whole name one tappable span that opens userId's page. LinkMovementMethod is set
     * because a ClickableSpan in a TextView receives no taps without it.
     */
    private void bindClickableName(String userName, TextView view, final String userId) {
        SpannableString spannableString = new SpannableString(userName);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUserPage(userId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.text_color_666));
            }
        }, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows up to three manager nicknames separated by a full-width comma, each a separate
     * tappable span that opens that manager's page. For names Ann and Bo, the buffer is Ann，Bo，
     * and dropping the trailing separator gives Ann，Bo. The spans then cover 0 to 3 and 4 to 6,
     * and span j opens managers.get(j).
     */
    private void bindManagerNames(final List<ProjectMembersInfo> managers, TextView view) {
        int length = 0;
        String name = "，";
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        // The loop stops at the list size or after index 2, whichever comes first.
        while (i < managers.size() && i != 3) {
            buffer.append(managers.get(i).getNickname()).append(name);
            i++;
        }
        // Removes the single trailing separator character appended after the last name.
        String displayTxt=buffer.toString().substring(0,buffer.toString().length()-1);
        String[] titles = displayTxt.split(name);
        SpannableString spannableString = new SpannableString(displayTxt);

        // length holds the start of name j. After each name it advances by that name's length, and
        // from the second name on by one more to skip the separator.
        for (int j = 0; j < titles.length; j++) {
            if (j == 0) {
                length = 0;
            } else {
                length = length + 1;
            }
            // The index is copied to a final local so the span's onClick can capture it.
            final int finalJ = j;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserPage(managers.get(finalJ).getId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.text_color_666));
                }
            }, length, length + titles[j].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            length = length + titles[j].length();
        }
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Types 5 and 4 get their own layouts. Any other value, including project and document,
        // uses item_hot_proj_list with ViewHolder.
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_AD) {
            vh = new AdHolder(LayoutInflater.from(context).inflate(R.layout.item_home_ad, parent, false));
        } else if (viewType == TYPE_ACTIVITY) {
            vh = new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_common, parent, false));
        } else {
            vh = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_proj_list, parent, false));
        }
        return vh;
    }

    /**
     * Only the reference is stored. The header shows the new list the next time
     * bindExtraViewHolder runs, and this method does not trigger that.
     */
    public void setBanners(List<HomeBannerEntity> banners) {
        this.banners = banners;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final HotDocEntity item, int position) {
        // The branch follows the holder's view type, which matches the holder class made in
        // createItemViewHolder, so each cast holds.
        if (holder.getItemViewType() == TYPE_ACTIVITY) {
            ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
            // Only status 2 makes the label visible, showing event_019. For other statuses the
            // label gets event_020 but is hidden.
            viewHolder.mTvActivityStatus.setText(item.getStatus() == 2 ? context.getString(R.string.event_019) : context.getString(R.string.event_020));
            viewHolder.mTvActivityStatus.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
            // Images under /activity-top-img/ load unchanged, while other images get the
            // image-processing query appended. With no image, the bundled event_default picture is
            // loaded, so a recycled card does not keep the previous picture.
            if (item.getFirstImage() != null && !TextUtils.isEmpty(item.getFirstImage())) {
                if (item.getFirstImage().contains("/activity-top-img/")) {
                    Glide.with(context)
                            .load(MediaUrlUtils.normalizeImageUrl(item.getFirstImage()))
                            .apply(GlideOptions.DEFAULT_OPTIONS)
                            .into(viewHolder.mIvActivityBg);
                } else {
                    Glide.with(context)
                            .load(MediaUrlUtils.normalizeImageUrl(item.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                            .apply(GlideOptions.DEFAULT_OPTIONS)
                            .into(viewHolder.mIvActivityBg);
                }
            } else {
                Glide.with(context).load(R.mipmap.event_default).into(viewHolder.mIvActivityBg);
            }
            viewHolder.viewGap.setVisibility(View.GONE);
            // Both specs are UNSPECIFIED with size 0, so measure yields each view's natural width
            // regardless of the row width.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            viewHolder.mLlLabel.measure(w, h);
            int labelWidth = viewHolder.mLlLabel.getMeasuredWidth();
            viewHolder.mtvSpacing.measure(w, h);
            int Width = viewHolder.mtvSpacing.getMeasuredWidth();
            // The name is prefixed with enough spaces to clear the label. A 120 px label over a 10
            // px spacing view gives 12, and the loop appends 13 spaces because it runs from 0 to
            // spacing inclusive.
            int spacing = labelWidth / Width;
            StringBuilder space = new StringBuilder();
            for (int i = 0; i <= spacing; i++) {
                space.append(" ");
            }
            // When the status label is hidden there is nothing to make room for, so the prefix is
            // emptied.
            if (viewHolder.mTvActivityStatus.getVisibility() == View.GONE) {
                space.delete(0, space.length());
            }
            viewHolder.mTvActivityName.setText(space + item.getActName());
            // The time row is shown only for a positive start time, but the text below is
            // formatted from both timestamps either way.
            viewHolder.mLlTimeLable.setVisibility(item.getActStartTime() > 0 ? View.VISIBLE : View.GONE);
            // Start and end millisecond values are formatted as yyyy/MM/dd and placed into the
            // event_024 string.
            viewHolder.mTvActivityTime.setText(context.getString(R.string.event_024, new SimpleDateFormat("yyyy/MM/dd").format(item.getActStartTime()), new SimpleDateFormat("yyyy/MM/dd").format(item.getActEndTime())));
            viewHolder.mTvActorNum.setText(String.valueOf(item.getActEntryCount()));
            // The read count goes through toWanNotation, while the actor count above is shown as a
            // plain number.
            viewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(item.getReadNum()));
            // Only the first sponsor is shown. A non-null but empty list shows no sponsor.
            viewHolder.mLlGroup.removeAllViews();
            // removeAllViews above runs even when the list is null, so a recycled card never keeps
            // an old sponsor row.
            if (item.getActSponsorList() != null) {
                for (int i = 0; i < 1 && i < item.getActSponsorList().size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.event_time_item, viewHolder.mLlGroup, false);
                    TextView textView = view.findViewById(R.id.tv_activity_group);
                    ImageView imageView = view.findViewById(R.id.iv_icon);
                    // The sponsor name is trimmed of leading and trailing whitespace before
                    // display.
                    textView.setText(item.getActSponsorList().get(i).trim());
                    viewHolder.mLlGroup.addView(view);
                }
            }
            // The llSmallProgramSource row appears only when getAppName is non-empty; otherwise it
            // is hidden so a recycled card does not show another entry's name.
            if (TextUtils.isEmpty(item.getAppName())) {
                viewHolder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                viewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
                viewHolder.tvSmallProgramSource.setText(item.getAppName());
            }
        } else if (holder.getItemViewType() == TYPE_PROJECT || holder.getItemViewType() == TYPE_DOC) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The creation time goes through DateUtils.formatTime for both project and document
            // rows.
            viewHolder.mTvDate.setText(DateUtils.formatTime(context, item.getCreateTimeStamp()));
            // Type 3 is a document: title, creator and content come from the entry, and the actor
            // count is hidden.
            if (item.getType() == 3) {
                // The title passes through highlightRedText and is then parsed as HTML, so any
                // markup it returns is rendered as styling.
                viewHolder.mTvName.setText(Html.fromHtml(UrlUtils.highlightRedText(item.getTitle())));
                viewHolder.mTvUserName.setText(item.getCreatorName());
                viewHolder.mTvIntro.setText(item.getContent());
                viewHolder.mTvActorNum.setVisibility(View.GONE);
                ImageLoader.load(item.getCreatorAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48", viewHolder.mCivIcon);
                // The plain name set above is replaced by a clickable span when the name is
                // present; a null name keeps the plain setText result.
                if (item.getCreatorName() != null) {
                    bindClickableName(item.getCreatorName(), viewHolder.mTvUserName, item.getCreatorId());
                }
                // isSigned 0 hides the icon; any other value shows it.
                viewHolder.mIvSingingIcon.setVisibility(item.getIsSigned() == 0 ? View.GONE : View.VISIBLE);
            } else if (item.getType() == 1) {
                // Type 1 is a project: the signed icon is always hidden, and the first manager's
                // avatar stands for the row.
                viewHolder.mIvSingingIcon.setVisibility(View.GONE);
                // With no managers, the avatar and name views of the recycled holder are cleared.
                if (item.getManagers() != null && item.getManagers().size() > 0) {
                    ImageLoader.load(item.getManagers().get(0).getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48", viewHolder.mCivIcon);
                    bindManagerNames(item.getManagers(), viewHolder.mTvUserName);
                } else {
                    Glide.with(context).clear(viewHolder.mCivIcon);
                    viewHolder.mCivIcon.setImageDrawable(null);
                    viewHolder.mTvUserName.setText("");
                }
                // The project name is highlighted and parsed as HTML the same way as a document
                // title.
                viewHolder.mTvName.setText(Html.fromHtml(UrlUtils.highlightRedText(item.getProjectName())));
                viewHolder.mTvIntro.setText(item.getProjectIntro());
                viewHolder.mTvActorNum.setVisibility(View.VISIBLE);
                viewHolder.mTvActorNum.setText(String.valueOf(item.getInvolverNum()));
                // isCost 1 shows the paid label; any other value hides it.
                if (item.getIsCost() == 1) {
                    viewHolder.mGroupPag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mGroupPag.setVisibility(View.GONE);
                }
            }
            // Read count, image, avatar tap, header padding and source row are bound the same way
            // for both row types.
            viewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(item.getReadNum()));
            // Rows without a first image hide the picture view. With one, it loads through
            // RoundedCornersTransform(4) with the same processing query as activity images.
            if (!TextUtils.isEmpty(item.getFirstImage())) {
                viewHolder.mIvImage.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions().transform(new RoundedCornersTransform(4));
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(item.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414").apply(requestOptions).into(viewHolder.mIvImage);
            } else {
                viewHolder.mIvImage.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so the avatar acts on this row's item. Project
            // rows without managers ignore the tap.
            viewHolder.mCivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getType() == 3) {
                        openUserPage(item.getCreatorId());
                    } else if (item.getManagers() != null && item.getManagers().size() > 0) {
                        openUserPage(item.getManagers().get(0).getId());
                    }
                }
            });
            // The more button is hidden and the header padding set to 16 dp right and 15 dp bottom
            // on each bind.
            viewHolder.mIvMore.setVisibility(View.GONE);
            viewHolder.mLlHeader.setPadding(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(15));
            if (TextUtils.isEmpty(item.getAppName())) {
                viewHolder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                viewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
                viewHolder.tvSmallProgramSource.setText(item.getAppName());
            }
        } else if (holder.getItemViewType() == TYPE_AD) {
            AdHolder viewHolder = (AdHolder) holder;
            // The ad image is loaded through the application context rather than the adapter's
            // context.
            Glide.with(OSWNApplication.getContext()).load(MediaUrlUtils.normalizeImageUrl(item.getImgUrl())).apply(GlideOptions.DEFAULT_OPTIONS).into(viewHolder.mAd);
            // Tapping the image hands getLinkUrl to UrlUtils.dispatchUrl.
            viewHolder.mAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtils.dispatchUrl(item.getLinkUrl());
                }
            });
            viewHolder.mTvAdName.setText(item.getAdvertTitle());
            viewHolder.mTvSponsor.setText(item.getAdvertiser());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Base types -1 and -2 are returned before items is indexed, so no entry is read for those
        // positions.
        int itemType = super.getItemViewType(position);
        if (itemType == -2 || itemType == -1) {
            return itemType;
        }
        // in mode 3 the extra header view takes the first position
        int index = mode == 3 ? position - 1 : position;
        // For example, in mode 3 position 1 reads items.get(0), while in other modes it reads
        // items.get(1).
        int type = items.get(index).getType();

        switch (type) {
            case 1:
                return TYPE_PROJECT;
            case 3:
                return TYPE_DOC;
            case 4:
                return TYPE_ACTIVITY;
            case 5:
                return TYPE_AD;
        }
        // Entry types other than 1, 3, 4 and 5 fall back to the base adapter's type.
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        // The one extra view is the banner header.
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.header_hot_banner, parent, false));
    }

    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder viewHolder = (HeaderHolder) holder;
        // With null banners, the header is left as inflated or as it was last bound.
        if (banners != null) {
            viewHolder.mBanner.setImageLoader(new BannerImageLoader());
            List<String> filterImages = new ArrayList<>();
            // Image URLs are normalized in list order, so the index the banner reports on a tap
            // matches the banners list.
            for (int i = 0; i < banners.size(); i++) {
                filterImages.add(MediaUrlUtils.normalizeImageUrl(banners.get(i).getImage()));
            }
            viewHolder.mBanner.setImages(filterImages);
            viewHolder.mBanner.setDelayTime(5000);
            viewHolder.mBanner.setIndicatorGravity(6);
            // The listener keeps the list passed here, so a later setBanners does not change what
            // an already bound header opens until it is bound again.
            viewHolder.mBanner.setOnBannerListener(new BannerClickListener(banners));
            // start is called last, after the loader, images, delay, indicator gravity and
            // listener are all set.
            viewHolder.mBanner.start();
        }
    }

    /**
     * Every user tap in this adapter reaches AppRouter.openUserCenter through here.
     */
    private void openUserPage(String userId) {
        AppRouter.openUserCenter(userId);
    }

    /**
     * Row holder for project (type 1) and document (type 3) entries; ButterKnife.bind fills the
     * annotated fields from the row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_icon)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_hot_name)
        TextView mTvUserName;
        @BindView(R.id.tv_hot_proj_date)
        TextView mTvDate;
        @BindView(R.id.tv_hot_proj_name)
        TextView mTvName;
        @BindView(R.id.iv_hot_proj_img)
        ImageView mIvImage;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.tv_profession)
        StatueTextView mTvProfression;
        @BindView(R.id.tv_actor_num)
        TextView mTvActorNum;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.ll_header)
        LinearLayout mLlHeader;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.iv_singing_icon)
        ImageView mIvSingingIcon;
        @BindView(R.id.group_pay_stats)
        TextView mGroupPag;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for activity cards. bindItem measures mLlLabel and mtvSpacing to size the name prefix
     * and adds the sponsor row to mLlGroup.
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
        @BindView(R.id.stv_event)
        StatueTextView mStvEvent;
        @BindView(R.id.ll_time_lable)
        LinearLayout mLlTimeLable;
        @BindView(R.id.ll_label)
        LinearLayout mLlLabel;
        @BindView(R.id.tv_spacing)
        TextView mtvSpacing;
        @BindView(R.id.view_gap)
        View viewGap;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ActivityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the banner header built by createExtraViewHolder.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_discover)
        Banner mBanner;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for advert rows (type 5): image, title and advertiser.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad)
        ImageView mAd;
        @BindView(R.id.tv_ad_name)
        TextView mTvAdName;
        @BindView(R.id.tv_sponsor)
        TextView mTvSponsor;

        public AdHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Routes a banner tap by the tapped entry's type: 1 opens a group, 2 an external link, 3 an
     * article and 4 an event. Other types do nothing.
     */
    private class BannerClickListener implements OnBannerListener {
        List<HomeBannerEntity> banners;

        public BannerClickListener(List<HomeBannerEntity> banners) {
            this.banners = banners;
        }

        @Override
        public void OnBannerClick(int position) {
            // position indexes the list captured at construction, which is in the same order as
            // the images given to the banner.
            HomeBannerEntity homeBannerEntity = this.banners.get(position);
            switch (homeBannerEntity.getType()) {
                case 1:
                    AppRouter.openGroup(homeBannerEntity.getId());
                    break;
                case 2:
                    AppRouter.openExternalUrl(homeBannerEntity.getLink());
                    break;
                case 3:
                    AppRouter.openArticle(homeBannerEntity.getId());
                    break;
                case 4:
                    AppRouter.openEvent(homeBannerEntity.getId());
                    break;
                default:
                    break;
            }
        }
    }
}
