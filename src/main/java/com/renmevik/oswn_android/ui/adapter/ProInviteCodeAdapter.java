/*
 * Shows a group's invite codes in a load-more list and deletes one after a long press and a
 * confirmation. Each bound row gets a long-press listener that holds its item and position. The
 * long press opens a one-entry action sheet, and choosing that entry opens a confirm dialog.
 * Confirming sends a delete request built from the group id given at construction and the item's
 * id. Only when that request succeeds does the callback show a toast and remove the row at the
 * position captured when the row was bound.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.InviteCodeBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.text.SimpleDateFormat;

public class ProInviteCodeAdapter extends LoadMoreRecyclerAdapter<InviteCodeBean> {

    /**
     * The group whose codes are listed; it is read only when a delete request is built.
     */
    String groupId;

    public ProInviteCodeAdapter(Context context, String groupId){
        super(context, 2);
        this.groupId = groupId;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final InviteCodeBean item, final int position) {
        MyViewHolder viewHolder = (MyViewHolder)holder;
        viewHolder.mName.setText(item.getInvTitle());
        // The status line takes the total code count and the used count as format arguments of the
        // resource string.
        viewHolder.mStatus.setText(context.getString(R.string.group_186, item.getCodeNum(), item.getUsedNum()));
        // DateFormat.format accepts a Date or a Number of epoch milliseconds and throws
        // IllegalArgumentException for anything else. The day is taken in the device's default
        // time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(item.getInvEffTime());
        String date1 = new SimpleDateFormat("yyyy-MM-dd").format(item.getInvExpTime());
        viewHolder.mTime.setText(context.getString(R.string.group_187, date, date1));
        // Visibility is set both ways because holders are reused: a status of 2 shows the stale
        // label, and every other status hides it.
        viewHolder.mStatusType.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);

        // The listener is replaced on every bind, so it always carries this row's current item and
        // position.
        viewHolder.mLinearLayout.setOnLongClickListener(view -> onItemLongPress( item,position, view));
    }

    private boolean onItemLongPress(InviteCodeBean item, int position, View view){
        showDeleteMenu(item.getId(),position);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

    private void showDeleteMenu(final String itemId, final int position) {
        // The sheet has a single entry, so choosing delete arrives as index 0.
        new ActionSheet()
                .addItem("删除")
                .setCancelEnabled(true)
                .setOnActionListener((sheet, which, data) -> {
                    onDeleteChoice(itemId, position, sheet, which, data);
                })
                .showInActivity();
    }

    private void onDeleteChoice(String itemId, int position,
                                ActionSheet sheet, int which, Object data) {
        // Any index other than 0 does nothing; only the delete entry leads on to the confirm
        // dialog.
        if (which == 0) {
            DialogUtils.buildConfirmCancelDialog(context, "确认删除已创建进入密码么？",
                    new ConfirmDeleteListener(itemId, position),
                    null).show();
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invite_list, parent,
                false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout mLinearLayout;
        @BindView(R.id.tv_invite_name)
        TextView mName;

        @BindView(R.id.tv_invite_status)
        TextView mStatus;

        @BindView(R.id.tv_invite_time)
        TextView mTime;

        @BindView(R.id.tv_status_stale)
        TextView mStatusType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Carries the item id and row position from the menu choice to the moment the user confirms.
     */
    private class ConfirmDeleteListener implements DialogInterface.OnClickListener {

        final String itemId;
        final int position;
        final ProInviteCodeAdapter adapter;

        ConfirmDeleteListener(String itemId, int position) {
            // Kept so the nested callback can reach the group id and remove the row.
            this.adapter = ProInviteCodeAdapter.this;
            this.itemId = itemId;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The request combines the adapter's group id with this item's id, and its result is
            // handled by DeleteCallback.
            ProjectApi.deleteMarketInviteCode(adapter.groupId, itemId)
                    .setShowLoading(true)
                    .setListener(new DeleteCallback(this))
                    .execute();
        }

        /**
         * Only success is overridden; start, failure and other outcomes are left to HttpCallback's
         * own handling.
         */
        private class DeleteCallback extends HttpCallback {
            final ConfirmDeleteListener confirmListener;

            DeleteCallback(ConfirmDeleteListener listener) {
                this.confirmListener = listener;
            }

            @Override
            public void onSuccess(HttpRequest request, Object object) {
                // The base success handling runs first, then the toast and the row removal.
                super.onSuccess(request, object);
                ToastUtils.showToast("删除成功");
                // Removes the row by the position recorded at bind time, not by looking the id up
                // again.
                this.confirmListener.adapter.removeItemAt(this.confirmListener.position);
            }
        }
    }
}
