/*
 * Shows a list of group options, each with a name and a check icon, and lets the user tick at most
 * four of them. The check state lives on each item as getIfGroup(), where 1 means checked and 0
 * means not. checkedTags mirrors the checked tags, so the limit can be tested without scanning the
 * list. The constructor seeds the map from the initial data, and each click flips the item's flag
 * and the map together.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建分组Adapter
 */
public class SelectGroupingAdapter extends BaseItemDraggableAdapter<CreateEventGroupOptions, BaseViewHolder> {

    /**
     * Holds the checked tags, with each tag as both key and value. Items that share a tag count
     * only once toward the limit of four.
     */
    private Map<String, String> checkedTags = new HashMap<>();

    public SelectGroupingAdapter( List<CreateEventGroupOptions> data) {
        super(R.layout.activity_create_grouping_adapter, data);

        // Seeds the map from items that start checked, so a preset selection of four blocks any
        // further ticks straight away.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIfGroup() == 1) {
                checkedTags.put(data.get(i).getTag(), data.get(i).getTag());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateEventGroupOptions item) {
        TextView mTvContent = helper.getView(R.id.tv_apply_message);
        mTvContent.setText(item.getCustomName());
        final ImageView checkBox = helper.getView(R.id.check_grouping);
        if (item.getIfGroup() == 1) {
            checkBox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.user_checked));
        } else {
            checkBox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.user_un_checked));
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getIfGroup() == 0) {
                    // With four tags already held, a fifth tick shows the over-limit toast and
                    // returns before the icon, map or flag change. Unticking is never blocked.
                    if (checkedTags.size() >= 4) {
                        //超出了分组的SIZE
                        ToastUtils.showToastRes(R.string.me_191);
                        return;
                    }
                    checkBox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.user_checked));
                    checkedTags.put(item.getTag(),item.getTag());
                } else {
                    checkBox.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.user_un_checked));
                    checkedTags.remove(item.getTag());
                }
                // The flag flips last in both branches, so the next click takes the opposite
                // branch; convert reads it again whenever the row is rebound.
                item.setIfGroup(item.getIfGroup() == 0 ? 1 : 0);
            }
        });
    }


}
