/*
 * Base for a source that supplies a keyboard view for an InputBar by input type and takes activity
 * results. Subclasses implement both, and the default keyboard height is 211 dp converted to
 * pixels.
 */
package com.renmevik.oswn_android.ui.activity.editor;

import android.content.Intent;
import android.view.View;

import com.fenmeren.utils.DensityUtils;

public abstract class InputSource {
  public static final int INPUT_TYPE_NONE = 0;
  public static final int INPUT_TYPE_DEFAULT = 1;
  public static final int INPUT_TYPE_USER = 100;

  protected InputBar mInputBar;

  public InputSource (InputBar inputBar) {
    mInputBar = inputBar;
  }

  public int getKeyboardHeight() {
    return DensityUtils.dpToPx(211.0F);
  }

  public abstract View getKeyboardView (int inputType);

  public abstract boolean onActivityResult (int requestCode, int resultCode, Intent intent);
}
