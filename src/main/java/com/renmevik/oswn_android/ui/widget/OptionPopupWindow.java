/*
 * A ListPopupWindow menu built from OptionItem rows with optional icons. create wraps the context
 * in the popup theme. The private constructor reads the theme's drop-down width, installs the
 * adapter and registers this object as the window's real dismiss listener, so it can timestamp
 * dismissals and forward them to the caller's listener. show refuses to open within 200 ms of a
 * dismissal that did not go through dismiss, so a tap on the anchor that closes the menu by
 * touching outside does not immediately reopen it.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.renmevik.oswn_android.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OptionPopupWindow extends ListPopupWindow implements PopupWindow.OnDismissListener {

    private List<OptionItem> items;
    /**
     * The caller's listener; the setOnDismissListener override stores it here instead of replacing
     * this object as the window's listener.
     */
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Time of the last dismissal not caused by dismiss; show reads it.
     */
    private long lastDismissTime;
    /**
     * Zero or below keeps the row layout's own text size.
     */
    private float textSize;
    /**
     * True only while dismiss runs, so onDismiss can tell a close made through dismiss from one
     * caused by an outside touch.
     */
    private boolean dismissing;

    public static OptionPopupWindow create(@NonNull Context context) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.optionPopupWindow);
        return new OptionPopupWindow(contextThemeWrapper);
    }

    @Override
    public void show() {
        // Example: an outside touch dismisses at t=1000; a show at t=1150 is ignored, and one at
        // t=1250 opens.
        if (System.currentTimeMillis() - lastDismissTime < 200) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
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

    private OptionPopupWindow(@NonNull Context context) {
        super(context);
        init(context);
    }

    public void init(Context c) {
        // Reads dropDownWidth from the themed context's listPopupWindowStyle; the width is set
        // only when the theme defines it.
        TypedArray a = c.getTheme().obtainStyledAttributes(null, new int[]{android.R.attr.dropDownWidth}, R.attr.listPopupWindowStyle, 0);
        if (a.hasValue(0)) {
            setWidth(a.getLayoutDimension(0, 0));
        }
        a.recycle();
        items = new ArrayList<>();
        setAdapter(new OptionAdapter());
        setModal(true); // 获取焦点
        // super is needed because this class overrides setOnDismissListener to store the caller's
        // listener instead.
        super.setOnDismissListener(this);
    }

    @Override
    public void setOnDismissListener(@Nullable PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Appends without clearing; both add methods return this for chaining.
     */
    public OptionPopupWindow addItems(@NonNull List<OptionItem> items) {
        this.items.addAll(items);
        return this;
    }

    public OptionPopupWindow addItem(@NonNull OptionItem item) {
        items.add(item);
        return this;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are fully reset: visibility, image, gravity and text are set on every
            // call, so a row reused from an icon item shows correctly for a plain one.
            if (convertView == null) {
                convertView = ViewGroup.inflate(parent.getContext(), R.layout.item_option_popup_window, null);
            }
            ImageView imgMenu = convertView.findViewById(R.id.img_menu);
            TextView txtMenuName = convertView.findViewById(R.id.txt_menu_name);
            // An icon resource id above zero shows the icon with the text centred vertically;
            // otherwise the icon is gone and the text is centred.
            if (items.get(position).iconRes > 0) {
                imgMenu.setVisibility(View.VISIBLE);
                imgMenu.setImageResource(items.get(position).iconRes);
                txtMenuName.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                imgMenu.setVisibility(View.GONE);
                txtMenuName.setGravity(Gravity.CENTER);
            }
            if (textSize > 0) {
                txtMenuName.setTextSize(textSize);
            }
            txtMenuName.setText(items.get(position).title);
            // The item's tag goes on the row view, so a click handler can identify the option from
            // the view alone.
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
     * Row data; an iconRes of 0 means no icon.
     */
    public static class OptionItem {
        private String title;
        private String tag;
        private int extra;
        private int iconRes;

        public OptionItem(String title, String tag, int extra, int iconRes) {
            this.title = title;
            this.tag = tag;
            this.extra = extra;
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

}
