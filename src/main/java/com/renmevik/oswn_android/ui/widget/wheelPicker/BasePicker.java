/*
 * Shared shell for bottom-sheet pickers. A subclass supplies the content view through getView, and
 * show() places it under a bar holding cancel, title and confirm, inside a Dialog pinned to the
 * bottom of the screen. The Dialog and its layout are built only on the first show(), so the size,
 * color, title and divider setters take effect only when called before then. Confirm runs onSubmit
 * and then dismisses, while cancel only dismisses, so onSubmit is the single place a subclass
 * reports a choice.
 */
package com.renmevik.oswn_android.ui.widget.wheelPicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

/**
 * 底部弹出的选择器：顶部一栏（取消、标题、确定），下面是子类给出的内容视图；点确定时先调 onSubmit 再关闭
 */
public abstract class BasePicker<V extends View> {

    protected final Activity activity;
    protected V rootView;
    /**
     * Created lazily by the first show() and reused afterwards; it stays null until then, which
     * dismiss and isShowing both allow for.
     */
    private Dialog dialog;
    /**
     * width and height are applied to the dialog window once, when the window is first set up.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int submitTextColor;
    private int cancelTextColor;
    private int titleTextColor;
    private int topLineColor;
    private boolean topLineVisible = true;
    private CharSequence titleText = "";

    public BasePicker(Activity activity) {
        this.activity = activity;
        submitTextColor = activity.getResources().getColor(R.color.blue_base);
        cancelTextColor = activity.getResources().getColor(R.color.text_color_999);
        titleTextColor = activity.getResources().getColor(R.color.text_color_333);
        topLineColor = activity.getResources().getColor(R.color.list_divider_color);
    }

    protected abstract V createContentView();

    /**
     * buildLayout calls this once to get the view that goes under the top bar.
     */
    public abstract V getView();

    /**
     * 点确定时调用
     */
    protected void onSubmit() {
    }

    public void show() {
        // Later calls reuse the same dialog, so the content view and its state, such as a wheel's
        // position, carry over between showings.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(buildLayout());
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(width, height);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View buildLayout() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topBar = new LinearLayout(activity);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted by truncation: density 2.75 gives 33 px.
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 12);
        topBar.setPadding(padding, padding, padding, padding);
        TextView cancel = barText(R.string.common_cancel, cancelTextColor);
        cancel.setOnClickListener(v -> dismiss());
        // Resource id 0 skips setText(int); the title gets titleText on the next line instead.
        TextView title = barText(0, titleTextColor);
        title.setText(titleText);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(R.string.common_confirm, submitTextColor);
        submit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
        topBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the title take all the space between the two buttons,
        // which keeps cancel at the left edge and confirm at the right.
        topBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(topBar);
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            // The divider is one pixel tall at any density.
            layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        View content = getView();
        // A view can have only one parent, and addView throws for a view that is still attached
        // elsewhere, so the content is detached first.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        layout.addView(content);
        return layout;
    }

    private TextView barText(int textRes, int color) {
        TextView text = new TextView(activity);
        if (textRes != 0) {
            text.setText(textRes);
        }
        text.setTextColor(color);
        // Bar text is 16 sp, in the colors held when the layout is built.
        text.setTextSize(16);
        return text;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }
}
