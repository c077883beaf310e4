/*
 * Fills a RecyclerView list from ArticleListEntity items and gives the article's owner a per-row
 * menu for pinning, editing, publishing or changing privacy, and deleting. bindItem sets each row
 * from its item; status badges and the more icon are shown only when ownerId equals the signed-in
 * user id from SessionManager, so setOwnerId must be called before rows bind. Tapping the more
 * icon opens a TextOptionPopupWindow whose choices call the request helpers further down. Their
 * success callbacks change the entity in place and refresh one row or the whole list, or they post
 * EventBus events so the owning fragment reloads. Deletion goes through a confirm dialog handled
 * by DeleteConfirmListener and DeleteCallback.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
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
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ArticleApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的文章列表
 */
public class ArticleListAdapter extends BaseListAdapter<ArticleListEntity> {

    private RequestManager glideManager;
    /**
     * Told about the item each time its menu opens; it must be set before a more icon is tapped,
     * because onClick calls it without a null check.
     */
    private ArticleListAdapter.OnMoreListener moreListener;
    /**
     * Set by setMode; a value of 1 shows the more icon and raises it above its siblings during
     * binding.
     */
    private int mode2;
    private boolean showOwnerTools;
    /**
     * Id of the user whose articles are listed; it is compared with the session user to decide on
     * owner-only controls, and it is the profile target for avatar and name taps.
     */
    private String ownerId;

    /**
     * context comes from the base class, so Glide can be obtained from it only after super has
     * returned.
     */
    public ArticleListAdapter(AdapterHost adapterHost, boolean showOwnerTools) {
        super(adapterHost, 2);
        this.showOwnerTools = showOwnerTools;
        glideManager = Glide.with(context);
    }


    /**
     * Every view type gets the same item_my_article row. Inflating against parent without
     * attaching lets RecyclerView add the view itself while still using the parent's layout
     * params.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_article, parent, false));
    }

    /**
     * Holders are recycled across items, so each visibility is set again on every call. Later
     * steps override earlier ones for the private badge and the more icon, so their order matters.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder1, final ArticleListEntity item, int position) {

        ViewHolder holder = (ViewHolder) holder1;
        // The participant count and the singing icon further down are always hidden in this list.
        holder.mTvActorNum.setVisibility(View.GONE);

        // The private badge starts out visible with a border; the owner branch below decides
        // whether it stays visible.
        holder.mStvPrivate.applyBorder();
        holder.mStvPrivate.setVisibility(View.VISIBLE);

        // The avatar request carries a processing suffix sized 48 by 48, and the name becomes a
        // clickable span through bindClickableName.
        ImageLoader.load(item.getCreatorAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48", holder.mCivIcon);
        bindClickableName(item.getCreatorName(), holder.mTvUserName, item.getCreatorId());

        // 加载封面图片
        if (!TextUtils.isEmpty(item.getFirstImage())) {
            holder.mIvImage.setVisibility(View.VISIBLE);
            // The cover URL is normalized first and then gets a 700 by 414 suffix; rows without a
            // first image hide the image view.
            Glide.with(context).load(
                    MediaUrlUtils.normalizeImageUrl(item.getFirstImage())
                    + "?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414"
            ).into(holder.mIvImage);

        } else {
            holder.mIvImage.setVisibility(View.GONE);
        }
        // Tapping the avatar opens the same profile route as tapping the name.
        holder.mCivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(item.getCreatorId());
            }
        });
        // Mode 1 shows and raises the more icon, but the owner check further down sets its
        // visibility again and has the last word.
        if (mode2 == 1) {
            holder.mIvMore.setVisibility(View.VISIBLE);
            holder.mIvMore.bringToFront();
        } else {
            holder.mIvMore.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.getContent())) {
            holder.mTvIntro.setVisibility(View.GONE);
        } else {
            holder.mTvIntro.setVisibility(View.VISIBLE);
            holder.mTvIntro.setText(item.getContent());
        }
        // An empty or null title falls back to the common no-name string.
        holder.mTvName.setText(TextUtils.isEmpty(item.getTitle()) ? context.getString(R.string.common_no_name) : item.getTitle());
        holder.mTvDate.setText(DateUtils.formatTime(context, item.getCreateTimeStamp()));

        // 我的文章标签显示逻辑
        if (ownerId.equals(SessionManager.getInstance().getUserId())) {
            // 显示状态
            holder.mStvPrivate.setVisibility(View.VISIBLE);

            // 状态为 1 或已失效
            if (item.getStatus() == 1 || "N".equals(item.getIsValid())) {
                // Badge priority, for example: status 1 or isValid "N" gives the article_036 label
                // in color_3B whatever the audit state. Otherwise auditStatus 1 hides this badge
                // and shows the audit badge. Otherwise isSecreted 1 gives the green article_004
                // label, and any other value hides the badge.
                holder.mStvPrivate.setText(R.string.article_036);
                holder.mStvPrivate.setColor(context.getResources().getColor(R.color.color_3B));
            } else {
                // 否则判断是否在审核中
                if (item.getAuditStatus() == 1) {
                    holder.mStvPrivate.setVisibility(View.GONE);
                    // 显示审核中的文字
                    holder.mAuditStatus.setVisibility(View.VISIBLE);
                    // The audit badge is coloured, centred and bordered each time it is shown.
                    holder.mAuditStatus.setText(R.string.me_094_2);
                    holder.mAuditStatus.setColor(context.getResources().getColor(R.color.text_color_999));
                    holder.mAuditStatus.setGravity(Gravity.CENTER);
                    holder.mAuditStatus.applyBorder();
                } else {
                    holder.mAuditStatus.setVisibility(View.GONE);
                    // 公开，私密状态
                    if (item.getIsSecreted() == 1) {
                        holder.mStvPrivate.setText(R.string.article_004);
                        holder.mStvPrivate.setColor(context.getResources().getColor(R.color.main_green));
                    } else {
                        // 公开的文章不显示标签
                        holder.mStvPrivate.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // 别人的访问则不显示
            holder.mStvPrivate.setVisibility(View.GONE);
        }

        // The read count is shown through the wan-notation formatter rather than as a raw number.
        holder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(item.getReadNum()));
        // 绑定 更多监听事件
        if (ownerId.equals(SessionManager.getInstance().getUserId())) {
            // Only the owner gets a menu; a new MoreClickListener captures this item and the
            // position it was bound at.
            holder.mIvMore.setVisibility(View.VISIBLE);
            holder.mIvMore.setOnClickListener(new MoreClickListener(item, position));
        } else {
            holder.mIvMore.setVisibility(View.GONE);
            // Rows of other users lose the icon, and the header gets 16dp right and 15dp bottom
            // padding, converted to pixels.
            holder.mLlHeader.setPadding(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(15));
        }

        // 设置背景
        if (item.getIsTop() == 1) {
            // 置顶的背景
            holder.mLlBg.setBackground(context.getResources().getDrawable((R.drawable.item_list_top_bg)));
        } else {
            // isTop 1 selects item_list_top_bg; any other value uses item_list_bg.
            holder.mLlBg.setBackground(context.getResources().getDrawable((R.drawable.item_list_bg)));
        }

        holder.mIvSingingIcon.setVisibility(View.GONE);

        // 小程序来源
        if (TextUtils.isEmpty(item.getAppName())) {
            // The source row appears only when the item has an app name.
            holder.llSmallProgramSource.setVisibility(View.GONE);
        } else {
            holder.llSmallProgramSource.setVisibility(View.VISIBLE);
            holder.tvSmallProgramSource.setText(item.getAppName());
        }
    }


    /**
     * Routes to the user center of ownerId, the user whose list is shown.
     */
    private void openProfile(String userID) {
        // 跳转用户中心
        AppRouter.openUserCenter(ownerId);
    }

    /**
     * The value is read in bindItem, so it only affects rows bound after this call.
     */
    public void setMode(int mode) {
        this.mode2 = mode;
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.moreListener = onMoreListener;
    }

    /**
     * Must be set before any row binds, since bindItem calls equals on this value.
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Click handler for one row's more icon. It holds the entity and the position the row was
     * bound at, which the privacy toggle uses to refresh that row.
     */
    private class MoreClickListener implements View.OnClickListener {

        private ArticleListEntity entity;
        private int position;

        public MoreClickListener(ArticleListEntity entity, int position) {
            this.entity = entity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The outer listener hears about the item before the popup is built.
            moreListener.onMenuOpen(entity);
            // 根据私密状态选择发布选项的文字
            String releaseLabel;
            // isSecreted 2 uses article_025 as the publish label; any other value uses
            // article_035.
            if (entity.getIsSecreted() == 2) {
                releaseLabel = context.getString(R.string.article_025);
            } else {
                releaseLabel = context.getString(R.string.article_035);
            }
            // The pin label switches to the cancel text once isTop is nonzero; the "top" case
            // checks isTop again when tapped.
            String topFlag = "置顶";
            if (entity.getIsTop() != 0) {
                topFlag = "取消置顶";
            }
            final TextOptionPopupWindow popup = TextOptionPopupWindow.create(context);

            popup.addItem(new TextOptionPopupWindow.TextOptionItem(topFlag, "top"));

            popup.addItem(new TextOptionPopupWindow.TextOptionItem("编辑", "edit"));

            // 状态为 0 时显示发布
            if (entity.getStatus() == 0) {
                // The publish entry is added only for status 0, so articles with any other status
                // have no publish option.
                popup.addItem(new TextOptionPopupWindow.TextOptionItem(releaseLabel, "release"));
            }

            // 所有状态 显示
            popup.addItem(new TextOptionPopupWindow.TextOptionItem("删除", "delete"));

            // Each key given to a TextOptionItem above has a case below, and every click dismisses
            // the popup after it is handled.
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dispatches on the clicked view's tag string; a tag that matches no case only
                    // dismisses the popup.
                    switch ((String) view.getTag()) {
                        case "release":
                            // An article under review (auditStatus 1) cannot change privacy; a
                            // toast is shown instead.
                            if (entity.getAuditStatus() == 1) {
                                ToastUtils.showToast("正在审核中...");
                            } else {
                                // Qualified with MoreClickListener.this because the callback's own
                                // position parameter, the index of the popup row, shadows the
                                // field.
                                toggleSecret(entity, MoreClickListener.this.position);
                            }
                            break;
                        case "edit":
                            openEditor(entity);
                            break;
                        case "delete":
                            confirmDelete(entity);
                            break;
                        // 置顶
                        case "top":
                            // isTop 0 pins the item; any other value cancels the pin using the
                            // item id.
                            if (entity.getIsTop() == 0) {
                                setTop(entity);
                            } else {
                                // 取消置顶
                                cancelTop(entity.getId());
                            }
                            break;
                        default:
                            break;
                    }
                    popup.dismiss();
                }
            });
            popup.setAnchorView(v);
            // Applies a vertical offset of -20dp, converted to pixels, relative to the anchor
            // icon.
            popup.setVerticalOffset(-DensityUtils.dpToPx(20));
            popup.show();
        }
    }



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
        @BindView(R.id.tv_audit_status)
        StatueTextView mAuditStatus;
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

        @BindView(R.id.ll_header)
        LinearLayout mLlHeader;

        @BindView(R.id.iv_singing_icon)
        ImageView mIvSingingIcon;

        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class and runs it, so every field
            // is set before bindItem uses the holder.
            ButterKnife.bind(this, itemView);
        }
    }





    /**
     * 切换公开/私密状态
     *
     * @param entity
     */
    private void toggleSecret(final ArticleListEntity entity, final int position) {
        // Requests the opposite nature: isSecreted 1 asks for 2, and any other value asks for 1.
        // Example: an article at 2 sends 1, then on success becomes 1 and shows the private toast.
        ApiRequests2.changeArticleNature(entity.getId(), entity.getIsSecreted() == 1 ? 2 : 1).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // The local flip happens before parsing, so it stays even if the response lacks
                // datas or needAudit.
                entity.setIsSecreted(entity.getIsSecreted() == 1 ? 2 : 1);
                JSONObject result = (JSONObject) data;
                try {
                    JSONObject dataResult = result.getJSONObject("datas");
                    boolean needAudit = dataResult.getBoolean("needAudit");
                    if (entity.getIsSecreted() == 1) {
                        ToastUtils.showToast("文章设为私密");
                    } else {
                        // Going from 1 to 2 with needAudit true puts the entity back to 1 and sets
                        // auditStatus 1, so the row shows the audit badge on its next bind and the
                        // menu blocks another toggle.
                        if (needAudit) {
                            // 设置为审核中的状态
                            entity.setIsSecreted(1);
                            entity.setAuditStatus(1);
                            ToastUtils.showToast("文章审核中");
                        } else {
                            ToastUtils.showToast("文章设为公开");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only this row is rebound, using the position captured when the row's menu
                // listener was created.
                notifyItemChanged(position);
            }
        }).execute();
    }

    private void openEditor(final ArticleListEntity entity) {

        // Fetches the edit data with a loading indicator before opening the editor.
        ArticleApi.getArticleEdit(entity.getId()).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                JSONObject result = (JSONObject) data;
                try {
                    // The editor opens only when code equals ConstDefine.NET_RESPONSE_SUCCESS;
                    // otherwise the server's message is shown as a toast.
                    if (ConstDefine.NET_RESPONSE_SUCCESS.equals(result.getString("code"))) {
                        // 文章详情获取成功 跳转文章添加页
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_article_id", entity.getId());
                        intent.putExtra("isHasContent", true);
                        // isFromEdit is true only for articles with status 1, and the editor
                        // activity is started through ActivityRouter by a class name string.
                        intent.putExtra("isFromEdit", entity.getStatus() == 1);
                        ActivityRouter.getInstance().startActivity(".ui.activity.article.WriteArticle", intent);

                    } else {
                        // 获取文章详情失败
                        ToastUtils.showToast(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object data) {
                super.onFailure(request, e, data);
                // A failed request shows a fixed edit-failed toast after the base handling runs.
                ToastUtils.showToast("编辑失败");
            }
        }).execute();

    }

    private void confirmDelete(final ArticleListEntity entity) {
        // Nothing is sent here; the request goes out from DeleteConfirmListener when the dialog
        // calls it.
        DialogUtils.buildAlertDialog(context,
                context.getString(R.string.warning),
                context.getString(R.string.common_confirm),
                context.getString(R.string.common_cancel),
                context.getString(R.string.article_019),
                new DeleteConfirmListener(this, entity))
                .show();
    }

    private void deleteArticle(final ArticleListEntity entity, final int position) {
        HttpRequest request = ApiRequests2.cancelArticle(entity.getId());
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                entity.setIsValid("N");
                notifyItemChanged(position);
                ToastUtils.showToastRes(R.string.article_029);
            }
        });
        request.execute();
    }

    public interface OnMoreListener {
        void onMenuOpen(ArticleListEntity entity);
    }

    /**
     * Makes the whole name a single clickable span; LinkMovementMethod is needed for the TextView
     * to pass taps to a ClickableSpan.
     */
    private void bindClickableName(final String name, final TextView tv, final String userID) {
        SpannableString span = new SpannableString(name);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openProfile(userID);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.text_color_666));
            }
        }, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(span);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置置顶
     *
     * @param item
     */
    private void setTop(final ArticleListEntity item) {
        // On success the item is marked pinned, moved to index 0 and the whole list refreshed,
        // since the removal and the insert shift the positions of many rows.
        HttpRequest request = ApiRequests2.cancelArticleTop(item.getId());
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                item.setIsTop(1);
                items.remove(item);
                items.add(0, item);
                // 全局刷新
                notifyDataSetChanged();
                ToastUtils.showToastRes(R.string.tip_009);
            }
        });
        request.execute();
    }

    /**
     * 取消置顶
     *
     * @param id
     */
    private void cancelTop(String id) {
        // 取消置顶
        HttpRequest request = ApiRequests2.setArticleTop(id);
        // Leaves local data unchanged and posts RefreshEvent(1) so MyArticleListFragment can
        // reload the list.
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // 通知刷新
                EventBus.getDefault().post(new MyArticleListFragment.RefreshEvent(1));
                ToastUtils.showToastRes(R.string.tip_008);
            }
        });
        request.execute();
    }

}
