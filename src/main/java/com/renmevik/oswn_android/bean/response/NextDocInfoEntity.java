package com.renmevik.oswn_android.bean.response;

public class NextDocInfoEntity {

}
