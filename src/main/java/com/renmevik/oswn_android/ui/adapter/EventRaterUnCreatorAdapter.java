/*
 * Lists users as follower-style rows with an avatar, a nickname, an optional intro and a follow
 * toggle. bindItem stores the current follow state in the toggle icon's tag. FollowClickListener
 * reads that tag on tap to choose between the unfollow and follow requests. Each success callback
 * updates the icon, the tag and the entity's ifAttentioned together, so later rebinds match what
 * is shown. A tap while signed out opens the login prompt instead of sending a request.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.EventRaterListUnCreatorEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.utils.ImageLoader;

public class EventRaterUnCreatorAdapter extends BaseListAdapter<EventRaterListUnCreatorEntity>{

    /**
     * Holds one row's views, which ButterKnife fills from itemView in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member_header)
        CircleImageView mCivIcon;

        @BindView(R.id.tv_member_name)
        TextView mTvName;

        @BindView(R.id.iv_add_follow)
        ImageView mIvAddFollow;

        @BindView(R.id.tv_intro)
        TextView mTvIntro;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EventRaterUnCreatorAdapter(AdapterHost opt) {
        super(opt, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse item_my_follower_list and are inflated without attaching, so RecyclerView
        // adds them itself.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_my_follower_list, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final EventRaterListUnCreatorEntity entity, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        // A new listener is attached on every bind, replacing the one from the row's previous item
        // so that a tap acts on the current entity.
        myHolder.mIvAddFollow.setOnClickListener(new FollowClickListener(myHolder.mIvAddFollow, entity));
        // The toggle is hidden on the current user's own row; equals is called on the session's
        // user id, so that value must be non-null here.
        if (SessionManager.getInstance().getUserId().equals(entity.getUserId())) {
            myHolder.mIvAddFollow.setVisibility(View.GONE);
        } else {
            myHolder.mIvAddFollow.setVisibility(View.VISIBLE);
        }
        // The tag holds a Boolean that FollowClickListener casts back. An ifAttentioned of 1 means
        // followed, and any other value means not followed.
        if (entity.getIfAttentioned() == 1) {
            myHolder.mIvAddFollow.setTag(true);
            myHolder.mIvAddFollow.setImageResource(R.mipmap.has_follow);
        } else {
            myHolder.mIvAddFollow.setTag(false);
            myHolder.mIvAddFollow.setImageResource(R.mipmap.add_follow);
        }
        // The avatar is loaded with the given processing string, whose w/80/h/80 segments give an
        // 80 by 80 size for the round icon.
        ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80", myHolder.mCivIcon);
        myHolder.mTvName.setText(entity.getNickname());
        // An empty or null intro hides the intro line instead of leaving a blank one.
        if (TextUtils.isEmpty(entity.getIntro())) {
            myHolder.mTvIntro.setVisibility(View.GONE);
        } else {
            myHolder.mTvIntro.setVisibility(View.VISIBLE);
            myHolder.mTvIntro.setText(entity.getIntro());
        }
    }

    /**
     * Holds the icon and entity of the row it was attached to, so request callbacks update that
     * pair.
     */
    private class FollowClickListener implements View.OnClickListener {
        private EventRaterListUnCreatorEntity entity;
        private ImageView followIcon;

        public FollowClickListener(ImageView followIcon, EventRaterListUnCreatorEntity entity) {
            this.entity = entity;
            this.followIcon = followIcon;
        }

        @Override
        public void onClick(View v) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(context);
            } else {
                // Reading the tag rather than the entity makes the choice follow the state last
                // shown, which is the same state that the success callbacks update.
                final boolean isFollow = (boolean) followIcon.getTag();
                if (isFollow) {
                    // The already-followed branch calls getUserAttention and, on success, switches
                    // everything to the not-followed state.
                    ApiRequests2.getUserAttention(entity.getUserId())
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object data) {
                                    //取消关注
                                    followIcon.setImageResource(R.mipmap.add_follow);
                                    followIcon.setTag(false);
                                    // The entity is updated too, so rebinding after a scroll shows
                                    // not-followed.
                                    entity.setIfAttentioned(0);
                                }
                            })
                            .execute();
                } else {
                    //加关注网络请求
                    ApiRequests2.addPersonAttentionUser(entity.getUserId())
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object data) {
                                    //关注
                                    followIcon.setImageResource(R.mipmap.has_follow);
                                    followIcon.setTag(true);
                                    // The entity is updated too, so rebinding after a scroll shows
                                    // followed.
                                    entity.setIfAttentioned(1);
                                }
                            })
                            .execute();
                }
            }
        }
    }

}
