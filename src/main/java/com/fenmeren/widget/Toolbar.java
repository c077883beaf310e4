/*
 * Extends the AppCompat toolbar with its own title, subtitle and navigation-text views, which are
 * inflated from two layouts into the toolbar during construction, and with an optional drop-down
 * menu hung off the title. Each text setter stores its value in a field and writes it to a
 * TextView that is looked up on first use, applying any appearance or color saved earlier, so
 * setters may run before or after the view is found. Setting a non-empty menu list makes the title
 * container clickable, creates one ListPopupWindow anchored on the title, and shows the selected
 * item's text as the title. Choosing an entry updates the selection and forwards the click. While
 * a menu exists, each draw paints a small triangle into the title's background.
 */
package com.fenmeren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.fenmeren.R;
import com.fenmeren.utils.DensityUtils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 除了继承自 {@link androidx.appcompat.widget.Toolbar} 的布局模式之外，还额外提供如下功能：<br/>
 * <li>导航按钮可显示文本，可设置文本的颜色与样式</li>
 * <li>标题可弹出一个导航菜单，选中某项会使自身的标题发生变化</li>
 * <li>复写了对 {@link androidx.appcompat.widget.Toolbar#setTitle(CharSequence)} 等系列文本属性的设置</li>
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {
    /**
     * The caller's list, kept by reference; the adapter works on its own copy, but item clicks and
     * selectNavigationMenuItem read titles from this list.
     */
    private List<CharSequence>              navigationMenuItems;
    /**
     * Created together with popupWindow when the first non-empty menu is set, and reused
     * afterwards.
     */
    private NavMenuAdapter                  navMenuAdapter;
    /**
     * Extra listener called after the toolbar has handled a menu click; it is cleared whenever the
     * menu is set to null or empty.
     */
    private AdapterView.OnItemClickListener navMenuItemClickListener;
    private ListPopupWindow                 popupWindow;
    /**
     * Themed context for the popup, chosen once in initAttributes.
     */
    private Context                         popupContext;
    /**
     * Drop-down width from listPopupWindowStyle: a positive pixel size means a fixed width, while
     * the negative WRAP_CONTENT and MATCH_PARENT constants make showNavigationPopup position the
     * popup after showing it.
     */
    private int                             popupWidth           = LayoutParams.WRAP_CONTENT;
    /**
     * Holds the menu item layout's layout_gravity; a value of -1 masks to no case in
     * updatePopupPosition, so the popup keeps its default placement.
     */
    private int                             popupGravity;
    /**
     * Stays -1 while no menu is set; otherwise it is a valid index into navigationMenuItems.
     */
    private int                             selectedNavigationMenuItem = -1;
    /**
     * Lets initAttributes inflate the layouts and read the themes only once.
     */
    protected boolean                       initialized          = false;

    public Toolbar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Does nothing until the first non-empty menu has created the popup.
     */
    public void dismissPopup() {
        if (popupWindow == null) {
            return;
        }
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            // 关闭弹窗时的异常忽略
        }
    }

    /**
     * Returns the stored text, which stays set even while its view is hidden because a navigation
     * icon is present.
     */
    public CharSequence getNavigationTitle() {
        return navigationTitle;
    }

    public int getSelectedNavigationMenuItem() {
        return selectedNavigationMenuItem;
    }

    /**
     * Returns this class's own field, which the override below sets, not the base toolbar's
     * subtitle.
     */
    @Override
    public CharSequence getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the last value passed to setTitle; showing a menu item as the title does not change
     * it, so this can differ from the visible text.
     */
    @Override
    public CharSequence getTitle() {
        return title;
    }

    /**
     * Runs from every constructor. Inflates the navigation-text and title layouts into the
     * toolbar, then picks the popup theme: navMenuPopupTheme first, toolbarPopupTheme second, the
     * view's own context last. The toolbar popup theme is also passed to setPopupTheme.
     */
    protected void initAttributes(Context context, AttributeSet attributeSet) {
        if (!initialized) {
            inflate(context, R.layout.widget_toolbar_backbtn, this);
            inflate(context, R.layout.widget_toolbar_title, this);
            initialized = true;
            TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.toolbarPopupTheme, R.attr.navMenuPopupTheme});
            int popTheme = ta.getResourceId(0, 0);
            if (popTheme != 0) {
                setPopupTheme(popTheme);
            }
            int navMenuPopupTheme = ta.getResourceId(1, 0);
            if (navMenuPopupTheme != 0) {
                popupContext = new ContextThemeWrapper(getContext(), navMenuPopupTheme);
            } else if (popTheme != 0) {
                popupContext = new ContextThemeWrapper(getContext(), popTheme);
            } else {
                popupContext = getContext();
            }
            ta.recycle();
            // Reads dropDownWidth from the XML attributes and from the listPopupWindowStyle of the
            // chosen theme; if neither sets it, the WRAP_CONTENT default is kept.
            ta = popupContext.getTheme().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.dropDownWidth},
                    androidx.appcompat.R.attr.listPopupWindowStyle, 0);
            popupWidth = ta.getLayoutDimension(0, popupWidth);
            ta.recycle();
        }
    }

    /**
     * Returns false before the popup exists.
     */
    public boolean isNavigationPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 切换导航按钮的菜单项索引
     * <p>
     * 如果指定索引越界，或者导航菜单列表项为0，则忽略选择的调用
     *
     * @param selectedIndex 指定菜单选项的索引，从0开始
     */
    public void selectNavigationMenuItem(int selectedIndex) {
        if (navigationMenuItems == null) {
            return;
        }
        int size = navigationMenuItems.size();
        if (selectedIndex < 0 || selectedIndex >= size) {
            return;
        }
        // Unlike a click in the popup, this neither closes the popup nor calls the item listener.
        selectedNavigationMenuItem = selectedIndex;
        setTitleText(navigationMenuItems.get(selectedIndex));
    }

    /**
     * Selects the first item of a non-empty list.
     */
    public void setNavigationMenu(@Nullable List<CharSequence> newNavigationMenu) {
        setNavigationMenuAt(newNavigationMenu, 0);
    }

    /**
     * First finds the container and title view, which updateNavigationMenu dereferences; that step
     * also re-applies the previous list, if any, before the new one replaces it. A null or empty
     * list removes the menu.
     */
    public void setNavigationMenuAt(@Nullable List<CharSequence> newNavigationMenu, int selectedIndex) {
        initNavigationMenuContainer();
        navigationMenuItems = newNavigationMenu;
        updateNavigationMenu(newNavigationMenu, selectedIndex);
    }

    public void setNavigationMenuItemClickListener(@Nullable AdapterView.OnItemClickListener clickListener) {
        navMenuItemClickListener = clickListener;
    }

    /**
     * The text shows only when no navigation icon is set, so text and icon never display together.
     * Null or empty text hides the view. The value is stored even while the view is hidden.
     */
    public void setNavigationTitle(@Nullable CharSequence text) {
        ensureNavigationTitleView();
        if (navigationTitleView != null) {
            if (TextUtils.isEmpty(text)) {
                navigationTitleView.setText("");
                navigationTitleView.setVisibility(GONE);
            } else {
                navigationTitleView.setText(text);
                if (getNavigationIcon() != null) {
                    navigationTitleView.setVisibility(GONE);
                } else {
                    navigationTitleView.setVisibility(VISIBLE);
                }
            }
        }
        navigationTitle = text;
    }

    public void setNavigationTitle(int resId) {
        setNavigationTitle(getContext().getText(resId));
    }

    /**
     * Saved so that ensureNavigationTitleView can apply it if the view has not been found yet.
     */
    public void setNavigationTitleTextAppearance(Context context, int resId) {
        navigationTitleTextAppearance = resId;
        if (navigationTitleView != null) {
            navigationTitleView.setTextAppearance(context, resId);
        }
    }

    /**
     * Saved for a view that is found later; a color of 0 is treated as unset there.
     */
    public void setNavigationTitleTextColor(int color) {
        navigationTitleColor = color;
        if (navigationTitleView != null) {
            navigationTitleView.setTextColor(color);
        }
    }

    /**
     * Follows the same store-then-apply pattern as the title setters, because the subtitle view
     * may not exist yet.
     */
    @Override
    public void setSubtitleTextAppearance(Context context, int resId) {
        subtitleTextAppearance = resId;
        if (subtitleView != null) {
            subtitleView.setTextAppearance(context, resId);
        }
    }

    @Override
    public void setSubtitleTextColor(int color) {
        subtitleColor = color;
        if (subtitleView != null) {
            subtitleView.setTextColor(color);
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        titleTextAppearance = resId;
        if (titleView != null) {
            titleView.setTextAppearance(context, resId);
        }
    }

    /**
     * Looks up the subtitle view on first use, applying the theme spacing, and hides the view for
     * empty text.
     */
    @Override
    public void setSubtitle(@Nullable CharSequence subtitle) {
        ensureSubtitleView();
        if (subtitleView != null) {
            if (TextUtils.isEmpty(subtitle)) {
                subtitleView.setText("");
                subtitleView.setVisibility(GONE);
            } else {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(VISIBLE);
            }
        }
        this.subtitle = subtitle;
    }

    @Override
    public void setSubtitle(int resId) {
        setSubtitle(getContext().getText(resId));
    }

    /**
     * Shows menu text in the title view without touching the title field, so that removing the
     * menu can restore the plain title.
     */
    private void setTitleText(CharSequence title) {
        ensureTitleView();
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * Writes into this class's title view, not the base toolbar's; empty text hides the view.
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        ensureTitleView();
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setText("");
                titleView.setVisibility(GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(VISIBLE);
            }
        }
        this.title = title;
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    /**
     * Opens the menu below the title with a 5 dp vertical offset. Does nothing before a non-empty
     * menu has created the popup.
     */
    public void showNavigationPopup() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.setWidth(popupWidth);
        popupWindow.setVerticalOffset(DensityUtils.dpToPx(5.0F));
        // 固定宽度时需在显示前定位，自适应宽度时在显示后定位
        if (popupWidth > 0) {
            updatePopupPosition();
        }
        popupWindow.show();
        if (popupWidth <= 0) {
            updatePopupPosition();
        }
        ListView listView = popupWindow.getListView();
        listView.setSoundEffectsEnabled(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        if (getBackground() != null) {
            // Gives the list its own drawable, built from the constant state of the toolbar
            // background, so the popup matches the toolbar without sharing the drawable instance.
            listView.setBackgroundDrawable(getBackground().getConstantState().newDrawable());
        } else {
            listView.setBackgroundDrawable(null);
        }
    }

    /**
     * Keeps the rule from setNavigationTitle: the text is visible only when it is non-empty and
     * the icon is null.
     */
    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        super.setNavigationIcon(icon);
        boolean isNoDrawable = icon == null;
        if (navigationTitleView != null) {
            navigationTitleView.setVisibility(TextUtils.isEmpty(navigationTitle) || !isNoDrawable ? GONE : VISIBLE);
        }
    }

    /**
     * Attaches the same listener to the navigation text, so tapping the text acts like tapping the
     * navigation button.
     */
    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        ensureNavigationTitleView();
        super.setNavigationOnClickListener(listener);
        navigationTitleView.setOnClickListener(listener);
    }

    /**
     * Rebuilds the title's triangle after each draw, once the title view has a real size; see
     * updateTitleBackground.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateTitleBackground();
    }

    /**
     * Finds the view inflated by initAttributes and applies any appearance or color that was set
     * before it was found. The appearance is applied first, so an explicit color overrides it.
     */
    private void ensureNavigationTitleView() {
        if (navigationTitleView == null) {
            navigationTitleView = findViewById(R.id.tool_bar_nav_button_text);
            TextView btnView    = navigationTitleView;
            if (navigationTitleTextAppearance != 0) {
                btnView.setTextAppearance(getContext(), navigationTitleTextAppearance);
            }
            if (navigationTitleColor != 0) {
                btnView.setTextColor(navigationTitleColor);
            }
        }
    }

    private void ensureSubtitleView() {
        if (subtitleView == null) {
            subtitleView = findViewById(R.id.tool_bar_subtitle);

            // The top padding comes from the theme's subtitleSpacing, or 0 if the theme does not
            // set it.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(new int[]{
                    R.attr.subtitleSpacing});
            subtitleView.setPadding(subtitleView.getPaddingLeft(), a.getDimensionPixelSize(0, 0)
                    , subtitleView.getPaddingRight()
                    , subtitleView.getPaddingBottom());
            a.recycle();

            if (subtitleTextAppearance != 0) {
                subtitleView.setTextAppearance(getContext(), subtitleTextAppearance);
            }
            if (subtitleColor != 0) {
                subtitleView.setTextColor(subtitleColor);
            }
        }
    }

    /**
     * Like the other lookups, this applies the saved appearance first and then the saved color, so
     * the color takes precedence.
     */
    private void ensureTitleView() {
        if (titleView == null) {
            titleView = findViewById(R.id.tool_bar_title);
            TextView textView = titleView;
            if (titleTextAppearance != 0) {
                textView.setTextAppearance(getContext(), titleTextAppearance);
            }
            if (titleColor != 0) {
                textView.setTextColor(titleColor);
            }
        }
    }

    /**
     * Parses the menu item layout resource up to its first start tag, builds LinearLayout params
     * from that tag's attributes, and stores their gravity, which is the root's layout_gravity, in
     * popupGravity. Parse errors propagate to the caller.
     */
    private void getMenuGravity() throws IOException, XmlPullParserException {
        XmlResourceParser layout = getResources().getLayout(R.layout.widget_toolbar_menuitem);
        int           type   = -1;
        while (true) {
            type = layout.next();
            if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        if (!layout.getName().equals("LinearLayout")) {
            popupGravity = -1;
        }
        AttributeSet asAttributeSet = Xml.asAttributeSet(layout);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getContext(),
                asAttributeSet);
        popupGravity = param.gravity;
        layout.close();
    }

    /**
     * Looks up the title view and container only once. If a menu list already exists, it is
     * re-applied with the current selection.
     */
    private void initNavigationMenuContainer() {
        ensureTitleView();
        if (navMenuContainer == null) {
            navMenuContainer = findViewById(R.id.tool_bar_title_container);
        }
        if (navigationMenuItems != null) {
            updateNavigationMenu(navigationMenuItems, selectedNavigationMenuItem);
        }
    }

    /**
     * Switches between menu mode and plain-title mode. For empty input it restores the stored
     * title, closes the popup, and clears the selection, the triangle and the item listener, so a
     * listener must be set again for the next menu. For a non-empty list, the popup, adapter and
     * gravity are created only the first time.
     */
    private void updateNavigationMenu(List<CharSequence> items, int selectIndex) {
        if (items == null || items.size() == 0) {
            navMenuContainer.setClickable(false);
            navMenuContainer.setSoundEffectsEnabled(false);
            navMenuContainer.setOnClickListener(null);
            // Puts back the plain title that setTitleText had replaced.
            setTitle(title);
            dismissPopup();
            selectedNavigationMenuItem = -1;
            titleView.setBackgroundDrawable(null);
            navMenuItemClickListener = null;
        } else {
            navMenuContainer.setClickable(true);
            navMenuContainer.setSoundEffectsEnabled(true);
            navMenuContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNavigationPopup();
                }
            });
            // The popup is anchored to the title view, so the offsets in updatePopupPosition are
            // measured from the title.
            if (popupWindow == null) {
                popupWindow = new ListPopupWindow(popupContext);
                popupWindow.setAnchorView(titleView);
                popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Updates the selection and title text, then closes the popup before
                        // forwarding the click to the outside listener.
                        selectedNavigationMenuItem = position;
                        setTitleText(navigationMenuItems.get(position));
                        titleView.setBackgroundDrawable(null);
                        dismissPopup();
                        if (navMenuItemClickListener != null) {
                            navMenuItemClickListener.onItemClick(parent, view, position, id);
                        }
                    }
                });
                navMenuAdapter = new NavMenuAdapter();
                popupWindow.setAdapter(navMenuAdapter);
                popupGravity = -1;
                try {
                    getMenuGravity();
                } catch (Exception e) {
                    // 读取失败时保持默认的对齐方式
                }
            }
            navMenuAdapter.setItems(navigationMenuItems);
            // An out-of-range index falls back to the first item: with three items, an index of 5
            // or -1 selects index 0.
            if (selectIndex < 0 || selectIndex >= items.size()) {
                selectedNavigationMenuItem = 0;
            } else {
                selectedNavigationMenuItem = selectIndex;
            }
            setTitleText(items.get(selectedNavigationMenuItem));
            // Draws the triangle now if the title already has a size.
            updateTitleBackground();
        }
    }

    /**
     * Masks popupGravity to its horizontal bits. When centering with a fixed width, it offsets
     * left from the anchor: a 300 px popup and a 100 px title give -(150 - 50) = -100, so the
     * popup's middle lines up with the title's. With a wrap width, drop-down gravity CENTER is
     * used instead.
     */
    private void updatePopupPosition() {
        int gravity = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (gravity) {
            case Gravity.LEFT:
                popupWindow.setDropDownGravity(Gravity.LEFT);
                popupWindow.setHorizontalOffset(0);
                break;
            case Gravity.CENTER_HORIZONTAL:
                if (popupWidth > 0) {
                    popupWindow.setDropDownGravity(Gravity.LEFT);
                    popupWindow.setHorizontalOffset(-(popupWindow.getWidth() / 2 - titleView.getWidth() / 2));
                } else {
                    popupWindow.setDropDownGravity(Gravity.CENTER);
                    popupWindow.setHorizontalOffset(0);
                }
                break;
            case Gravity.RIGHT:
                popupWindow.setDropDownGravity(Gravity.RIGHT);
                popupWindow.setHorizontalOffset(0);
                break;
            // Reached when popupGravity is -1 or has no matching horizontal part; the popup keeps
            // its current gravity and offset.
            default:
                break;
        }
    }

    /**
     * Draws a filled right triangle in the bottom-right corner of the title view, colored like the
     * title text, with legs 40% of the text size. For a 200x50 view and 40 px text, the legs are
     * 16 px and the corners are (199,33), (199,49) and (183,49). With zero size or no menu, the
     * background is cleared instead.
     */
    private void updateTitleBackground() {
        ensureTitleView();
        int width = titleView.getWidth();
        int height = titleView.getHeight();
        int textSize = (int) (titleView.getTextSize() * 0.4F);
        if (width < 1 || height < 1) {
            titleView.setBackgroundDrawable(null);
            return;
        }
        if (navigationMenuItems != null && navigationMenuItems.size() != 0) {
            // A new bitmap and drawable are made on every call, and onDraw makes this call on
            // every draw.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            Path path = new Path();
            path.moveTo((float) (width - 1), (float) (height - textSize - 1));
            path.lineTo((float) (width - 1), (float) (height - 1));
            path.lineTo((float) (width - textSize - 1), (float) (height - 1));
            path.lineTo((float) (width - 1), (float) (height - textSize - 1));
            Paint paint = new Paint();
            paint.setColor(titleView.getTextColors().getDefaultColor());
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawPath(path, paint);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            titleView.setBackgroundDrawable(drawable);
        } else {
            titleView.setBackgroundDrawable(null);
        }
    }

    /**
     * Supplies the popup rows: each row is the menu item layout with the item's text set.
     */
    private static class NavMenuAdapter extends BaseAdapter {
        private List<CharSequence> items = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses convertView when the list passes one; otherwise it inflates a new row
                // with no parent.
                convertView = ViewGroup.inflate(parent.getContext(), R.layout.widget_toolbar_menuitem, null);
            }
            TextView textView = convertView.findViewById(R.id.tool_bar_nav_menu_item_text);
            textView.setText(items.get(position));
            return convertView;
        }

        /**
         * Copies the list, so later changes to the caller's list do not reach the popup until
         * setItems runs again.
         */
        public void setItems(List<CharSequence> items) {
            this.items =  new ArrayList<>(items);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        /**
         * The ids are positions, so they change when items move.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }

    /**
     * Clickable container around the title; while a menu exists, clicking it opens the popup.
     */
    private ViewGroup          navMenuContainer;
    /**
     * The text and styling fields below are stored so that setters can run before the matching
     * view is looked up.
     */
    private CharSequence       navigationTitle;
    private TextView           navigationTitleView;
    private int                navigationTitleTextAppearance;
    private int                navigationTitleColor;

    private TextView subtitleView;
    private CharSequence subtitle;
    private int          subtitleTextAppearance;
    private int          subtitleColor;

    private TextView     titleView;
    private CharSequence title;
    private int          titleTextAppearance;
    private int          titleColor;
}
