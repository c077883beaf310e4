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
 * Binds the image picker's grid, buttons, toolbar and empty layout, and sends the done, preview,
 * folder and back buttons to onClick.
 */
public class SelectFragment_ViewBinding implements Unbinder {
    private SelectFragment target;

    private View[] clickViews;

    @UiThread
    public SelectFragment_ViewBinding(final SelectFragment target, View source) {
        this.target = target;

        target.mContentView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mContentView'", RecyclerView.class);
        target.mDoneView = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mDoneView'", Button.class);
        target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'mPreviewView'", Button.class);
        target.mSelectFolderView = Utils.findRequiredViewAsType(source, R.id.btn_title_select, "field 'mSelectFolderView'", Button.class);
        target.mSelectFolderIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_select, "field 'mSelectFolderIcon'", ImageView.class);
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
        int[] ids = {R.id.btn_done, R.id.btn_preview, R.id.btn_title_select, R.id.icon_back};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mDoneView = null;
        target.mPreviewView = null;
        target.mSelectFolderView = null;
        target.mSelectFolderIcon = null;
        target.mToolbar = null;
        target.mErrorLayout = null;

        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
