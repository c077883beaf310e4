package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.OperateProjScheduleEntity;
import com.renmevik.oswn_android.bean.ProjScheduleEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.TodoAuditApi;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import json.GsonHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTodoListAdapter extends BaseListAdapter<ProjScheduleEntity> {

    /**
     * Passes the host and the value 2 on to BaseListAdapter, which supplies the context and
     * getItems used below.
     */
    public MyTodoListAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    /**
     * Row views bound by id in the constructor. The fields are package-visible so the binding
     * class in this package can assign and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_apply_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.tv_apply_name)
        TextView mTvName;
        @BindView(R.id.tv_apply_time)
        TextView mTvTime;
        @BindView(R.id.tv_apply_content)
        TextView mTvContent;
        @BindView(R.id.tv_agree)
        TextView mTvAgree;
        @BindView(R.id.tv_disagree)
        TextView mTvDisagree;
        @BindView(R.id.view_line)
        View mLineView;
        @BindView(R.id.tv_result)
        TextView mTvResult;
        @BindView(R.id.view_need_gone)
        View mLine;
        @BindView(R.id.tv_dispose_poll)
        TextView mDisposePoll;
        @BindView(R.id.tv_dispose_state)
        TextView mDisposeState;
        @BindView(R.id.tv_dispose_time_end)
        TextView mDisposeTimeEnd;
        @BindView(R.id.iv_apply_pic)
        ImageView mApplyPic;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Handles the confirmation sheet for one entity and one audit result: 1 from the agree button,
     * 0 from the disagree button.
     */
    private class DisposeConfirmListener implements ActionSheet.OnActionSheetListener {

        private ProjScheduleEntity entity;
        private int auditResult;

        public DisposeConfirmListener(ProjScheduleEntity entity, int auditResult) {
            this.entity = entity;
            this.auditResult = auditResult;
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int index, @Nullable Object tag) {
            // Only index 0, the confirm entry added in showConfirmDialog, triggers anything; any
            // other index does nothing.
            if (index == 0) {
                OperateProjScheduleEntity entity1 = new OperateProjScheduleEntity();
                entity1.setId(entity.getId());
                entity1.setTodoId(entity.getTodoId());
                entity1.setAuditResult(auditResult);
                HttpRequest request = null;
                if (entity.getTodoType() == 22) {
                    request = ApiRequests2.auditInviteRaters(entity1);
                } else if (entity.getTodoType() == 24) {
                    request = TodoAuditApi.postArticleTodoAudit(entity1);
                } else {
                    request = ApiRequests2.createTodoAudit(entity1);
                }
                // Every branch above assigns request, so the failure toast appears only if the
                // chosen call itself returns null.
                if (request != null) {
                    // Only onSuccess is overridden here, so a failed audit request leaves the
                    // entity and its row as they were.
                    request.setListener(new HttpCallback() {

                        @Override
                        public void onSuccess(HttpRequest request, Object result) {

                            // Reload the todo's state and refresh its row
                            TodoAuditApi.getTodoStatus(entity.getTodoId()).setShowLoading(true).setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object result) {
                                    super.onSuccess(request, result);

                                    BaseResponseEntity<ProjScheduleEntity> mPage = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ProjScheduleEntity>>() {
                                    }.getType());
                                    // A null response, or one without datas, leaves the entity and
                                    // the row untouched.
                                    if (mPage != null && mPage.getDatas() != null) {
                                        // The row is looked up again by its entity, so a list that
                                        // changed meanwhile updates the right row or none at all.
                                        int current = getItems().indexOf(entity);
                                        if (current >= 0) {
                                            // auditResult comes from the user's choice, while
                                            // status and counts come from the server. For example,
                                            // after agreeing the result becomes 1, so the next
                                            // bind no longer meets the pending test (result 2 with
                                            // status 0) and shows the result text instead of the
                                            // buttons.
                                            entity.setAuditResult(auditResult);
                                            entity.setAuditStatus(mPage.getDatas().getAuditStatus());
                                            entity.setPassNum(mPage.getDatas().getPassNum());
                                            entity.setUnPassNum(mPage.getDatas().getUnPassNum());
                                            notifyItemChanged(current);
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object tag) {
                                    super.onFailure(request, e, tag);

                                }

                            }).execute();
                        }
                    });
                    request.execute();
                } else {
                    ToastUtils.showToast("处理失败，请重试...");
                }
            }
        }
    }

    /**
     * Click listener for the agree or disagree button. Its constructor takes the result first and
     * the entity second.
     */
    private class AuditClickListener implements View.OnClickListener {

        private ProjScheduleEntity entity;
        private int result;

        public AuditClickListener(int result, ProjScheduleEntity entity) {
            this.entity = entity;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
            showConfirmDialog(entity, result);
        }
    }

    /**
     * Builds a one-item sheet with cancel enabled. The listener keeps the entity and result until
     * the user picks an item.
     */
    private void showConfirmDialog(ProjScheduleEntity entity, int auditResult) {
        new ActionSheet()
                .addItem(R.string.common_confirm)
                .setTitle(R.string.common_confirm_tip)
                .setOnActionListener(new DisposeConfirmListener(entity, auditResult))
                .setCancelEnabled(true)
                .showInActivity();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView can add the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_todo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each call writes every view in the row, because holders are reused across entities. A view
     * hidden in one branch is shown again in the other.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final ProjScheduleEntity entity, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mTvTime.setText(DateUtils.formatTime(context, entity.getApplyTime()));
        viewHolder.mTvName.setText(entity.getApplyUserName());
        ImageLoader.load(entity.getAvatar(), "", viewHolder.mIvAvatar);
        // The content is the project_018 string formatted with the item name, followed directly by
        // the apply content with no separator.
        viewHolder.mTvContent.setText(context.getString(R.string.project_018, entity.getItemName()) + entity.getApplyContent());
        // A row counts as pending only when auditResult is 2 and auditStatus is 0. In that case
        // the result text is hidden and the two buttons and their separator are shown.
        if (entity.getAuditResult() == 2 && entity.getAuditStatus() == 0) {
            viewHolder.mTvResult.setVisibility(View.GONE);
            viewHolder.mTvAgree.setVisibility(View.VISIBLE);
            viewHolder.mTvDisagree.setVisibility(View.VISIBLE);
            viewHolder.mLine.setVisibility(View.VISIBLE);
            // Listeners are created again on every bind so a recycled holder never keeps the
            // entity of an earlier row.
            viewHolder.mTvAgree.setOnClickListener(new AuditClickListener(1, entity));
            viewHolder.mTvDisagree.setOnClickListener(new AuditClickListener(0, entity));
        } else {
            viewHolder.mTvResult.setVisibility(View.VISIBLE);
            viewHolder.mTvAgree.setVisibility(View.GONE);
            viewHolder.mTvDisagree.setVisibility(View.GONE);
            viewHolder.mLine.setVisibility(View.GONE);
            // Result 0 shows event_062, 1 shows event_061 and 2 shows common_undo; any other value
            // sets no text.
            if (entity.getAuditResult() == 0) {
                viewHolder.mTvResult.setText(R.string.event_062);
            } else if (entity.getAuditResult() == 1) {
                viewHolder.mTvResult.setText(R.string.event_061);
            } else if (entity.getAuditResult() == 2) {
                viewHolder.mTvResult.setText(R.string.common_undo);
            }
        }
        // Only the first row hides the divider; the others set it visible again, so a recycled
        // holder that once showed row 0 does not keep it hidden.
        if (position == 0) {
            viewHolder.mLineView.setVisibility(View.GONE);
        } else {
            viewHolder.mLineView.setVisibility(View.VISIBLE);
        }

        // The total is passed twice, once after the pass count and once after the fail count, to
        // fill the format's four arguments. For example, 3 passed and 1 failed out of 5 fills 3,
        // 5, 1, 5.
        viewHolder.mDisposePoll.setText(context.getString(R.string.todo_dispose_poll, entity.getPassNum(), entity.getTotalNum(), entity.getUnPassNum(), entity.getTotalNum()));

        // Status 1 and status 2 get the fixed labels for passed and not passed. Every other value,
        // 0 included, gets the under-review label.
        String str = "";
        if (entity.getAuditStatus() == 1) {
            str = "已通过";
        } else if (entity.getAuditStatus() == 2) {
            str = "未通过";
        } else {
            str = "审核中";
        }

        viewHolder.mDisposeState.setText(context.getString(R.string.todo_dispose_state, str));

        // A new formatter is created on each bind and uses the device's default locale and time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The deadline is converted with Long.valueOf and read by Date as milliseconds since the
        // epoch.
        String timeEnd = sdf.format(new Date(Long.valueOf(entity.getDeadline())));

        viewHolder.mDisposeTimeEnd.setText(context.getString(R.string.todo_dispose_time_end, timeEnd));

        // A null or empty image URL hides the picture. Otherwise the normalized URL is loaded
        // here, and previewImage normalizes it again when the picture is tapped.
        if (TextUtils.isEmpty(entity.getProjectImgUrl())) {
            viewHolder.mApplyPic.setVisibility(View.GONE);
        } else {
            viewHolder.mApplyPic.setVisibility(View.VISIBLE);

            com.bumptech.glide.Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(entity.getProjectImgUrl())).apply(GlideOptions.DEFAULT_OPTIONS).into(viewHolder.mApplyPic);
            viewHolder.mApplyPic.setOnClickListener(v -> previewImage(entity, v));
        }

    }

    /**
     * Ignores the tapped view: it rebuilds the URL from the entity and opens the gallery with that
     * single image.
     */
    private void previewImage(ProjScheduleEntity entity, View view) {
        final String imageUrl = MediaUrlUtils.normalizeImageUrl(entity.getProjectImgUrl());
        ImageGalleryActivity.show(context, imageUrl);
    }


}
