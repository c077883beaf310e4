/*
 * Both methods carry an EditSubData snapshot; only the stage of editing tells the two apart.
 */
package callback;

import com.renmevik.oswn_android.bean.EditSubData;

/**
 * Receives the editor's content: onDataChange while it is being edited, onDataSucceed when it is
 * complete and ready to send.
 */
public interface EditDataCallback {

    void onDataChange(EditSubData data);

    void onDataSucceed(EditSubData data);
}
