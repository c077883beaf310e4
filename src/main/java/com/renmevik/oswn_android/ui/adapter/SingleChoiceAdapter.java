/*
 * Backs a list-style widget with SingleChoiceItemBean rows, counting no rows when the list is
 * null. The constructor scans the items for the selected flag and keeps that index in
 * selectedPosition. Item ids are the row positions.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;

import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter {

    private List<SingleChoiceItemBean> items;
    private Context context;
    private int selectedPosition;

    public SingleChoiceAdapter(List<SingleChoiceItemBean> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        // When more than one item is flagged, the loop keeps the last one, so flags false, true,
        // true give 2. When none are flagged, selectedPosition keeps the int default of 0.
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (this.items.get(i).isSelected()) {
                    this.selectedPosition = i;
                }
            }
        }

    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // With a non-null list, a position outside its range throws IndexOutOfBoundsException from
        // List.get.
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        SingleChoiceViewHolder holder;
        if (null == rowView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.item_create_event_nature, parent, false);
            holder = new SingleChoiceViewHolder();
        }
        return null;
    }

    private static class SingleChoiceViewHolder {
        private TextView title;
        private ImageView icon;
        private RelativeLayout layout;
    }
}
