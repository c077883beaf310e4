/*
 * Keeps a list of data items for a RecyclerView and can frame it with a header row at adapter
 * position 0 and a footer row after the last item, chosen by mode. toDataPosition and
 * toAdapterPosition convert between adapter positions and list indexes, and the mutators use them
 * so that each list change is reported at the matching adapter position. The footer row shows text
 * and a progress bar chosen by state, which setState and setStateWithView change. The header row
 * is created and bound by an ExtraViewHolderFactory, while subclasses create and bind data rows
 * through createItemViewHolder and bindItem. Clicks on data rows reach the listeners through
 * handlers that find the row's holder in the view tag, and grid and staggered layouts are told to
 * give header and footer rows the full width.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.ExtendMap;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreRecyclerAdapter<T> extends RecyclerView.Adapter {
    /**
     * Current mode; in MODE_HEADER and MODE_BOTH data positions are shifted by 1.
     */
    public int mode;
    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Both header and footer types are negative, which keeps them apart from the type 0 that
     * getItemViewType gives every data row.
     */
    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;
    /**
     * 空闲状态
     */
    public static final int STATE_IDLE = 0;
    /**
     * 已加载完全部数据
     */
    public static final int STATE_NOT_MORE = STATE_IDLE + 1;
    /**
     * 正在加载
     */
    public static final int STATE_LOADING = STATE_NOT_MORE + 1;
    /**
     * 网络出错
     */
    public static final int STATE_NETWORK_ERROR = STATE_LOADING + 1;
    /**
     * 不显示footerView
     */
    public static final int STATE_HIDDEN = STATE_NETWORK_ERROR + 2;
    /**
     * 正在刷新
     */
    public static final int STATE_REFRESHING = STATE_HIDDEN + 1;
    /**
     * 加载出错
     */
    public static final int STATE_LOAD_ERROR = STATE_REFRESHING + 1;
    /**
     * 正在加载更多
     */
    public static final int STATE_LOADING_MORE = STATE_LOAD_ERROR + 1;
    /**
     * No header and no footer
     */
    public static final int MODE_NONE = 0;
    /**
     * Header row at position 0
     */
    public static final int MODE_HEADER = 1;
    /**
     * Footer row at the end of the list
     */
    public static final int MODE_FOOTER = MODE_HEADER + 1;
    /**
     * Both header and footer rows
     */
    public static final int MODE_BOTH = MODE_FOOTER + 1;
    /**
     * getItems returns this same list object, so callers who change it directly must send the
     * notifications themselves.
     */
    protected List<T> items = new ArrayList<>();
    protected Context context;
    /**
     * Holds one of the STATE_ values and starts as STATE_HIDDEN. onBindViewHolder has no branch
     * for STATE_IDLE, so in that state the footer is shown with whatever text and progress bar it
     * already had.
     */
    protected int state;
    protected LayoutInflater inflater;
    protected String emptyText;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * The handlers are the View listeners attached to each data row. They read itemClickListener
     * and itemLongClickListener when a click happens, so listeners set after rows exist still take
     * effect.
     */
    private ItemClickHandler itemClickHandler;
    private ItemLongClickHandler itemLongClickHandler;
    private ExtendMap extendMap;
    /**
     * This view is separate from the footer row built in onCreateViewHolder; showFooterView and
     * hideFooterView do nothing while it is null.
     */
    protected View footerView;
    /**
     * Required once a header row is created, because onCreateViewHolder throws for TYPE_HEADER
     * when this is null.
     */
    private ExtraViewHolderFactory extraViewCreator;

    /**
     * location is an adapter position. It is converted for the list and then reported unconverted,
     * so with a header, location 3 replaces items[2] and rebinds row 3. A null newItem is ignored.
     */
    public void replaceItem(int location, T newItem) {
        if (newItem != null) {
            items.set(toDataPosition(location), newItem);
            notifyItemChanged(location);
        }
    }

    /**
     * clearData sends a full change and hides the footer state, and appendItems then reports the
     * new items as one inserted range starting at the first data row. A null list leaves the
     * current items in place.
     */
    public final void replaceAll2(List<T> newItems) {
        if (newItems != null) {
            clearData();
            appendItems(newItems);
        }
    }

    /**
     * The footer is taken to be the last adapter row, so notify rebinds getItemCount() - 1. In
     * modes without a footer, that row is the last data row or the header.
     */
    public void setState(int state, boolean notify) {
        this.state = state;
        if (notify) {
            notifyItemChangedSafely(getItemCount() - 1);
        }
    }

    /**
     * The state changes at once, but the notification is posted to the RecyclerView's queue
     * because RecyclerView rejects change notifications while it is computing a layout or
     * scrolling. The last position is only worked out when the posted task runs.
     */
    public void setStateWithView(final int state, boolean notify, RecyclerView mRecyclerView) {
        this.state = state;
        if (notify) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemChangedSafely(getItemCount() - 1);
                }
            });
        }
    }

    /**
     * Sets the mode to MODE_BOTH whatever it was before, which also puts a header row at position
     * 0 and moves every data row down by one, so a full data-set change is sent.
     */
    public void showFooterView() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            mode = MODE_BOTH;
            notifyDataSetChanged();
        }
    }

    /**
     * Positions at or past the count are ignored, so with 5 rows a request for position 5 sends
     * nothing.
     */
    public void notifyItemChangedSafely(int position) {
        if (getItemCount() > position) {
            notifyItemChanged(position);
        }
    }

    /**
     * Data is inserted at location, and the notification reports the range at the matching
     * adapter position.
     */
    public void insertItems(int location, List<T> details) {
        // location is a list index here, while insertItem takes an adapter position. With a
        // header, inserting 2 items at 0 reports 2 rows inserted at adapter position 1.
        if (details != null) {
            items.addAll(location, details);
            notifyItemRangeInserted(toAdapterPosition(location), details.size());
        }
    }


    /**
     * location is an adapter position. Header and footer positions fall outside the list and give
     * null: in MODE_BOTH with 3 items, position 0 maps to -1 and position 4 maps to 3.
     */
    public final T getItem(int location) {
        int loc = toDataPosition(location);
        if (loc < 0 || loc >= items.size()) {
            return null;
        }
        return items.get(toDataPosition(location));
    }

    /**
     * With 10 items the count is 10 for MODE_NONE, 11 for MODE_HEADER or MODE_FOOTER and 12 for
     * MODE_BOTH. Any other mode value is counted like MODE_NONE.
     */
    @Override
    public int getItemCount() {
        int size;
        if (mode == MODE_HEADER || mode == MODE_FOOTER) {
            size = items.size() + 1;
        } else if (mode == MODE_BOTH) {
            size = items.size() + 2;
        } else {
            size = items.size();
        }
        return size;
    }

    /**
     * 通过位置判断ItemType
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so in MODE_BOTH with an empty list position 0 is the header
        // and position 1 is the footer. In MODE_FOOTER with an empty list, position 0 is the
        // footer.
        if(position == 0 && (mode == MODE_HEADER || mode==MODE_BOTH)){
            return TYPE_HEADER;
        }
        if (position + 1 == getItemCount() && (mode == MODE_FOOTER || mode==MODE_BOTH)) {
            return TYPE_FOOTER;
        } else {
            return 0;
        }
    }

    /**
     * The list changes now but RecyclerView is told later through post. The start is worked out
     * before posting, so it uses the mode in force at the time of the insert.
     */
    public void insertItemsPosted(final int location, final List<T> entities, final RecyclerView mRecyclerView) {
        if (entities != null) {
            this.items.addAll(location, entities);
            final int start = toAdapterPosition(location);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(start, entities.size());
                }
            });
        }
    }

    /**
     * The notification's start is the adapter position of the first appended item. For example,
     * appending 3 to 5 items without a header reports an insert at 5.
     */
    public void appendItems(List<T> inners) {
        // The start must be read before addAll, because afterwards items.size() already includes
        // the new items.
        if (inners != null) {
            int start = toAdapterPosition(items.size());
            items.addAll(inners);
            notifyItemRangeInserted(start, inners.size());
        }
    }

    public void appendItemsPosted(final List<T> inners, final RecyclerView mRecyclerView) {
        if (inners != null) {
            // As in appendItems, the start is taken before the list grows, and only the
            // notification is deferred to the RecyclerView's queue.
            final int start = toAdapterPosition(items.size());
            this.items.addAll(inners);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(start, inners.size());
                }
            });
        }
    }

    /**
     * location is an adapter position, so with a header, location 1 inserts at list index 0 and
     * reports row 1.
     */
    public void insertItem(int location, T entity) {
        if (entity != null) {
            items.add(toDataPosition(location), entity);
            notifyItemInserted(location);
        }
    }

    /**
     * Notifies an insertion at the adapter position of the new data item.
     */
    public final void appendItem(T entity) {
        // Null is ignored. After add, the new item sits at list index size - 1, and that index is
        // converted to its adapter position.
        if (entity != null) {
            items.add(entity);
            notifyItemInserted(toAdapterPosition(items.size() - 1));
        }
    }

    public final void clearData() {
        items.clear();
        // The state is hidden without its own notification, because the full data-set change that
        // follows rebinds the footer row as well.
        setState(STATE_HIDDEN, false);
        notifyDataSetChanged();
    }

    /**
     * The footer row is present in footer modes from the start but stays GONE until the state
     * moves away from STATE_HIDDEN. The click handlers are built once and shared by all data rows.
     */
    public LoadMoreRecyclerAdapter(Context context, int mode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        state = STATE_HIDDEN;
        initListeners();
    }

    /**
     * The long-click handler returns true, which consumes the event, only when a listener is set.
     * Otherwise it returns false and the view's normal handling goes on.
     */
    private void initListeners() {
        itemClickHandler = new ItemClickHandler() {

            @Override
            public void onItemClick2(int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, id);
                }
            }
        };

        itemLongClickHandler = new ItemLongClickHandler() {

            @Override
            public boolean onItemLongClick(int position, long id) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onLongClick(position, id);
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // 给 GridLayoutManager 设置 span 监听器
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is only installed if the layout manager is already set when the adapter is
        // attached. With 3 spans, header and footer rows take 3 spans and each data row takes 1.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {

                    int itemViewType = getItemViewType(position);

                    if (itemViewType == TYPE_HEADER || itemViewType == TYPE_FOOTER) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                if (extraViewCreator != null) {
                    extraViewCreator.bindExtraViewHolder(holder, position);
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // A recycled footer may have been set to GONE earlier, so it is made visible first
                // and only STATE_HIDDEN hides it again. A hidden footer still holds its adapter
                // position.
                footerViewHolder.itemView.setVisibility(View.VISIBLE);
                switch (state) {
                    case STATE_NOT_MORE:
                        footerViewHolder.textView.setText(context.getResources().getString(R.string.state_not_more));
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case STATE_NETWORK_ERROR:
                        footerViewHolder.textView.setText(context.getResources().getString(R.string.state_network_error));
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case STATE_REFRESHING:
                        footerViewHolder.textView.setText(context.getResources().getString(R.string.state_refreshing));
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case STATE_LOAD_ERROR:
                        footerViewHolder.textView.setText(context.getResources().getString(R.string.state_load_error));
                        footerViewHolder.progressBar.setVisibility(View.GONE);
                        break;
                    case STATE_LOADING://Multiplex STATE_LOADING_MORE
                    case STATE_LOADING_MORE:
                        footerViewHolder.textView.setText(context.getResources().getString(R.string.state_loading));
                        footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case STATE_HIDDEN:
                        footerViewHolder.itemView.setVisibility(View.GONE);
                        break;
                }
                break;
            default:
                // position is an adapter position and is turned into a list index before the
                // entity is read.
                bindItem(holder, getItems().get(toDataPosition(position)), position);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TYPE_FOOTER:
                holder = new FooterViewHolder(inflater.inflate(R.layout.recycler_footer_view, parent, false));
                break;
            case TYPE_HEADER:
                // A header view type can only come from MODE_HEADER or MODE_BOTH, and without a
                // factory there is no way to build the header row.
                if (extraViewCreator == null) {
                    throw new IllegalArgumentException("you have to impl the interface when using this viewType");
                }
                holder = extraViewCreator.createExtraViewHolder(parent);
                break;
            default:
                holder = createItemViewHolder(parent, viewType);
                if (holder != null) {
                    // The holder is kept as the view's tag so that the shared click handlers can
                    // get it back from the clicked view and read its adapter position.
                    holder.itemView.setTag(holder);
                    holder.itemView.setOnLongClickListener(itemLongClickHandler);
                    holder.itemView.setOnClickListener(itemClickHandler);
                }
                break;
        }
        return holder;
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Staggered grids have no span lookup, so full width is set on each holder's layout
            // params as it is attached. The header is the holder at layout position 0.
            if(mode==MODE_HEADER){
                p.setFullSpan(holder.getLayoutPosition() == 0);//header 占据整行
            }else if(mode == MODE_FOOTER){
                p.setFullSpan(holder.getLayoutPosition() == items.size() + 1);
            }else if(mode==MODE_BOTH){
                if(holder.getLayoutPosition()==0 || holder.getLayoutPosition() == items.size() + 1){
                    p.setFullSpan(true);
                }
            }
        }
    }

    public boolean isScrolledToBottom(RecyclerView mRecyclerView) {
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // layout manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int scrollState = mRecyclerView.getScrollState();
        // True only when the last visible row is exactly the one before the final row and
        // scrolling is idle (state 0). With 12 rows that means row 10; if row 11 is visible as
        // well, the result is false.
        if (visibleItemCount > 0 && lastVisibleItem == totalItemCount - 2 && scrollState == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called only for data view types. The header and footer types are handled before this is
     * reached.
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * entity is read from the list index for position, while position itself is still the adapter
     * position.
     */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, T entity, int position);

    /**
     * Sets the mode to MODE_FOOTER, which removes a header row if there was one while keeping the
     * footer row, and sends a full change because positions may shift.
     */
    public void hideFooterView() {
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
            mode = MODE_FOOTER;
            notifyDataSetChanged();
        }
    }

    /**
     * don't use this in foreach loop
     *
     * @param position
     */
    public final void removeItemAt(int position) {
        // position is an adapter position; the check only rejects positions at or past the count.
        // The range change rebinds the rows after the removed one so that they are bound with
        // their new positions.
        if (getItemCount() > position) {
            items.remove(toDataPosition(position));
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    /**
     * don't use this in foreach loop
     *
     * @param entity
     */
    public final void removeItem(T entity) {
        // Removes the first equal element. The position reported is the data index shifted for a
        // header.
        if (items.contains(entity)) {
            // indexOf and remove both match by equals, so when there are duplicates only the first
            // is removed. The list index is converted to an adapter position for the
            // notifications.
            int position = items.indexOf(entity);
            items.remove(entity);
            notifyItemRemoved(toAdapterPosition(position));
            notifyItemRangeChanged(toAdapterPosition(position), items.size() - position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setExtendMap(ExtendMap extendMap) {
        this.extendMap = extendMap;
    }

    public final void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Must be set before a header row is first created, because onCreateViewHolder throws for
     * TYPE_HEADER without it.
     */
    public final void setExtraViewCreator(ExtraViewHolderFactory extraViewCreator) {
        this.extraViewCreator = extraViewCreator;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * Counts only data items, unlike getItemCount, which adds the header and footer rows.
     */
    public int getDataSize() {
        return items.size();
    }

    public ExtendMap getExtendMap() {
        return extendMap;
    }

    public final View getFooterView() {
        return footerView;
    }

    /**
     * Adapter position to list index: with a header, position 1 gives index 0 and the header's
     * position 0 gives -1.
     */
    protected int toDataPosition(int location) {
        return (mode == MODE_HEADER || mode == MODE_BOTH ? location - 1 : location);
    }

    /**
     * List index to adapter position, the reverse of toDataPosition: with a header, index 0 gives
     * position 1.
     */
    private int toAdapterPosition(int dataPosition) {
        return (mode == MODE_HEADER || mode == MODE_BOTH ? dataPosition + 1 : dataPosition);
    }

    /**
     * The live backing list. Changes made through it send no notifications.
     */
    public final List<T> getItems() {
        return items;
    }


    public int getState() {
        return state;
    }

    public static abstract class ItemLongClickHandler implements View.OnLongClickListener {

        @SuppressWarnings("unused")
        public abstract boolean onItemLongClick(int position, long id);

        @Override
        public boolean onLongClick(View view) {
            // The tag was set in onCreateViewHolder. getAdapterPosition gives
            // RecyclerView.NO_POSITION when the row is being removed or a layout is pending, and
            // listeners receive that value unchanged.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            // This is the adapter position including any header offset, so with a header,
            // listeners get data index + 1 and can look the item up with getItem.
            int position = holder.getAdapterPosition();
            long id = holder.getItemId();

            return onItemLongClick(position, id);
        }
    }

    public static abstract class ItemClickHandler implements View.OnClickListener {

        @SuppressWarnings("unused")
        public abstract void onItemClick2(int position, long id);

        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            // Same as the long-click handler: listeners receive the adapter position, or
            // NO_POSITION for a row that no longer has one.
            int position = holder.getAdapterPosition();
            long id = holder.getItemId();

            onItemClick2(position, id);
        }
    }

    /**
     * location is an adapter position. getItem(location) converts it back to the data item.
     */
    public interface OnItemClickListener {

        void onItemClick(int location, long id);
    }

    public interface OnItemLongClickListener {

        void onLongClick(int location, long id);
    }

    /**
     * Used only for the TYPE_HEADER row: createExtraViewHolder when the row is created and
     * bindExtraViewHolder with its adapter position when it is bound.
     */
    public interface ExtraViewHolderFactory {
        RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent);
        void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;
        public TextView textView;

        public FooterViewHolder(View view) {
            super(view);

            // The two views come from the recycler_footer_view layout inflated for TYPE_FOOTER,
            // and onBindViewHolder sets their text and visibility from the state.
            progressBar = (ProgressBar) view.findViewById(R.id.pb_footer);
            textView = (TextView) view.findViewById(R.id.tv_footer);
        }
    }
}
