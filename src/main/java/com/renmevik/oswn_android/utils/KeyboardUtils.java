/*
 * Tracks the soft keyboard by watching the decor view's visible frame on every global layout and
 * reporting only real changes of state. It also shows and hides the keyboard through
 * InputMethodManager. Listeners added by registerKeyboardListener stay on the view tree observer
 * for the life of the window.
 */
package com.renmevik.oswn_android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard: showing and hiding it, and telling listeners when it opens or closes.
 */
public class KeyboardUtils {
    /**
     * Part of the window that must be hidden before the change counts as the keyboard.
     */
    private static final float KEYBOARD_MIN_RATIO = 0.15F;

    /**
     * Callback that gets only a shown or hidden flag.
     */
    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean keyboardShown);
    }

    /**
     * Callback that also gets the covered height in pixels.
     */
    public interface KeyBoardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static int getDefaultKeyboardHeight(Resources resources) {
        // A fallback height of 40% of the display, e.g. 800 px on a 2000 px tall screen.
        return (int) (resources.getDisplayMetrics().heightPixels * 0.4F);
    }

    public static void attachKeyboardListener(Activity activity, final KeyboardListener listener) {
        // Adapts the boolean listener onto the height listener so both share one detection path.
        registerKeyboardListener(activity, new KeyBoardListener() {
            @Override
            public void keyBoardShow(int height) {
                listener.onKeyboardStateChanged(true);
            }

            @Override
            public void keyBoardHide(int height) {
                listener.onKeyboardStateChanged(false);
            }
        });
    }

    /**
     * Watches the visible part of the activity's window: the keyboard is shown when more than a
     * small part of the root view is covered, and the listener hears each change once.
     */
    public static void registerKeyboardListener(Activity activity, final KeyBoardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // State is kept per registration and starts as hidden, so a first layout without a
            // keyboard reports nothing.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int rootHeight = root.getHeight();
                // The covered part is the root's height minus the bottom of the visible frame.
                int hidden = rootHeight - rect.bottom;
                // With a 2000 px root the limit is 300 px, so an 800 px keyboard counts as shown
                // while a navigation bar of about 130 px does not.
                boolean nowShown = hidden > rootHeight * KEYBOARD_MIN_RATIO;
                // Layouts happen often, and this return keeps the listener from hearing the same
                // state twice.
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (nowShown) {
                    listener.keyBoardShow(hidden);
                } else {
                    listener.keyBoardHide(hidden);
                }
            }
        });
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The view is focused first, because the input method opens for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard is closed.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // When nothing has focus, getCurrentFocus gives null and the call does nothing.
        hideSoftKeyboard(activity.getCurrentFocus());
    }
}
