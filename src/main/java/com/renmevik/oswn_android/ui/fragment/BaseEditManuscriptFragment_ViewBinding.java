/*
 * Binds the editor fragment's rich editor and input bar to views found by id in the given root,
 * and clears both fields again on unbind.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.editor.EditInputManuscriptBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import jp.wasabeef.richeditor.RichEditor;

public class BaseEditManuscriptFragment_ViewBinding implements Unbinder {
  private BaseEditManuscriptFragment target;

  @UiThread
  public BaseEditManuscriptFragment_ViewBinding(BaseEditManuscriptFragment target, View source) {
    this.target = target;

    // Required lookups throw at bind time if the id is missing or the view has another type, so
    // these fields are not left null after construction.
    target.mRichEditor = Utils.findRequiredViewAsType(source, R.id.article_editor, "field 'mRichEditor'", RichEditor.class);
    target.mEditInputBar = Utils.findRequiredViewAsType(source, R.id.article_input_bar, "field 'mEditInputBar'", EditInputManuscriptBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEditManuscriptFragment target = this.target;
    // A second unbind throws because target was already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRichEditor = null;
    target.mEditInputBar = null;
  }
}
