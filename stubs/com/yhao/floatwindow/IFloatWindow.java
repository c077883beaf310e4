// Stand-in for FloatWindow (com.yhao.floatwindow, not served here): a window floating over the app.
package com.yhao.floatwindow;

public interface IFloatWindow {
    void hide();
}
