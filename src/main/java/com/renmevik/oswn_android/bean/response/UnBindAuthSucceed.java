package com.renmevik.oswn_android.bean.response;

public class UnBindAuthSucceed {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
