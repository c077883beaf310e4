/*
 * Fills a RecyclerView with group entries plus one extra header of category tags. Rows of type 1
 * show a highlighted project name, intro, counts, an optional cover image, an optional source
 * label and clickable manager names. The header lays tags out ten per page in a ViewPager with a
 * sliding page indicator. Tags must be supplied through setGroupTags before the header binds,
 * because an empty or null list leaves the header unbound.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.response.group.GroupListResponseBean;
import com.renmevik.oswn_android.bean.response.group.GroupTagsResponseBean;
import com.renmevik.oswn_android.ui.activity.group.GroupTagListActivity;
import com.renmevik.oswn_android.ui.widget.MyGridLayout;
import com.renmevik.oswn_android.ui.widget.SpannableTextView;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 为什么开问群
 */

public class HomeOpenWhyAdapter extends BaseListAdapter<GroupListResponseBean> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory {

    /**
     * Starts empty rather than null. setGroupTags can replace it with null, which
     * bindExtraViewHolder checks for.
     */
    private List<GroupTagsResponseBean> groupTags = new ArrayList<>();

    public HomeOpenWhyAdapter(AdapterHost host, int mode) {
        super(host, mode);
        // Registers this adapter as the factory for the extra view, so createExtraViewHolder and
        // bindExtraViewHolder below build the tag header.
        setExtraViewCreator(this);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new GroupListHolder(LayoutInflater.from(context).inflate(R.layout.item_home_group_list, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        return new HomeOpenWhyGroupHeaderHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_open_why_group, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, GroupListResponseBean bean, int parentPosition) {
        // Only holders of view type 1 are populated. getItemViewType gives type 1 only to items
        // whose getType() is 1, so other items keep their base-class type and get nothing bound
        // here.
        if (holder.getItemViewType() == 1) {
            GroupListHolder groupListHolder = (GroupListHolder) holder;
            // Names are set only when managers exist; otherwise the recycled holder's names are
            // cleared.
            if (bean.getManagers() != null && bean.getManagers().size() > 0) {
                setManagerNames(bean.getManagers(), groupListHolder.tvHotName);
            } else {
                groupListHolder.tvHotName.setText("");
            }
            // The project name is passed through highlightRedText and parsed as HTML, so its
            // markup shows as styling instead of literal tags.
            groupListHolder.tvHotProjName.setText(Html.fromHtml(UrlUtils.highlightRedText(bean.getProjectName())));
            groupListHolder.tvIntro.setText(bean.getProjectIntro());
            groupListHolder.tvActorNum.setText(String.valueOf(bean.getInvolverNum()));
            // Participant count is shown as a plain number, while the read count goes through
            // toWanNotation.
            groupListHolder.tvReadNum.setText(ChineseNumberFormatter.toWanNotation(bean.getReadNum()));
            if (!TextUtils.isEmpty(bean.getFirstImage())) {
                groupListHolder.ivHotProjImg.setVisibility(View.VISIBLE);
                // The same default image serves as both placeholder and error image, so a failed
                // load still fills the slot.
                RequestOptions options = new RequestOptions().error(R.mipmap.home_doc_default).placeholder(R.mipmap.home_doc_default);
                Glide.with(context)
                        .load(MediaUrlUtils.normalizeImageUrl(bean.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                        .apply(options)
                        .into(groupListHolder.ivHotProjImg);
                // With an image, the intro is fixed at exactly two lines. The no-image branch must
                // undo this on a recycled holder, which is why it does not just leave the height
                // alone.
                groupListHolder.tvIntro.setLines(2);
            } else {
                groupListHolder.ivHotProjImg.setVisibility(View.GONE);
                groupListHolder.tvIntro.setMaxLines(2);
                // The line count is known only after layout, so the listener trims the height once
                // the text has been measured.
                groupListHolder.tvIntro.getViewTreeObserver().addOnPreDrawListener(new TextLineLimiter(groupListHolder.tvIntro));
            }
            if (TextUtils.isEmpty(bean.getAppName())) {
                groupListHolder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                groupListHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
                groupListHolder.tvSmallProgramSource.setText(bean.getAppName());
            }
        }
    }

    /**
     * 布局完成后将行数限制为最多两行
     */
    class TextLineLimiter implements ViewTreeObserver.OnPreDrawListener {

        TextView textView;

        public TextLineLimiter(TextView textView) {
            this.textView = textView;
        }

        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so it runs once for each bind instead of on every
            // frame.
            textView.getViewTreeObserver().removeOnPreDrawListener(this);
            int lineCount = textView.getLineCount();
            // Shrinks the view to the measured line count, capped at two. A one-line intro gets
            // one line, and a five-line intro gets two.
            textView.setLines(lineCount > 2 ? 2 : lineCount);
            // Returning false cancels this draw pass, so the view is drawn again with the new line
            // setting instead of flashing the old height.
            return false;
        }
    }

    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no tags, the header holder is left exactly as it was inflated.
        if (groupTags != null && groupTags.size() > 0) {
            bindGroupHeader(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int superViewType = super.getItemViewType(position);
        // Values -1 and -2 from the base class are returned unchanged, before any items lookup.
        if (superViewType == -2 || superViewType == -1) {
            return superViewType;
        }
        // In mode 3 the adapter position is one ahead of the items index, so position 1 reads
        // items[0].
        int realPosition = mode == 3 ? position - 1 : position;
        return items.get(realPosition).getType() == 1 ? 1 : superViewType;
    }

    public void setGroupTags(List<GroupTagsResponseBean> groupTags) {
        this.groupTags = groupTags;
    }

    private void bindGroupHeader(RecyclerView.ViewHolder holder) {
        HomeOpenWhyGroupHeaderHolder sHolder = (HomeOpenWhyGroupHeaderHolder) holder;
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) sHolder.vpCategory.getLayoutParams();
        // More than five tags need two grid rows. The pager is 78dp tall for up to five tags and
        // 156dp for six or more.
        viewParams.height = DensityUtils.dpToPx(groupTags.size() > 5 ? 78 * 2 : 78);
        sHolder.vpCategory.setLayoutParams(viewParams);

        // Ten tags fit on each page, rounding up: 23 tags give 3 pages, 10 tags give 1 page, and
        // 11 tags give 2 pages.
        int totalPage = (int) Math.ceil(groupTags.size() * 1.0 / 10);
        // The indicator strip shows only when there is more than one page to swipe between.
        if (totalPage > 1) {
            sHolder.rlGuideCategory.setVisibility(View.VISIBLE);
        } else {
            sHolder.rlGuideCategory.setVisibility(View.GONE);
        }
        // Clearing the old indicator bars keeps a rebind from stacking a new set on top of the old
        // ones.
        sHolder.llIndicatorCategory.removeAllViews();
        setupCategoryPages(sHolder, totalPage);

        sHolder.mImageJueZhan.setOnClickListener(v -> {
            // Opens a fixed group whose id depends on whether the app runs in the production
            // environment.
            AppRouter.openGroup(OSWNApplication.isProductionEnv() ? "1271267839379845120" : "1274883691838918656");
        });
    }

    /**
     * Builds one grid page per tag page, plus one indicator bar per page when there are several,
     * then attaches them to the pager.
     */
    private void setupCategoryPages(HomeOpenWhyGroupHeaderHolder holder, int totalPage) {
        List<View> pageViews = new ArrayList<>();
        holder.llIndicatorCategory.removeAllViews();
        for (int i = 0; i < totalPage; i++) {
            LinearLayout view = (LinearLayout) View.inflate(context, R.layout.item_category_gridview, null);
            MyGridLayout gridLayout = view.findViewById(R.id.gv_event_category);
            gridLayout.setHorizontalSpacing(DensityUtils.dpToPx(10));
            gridLayout.setVerticalSpacing(DensityUtils.dpToPx(10));
            gridLayout.setItemHeight(DensityUtils.dpToPx(66));
            // The loop index is copied into pageIndex so the anonymous adapter captures this
            // page's number.
            int pageIndex = i;
            gridLayout.setGridAdapter(new MyGridLayout.GridAdapter() {
                @Override
                public int getCount() {
                    // A page shows min(10, remaining tags). With 23 tags, page 0 shows 10, and
                    // page 2 shows 23 - 20 = 3, since 23 <= 30.
                    return groupTags.size() <= (pageIndex + 1) * 10 ?
                            groupTags.size() - pageIndex * 10 :
                            10;
                }

                @Override
                public View getView(int position) {
                    // Maps a cell to its tag across pages: on page 1, position 4 is tag 14.
                    int index = position + pageIndex * 10;
                    View gridView = LayoutInflater.from(context).inflate(R.layout.item_home_event_category, null);
                    ImageView categoryImage = gridView.findViewById(R.id.iv_category_icon);
                    TextView categoryName = gridView.findViewById(R.id.tv_category_name);
                    categoryName.setText(groupTags.get(index).getName());
                    Glide.with(context)
                            .load(MediaUrlUtils.normalizeImageUrl(groupTags.get(index).getIcon()))
                            .apply(GlideOptions.DEFAULT_OPTIONS)
                            .into(categoryImage);
                    // Each cell's listener captures its own index, so a tap opens the tag list for
                    // that exact tag.
                    gridView.setOnClickListener(v -> openTagList(index, v));
                    return gridView;
                }

                private void openTagList(int index, View view) {
                    context.startActivity(GroupTagListActivity.newIntent(context,
                            groupTags.get(index).getId(),
                            groupTags.get(index).getName()));
                }
            });
            // The grids are collected in page order; GroupPagerAdapter serves them by that same
            // index.
            pageViews.add(gridLayout);
            if (totalPage > 1) {
                View indicator = new View(context);
                indicator.setBackgroundColor(context.getResources().getColor(R.color.color_d8));
                // Each bar is 17dp wide, the same step used for the guide offset in
                // onPageScrolled, so the guide lines up with the bars.
                LinearLayout.LayoutParams newlayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(17), DensityUtils.dpToPx(3));
                indicator.setLayoutParams(newlayoutParams);
                holder.llIndicatorCategory.addView(indicator);
            }
        }
        holder.vpCategory.setAdapter(new GroupPagerAdapter(pageViews));
        holder.vpCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the guide by 17dp for each page of scroll progress. Halfway from page 1 to
                // page 2 (position 1, offset 0.5) gives 1.5 bar widths.
                int leftMargin = (int) ((position + positionOffset) * DensityUtils.dpToPx(17));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.guideCategory.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                holder.guideCategory.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    static class HomeOpenWhyGroupHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vp_category)
        ViewPager vpCategory;
        @BindView(R.id.ll_indicator_category)
        LinearLayout llIndicatorCategory;
        @BindView(R.id.guide_category)
        View guideCategory;
        @BindView(R.id.rl_guide_category)
        RelativeLayout rlGuideCategory;
        @BindView(R.id.kaiwenqun_juezhangaokao)
        ImageView mImageJueZhan;

        HomeOpenWhyGroupHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class GroupListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_hot_proj_name)
        TextView tvHotProjName;
        @BindView(R.id.tv_intro)
        TextView tvIntro;
        @BindView(R.id.iv_user_icon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tv_hot_name)
        SpannableTextView tvHotName;
        @BindView(R.id.tv_actor_num)
        TextView tvActorNum;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.iv_hot_proj_img)
        ImageView ivHotProjImg;
        @BindView(R.id.ll_bg)
        LinearLayout llBg;
        @BindView(R.id.group_pay_stats)
        ImageView mPay;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        GroupListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 分组pager 对应的adapter
     */
    public class GroupPagerAdapter extends PagerAdapter {

        /**
         * Pages are built ahead of time and reused; this adapter never inflates views itself.
         */
        private List<View> pageViews;

        public GroupPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt page and returns the view itself as the page key, which
            // isViewFromObject then compares by identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in pageViews, so instantiateItem can add it
            // again when the user scrolls back.
            container.removeView((View) object);

        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so an empty pager shows nothing.
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Shows at most the first three manager nicknames, separated by a full-width comma, with each
     * name as its own clickable span. Callers must pass a non-empty list; bindItem checks this
     * before calling.
     */
    private void setManagerNames(final List<GroupListResponseBean.ManagersBean> managers, TextView nameText) {
        StringBuffer sb = new StringBuffer();
        // The array is sized to the names actually shown, so the span loop below never reaches
        // past the third manager.
        String[] nameList = new String[Math.min(managers.size(), 3)];
        for (int i = 0; i < managers.size(); i++) {
            if (i == 3) {
                break;
            }
            // String.valueOf turns a null nickname into the text "null" instead of throwing during
            // append.
            nameList[i] = String.valueOf(managers.get(i).getNickname());
            sb.append(nameList[i]);
            sb.append("，");
        }
        // Drops the trailing separator. Two managers "Al" and "Bo" give "Al，Bo".
        String names = sb.toString().substring(0, sb.toString().length() - 1);
        // 判断切割点
        int nameLength = 0;
        // 讲信息转换为可点击文本类
        SpannableString textViewString = new SpannableString(names);
        for (int i = 0; i < nameList.length; i++) {
            // Later spans start one character after the previous span's end, to skip the
            // separator. For "Al，Bo", span 0 covers [0,2) and span 1 covers [3,5).
            int start = i == 0 ? 0 : nameLength + 1;
            // Each piece is one manager's nickname, so index matches managers.
            nameLength = start + nameList[i].length();
            final int index = i;
            textViewString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppRouter.openUserCenter(managers.get(index).getId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //设置可点击文本的颜色
                    ds.setColor(context.getResources().getColor(R.color.text_color_999));
                }
            }, start, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nameText.setText(textViewString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // the names could not be clicked.
        nameText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Makes the whole string one span that opens the user center for id, colored like the manager
     * names.
     */
    private void setClickableText(String str, TextView tv, final String id) {
        SpannableString ss = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppRouter.openUserCenter(id);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置可点击文本的颜色
                ds.setColor(context.getResources().getColor(R.color.text_color_999));
            }
        };
        ss.setSpan(clickableSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
