/*
 * Shows coupon rows, each with a select icon and a name, and lets a tap on a row's icon move a
 * single selection. selectedPosition mirrors the selected flags on the TestBean items: the
 * constructor takes it from the last flagged item, and each tap clears the old item's flag and
 * sets the new one. The ListView is kept so that the previously selected row, when it is on
 * screen, can have its icon cleared directly without a full refresh.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.TestBean;

import java.util.List;

/**
 * 选择优惠券
 */
public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<TestBean> items;
    private LayoutInflater inflater;
    /**
     * -1 means nothing is selected; any other value is an index into items.
     */
    private int selectedPosition = -1;
    private ListView listView;

    public CouponAdapter(List<TestBean> items, Context context,
                         ListView listView) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // If several items arrive flagged, only the last one is recorded, and the earlier ones
        // keep their flags.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).isSelected()) {
                selectedPosition = i;
            }
        }
        this.listView = listView;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coupon, parent, false);
            holder = new CouponViewHolder();
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.couponText = (TextView) convertView.findViewById(R.id.tvCoupon);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        // The icon is reset from the bean on every bind because a convert view may last have shown
        // a different coupon.
        holder.selectIcon.setSelected(items.get(position).isSelected());
        holder.couponText.setText(items.get(position).getName());
        final CouponViewHolder finalHolder = holder;
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the coupon that is already chosen does nothing, so a choice can be
                // changed but never cleared from here.
                if (position != selectedPosition) {
                    // Header rows are subtracted so that both bounds are adapter indices; for
                    // example, a first visible position of 3 with 1 header gives 2.
                    int firstPosition = listView.getFirstVisiblePosition() - listView
                            .getHeaderViewsCount();
                    int lastPosition = listView.getLastVisiblePosition() - listView
                            .getHeaderViewsCount();
                    // The old row is changed in place only when it is visible; an off-screen row
                    // picks up its cleared flag the next time it is bound.
                    if (selectedPosition >= 0 && selectedPosition >= firstPosition && selectedPosition <= lastPosition) {
                        // getChildAt counts from the first visible child, so the offset is needed;
                        // for example, selectedPosition 5 with firstPosition 2 gives child 3.
                        CouponViewHolder preHolder = (CouponViewHolder) listView.getChildAt
                                (selectedPosition - firstPosition).getTag();
                        preHolder.selectIcon.setSelected(false);
                    }
                    if (selectedPosition >= 0) {
                        items.get(selectedPosition).setSelected(false);
                    }
                    // finalHolder is the holder this row had when the listener was set, which is
                    // its current view.
                    finalHolder.selectIcon.setSelected(true);
                    TestBean item = items.get(position);
                    item.setSelected(true);
                    selectedPosition = position;
                }
            }
        });

        return convertView;
    }

    public static class CouponViewHolder {
        private ImageView selectIcon;
        private TextView couponText;
    }
}
