/*
 * Backs a ListView of single-choice options shown while filling in event sign-up details. Each row
 * is an icon and a name, and a tap anywhere on the row layout moves the selection to that option.
 * The tap clears the old bean's flag and, when the old row is visible, its icon, then flags the
 * new bean. selectedPosition and the beans' selected flags are kept in step, and the ListView is
 * held only to reach the old row's view. A null item list produces an empty list instead of an
 * error.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.EventSignUpChoiceItemBean;

import java.util.List;

/**
 * 活动报名，填写资料时候的选项Adapter
 */
public class EventSignUpChoiceAdapter extends BaseAdapter {
    private Context context;
    private List<EventSignUpChoiceItemBean> items;
    private LayoutInflater inflater;
    /**
     * Index of the selected bean, or -1 when none is; it has to agree with the flags in items.
     */
    private int selectedPosition = -1;
    private ListView listView;

    public EventSignUpChoiceAdapter(List<EventSignUpChoiceItemBean> items, Context context,
                                    ListView listView) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The null check in the loop condition lets a null list through; when several beans are
        // flagged, the last index wins.
        for (int i = 0; this.items != null && i < this.items.size(); i++) {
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
        ChoiceViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_sign_up_choice_item, parent, false);
            holder = new ChoiceViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_choice);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }
        // The icon is rebound from the bean every time, since the view may just have shown another
        // option.
        holder.imageView.setSelected(items.get(position).isSelected());
        holder.nameText.setText(items.get(position).getName());
        final ChoiceViewHolder finalHolder = holder;
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the chosen option is ignored, so the selection can move but
                // cannot be removed.
                if (position != selectedPosition) {
                    // Header rows are subtracted to get adapter indices; for example, a first
                    // visible position of 0 with 2 headers gives -2, and selectedPosition 0 still
                    // passes the range check.
                    int firstPosition = listView.getFirstVisiblePosition() - listView
                            .getHeaderViewsCount();
                    int lastPosition = listView.getLastVisiblePosition() - listView
                            .getHeaderViewsCount();
                    // Only a visible row has a child view to update; a row off screen shows its
                    // cleared flag when it is next bound.
                    if (selectedPosition >= 0 && selectedPosition >= firstPosition && selectedPosition <= lastPosition) {
                        // The child index is measured from the first visible position; with
                        // firstPosition -2 and selectedPosition 0, this is child 2.
                        ChoiceViewHolder preHolder = (ChoiceViewHolder) listView.getChildAt
                                (selectedPosition - firstPosition).getTag();
                        preHolder.imageView.setSelected(false);
                    }
                    if (selectedPosition >= 0) {
                        items.get(selectedPosition).setSelected(false);
                    }
                    // finalHolder exists because holder is reassigned in this method and so cannot
                    // be captured by the listener.
                    finalHolder.imageView.setSelected(true);
                    EventSignUpChoiceItemBean item = items.get(position);
                    item.setSelected(true);
                    selectedPosition = position;
                }
            }
        });

        return convertView;
    }

    /**
     * One holder is stored on each convert view with setTag, so findViewById runs only when a row
     * is inflated.
     */
    public static class ChoiceViewHolder {
        private RelativeLayout itemLayout;
        private ImageView imageView;
        private TextView nameText;
    }

}
