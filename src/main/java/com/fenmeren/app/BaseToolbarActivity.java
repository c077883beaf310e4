/*
 * Wraps every subclass's content in a shared root layout that holds a toolbar, a content container
 * and a custom keyboard panel, and detects the system soft keyboard and the navigation bar from
 * layout changes. onCreate or any setContentView variant runs initBaseLayout once; it inflates the
 * root, wires the toolbar and status bar, and registers this activity as the root's layout
 * listener, and child content then goes into the container. On each root layout pass
 * calcKeyboardHeight compares the laid-out height with the app height; a positive gap means the
 * system keyboard is up, and transitions in that state also hide or show the custom keyboard.
 * Toolbar button state lives in fields and is pushed to the toolbar by updateNavigationIcon and
 * updateRightButton, lifecycle events are forwarded to the ActivityRouter singleton and mirrored
 * in flags, and subclasses react through the empty hook methods.
 */
package com.fenmeren.app;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenmeren.R;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.utils.PermissionUtils;
import com.fenmeren.widget.StatusBarColorLinearLayout;

/**
 * Serves as the click listener for subclass views (debounced into onViewClick), as the root view's
 * layout-change listener, and as the will-layout listener when the root is a
 * StatusBarColorLinearLayout.
 */
public class BaseToolbarActivity extends AppCompatActivity implements View.OnClickListener, View.OnLayoutChangeListener, StatusBarColorLinearLayout.OnWillLayoutListener {
    /**
     * Permission results with this request code go to PermissionUtils; any other code goes to the
     * superclass.
     */
    public static final int REQUEST_CODE_PERMISSIONS_REQUEST = 99;
    /**
     * Default debounce window in milliseconds used by isFastMultiClick and onClick.
     */
    private final static long FAST_MULTI_CLICK_INTERVAL = 800;
    private View rootView;
    private Toolbar toolbar;
    private View toolbarShadow;
    private View containerView;
    private FrameLayout customKeyboardContainer;
    /**
     * Set by a layout pass that finds a positive keyboard height and cleared by one that finds
     * none, so hooks fire only on transitions.
     */
    private boolean systemKeyboardShown;
    /**
     * Re-entrancy guard held while onCustomSoftKeyboardChanged runs; show and hide calls made from
     * inside that hook return at once.
     */
    private boolean customKeyboardNotifying;
    /**
     * Set when a custom keyboard is requested while the system keyboard is up; it is consumed when
     * a layout pass sees the system keyboard go away.
     */
    private boolean customKeyboardPending;
    private boolean toolbarShadowShown;
    private CharSequence leftButtonTitle;
    private Drawable leftButtonIcon;
    private boolean leftButtonVisible = true;
    private CharSequence rightButtonTitle;
    private Drawable rightButtonIcon;
    private boolean rightButtonVisible;
    private boolean fitsSystemWindows = true;
    /**
     * Starts at -1 so the first measured height (normally zero or more) counts as a change and
     * reaches the root layout and onVirtualKeyVisible.
     */
    private int virtualKeyHeight = -1;
    /**
     * The value 1 means not yet set: onCreate replaces it with the theme's colorPrimaryDark, or
     * opaque black if that attribute is absent.
     */
    private int statusBarColor = 1;
    /**
     * Same convention as statusBarColor, resolved from the theme's colorPrimary in onCreate.
     */
    private int virtualKeyboardBackgroundColor = 1;
    private boolean toolbarShown = true;
    private boolean created;
    private boolean destroyed;
    private boolean resumed;
    private boolean stopped;
    private boolean savedState;
    /**
     * Last positive keyboard height, kept so onWillLayout can report a height for a hide, when the
     * measured gap is already zero or less.
     */
    private int systemKeyboardHeight = 0;

    public static boolean isFastMultiClick(View v) {
        return isFastMultiClick(v, FAST_MULTI_CLICK_INTERVAL);
    }

    /**
     * The tag holds the time of the last accepted click, and it is not updated on a rejected one.
     * With an 800 ms window, clicks at 1000, 1500 and 1900 ms give false, true, false, because
     * 1900 is measured from 1000. A null view or an interval below 1 always gives false.
     */
    public static boolean isFastMultiClick(View v, final long minInterval) {
        if ((v != null) && (minInterval >= 1)) {
            Long l = (Long) v.getTag(R.id.view_fast_multi_click);
            if ((l != null) && ((System.currentTimeMillis() - l) < minInterval)) {
                return true;
            }
            v.setTag(R.id.view_fast_multi_click, System.currentTimeMillis());
        }
        return false;
    }

    // Returns the part of the app height not covered by the layout, i.e. the system soft keyboard height when shown.
    private int calcKeyboardHeight(View v, int left, int top, int right, int bottom) {
        // The navigation bar height is refreshed first, so onVirtualKeyVisible fires before any
        // keyboard hook for the same pass.
        updateVirtualKeyHeight();
        // A root that fits system windows but has no top padding yet, outside fullscreen, gets the
        // status bar height as top padding so content starts below the bar; getAppHeight then
        // subtracts this same padding under a translucent status bar.
        if ((v.getPaddingTop() == 0) && (!isFullScreen()) && (v.getFitsSystemWindows())) {
            v.setPadding(v.getPaddingLeft(), getStatusBarHeight(), v.getPaddingRight(), v.getPaddingBottom());
        }
        int h = (bottom - top - v.getPaddingTop() - v.getPaddingBottom());
        // Example: an app height of 1800 and a padded layout height of 1000 give 800, read as the
        // keyboard height; without a keyboard the result is zero or negative.
        return (getAppHeight() - h);
    }

    /**
     * Returns the current height and pushes it to the root layout and the hook only when it
     * differs from the stored value.
     */
    private int updateVirtualKeyHeight() {
        int h = getVirtualKeyHeight();
        if (h != virtualKeyHeight) {
            virtualKeyHeight = h;
            if (rootView instanceof StatusBarColorLinearLayout) {
                ((StatusBarColorLinearLayout) rootView).setVirtualKeyboardHeight(h);
            }
            onVirtualKeyVisible(h > 0, h);
        }
        return h;
    }

    /**
     * Null until onCreateOptionsMenu has added the item, so right-button setters called earlier
     * only store fields, which onCreateOptionsMenu applies later.
     */
    private MenuItem findRightButtonItem() {
        if ((toolbar == null) || (toolbar.getMenu() == null)) {
            return null;
        }
        return toolbar.getMenu().findItem(R.id.tool_bar_right_button);
    }

    private void onSoftKeyboardStateChanged(boolean shown, int keyboardHeight) {
        // A system keyboard appearing always displaces the custom one; a custom keyboard deferred
        // by showCustomSoftKeyboard is revealed only after the system keyboard is gone. The
        // subclass hook runs last.
        if (shown) {
            hideCustomSoftKeyboard();
        } else if (customKeyboardPending) {
            customKeyboardPending = false;
            customKeyboardContainer.setVisibility(View.VISIBLE);
            containerView.requestLayout();
            customKeyboardNotifying = true;
            onCustomSoftKeyboardChanged(true);
            customKeyboardNotifying = false;
        }
        onSystemSoftKeyboardChanged(shown, keyboardHeight);
    }

    /**
     * Left button rules: when visible, an icon wins over a title, and a title alone is shown only
     * on the project Toolbar subclass. With neither set, a back icon appears when ActivityRouter
     * tracks at least two activities and nothing otherwise. When hidden, both icon and title are
     * cleared.
     */
    private void updateNavigationIcon() {
        if (toolbar == null) {
            return;
        }

        com.fenmeren.widget.Toolbar foundationToolbar = null;
        if (toolbar instanceof com.fenmeren.widget.Toolbar) {
            foundationToolbar = (com.fenmeren.widget.Toolbar) toolbar;
        }
        if (leftButtonVisible) {
            if ((leftButtonIcon != null) || (leftButtonTitle != null)) {
                if (leftButtonIcon != null) {
                    toolbar.setNavigationIcon(leftButtonIcon);
                } else {
                    if (foundationToolbar != null) {
                        foundationToolbar.setNavigationTitle(leftButtonTitle);
                    }
                }
            } else {
                int size = com.fenmeren.app.ActivityRouter.getInstance().getActivities().size();
                // A single tracked activity has nothing beneath it, so no back icon is shown.
                if (size >= 2) {
                    toolbar.setNavigationIcon(getBackButtonResId());
                    if (foundationToolbar != null) {
                        foundationToolbar.setNavigationTitle("");
                    }
                } else {
                    toolbar.setNavigationIcon(null);
                    if (foundationToolbar != null) {
                        foundationToolbar.setNavigationTitle("");
                    }
                }
            }
        } else {
            if (foundationToolbar != null) {
                foundationToolbar.setNavigationTitle(null);
            }
            toolbar.setNavigationIcon(null);
        }
    }

    private void updateRightButton(MenuItem item) {
        if (item == null) {
            return;
        }
        if (rightButtonVisible) {
            item.setIcon(rightButtonIcon);
            item.setTitle(rightButtonTitle);
            // The visible flag alone is not enough: the item stays hidden when it has no icon and
            // its title is null or empty.
            if ((rightButtonIcon == null) && (TextUtils.isEmpty(rightButtonTitle))) {
                item.setVisible(false);
            } else {
                item.setVisible(true);
            }
        } else {
            item.setVisible(false);
        }
    }

    /**
     * Changing FLAG_FULLSCREEN also changes isFullScreen, and so the heights used by getAppHeight
     * and calcKeyboardHeight.
     */
    protected void fullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Example: with a display metrics height of 2000, a translucent status bar and a root top
     * padding of 60, the app height is 1940. Without a translucent status bar, the status bar
     * height is subtracted instead.
     */
    public int getAppHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        display.getMetrics(dm);
        if (isFullScreen()) {
            return dm.heightPixels;
        }
        if (isTranslucentStatus()) {
            if (rootView != null) {
                return (dm.heightPixels - rootView.getPaddingTop());
            }
            return dm.heightPixels;
        } else {
            return (dm.heightPixels - getStatusBarHeight());
        }
    }

    public com.fenmeren.widget.Toolbar getFoundationToolbar() {
        if (toolbar instanceof com.fenmeren.widget.Toolbar) {
            return (com.fenmeren.widget.Toolbar) toolbar;
        } else {
            return null;
        }
    }

    public int getStatusBarHeight() {
        // 20 dp is the fallback when the system dimension resource cannot be found.
        int statusBarHeight = DensityUtils.dpToPx(20.0F);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Real display height minus the usable display height; the difference is read as the
     * navigation bar (virtual keys) height, and it is 0 when the two match.
     */
    public int getVirtualKeyHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm1 = new DisplayMetrics();
        DisplayMetrics dm2 = new DisplayMetrics();

        display.getMetrics(dm1);
        display.getRealMetrics(dm2);
        return (dm2.heightPixels - dm1.heightPixels);
    }

    public void hideAllKeyboard() {
        // Clearing the pending flag first keeps a deferred custom keyboard from appearing when the
        // system keyboard then hides.
        this.customKeyboardPending = false;
        hideCustomSoftKeyboard();
        hideSystemSoftKeyboard();
    }

    /**
     * Views are removed so the next show adds its view again, and requestLayout makes the
     * container re-measure without the panel. Calls made while the change hook runs are ignored.
     */
    public void hideCustomSoftKeyboard() {
        if (customKeyboardNotifying) {
            return;
        }
        this.customKeyboardPending = false;
        this.customKeyboardContainer.setVisibility(View.GONE);
        this.customKeyboardContainer.removeAllViews();
        containerView.requestLayout();
        customKeyboardNotifying = true;
        onCustomSoftKeyboardChanged(false);
        customKeyboardNotifying = false;
    }

    /**
     * Uses the root view's window token, so the base layout must already exist.
     */
    public void hideSystemSoftKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * Returns early after the first call, so onCreate and setContentView can both call it in
     * either order. super.setContentView is used because this class's overrides call back into
     * this method.
     */
    protected void initBaseLayout() {
        if (rootView != null) {
            return;
        }
        super.setContentView(getRootViewResId());
        rootView = findViewById(R.id.activity_root_view);
        // Applies a fitsSystemWindows preference that may have been stored before the root view
        // existed.
        setFitsSystemWindows(fitsSystemWindows);
        customKeyboardContainer = (FrameLayout) findViewById(R.id.activity_custom_keyboard_container);
        customKeyboardContainer.setVisibility(View.GONE);
        initToolbar();
        initStatusBar();
        containerView = findViewById(R.id.activity_fragment_container);
        if (rootView instanceof StatusBarColorLinearLayout) {
            ((StatusBarColorLinearLayout) rootView).setOnWillLayoutListener(this);
        }
        // Listeners are registered last, once the container and panel fields they rely on are
        // assigned.
        rootView.addOnLayoutChangeListener(this);
    }

    /**
     * From Lollipop on, the window is laid out edge to edge under transparent system bars, and the
     * root layout paints the status bar color itself; older versions use the translucent bar
     * flags. Both paths make isTranslucentStatus true.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

            // Keeps any light-status-bar bit that is already set and drops the other visibility
            // bits.
            flags |= (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setStatusBarColor(statusBarColor);
    }

    /**
     * Applies toolbar visibility, shadow and keyboard background color, which may have been set
     * before the layout existed. The action bar's own title display is turned off.
     */
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.activity_tool_bar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        showToolbar(toolbarShown);
        toolbarShadow = findViewById(R.id.activity_toolbar_shadow);
        updateToolbarShadow();
        setVirtualKeyboardBackgroundColor(virtualKeyboardBackgroundColor);
    }

    /**
     * Before the layout exists, returns the stored preference.
     */
    public boolean isFitsSystemWindows() {
        if (rootView != null) {
            return rootView.getFitsSystemWindows();
        }
        return fitsSystemWindows;
    }

    public boolean isTranslucentStatus() {
        // True if either the legacy translucent flag or the edge-to-edge layout flags set by
        // initStatusBar are present.
        return (((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) || ((getWindow().getDecorView().getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) != 0));
    }

    /**
     * Flips only the light-status-bar bit and leaves all other visibility bits unchanged.
     */
    @TargetApi(23)
    protected void lightStatusBarMode(boolean lightMode) {
        View decorView = getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();

        if (lightMode) {
            vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis = vis & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        decorView.setSystemUiVisibility(vis);
    }

    public void onBackPressed() {
        // Back presses close, in order, the custom keyboard, then an open navigation popup on the
        // project Toolbar subclass, and only then the activity.
        if (isCustomSoftKeyboardShown()) {
            hideCustomSoftKeyboard();
        } else if ((toolbar != null) && (toolbar instanceof com.fenmeren.widget.Toolbar)) {
            com.fenmeren.widget.Toolbar foundationToolbar = (com.fenmeren.widget.Toolbar) toolbar;
            if (foundationToolbar.isNavigationPopupShowing()) {
                foundationToolbar.dismissPopup();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void onClick(View v) {
        // Rapid repeat clicks on the same view within the default window are dropped.
        if (!isFastMultiClick(v)) {
            onViewClick(v);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getWindow().getAttributes().softInputMode;
        // The low 4 bits are the soft input state; only when the window leaves them unspecified is
        // the keyboard forced hidden at start.
        if ((mode & 0x0f) == 0) {
            getWindow().setSoftInputMode(mode | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        com.fenmeren.app.ActivityRouter.getInstance().onActivityCreated(this, savedInstanceState);
        String title = null;
        // A saved title takes precedence over the launching intent's extra, and both use the key
        // "acTitle".
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("acTitle");
        } else if (getIntent() != null) {
            title = getIntent().getStringExtra("acTitle");
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        this.created = true;
        if (this.statusBarColor == 1) {
            TypedArray ta = getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimaryDark});

            this.statusBarColor = ta.getColor(0, 0xff000000);
            ta.recycle();
        }
        if (this.virtualKeyboardBackgroundColor == 1) {
            TypedArray ta = getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});

            this.virtualKeyboardBackgroundColor = ta.getColor(0, 0xff000000);
            ta.recycle();
        }
        // The layout is built last, so the colors resolved above are in place when initToolbar and
        // initStatusBar apply them.
        initBaseLayout();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the single right-button item, always shown as an action, and applies the stored
        // icon, title and visibility to it.
        MenuItem item = menu.add(Menu.NONE, R.id.tool_bar_right_button, Menu.NONE, null);

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        updateRightButton(item);
        return true;
    }

    protected void onCustomSoftKeyboardChanged(boolean shown) {
    }

    protected void onDestroy() {
        // The destroyed flag is set before ActivityRouter is told, so isDestroyed already reports
        // true during that call.
        this.destroyed = true;
        com.fenmeren.app.ActivityRouter.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int h = calcKeyboardHeight(v, left, top, right, bottom);

        if (h > 0) {
            // The height is stored on every positive pass, even while already shown, so a later
            // hide reports the latest size.
            this.systemKeyboardHeight = h;
            if (!this.systemKeyboardShown) {
                this.systemKeyboardShown = true;
                onSoftKeyboardStateChanged(true, h);
            }
        } else {
            if (this.systemKeyboardShown) {
                this.systemKeyboardShown = false;
                onSoftKeyboardStateChanged(false, 0);
            }
        }
    }

    // Returns true to finish the activity.
    protected boolean onNavigationLeftButtonClick() {
        return true;
    }

    protected void onNavigationRightButtonClick(MenuItem item) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.tool_bar_right_button) {
            onNavigationRightButtonClick(item);
            return true;
        } else if (id == android.R.id.home) {
            // android.R.id.home is the navigation button; the activity finishes only when the hook
            // returns true.
            if (onNavigationLeftButtonClick()) {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    protected void onPause() {
        super.onPause();
        this.resumed = false;
        com.fenmeren.app.ActivityRouter.getInstance().onActivityPaused(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS_REQUEST) {
            PermissionUtils.handleResult(permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected void onResume() {
        super.onResume();

        this.resumed = true;
        // Once resumed, the activity no longer counts as having saved state.
        this.savedState = false;
        // Recomputed because the number of tracked activities may have changed while this one was
        // in the background.
        updateNavigationIcon();
        com.fenmeren.app.ActivityRouter.getInstance().onActivityResumed(this);
        // Rechecks the navigation bar, which may have changed while paused.
        updateVirtualKeyHeight();
    }

    protected void onSaveInstanceState(Bundle outState) {
        // Set before ActivityRouter and the superclass run, so both see isSavedState as true.
        this.savedState = true;
        com.fenmeren.app.ActivityRouter.getInstance().onActivitySaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

    protected void onStart() {
        super.onStart();
        com.fenmeren.app.ActivityRouter.getInstance().onActivityStarted(this);
    }

    protected void onStop() {
        super.onStop();
        this.stopped = true;
        com.fenmeren.app.ActivityRouter.getInstance().onActivityStopped(this);
    }

    protected void onSystemSoftKeyboardChanged(boolean shown, int keyboardHeight) {
    }

    /**
     * Runs the same measurement before layout and only announces the upcoming change.
     * systemKeyboardShown is flipped later by onLayoutChange, and a hide reports the last stored
     * height.
     */
    public void onWillLayout(View v, boolean changed, int left, int top, int right, int bottom) {
        int h = calcKeyboardHeight(v, left, top, right, bottom);

        if (h > 0) {
            if (!this.systemKeyboardShown) {
                onSystemSoftKeyboardWillChange(true, h);
            }
        } else {
            if (this.systemKeyboardShown) {
                onSystemSoftKeyboardWillChange(false, this.systemKeyboardHeight);
            }
        }
    }

    protected void onSystemSoftKeyboardWillChange(boolean shown, int keyboardHeight) {
    }

    protected void onViewClick(View v) {
    }

    protected void onVirtualKeyVisible(boolean visible, int height) {
    }

    void updateToolbarShadow() {
        if (toolbarShadow != null) {
            // The shadow is visible only when it is requested and the toolbar is shown.
            toolbarShadow.setVisibility(toolbarShadowShown && toolbarShown ? View.VISIBLE : View.GONE);
        }
    }

    public void setContentView(@LayoutRes int layoutResID) {
        initBaseLayout();
        // Content is inflated into the container inside the base layout, not into the window root.
        ViewGroup.inflate(this, layoutResID, (ViewGroup) containerView);
    }

    public void setContentView(View view) {
        initBaseLayout();
        ((ViewGroup) containerView).addView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        initBaseLayout();
        ((ViewGroup) containerView).addView(view, params);
    }

    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        if (rootView != null) {
            rootView.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public void setNavigationLeftButtonIcon(int resId) {
        // A resource id of 0 clears the icon.
        if (resId == 0) {
            setNavigationLeftButtonIcon(null);
        } else {
            setNavigationLeftButtonIcon(getResources().getDrawable(resId));
        }
    }

    public void setNavigationLeftButtonIcon(Drawable icon) {
        leftButtonIcon = icon;
        updateNavigationIcon();
    }

    public void setNavigationLeftButtonTitle(CharSequence title) {
        leftButtonTitle = title;
        updateNavigationIcon();
    }

    public void setNavigationLeftButtonTitle(int resId) {
        if (resId == 0) {
            setNavigationLeftButtonTitle(null);
        } else {
            setNavigationLeftButtonTitle(getString(resId));
        }
    }

    public void setNavigationLeftButtonVisible(boolean visible) {
        this.leftButtonVisible = visible;
        updateNavigationIcon();
    }

    public void setNavigationRightButtonIcon(int resId) {
        if (resId == 0) {
            setNavigationRightButtonIcon(null);
        } else {
            setNavigationRightButtonIcon(getResources().getDrawable(resId));
        }
    }

    public void setNavigationRightButtonIcon(Drawable icon) {
        rightButtonIcon = icon;
        // A non-null icon makes the button visible, but a null icon does not hide it;
        // updateRightButton hides it if no title remains either.
        if (rightButtonIcon != null) {
            rightButtonVisible = true;
        }
        updateRightButton(findRightButtonItem());
    }

    public void setNavigationRightButtonTitle(CharSequence title) {
        rightButtonTitle = title;
        // Same rule as the icon: a non-empty title turns visibility on, and clearing it does not
        // turn it off.
        if ((title != null) && (title.length() > 0)) {
            rightButtonVisible = true;
        }
        updateRightButton(findRightButtonItem());
    }

    public void setNavigationRightButtonTitle(int resId) {
        if (resId == 0) {
            setNavigationRightButtonTitle(null);
        } else {
            setNavigationRightButtonTitle(getString(resId));
        }
    }

    public void setNavigationRightButtonVisible(boolean visible) {
        this.rightButtonVisible = visible;
        updateRightButton(findRightButtonItem());
    }

    protected void setStatusBarColor(@ColorInt int color) {
        // Stored so onCreate and initStatusBar can reapply it; it reaches the screen only when the
        // root is a StatusBarColorLinearLayout.
        this.statusBarColor = color;
        if (rootView instanceof StatusBarColorLinearLayout) {
            ((StatusBarColorLinearLayout) rootView).setStatusBarColor(color);
        }
    }

    public void setTitle(CharSequence title) {
        // Also updates the action bar title, even though initToolbar turns off its title display.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        super.setTitle(title);
    }

    protected void setVirtualKeyboardBackgroundColor(@ColorInt int color) {
        this.virtualKeyboardBackgroundColor = color;
        if (rootView instanceof StatusBarColorLinearLayout) {
            ((StatusBarColorLinearLayout) rootView).setVirtualKeyboardBackgroundColor(color);
        }
    }

    protected boolean windowIsTranslucent() {
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = ta.getBoolean(0, false);

        ta.recycle();
        return translucent;
    }

    public void showCustomSoftKeyboard(View view, int keyboardHeight) {
        // Ignores a null view, a non-positive height and calls made from inside
        // onCustomSoftKeyboardChanged.
        if ((view == null) || (keyboardHeight <= 0) || (customKeyboardNotifying)) {
            return;
        }
        View v = this.customKeyboardContainer.getChildAt(0);
        FrameLayout.LayoutParams params;

        // If the same view is already installed, only its size changes; otherwise the panel is
        // emptied and the view is added at the root's width and the given height.
        if (v == view) {
            params = new FrameLayout.LayoutParams(rootView.getWidth(), keyboardHeight, Gravity.TOP | Gravity.LEFT);
            params.setMargins(0, 0, 0, 0);
            v.setLayoutParams(params);
        } else {
            this.customKeyboardContainer.removeAllViews();
            params = new FrameLayout.LayoutParams(rootView.getWidth(), keyboardHeight, Gravity.TOP | Gravity.LEFT);
            params.setMargins(0, 0, 0, 0);
            this.customKeyboardContainer.addView(view, params);
        }
        // While the system keyboard is up, the custom one waits in pending state and
        // onSoftKeyboardStateChanged reveals it once the system keyboard is gone.
        if (this.systemKeyboardShown) {
            // Show the custom keyboard once the system keyboard is gone.
            this.customKeyboardPending = true;
            hideSystemSoftKeyboard();
        } else {
            this.customKeyboardContainer.setVisibility(View.VISIBLE);
            this.containerView.requestLayout();
            this.customKeyboardNotifying = true;
            onCustomSoftKeyboardChanged(true);
            this.customKeyboardNotifying = false;
        }
    }

    protected void showToolbar(boolean show) {
        showToolbar(show, false);
    }

    protected void showToolbar(boolean show, boolean anim) {
        // The requested state is stored even without a toolbar, so initToolbar can apply it later.
        this.toolbarShown = show;
        if (toolbar == null) {
            return;
        }
        updateToolbarShadow();

        boolean vis = (toolbar.getVisibility() == View.VISIBLE);

        // Returns early when the current visibility already matches the request.
        if (vis == show) {
            return;
        }
        int start, end;
        // Example with a toolbar height of 56: showing animates the translation from -56 to 0, and
        // hiding animates from 0 to -56.
        if (show) {
            start = -toolbar.getHeight();
            end = 0;
        } else {
            start = 0;
            end = -toolbar.getHeight();
        }
        if (!anim) {
            toolbar.setTranslationY(end);
            toolbar.setVisibility(this.toolbarShown ? View.VISIBLE : View.GONE);
        } else {
            // The toolbar is made visible first so the slide can be seen; onAnimationEnd reads
            // toolbarShown at the end, so a later call decides the final visibility.
            toolbar.setVisibility(View.VISIBLE);
            ValueAnimator anim2 = ValueAnimator.ofInt(start, end);

            anim2.setDuration(300);
            anim2.setInterpolator(new DecelerateInterpolator());
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    toolbar.setTranslationY((Integer) animation.getAnimatedValue());
                }
            });
            anim2.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    toolbar.setVisibility(toolbarShown ? View.VISIBLE : View.GONE);
                }

                public void onAnimationRepeat(Animator animation) {
                }

                public void onAnimationStart(Animator animation) {
                }
            });
            anim2.start();
        }
    }

    protected void showToolbarShadow(boolean show) {
        this.toolbarShadowShown = show;
        updateToolbarShadow();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @DrawableRes
    protected int getBackButtonResId() {
        return R.drawable.selector_btn_left_back;
    }

    protected View getContainerView() {
        return containerView;
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * A replacement layout needs the root view, custom keyboard container and content container
     * ids, since initBaseLayout uses them directly; the toolbar and shadow are optional.
     */
    protected int getRootViewResId() {
        return R.layout.activity_base_toolbar_activity;
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * Needs initBaseLayout to have run, because the panel field is otherwise null.
     */
    public boolean isCustomSoftKeyboardShown() {
        return (this.customKeyboardContainer.getVisibility() == View.VISIBLE);
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    protected boolean isFullScreen() {
        return ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    public boolean isResumed2() {
        return this.resumed;
    }

    public boolean isSavedState() {
        return savedState;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isSystemKeyboardShown() {
        return this.systemKeyboardShown;
    }

    protected void keepScreenOff() {
        // Clears only the keep-screen-on flag set by keepScreenOn.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
