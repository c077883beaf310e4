/*
 * Binds article rows through ArticleListAdapter and then hides each row's mIvMore view.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.bean.response.ArticleListEntity;

public class ArticleListNoMoreAdapter extends ArticleListAdapter {
    public ArticleListNoMoreAdapter(BaseListAdapter.AdapterHost options, boolean boolIsFragment) {
        super(options, boolIsFragment);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, ArticleListEntity entity, int position) {
        // The parent binds first so that hiding mIvMore comes last and overrides whatever
        // visibility the parent's binding gave it.
        super.bindItem(viewHolder, entity, position);
        ArticleListAdapter.ViewHolder holder = (ArticleListAdapter.ViewHolder) viewHolder;
        holder.mIvMore.setVisibility(View.GONE);
    }

}
