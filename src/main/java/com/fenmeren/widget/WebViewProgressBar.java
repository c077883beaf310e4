/*
 * Adds a progress bar pinned to the top of a CoordinatorLayout or FrameLayout, and exposes show,
 * hide and setProgress on it. Constructing it inflates the bar and attaches it at once, so each
 * construction adds another bar to its container.
 */
package com.fenmeren.widget;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenmeren.R;

public class WebViewProgressBar {
    /**
     * Progress is on a 0 to 100 scale, so setProgress(50) fills half the bar; ProgressBar clamps
     * values outside its range.
     */
    public static final int PROGRESS_BAR_MAX = 100;
    private View        mProgressBarContainer;
    private ProgressBar mProgressBar;

    /**
     * Each container type needs its own LayoutParams class, so the two constructors build matching
     * params with TOP gravity and pass them to init.
     */
    public WebViewProgressBar( CoordinatorLayout container ) {
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        init(container, lp);
    }

    public WebViewProgressBar( FrameLayout container ) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP;
        init(container, lp);
    }

    private void init( ViewGroup container, ViewGroup.LayoutParams lp ) {
        // Inflated without a parent, so the caller's params, not the layout root's, set size and
        // position when the bar is added.
        mProgressBarContainer = ViewGroup.inflate(container.getContext(), R.layout.widget_webview_progressbar, null);
        mProgressBar = (ProgressBar) mProgressBarContainer.findViewById(R.id.web_view_progressbar);
        mProgressBar.setMax(PROGRESS_BAR_MAX);
        container.addView(mProgressBarContainer, lp);
    }

    public void hide( ) {
        // GONE rather than INVISIBLE, so the bar takes no space while hidden.
        mProgressBarContainer.setVisibility(View.GONE);
    }

    public void show( ) {
        mProgressBarContainer.setVisibility(View.VISIBLE);
    }

    public void setProgress( int progress ) {
        mProgressBar.setProgress(progress);
    }


}
