/*
 * Single-choice ListView adapter that reuses the event sign-up option row layout. Each row shows
 * an icon and a name, and a tap on the row moves the selection there. The tap clears the previous
 * bean and its icon if visible, flags the new bean, then calls the confirm listener if one was
 * set. selectedPosition and the beans' selected flags are updated together, and the ListView is
 * held only to find the previous row's view. Because the listener runs after every change, a
 * caller can react to a pick as soon as it is made.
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
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;

import java.util.List;

/**
 * 单选列表adapter
 */
public class SingleChoiceAdapter2 extends BaseAdapter {
    private List<SingleChoiceItemBean> items;
    private LayoutInflater inflater;
    /**
     * Stays -1 until a flagged bean is found in the constructor or a row is tapped.
     */
    private int selectedPosition = -1;
    private ListView listView;
    /**
     * Optional; when it is null, selection changes are only recorded in the beans.
     */
    private CommonTagListActivity.ConfirmListener listener;

    public SingleChoiceAdapter2(List<SingleChoiceItemBean> items, Context context,
                                ListView listView) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        // A null list is allowed here, and if several beans are flagged the last index is kept.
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
        SingleChoiceViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_sign_up_choice_item, parent, false);
            holder = new SingleChoiceViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_choice);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (SingleChoiceViewHolder) convertView.getTag();
        }
        // The icon is reset from the bean on every bind because row views are reused across
        // positions.
        holder.icon.setSelected(items.get(position).isSelected());
        holder.nameText.setText(items.get(position).getName());
        final SingleChoiceViewHolder finalHolder = holder;
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps on the selected row change nothing and do not call the listener.
                if (position != selectedPosition) {
                    // Both visible bounds become adapter indices once headers are subtracted; for
                    // example, a last visible position of 7 with 1 header gives 6.
                    int firstPosition = listView.getFirstVisiblePosition() - listView
                            .getHeaderViewsCount();
                    int lastPosition = listView.getLastVisiblePosition() - listView
                            .getHeaderViewsCount();
                    // For a previous row that is off screen, only its bean is cleared here; its
                    // next getView reads the cleared flag.
                    if (selectedPosition >= 0 && selectedPosition >= firstPosition && selectedPosition <= lastPosition) {
                        // getChildAt counts only visible children, so the index is offset from the
                        // first visible position.
                        SingleChoiceViewHolder preHolder = (SingleChoiceViewHolder) listView
                                .getChildAt
                                (selectedPosition - firstPosition).getTag();
                        preHolder.icon.setSelected(false);
                    }
                    if (selectedPosition >= 0) {
                        items.get(selectedPosition).setSelected(false);
                    }
                    // finalHolder is the holder this row had when the listener was set.
                    finalHolder.icon.setSelected(true);
                    SingleChoiceItemBean item = items.get(position);
                    item.setSelected(true);
                    selectedPosition = position;
                    // The listener runs after the beans and selectedPosition are updated, so it
                    // can read the new choice from items.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * This replaces any earlier listener, and passing null turns the callback off.
     */
    public void setOnSelectionChangedListener(CommonTagListActivity.ConfirmListener listener) {
        this.listener = listener;
    }

    public static class SingleChoiceViewHolder {
        private RelativeLayout itemLayout;
        private ImageView icon;
        private TextView nameText;
    }

}
