/*
 * Bus message carrying a page id plus a code string and a data string, all fixed at construction.
 * getType simply returns the what code given to the constructor, so it tells which of the two
 * callback kinds this is.
 */
package event;

import com.fenmeren.app.Message2;

/**
 * Posted by the dynamic web list when its page answers (what CODE_DYNAMIC_WEB_AGGREGATE_CALLBACK or CODE_DYNAMIC_WEB_JS_CALL): the project
 * detail page passes code and data on to its own page's JavaScript.
 */
public class WebEvent extends Message2 {

    private final int id;
    private final String code;
    private final String data;

    public WebEvent(int what, int id, String code, String data) {
        super(what);
        this.id = id;
        this.code = code;
        this.data = data;
    }

    public int getType() {
        return what;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
