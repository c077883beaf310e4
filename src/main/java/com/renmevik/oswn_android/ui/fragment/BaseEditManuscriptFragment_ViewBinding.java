package com.renmevik.oswn_android.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.g_2;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.editor.EditInputManuscriptBar;

import d.i_2;
import d.y0_2;

import jp.wasabeef.richeditor.RichEditor;

public class BaseEditManuscriptFragment_ViewBinding implements Unbinder {
  private BaseEditManuscriptFragment target;

  @y0_2
  public BaseEditManuscriptFragment_ViewBinding(BaseEditManuscriptFragment target, View source) {
    this.target = target;

    // Both views are required and are bound into target fields from source.
    target.mRichEditor = g_2.f(source, R.id.article_editor, "field 'mRichEditor'", RichEditor.class);
    target.mEditInputBar = g_2.f(source, R.id.article_input_bar, "field 'mEditInputBar'", EditInputManuscriptBar.class);
  }

  @Override
  @i_2
  public void a() {
    BaseEditManuscriptFragment target = this.target;
    // Nulling target first makes a second call detectable: it throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment stops holding the views after unbinding.
    target.mRichEditor = null;
    target.mEditInputBar = null;
  }
}
