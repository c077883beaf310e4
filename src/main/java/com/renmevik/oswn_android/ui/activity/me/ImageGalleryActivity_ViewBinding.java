/*
 * Hooks the save icon of ImageGalleryActivity to saveToFileByPermission and removes that hook on
 * unbind; no view fields are bound.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;

public class ImageGalleryActivity_ViewBinding implements Unbinder {
    private ImageGalleryActivity target;

    private View saveView;

    @UiThread
    public ImageGalleryActivity_ViewBinding(ImageGalleryActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout lacks iv_save, and rapid repeat taps are debounced.
        saveView = Utils.findRequiredView(source, R.id.iv_save, "method 'saveToFileByPermission'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.saveToFileByPermission();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageGalleryActivity target = this.target;
        // unbind may run only once, and since no fields are bound, all it does is detach the save
        // listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        saveView.setOnClickListener(null);
        saveView = null;
    }
}
