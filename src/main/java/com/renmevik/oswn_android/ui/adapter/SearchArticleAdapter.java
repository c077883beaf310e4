/*
 * Turns article search results into list rows. Each ArticleListEntity fills an item_hot_proj_list
 * row with a highlighted HTML title, author name and avatar, date, intro and read count. A cover
 * image and a mini-program source label are shown only when the entity has them. The class plugs
 * into BaseListAdapter by overriding its createItemViewHolder and bindItem hooks, and registers
 * itself as the extra-view factory so an extra row can wrap headerView. Clicking the author's name
 * or avatar routes through openUserPage to AppRouter.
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
import com.bumptech.glide.RequestManager;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.UrlUtils;

/**
 * 文章列表的适配器
 */
public class SearchArticleAdapter extends BaseListAdapter<ArticleListEntity> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory {

    private int position;

    /**
     * 列表头部视图；没有设置时列表不带头部（构造时的 mode 不含头部）
     */
    private View headerView;

    /**
     * Field initializers run after the BaseListAdapter constructor returns, so context here is
     * whatever that constructor stored.
     */
    private RequestManager glideRequests =
            Glide.with(context);

    public SearchArticleAdapter(
            AdapterHost options, int auto) {
        super(options, auto);
        // Registering this adapter as ExtraViewHolderFactory makes createExtraViewHolder and
        // bindExtraViewHolder the handlers for the extra row.
        setExtraViewCreator(this);
    }

    /**
     * 用户名可点击
     *
     * @param textView
     * @param clickUserId
     */
    private void setClickableText(String clickName, TextView textView, final String clickUserId) {

        // On a null or empty name the method returns early, leaving the TextView with whatever
        // text it already had.
        if (TextUtils.isEmpty(clickName)) {
            return;
        }
        SpannableString spanableInfo = new SpannableString(clickName);
        // The span runs from 0 to clickName.length(), so the whole name is clickable; for a
        // four-character name it covers indexes 0 to 4.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                openUserPage(clickUserId);
            }

            //此方法去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set and the superclass is not called, so the default link
                // colour is replaced by text_color_666.
                ds.setColor(context.getResources().getColor(R.color.text_color_666));
            }
        }, 0, clickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spanableInfo);
        //开始响应点击事件，必须
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final ArticleListEntity entity, final int position) {
        final ViewHolder tempHolder = (ViewHolder) holder;
        // The creation timestamp is turned into display text by DateUtils.formatTime using the
        // adapter's context.
        tempHolder.mTvDate.setText(DateUtils.formatTime(context,entity.getCreateTimeStamp()));
        String searchText =entity.getTitle();
        // The title goes through UrlUtils.highlightRedText and is then parsed as HTML, so any
        // markup in the resulting string is rendered rather than shown literally.
        tempHolder.mTvName.setText(Html.fromHtml(UrlUtils.highlightRedText(searchText)));
        tempHolder.mTvUserName.setText(entity.getCreatorName());
        tempHolder.mTvIntro.setText(entity.getContent());
        // Participant count and the more icon are hidden in every search row, whatever the entity
        // holds.
        tempHolder.mTvActorNum.setVisibility(View.GONE);
        // The avatar URL gets a processing suffix that sizes it to width 48 and height 48 before
        // ImageLoader puts it into the circular image view.
        ImageLoader.load(entity.getCreatorAvatar(),
                "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48",
                tempHolder.mCivIcon);
        // The raw read count is formatted by ChineseNumberFormatter.toWanNotation before display.
        tempHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));
        if (!TextUtils.isEmpty(entity.getFirstImage())) {
            // 根据图片id获取图片path
            tempHolder.mIvImage.setVisibility(View.VISIBLE);
            // getFirstImage holds an image id, so OswnRequest.getImageUrl builds the URL first;
            // the appended suffix requests a 700 by 414 version.
            Glide.with(context).load(OswnRequest.getImageUrl(entity.getFirstImage())+"?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                    .into(tempHolder.mIvImage);
        } else {
            tempHolder.mIvImage.setVisibility(View.GONE);
            // Without a cover, the header gets 16dp right and 15dp bottom padding, converted to
            // pixels by DensityUtils.
            tempHolder.mLlHeader.setPadding(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(15));
        }

        // This replaces the plain name set a few lines earlier with a clickable span over the same
        // text, when the name is non-empty.
        setClickableText(entity.getCreatorName(), tempHolder.mTvUserName, entity.getCreatorId());
        //头像点击
        tempHolder.mCivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserPage(entity.getCreatorId());
            }
        });

        // Both branches set visibility, so a recycled row never keeps the label state of the
        // entity it showed before.
        if (!TextUtils.isEmpty(entity.getAppName())) {
            tempHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
            tempHolder.tvSmallProgramSource.setText(entity.getAppName());
        } else {
            tempHolder.llSmallProgramSource.setVisibility(View.GONE);
        }

        tempHolder.mIvMore.setVisibility(View.GONE);
        /**
         * 未签约(0)时隐藏签约标识
         */
        tempHolder.mIvSingingIcon.setVisibility((entity.getIsSigned() == 0 ? View.GONE : View.VISIBLE));
    }
    /**
     * 用户页
     */
    private void openUserPage(String clickUserId) {
        // 跳转到用户页
        AppRouter.openUserCenter(clickUserId);
    }

    /**
     * Stores the value in the position field; bindItem works from its own position parameter.
     */
    public void setPosition(int postion) {
        position = postion;
    }



    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's root params are applied.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_proj_list, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        // The extra row always wraps the same headerView instance held by this adapter.
        return new LoadMoreRecyclerAdapter.HeaderViewHolder(headerView);
    }

    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Fields are package-visible so the generated SearchArticleAdapter$ViewHolder_ViewBinding can
     * assign them directly.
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
        @BindView(R.id.iv_singing_icon)
        ImageView mIvSingingIcon;
        @BindView(R.id.ll_header)
        LinearLayout mLlHeader;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor ensures every field is set before bindItem first reads
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
