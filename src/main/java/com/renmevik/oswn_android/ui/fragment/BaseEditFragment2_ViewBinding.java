/*
 * Binds an editor fragment's rich-text editor and input bar by id, and clears both on a single
 * `unbind`.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The only state is `target`, so `unbind` has no listeners to detach.
 */
public class BaseEditFragment2_ViewBinding implements Unbinder {
    private BaseEditFragment2 target;

    @UiThread
    public BaseEditFragment2_ViewBinding(BaseEditFragment2 target, View source) {
        this.target = target;

        // Throws with the quoted description if `article_editor` is missing from `source` or is
        // not a `RichEditor`.
        target.mRichEditor = Utils.findRequiredViewAsType(source, R.id.article_editor, "field 'mRichEditor'", RichEditor.class);
        target.mEditInputBar = Utils.findRequiredViewAsType(source, R.id.article_input_bar, "field 'mEditInputBar'", EditInputBar.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        // A null `target` here means `unbind` already ran.
        BaseEditFragment2 target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so a repeat call throws instead of repeating the nulling.
            this.target = null;
            target.mRichEditor = null;
            target.mEditInputBar = null;
        }
    }
}
