/*
 * Adapts a list of strings to rows inflated from item_default_drop_down, and colours the row at
 * selectedPosition green and the rest dark gray. Rows are reused through a ViewHolder kept in each
 * view's tag. setSelectedPosition stores the new index and asks the list to redraw.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;

import java.util.List;

public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first item is highlighted until changed. With -1, no colour is set, and
     * a reused row keeps its old colour.
     */
    private int selectedPosition = 0;

    public ListDropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    private void bindView(int position, ViewHolder holder) {
        holder.mText.setText(items.get(position));
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(
                        R.color.main_green));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(
                        R.color.text_color_333));
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
       notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position; only the index from getItemId identifies an item.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row already carries its holder in the tag, so no new lookup is needed.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindView(position, holder);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
