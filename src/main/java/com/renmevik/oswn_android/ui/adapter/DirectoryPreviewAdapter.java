/*
 * Lists directory entries as rows whose layout depends on heading level, each showing a trimmed
 * title, a page number and a divider. getItemViewType maps an entry's level to a view type,
 * createItemViewHolder inflates the layout for that type, and bindItem fills the shared
 * ViewHolder. One adapter-wide flag controls the divider, and setLineVisible only changes that
 * flag, so rows already on screen keep their old divider until they are bound again.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;

public class DirectoryPreviewAdapter extends BaseListAdapter<DirectoryListEntity> {

    /**
     * These view type codes equal the heading levels 1 to 3 they stand for.
     */
    private static final int TYPE_H1 = 1;
    private static final int TYPE_H2 = 2;
    private static final int TYPE_H3 = 3;

    /**
     * bindItem reads this for every row, so all rows share the same divider visibility.
     */
    private boolean lineVisible;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dir_title)
        TextView mTvDirTitle;
        @BindView(R.id.tv_page_num)
        TextView mTvPageNum;
        @BindView(R.id.line)
        View mLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder1, DirectoryListEntity entity, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        holder.mTvDirTitle.setText(entity.getContent().trim());
        // String.valueOf turns the page into text, so a numeric page is never taken as a string
        // resource id by setText.
        holder.mTvPageNum.setText(String.valueOf(entity.getPage()));
        if (lineVisible) {
            holder.mLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space, so row height stays the same
            // whichever way the flag is set.
            holder.mLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For example, an entry with level 2 returns TYPE_H2 and is inflated from the h2 layout, while
     * any level other than 1, 2 or 3 falls through to the base class's type.
     */
    @Override
    public int getItemViewType(int position) {

        if (items.get(position).getLevel() == 1) {
            return TYPE_H1;
        } else if (items.get(position).getLevel() == 2) {
            return TYPE_H2;
        } else if (items.get(position).getLevel() == 3) {
            return TYPE_H3;
        }
        return super.getItemViewType(position);
    }

    public DirectoryPreviewAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 0);
    }

    public void setLineVisible(boolean isVisible) {
        this.lineVisible = isVisible;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder mViewHolder;

        if (viewType == TYPE_H1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_h1_drectory, parent, false);
            mViewHolder = new ViewHolder(view);
        } else if (viewType == TYPE_H2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_h2_drectory, parent, false);
            mViewHolder = new ViewHolder(view);
        } else if (viewType == TYPE_H3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_h3_drectory, parent, false);
            mViewHolder = new ViewHolder(view);
        } else {
            // Only the three heading types get a holder here; any other view type returns null.
            mViewHolder = null;
        }

        return mViewHolder;
    }

}
