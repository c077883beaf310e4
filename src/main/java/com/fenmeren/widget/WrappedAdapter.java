/*
 * Hands item counts, view types, holder creation and binding straight to the wrapped adapter, and
 * mirrors its change events through an observer registered in the constructor. Positions pass
 * through unchanged in both directions, so any rows a subclass adds around the items need their
 * own position handling.
 */
package com.fenmeren.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that shows the items of another adapter and passes on its change notifications;
 * subclasses add rows around them.
 */
public class WrappedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter wrapped;

    public WrappedAdapter(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
        // Registered at construction, so from then on every notification from the wrapped adapter
        // reaches this adapter's observers.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full change instead of notifyItemMoved, because
                // itemCount can exceed one while notifyItemMoved moves a single item.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }
}
