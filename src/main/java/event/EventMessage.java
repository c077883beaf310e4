/*
 * Bus message whose payload sits in objArg as a plain Object, read back through a typed getter.
 */
package event;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;

/**
 * Event posted when the user picks something to quote in the editor: 109 carries the quoted
 * item, 110 a group file.
 */
public class EventMessage extends Message2 {

    public EventMessage(int what, Object data) {
        super(what);
        this.objArg = data;
    }

    /**
     * Both getters cast the same objArg, so calling the one that does not match what was posted
     * throws ClassCastException.
     */
    public SelectQuoteData getQuoteData() {
        return (SelectQuoteData) objArg;
    }

    public GroupFileResponseData getFileData() {
        return (GroupFileResponseData) objArg;
    }
}
