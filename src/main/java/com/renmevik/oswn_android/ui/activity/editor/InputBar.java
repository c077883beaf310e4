package com.renmevik.oswn_android.ui.activity.editor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * input action bar
 */
public class InputBar extends FrameLayout {
  /**
   * callback listener
   */
  public interface InputBarListener {
    /**
     * the input bar is shown
     */
    void onShow(InputBar seed);

    /**
     * keyboard or panel was dismissed
     */
    void onDismiss2(InputBar seed);

    /**
     * Not called anywhere in this class. The meaning of the boolean result is left to the
     * implementer.
     */
    boolean onPanelRequested(InputBar seed);

    /**
     * Not called anywhere in this class.
     */
    boolean onCheckAllowed(InputBar seed);

    /**
     * a panel's content view is ready
     *
     * @param testview panel's content view
     * @param panelId  height of the panel view
     */
    void onPanelViewChanged(InputBar seed, View testview, int panelId);

    /**
     * send a action to seed target
     *
     * @param action     action name
     * @param properties action properties
     */
    void onAction(InputBar seed, String action, @Nullable Map<String, Object> properties);
  }

  /**
   * panels of this input bar, keyed by class name
   */
  protected Map<String, InputPanel> panels = new HashMap<String, InputPanel>();

  /**
   * currently shown panel
   */
  protected InputPanel currentPanel;

  /**
   * Set from outside through setmEditText. It may be null, and showKeyboard passes it to the input
   * method manager as is.
   */
  protected RichEditor editText;
  protected InputBarListener listener;

  public InputBar(Context context) {
    super(context);
    initView(context, null, 0, 0);
  }

  public InputBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0, 0);
  }

  public InputBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr, 0);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public InputBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Hook for subclasses. It runs from every constructor before their own field initializers, so
   * subclass fields are not yet set when it runs.
   */
  protected void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

  }

  public void onStateChanged(boolean enabled) {

  }

  @Nullable
  public RichEditor getEditText() {
    return editText;
  }

  public void onKeyboardChanged(boolean show, int height) {

  }

  public void setOnInputBarListener(InputBarListener listener) {
    this.listener = listener;
  }

  public void setmEditText(RichEditor editText) {
    this.editText = editText;
  }

  /**
   * switch to a panel by its class
   *
   * @param id class of the panel, null for no panel
   */
  public void switchPanel(Class<? extends InputPanel> id, int mode) {
    if (id == null) {
      if (InputPanel.MODE_KEYBOARD == mode) {
        showKeyboard();
      } else {
        notifyDismissed();
      }
      currentPanel = null;
      return;
    }

    // Panels are cached by class name, so each panel class is built only once per bar.
    InputPanel panel = panels.get(id.getName());
    if (panel == null) {
      try {
        // Reflection requires a public constructor taking exactly an InputBar. Any failure is
        // printed and the switch is silently skipped, leaving currentPanel unchanged.
        Constructor constructor = id.getConstructor(InputBar.class);
        panel = (InputPanel) constructor.newInstance(InputBar.this);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // constructor failed
      if (panel == null) return;
      // add to panel map
      panels.put(id.getName(), panel);
    }

    // The mode is passed through as createView's argument. A null view still makes the panel
    // current, but the listener is not told.
    View panelView = panel.createView(mode);
    if (panelView != null) {
      notifyPanelView(panelView, panel.getPanelHeight());
    }
    currentPanel = panel;
  }

  /**
   * notify listener that the bar is shown
   */
  public void notifyShown() {
    final InputBarListener l = listener;
    if (l != null) l.onShow(this);
  }

  /**
   * notify listener that keyboard or panel is dismissed
   */
  public void notifyDismissed() {
    final InputBarListener l = listener;
    if (l != null) l.onDismiss2(this);
  }

  /**
   * forward an activity result to the current panel
   */
  public boolean forwardActivityResult(int requestCode, int resultCode, Intent data) {
    // The request and result codes go to the panel unchanged. The panel's own return value is
    // ignored, and this method always returns false.
    if (currentPanel != null) {
      currentPanel.handleActivityResult(requestCode, resultCode, data);
    }
    return false;
  }

  /**
   * The panel argument is not used. Actions with a null name are dropped before they reach the
   * listener.
   */
  public void dispatchAction(InputPanel panel, final String action, @Nullable Map<String, Object> props) {
    if (action == null) {
      return;
    }
    final InputBarListener l = listener;
    if (l != null) {
      l.onAction(this, action, props);
    }

  }

  /**
   * send panel view and its height to listener
   */
  protected void notifyPanelView(View panelView, int panelId) {
    final InputBarListener l = listener;
    if (l != null) {
      l.onPanelViewChanged(this, panelView, panelId);
    }
  }

  protected void showKeyboard() {
    // The system service must be present. Passing a null editText is not guarded here.
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(editText, 0);
  }
}
