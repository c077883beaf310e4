/*
 * Binds project rows through ProjectListDataAdapter and then hides each row's mIvMore view.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.bean.ProjectListItemEntity;

public class ProjectListNoMoreAdapter extends ProjectListDataAdapter {

    public ProjectListNoMoreAdapter(BaseListAdapter.AdapterHost options) {
        super(options);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, ProjectListItemEntity entity, int position) {
        // The parent binds first so that hiding mIvMore comes last and overrides whatever
        // visibility the parent's binding gave it.
        super.bindItem(viewHolder, entity, position);
        ProjectListDataAdapter.ViewHolder holder = (ProjectListDataAdapter.ViewHolder) viewHolder;
        holder.mIvMore.setVisibility(View.GONE);
    }

}
