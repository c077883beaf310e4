package com.fenmeren.init;

import java.io.File;

/**
 * Description: 解压监听
 * <p>
 */
public interface UnpackListener {

    /**
     * 开始
     */
    void onStart();

    /**
     * 结束
     * @param ziproot 模块解压根目录
     */
    void onComplete(File ziproot);

    /**
     * 失败
     */
    void onError(CustomException ex);
}
