/*
 * Holds a single int result, which is 0 until setResult stores a value.
 */
package com.renmevik.oswn_android.bean.response;

public class UnBindAuthSucceed {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
