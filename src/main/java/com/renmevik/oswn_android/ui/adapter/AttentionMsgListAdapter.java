/*
 * Shows a recycler list of MessageBodyEntity items, each with avatar, nickname, formatted creation
 * time and a follow toggle. createItemViewHolder inflates one row and wraps it in a ViewHolder
 * whose fields ButterKnife fills. bindItem then fills those views for each position and attaches
 * click listeners. Tapping the avatar or the name opens the sender's user center. The follow icon
 * carries its current state as a Boolean tag. FollowClickListener reads that tag to choose between
 * two ApiRequests2 calls, and on success updates the tag and the entity and posts a ScoreEvent on
 * the default EventBus.
 */
package com.renmevik.oswn_android.ui.adapter;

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
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.MessageBodyEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注 List Adapter
 */
public class AttentionMsgListAdapter extends BaseListAdapter<MessageBodyEntity> {

    public AttentionMsgListAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.attention_msg_list, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder1, final MessageBodyEntity item, int position) {
        // Safe only because createItemViewHolder is the sole source of holders and always returns
        // this ViewHolder type.
        ViewHolder holder = (ViewHolder) holder1;
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/88/h/88", holder.mIvAvatar);
        holder.mTvTime.setText(DateUtils.formatTime(context,  item.getCreateTime()));
        holder.mTvName.setText(item.getNickname());
        holder.mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(item.getSenderId());
            }
        });
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(item.getSenderId());
            }
        });
        // The tag must be set here on every bind, because FollowClickListener casts it to Boolean
        // and a recycled row would otherwise carry the previous item's state.
        holder.mIvFollow.setImageResource(item.isHasAttentioned() ? R.mipmap.has_follow : R.mipmap.add_follow);
        holder.mIvFollow.setTag(item.isHasAttentioned());
        // A new listener per bind captures this row's icon and this item, replacing any listener
        // left by a recycled row.
        holder.mIvFollow.setOnClickListener(new FollowClickListener(holder.mIvFollow, item));
    }

    /**
     * Handles follow-icon taps: it asks guests to log in, and for logged-in users it flips the
     * icon at once and sends the request matching the icon's current tag.
     */
    private class FollowClickListener implements View.OnClickListener {

        private ImageView followIcon;
        private MessageBodyEntity message;

        public FollowClickListener(ImageView imageView, MessageBodyEntity item) {
            this.message = item;
            this.followIcon = imageView;
        }

        @Override
        public void onClick(View v) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                LoginHelper.showLoginRequiredDialog(context);
                return;
            } else {
                // A true tag means the item is currently followed, so this branch shows add_follow
                // and calls getUserAttention.
                if ((Boolean) followIcon.getTag()) {
                    followIcon.setImageResource(R.mipmap.add_follow);
                    ApiRequests2.getUserAttention(message.getSenderId())
                            .setShowLoading(false)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    // The tag and the entity flag change only after the server
                                    // reports success; the icon was already switched before the
                                    // request was sent.
                                    followIcon.setTag(false);
                                    message.setHasAttentioned(false);
                                    // Other subscribers receive a score-update event after each
                                    // successful follow change.
                                    EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                                }
                            })
                            .execute();

                } else {
                    followIcon.setImageResource(R.mipmap.has_follow);
                    ApiRequests2.addPersonAttentionUser(message.getSenderId())
                            .setShowLoading(false)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    // Mirrors the first branch: on success, tag and entity become
                                    // true, so the next tap takes the getUserAttention branch.
                                    followIcon.setTag(true);
                                    message.setHasAttentioned(true);
                                    EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                                }
                            }).execute();
                }
            }
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_member_header)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_member_name) TextView mTvName;
        @BindView(R.id.tv_date) TextView mTvTime;
        @BindView(R.id.iv_add_follow)
        ImageView mIvFollow;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through the generated ViewHolder_ViewBinding class;
            // a missing id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

}
