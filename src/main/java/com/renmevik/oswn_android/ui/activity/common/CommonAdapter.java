/*
 * Shows a list of CommonItemBean rows as a single-choice list, where each row's check icon follows
 * the bean's selected flag. convert binds a row, and when the bean is selected it records that
 * row's position and reports the bean to the listener, so a preselected item reaches the listener
 * once its row is bound. handleItemClick moves the selection: it clears the old bean's flag and
 * redraws that row through notifyItemChanged, then sets the new flag and icon and calls the
 * listener. selectedPosition is the state both methods share.
 */
package com.renmevik.oswn_android.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;

import androidx.annotation.Nullable;

import java.util.List;

public class CommonAdapter extends BaseQuickAdapter<CommonItemBean, BaseViewHolder> {

    public CommonAdapter(@Nullable List<CommonItemBean> data, OnItemClickListener listener) {
        super(R.layout.item_common_adapter, data);
        this.listener = listener;
    }

    private OnItemClickListener listener;

    /**
     * -1 means no row is selected yet; any other value is an index into getData().
     */
    private int selectedPosition = -1;


    @Override
    protected void convert(BaseViewHolder helper, CommonItemBean item) {

        RelativeLayout rl = helper.itemView.findViewById(R.id.rl_item);
        TextView name = helper.itemView.findViewById(R.id.tv_item_name);
        ImageView ivChecked = helper.itemView.findViewById(R.id.iv_choice);
        name.setText(item.getName());

        if (item.isSelected()) {
            selectedPosition = helper.getAdapterPosition();
            // This runs on every bind of a selected row, so the listener can be told about the
            // same item again, for example after notifyItemChanged or scrolling.
            if (listener != null) listener.onItemClick(item);
            ivChecked.setSelected(true);
        } else {
            ivChecked.setSelected(false);
        }

        rl.setOnClickListener(v -> handleItemClick(helper, ivChecked, item, v));
    }
    private void handleItemClick(BaseViewHolder helper, ImageView ivChecked, CommonItemBean item, View v) {
        // With no listener a click changes nothing, not even the icon.
        if (listener == null) {
            return;
        }
        // 点击的是之前选中的
        if (helper.getAdapterPosition() == selectedPosition) {
            return;
        } else {
            // 之前选中
            if (selectedPosition != -1) {
                getData().get(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);
            }
            // 选中赋值
            selectedPosition = helper.getAdapterPosition();
            getData().get(selectedPosition).setSelected(true);
            ivChecked.setSelected(true);
            listener.onItemClick(item);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(CommonItemBean item);
    }
}
