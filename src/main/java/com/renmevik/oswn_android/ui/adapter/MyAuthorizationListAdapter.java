/*
 * Lists authorizations as one line of text per row. createItemViewHolder inflates
 * item_my_authorization_list, the ViewHolder binds its TextView through ButterKnife, and bindItem
 * writes the entry's item name into it.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.AuthListEntity;

/**
 * 我的授权
 */
public class MyAuthorizationListAdapter extends BaseListAdapter<AuthListEntity> {

    private RequestManager glideManager;

    public MyAuthorizationListAdapter(AdapterHost host) {
        super(host, 2);
        // A Glide request manager tied to the adapter's context, created once per adapter.
        glideManager = Glide.with(context);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, AuthListEntity item, int index) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String name = item.getItemName();
        // The name is set on every bind, so a recycled row always shows its current item's name.
        viewHolder.mTvAuthorization.setText(name);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_authorization_list, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_authorization)
        TextView mTvAuthorization;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
