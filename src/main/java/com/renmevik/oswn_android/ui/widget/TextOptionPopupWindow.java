/*
 * A text-only variant of the same popup menu: rows show just a title, styled by the
 * textOptionPopupWindow theme and the item_text_option layout. The dismissal bookkeeping matches
 * OptionPopupWindow. The instance is its own dismiss listener and forwards to the caller's
 * listener, and show ignores calls within 200 ms of a dismissal that did not come from dismiss.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.renmevik.oswn_android.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TextOptionPopupWindow extends ListPopupWindow implements PopupWindow.OnDismissListener {

    private List<TextOptionItem> items;
    private PopupWindow.OnDismissListener dismissListener;
    private long lastDismissTime;
    private boolean dismissing;

    public static TextOptionPopupWindow create(@NonNull Context context) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.textOptionPopupWindow);
        return new TextOptionPopupWindow(contextThemeWrapper);
    }

    @Override
    public void show() {
        // Example: an outside touch closes the popup at t=5000, so show does nothing before
        // t=5200; a close through dismiss leaves lastDismissTime unchanged.
        if (System.currentTimeMillis() - lastDismissTime < 200) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The flag wraps super.dismiss because the window calls onDismiss synchronously from
        // inside it.
        dismissing = true;
        super.dismiss();
        dismissing = false;
    }

    @Override
    public void onDismiss() {
        if (!dismissing) {
            lastDismissTime = System.currentTimeMillis();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private TextOptionPopupWindow(@NonNull Context context) {
        super(context);
        init(context);
    }

    public void init(Context c) {
        // Width comes from the theme's dropDownWidth only if it is defined; otherwise
        // ListPopupWindow keeps its default.
        TypedArray a = c.getTheme().obtainStyledAttributes(null, new int[]{android.R.attr.dropDownWidth}, R.attr.listPopupWindowStyle, 0);
        if (a.hasValue(0)) {
            setWidth(a.getLayoutDimension(0, 0));
        }
        a.recycle();
        items = new ArrayList<>();
        setAdapter(new TextOptionAdapter());
        setModal(true);
        // Calls the superclass because the override below only stores the caller's listener.
        super.setOnDismissListener(this);
    }

    @Override
    public void setOnDismissListener(@Nullable PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public TextOptionPopupWindow addItems(@NonNull List<TextOptionItem> items) {
        this.items.addAll(items);
        return this;
    }

    public TextOptionPopupWindow addItem(@NonNull TextOptionItem item) {
        items.add(item);
        return this;
    }

    private class TextOptionAdapter extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ViewGroup.inflate(parent.getContext(), R.layout.item_text_option, null);
            }
            TextView txtMenuName = convertView.findViewById(R.id.tv_title);
            txtMenuName.setText(items.get(position).title);
            // The tag on the row view identifies the option when an item is clicked.
            convertView.setTag(items.get(position).getTag());
            return convertView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }

    /**
     * Row data: title is shown in the row, and tag is put on the row view.
     */
    public static class TextOptionItem {
        private String title;
        private String tag;

        public TextOptionItem(String title, String tag) {
            this.title = title;
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

}
