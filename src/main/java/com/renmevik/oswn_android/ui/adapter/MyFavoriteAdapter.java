/*
 * Shows the user's favorites as HotDocEntity rows in one of two layouts, chosen by the
 * adapter-wide viewType set through setViewType rather than by each item. createItemViewHolder
 * inflates a ViewHolder for types 48 and 49 and an ActivityViewHolder otherwise, and bindItem
 * casts the holder by the same test, so the type must be set before any row is created and then
 * kept. Each row's more button opens a popup through FavoriteMenuListener; on success its request
 * removes the item and posts EventBus events that let the favorites and profile screens refresh.
 * Name and avatar taps all go through openDetail to the user center.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.response.HotDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFavoriteFragment;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.ui.widget.glideUtils.RoundedCornersTransform;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 我的收藏adapter
 */

public class MyFavoriteAdapter extends BaseListAdapter<HotDocEntity> {

    /**
     * Glide manager for context; used here only to cancel avatar loads when a project has no
     * manager.
     */
    private RequestManager glideRequests;
    /**
     * Row type for the whole list: 48 and 49 use the shared layout and any other value the
     * activity layout; in the popup, 48, 49 and 50 each send a request and other values send none.
     */
    private int viewType;

    /**
     * 初始化列表适配器
     *
     * @param options 适配器参数
     */
    public MyFavoriteAdapter(AdapterHost options) {
        super(options, 2);
        glideRequests = Glide.with(context);
    }

    /**
     * Fills one row; each branch casts to the holder class that createItemViewHolder picked for
     * the same viewType, so the two tests must stay in step.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final HotDocEntity entity, int position) {
        // 48、49 使用通用列表项，其余类型使用活动列表项
        if (viewType != 49 && viewType != 48) {
            ActivityViewHolder actHolder = (ActivityViewHolder) holder;
            // The badge shows only for status 2; its visibility is read again below to decide the
            // title indent, so it has to be set first.
            actHolder.mTvActivityStatus.setVisibility(entity.getStatus() == 2 ? View.VISIBLE : View.GONE);
            // A null or empty picture URL falls back to the bundled default image.
            if(entity.getActPicUrl() == null | TextUtils.isEmpty(entity.getActPicUrl())) {
                Glide.with(context)
                        .load(R.mipmap.event_default)
                        .into(actHolder.mIvActivityBg);
            }else{
                // URLs on this path load as they are; any other URL gets a resize query appended
                // to the normalized address.
                if (entity.getActPicUrl().contains("/activity-top-img/")) {
                    Glide.with(context)
                            .load(MediaUrlUtils.normalizeImageUrl(entity.getActPicUrl()))
                            .apply(GlideOptions.DEFAULT_OPTIONS)
                            .into(actHolder.mIvActivityBg);
                } else {
                    Glide.with(context)
                            .load(MediaUrlUtils.normalizeImageUrl(entity
                                    .getActPicUrl()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                            .apply(GlideOptions.DEFAULT_OPTIONS)
                            .into(actHolder.mIvActivityBg);
                }
            }
            // Measures the label and one spacing view with no limit to get their natural widths in
            // pixels.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            actHolder.mLlLabel.measure(unspecified, unspecified);
            int width = actHolder.mLlLabel.getMeasuredWidth();
            actHolder.mtvSpacing.measure(unspecified, unspecified);
            // Counts how many spacing widths fit in the label: a 120 px label and 10 px spacing
            // give 12, and the loop then appends 13 spaces because it runs while i <= 12.
            int actTitleLabelLength = width / actHolder.mtvSpacing.getMeasuredWidth();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <= actTitleLabelLength; i++) {
                builder.append(" ");
            }
            // Without the status badge there is nothing to leave room for, so the spaces are
            // dropped and the name starts at the first column.
            if (actHolder.mTvActivityStatus.getVisibility() == View.GONE) {
                builder.delete(0, builder.length());
            }
            // The leading spaces leave room at the start of the title for the label measured
            // above.
            actHolder.mTvActivityName.setText(builder + entity.getActName());
            // A start time of 0 or less hides the time row.
            actHolder.mLlTimeLable.setVisibility(entity.getStartTime() > 0 ? View.VISIBLE : View.GONE);
            // Both timestamps are formatted as year/month/day and placed into the event_024
            // string.
            actHolder.mTvActivityTime.setText(context.getString(R.string.event_024, new SimpleDateFormat("yyyy/MM/dd").format(entity.getStartTime()), new SimpleDateFormat("yyyy/MM/dd").format(entity.getEndTime())));
            actHolder.mTvActorNum.setText(String.valueOf(entity.getEntryCount()));
            actHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));
            // Holders are recycled, so sponsor views from an earlier bind are removed before new
            // ones are added.
            actHolder.mLlGroup.removeAllViews();
            if (entity.getSponsorList() != null) {
                // The i < 1 bound shows at most the first sponsor, however long the list is.
                for (int i = 0; i < 1 && i < entity.getSponsorList().size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.event_time_item, actHolder.mLlGroup, false);
                    TextView textView = (TextView) view.findViewById(R.id.tv_activity_group);
                    ImageView enterTagsIcon =  view.findViewById(R.id.iv_icon);
                    textView.setText(entity.getSponsorList().get(i).trim());
                    actHolder.mLlGroup.addView(view);
                }
            }
            actHolder.mLlMore.setVisibility(View.VISIBLE);
            // Visibility, padding and listener are set on every bind, so a recycled holder carries
            // nothing over from its earlier item.
            actHolder.mTvActivityName.setPadding(0, 0, 0, 0);
            // A new listener captures this row's entity, so the popup acts on the item shown now.
            actHolder.mLlMore.setOnClickListener(new FavoriteMenuListener(entity));
            // The source row is hidden when there is no app name, so a recycled row does not keep
            // an old name.
            if (TextUtils.isEmpty(entity.getAppName())) {
                actHolder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                actHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
                actHolder.tvSmallProgramSource.setText(entity.getAppName());
            }
        }
        else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // In the shared layout, type 49 fills creator, title and content fields, and type 48
            // fills project fields from its managers.
            if (viewType != 48) {
                if (viewType == 49) {
                    viewHolder.mTvName.setText(entity.getTitle());
                    viewHolder.mTvUserName.setText(entity.getCreatorName());
                    viewHolder.mTvIntro.setText(entity.getContent());
                    // The actor count is hidden for type 49 and shown again for type 48, so each
                    // branch sets it explicitly.
                    viewHolder.mTvActorNum.setVisibility(View.GONE);
                    // The creator avatar loads with a 48 by 48 resize query.
                    com.renmevik.oswn_android.utils.ImageLoader.load(entity.getCreatorAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48", viewHolder.mCivIcon);
                    // Replaces the plain name set above with a clickable span that opens the
                    // creator's page.
                    bindClickableText(entity.getCreatorName(), viewHolder.mTvUserName, entity.getCreatorId());
                    viewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));
                    viewHolder.mTvDate.setText(DateUtils.formatTime(context, entity.getCreateTimeStamp()));
                    viewHolder.mStvPrivate.setVisibility(View.VISIBLE);
                    viewHolder.mStvPrivate.applyBorder();
                    // Status 1 wins over the secret flag; when neither holds, the label is hidden.
                    if (entity.getStatus() == 1) {
                        viewHolder.mStvPrivate.setText(R.string.article_036);
                        viewHolder.mStvPrivate.setColor(context.getResources().getColor(R.color.color_3B));
                    } else if (entity.getIsSecreted() == 1) {
                        viewHolder.mStvPrivate.setText(R.string.article_004);
                        viewHolder.mStvPrivate.setColor(context.getResources().getColor(R.color.main_green));
                    } else {
                        viewHolder.mStvPrivate.setVisibility(View.GONE);
                    }
                    // The cover loads with rounded corners of radius 4 and is hidden when there is
                    // no first image.
                    if (!TextUtils.isEmpty(entity.getFirstImage())) {
                        viewHolder.mIvImage.setVisibility(View.VISIBLE);
                        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransform(4));
                        Glide.with(context)
                                .load(MediaUrlUtils.normalizeImageUrl(entity
                                        .getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                                .apply(options)
                                .into(viewHolder.mIvImage);
                    } else {
                        viewHolder.mIvImage.setVisibility(View.GONE);
                    }
                    // Tapping the avatar opens the creator's user center.
                    viewHolder.mCivIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openDetail(entity.getCreatorId());
                        }
                    });
                    viewHolder.mIvMore.setVisibility(View.VISIBLE);
                    // Any nonzero isSigned shows the signed icon.
                    viewHolder.mIvSingingIcon.setVisibility(entity.getIsSigned() == 0 ? View.GONE : View.VISIBLE);
                }
            } else {
                // Project rows never show the signed icon.
                viewHolder.mIvSingingIcon.setVisibility(View.GONE);
                // The avatar and names are only bound when a manager exists. Otherwise the
                // recycled views are cleared.
                if (entity.getManagers() != null && entity.getManagers().size() > 0) {
                    com.renmevik.oswn_android.utils.ImageLoader.load(entity.getManagers().get(0).getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48", viewHolder.mCivIcon);
                    // The list holds at least one manager here, which bindManagerNames needs for
                    // its trailing-separator trim.
                    bindManagerNames(entity.getManagers(), viewHolder.mTvUserName);
                } else {
                    // Cancels any Glide load still pending for this view, so it cannot land on the
                    // recycled avatar after it is cleared.
                    glideRequests.clear(viewHolder.mCivIcon);
                    viewHolder.mCivIcon.setImageDrawable(null);
                    viewHolder.mTvUserName.setText("");
                }
                viewHolder.mTvName.setText(entity.getProjectName());
                viewHolder.mTvIntro.setText(entity.getProjectIntro());
                viewHolder.mTvActorNum.setVisibility(View.VISIBLE);
                viewHolder.mTvActorNum.setText(String.valueOf(entity.getInvolverNum()));
                viewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));
                viewHolder.mTvDate.setText(DateUtils.formatTime(context, entity.getCreateTimeStamp()));
                if (!TextUtils.isEmpty(entity.getFirstImage())) {
                    viewHolder.mIvImage.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions().transform(new RoundedCornersTransform(4));
                    Glide.with(context)
                            .load(MediaUrlUtils.normalizeImageUrl(entity
                                    .getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                            .apply(options)
                            .into(viewHolder.mIvImage);
                } else {
                    viewHolder.mIvImage.setVisibility(View.GONE);
                }
                // The manager list is checked again at tap time, so a project without managers
                // ignores avatar taps.
                viewHolder.mCivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (entity.getManagers() != null && entity.getManagers().size() > 0) {
                            openDetail(entity.getManagers().get(0).getId());
                        }
                    }
                });
                viewHolder.mIvMore.setVisibility(View.VISIBLE);
                // Freeze and private labels are always hidden on project rows.
                viewHolder.mStvFreeze.setVisibility(View.GONE);
                viewHolder.mStvPrivate.setVisibility(View.GONE);
            }
            // Both row kinds in this layout use the same popup listener, bound to this row's
            // entity.
            viewHolder.mIvMore.setOnClickListener(new FavoriteMenuListener(entity));
            if (TextUtils.isEmpty(entity.getAppName())) {
                ((ViewHolder) holder).llSmallProgramSource.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).llSmallProgramSource.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvSmallProgramSource.setText(entity.getAppName());
            }
        }
    }

    /**
     * Click handler for a row's more button: shows a one-item popup anchored to the tapped view
     * and, when that item is picked, sends the request chosen by the adapter's viewType.
     */
    private class FavoriteMenuListener implements View.OnClickListener {
        /**
         * Entity captured when the row was bound; its id, or its project id for type 48, goes into
         * the request.
         */
        private HotDocEntity entity;

        public FavoriteMenuListener(HotDocEntity entity2) {
            this.entity = entity2;
        }

        @Override
        public void onClick(View view) {
            TextOptionPopupWindow window = TextOptionPopupWindow.create(context);
            window.addItem(new TextOptionPopupWindow.TextOptionItem("取消收藏", "fav"));
            window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Switches on the adapter's field, not on the entity, so every row sends the
                    // request for the list's type; other types send nothing and only close the
                    // popup.
                    switch (viewType) {
                        case 49:
                            // Article rows are sent by getId.
                            ApiRequests2.addFavoriteArticle(entity.getId()).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object data) {
                                    // Once the item is removed, an empty list asks
                                    // MyFavoriteFragment to reload its data; otherwise MeFragment
                                    // is told to update the score.
                                    removeItem(entity);
                                    if (items.size() == 0) {
                                        EventBus.getDefault().post(new MyFavoriteFragment.RefreshDataEvent(MyFavoriteFragment.RefreshDataEvent.WHAT_REFRESH_DATA));
                                    } else {
                                        EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                                    }
                                    ToastUtils.showToastRes(R.string.project_017);
                                }
                            }).execute();
                            break;
                        case 48:
                            // Project rows send getProId rather than getId.
                            ApiRequests2.addFavoriteProject(entity.getProId()).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object data) {
                                    removeItem(entity);
                                    if (items.size() == 0) {
                                        EventBus.getDefault().post(new MyFavoriteFragment.RefreshDataEvent(MyFavoriteFragment.RefreshDataEvent.WHAT_REFRESH_DATA));
                                    } else {
                                        EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                                    }
                                    ToastUtils.showToastRes(R.string.project_015);
                                }
                            }).execute();
                            break;
                        case 50:
                            // Type 50 shows its toast before removing the item and posts no score
                            // event, only the reload when the list is empty.
                            ApiRequests2.addAttentionActivity(entity.getId()).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object data) {
                                    ToastUtils.showToastRes(R.string.project_015);
                                    removeItem(entity);
                                    if (items.size() == 0) {
                                        EventBus.getDefault().post(new MyFavoriteFragment.RefreshDataEvent(MyFavoriteFragment.RefreshDataEvent.WHAT_REFRESH_DATA));
                                    }
                                }
                            }).execute();
                            break;
                    }
                    // Closes the popup as soon as the request starts, without waiting for the
                    // result.
                    window.dismiss();
                }
            });
            window.setAnchorView(view);
            // The offset is set after the anchor and before show, lifting the popup 20 dp.
            window.setVerticalOffset(-DensityUtils.dpToPx(20.0F));
            window.show();
        }
    }


    /**
     * 绑定可点击文本
     *
     * @param clickText         文本内容
     * @param textView          文本控件
     * @param creatorId         创建人id
     */
    private void bindClickableText(String clickText, TextView textView, final String creatorId) {
        // Spans the whole text with a single link to the creator's page.
        SpannableString manager = new SpannableString(clickText);
        manager.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openDetail(creatorId);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super leaves out the default link color and
                // underline, so the name is drawn in text_color_666.
                ds.setColor(context.getResources().getColor(R.color.text_color_666));
            }
        }, 0, clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(manager);
        // Without LinkMovementMethod the TextView would not pass taps to the span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 绑定管理者名称
     *
     * @param textView 文本显示的控件
     */
    private void bindManagerNames(final List<ProjectMembersInfo> managers, TextView textView) {
        // Joins up to three nicknames with a full-width comma, then makes each name its own link.
        StringBuffer buffer = new StringBuffer();
        // Holds at most three names, matching the break at index 3.
        String[] names = new String[Math.min(managers.size(), 3)];
        for (int i = 0; i < managers.size(); i++) {
            if (i == 3) {
                break;
            } else {
                // String.valueOf turns a null nickname into the text null, so every slot has a
                // length for the span offsets.
                names[i] = String.valueOf(managers.get(i).getNickname());
                buffer.append(names[i]);
                buffer.append("，");
            }
        }
        String str = buffer.toString();
        // Drops the trailing separator; this needs at least one manager, since an empty string
        // would give an end index of -1.
        str = str.substring(0, str.length() - 1);
        // Each name is kept as it was joined, so its span offsets line up with the joined string
        // even when a nickname contains the separator.
        SpannableString manager = new SpannableString(str);
        int start = 0;
        int end = 0;
        // For names Ann, Bo and Cy the joined text is Ann，Bo，Cy and the spans cover 0 to 3, 4 to 6
        // and 7 to 9; start = end + 1 steps over the one-character separator.
        for (int i = 0; i < names.length; i++) {
            if (i == 0) {
                start = 0;
            } else {
                start = end + 1;
            }
            end = start + names[i].length();
            // Copied into a final local so that each span opens the manager at its own index.
            final int index = i;
            manager.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openDetail(managers.get(index).getId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.text_color_666));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(manager);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewTypeIndex) {
        // Picks the layout from the viewType field and ignores viewTypeIndex, so setViewType must
        // run before the first holder is created.
        if (viewType == 49 || viewType == 48) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_proj_list, parent, false));
        } else {
            return new ActivityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activity_for_home, parent, false));
        }
    }

    /**
     * Name and avatar taps in this adapter all end here and open the user center for the given id.
     */
    private void openDetail(String creatorId) {
        AppRouter.openUserCenter(creatorId);

    }

    /**
     * Holder for the activity layout; ButterKnife.bind fills its package-private fields through
     * MyFavoriteAdapter$ActivityViewHolder_ViewBinding.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_activity_name)
        TextView mTvActivityName;
        @BindView(R.id.activity_time)
        TextView mTvActivityTime;
        @BindView(R.id.tv_actor_num)
        TextView mTvActorNum;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.iv_activity_bg)
        ImageView mIvActivityBg;
        @BindView(R.id.tv_activity_status)
        TextView mTvActivityStatus;
        @BindView(R.id.ll_group)
        LinearLayout mLlGroup;
        @BindView(R.id.ll_more)
        LinearLayout mLlMore;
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

        public ActivityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the shared list layout used by types 48 and 49; its fields are filled through
     * MyFavoriteAdapter$ViewHolder_ViewBinding.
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
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.tv_project_private_status)
        StatueTextView mStvPrivate;
        @BindView(R.id.tv_project_freeze_status)
        StatueTextView mStvFreeze;
        @BindView(R.id.iv_has_edit)
        ImageView mIvHasEdit;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        @BindView(R.id.iv_singing_icon)
        ImageView mIvSingingIcon;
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
     * Sets the row type for the whole list; changing it after holders exist would make bindItem
     * cast them to the other holder class.
     */
    public void setViewType(int type) {
        viewType = type;
    }
}
