/*
 * Renders bind options as a single-choice list in which each row shows a name and an image. The
 * selection is kept in the items' own select flags. Tapping an unselected image moves the flag to
 * that item and redraws the whole list, so the old row loses its bold text, dark color and
 * selected state.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupBindInfoBean;

import java.util.List;

public class GroupBindInfoAdapter extends BaseQuickAdapter<GroupBindInfoBean, BaseViewHolder> {
    public GroupBindInfoAdapter(@Nullable List<GroupBindInfoBean> data) {
        super(R.layout.adapter_group_bid_info, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, GroupBindInfoBean item) {
        TextView bind_name = (TextView) helper.getView(R.id.bind_name);
        bind_name.setText(item.getName());

        ImageView iv_bind_img = (ImageView) helper.getView(R.id.iv_bind_img);
        iv_bind_img.setBackgroundResource(item.getImgUser());

        TextPaint paint = bind_name.getPaint();
        // Selected text is drawn bold and unselected text normal, so a reused row always matches
        // its item.
        paint.setFakeBoldText(item.isSelect());
        if (item.isSelect()) {
            bind_name.setTextColor(mContext.getResources().getColor(R.color.color_333));
        } else {
            bind_name.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
        }
        iv_bind_img.setSelected(item.isSelect());
        // The listener is set again on each bind so it captures the item now shown in this row.
        iv_bind_img.setOnClickListener(view -> selectItem(iv_bind_img, item, view));
    }

    private void selectItem(ImageView iv_bind_img, GroupBindInfoBean item, View view) {
        // Tapping the already selected image does nothing, so once an item is chosen one stays
        // selected.
        if (!iv_bind_img.isSelected()) {
            // Every flag is cleared first, so at most one item is selected after the tap.
            for (GroupBindInfoBean info : getData()) {
                if (info.isSelect()) {
                    info.setSelect(false);
                }
            }
            item.setSelect(true);
            notifyDataSetChanged();
        }
    }
}
