/*
 * A RecyclerView adapter that always reports zero items, so RecyclerView never asks it to create
 * or bind a view; its item list starts empty and initialize adds nothing to it.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderAdapter extends RecyclerView.Adapter {
    List<Integer> items;

    public PlaceholderAdapter() {
        items = new ArrayList<>();
        initialize();
    }

    private void initialize() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
