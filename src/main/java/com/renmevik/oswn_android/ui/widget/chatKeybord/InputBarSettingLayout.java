/*
 * A settings panel that takes the place of the soft keyboard. It hides whenever the keyboard
 * appears, and a show request made while the keyboard is up is remembered and carried out once the
 * keyboard closes. The keyboard state arrives through onKeyboardStateChanged and also sets the
 * height used in onMeasure.
 */
package com.renmevik.oswn_android.ui.widget.chatKeybord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.utils.KeyboardUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public class InputBarSettingLayout extends LinearLayout implements KeyboardUtils.KeyboardListener {

    private int panelHeight;
    private boolean keyboardShown;
    /**
     * Set by show while the keyboard is up, and cleared when the request is carried out.
     */
    private AtomicBoolean pendingShow = new AtomicBoolean();

    public InputBarSettingLayout(Context context) {
        super(context);
        initView();

    }

    private void initView() {

        panelHeight = KeyboardUtils.getDefaultKeyboardHeight(getResources());
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.keyboard_setting, this);

        // The context must be an Activity, or this cast throws ClassCastException.
        KeyboardUtils.attachKeyboardListener((Activity) getContext(), this);


    }

    @Override
    public void onKeyboardStateChanged(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
        if (keyboardShown) {
            hide();
        } else {
            // getAndSet clears the flag in the same step, so one pending request causes at most
            // one show.
            if (pendingShow.getAndSet(false)) {
                this.show();
            }
        }
    }

    public void show() {
        if (this.keyboardShown) {

            // The panel stays hidden for now; the listener is notified, and becoming visible waits
            // for the keyboard to close.
            pendingShow.set(true);

            if (listener != null) {
                listener.onShow();
            }
        } else {
            this.setVisibility(VISIBLE);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to zero while the keyboard is shown and to panelHeight otherwise,
        // whatever the parent offers.
        super.onMeasure(
                widthMeasureSpec,
                keyboardShown
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.getMode(MeasureSpec.EXACTLY))
                        : MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.getMode(MeasureSpec.EXACTLY))
        );
    }


    public InputBarSettingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public InputBarSettingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InputBarSettingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();

    }


    /**
     * 软键盘高度
     */
    public void onPanelHeightChanged(int panelHeight) {

        // No relayout is requested, so the new height takes effect at the next measure pass.
        this.panelHeight = panelHeight;

    }


    public void hide() {
        this.setVisibility(GONE);
    }

    public boolean isShowing() {
        // INVISIBLE also counts as showing; only GONE does not.
        return this.getVisibility() != GONE;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public interface ShowListener {
        void onShow();
    }

    private ShowListener listener;

    public void setListener(ShowListener listener) {
        this.listener = listener;
    }
}
