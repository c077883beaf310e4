/*
 * Lists bookmarks, each row showing the first manager's avatar and name, the creation time, the
 * project name and the bookmarked page. createItemViewHolder inflates item_book_mark, and the
 * holder binds its views through ButterKnife. bindItem then sets every view from the item on each
 * bind, so a recycled row does not keep the previous item's data.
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
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BookMarkEntity;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

/**
 * 书签
 */
public class MyBookmarkAdapter extends BaseListAdapter<BookMarkEntity> {

    public MyBookmarkAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_book_mark, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, BookMarkEntity item, int index) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null or empty manager list clears the avatar and name, so a recycled row does not
        // keep the values from its previous item.
        if (item.getManagers() != null && item.getManagers().size() > 0) {
            // Only the first manager's avatar is shown, whatever the size of the list.
            ImageLoader.load(item.getManagers().get(0).getAvatar(), "", viewHolder.mCivIcon);
            // One manager shows just that username. More than one inserts the first username and
            // the count into me_015; for example, three managers give the first name and "3".
            if (item.getManagers().size() == 1) {
                viewHolder.mTvName.setText(item.getManagers().get(0).getUsername());
            } else {
                viewHolder.mTvName.setText(context.getString(R.string.me_015, item.getManagers().get(0).getUsername(), item.getManagers().size() + ""));
            }
        } else {
            // Clearing the view in Glide cancels any pending Glide load into it, so an earlier
            // avatar cannot land on this row after it is cleared.
            Glide.with(context).clear(viewHolder.mCivIcon);
            viewHolder.mCivIcon.setImageDrawable(null);
            viewHolder.mTvName.setText("");
        }
        viewHolder.mTvData.setText(DateUtils.formatTime(context, item.getCreateTime()));
        viewHolder.mTvTitle.setText(item.getProName());
        // The page index is inserted into me_016.
        viewHolder.mTvPage.setText(context.getString(R.string.me_016, item.getPageIndex()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_book_mark_icon)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_book_mark_title)
        TextView mTvTitle;
        @BindView(R.id.tv_book_mark_name)
        TextView mTvName;
        @BindView(R.id.tv_book_mark_date)
        TextView mTvData;
        @BindView(R.id.tv_page)
        TextView mTvPage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
