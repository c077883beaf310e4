package com.renmevik.oswn_android.ui.activity.editor;

import android.content.Intent;
import android.view.View;

import com.fenmeren.utils.DensityUtils;

/**
 * Base for the panels shown by InputBar. Subclasses need a public constructor taking an InputBar,
 * because InputBar builds them by reflection.
 */
public abstract class InputPanel {


  /**
   * open panel
   */
  public final static int MODE_NONE = 0;

  /**
   * open keyboard
   */
  public final static int MODE_KEYBOARD = 1;

  /**
   * request code
   */
  public static final int REQUEST_CODE = 100;
  /**
   * a reference to input action bar
   */
  protected InputBar inputBar;

  /**
   * create new view
   */
  public abstract View createView(int panelId);

  /**
   * handle result from activity
   */
  public abstract boolean handleActivityResult(int panelId, int resultCode, Intent data);

  public InputPanel(InputBar inputBar) {
    this.inputBar = inputBar;
  }

  /**
   * get panel view's default height
   */
  public int getPanelHeight() {
    // Default height is 211 dp in pixels, for example 633 px on a 3.0 density screen. Subclasses
    // override this for other sizes.
    return DensityUtils.dpToPx(211.0F);
  }
}
