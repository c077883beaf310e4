/*
 * Shows the projects a user follows as RecyclerView rows, filling each row in bindItem from a
 * ProjectListItemEntity, but only when listType is 32. Up to three manager nicknames become
 * separately clickable spans, and each opens that manager's user centre. When the listed user is
 * the session user, a more button opens a popup that sends cancelProjectAttention. On success the
 * project is removed, a refresh or score event is posted on the EventBus, and a toast is shown.
 * setUserId and setListType must be called before binding.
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
import com.bumptech.glide.request.RequestOptions;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.ProjectListItemEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectListFragment;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.glideUtils.RoundedCornersTransform;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 我关注的项目列表Adapter
 */

public class MyFollowedProjAdapter extends BaseListAdapter<ProjectListItemEntity> {

    /**
     * Id of the user whose followed projects are listed; compared with the session user to decide
     * whether the more button appears.
     */
    private String userId;
    /**
     * Chooses whether bindItem fills rows at all; it is only compared with 32.
     */
    private int listType;

    public MyFollowedProjAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as the followed-article list; this adapter additionally binds
        // its freeze status label.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_proj_list, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, final ProjectListItemEntity item, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // For any listType other than 32, bindItem changes nothing, so a recycled row keeps
        // whatever it showed before.
        if (listType == 32) {
            // With no managers, the avatar and the name text of the recycled row are cleared.
            if (item.getManagers() != null && item.getManagers().size() > 0) {
                // The first manager's avatar is loaded with a 48 by 48 image suffix.
                ImageLoader.load(item.getManagers().get(0).getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48", holder.mCivIcon);
                bindManagerNames(item.getManagers(), holder.mTvUserName);
            } else {
                // Clearing the Glide request stops a pending avatar load from landing in this
                // reused view.
                Glide.with(context).clear(holder.mCivIcon);
                holder.mCivIcon.setImageDrawable(null);
                holder.mTvUserName.setText("");
            }
            holder.mTvName.setText(item.getProjectName());
            holder.mTvIntro.setText(item.getProjectIntro());
            holder.mTvActorNum.setVisibility(View.VISIBLE);
            // The involver count is shown as a plain integer, unlike the read count below.
            holder.mTvActorNum.setText(String.valueOf(item.getInvolverNum()));
            holder.mStvFreeze.applyBorder();
            holder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(item.getReadNum()));
            // A row with no first image must hide the image view explicitly, because a recycled
            // row may still show an earlier picture.
            if (!TextUtils.isEmpty(item.getFirstImage())) {
                holder.mIvImage.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCornersTransform(4));
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(item.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414")
                .apply(requestOptions)
                .into(holder.mIvImage);
            } else {
                holder.mIvImage.setVisibility(View.GONE);
            }
            // The managers list is checked again at click time; with no managers, a tap does
            // nothing.
            holder.mCivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getManagers() != null && item.getManagers().size() > 0) {
                        openUserHome(item.getManagers().get(0).getId());
                    }
                }
            });
            holder.mTvDate.setText(DateUtils.formatTime(context, item.getCreateTimeStamp()));
            holder.mIvMore.setVisibility(View.VISIBLE);
            // Only status 3 shows the freeze label, in the pause colour. Every other status hides
            // it, which also resets recycled rows.
            if (item.getStatus() == 3) {
                holder.mStvFreeze.setText(R.string.project_freeze_simple);
                holder.mStvFreeze.setColor(context.getResources().getColor(R.color.proj_status_pause));
                holder.mStvFreeze.setVisibility(View.VISIBLE);
            } else {
                holder.mStvFreeze.setVisibility(View.GONE);
            }
            // With userId still null, this call throws a NullPointerException.
            if (userId.equals(SessionManager.getInstance().getUserId())) {//查看自己的列表时,展示取消关注按钮
                holder.mIvMore.setVisibility(View.VISIBLE);
                holder.mIvMore.setTag(true);
                holder.mIvMore.setOnClickListener(new ProjectMoreListener(holder.mIvMore, item));
            } else {
                holder.mIvMore.setVisibility(View.GONE);
                // Without the more button, the header gets 16dp right padding and 15dp bottom
                // padding.
                holder.mLlHeader.setPadding(0, 0, DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(15.0F));
            }

            // The source row appears only when the project carries an app name.
            if (TextUtils.isEmpty(item.getAppName())) {
                holder.llSmallProgramSource.setVisibility(View.GONE);
            } else {
                holder.llSmallProgramSource.setVisibility(View.VISIBLE);
                holder.tvSmallProgramSource.setText(item.getAppName());
            }
        }
    }

    /**
     * Joins up to three nicknames with a one-character separator and gives each its own span. For
     * "A", "Bc", "D" and "E", the text is "A，Bc，D", and the spans cover 0 to 1, 2 to 4 and 5 to 6.
     * A null nickname appears as "null". The list must not be empty, because the
     * trailing-separator cut would then take a substring ending at -1 and throw.
     */
    private void bindManagerNames(List<ProjectMembersInfo> managers, TextView tvUserName) {
        //处理部分管理者点击逻辑
        StringBuffer buffer = new StringBuffer();
        // The array is capped at three, matching the loop's i != 3 stop, so later managers are
        // left out of the text.
        String[] name = new String[Math.min(managers.size(), 3)];
        for (int i = 0; i < managers.size() && i != 3; i++) {
            name[i] = String.valueOf(managers.get(i).getNickname());
            buffer.append(name[i]);
            buffer.append("，");
        }
        // Drops the trailing separator added after the last name.
        String names = buffer.toString().substring(0, buffer.toString().length() - 1);
        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString(names);
        //设置点击事件
        int start = 0;
        for (int i = 0; i < name.length; i++) {
            if (i == 0) {
                start = 0;
            } else {
                // Steps past the one-character separator that sits between the previous name and
                // this one.
                start = start + 1;
            }
            int end = start + name[i].length();
            final int index = i;
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Index i is the manager position, since each piece is one nickname.
                    openUserHome(managers.get(index).getId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Colouring here without calling super also removes the default link
                    // underline.
                    ds.setColor(context.getResources().getColor(R.color.text_color_666));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The end of this name becomes the base, and the next pass adds one for the separator.
            start = end;

        }
        // LinkMovementMethod must be set below, or the spans will not receive taps.
        tvUserName.setText(sp);

        //设置TextView可点击
        tvUserName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 打开用户中心
     */
    private void openUserHome(String id) {
        AppRouter.openUserCenter(id);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only the value 32 makes bindItem fill rows.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }


    /**
     * ButterKnife.bind fills the annotated fields, the freeze label included, through the
     * generated binding class.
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
        @BindView(R.id.tv_project_freeze_status)
        StatueTextView mStvFreeze;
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
     * Captures the more button and the project of the row at bind time, so the cancel request
     * targets that project even after the row is rebound.
     */
    private class ProjectMoreListener implements View.OnClickListener {

        private ImageView anchorView;
        private ProjectListItemEntity project;

        public ProjectMoreListener(ImageView anchorView, ProjectListItemEntity project) {
            this.anchorView = anchorView;
            this.project = project;
        }

        @Override
        public void onClick(View v) {
            // A new popup is built on each click, and any item click in it sends the cancel
            // request.
            final TextOptionPopupWindow popup
                    = TextOptionPopupWindow.create(MyFollowedProjAdapter.this.context);
            popup.addItem(
                    new TextOptionPopupWindow.TextOptionItem("取消关注", "attention"));
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The request is built from the captured project's id, and the listener is
                    // attached before execute.
                    HttpRequest request = ApiRequests2.cancelProjectAttention(project.getId());
                    request.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object o) {
                            // On success, the tag set to true in bindItem is reset and the project
                            // is removed from the list.
                            anchorView.setTag(false);
                            outerAdapter().removeItem(project);
                            // The size is read after the removal. Removing the last project posts
                            // the project list refresh event, and otherwise a score update is
                            // posted.
                            if (MyFollowedProjAdapter.this.items.size() == 0) {
                                EventBus.getDefault().post(new ProjectListFragment.RefreshEvent(ProjectListFragment.RefreshEvent.WHAT_REFRESH));
                            } else {
                                EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                            }
                            ToastUtils.showToastRes(R.string.me_129);
                        }
                    });
                    request.execute();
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
         * Gives the nested anonymous callback a name for the enclosing adapter.
         */
        final MyFollowedProjAdapter outerAdapter() {
            return MyFollowedProjAdapter.this;
        }
    }
}
