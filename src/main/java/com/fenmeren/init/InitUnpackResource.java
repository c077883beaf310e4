/*
 * Copies zip archives listed in a JSON manifest from the app's assets into private storage and
 * unpacks each one into its destination folder. init reads and parses the manifest, runs the
 * ParseInfo version and sign checks, then for each module writes the asset to
 * "<root>/<dest>temp.zip" and runs an unpack task. Each task calls unpackZip, which resolves paths
 * through getZipPath and getUnpackPath, unzips, and posts start, success or failure messages to a
 * main-looper Handler whose callback is this object. The shared unpackCount tracks modules still
 * pending, and the task that brings it to zero reports onSuccess through UnpackCallback.
 */
package com.fenmeren.init;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.ContextHolder;
import com.fenmeren.R;
import com.fenmeren.io.Path;
import com.fenmeren.thread.AppExecutors;
import com.fenmeren.utils.FileUtils;
import com.fenmeren.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解包本地assets资源
 */
public class InitUnpackResource implements Handler.Callback {

    private String filesPath = null;//内部存储解包路径
    private boolean isExist;//表情包是否下载过
    private boolean isSign;//验签结果
    /**
     * What codes for the messages posted to mainThreadHandler.
     */
    private static final int UNPACK_START = 0;
    private static final int UNPACK_SUCCESS = 1;
    private static final int UNPACK_FAILED = 2;
    /**
     * Bound to the main looper with this object as callback, so status messages sent from worker
     * threads are handled on the main thread.
     */
    private Handler mainThreadHandler;
    private Application myApplication;
    /**
     * Modules still pending in the current init call; set to the list size and decremented by each
     * finished task.
     */
    private int unpackCount;

    public InitUnpackResource(Application myApplication) {
        this.myApplication = myApplication;
        // The root has no trailing separator, so every path built below joins pieces with
        // File.separator.
        this.filesPath = Path.getPrivateStorageRootPathNoSeparator();
        isExist = false;
        isSign = false;
        mainThreadHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * @功能描述 表情版本验签结果
     */
    void checkSignLegal() {

        // Records a passing result without inspecting any input.
        isSign = true;
    }

    /**
     * @param zipName zip名字
     * @return path zip路径
     * @功能描述 获取解压文件的zip路径
     */
    String getZipPath(String zipName) throws CustomException {
        String path = null;
        // A null or empty name and a missing zip file raise the same unpack_003 message.
        if (TextUtils.isEmpty(zipName)) {//如果为空，一般为传递的zipName为null造成
            throw new CustomException(ContextHolder.getInstance().getApplication().getResources().getString(R.string.unpack_003));
        }
        // For zipName "a" this gives root + "/atemp.zip", the same name init writes as unpackPath
        // + "temp.zip".
        path = filesPath + File.separator + zipName + "temp.zip";
        if (!new File(path).exists()) {//zip路径是否存在
            throw new CustomException(ContextHolder.getInstance().getApplication().getResources().getString(R.string.unpack_003));
        }
        return path;
    }

    /**
     * @param unpackPath 解压文件后存放的路径
     * @return 解压路径
     * @功能描述 获取解压文件的路径
     */
    String getUnpackPath(String unpackPath) throws CustomException {
        // Empty input maps to the root itself and skips the creation and directory checks below.
        if (TextUtils.isEmpty(unpackPath)) {//如果为空，使用默认的内部存储路径
            unpackPath = filesPath;
        } else {
            // Example: with root R, "/a" and "a" both become R + "/a"; checking the leading
            // separator avoids a doubled slash.
            if (unpackPath.startsWith(File.separator)) {//如果以/开头
                unpackPath = filesPath.concat(unpackPath);
            } else {
                unpackPath = filesPath.concat(File.separator).concat(unpackPath);
            }
            // The mkdirs result is not checked; the isDirectory test below catches both a failed
            // creation and a plain file already at that path.
            if (!new File(unpackPath).exists()) {
                new File(unpackPath).mkdirs();//将命名的抽象路径名表示的目录以及必需但不存在的父目录都创建出来
            }
            if (!new File(unpackPath).isDirectory()) {//如果该目录不是文件夹
                throw new CustomException(ContextHolder.getInstance().getApplication().getResources().getString(R.string.unpack_002));
            }
        }
        return unpackPath;
    }

    /**
     * @param packageName 包名
     * @功能描述 指定包名，判断该包名下是否存在
     */
    void checkEmotionExist(String packageName) throws CustomException {
        // getUnpackPath creates the folder when it is missing, so the existence test sees the
        // state after that creation.
        String path = getUnpackPath(packageName);
        if (new File(path).exists()) {//如果存在此路径
            isExist = true;
        } else {
            isExist = false;
        }
    }

    /**
     * @param zipPackageName 指定zip包名
     * @param unpackPath     指定解压路径
     * @功能描述 解包zip
     */
    void unpackZip(String zipPackageName, String unpackPath) throws CustomException {
        // The start message is posted before any path is checked, so a CustomException from the
        // helpers can follow it with no success or failure message.
        unpackStart(ContextHolder.getInstance().getApplication().getResources().getString(R.string.unpack_000));
        try {
            FileUtils.unzip(getZipPath(zipPackageName), getUnpackPath(unpackPath));
            // An IOException from unpacking is sent as a failure message and also thrown to the
            // caller; a CustomException from the path helpers goes to the caller.
            unpackSuccess(new File(getUnpackPath(unpackPath)));
        } catch (IOException e) {
            // The same CustomException is posted and thrown, carrying only the unpack_005 text;
            // the IOException itself survives only in the printed stack trace.
            CustomException failure = new CustomException(ContextHolder.getInstance().getApplication().getResources().getString(R.string.unpack_005));
            unpackFailure(failure);
            e.printStackTrace();
            throw failure;
        }
    }

    /**
     * @param fileName 指定assets文件
     * @功能描述 将assets文件拷贝到内部存储,解析json
     */
    public void init(String fileName, UnpackCallback unpackCallback) {
        JSONObject jsonObject;
        try {
            // The manifest is read whole into a string; a read or parse error goes to onFailure
            // and nothing is copied.
            jsonObject = new JSONObject(IoUtils.readStream(myApplication.getAssets().open(fileName), null));
        } catch (IOException e) {
            unpackCallback.onFailure(new CustomException(e));
            return;
        } catch (JSONException e) {
            unpackCallback.onFailure(new CustomException(e));
            return;
        }
        ParseInfo parseInfo = ParseInfo.getInstance();
        if (!parseInfo.compareVersion(jsonObject)) {
            unpackCallback.onFailure(new CustomException(-101));
            return;
        }
        if (!parseInfo.compareSign(jsonObject)) {
            unpackCallback.onFailure(new CustomException(-102));
            return;
        }
        List<InfoBean> list = parseInfo.getInfo(jsonObject);
        // Set once before any task runs; each task decrements it on success.
        unpackCount = list.size();
        for (int n = 0; n < list.size(); n++) {
            final InfoBean info = list.get(n);
            // For dest "a" this is root + "/a", the same folder unpackZip resolves from the same
            // dest, and zipPath is root + "/atemp.zip", matching getZipPath.
            final String unpackPath = this.filesPath + File.separator + info.getDest();
            final String zipPath = unpackPath + "temp.zip";
            if (!new File(unpackPath).exists()) {
                new File(unpackPath).mkdirs();
            }
            try {
                // A copy failure stops the loop: modules already started keep running, later ones
                // are skipped, and the count cannot drop to zero.
                FileUtils.writeStreamToFile(myApplication.getAssets().open(info.getSrc()), zipPath);
            } catch (IOException e) {
                unpackCallback.onFailure(new CustomException(e));
                return;
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // onStart runs on whichever thread executes the task, once per module.
                        unpackCallback.onStart();
                        unpackZip(info.getDest(), info.getDest());
                        // The temporary zip is deleted only after a successful unzip; after a
                        // failure it stays beside the destination folder.
                        FileUtils.deleteRecursively(new File(zipPath));//删除zip包
                        unpackCount--;
                        if (unpackCount == 0) {
                            // onSuccess receives the folder of the module whose task reached zero,
                            // not every destination.
                            unpackCallback.onSuccess(new File(unpackPath));
                        }
                    } catch (CustomException e) {
                        unpackCallback.onFailure(e);
                        e.getMessage();
                    }
                }
            };
            // On the main thread each unpack goes to the executor; on any other thread modules
            // unpack one after another inline before the loop continues.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AppExecutors.getInstance().execute(runnable);
            } else {
                runnable.run();
            }
        }
    }


    /**
     * @param message 开始解压
     * @功能描述 发出开始解压的message
     */
    private void unpackStart(String message) {
        Message startMsg = mainThreadHandler.obtainMessage(UNPACK_START, message);
        startMsg.sendToTarget();
    }

    /**
     * @param file 解压存放路径
     */
    private void unpackSuccess(File file) {
        Message successMsg = mainThreadHandler.obtainMessage(UNPACK_SUCCESS, file);
        successMsg.sendToTarget();
    }

    /**
     * @param exception 解压失败的错误
     */
    private void unpackFailure(CustomException exception) {
        Message failedMsg = mainThreadHandler.obtainMessage(UNPACK_FAILED, exception);
        failedMsg.sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return true;
        }
    }
}
