/*
 * Shows the articles a user follows as RecyclerView rows, filling each row in bindItem from an
 * ArticleListEntity. The creator avatar and the creator name both open that creator's user centre.
 * When the listed user is the session user, each row gets a more button. Its popup's single option
 * calls unfollowArticle, which sends setArticleAttention for the article id. On a successful reply
 * with a non-"0" type, the article is removed, an EventBus event is posted and a toast is shown.
 * setUserId must be called before the first bind, because bindItem calls equals on userId.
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
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFollowedArticleFragment;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.glideUtils.RoundedCornersTransform;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyFollowedArticleAdapter extends BaseListAdapter<ArticleListEntity> {

    /**
     * Id of the user whose followed articles are listed; bindItem compares it with the session
     * user to decide whether the more button appears.
     */
    private String userId;

    private RequestManager requestManager;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MyFollowedArticleAdapter(AdapterHost host) {
        super(host, 2);
        requestManager = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its viewType, is inflated from the same hot-project item layout, so
        // bindItem hides the parts an article does not use.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_proj_list, parent, false));
    }

    /**
     * 取关文章
     */
    private void unfollowArticle(final ImageView anchorView, final ArticleListEntity article) {
        // The listener is attached before execute so that the reply reaches the callback below.
        HttpRequest request = ApiRequests2.setArticleAttention(article.getId());
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                JSONObject object = (JSONObject) o;
                // The reply is read as a JSONObject holding a datas object. The row changes only
                // when datas.type is not "0"; with "0" nothing happens.
                JSONObject data = object.optJSONObject("datas");
                if (!data.optString("type").equals("0")) {
                    // Resets the tag that bindItem set to true on the more button.
                    anchorView.setTag(false);
                    MyFollowedArticleAdapter.this.removeItem(article);
                    // The size is read after the removal. With one article left, removing it gives
                    // 0 and posts the article refresh event. With 3 left, 2 remain and a score
                    // update is posted instead.
                    if (MyFollowedArticleAdapter.this.items.size() == 0) {
                        EventBus.getDefault().post(new MyFollowedArticleFragment.ArticleRefreshEvent(MyFollowedArticleFragment.ArticleRefreshEvent.WHAT_REFRESH_ARTICLE));
                    } else {
                        EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                    }
                    ToastUtils.showToastRes(R.string.article_033);
                }
            }
        });
        request.execute();
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, final ArticleListEntity article, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTvName.setText(article.getTitle());
        // This plain name is replaced a few steps later by the clickable text that bindCreatorName
        // sets on the same view.
        holder.mTvUserName.setText(article.getCreatorName());
        holder.mTvIntro.setText(article.getContent());
        // Articles have no participant count, so that part of the shared layout is hidden on every
        // bind.
        holder.mTvActorNum.setVisibility(View.GONE);
        // The avatar URL gets a query suffix asking for a 48 by 48 image.
        ImageLoader.load(article.getCreatorAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48", holder.mCivIcon);
        bindCreatorName(article.getCreatorName(), holder.mTvUserName, article.getCreatorId());

        holder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(article.getReadNum()));
        holder.mTvDate.setText(DateUtils.formatTime(context, article.getCreateTimeStamp()));
        // A row with no first image must hide the image view explicitly, because a recycled row
        // may still show the previous article's picture.
        if (!TextUtils.isEmpty(article.getFirstImage())) {
            holder.mIvImage.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
            .transform(new RoundedCornersTransform(4));
            // The normalized URL gets a 700 by 414 image suffix, and the result is drawn with
            // corners rounded by 4.
            Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(article.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                    .apply(requestOptions)
                    .into(holder.mIvImage);
        } else {
            holder.mIvImage.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a recycled row opens the current article's
        // creator rather than an earlier one.
        holder.mCivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserCenter(article.getCreatorId());
            }
        });

        holder.mIvMore.setVisibility(View.VISIBLE);
        // With userId still null, this call throws a NullPointerException, so setUserId has to
        // come first.
        if (userId.equals(SessionManager.getInstance().getUserId())) {
            holder.mIvMore.setVisibility(View.VISIBLE);
            holder.mIvMore.setTag(true);
            holder.mIvMore.setOnClickListener(new ArticleMoreListener(holder.mIvMore, article));
        } else {
            holder.mIvMore.setVisibility(View.GONE);
            // Without the more button, the header gets 16dp right padding and 15dp bottom padding.
            holder.mLlHeader.setPadding(0, 0, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(15.0F));
        }

        // The source row appears only when the article carries an app name.
        if (TextUtils.isEmpty(article.getAppName())) {
            holder.llSmallProgramSource.setVisibility(View.GONE);
        } else {
            holder.llSmallProgramSource.setVisibility(View.VISIBLE);
            holder.tvSmallProgramSource.setText(article.getAppName());
        }
    }

    /**
     * 打开用户个人中心详情
     */
    private void openUserCenter(String id) {
        AppRouter.openUserCenter(id);
    }

    /**
     * Makes the whole creator name one clickable span. A tap opens the creator's user centre, the
     * same target as the avatar click.
     */
    private void bindCreatorName(final String creatorName, TextView view, final String creatorId) {
        SpannableString spannableString = new SpannableString(creatorName);

        spannableString.setSpan(
                new ClickableSpan() {//需要让点击事件生效，必须调用setMovementMethod方法
                    @Override
                    public void onClick(View widget) {
                        MyFollowedArticleAdapter.this.openUserCenter(creatorId);
                    }

                    //前景色
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // updateDrawState is overridden without calling super, so the link keeps
                        // this colour and gets no default link underline.
                        ds.setColor(MyFollowedArticleAdapter.this.context.getResources().getColor(R.color.text_color_666));
                    }
                },
                0, creatorName.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE//需要设置span的flag
        );

        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());//生效 点击事件
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching generated binding class
     * when the holder is created.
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
        @BindView(R.id.ll_header)
        LinearLayout mLlHeader;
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
     * Captures the more button and the article of the row at bind time, so the popup acts on that
     * article even after the row is rebound.
     */
    private class ArticleMoreListener implements View.OnClickListener {

        private ImageView anchorView;
        private ArticleListEntity article;

        public ArticleMoreListener(ImageView anchorView, ArticleListEntity article) {
            this.anchorView = anchorView;
            this.article = article;
        }

        @Override
        public void onClick(View v) {
            // A new popup is built on each click. It has the single unfollow option, and any item
            // click in it triggers the unfollow.
            final TextOptionPopupWindow popup
                    = TextOptionPopupWindow.create(MyFollowedArticleAdapter.this.context);
            popup.addItem(
                    new TextOptionPopupWindow.TextOptionItem("取消关注", "attention"));
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    outerAdapter().unfollowArticle(anchorView, article);
                    // The popup closes right after the request is started, without waiting for the
                    // reply.
                    popup.dismiss();
                }
            });
            popup.setAnchorView(v);
            // Raises the popup 20dp above its default position next to the anchor.
            popup.setVerticalOffset(-DensityUtils.dpToPx(20.0F));
            popup.show();
        }

        /**
         * Gives the inner anonymous listener a name for the enclosing adapter.
         */
        final MyFollowedArticleAdapter outerAdapter() {
            return MyFollowedArticleAdapter.this;
        }

    }
}
