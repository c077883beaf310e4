/*
 * Shows project members' avatars as a strip of images, one item_lease_user_ic cell per
 * ProjectMembersInfo, using BaseQuickAdapter.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.utils.ImageLoader;

import java.util.List;

public class ActorLookLeaseUserAdapter extends BaseQuickAdapter<ProjectMembersInfo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, ProjectMembersInfo item) {
        ImageView iv_header = holder.getView(R.id.iv_member_header);
        // Each cell loads the member's avatar URL into its header image through ImageLoader.
        ImageLoader.load(item.getAvatar(), "", iv_header);


    }

    public ActorLookLeaseUserAdapter(@Nullable List<ProjectMembersInfo> data) {
        // The list passed in is the adapter's data; BaseQuickAdapter takes the layout id for every
        // cell.
        super(R.layout.item_lease_user_ic, data);

    }
}
