/*
 * Inflates a toolbar of twelve buttons into this frame and reports each button click to one
 * listener as the clicked view's id. Every constructor ends in initView, which inflates the layout
 * and registers this view as the click handler of every button. onClick then forwards the id to
 * the FontTypeClickListener set through setOnFontTypeClickListener. That listener has to be set
 * before the first click, since onClick calls it without checking it.
 */
package com.renmevik.oswn_android.ui.activity.editor.font;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renmevik.oswn_android.R;

public class FontLayout extends FrameLayout implements View.OnClickListener {

    public FontLayout(Context context) {
        super(context);
        initView(context);
    }

    public FontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The defStyleAttr argument is not passed on, so this builds the view exactly as the
     * one-argument constructor does.
     */
    public FontLayout(Context context, int defStyleAttr) {
        super(context);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FontLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children directly under this frame, which
        // is why the findViewById calls below can reach the buttons.
        inflate(context, R.layout.layout_font_bord, this);
        //粗体
        findViewById(R.id.action_bold).setOnClickListener(this);
        //下划线
        findViewById(R.id.action_underline).setOnClickListener(this);
        //斜体
        findViewById(R.id.action_italic).setOnClickListener(this);
        //上标
        findViewById(R.id.action_superscript).setOnClickListener(this);
        //下标
        findViewById(R.id.action_subscript).setOnClickListener(this);
        //黑色实点圆点
        findViewById(R.id.action_bullets).setOnClickListener(this);
        //前进箭头
        findViewById(R.id.action_indent).setOnClickListener(this);
        //后退箭头
        findViewById(R.id.action_outdent).setOnClickListener(this);
        //字体正常大小
        findViewById(R.id.action_normal).setOnClickListener(this);
        //小号字
        findViewById(R.id.action_small).setOnClickListener(this);
        //中号字
        findViewById(R.id.action_middle).setOnClickListener(this);
        //大号字
        findViewById(R.id.action_large).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Passes only the view id, so the listener tells the buttons apart by comparing it with
        // the same R.id constants registered in initView.
        fontTypeClickListener.onClick(v.getId());
    }

    private FontTypeClickListener fontTypeClickListener;

    public interface FontTypeClickListener {
        void onClick(int id);
    }

    public void setOnFontTypeClickListener(FontTypeClickListener fontTypeClickListener) {
        this.fontTypeClickListener = fontTypeClickListener;
    }
}
