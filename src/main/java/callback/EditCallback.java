/*
 * The first event, onCreateSucceed, hands over the RichEditor together with its
 * EditInputManuscriptBar. switchSelect carries the switch's new checked state.
 */
package callback;

import com.renmevik.oswn_android.ui.activity.editor.EditInputManuscriptBar;

import jp.wasabeef.richeditor.RichEditor;

/**
 * What the manuscript editor fragment tells its screen: the editor and its input bar are ready,
 * the authorisation hint is asked for, and the authorisation switch changed.
 */
public interface EditCallback {
    void onCreateSucceed(RichEditor richEditor, EditInputManuscriptBar editBar);

    void isShowHint();

    void switchSelect(boolean checked);
}
