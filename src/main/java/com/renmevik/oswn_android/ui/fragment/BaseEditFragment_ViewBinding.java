/*
 * Binds an editor fragment's rich-text editor and input bar from its layout, and nulls both in
 * `unbind`, which may run once.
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
 * Has no click bindings, so unbinding only clears the two fragment fields.
 */
public class BaseEditFragment_ViewBinding implements Unbinder
{
    private BaseEditFragment target;

    @UiThread
    public BaseEditFragment_ViewBinding(BaseEditFragment target, View source)
    {
        this.target = target;
        // Either lookup throws, naming its field, if the id is absent under `source` or the view
        // is of a different type.
        target.mRichEditor = Utils.findRequiredViewAsType(source, R.id.article_editor, "field 'mRichEditor'", RichEditor.class);
        target.mEditInputBar = Utils.findRequiredViewAsType(source, R.id.article_input_bar, "field 'mEditInputBar'", EditInputBar.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // `target` doubles as the bound flag.
        BaseEditFragment target = this.target;
        if(target == null) {
            // Raised on a second `unbind` of the same binder.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling `target` before the fields makes the guard above catch any later call.
            this.target = null;
            target.mRichEditor = null;
            target.mEditInputBar = null;
        }
    }
}
