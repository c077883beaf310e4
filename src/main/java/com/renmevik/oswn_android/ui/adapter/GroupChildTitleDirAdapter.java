/*
 * Shows sub-titles as a directory list. Each row loads the item's image from its normalized URL,
 * shows the name, and shows a marker when getHasProjectDir is 1.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.util.List;

/**
 * 群组子标题适配器
 */
public class GroupChildTitleDirAdapter extends BaseQuickAdapter<GroupChildTitleData, BaseViewHolder> {

    public GroupChildTitleDirAdapter(@Nullable List<GroupChildTitleData> data) {
        super(R.layout.item_group_child_title_dir, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GroupChildTitleData item) {
        // Rows are not reused, so images that are still loading cannot land on another item's row.
        helper.setIsRecyclable(false);
        ImageView image = helper.getView(R.id.iv_pic);
        String imageUrl = MediaUrlUtils.normalizeImageUrl(item.getImgUrl());
        Glide.with(mContext).load(imageUrl).into(image);
        helper.setText(R.id.tv_title_name, item.getName());
        // The marker is tied to a value of exactly 1; any other value hides it.
        helper.setVisible(R.id.tv_is_set,item.getHasProjectDir()==1);
    }
}
