/*
 * Backs the channel editor as one flat list built from two internal lists, my channels and then
 * more channels, each preceded by a header row. Adapter position p maps to my channel p-1 for p
 * from 1 to the selected size, and to more channel p-size-2 after the second header. Remove, add
 * and drag change the two lists, keep mSelectedPosition on the same channel where possible, and
 * set mChanged. The host reads getSelectedTags, getSelectedPosition and isChanged afterwards. Long
 * press starts a drag through the given ItemTouchHelper; canMove and onItemMove serve the drag
 * callback.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.TitleTagInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import touch.DragSwipeCallback;

/**
 * 频道编辑：我的频道（可长按拖动排序，点“×”移出），更多频道（点击加入）
 * 行的类型：0 我的频道标题，1 我的频道，2 更多频道标题，3 更多频道
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragSwipeCallback.Movable {

    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;

    private final LayoutInflater mInflater;
    private final ItemTouchHelper mTouchHelper;
    private final List<TitleTagInfoEntity> mSelectedTags;
    private final List<TitleTagInfoEntity> mOtherTags;
    /**
     * Index into mSelectedTags, not an adapter position; the highlighted row sits at adapter
     * position mSelectedPosition + 1.
     */
    private int mSelectedPosition;
    /**
     * Set by every remove, add and move, and never cleared.
     */
    private boolean mChanged;
    private OnItemClickListener mOnItemClickListener;
    private OnCloseListener mOnCloseListener;

    public ChannelAdapter(Context context, ItemTouchHelper touchHelper, List<TitleTagInfoEntity> selectedTags,
                          List<TitleTagInfoEntity> otherTags, int selectedPosition) {
        mInflater = LayoutInflater.from(context);
        mTouchHelper = touchHelper;
        // copies: the lists handed in belong to the caller (the discover tab refills its own from getSelectedTags)
        mSelectedTags = selectedTags != null ? new ArrayList<>(selectedTags) : new ArrayList<>();
        mOtherTags = otherTags != null ? new ArrayList<>(otherTags) : new ArrayList<>();
        mSelectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<TitleTagInfoEntity> getSelectedTags() {
        return mSelectedTags;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * @return 我的频道是否增删或换过顺序
     */
    public boolean isChanged() {
        return mChanged;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus both lists. With 3 selected and 4 other tags the list has 9 rows.
        return mSelectedTags.size() + mOtherTags.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 selected tags: position 0 is my header, 1 to 3 are my channels, 4 is the more
        // header, and 5 onward are more channels.
        if (position == 0) {
            return TYPE_MY_HEADER;
        } else if (position <= mSelectedTags.size()) {
            return TYPE_MY;
        } else if (position == mSelectedTags.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Channel rows and header rows use separate layouts. The anonymous holder needs no fields
        // because binding finds its views by id.
        int layout = viewType == TYPE_MY || viewType == TYPE_OTHER ? R.layout.item_channel : R.layout.item_channel_header;
        return new RecyclerView.ViewHolder(mInflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        int viewType = getItemViewType(position);
        // Both headers share one layout; only my header shows the close button, which notifies the
        // close listener.
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            ((TextView) itemView.findViewById(R.id.tv_channel_header)).setText(
                    viewType == TYPE_MY_HEADER ? R.string.home_channel_mine : R.string.home_channel_more);
            View close = itemView.findViewById(R.id.iv_channel_close);
            close.setVisibility(viewType == TYPE_MY_HEADER ? View.VISIBLE : View.GONE);
            close.setOnClickListener(v -> {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
            });
            return;
        }
        TextView name = itemView.findViewById(R.id.tv_channel_name);
        View remove = itemView.findViewById(R.id.iv_channel_remove);
        if (viewType == TYPE_MY) {
            TitleTagInfoEntity tag = mSelectedTags.get(position - 1);
            name.setText(tag.getName());
            name.setSelected(position - 1 == mSelectedPosition);
            // Fixed channels get no remove button, and canMove refuses to drag them.
            remove.setVisibility(tag.isFixed() ? View.GONE : View.VISIBLE);
            // Listeners read getAdapterPosition() at click time rather than capturing position,
            // because drags move rows without rebinding them. NO_POSITION (-1) becomes index -2,
            // which removeTag's range check rejects.
            remove.setOnClickListener(v -> removeTag(holder.getAdapterPosition() - 1));
            itemView.setOnClickListener(v -> {
                // Stores the tag index, not the adapter position, and passes that same index to
                // the listener.
                mSelectedPosition = holder.getAdapterPosition() - 1;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, mSelectedPosition);
                }
            });
            itemView.setOnLongClickListener(v -> {
                // The long press is consumed even when the drag is not allowed.
                if (canMove(holder.getAdapterPosition())) {
                    mTouchHelper.startDrag(holder);
                }
                return true;
            });
        } else {
            // Subtracts my channels and both headers. With 3 selected tags, position 5 is more
            // channel 0.
            TitleTagInfoEntity tag = mOtherTags.get(position - mSelectedTags.size() - 2);
            name.setText(tag.getName());
            name.setSelected(false);
            remove.setVisibility(View.GONE);
            itemView.setOnLongClickListener(null);
            itemView.setOnClickListener(v -> addTag(holder.getAdapterPosition() - mSelectedTags.size() - 2));
        }
    }

    /**
     * Moves the tag to the front of more channels. If the removed tag was selected, the selection
     * falls back to index 0; if the selection was after it, the selection shifts down one. For
     * example, with selection 3, removing index 1 leaves selection 2. A full refresh is used
     * because both sections shift.
     */
    private void removeTag(int index) {
        if (index < 0 || index >= mSelectedTags.size()) {
            return;
        }
        TitleTagInfoEntity tag = mSelectedTags.remove(index);
        mOtherTags.add(0, tag);
        if (mSelectedPosition == index) {
            mSelectedPosition = 0;
        } else if (mSelectedPosition > index) {
            mSelectedPosition--;
        }
        mChanged = true;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of my channels. The selection is left as is, since no earlier index
     * moves.
     */
    private void addTag(int index) {
        if (index < 0 || index >= mOtherTags.size()) {
            return;
        }
        mSelectedTags.add(mOtherTags.remove(index));
        mChanged = true;
        notifyDataSetChanged();
    }

    /**
     * 只有我的频道里非固定的频道可以拖动，也只能拖到这样的位置
     */
    @Override
    public boolean canMove(int position) {
        return getItemViewType(position) == TYPE_MY && !mSelectedTags.get(position - 1).isFixed();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        int from = fromPosition - 1;
        int to = toPosition - 1;
        TitleTagInfoEntity selected = mSelectedPosition >= 0 && mSelectedPosition < mSelectedTags.size()
                ? mSelectedTags.get(mSelectedPosition) : null;
        Collections.swap(mSelectedTags, from, to);
        if (selected != null) {
            mSelectedPosition = mSelectedTags.indexOf(selected);
        }
        mChanged = true;
        notifyItemMoved(fromPosition, toPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
