/*
 * Builds every screen from a common frame: initWidget inflates the subclass's content layout into
 * a ViewStub and fills the MultiplyTitleBar from the title, icon and click-listener hooks. The
 * activity also listens to layout changes on the root view and infers the system soft keyboard
 * from each pass. It compares the root's inner height with the usable screen height and calls
 * onSystemSoftKeyboardChanged only when the shown state flips. Each pass also checks the
 * navigation key height and reports changes through onVirtualKeyVisible. A custom keyboard
 * container starts hidden and is shown when a pending request meets the next keyboard change.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.MultiplyTitleBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public abstract class BaseTitleActivity extends BaseActivity implements View.OnLayoutChangeListener {

    public MultiplyTitleBar mTitleBar;
    private View mRootView;
    /**
     * When set, the next system keyboard transition shows mKeyboardContainer; hideAllKeyboard
     * clears it.
     */
    private boolean mCustomKeyboardPending;
    private boolean mSystemKeyboardShown;
    private FrameLayout mKeyboardContainer;
    /**
     * -1 never equals a measured height, so the first layout pass always reports
     * onVirtualKeyVisible.
     */
    private int mVirtualKeyHeight = -1;

    /**
     * 显示内容的视图
     */
    private ViewStub mContentStub;

    /**
     * 显示内容的ContentView
     *
     * @return layoutId
     */
    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * 显示标题的对应string id
     *
     * @return stringId
     */
    @StringRes
    protected abstract int getTitleRes();

    /**
     * 左侧标题id
     *
     * @return stringId
     */
    @StringRes
    protected abstract int getLeftTitleRes();

    /**
     * 右侧标题id
     *
     * @return stringId
     */
    @StringRes
    protected abstract int getRightTitleRes();

    /**
     * @return 左侧图标
     */
    @DrawableRes
    protected int getLeftIconRes() {
        return 0;
    }

    /**
     * @return 右侧图标
     */
    @DrawableRes
    protected int getRightIconRes() {
        return 0;
    }

    /**
     * 获取左侧图标点击事件
     *
     * @return 点击事件
     */
    protected View.OnClickListener getLeftIconClickListener() {
        return null;
    }

    /**
     * 获取右侧图标点击事件
     *
     * @return 点击事件
     */
    protected View.OnClickListener getRightIconClickListener() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_multiply_title;
    }


    @Override
    protected void initSomething() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int softInputMode = params.softInputMode;
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN is added only when no state bits are set in the mask, so
        // a state already set on the window is kept.
        if ((softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) == 0) {
            getWindow().setSoftInputMode(softInputMode | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        super.initSomething();
    }

    @Override
    protected void setTheme() {
        super.setTheme();

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mContentStub = (ViewStub) findViewById(R.id.lay_content);
        // The layout resource has to be set before inflate; the content views exist only after
        // this call.
        mContentStub.setLayoutResource(getContentLayoutId());
        mContentStub.inflate();
        mTitleBar = findViewById(R.id.nav_multiply_title_bar);
        mRootView = findViewById(R.id.ll_rootview);
        TextView tvTitle = mTitleBar.findViewById(R.id.tv_title);
        TextView tvRightTitle = mTitleBar.findViewById(R.id.tv_right_title);
        mTitleBar.setTitle(getTitleRes());
        mTitleBar.setLeftTitle(getLeftTitleRes());
        mTitleBar.setRightTitle(getRightTitleRes());
        mTitleBar.setLeftIcon(getLeftIconRes());
        mTitleBar.setRightIcon(getRightIconRes());
        mTitleBar.setLeftIconOnClickListener(getLeftIconClickListener());
        mTitleBar.setRightIconOnClickListener(getRightIconClickListener());
        mKeyboardContainer = findViewById(R.id.custom_keyboard_container);
        mKeyboardContainer.setVisibility(View.GONE);

        // From here on, every layout of the root view goes through onLayoutChange to track the
        // keyboard.
        mRootView.addOnLayoutChangeListener(this);
        // With neither a right icon nor a right title, the title gets 48dp of right padding;
        // without a right title, that text view's padding is cleared.
        if (getRightIconRes() == 0 && getRightTitleRes() == 0) {
            tvTitle.setPadding(0, 0, DensityUtils.dpToPx(48.0F), 0);
        }
        if (getRightTitleRes() == 0) {
            tvRightTitle.setPadding(0, 0, 0, 0);
        }
    }


    /**
     * 隐藏titleBar
     */
    protected void hideTitleBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * 显示titleBar
     */
    protected void showTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }

    protected void setTitleRightTextColor(int color) {
        mTitleBar.setTitleRightTextColor(color);
    }

    protected void setTitleRightText(String content) {
        // Empty text is ignored; content must not be null.
        if (!content.isEmpty()) {
            mTitleBar.setTitleRightText(content);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Callbacks fire only on transitions: a height of 900 after 0 reports open with 900, later
        // positive passes report nothing, and the next 0 or negative result reports closed with 0.
        int keyboardHeight = computeKeyboardHeight(v, left, top, right, bottom);
        if (keyboardHeight > 0) {
            if (!mSystemKeyboardShown) {
                mSystemKeyboardShown = true;
                notifySoftKeyboardChanged(true, keyboardHeight);
            }
        } else {
            if (mSystemKeyboardShown) {
                mSystemKeyboardShown = false;
                notifySoftKeyboardChanged(false, 0);
            }
        }
    }

    /**
     * 计算键盘高度
     *
     * @return > 0 is keyboard
     */
    private int computeKeyboardHeight(View v, int left, int top, int right, int bottom) {
        updateVirtualKeyHeight();
        // 非全屏且适配系统窗口时，为根布局补上状态栏高度的顶部内边距
        if (v.getPaddingTop() == 0 && !isFullScreen() && v.getFitsSystemWindows()) {
            // This runs at most once, since the top padding is no longer 0 afterwards.
            v.setPadding(v.getPaddingLeft(), getStatusBarHeight(), v.getPaddingRight(), v.getPaddingBottom());
        }

        // Example: a screen height of 2200 and a status bar of 80 give an app height of 2120. A
        // root 2200 tall with 80 top padding uses 2120, so the result is 0. With the keyboard up
        // the root shrinks to 1300, uses 1220 and the result is 900.
        int usedHeight = bottom - top - v.getPaddingTop() - v.getPaddingBottom();
        int diff = getAppHeight() - usedHeight;

        return diff;
    }

    private int updateVirtualKeyHeight() {
        // Compares with the stored height and fires onVirtualKeyVisible on any change, counting
        // the keys as visible when the height is above 0.
        int virtualKeyHeight = getVirtualKeyHeight();
        if (virtualKeyHeight != mVirtualKeyHeight) {
            mVirtualKeyHeight = virtualKeyHeight;
            onVirtualKeyVisible(virtualKeyHeight > 0, virtualKeyHeight);
        }
        return virtualKeyHeight;
    }

    /**
     * 虚拟键盘可见变化通知
     *
     * @param isVisible 是否可见
     * @param height    虚拟键盘高度
     */
    protected void onVirtualKeyVisible(boolean isVisible, int height) {

    }

    /**
     * 通知系统软键盘变化
     */
    private void notifySoftKeyboardChanged(boolean isOpen, int height) {
        // A pending custom keyboard is shown on any system keyboard transition, open or closed,
        // and the root requests a new layout.
        if (mCustomKeyboardPending) {
            // 显示等待中的自定义键盘
            mCustomKeyboardPending = false;
            mKeyboardContainer.setVisibility(View.VISIBLE);
            mRootView.requestLayout();
        }
        onSystemSoftKeyboardChanged(isOpen, height);
    }

    /**
     * 系统键盘状态变化回调方法
     *
     * @param shown  是否显示
     * @param height 键盘高度
     */
    protected void onSystemSoftKeyboardChanged(boolean shown, int height) {
    }

    /**
     * 获取应用可用高度，非全屏时减去状态栏高度
     */
    public int getAppHeight() {
        Display display = getWindowManager().getDefaultDisplay();  //获取屏幕
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Full screen uses the whole reported height; otherwise the status bar height is taken
        // off.
        if (isFullScreen()) {
            return metrics.heightPixels;
        }
        return metrics.heightPixels - getStatusBarHeight();
    }

    /**
     * 获取虚拟按键高度（屏幕真实高度与可用高度之差）
     */
    public int getVirtualKeyHeight() {
        Display display = getWindowManager().getDefaultDisplay();  //获取屏幕
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        DisplayMetrics metrics2 = new DisplayMetrics();
        display.getRealMetrics(metrics2);
        // Real minus reported display height, e.g. 2400 real and 2270 reported gives 130; 0 when
        // nothing is reserved.
        return metrics2.heightPixels - metrics.heightPixels;
    }

    /**
     * 获取顶部状态栏高度
     *
     * @return int
     */
    public int getStatusBarHeight() {
        // Starts at 20dp and is replaced by the platform status_bar_height dimension when that
        // resource resolves; getIdentifier returns 0 when it does not.
        int result = DensityUtils.dpToPx(20.0F);
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断当前窗口是否是全屏模式
     */
    protected boolean isFullScreen() {
        // True when the window flags include FLAG_FULLSCREEN; getAppHeight and
        // computeKeyboardHeight both branch on it.
        int fullScreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // 当前窗口是否全屏
        return (getWindow().getAttributes().flags & fullScreenFlag) != 0;
    }

    /**
     * 隐藏所有键盘
     */
    public void hideAllKeyboard() {
        // The pending flag is dropped first, so the hide cannot show the custom keyboard on the
        // next transition.
        mCustomKeyboardPending = false;
        hideSystemSoftKeyboard();
    }

    public boolean isCustomSoftKeyboardShown() {
        // Reads the container's visibility, which notifySoftKeyboardChanged sets when a pending
        // request is shown.
        return mKeyboardContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isSystemKeyboardShown() {
        return mSystemKeyboardShown;
    }

    public void hideSystemSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the root view's window token, so it needs initWidget to have set mRootView.
            imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
        }
    }

    protected void getTitleText(String title) {
        // Sets the title from text instead of a resource; empty text is ignored and null is not
        // allowed.
        if (!title.isEmpty()) {
            mTitleBar.setTitleText(title);
        }
    }
}
