/*
 * Lists group sub-titles in a draggable list whose row look depends on a mode set from outside.
 * Tapping a row opens an action sheet whose entries depend on how many items there are. The chosen
 * entry goes to an ItemActionListener along with the row's current adapter position. Rows are
 * marked non-recyclable, so each is bound once for its own item.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.util.List;

/**
 * 群组设置适配器
 */
public class GroupChildTitleAdapter extends BaseItemDraggableAdapter<GroupChildTitleData, BaseViewHolder> {

    /**
     * Mode is read only in convert, so rows already on screen keep their old look until they are
     * bound again after setMode.
     */
    private int mode; //编辑模式 编辑条目 0,隐藏或展示条目 1,排序 2

    /**
     * May stay null; every callback checks for it and then does nothing.
     */
    private ItemActionListener actionListener;

    public GroupChildTitleAdapter(List<GroupChildTitleData> data) {
        super(R.layout.item_group_child_title_set, data);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks receive the row position taken at tap time together with the tapped item.
     */
    public interface ItemActionListener {
        void onEdit(int position, GroupChildTitleData data);

        void onDelete(int position, GroupChildTitleData data);

        void onHideOrShow(int position, GroupChildTitleData data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GroupChildTitleData item) {
        ImageView image = helper.getView(R.id.iv_pic);
        TextView name = helper.getView(R.id.tv_title_name);
        ImageView sortImage = helper.getView(R.id.iv_sort);
        ImageView showModel = helper.getView(R.id.iv_hide_show);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        // Rows are not reused, so leftover text or images from another item cannot appear.
        helper.setIsRecyclable(false);
        sortImage.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        // The hidden marker shows only in mode 1 and only for items whose isShow is 0.
        showModel.setVisibility(mode == 1 && item.getIsShow() == 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.getName())) {
            name.setText(item.getName());
        }
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            String imageUrl = MediaUrlUtils.normalizeImageUrl(item.getImgUrl());
            Glide.with(mContext).load(imageUrl).into(image);
        }
        // The image is disabled, so taps on it reach the row's click listener.
        image.setEnabled(false);
        rlItem.setOnClickListener(view -> onItemClick(item, helper, view));
    }

    private void onItemClick(GroupChildTitleData data, BaseViewHolder helper, View v) {
        // With one item the sheet offers only the title and edit, so the last item can be neither
        // hidden nor deleted. With zero items there is no row to tap.
        if (getData().size() == 1) {
            new ActionSheet().addItem(data.getTitle()).addItem("编辑").setOnActionListener((actionSheet, which, extra) ->
                    handleEditAction(helper, data, actionSheet, which, extra)).setCancelEnabled(true).showInActivity();
        } else if (getData().size() > 1) {
            // Sheet indexes: 0 is the title, 1 edit, 2 hide (when isShow is 1) or unhide, 3
            // delete.
            new ActionSheet().addItem(data.getTitle()).addItem("编辑").addItem(data.getIsShow() == 1 ? "隐藏" : "取消隐藏")
                    .addItem("删除").setOnActionListener((actionSheet, which, extra) ->
                    handleMenuAction(helper, data, actionSheet, which, extra)).setCancelEnabled(true).showInActivity();
        }
    }

    /**
     * Index 0, the title entry, and any other index fall through with no callback.
     */
    private void handleMenuAction(BaseViewHolder helper, GroupChildTitleData data, ActionSheet actionSheet, int which, Object object) {
        if (which == 3) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row left the adapter
            // before the tap was handled.
            if (actionListener != null) actionListener.onDelete(helper.getAdapterPosition(), data);
        } else if (which == 1) {
            if (actionListener != null) actionListener.onEdit(helper.getAdapterPosition(), data);
        } else if (which == 2) {
            if (actionListener != null) actionListener.onHideOrShow(helper.getAdapterPosition(), data);
        }
    }

    /**
     * Serves the one-item sheet, where only index 1 (edit) leads to a callback.
     */
    private void handleEditAction(BaseViewHolder helper, GroupChildTitleData data, ActionSheet actionSheet, int which, Object object) {
        if (which == 1) {
            if (actionListener != null) actionListener.onEdit(helper.getAdapterPosition(), data);
        }
    }
}
