/*
 * Unpacks module zip packages shipped in the app assets into private storage, driven by a manifest
 * asset. unpackModules reads and parses the manifest. For each module it copies the package asset
 * to a temp.zip inside that module's destination directory, then schedules a task. The task unzips
 * the file through unpackModule, deletes the temp file and counts down remainingCount, and
 * onComplete fires when the count reaches zero. Status, file and error messages are also posted to
 * a handler on the main looper.
 */
package com.fenmeren.init;

import android.app.Application;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.fenmeren.R;
import com.fenmeren.thread.AppExecutors;
import com.fenmeren.utils.FileUtils;
import com.fenmeren.utils.IoUtils;

import app.ContextHolder;
import com.fenmeren.io.Path;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 模块解压
 * <p>
 */
public class ModuleUnpacker implements android.os.Handler.Callback {

    /**
     * 更新状态
     */
    private static final int MSG_STATUS = 0;
    /**
     * 更新某个文件
     */
    private static final int MSG_FILE = 1;
    /**
     * 更新出错
     */
    private static final int MSG_ERROR = 2;

    private Application application;
    /**
     * The base directory in private storage; every module path is formed by appending
     * File.separator and a relative path to it.
     */
    private String rootPath = null; // 解压的根路径
    private android.os.Handler handler = null;
    private boolean unpacked = false;   // 模块目录是否已存在
    private boolean finished = false;   // 是否全部更新完成

    /**
     * Counts the modules whose task has not yet succeeded; onComplete fires when a task brings it
     * to zero, so a module that fails keeps it above zero.
     */
    private int remainingCount;

    public ModuleUnpacker(Application application) {
        this.application = application;
        rootPath = Path.getPrivateStorageRootPathNoSeparator();
        this.unpacked = false;
        this.finished = false;
        // The handler is bound to the main looper, so messages posted from worker threads by the
        // post helpers are handled on the UI thread.
        this.handler = new android.os.Handler(Looper.getMainLooper(), this);
    }

    private void postError(CustomException ex) {
        handler.obtainMessage(MSG_ERROR, ex).sendToTarget();
    }

    private void postStatus(String status) {
        handler.obtainMessage(MSG_STATUS, status).sendToTarget();
    }

    private void postFile(File file) {
        handler.obtainMessage(MSG_FILE, file).sendToTarget();
    }

    /**
     * 构造模块的存放路径
     *
     * @param subPath 模块的路径
     * @return 模块解压后存放的路径
     */
    String ensureDir(String subPath) throws CustomException {
        // Example with root "/r": subPath "a" gives "/r/a", subPath "/a" gives "/r/a" with no
        // doubled separator, and an empty or null subPath returns "/r" with no creation or
        // directory check.
        String path;
        if (TextUtils.isEmpty(subPath)) {
            path = rootPath;
        } else {
            path = File.separator;
            if (subPath.startsWith(path))
                path = rootPath.concat(subPath);
            else
                path = rootPath.concat(File.separator).concat(subPath);
            if (!new File(path).exists()) {
                new File(path).mkdirs();
            }
            // This catches both a failed mkdirs and a plain file already sitting at the path.
            if (!new File(path).isDirectory()) {
                throw new CustomException(ContextHolder.getInstance().getContext().getResources().getString(R.string.unpack_002));
            }
        }
        return path;
    }

    /**
     * 获取模块的临时zip路径，文件不存在时抛出异常
     */
    String getTempZipPath(String subPath) throws CustomException {
        if (TextUtils.isEmpty(subPath)) {
            throw new CustomException(ContextHolder.getInstance().getContext().getResources().getString(R.string.unpack_003));
        }

        // The file name is appended straight to subPath, so dest "mod/" gives "/r/mod/temp.zip"
        // but "mod" gives "/r/modtemp.zip", matching how unpackModules names the copy.
        String path = rootPath + File.separator + subPath + "temp.zip";
        if (!new File(path).exists()) {
            throw new CustomException(ContextHolder.getInstance().getContext().getResources().getString(R.string.unpack_003));
        }
        return path;
    }

    /**
     * 检测是否已经解压过了
     *
     * @param subPath 模块相对根目录的路径
     */
    void checkUnpacked(String subPath) throws CustomException {
        String path = ensureDir(subPath);
        if (new File(path).exists()) {
            this.unpacked = true;
        } else {
            this.unpacked = false;
        }
    }


    /**
     * 按assets中的清单文件解压全部模块
     */
    public void unpackModules(String manifestAsset, final UnpackListener listener) {

        // A manifest that cannot be read or parsed is reported once through onError before any
        // module is touched.
        JSONObject json = null;
        try {
            InputStream manifest = application.getAssets().open(manifestAsset);
            json = new JSONObject(IoUtils.readStream(manifest, null));
        } catch (IOException e) {
            listener.onError(new CustomException(e));
            return;
        } catch (JSONException e) {
            listener.onError(new CustomException(e));
            return;
        }

        ModuleManifestParser mm = ModuleManifestParser.getInstance();
        if (!mm.checkVersion(json)) {
            listener.onError(new CustomException(CustomException.CODE_INVALID_FORMAT));
            return;
        }

        if (!mm.checkSign(json)) {
            listener.onError(new CustomException(CustomException.CODE_INVALID_SIGN));
            return;
        }

        List<ModuleInfo> modules = mm.parseModules(json);

        // The count is set before any task is scheduled, so a task that runs early cannot see zero
        // while later modules are still being queued.
        this.remainingCount = modules.size();

        for (int i = 0; i < modules.size(); i++) {
            final ModuleInfo module = modules.get(i);

            // With an empty dest the copy goes to "/r/temp.zip", but getTempZipPath rejects an
            // empty subPath, so that module's task reports an error.
            final String moduleRootPath = rootPath + File.separator + module.getDest();
            final String tempZipPath = moduleRootPath + "temp.zip";


            if (!new File(moduleRootPath).exists()) {

                new File(moduleRootPath).mkdirs();
            }

            // If a copy fails the loop stops here; tasks already scheduled keep running, but
            // remainingCount still counts the skipped modules, so onComplete is not called.
            try {

                InputStream modulePackage = application.getAssets().open(module.getSrc());

                FileUtils.writeStreamToFile(modulePackage, tempZipPath);

            } catch (IOException e) {
                listener.onError(new CustomException(e));
                return;
            }

            Runnable loadModuleRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onStart();
                        // The same dest is both the zip's location and the unzip target, so the
                        // archive is extracted into the directory that holds its own temp.zip
                        // before that file is deleted.
                        unpackModule(module.getDest(), module.getDest());

                        // An IOException from unzip is rethrown as a CustomException, so the
                        // temp zip is not deleted and the count does not drop.
                        FileUtils.deleteRecursively(new File(tempZipPath));

                        // onComplete gets the directory of whichever module's task finished last,
                        // not a shared root.
                        remainingCount--;
                        if (remainingCount == 0) {
                            listener.onComplete(new File(moduleRootPath));
                        }
                    } catch (CustomException e) {
                        listener.onError(e);
                        e.getMessage();
                    }
                }
            };

            // On the main thread the task goes to the shared executor so unzipping stays off the
            // UI thread; on any other thread the tasks run inline, one by one, before this method
            // returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AppExecutors.getInstance().execute(loadModuleRunnable);
            } else {
                loadModuleRunnable.run();
            }

        }
    }

    /**
     * 将模块解压到指定位置
     *
     * @param subPath    模块相对于根目录的路径
     * @param unpackPath 模块要解压的路径：相对于根路径
     */
    void unpackModule(String subPath, String unpackPath) throws CustomException {
        postStatus(ContextHolder.getInstance().getContext().getResources().getString(R.string.unpack_000));
        try {
            // A missing temp zip makes getTempZipPath throw CustomException, which skips the
            // IOException handler and reaches the caller without posting an error message.
            FileUtils.unzip(getTempZipPath(subPath), ensureDir(unpackPath));
            postFile(new File(ensureDir(unpackPath)));
        } catch (IOException e) {
            postError(new CustomException(ContextHolder.getInstance().getContext().getResources().getString(R.string.unpack_005)));
            e.printStackTrace();
            throw new CustomException(e);
        }
    }

    /**
     * 标记所有模块已更新完毕
     */
    void markFinished() {
        this.finished = true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_STATUS:
                break;
            case MSG_FILE:
                break;
            case MSG_ERROR:
                break;
        }
        return true;
    }
}
