/*
 * The same ready signal as EditCallback.onCreateSucceed, but paired with an EditInputBar instead
 * of the manuscript bar.
 */
package callback;

import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Tells the screen that hosts an editor fragment that the editor and its input bar are ready.
 */
public interface EditorCallback {

    void onCreateSucceed(RichEditor richEditor, EditInputBar inputBar);
}
