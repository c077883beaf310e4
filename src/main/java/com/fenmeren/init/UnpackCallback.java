package com.fenmeren.init;

import java.io.File;

/**
 * onStart is called once per module, on whatever thread runs that module's unpack.
 */
public interface UnpackCallback {
    /**
     * @功能描述 开始解压
     */
    void onStart();

    /**
     * @功能描述 解压成功后的回调
     */
    void onSuccess(File File);

    /**
     * @功能描述 解压失败
     */
    void onFailure(CustomException e);
}
