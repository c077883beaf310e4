/*
 * Shows a list of icons with names. The constructor's type value picks the row layout, and convert
 * sets each row's icon resource and name.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.GroupInfoSelectIconBean;

import java.util.List;

public class GroupInfoSelectAdapter extends BaseQuickAdapter<GroupInfoSelectIconBean, BaseViewHolder> {
    public GroupInfoSelectAdapter(int type, @Nullable List<GroupInfoSelectIconBean> data) {
        // Type 1 picks the group layout and any other value the event layout; both must contain
        // iv_icon and tv_name.
        super(type == 1 ? R.layout.item_group_info_select : R.layout.item_event_info_select, data);


    }


    @Override
    protected void convert(BaseViewHolder helper, GroupInfoSelectIconBean item) {
        // Rows are not reused, so every row is bound only to its own item.
        helper.setIsRecyclable(false);
        ImageView icon = (ImageView) helper.getView(R.id.iv_icon);
        TextView name = (TextView)helper.getView(R.id.tv_name);
        // getIcon is used as a drawable resource id, so it must be a valid R.drawable value.
        icon.setImageResource(item.getIcon());
          name.setText(item.getName());
    }
}
