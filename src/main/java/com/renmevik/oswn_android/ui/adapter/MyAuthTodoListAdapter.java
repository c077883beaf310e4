/*
 * Fills a RecyclerView with authorization requests, showing for each the applicant, the request
 * text, the audit status and the deadline, and lets a pending request be approved or rejected.
 * bindItem shows the agree and disagree buttons only for status 0. A tap opens a confirmation
 * sheet through ActionClickListener and showConfirmDialog, and confirming makes
 * ConfirmClickListener submit the audit. On success it posts an AuditEvent on the default
 * EventBus; the adapter itself never changes the item or its row.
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
import com.fenmeren.widget.ActionSheet;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.MyAuthToDoEntity;
import com.renmevik.oswn_android.bean.request.MyAuthAuditEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.fragment.message.MyTodoListFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的授权/待办授权
 */
public class MyAuthTodoListAdapter extends BaseListAdapter<MyAuthToDoEntity> {

    public MyAuthTodoListAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_my_auth_todo against parent without attaching it, because RecyclerView
        // attaches rows itself; the holder constructor then binds the fields.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_auth_todo, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final MyAuthToDoEntity item, final int index) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvTime.setText(DateUtils.formatTime(context, item.getApplyTime()));
        viewHolder.mTvName.setText(item.getNickname());
        ImageLoader.load(item.getAvatar(), "", viewHolder.mIvAvatar);
        viewHolder.mTvContent.setText(item.getApplyContent());
        // Status 0 is the pending case: the result text is hidden and both buttons and the mLine
        // separator are shown. Any other status hides the buttons and the separator.
        if (item.getAuditStatus() == 0) {
            viewHolder.mTvResult.setVisibility(View.GONE);
            viewHolder.mTvAgree.setVisibility(View.VISIBLE);
            viewHolder.mTvDisagree.setVisibility(View.VISIBLE);
            viewHolder.mLine.setVisibility(View.VISIBLE);
            // The codes 1 and 2 passed here become the auditResult sent to the server. New
            // listeners are set on every bind, so a recycled row acts on its current item and
            // index.
            viewHolder.mTvAgree.setOnClickListener(new ActionClickListener(1, item, index));
            viewHolder.mTvDisagree.setOnClickListener(new ActionClickListener(2, item, index));
        } else {
            viewHolder.mTvAgree.setVisibility(View.GONE);
            viewHolder.mTvDisagree.setVisibility(View.GONE);
            viewHolder.mLine.setVisibility(View.GONE);
        }
        // The first row has no divider line above it.
        if (index == 0) {
            viewHolder.mLineView.setVisibility(View.GONE);
        } else {
            viewHolder.mLineView.setVisibility(View.VISIBLE);
        }
        String content = (item.getAuditStatus() == 1 ? "已通过" : (item.getAuditStatus() == 2 ? "未通过" : "审核中"));
        viewHolder.mDisposeState.setText(context.getString(R.string.todo_dispose_state, content));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The deadline is read as milliseconds since the epoch and formatted in the device's
        // default time zone; for example, 0 becomes 1970-01-01 00:00 on a device set to UTC.
        String timeEnd = sdf.format(new Date(Long.valueOf(item.getDeadlineTime())));
        viewHolder.mDisposeTimeEnd.setText(context.getString(R.string.todo_dispose_time_end, timeEnd));
        // The picture view is hidden on every bind.
        viewHolder.mApplyPic.setVisibility(View.GONE);
    }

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
     * Shows a sheet titled common_confirm_tip with cancelling enabled. Its single confirm item
     * arrives in ConfirmClickListener as index 0.
     */
    private void showConfirmDialog(MyAuthToDoEntity item, int action, int index) {
        new ActionSheet().addItem(R.string.common_confirm)
                .setTitle(R.string.common_confirm_tip)
                .setOnActionListener(new ConfirmClickListener(item, action, index))
                .setCancelEnabled(true).showInActivity();
    }

    /**
     * Carries the action code, item and position captured at bind time through to
     * showConfirmDialog.
     */
    private class ActionClickListener implements View.OnClickListener {
        private MyAuthToDoEntity data;
        private int action;
        private int position;

        public ActionClickListener(int action, MyAuthToDoEntity data, int position) {
            this.data = data;
            this.action = action;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            showConfirmDialog(data, action, position);
        }
    }

    // on confirm clicked
    private class ConfirmClickListener implements ActionSheet.OnActionSheetListener {
        /**
         * Holds the item and the result code chosen on the row until the user confirms.
         */
        private MyAuthToDoEntity item;
        private int auditResult;
        private int index;

        public ConfirmClickListener(MyAuthToDoEntity item, int auditResult, int index) {
            this.item = item;
            this.auditResult = auditResult;
            this.index = index;
        }

        @Override
        public void onItemClick(ActionSheet as, int which, @Nullable Object info) {
            // Only index 0, the confirm item, sends a request; any other index does nothing.
            if (which == 0) {
                MyAuthAuditEntity requestEntity = new MyAuthAuditEntity();
                requestEntity.setId(item.getId());
                requestEntity.setAuditResult(auditResult);
                // When submitAuthAudit returns null, nothing is sent and a retry toast is shown
                // instead.
                HttpRequest req = ApiRequests2.submitAuthAudit(requestEntity);
                if (req != null) {
                    req.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            // Success only posts AuditEvent(101); the item and its row are not
                            // updated here.
                            MyTodoListFragment.AuditEvent eventMessage = new MyTodoListFragment.AuditEvent(101);
                            EventBus.getDefault().post(eventMessage);
                        }
                    });
                    req.execute();
                } else {
                    ToastUtils.showToast("处理失败，请重试...");
                }
            }
        }
    }

}
