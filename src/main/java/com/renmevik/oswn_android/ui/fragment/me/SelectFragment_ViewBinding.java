/*
 * Connects SelectFragment's fields to views found in the source view, and routes four click
 * targets to its onClick. The constructor looks up each view by id, casts it, and stores it in the
 * target. The clickable ones are also kept in the private view* fields. unbind reverses this
 * exactly once: it nulls the target's fields and removes each listener through those saved
 * references. A required lookup that finds no view, or a view of the wrong type, fails at once and
 * quotes the description string.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

/**
 * Binds the image picker's views and its four click targets, which all go to onClick.
 */
public class SelectFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value here marks the bindings as
     * already released.
     */
    private SelectFragment target;

    /**
     * These references exist only so that unbind can detach the click listeners later.
     */
    private View viewBtnDone;
    private View viewBtnPreview;
    private View viewBtnTitleSelect;
    private View viewIconBack;

    @UiThread
    public SelectFragment_ViewBinding(final SelectFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the failure message if rv_image is absent or is not a
        // RecyclerView.
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mContentView'", RecyclerView.class);
        // The view is fetched once as a plain View so it can serve both as the field value and as
        // the click target.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'mDoneView' and method 'onClick'");
        target.mDoneView = Utils.castView(view, R.id.btn_done, "field 'mDoneView'", Button.class);
        viewBtnDone = view;
        // The debouncing listener ignores further clicks until the re-enable it posts to the main
        // thread has run. A quick double tap therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_preview, "field 'mPreviewView' and method 'onClick'");
        target.mPreviewView = Utils.castView(view, R.id.btn_preview, "field 'mPreviewView'", Button.class);
        viewBtnPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_title_select, "field 'mSelectFolderView' and method 'onClick'");
        target.mSelectFolderView = Utils.castView(view, R.id.btn_title_select, "field 'mSelectFolderView'", Button.class);
        viewBtnTitleSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSelectFolderIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_select, "field 'mSelectFolderIcon'", ImageView.class);
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
        // icon_back has no field, only the click, so viewIconBack is the only reference kept to
        // it.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released first, so a later unbind call hits the check above.
        this.target = null;

        target.mContentView = null;
        target.mDoneView = null;
        target.mPreviewView = null;
        target.mSelectFolderView = null;
        target.mSelectFolderIcon = null;
        target.mToolbar = null;
        target.mErrorLayout = null;

        // Removing the listeners drops the anonymous classes that hold the target, and nulling the
        // fields releases the views themselves.
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewBtnPreview.setOnClickListener(null);
        viewBtnPreview = null;
        viewBtnTitleSelect.setOnClickListener(null);
        viewBtnTitleSelect = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
    }
}
