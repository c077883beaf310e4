/*
 * Lists the lessees of a group in item_proj_member_list rows, showing each one's nickname and
 * avatar with the row's arrow hidden. BaseQuickAdapter calls convert for each bound row. A tap on
 * a row is forwarded to the LeaseItemClickListener given at construction, together with the bean
 * and the holder's adapter position at that moment.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupAdmniLeaseResponseBean;
import com.renmevik.oswn_android.utils.ImageLoader;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 租赁者列表
 */
public class GroupLeaseAdminAdapter
        extends BaseQuickAdapter<GroupAdmniLeaseResponseBean, BaseViewHolder> {

    /**
     * This may be null, and taps are then ignored.
     */
    private LeaseItemClickListener listener;

    public GroupLeaseAdminAdapter(@NonNull List<GroupAdmniLeaseResponseBean> data, LeaseItemClickListener listener) {
        super(R.layout.item_proj_member_list, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GroupAdmniLeaseResponseBean item) {
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv_member_name);
        holder.itemView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
        tv.setText(item.getNickname());
        ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68", (ImageView) holder.itemView.findViewById(R.id.iv_member_header));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured in convert, so it
                    // reflects moves made since binding. RecyclerView returns NO_POSITION when the
                    // row is no longer in the adapter.
                    listener.onClick(holder.getAdapterPosition(), item);
                }
            }
        });

    }


    /**
     * This is the tap callback. It receives the row's current adapter position and the bean bound
     * to that row.
     */
    public interface LeaseItemClickListener {
        void onClick(int position, GroupAdmniLeaseResponseBean bean);
    }


}
