/*
 * Shows a row of tabs above a content frame that holds a translucent mask and a popup frame with
 * one child view per tab. setupMenu must run before any tab is clicked: it builds the tabs, the
 * mask and the popup frame, and pairs tab i with popup child i. Clicking a tab opens its popup and
 * hides the others. Clicking the same tab again, or touching the mask, calls closeMenu.
 * selectedIndex is the state all of these share, and it is -1 while the menu is closed.
 * updateTabText relabels the open tab and records whether it has a chosen value, and closeMenu
 * uses that record to pick the tab's background. While the menu is open, an optional refresh
 * layout is disabled, and an optional listener is told when to show or hide its own mask.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;
import com.renmevik.oswn_android.utils.DensityUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DropDownMenu extends LinearLayout {
    // 顶部菜单布局
    private LinearLayout tabContainer;
    // 底部容器，包含遮罩和popupContainer
    private FrameLayout contentContainer;
    /**
     * Optional callback: showMask runs only when the menu opens from the closed state, while
     * hideMask runs on every closeMenu call, even when nothing is open.
     */
    private DropDownMaskListener maskListener;
    // tab选中颜色
    private int selectedTextColor = 0xff890c85;

    // tab未选中颜色
    private int textColor = 0xff111111;
    // 分割线颜色
    private int dividerColor = 0xffcccccc;
    // tab字体大小
    private int tabTextSize = 12;
    // 遮罩背景色
    private int maskColor = 0x88888888;
    // 展开后当前选中的tab位置
    private int selectedIndex = -1;

    /**
     * Drawable resource ids shown at the right end of a tab; 0 means no icon, and every place that
     * swaps icons checks for 0 first.
     */
    private int activeIconRes;
    private int normalIconRes;

    // tab是否已有选中值，关闭菜单时据此设置tab背景
    private Map<Integer, Boolean> tabCheckedStates = new HashMap<>();

    // 弹出菜单父容器

    private FrameLayout popupContainer;

    // 遮罩半透明View，点击可关闭DropDownMenu
    private View maskView;

    // 菜单打开时禁用的下拉刷新布局
    private RecyclerRefreshLayout refreshLayout;

    // 弹出菜单的高度比例
    private float popupHeightRatio = 0.5f;


    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styled attributes are read by index, and only values present in XML replace the field
     * defaults.
     */
    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        a.getColor(9, 0xffcccccc);
        dividerColor = a.getColor(0, dividerColor);
        selectedTextColor = a.getColor(7, selectedTextColor);
        textColor = a.getColor(8, textColor);
        a.getColor(2, 0xffffffff);
        maskColor = a.getColor(1, maskColor);
        // The size is taken in pixels, and addTabView applies it with COMPLEX_UNIT_PX, so the
        // default of 12 means 12 px.
        tabTextSize = a.getDimensionPixelSize(5, tabTextSize);
        activeIconRes = a.getResourceId(4, activeIconRes);
        normalIconRes = a.getResourceId(6, normalIconRes);
        popupHeightRatio = a.getFloat(3, popupHeightRatio);
        // Recycling must come after the last read from the TypedArray.
        a.recycle();

        tabContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabContainer.setOrientation(HORIZONTAL);
        tabContainer.setBackgroundColor(Color.TRANSPARENT);
        tabContainer.setLayoutParams(params);
        // Index 0 puts the tabs above the content frame in this vertical layout.
        addView(tabContainer, 0);

        // FrameLayout
        contentContainer = new FrameLayout(context);
        FrameLayout.LayoutParams frameLayout_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentContainer.setPadding(0, DensityUtils.dpToPx(8), 0, 0);
        contentContainer.setLayoutParams(frameLayout_params);
        // After setupMenu, child 0 of this frame is the mask and child 1 is the popup frame.
        addView(contentContainer, 1);
    }

    /**
     * True only once setupMenu has added the tabs and the mask or popup frame; it is false again
     * after removeAllTabs.
     */
    public boolean hasContent() {
        if (contentContainer.getChildCount() > 0 && tabContainer.getChildCount() > 0) {
            return true;
        }
        return false;
    }

    public boolean isMenuOpen() {
        return selectedIndex != -1;
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    /**
     * Builds one fixed 84x24 dp tab; the first gets a 34 dp left margin and later ones 10 dp. Its
     * click passes the view itself to onTabClicked, which finds the index by identity.
     */
    private void addTabView(@NonNull List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setBackground(getResources().getDrawable(R.drawable.shape_group_gray_bg));
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        LayoutParams tab_params = new LayoutParams(DensityUtils.dpToPx(84), DensityUtils.dpToPx(24));
        if (i == 0) {
            tab_params.leftMargin = DensityUtils.dpToPx(34);
        } else {
            tab_params.leftMargin = DensityUtils.dpToPx(10);
        }


        tab.setLayoutParams(tab_params);
        tab.setTextColor(textColor);
        if (normalIconRes != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
        }
        tab.setText(tabTexts.get(i));
        // The padding uses this class's own rounding dpToPx, while the sizes above use
        // DensityUtils.
        tab.setPadding(dpToPx(2), 0, dpToPx(2), 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(tab);
            }
        });
        tabContainer.addView(tab);
    }

    /**
     * Walks every tab, so popupContainer must have at least as many children as there are tabs.
     * Example: open on tab 0, then tab 2 is clicked: child 2 is shown, children 0 and 1 are hidden
     * by the else branch, and selectedIndex becomes 2.
     */
    private void onTabClicked(View view) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (view == tabContainer.getChildAt(i)) {
                if (selectedIndex == i) {
                    //关闭menu
                    closeMenu();
                } else {
                    // 打开menu
                    if (refreshLayout != null) {
                        refreshLayout.setEnabled(false);
                    }
                    // Only a closed-to-open change animates the frame and mask in and notifies the
                    // listener; switching between tabs only swaps child visibility.
                    if (selectedIndex == -1) {
                        popupContainer.setVisibility(VISIBLE);
                        popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        popupContainer.getChildAt(i).setVisibility(VISIBLE);
                        if (maskListener != null) {
                            maskListener.showMask();
                        }
                    } else {
                        popupContainer.getChildAt(i).setVisibility(VISIBLE);
                    }
                    selectedIndex = i;
                    // The opened tab always gets the green background, whatever its checked state.
                    tabContainer.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.shape_group_green_bg));
                    if (activeIconRes != 0) {
                        ((TextView) tabContainer.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(activeIconRes), null);
                    }
                }
            } else {
                if (normalIconRes != 0) {
                    ((TextView) tabContainer.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
                }
                popupContainer.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Clears tabs, mask and popup frame; setupMenu has to run again before tabs exist again.
     */
    public void removeAllTabs() {
        tabContainer.removeAllViews();
        contentContainer.removeAllViews();
    }

    /**
     * The listener and refresh layout are notified on every call, but the views change only when a
     * tab is open.
     */
    public void closeMenu() {
        if (maskListener != null) {
            maskListener.hideMask();
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }

        if (selectedIndex != -1) {
            if (normalIconRes != 0) {
                ((TextView) tabContainer.getChildAt(selectedIndex)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
            }
            popupContainer.setVisibility(GONE);
            popupContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            // set selecttab
            if (tabCheckedStates != null && tabCheckedStates.size() > 0
                    && tabCheckedStates.get(selectedIndex) != null
                    && tabCheckedStates.get(selectedIndex)) {
                tabContainer.getChildAt(selectedIndex).setBackground(getResources().getDrawable(R.drawable.shape_group_green_bg));
            } else {
                tabContainer.getChildAt(selectedIndex).setBackground(getResources().getDrawable(R.drawable.shape_group_gray_bg));
            }

            // Reset last, because the lines above still index by selectedIndex.
            selectedIndex = -1;
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 2 dp at density 1.75 is 3.5,
     * which becomes 4.0 and then 4.
     */
    public int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * The refresh layout is stored before the size check, and the check throws before any view is
     * added. Tabs are appended, so a second call without removeAllTabs adds more tabs.
     */
    public void setupMenu(@NonNull List<String> tabTexts,
                          @NonNull List<View> popupViews,
                          RecyclerRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }


        for (int i = 0; i < tabTexts.size(); i++) {
            addTabView(tabTexts, i);
        }


        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // Any touch closes the menu. Returning false lets the click listener run too, and its
        // second closeMenu call only re-notifies the listener and refresh layout, since
        // selectedIndex is already -1.
        maskView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeMenu();
                return false;
            }
        });
        // The mask takes index 0 so the popup frame added at index 1 draws above it.
        contentContainer.addView(maskView, 0);
        maskView.setVisibility(GONE);

        // init popupMenuViews
         if (contentContainer.getChildAt(1) != null) {
             contentContainer.removeViewAt(1);
         }
        popupContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(224));
        popupContainer.setLayoutParams(params);
        popupContainer.setVisibility(GONE);

        contentContainer.addView(popupContainer, 1);
        // Popup views are added in list order so child i belongs to tab i; each is forced to full
        // width and wrap-content height.
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupContainer.addView(popupViews.get(i), i);
        }

    }

    /**
     * Does nothing while closed. A state of 0 means no value: gray text and background, stored as
     * false; any other state gives green and stores true. Example: open on tab 1, updateTabText(2,
     * "X") sets the text to X, turns it green and stores {1: true}, so closeMenu keeps it green.
     */
    public void updateTabText(int state, String tabText) {
        if (selectedIndex != -1) {
            ((TextView) tabContainer.getChildAt(selectedIndex)).setText(tabText);
            if (state == 0) {
                ((TextView) tabContainer.getChildAt(selectedIndex)).setTextColor(OSWNApplication.getContext().getResources()
                        .getColor(R.color.text_color_666));
                tabContainer.getChildAt(selectedIndex).setBackground(getResources().getDrawable(R.drawable.shape_group_gray_bg));
                tabCheckedStates.put(selectedIndex, false);
            } else {
                ((TextView) tabContainer.getChildAt(selectedIndex)).setTextColor(OSWNApplication.getContext().getResources().
                        getColor(R.color.main_green));
                tabContainer.getChildAt(selectedIndex).setBackground(getResources().getDrawable(R.drawable.shape_group_green_bg));
                tabCheckedStates.put(selectedIndex, true);
            }
        }
    }

    /**
     * Affects only the tabs present now; tabs added later by setupMenu keep the default.
     */
    public void setTabClickable(boolean clickable) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setClickable(clickable);
        }
    }

    public interface DropDownMaskListener {
        void showMask();

        void hideMask();
    }

    /**
     * Passing null stops all showMask and hideMask calls.
     */
    public void setDDShowMaskViewListener(DropDownMaskListener listener) {
        this.maskListener = listener;
    }
}
