/*
 * Builds, entirely in code, a full-width popup with a payment label, an amount, six masked digit
 * boxes and a three-column keypad, then collects a six-digit password. Every key press goes
 * through onKey, which edits the shared password buffer and redraws the boxes. On the sixth digit
 * it clears the buffer, dismisses the popup and only then hands the digits to the callback.
 * setPayInfo and setPasswordCallback belong before the popup is shown; with no callback set, a
 * completed password is dropped.
 */
package com.renmevik.oswn_android.ui.widget.walletInputView;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

import java.util.Locale;

import callback.PasswordCallback;

/**
 * 支付密码键盘：显示付款说明和金额（分），输入满 6 位数字后把密码交给回调并关闭
 */
public class PayKeyboardPopup extends PopupWindow {

    private static final int PASSWORD_LENGTH = 6;

    private final Activity activity;
    private final TextView labelView;
    private final TextView amountView;
    /**
     * One box per password position; onKey puts a dot in the first password.length() boxes and
     * clears the rest.
     */
    private final TextView[] digitViews = new TextView[PASSWORD_LENGTH];
    /**
     * Digits typed so far; it never grows past PASSWORD_LENGTH and is emptied the moment it fills,
     * so a reopened popup starts blank.
     */
    private final StringBuilder password = new StringBuilder();
    private PasswordCallback passwordCallback;

    public PayKeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(activity.getResources().getColor(R.color.white));
        int padding = dp(12);
        content.setPadding(padding, padding, padding, padding);

        labelView = text(15, R.color.text_color_666);
        amountView = text(24, R.color.text_color_333);
        content.addView(labelView);
        content.addView(amountView);

        LinearLayout boxes = new LinearLayout(activity);
        boxes.setGravity(Gravity.CENTER);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = text(20, R.color.text_color_333);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(activity.getResources().getColor(R.color.background));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
            lp.setMargins(dp(3), dp(12), dp(3), dp(12));
            boxes.addView(box, lp);
            digitViews[i] = box;
        }
        content.addView(boxes);

        GridLayout keys = new GridLayout(activity);
        keys.setColumnCount(3);
        // Twelve labels fill four rows of three. The empty tenth label keeps 0 under 8 and
        // backspace to its right, but it gets no click listener.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        for (final String key : labels) {
            TextView keyView = text(22, R.color.text_color_333);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = dp(96);
            lp.height = dp(52);
            keys.addView(keyView, lp);
            if (!key.isEmpty()) {
                keyView.setOnClickListener(v -> onKey(key));
            }
        }
        content.addView(keys);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup window receives touches and key events ahead of the activity
        // underneath.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * @param label  付款说明
     * @param amount 金额，单位分
     */
    public void setPayInfo(String label, long amount) {
        labelView.setText(label);
        // The amount is in cents and divided as a double: 12345 shows as ¥123.45. Locale.US keeps
        // the decimal separator a dot in any device language.
        amountView.setText(String.format(Locale.US, "\u00A5%.2f", amount / 100.0));
    }

    public void setPasswordCallback(PasswordCallback callback) {
        passwordCallback = callback;
    }

    private void onKey(String key) {
        // Backspace on an empty buffer does nothing, and a digit past the sixth is ignored.
        if (key.equals("\u232B")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PASSWORD_LENGTH) {
            password.append(key);
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            digitViews[i].setText(i < password.length() ? "\u25CF" : "");
        }
        // The digits are copied and the buffer cleared before dismiss and the callback, so a
        // callback that shows the popup again finds it empty.
        if (password.length() == PASSWORD_LENGTH) {
            String entered = password.toString();
            password.setLength(0);
            dismiss();
            if (passwordCallback != null) {
                passwordCallback.onPasswordEntered(entered);
            }
        }
    }

    private TextView text(int sizeSp, int colorRes) {
        TextView view = new TextView(activity);
        view.setTextSize(sizeSp);
        view.setTextColor(activity.getResources().getColor(colorRes));
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12 dp at density 2.75 is 33.0, plus 0.5, truncated to 33.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
