/*
 * Flow layout that places visible children left to right and starts a new row when the next child,
 * with its horizontal margins, would pass the usable width. onMeasure and onLayout apply the same
 * wrap rule, so the measured height matches the rows that are laid out. onLayout also records how
 * many children each row holds. When cropping is on and there are more than two rows, onLayout
 * posts collapseToLines(2), which keeps only the children of the first two rows. An
 * ExtendMenuListener hears from onLayout whether there are more than two rows.
 */
package com.renmevik.oswn_android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renmevik.oswn_android.R;

import java.util.ArrayList;
import java.util.List;

public class MyFlowLayout extends ViewGroup {
    /**
     * Receives the more-than-two-rows result from onLayout, and may stay null.
     */
    private ExtendMenuListener extendMenuListener;
    /**
     * Kept for dpToPx, which needs the display metrics.
     */
    private Context context;

    public MyFlowLayout(Context context) {
        this(context, null);
    }

    public MyFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFlowLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reads the first attribute of the MyFlowLayout styleable as a pixel size for the vertical
        // gap between rows, or 0 when it is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyFlowLayout);
        lineSpacing = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    /**
     * Java runs this initializer right after super() and before the constructor body, so it does
     * not overwrite the value read from attributes.
     */
    private int lineSpacing = 0;
    /**
     * Visible-child count of each row from the latest onLayout, rebuilt on every pass and read by
     * collapseToLines; seven children laid out as 3, 3 and 1 give [3, 3, 1].
     */
    List<Integer> lineCounts = new ArrayList<>();

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 30 dp at density 2.0 gives 60.5, which the cast turns into
        // 60.
        return (int) (dp * scale + 0.5f);
    }

    class PlaceholderView extends View {
        public PlaceholderView(Context context) {
            super(context);
        }
    }

    /**
     * 收缩
     */
    public void collapseToLines(final int lines) {
        // Posted so the child list changes after the current layout pass, not during it; the
        // re-added children then request a fresh measure and layout.
        post(new Runnable() {
            @Override
            public void run() {
                // Set before the rebuild, not in the current onLayout, so that pass still shows
                // the extend menu and the next onLayout no longer toggles it.
                isCropped = true;
                int crop_lines = lines;
                if (crop_lines > lineCounts.size()) crop_lines = lineCounts.size();
                int targetViewCount = 0;
                for (int i = 0; i < crop_lines; i++) {
                    targetViewCount += lineCounts.get(i);
                }
                List<View> backupViews = new ArrayList<>();
                for (int j = 0; j < targetViewCount; j++) {
                    View view = getChildAt(j);
                    backupViews.add(view);
                }
                // Children past the target leave the layout for good, and the kept ones are
                // re-added in their old order with their own layout params.
                removeAllViews();
                for (int k = 0; k < backupViews.size(); k++) {
                    View v = backupViews.get(k);
                    addView(v);
                }
            }
        });
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft, childTop;
        int childRight, childBottom;
        int childLeftAddWidth, topAddHeight;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int layoutWidth = r - l;
        int horizontalPadding = paddingRight + paddingLeft;
        lineCounts.clear();
        // childLeft/childTop: position of the next child; lineWidth: width used in the current line
        childLeft = paddingLeft;
        childTop = paddingTop;
        int lineWidth = horizontalPadding;
        int lineViewCount = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                int width = childView.getMeasuredWidth();
                int height = childView.getMeasuredHeight();
                LayoutParams lp = childView.getLayoutParams();
                boolean hasMargins = lp instanceof MarginLayoutParams;
                int horizontalMargin;
                int verticalMargin;
                if (hasMargins) {
                    MarginLayoutParams margin = (MarginLayoutParams) lp;
                    // The last child reserves an extra 30 dp on its right, and onMeasure adds the
                    // same amount, so both passes break rows at the same child.
                    if (i == getChildCount() - 1) {
                        horizontalMargin = margin.leftMargin + margin.rightMargin + dpToPx(context, 30);
                    } else {
                        horizontalMargin = margin.leftMargin + margin.rightMargin;
                    }
                    int topMargin = margin.topMargin;
                    verticalMargin = margin.bottomMargin + topMargin;
                    int leftMargin = margin.leftMargin;
                    childLeftAddWidth = childLeft + leftMargin;
                    topAddHeight = childTop + topMargin;
                    childRight = leftMargin + childLeft + width;
                    childBottom = topMargin + childTop + height;
                } else {
                    childRight = childLeft + width;
                    childBottom = childTop + height;
                    topAddHeight = childTop;
                    childLeftAddWidth = childLeft;
                    horizontalMargin = 0;
                    verticalMargin = 0;
                }
                int childWidth = horizontalMargin + width;
                int childHeight = verticalMargin + height;
                // Padding counts toward the limit because lineWidth starts at it. Example: width
                // 300, padding 10 on each side, three 100 px children with no margins: 20 + 100 +
                // 100 = 220, and 220 + 100 = 320 > 300, so the third child starts row two.
                if (lineWidth + childWidth > layoutWidth) {
                    // The finished row's count is saved before the reset; a first child wider than
                    // the row records a row of 0.
                    lineCounts.add(lineViewCount);
                    // The new row starts below the previous row's tallest child, including its
                    // vertical margins, plus lineSpacing.
                    childTop += lineHeight + lineSpacing;
                    if (hasMargins) {
                        MarginLayoutParams margin = (MarginLayoutParams) lp;
                        int leftMargin = margin.leftMargin;
                        int topMargin = margin.topMargin;
                        childRight = leftMargin + paddingLeft + width;
                        childBottom = topMargin + childTop + height;
                        childLeftAddWidth = paddingLeft + leftMargin;
                        topAddHeight = childTop + topMargin;
                    } else {
                        childRight = paddingLeft + width;
                        childBottom = childTop + height;
                        childLeftAddWidth = paddingLeft;
                        topAddHeight = childTop;
                    }
                    lineWidth = horizontalPadding;
                    childLeft = paddingLeft;
                    lineViewCount = 0;
                    lineHeight = 0;
                }
                childView.layout(childLeftAddWidth, topAddHeight, childRight, childBottom);
                lineViewCount++;
                if (childHeight > lineHeight) {
                    lineHeight = childHeight;
                }
                lineWidth += childWidth;
                childLeft += childWidth;
            }
        }
        // The last row is recorded only here, so with no visible children the list is [0], of size
        // one.
        lineCounts.add(lineViewCount);
        // Once the rebuilt children fit in two rows, this test fails and the posting stops.
        if (needCrop && lineCounts.size() > 2) {
            collapseToLines(2);
        }
        if (!isCropped && extendMenuListener != null) {
            if (lineCounts.size() > 2) {
                extendMenuListener.showExtendMenu();
            } else {
                extendMenuListener.hideExtendMenu();
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Keeps the base default width and height, with zero margins.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the layout_margin attributes given to children in XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Width always takes the spec size, whatever its mode; only the height is computed from
        // the content.
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int horizontalPadding = paddingLeft + paddingRight;
        // usedHeight: top of the current line; lineWidth: width used in the current line
        int usedHeight = paddingTop;
        int lineWidth = horizontalPadding;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                LayoutParams lp = childView.getLayoutParams();
                int horizontalMargin;
                int verticalMargin;
                if (lp instanceof MarginLayoutParams) {
                    // widthUsed is 0, so a child may be as wide as the whole spec. heightUsed is
                    // the top of the current row, so lower children get less height under an
                    // AT_MOST or EXACTLY parent.
                    measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, usedHeight);
                    MarginLayoutParams margin = (MarginLayoutParams) lp;
                    if (i == getChildCount() - 1) {
                        horizontalMargin = margin.leftMargin + margin.rightMargin + dpToPx(context, 30);
                    } else {
                        horizontalMargin = margin.leftMargin + margin.rightMargin;
                    }
                    verticalMargin = margin.topMargin + margin.bottomMargin;
                } else {
                    measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                    horizontalMargin = 0;
                    verticalMargin = 0;
                }
                int measureWidth = childView.getMeasuredWidth();
                int measureHeight = childView.getMeasuredHeight();
                int childWidth = horizontalMargin + measureWidth;
                int childHeight = verticalMargin + measureHeight;
                // Same wrap rule as onLayout, but tested against the spec width instead of the
                // final r - l.
                if (lineWidth + childWidth > specSizeWidth) {
                    usedHeight += lineHeight + lineSpacing;
                    lineWidth = horizontalPadding;
                    lineHeight = 0;
                }
                if (childHeight > lineHeight) {
                    lineHeight = childHeight;
                }
                lineWidth += childWidth;
            }
        }
        // Example: padding 10 at top and bottom, two 40 px rows and lineSpacing 8 give usedHeight
        // 10 + 40 + 8 = 58, then a height of 58 + 40 + 10 = 108.
        setMeasuredDimension(specSizeWidth,
                specModeHeight != MeasureSpec.EXACTLY ? usedHeight + lineHeight + paddingBottom : specSizeHeight);
    }

    /**
     * Only collapseToLines sets this, and only to true.
     */
    boolean isCropped = false;
    /**
     * On by default; setNeedCrop(false) keeps every row and lets the listener keep reporting the
     * row count.
     */
    boolean needCrop = true;

    public void setIsShowExtendMenuListener(ExtendMenuListener l) {
        extendMenuListener = l;
    }

    public interface ExtendMenuListener {
        void showExtendMenu();

        void hideExtendMenu();
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }
}
