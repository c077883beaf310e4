// Stand-in for FloatWindow (com.yhao.floatwindow, not served here): the app builds no floating window, so there is none to get or destroy.
package com.yhao.floatwindow;

public final class FloatWindow {

    private static IFloatWindow window;

    private FloatWindow() {
    }

    /** The default floating window, or null when none was made. */
    public static IFloatWindow get() {
        return window;
    }

    public static void destroy() {
        if (window != null) {
            window.hide();
            window = null;
        }
    }
}
