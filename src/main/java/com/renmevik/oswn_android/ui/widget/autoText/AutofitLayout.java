/*
 * Wraps its children so that each one gets an AutofitHelper as it is added. Every helper shares
 * the enabled flag, minimum text size and precision read from the layout's AutofitTextView
 * attributes. Helpers are kept in a WeakHashMap keyed by child view, so an entry is not kept alive
 * once its view is no longer referenced. The getters look a helper up by view or by child index.
 */
package com.renmevik.oswn_android.ui.widget.autoText;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

import me.grantland.widget.AutofitHelper;

import java.util.WeakHashMap;

public class AutofitLayout extends FrameLayout {

  private boolean autofitEnabled;
  private float minTextSize;
  private float precision;
  private WeakHashMap<View,AutofitHelper> textHelpers = new WeakHashMap<>();

  public AutofitLayout(Context context) {
    super(context);
    initAttributes(context, null, 0);
  }

  public AutofitLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  public AutofitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  /**
   * The defaults, enabled with -1 for size and precision, are used when there are no attributes.
   * Because addView applies only values above zero, -1 leaves the helper's own defaults in place.
   */
  private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
    boolean autofitEnabled = true;
    int minTextSize = -1;
    float precision = -1;
    if (attrs != null) {
      // Attribute indices are read as follows: 0 is the minimum size in pixels, 1 is the precision
      // and 2 is the enabled flag.
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView,defStyle, 0);
      autofitEnabled = a.getBoolean(2, true);
      minTextSize = a.getDimensionPixelSize(0, -1);
      precision = a.getFloat(1, -1);
      a.recycle();
    }
    this.autofitEnabled = autofitEnabled;
    // The minimum size is already in pixels, which is why addView applies it with COMPLEX_UNIT_PX.
    this.minTextSize = minTextSize;
    this.precision = precision;
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    super.addView(child, index, params);
    // Every child must be a TextView, or this cast throws a ClassCastException.
    TextView textView = (TextView) child;
    AutofitHelper helper = AutofitHelper.create(textView)
            .setEnabled(autofitEnabled);
    if (this.precision > 0) {
      helper.setPrecision(this.precision);
    }
    if (this.minTextSize > 0) {
      helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, this.minTextSize);
    }
    this.textHelpers.put(textView, helper);
  }

  /**
   * Returns the helper for the child view at the specified index, or null if there is none
   *
   * @param index index of view
   * @return helper or null
   */
  public AutofitHelper getHelperAt(int index) {
    // An out-of-range index gives a null child, and the lookup then returns null.
    return this.textHelpers.get(this.getChildAt(index));
  }

  /**
   * Returns the helper for the given view, or null if there is none
   *
   * @param textView instance
   * @return helper or null
   */
  public AutofitHelper getHelper(TextView textView) {
    return this.textHelpers.get(textView);
  }

}
