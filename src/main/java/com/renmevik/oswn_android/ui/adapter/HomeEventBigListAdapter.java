/*
 * Feeds the home event list. Ordinary rows come from the base list adapter's items and are drawn
 * as either an activity card or an advertisement. One extra header row holds a paged category grid
 * and a recommended-events list; the base adapter asks this class, registered as its extra-view
 * factory, to create and bind that header. Callers set the categories and the recommendation list
 * through setters before the header binds. categoryBound then keeps the category pager from being
 * rebuilt on later header binds until it is reset. Row view types come from each item's own type
 * field, shifted by one position when the mode reserves a header slot.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.bean.response.EventEntity;
import com.renmevik.oswn_android.ui.widget.MyGridLayout;
import com.bumptech.glide.request.RequestOptions;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.renmevik.oswn_android.http.OswnRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动适配器
 */
public class HomeEventBigListAdapter extends BaseListAdapter<EventEntity> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory {

    /** 活动 */
    private static final int TYPE_ACTIVITY = 4;
    /** 广告 */
    private static final int TYPE_AD = 5;

    /**
     * Mode value under which the first adapter position belongs to the header, so item positions
     * are one less than adapter positions.
     */
    private static final int EXTRA_HEADER_TYPE = 3;
    /**
     * Item type that keeps the view type supplied by the base adapter.
     */
    private static final int TYPE_DEFAULT = 1;

    // 分类
    private List<ProfessionTypeEntity> categories = new ArrayList<>();

    // 分类是否绑定数据
    private boolean categoryBound;

    // 推荐列表
    private List<EventEntity> recommendList = new ArrayList<>();

    /**
     * Registering itself as the extra-view creator is what routes header creation and binding to
     * createExtraViewHolder and bindExtraViewHolder.
     */
    public HomeEventBigListAdapter(BaseListAdapter.AdapterHost callback, int mode) {
        super(callback, mode);
        setExtraViewCreator(this);
    }


    /**
     * 分类viewpager管理
     *
     * @param vpCategory          分类viewPager
     * @param llIndicatorCategory viewPager的指示器LinearLayout
     * @param v                   指示器中随页面移动的滑块
     * @param rlCategory          viewPager的指示器区域RelativeLayout
     */
    private void initCategoryPager(final ViewPager vpCategory, final LinearLayout llIndicatorCategory, final View v, final RelativeLayout rlCategory) {
        // The pager's params are cast to LinearLayout params, so its parent in the header layout
        // must be a LinearLayout.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vpCategory.getLayoutParams();
        // More than five categories get 156 dp, twice the 78 dp used for five or fewer.
        if (categories.size() > 5) {
            // 当多于5个时，计算控件大小
            param.height = DensityUtils.dpToPx(156);
        } else {
            param.height = DensityUtils.dpToPx(78);
        }

        // 当多于10个数据时，显示滑动条,总的页数,每一页显示10个数据
        double dd = categories.size();
        // Pages hold ten categories each. For 23 categories, ceil(2.3) gives 3 pages; for 0
        // categories, count is 0 and no page is built.
        int count = (int) Math.ceil(dd * 1.0 / 10);
        if (count > 1) {
            rlCategory.setVisibility(View.VISIBLE);
        } else {
            rlCategory.setVisibility(View.GONE);
        }
        // 重新设置高度
        vpCategory.setLayoutParams(param);
        final List<View> views = new ArrayList<>();
        // Old slider segments are cleared so that repeated calls do not stack indicator views.
        llIndicatorCategory.removeAllViews();
        // for循环每次都新创建一个gridview，然后依次放入到view里面
        for (int j = 0; j < count; j++) {
            // Each page is a fresh grid inflated from the category layout, and the pager later
            // receives these views in page order.
            LinearLayout loiCategoryOne = (LinearLayout) View.inflate(context, R.layout.item_category_gridview, null);
            final MyGridLayout gvCategoryOne = (MyGridLayout) loiCategoryOne.findViewById(R.id.gv_event_category);
            // 水平和垂直间距
            gvCategoryOne.setHorizontalSpacing(DensityUtils.dpToPx(10));
            gvCategoryOne.setVerticalSpacing(DensityUtils.dpToPx(10));
            // 每行高度
            gvCategoryOne.setItemHeight(DensityUtils.dpToPx(66));
            // Copy of the loop index for the anonymous adapter, which maps a cell position to
            // category position + page * 10.
            final int finalJ = j;
            gvCategoryOne.setGridAdapter(new MyGridLayout.GridAdapter() {
                @Override
                public View getView(int position) {
                    // position 是每一个页面的索引
                    // finalJ * 10  页数 * 每页10个
                    final int index = position + finalJ * 10;
                    // 获取item布局
                    View bigView = LayoutInflater.from(context).inflate(R.layout.item_home_event_category, null);
                    ImageView ivCategoryIcon = (ImageView) bigView.findViewById(R.id.iv_category_icon);
                    TextView tvCaterGoryName = (TextView) bigView.findViewById(R.id.tv_category_name);
                    // index is page * 10 + position; for example, page 2 position 1 is category
                    // 21.
                    tvCaterGoryName.setText(categories.get(index).getName());
                    // 给ImageView数据绑定
                    Glide.with(context)
                            .load(OswnRequest.getImageUrl(categories.get(index).getIcon()))
                            .apply(RequestOptions.centerCropTransform())
                            .into(ivCategoryIcon);

                    // 给分类设置一个点击事件
                    bigView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // The clicked category's id and name are passed as extras to the
                            // tag-filtered event list opened through the router.
                            intent.putExtra("tagId", categories.get(index).getId());
                            intent.putExtra("tagName", categories.get(index).getName());
                            ActivityRouter.getInstance().startActivity(".ui.activity.home.EventListByTagId", intent);
                        }
                    });

                    return bigView;
                }

                // Cells on this page: full pages give 10 and the last page gives the remainder.
                // For example, 23 categories on page 2 gives 23 - 20 = 3.
                @Override
                public int getCount() {
                    // 每页显示10个数据
                    if (categories.size() <= (finalJ + 1) * 10) {
                        return (categories.size() - finalJ * 10);
                    } else {
                        return 10;
                    }
                }

            });
            // 每一个LinearLayout添加完子控件后再添加到viewPager中
            views.add(loiCategoryOne);
            // 若展示2页或多页数据,在指示器区域添加滑块
            if (count > 1) {
                // One 17 dp by 3 dp segment per page, added only when there are two or more pages,
                // forms the track the slider moves along.
                View viewPot = new View(context);
                viewPot.setBackgroundColor(context.getResources().getColor(R.color.color_d8));
                //设置参数给线性布局
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(17), DensityUtils.dpToPx(3));
                //把参数设置给循环创建的view
                viewPot.setLayoutParams(params);
                //把创建的view循环给线性布局
                llIndicatorCategory.addView(viewPot);
            }
        }

        // Moves the slider in step with swipes; the other two callbacks do nothing.
        class InnerOnPageChangeListener implements ViewPager.OnPageChangeListener {

            /**
             * The left margin tracks the fractional page. Half-way from page 1 to page 2, it is
             * 1.5 times the 17 dp step, which is the width of one segment. The slider's params
             * must be RelativeLayout params for the cast to succeed.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 滑块X方向的移动距离,每滑动一整屏移动一个滑块宽度
                int disX = DensityUtils.dpToPx(17);
                // 移动的是滑块距离左边的Margin
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // 需要移动的开始位置
                param.leftMargin = (int) ((position + positionOffset) * disX);
                v.setLayoutParams(param);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        }
        // 设置适配器,不同的View之间滚动
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(views);
        // The pager receives a new adapter over the freshly built page views.
        vpCategory.setAdapter(adapter);
        // 为viewPager设置页面滑动监听
        vpCategory.addOnPageChangeListener(new InnerOnPageChangeListener());

        // Marks the pager as built only when there was data, so an empty first bind still lets a
        // later bind build it.
        if (categories.size() > 0) {
            categoryBound = true;
        }
    }

    // 推荐列表
    private void initRecommendList(RecyclerView rvRecommend, LinearLayout llRecommendBody, LinearLayout llBestRecommend) {
        // A null or empty list hides both the recommendation body and its title area instead of
        // showing an empty list.
        if (recommendList != null && recommendList.size() > 0) {
            llRecommendBody.setVisibility(View.VISIBLE);
            llBestRecommend.setVisibility(View.VISIBLE);
            // A new recommendation adapter is created on every header bind, so the list always
            // reflects the current recommendList.
            HomeRecommendAdapter adapter = new HomeRecommendAdapter();
            adapter.setData(recommendList, context);
            // Vertical scrolling and nested scrolling are turned off so the inner list does not
            // scroll on its own inside the outer list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvRecommend.setLayoutManager(linearLayoutManager);
            rvRecommend.setNestedScrollingEnabled(false);
            rvRecommend.setAdapter(adapter);
        } else {
            llRecommendBody.setVisibility(View.GONE);
            llBestRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a row from its event entity. Holders created here for the ad type are AdHolders and
     * for every other type ActivityViewHolders, matching the two branches below.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final EventEntity activityEntity, int position) {
        if (holder.getItemViewType() == TYPE_AD) {
            // 广告
            AdHolder holder1 = (AdHolder) holder;
            Glide.with(OSWNApplication.getContext())
                    .load(OswnRequest.getImageUrl(activityEntity.getImgUrl()))
                    .into(holder1.mAd);
            // Tapping the ad image hands its link URL to the URL dispatcher.
            holder1.mAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtils.dispatchUrl(activityEntity.getLinkUrl());
                }
            });
            holder1.mTvAdName.setText(activityEntity.getAdvertTitle());
            holder1.mTvSponsor.setText(activityEntity.getAdvertiser());
        } else {
            // Activity card. A status of 2 shows the status label; any other value hides it.
            final ActivityViewHolder holder1 = (ActivityViewHolder) holder;
            // 正在进行的活动
            holder1.mTvActivityStatus.setVisibility(activityEntity.getStatus() == 2 ? View.VISIBLE : View.GONE);
            // 计算占位符个数
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Both views are measured with unspecified specs to get their natural widths, since
            // the row may not have been laid out yet.
            holder1.mLlLabel.measure(width, height);
            int netViewWidth = holder1.mLlLabel.getMeasuredWidth();// 获取label的宽度
            holder1.mtvSpacing.measure(width, height);
            int mTvSpaingWidth = holder1.mtvSpacing.getMeasuredWidth();// 获取占位符控件的宽度
            // Number of spaces needed to span the label. A 120 px label with a 10 px spacing view
            // gives 12, and the loop's <= then appends 13 spaces.
            int spingConunt = netViewWidth / mTvSpaingWidth;// 计算占位符个数
            StringBuilder spaingBuider = new StringBuilder();
            for (int i = 0; i <= spingConunt; i++) {
                spaingBuider.append(" ");// 设置占位符的内容
            }
            // Without a visible status label, the padding is dropped so the name starts at the
            // left edge.
            if (holder1.mTvActivityStatus.getVisibility() == View.GONE) {
                spaingBuider.delete(0, spaingBuider.length());
            }
            // The spaces are prefixed to the name so its first line starts past the label's width.
            holder1.mTvActivityName.setText(spaingBuider + activityEntity.getActName());
            if (activityEntity.getFirstImage() != null && !TextUtils.isEmpty(activityEntity.getFirstImage())) {
                String imgUrl;
                // Images whose path contains this segment load as given; all others get
                // image-processing parameters appended to the URL.
                if (activityEntity.getFirstImage().contains("/activity-top-img/")) {
                    imgUrl = OswnRequest.getImageUrl(activityEntity.getFirstImage());
                } else {
                    imgUrl = OswnRequest.getImageUrl(activityEntity.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414";

                }
                Glide.with(context)
                        .load(imgUrl)
                        .into(holder1.mIvActivityBg);

            } else {
                // When there is no first image, the bundled default picture is loaded instead.
                Glide.with(context)
                        .load(R.mipmap.event_default)
                        .into(holder1.mIvActivityBg);
            }
            // The time row shows only for a start time above zero, but the text below is formatted
            // from both timestamps either way.
            holder1.mLlTimeLable.setVisibility(activityEntity.getActStartTime() > 0 ? View.VISIBLE : View.GONE);
            // Start and end times are epoch milliseconds, formatted as year/month/day in the
            // device's default time zone and inserted into the string resource.
            holder1.mTvActivityTime.setText(context.getString(R.string.event_024,
                    (new SimpleDateFormat("yyyy/MM/dd").format(activityEntity.getActStartTime())),
                    (new SimpleDateFormat("yyyy/MM/dd").format(activityEntity.getActEndTime()))));
            // 报名人数
            holder1.mTvActorNum.setText(String.valueOf(activityEntity.getActEntryCount()));
            // 阅读数量
            holder1.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(activityEntity.getReadNum()));
            //移除全部子View
            holder1.mLlGroup.removeAllViews();
            // Shows at most the first sponsor, trimmed. A null list leaves the group empty after
            // the removal above.
            if (activityEntity.getActSponsorList() != null) {
                //将取到的主办方数据放到LinearLayout里
                for (int i = 0; i < 1 && i < activityEntity.getActSponsorList().size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.event_time_item, holder1.mLlGroup, false);
                    TextView name = (TextView) view.findViewById(R.id.tv_activity_group);
                    ImageView iView = (ImageView) view.findViewById(R.id.iv_icon);
                    name.setText(activityEntity.getActSponsorList().get(i).trim());
                    holder1.mLlGroup.addView(view);
                }
            }
            // The source row appears only when the entity carries a non-empty app name.
            if (TextUtils.isEmpty(activityEntity.getAppName())) {
                holder1.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                holder1.llSmallProgramSource.setVisibility(View.VISIBLE);
                holder1.tvSmallProgramSource.setText(activityEntity.getAppName());
            }

        }
    }

    /**
     * Binds the single header row. The image click opens one of two group ids, chosen by the debug
     * flag. The category pager is built once per data set, and the recommendation list is rebuilt
     * on every bind.
     */
    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder holder1 = (HeaderHolder) holder;
        holder1.mImageJueZhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openGroup(OSWNApplication.isDebug() ? "1271267839379845120" : "1274883691838918656");
            }
        });
        // 分类绑定数据
        if (!categoryBound && categories.size() > 0) {
            // Skipped once categoryBound is true, so new categories only show after
            // setCategoryBound(false) or on a fresh adapter.
            initCategoryPager(holder1.mVpCategory, holder1.mllIndicatorCategory, holder1.mCategoryGuid, holder1.mRlCategory);
        }
        // 推荐列表绑定数据
        initRecommendList(holder1.mRvRecommend, holder1.mLlRecommendBody, holder1.mLlBestRecommend);
    }

    /**
     * The header row is inflated with the parent for its layout params but not attached;
     * RecyclerView attaches it.
     */
    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_event_header, parent, false);
        return new HeaderHolder(view);
    }


    /**
     * Keeps the base adapter's special types -1 and -2 and otherwise reads the item's type field.
     * Types 4 and 5 become their own view types, while 1 or any other value keeps the base value.
     */
    @Override
    public int getItemViewType(int position) {
        int m = super.getItemViewType(position);
        // 基类的特殊类型直接返回
        if (m == -2 || m == -1) {
            return m;
        } else {
            int getitem_position = position;
            // 当头部的个数=1时需要做减位处理
            if (mode == EXTRA_HEADER_TYPE) {
                // In header mode, adapter position 3 maps to item 2, since position 0 is the
                // header.
                getitem_position -= 1;
            }
            int type = items.get(getitem_position).getType();
            switch (type) {
                case TYPE_DEFAULT:
                default:
                    break;
                case TYPE_ACTIVITY:
                    m = TYPE_ACTIVITY;
                    break;
                case TYPE_AD:
                    m = TYPE_AD;
                    break;
            }
            return m;
        }
    }

    /**
     * Only the ad type gets the ad layout. Activity, default and unknown types all use the
     * activity card, matching the cast in bindItem.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_AD:
                View adView1 = LayoutInflater.from(context).inflate(R.layout.item_home_ad, parent, false);
                return new AdHolder(adView1);
            default:
                View view = LayoutInflater.from(context).inflate(R.layout.item_activity_for_home, parent, false);
                return new ActivityViewHolder(view);

        }
    }

    /**
     * Stores the list reference itself. The header picks it up on its next bind only if
     * categoryBound is false.
     */
    public void setCategories(List<ProfessionTypeEntity> categories) {
        this.categories = categories;
    }

    /**
     * Passing false lets the next header bind rebuild the category pager.
     */
    public void setCategoryBound(boolean categoryBound) {
        this.categoryBound = categoryBound;
    }

    /**
     * Null is allowed: initRecommendList treats it like an empty list and hides the section.
     */
    public void setRecommendList(List<EventEntity> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * Views of the header row, filled through ButterKnife when the holder is constructed.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * 分类viewpager
         */
        @BindView(R.id.vp_category)
        ViewPager mVpCategory;
        /**
         * viewPager的指示器
         */
        @BindView(R.id.ll_indicator_category)
        LinearLayout mllIndicatorCategory;
        /**
         * viewPager的指示器的左右移动的滑块
         */
        @BindView(R.id.guide_category)
        View mCategoryGuid;
        /**
         * viewPager的指示器区域
         */
        @BindView(R.id.rl_guide_category)
        RelativeLayout mRlCategory;

        /**
         * 推荐活动区域
         */
        @BindView(R.id.ll_recommend_body)
        LinearLayout mLlRecommendBody;
        /**
         * 推荐活动
         */
        @BindView(R.id.rv_recommend)
        RecyclerView mRvRecommend;
        /**
         * 最佳推荐
         */
        @BindView(R.id.ll_best_recommend)
        LinearLayout mLlBestRecommend;
        /**
         * 活动头部
         */
        @BindView(R.id.huodong_juezhangaokao)
        ImageView mImageJueZhan;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 广告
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
     * 活动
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
        /**
         * 主办方
         */
        @BindView(R.id.ll_group)
        LinearLayout mLlGroup;
        /**
         * 时间标签
         */
        @BindView(R.id.ll_time_lable)
        LinearLayout mLlTimeLable;
        /**
         * 占位符控件
         */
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
     * 推荐活动
     */
    public static class RecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_event_pic)
        ImageView mIvEventPic;
        @BindView(R.id.tv_event_name)
        TextView mTvEventName;
        @BindView(R.id.tv_actor_num)
        TextView mTvActorNum;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 分类适配器
     */
    public class CategoryPagerAdapter extends PagerAdapter {
        /**
         * Page views built by initCategoryPager, held by reference.
         */
        private List<View> views;

        public CategoryPagerAdapter(List<View> views) {
            this.views = views;
        }

        /**
         * Removes only the view; the list keeps it, so the page can be re-added later without
         * rebuilding.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Adds the prebuilt page view to the pager and returns that same view as the page key,
         * which isViewFromObject compares by identity.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        /**
         * A null list counts as no pages.
         */
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
    }
}
