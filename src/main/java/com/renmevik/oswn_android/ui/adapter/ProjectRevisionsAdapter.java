/*
 * Shows revision entries as rows with author, time, a type label, collapsible content and an
 * avatar. Authors whose isHidden value is "1" appear as an anonymous user with a bundled default
 * avatar. Each entity keeps its own collapsed flag. bindContent reads that flag on bind and the
 * CollapseListener writes it back, so the expanded state follows the data rather than the recycled
 * holder. The RecyclerView passed to the constructor is used only to scroll back to a row after it
 * collapses.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.ui.widget.ExpandableTextView;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

public class ProjectRevisionsAdapter extends BaseListAdapter<ProjDetailCommonEntity> {

    /**
     * Used only for scrollToPosition after a row collapses.
     */
    private RecyclerView recyclerView;

    public ProjectRevisionsAdapter(final BaseListAdapter.AdapterHost host, final RecyclerView recyclerView) {
        super(host, 2);
        this.recyclerView = recyclerView;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_proj_revisions, parent, false));
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder holder, final ProjDetailCommonEntity item, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // isHidden is a string that may be null. The null check runs first so equals is never
        // called on null, and any value other than "1" shows the user name.
        viewHolder.mName.setText(item.getIsHidden() != null && item.getIsHidden().equals("1") ? context.getString(R.string.common_anonymous_user) : item.getUserName());
        viewHolder.mTime.setText(DateUtils.formatTime(context,  item.getCreateDate()));
        // Type 0 maps to proj_create_032, and every other value, such as 1 or 5, to
        // proj_create_033.
        viewHolder.mType.setText(item.getType() == 0 ? context.getString(R.string.proj_create_032) : context.getString(R.string.proj_create_033));
        viewHolder.mContent.bindContent(item.getContent(), item.isCollapsed());
        // The listener captures this bind's item and position, so a toggle updates that entity's
        // flag.
        viewHolder.mContent.setListener(new ExpandableTextView.CollapseListener() {
            @Override
            public void onCollapseChanged(final boolean collapsed) {
                item.setCollapsed(collapsed);
                if (collapsed) {
                    // A collapsing row shrinks sharply, so the list scrolls back to the captured
                    // position. Expanding does not scroll.
                    recyclerView.scrollToPosition(position);
                }
            }
        });
        // Uses the same isHidden test as the name, so anonymous rows never load the real avatar.
        if (item.getIsHidden() != null && item.getIsHidden().equals("1")) {
            // The default image is a bundled mipmap, so Glide loads it directly instead of
            // ImageLoader's URL-with-suffix path.
            com.bumptech.glide.Glide.with(context).load(R.mipmap.morentouxiang).into(viewHolder.mCivIcon);
        } else {
            ImageLoader.load(item.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/40/h/40", viewHolder.mCivIcon);
        }
    }

    /**
     * Row holder whose five fields ButterKnife.bind fills in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_revisions_name)
        TextView mName;
        @BindView(R.id.tv_revisions_time)
        TextView mTime;
        @BindView(R.id.tv_revisions_type)
        TextView mType;
        @BindView(R.id.ev_text)
        ExpandableTextView mContent;
        @BindView(R.id.civ_revisions_icon)
        CircleImageView mCivIcon;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
