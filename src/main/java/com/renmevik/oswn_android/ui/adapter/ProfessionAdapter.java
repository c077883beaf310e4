/*
 * Shows a single-choice list of profession types by class name, with the row at selectedPosition
 * drawn as selected. A tap moves the selection, redraws the whole list, then notifies the optional
 * listener, which also fires when the tapped row was already selected. setProfessions and
 * setSelectedPosition only replace fields, so the caller must notify the adapter afterwards for
 * the change to show.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;

import java.util.List;

public class ProfessionAdapter extends RecyclerView.Adapter<ProfessionAdapter.ProfessionViewHolder> {

    private Context context;
    private List<ProfessionTypeEntity> professions;
    /**
     * Starts at 0, so the first row is marked selected until the caller sets another position.
     */
    private int selectedPosition;
    private OnProfessionSelectedListener listener;

    public ProfessionAdapter(Context context, List<ProfessionTypeEntity> professions) {
        this.context = context;
        this.professions = professions;
    }

    @Override
    public void onBindViewHolder(ProfessionViewHolder holder, final int position) {

        ProfessionTypeEntity entity = professions.get(position);

        holder.nameView.setText(entity.getClassName());

        // Set on every bind because holders are recycled and could keep an earlier row's selected
        // state.
        holder.itemView.setSelected(position == selectedPosition);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click uses the position captured at bind time.
                if (selectedPosition != position) {

                    selectedPosition = position;

                    // A full refresh is needed so the previously selected row rebinds and loses
                    // its selected state.
                    notifyDataSetChanged();

                }

                if (listener != null) {
                    listener.onPositionSelected(position);
                }

            }
        });

    }

    @Override
    public ProfessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_second_profession_type, parent, false);
        return new ProfessionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return professions == null ? 0 : professions.size();
    }

    public List<ProfessionTypeEntity> getProfessions() {
        return professions;
    }

    public OnProfessionSelectedListener getListener() {
        return listener;
    }

    public void setProfessions(List<ProfessionTypeEntity> professions) {
        this.professions = professions;
    }

    public void setListener(OnProfessionSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Non-static so the constructor can use the adapter's context. It hides the icon view and sets
     * the text colour once per holder.
     */
    class ProfessionViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ProfessionViewHolder(View itemView) {
            super(itemView);

            itemView.findViewById(R.id.iv_icon)
                    .setVisibility(View.GONE);

            nameView = itemView.findViewById(R.id.tv_profession_type);
            nameView.setTextColor(context.getResources().getColor(R.color.text_color_333));
        }

    }

    public interface OnProfessionSelectedListener {
        void onPositionSelected(int position);
    }

}
