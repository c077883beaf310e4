/*
 * Single-choice list of profession types. The choice is kept twice: selectedPosition drives each
 * row's selected state, and each entity's selected flag drives the choice icon. A tap moves the
 * flag from the old index to the new one, refreshes every row and reports the tapped index to the
 * listener, even when the row was already selected.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;

import java.util.List;

public class ProfessionTypeAdapter extends RecyclerView.Adapter<ProfessionTypeAdapter.ProfessionViewHolder>{

    private Context context;
    private List<ProfessionTypeEntity> items;
    private OnProfessionSelectListener listener;
    /**
     * Defaults to 0, so the first row starts selected unless setSelectedPosition is called; -1
     * means nothing is selected, as the click handler checks.
     */
    private int selectedPosition;

    public ProfessionTypeAdapter(Context context, List<ProfessionTypeEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ProfessionViewHolder holder, final int position) {
        final ProfessionTypeEntity item = items.get(position);
        holder.nameView.setText(item.getClassName());
        // The row state comes from the index and the icon from the entity flag, so the two match
        // only if the flags agree with selectedPosition.
        holder.itemView.setSelected(position == selectedPosition);
        holder.choiceView.setSelected(items.get(position).isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current row changes nothing but still notifies the listener.
                if(selectedPosition != position){
                    item.setSelected(true);
                    // Example: selected 2, tap 5 sets item 5 true and item 2 false, then
                    // selectedPosition becomes 5 and all rows rebind.
                    if(selectedPosition != -1){
                        items.get(selectedPosition).setSelected(false);
                    }
                    holder.choiceView.setSelected(true);
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
                if(listener != null){
                    listener.onSelected(position);
                }
            }
        });
    }

    @Override
    public ProfessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_profession_type, parent, false);
        return new ProfessionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    class ProfessionViewHolder extends RecyclerView.ViewHolder{
        ImageView iconView;
        TextView nameView;
        ImageView choiceView;

        ProfessionViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_profession_type);
            choiceView = (ImageView) itemView.findViewById(R.id.iv_choice);
        }
    }

    public OnProfessionSelectListener getListener() {
        return listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setListener(OnProfessionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the index; entity flags are left alone and no refresh is triggered.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnProfessionSelectListener{
        void onSelected(int position);
    }
}
