/*
 * Lists score config entries, each showing its name and description. Tapping a row passes its
 * position, name, description and value to the listener. The delete button removes the entry from
 * the list given to the constructor, which is the caller's own list object, sends the matching
 * notifications and then calls onItemDelete. The listener must be non-null, since both click paths
 * call it without a check.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.ScoreSetRequestBean;

import java.util.List;

public class ScoreConfigAdapter extends RecyclerView.Adapter<ScoreConfigAdapter.ScoreViewHolder> {

    private List<ScoreSetRequestBean.ScoreConfigsBean> items;
    private ScoreItemListener listener;

    public ScoreConfigAdapter(List<ScoreSetRequestBean.ScoreConfigsBean> items, ScoreItemListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(final ScoreViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Bind data
        final ScoreSetRequestBean.ScoreConfigsBean config = items.get(position);
        holder.nameView.setText(config.getItemName());
        holder.descView.setText(config.getItemDesc());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. It stays correct after deletions
                // because the delete path rebinds every row after the removed one.
                listener.onItemClick(position, config.getItemName(), config.getItemDesc(), config.getItemValue());
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the holder's current adapter position. The later range change rebinds the
                // following rows so their captured positions are refreshed.
                int pos = holder.getAdapterPosition();
                // A row that is being removed or waiting for a layout has no adapter position, so
                // a quick second tap on its button does nothing.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                items.remove(pos);
                notifyItemRemoved(pos);
                // Removing the last row leaves nothing after it to rebind. With 5 items, deleting
                // index 4 leaves size 4 and sends no range change, while deleting index 1 rebinds
                // rows 1 to 3.
                if (pos != items.size()) {
                    notifyItemRangeChanged(pos, (items.size() - pos));
                }
                // Called after the list and the RecyclerView are updated, so the listener sees the
                // list without the deleted entry.
                listener.onItemDelete();
            }
        });
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_score_project, parent, false);
        return new ScoreViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ScoreItemListener {
        void onItemClick(int position, String itemName, String itemDesc, int itemValue);
        void onItemDelete();
    }

    static class ScoreViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView descView;
        Button deleteButton;
        RelativeLayout itemLayout;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            itemLayout=(RelativeLayout)itemView.findViewById(R.id.rl_all);
            nameView = (TextView) itemView.findViewById(R.id.tv_left_name);
            descView = (TextView) itemView.findViewById(R.id.tv_right_desc);
            deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
        }
    }
}
