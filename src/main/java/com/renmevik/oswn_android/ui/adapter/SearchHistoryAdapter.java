/*
 * Binds search history rows on LoadMoreRecyclerAdapter in MODE_NONE: keyword rows align to the
 * start and every other type is centred. HistoryItem is Serializable and compares by text and
 * type, so a keyword and a clear row with the same text are different items.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;

import java.io.Serializable;

/**
 * 搜索历史：关键词行，列表末尾一行“清空搜索记录”
 */
public class SearchHistoryAdapter extends LoadMoreRecyclerAdapter<SearchHistoryAdapter.HistoryItem> {

    public SearchHistoryAdapter(Context context) {
        super(context, MODE_NONE);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The anonymous holder keeps no fields; bindItem finds the text view by id.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_search_history, parent, false)) {
        };
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, HistoryItem entity, int position) {
        TextView textView = holder.itemView.findViewById(R.id.tv_history);
        textView.setText(entity.getText());
        // Gravity is set on every bind so a recycled row never keeps the other type's alignment.
        textView.setGravity(entity.getType() == 0 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
    }

    /**
     * type 0 为搜索过的关键词，其它为清空记录的一行
     */
    public static class HistoryItem implements Serializable {

        private String text;
        private int type;

        public HistoryItem(String text) {
            this(text, 0);
        }

        public HistoryItem(String text, int type) {
            this.text = text;
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof HistoryItem)) {
                return false;
            }
            HistoryItem other = (HistoryItem) o;
            // Equal only when type and text both match; two null texts count as equal.
            return type == other.type && (text == null ? other.text == null : text.equals(other.text));
        }

        @Override
        public int hashCode() {
            // Matches equals: for example, a null text with type 1 hashes to 1.
            return (text == null ? 0 : text.hashCode()) * 31 + type;
        }
    }
}
