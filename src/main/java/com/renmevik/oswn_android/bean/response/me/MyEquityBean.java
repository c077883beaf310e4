/*
 * Carries a bind mode and three integer scale values through plain getters and void setters, with
 * no checks on what is stored.
 */
package com.renmevik.oswn_android.bean.response.me;

public class MyEquityBean {

    /**
     * Defaults to 0, like the three scales, when its setter is never called.
     */
    private int bindMode;
    private int firstScale;
    private int secondScale;
    private int thirdScale;

    public int getBindMode() {
        return bindMode;
    }

    public int getFirstScale() {
        return firstScale;
    }

    public int getSecondScale() {
        return secondScale;
    }

    public int getThirdScale() {
        return thirdScale;
    }

    public void setBindMode(int bindMode) {
        this.bindMode = bindMode;
    }

    public void setFirstScale(int firstScale) {
        this.firstScale = firstScale;
    }

    public void setSecondScale(int secondScale) {
        this.secondScale = secondScale;
    }

    public void setThirdScale(int thirdScale) {
        this.thirdScale = thirdScale;
    }
}
