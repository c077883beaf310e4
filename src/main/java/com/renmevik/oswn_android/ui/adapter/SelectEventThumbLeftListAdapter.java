/*
 * Draws a vertical list of category names with one row highlighted and reports row clicks to a
 * listener given at construction. Clicking does not move the highlight by itself; it moves only
 * when setSelectedPosition is called, for example from that listener.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.EventThumbListEntity;

import androidx.annotation.NonNull;

import java.util.List;

public class SelectEventThumbLeftListAdapter extends BaseQuickAdapter<EventThumbListEntity, BaseViewHolder> {

    private OnLeftItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    int selectedPosition = 0;

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // A full refresh re-binds every row, so the row highlighted before is also repainted in
        // the normal colors.
        notifyDataSetChanged();
    }

    public SelectEventThumbLeftListAdapter(@NonNull List data, OnLeftItemClickListener itemClickListener) {
        super(R.layout.item_select_event_thumb_left, data);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final EventThumbListEntity item) {
        TextView tvName = helper.getView(R.id.tv_name);
        RelativeLayout rlAll = helper.getView(R.id.rl_all);

        // The selected row gets blue text on white; every other row gets dark text on the light
        // gray background.
        if(helper.getLayoutPosition() == selectedPosition){
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_select_event_blue));
            rlAll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
            rlAll.setBackgroundColor(mContext.getResources().getColor(R.color.color_f6));
        }

        tvName.setText(item.getTypeName());

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so it
                // matches the row's current place even after rows move.
                itemClickListener.onLeftItemClick(item, helper.getLayoutPosition());
            }
        });
    }

    public interface  OnLeftItemClickListener {
        void onLeftItemClick(EventThumbListEntity item, int position);
    }
}
