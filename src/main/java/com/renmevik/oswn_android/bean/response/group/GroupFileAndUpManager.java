/*
 * Uploads one local group file in two stages: first to Qiniu cloud storage, then registers it with
 * the app server. execute fetches a private upload token once, derives the storage key from it,
 * and hands off to executeUpFile, which runs the Qiniu put on TaskExecutor. A successful put calls
 * upWeb, which posts the attachment record and broadcasts a group-files-changed event. State is
 * shared through the mutable GroupFileResponseData, whose upType becomes 1 on start, 2 on a failed
 * or cancelled put, 3 on server success and 4 on server failure, and progress reaches the optional
 * listener.
 */
package com.renmevik.oswn_android.bean.response.group;

import android.text.TextUtils;

import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.app.AppConfig;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.io.File;

import upload.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

import com.qiniu.android.storage.persistent.FileRecorder;

/**
 * 描述：群文件和上传管理
 */
public class GroupFileAndUpManager {


    /**
     * 群id
     */
    private String groupId;

    /**
     * 文件对象
     */
    private GroupFileResponseData mLoadFileBean;

    /**
     * Upload token response, fetched on the first execute and then reused, so later calls skip the
     * token request and keep the same key and domain.
     */
    private QLTokenBean mTokenBean;


    /**
     * Storage object key: the token uuid with dashes removed and lowercased, then a dot and the
     * attachment type; e.g. uuid "AB-12" and type "pdf" give "ab12.pdf". It stays null until the
     * token request succeeds.
     */
    private String key;

    /**
     * Last reported progress as a whole percent, 0 to 100, written from the upload progress
     * callback.
     */
    private int mProgress;

    /**
     * Lifecycle events: onStart when the put begins, onProgerss during it, then one of onStop (put
     * failed or cancelled), onEnd (server registration succeeded) or onError (server registration
     * failed).
     */
    public interface UpFileOnLisenter {
        void onStart();

        void onStop();

        void onEnd();

        void onProgerss(int progress);

        void onError();
    }

    private UpFileOnLisenter mUpFileOnLisenter;

    /**
     * Created lazily on the first execute and then kept, so its resume recorder stays tied to the
     * directory of the file path seen at that time.
     */
    private UploadManager mUploadManager;


    /**
     * Only stores the group id and file bean; nothing is checked or started until execute is
     * called.
     */
    public GroupFileAndUpManager(String groupId, GroupFileResponseData data) {
        this.groupId = groupId;
        this.mLoadFileBean = data;
    }

    /**
     * Starts or restarts the upload; it returns without calling the listener if the bean is null,
     * the group id is empty, or the upload manager cannot be built.
     */
    public void execute() {
        if (mLoadFileBean == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        if (mUploadManager == null) {
            //初始化上传
            mUploadManager = initVideoUpManager(mLoadFileBean.getLoadPath());
        }
        // initVideoUpManager returns null when the local file is missing or the recorder cannot be
        // created, so the upload stops silently here.
        if (mUploadManager == null) {
            return;
        }

        if (mTokenBean == null) {
            //获取token
            ApiRequests2.getPrivateUploadToken()
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object o) {

                            // Parses the raw response text into the wrapped token bean; getDatas
                            // supplies the token, uuid and domain used for the put and for upWeb.
                            BaseResponseEntity<QLTokenBean> responseEntity = GsonHelper.getGson().fromJson(o.toString(), new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                            }.getType());

                            mTokenBean = responseEntity.getDatas();
                            key = mTokenBean.getUuid()
                                    .replace("-", "")
                                    .toLowerCase();

                            key = key + "." + mLoadFileBean.getAttachType();

                            // The put can start only after key is set, because executeUpFile reads
                            // both key and mTokenBean.
                            executeUpFile();
                        }
                    })
                    .execute();
        } else {
            executeUpFile();
        }
    }

    /**
     * 执行上传任务
     */
    private void executeUpFile() {
        // upType must be 1 before the put starts, because the upload's cancellation check aborts
        // it as soon as upType is anything other than 1.
        mLoadFileBean.setUpType(1);
        if (mUpFileOnLisenter != null) {
            mUpFileOnLisenter.onStart();
        }

        // The put runs off the calling thread; its completion and progress handlers are invoked by
        // the upload library.
        TaskExecutor.getInstance().execute(() -> {
            if (mUploadManager != null) {

                mUploadManager
                        .put(
                                new File(mLoadFileBean.getLoadPath()), key, mTokenBean.getToken(),
                                (key, info, response) -> {
                                    // Only a successful put leads to server registration; any
                                    // other result, including a cancellation, marks the bean 2 and
                                    // notifies onStop.
                                    if (info.isOK()) {
                                        //上传七牛云后，在上传服务器
                                        upWeb();
                                    } else {
                                        if (mUpFileOnLisenter != null) {
                                            mUpFileOnLisenter.onStop();
                                        }
                                        mLoadFileBean.setUpType(2);
                                        ToastUtils.showToast(mLoadFileBean.getAttachName() + "\u6587\u4ef6\u5df2\u53d6\u6d88\u4e0a\u4f20");
                                    }

                                }, new UploadOptions(null, null, false, (key, percent) -> {
                                    // percent is a fraction from 0 to 1; e.g. 0.456 becomes 45
                                    // after multiplying by 100 and truncating.
                                    mProgress = (int) (percent * 100);
                                    if (mUpFileOnLisenter != null) {
                                        mUpFileOnLisenter.onProgerss(mProgress);
                                    }
                                }, () -> mLoadFileBean.getUpType() != 1));
            }
        });
    }

    /**
     * Keeps resume records in the file's parent directory. With these settings a 3 MiB file
     * exceeds the 1048576-byte threshold and is sent in 262144-byte chunks, 12 in all, while files
     * up to 1 MiB go in a single put. Returns null if the file does not exist or the recorder
     * throws.
     */
    private UploadManager initVideoUpManager(String loadPath) {
        File sourceFile = new File(loadPath);
        if (!sourceFile.exists()) {
            return null;
        }
        String parentPath = sourceFile.getParent();
        //指定文件夹，生成上传记录文件
        FileRecorder fileRecorder;
        try {
            fileRecorder = new FileRecorder(parentPath);
        } catch (Exception e) {
            return null;
        }
        KeyGenerator fileKeyGenerator = new FileKeyGenerator();

        Configuration configuration =
                new Configuration.Builder()
                        .zone(AppConfig.getUploadZone())
                        // 设置分块上传时，每块的大小
                        .chunkSize(262144)
                        // 大于此值将使用分块上传
                        .putThreshhold(1048576)
                        // 连接超时时间，单位为秒
                        .connectTimeout(10)
                        // 设置上传超时时间，单位为秒
                        .responseTimeout(60)
                        .recorder(fileRecorder, fileKeyGenerator)
                        .build();
        return new UploadManager(configuration);
    }

    /**
     * Names each resume record as the key, then "_._", then the reversed absolute path; e.g. key
     * "ab12.pdf" and path "/d/a.pdf" give "ab12.pdf_._fdp.a/d/", so a record matches only the same
     * key and file.
     */
    private class FileKeyGenerator implements KeyGenerator {
        @Override
        public String gen(String key, File file) {
            String id = key + "_._";
            // 用反转后的文件路径做一个标记
            StringBuffer sb = new StringBuffer(file.getAbsolutePath());
            sb.reverse();
            id = id + sb;
            return id;
        }
    }

    private void upWeb() {
        // The attachment URL is the token domain, a slash and the storage key, e.g. domain D and
        // key "ab12.pdf" give "D/ab12.pdf"; name, type and size are copied from the file bean.
        GroupFileUpLoadBean upLoadBean = new GroupFileUpLoadBean();
        upLoadBean.setProjectId(groupId)
                .setAttachUrl(mTokenBean.getDomain() + "/" + key)
                .setAttachName(mLoadFileBean.getAttachName())
                .setAttachType(mLoadFileBean.getAttachType())
                .setAttachSize(mLoadFileBean.getAttachSize());


        ProjectMarketApi.uploadAttachment(upLoadBean)
                .setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object o) {
                        ToastUtils.showToast(mLoadFileBean.getAttachName() + "\u6587\u4ef6\u4e0a\u4f20\u6210\u529f");

                        // Marks the file as registered (3) and notifies onEnd, then posts the
                        // changed event so EventBus subscribers learn that the group files
                        // changed.
                        mLoadFileBean.setUpType(3);
                        if (mUpFileOnLisenter != null) {
                            mUpFileOnLisenter.onEnd();
                        }

                        //发送上传成功消息

                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_FILES_CHANGED));

                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException e, @NonNull Object o) {
                        // Runs the base failure handling before marking the bean 4 and notifying
                        // onError.
                        super.onFailure(httpRequest, e, o);
                        mLoadFileBean.setUpType(4);
                        if (mUpFileOnLisenter != null) {
                            mUpFileOnLisenter.onError();
                        }

                    }
                })
                .execute();
    }


    /**
     * The listener can be replaced or cleared at any time; every callback site checks it for null.
     */
    public void setUpFileOnLisenter(UpFileOnLisenter upFileOnLisenter) {
        this.mUpFileOnLisenter = upFileOnLisenter;
    }

    public void onCancel() {

    }

    /**
     * @return 是否存上传队列
     */
    public boolean isInvalid() {
        // True while upType is 1 (uploading) or 2 (put failed or cancelled); false for 3, 4, the
        // default 0, or a null bean.
        if (mLoadFileBean != null) {
            if (mLoadFileBean.getUpType() == 1 || mLoadFileBean.getUpType() == 2) {
                return true;
            }
        }
        return false;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getKey() {
        return key;
    }

    public GroupFileResponseData getLoadFileBean() {
        return mLoadFileBean;
    }

    /**
     * Value from the most recent progress callback; it is not reset when a new upload starts.
     */
    public int getProgress() {
        return mProgress;
    }
}
