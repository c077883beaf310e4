/*
 * Shows one group file passed in through an intent extra, downloads it with a background task into
 * a per-user, per-file folder, and then opens or shares the local copy. initData must run first:
 * it loads fileData, which every later step reads. A tap on the main button either opens an
 * existing copy or starts a DownloadTask. The task reports progress and success back to the same
 * button. The downloading flag and the downloadTask reference are shared between onClick, the
 * task's callbacks and handleExit, so a second download is refused and leaving mid-download asks
 * for confirmation, then cancels the task.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import callback.AffirmCallback;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.FileUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 文件打开, 下载
 */
public class GroupFileOpenActivity extends BaseTitleFinishActivity implements AffirmCallback<Integer> {
    /**
     * Intent extra key; startOpenFileActivity writes the Parcelable under it and initData reads it
     * back, so both must use this same key.
     */
    private static final String EXTRA_GROUP_FILE_DATA = "group_file_data";
    @BindView(R.id.but_open_and_download)
    Button mButOpen;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_icon)
    ImageView mRightIc;
    @BindView(R.id.iv_file_type)
    ImageView mFileType;
    @BindView(R.id.tv_file_name)
    TextView mFileName;
    @BindView(R.id.tv_hint)
    TextView mHint;
    /**
     * Set once in initData from the intent and read by every open, share, download and delete
     * path, so none of them may run before initData.
     */
    private GroupFileResponseData fileData;
    /**
     * Latest started download; replaced on each new start and kept only so handleExit can cancel
     * it.
     */
    private DownloadTask downloadTask;
    /**
     * True from the task's onPreExecute until onPostExecute or onCancelled; onClick uses it to
     * refuse a second download and handleExit to ask before leaving.
     */
    private boolean downloading = false;

    /**
     * 获取下载链接
     *
     * @param projectFileId 文件id
     */
    private void requestDownloadUrl(String projectFileId) {
        // Used only when the file has no web path: the server supplies a download URL, which is
        // handed to a new DownloadTask.
        ProjectApi.getAttachmentDownloadUrlAlt(projectFileId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object obj) {
                        super.onSuccess(request, obj);
                        JSONObject objData = ((JSONObject) obj).optJSONObject("datas");
                        try {
                            // A missing url key throws JSONException, which is only logged, so no
                            // download starts and the button keeps its current label.
                            String url = objData.getString("url");
                            downloadTask = new DownloadTask();
                            String[] urlArr = new String[1];
                            urlArr[0] = url;
                            downloadTask.execute(urlArr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .execute();
    }

    private void bindFileData(GroupFileResponseData fileResponseData) {
        mTitle.setText(fileResponseData.getAttachName());
        mFileName.setText(fileResponseData.getAttachName());
        // The icon is picked by substring match on the attach type, checked in the order doc, xls,
        // ppt, pdf, and the first hit wins; for example "docx" contains "doc" and gets the word
        // icon, and an unmatched type gets the default image.
        if (fileResponseData.getAttachType().contains("doc")) {
            mFileType.setImageResource(R.drawable.word);
        } else if (fileResponseData.getAttachType().contains("xls")) {
            mFileType.setImageResource(R.drawable.excle);
        } else if (fileResponseData.getAttachType().contains("ppt")) {
            mFileType.setImageResource(R.drawable.ppt);
        } else if (fileResponseData.getAttachType().contains("pdf")) {
            mFileType.setImageResource(R.drawable.pdf);
        } else {
            mFileType.setImageResource(R.mipmap.ic_default_image);
        }
        // The button label and share icon depend on whether a local copy already exists, so they
        // are set after the file details.
        updateOpenButton(fileResponseData);
    }

    private void updateOpenButton(GroupFileResponseData fileResponseData) {
        // With a local copy the button offers to open and the share icon is visible; without one
        // the icon is hidden, so a missing file cannot be shared.
        if (FileUtils.isFileExists(this, fileResponseData.getId(), fileResponseData
                .getAttachName())) {
            mButOpen.setText("打开");
            mHint.setText(getString(R.string.group_092));
            mRightIc.setVisibility(View.VISIBLE);
        } else {
            mRightIc.setVisibility(View.INVISIBLE);
            mHint.setText(getString(R.string.group_091));
            // Ordinary files show their formatted size in the download label; form exports get a
            // plain label with no size.
            if (!fileResponseData.isFormDownload()) {
                mButOpen.setText("下载（" + com.fenmeren.utils.FileUtils.formatFileSize(fileResponseData.getAttachSize(), "") + "）");
            } else {
                mButOpen.setText("下载");
            }
        }
    }

    private void shareFile() {
        // The group file path is preferred; the session path is the fallback when no file exists
        // there. onClick and onAffirm use the same lookup.
        String localFilePath = FileUtils.getGroupFilePath(this, fileData.getId(), fileData.getAttachName());
        File localFile = new File(localFilePath);
        if (!localFile.exists()) {
            localFilePath = FileUtils.getSessionFilePath(this,
                    fileData.getId(), fileData.getAttachName());
        }
        File file = new File(localFilePath);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android7.0及以上
            uri = FileProvider.getUriForFile(this.getApplicationContext(),
                    this.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(FileUtils.getMimeType(file.getAbsolutePath()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without these grants the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // resolveActivity returns null when no app handles the intent, so a toast is shown instead
        // of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showToast("没有支持打开此文件APP");
        }
    }

    /**
     * Static entry point: it starts the screen through ActivityRouter by path, with the file as
     * the Parcelable extra that initData reads.
     */
    public static void startOpenFileActivity(GroupFileResponseData groupFileData) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_GROUP_FILE_DATA, groupFileData);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupFileOpen",intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_open_file;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loaded first because bindFileData and all click handlers depend on it.
        fileData = getIntent().getParcelableExtra(EXTRA_GROUP_FILE_DATA);
        // Form exports drop any earlier cached copy, so updateOpenButton finds no local file and
        // offers a fresh download.
        if (fileData.isFormDownload()) {
            //表单导出文件打开前先删除旧的缓存
            deleteCachedFiles();
        }
        bindFileData(fileData);
        // The title bar back arrow goes through handleExit, so the download confirmation also
        // applies there.
        mLeftBack.setOnClickListener(view -> {
            onBackClick(view);
        });
    }

    @OnClick({R.id.but_open_and_download, R.id.iv_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                shareFile();
                break;
            case R.id.but_open_and_download:
                if (!downloading) {
                    // The same existence check as updateOpenButton, so the button label and this
                    // branch agree.
                    if (FileUtils.isFileExists(this, fileData.getId(), fileData.getAttachName())) {
                        String localFilePath = FileUtils.getGroupFilePath(this, fileData.getId(), fileData.getAttachName());
                        File localFile = new File(localFilePath);
                        if (!localFile.exists()) {
                            localFilePath = FileUtils.getSessionFilePath(this,
                                    fileData.getId(), fileData.getAttachName());
                        }
                        File file = new File(localFilePath);
                        openFile(file);
                    } else {
                        // There are three URL sources: the file's web path when set, a server
                        // lookup when it is empty, and a built export URL for form downloads.
                        if (!fileData.isFormDownload()) {
                            if (TextUtils.isEmpty(fileData.getWebPath())) {
                                requestDownloadUrl(fileData.getId());
                            } else {
                                downloadTask = new DownloadTask();
                                String[] urlArr = new String[1];
                                urlArr[0] = fileData.getWebPath();
                                downloadTask.execute(urlArr);
                            }
                        } else {
                            // The export URL is built from the project id; for example, project id
                            // 42 gives the path /projects/project-notify/42/export-excel.
                            String url = OswnRequest.buildUrl("msvr://", "/projects/project-notify/" + fileData.getProjectId() + "/export-excel");
                            downloadTask = new DownloadTask();
                            String[] urlArr = new String[1];
                            urlArr[0] = url;
                            downloadTask.execute(urlArr);
                        }
                    }
                } else {
                    // A tap while a download runs only shows a toast; it never starts a parallel
                    // task.
                    ToastUtils.showToast("正在下载中，请耐心等待");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除已缓存的文件
     */
    private void deleteCachedFiles() {
        // The "groupFile" download folder is tried first, then the current user's folder, which is
        // the one DownloadTask writes into.
        String downloadDirPath = FileUtils.getDownloadDir(getBaseContext(), "groupFile")
                + File.separator + fileData.getId();
        File downloadDir = new File(downloadDirPath);
        if (!downloadDir.exists()) {
            downloadDirPath = FileUtils.getDownloadDir(getBaseContext(), SessionManager.getInstance().getUserId())
                    + File.separator + fileData.getId();
            downloadDir = new File(downloadDirPath);
        }
        if (downloadDir.exists()) {
            //下载文件夹存在, 则删除所有文件
            File[] childFiles = downloadDir.listFiles();
            // Children are deleted first because File.delete removes a directory only when it is
            // empty.
            for (File childFile : childFiles) {
                childFile.delete();
            }
            downloadDir.delete();
        }
    }

    @Override
    public void onAffirm(Integer type) {
        String localFilePath = FileUtils.getGroupFilePath(this, fileData.getId(), fileData.getAttachName());
        File localFile = new File(localFilePath);
        if (!localFile.exists()) {
            localFilePath = FileUtils.getSessionFilePath(this,
                    fileData.getId(), fileData.getAttachName());
        }
        File file = new File(localFilePath);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android7.0及以上
            uri = FileProvider.getUriForFile(this.getApplicationContext(),
                    this.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(FileUtils.getMimeType(file.getAbsolutePath()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        switch (type) {
            case 1://微信
                if (FileUtils.isWeChatInstalled(this)) {
                    intent.setComponent(new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.tools.ShareImgUI"));
                } else {
                    // Returns early so no intent is launched toward an app that is not installed.
                    ToastUtils.showToast("应用没有安装");
                    return;
                }
                break;
            case 2://qq
                if (FileUtils.isQqInstalled(this)) {
                    intent.setComponent(new ComponentName("com.tencent.mobileqq",
                            "com.tencent.mobileqq.activity.JumpActivity"));
                } else {
                    ToastUtils.showToast("应用没有安装");
                    return;
                }
                break;
            default:
                break;
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showToast("没有支持打开此文件APP");
        }
    }

    @Override
    public void onCancel() {
    }

    private void onBackClick(View view) {
        handleExit();
    }

    @Override
    protected int getRightIconRes() {
        return R.drawable.share_notice_ic;
    }

    /**
     * Downloads the single URL given to execute. The result is null on success or on cancel, and
     * otherwise an error message; onPostExecute treats any non-null result as failure.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private PowerManager.WakeLock wakeLock;

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            String url = MediaUrlUtils.normalizeImageUrl(sUrl[0]);
            String downloadDirPath = FileUtils.getDownloadDir(getBaseContext(),
                    SessionManager.getInstance().getUserId())
                    + File.separator + fileData.getId();
            File downloadDir = new File(downloadDirPath);
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            try {
                File outputFile = new File(downloadDirPath + File.separator
                        + fileData.getAttachName());
                // The attach name comes from file data, so a name such as "../x" would resolve
                // outside the folder. The canonical prefix check rejects it. The trailing
                // separator keeps folder ".../12" from matching ".../123".
                String downloadDirCanonical = downloadDir.getCanonicalPath() + File.separator;
                if (!outputFile.getCanonicalPath().startsWith(downloadDirCanonical)) {
                    return "Invalid file name: " + fileData.getAttachName();
                }
                URL httpUrl = new URL(url);
                connection = (HttpURLConnection) httpUrl.openConnection();
                // The session token is sent as a Bearer value in the X-Authorization header.
                connection.setRequestProperty("X-Authorization", "Bearer " + SessionManager.getInstance().getToken());
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                // The output file is created only after the HTTP 200 check, so an error response
                // never creates or truncates it.
                output = new FileOutputStream(outputFile);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling with back button
                    if (isCancelled()) {
                        // Returning null here does not mean success: after cancel, AsyncTask calls
                        // onCancelled instead of onPostExecute, and that removes the partial file.
                        input.close();
                        return null;
                    }
                    // Progress is computed in long, so total*100 cannot overflow int; for example
                    // 512000 of 1024000 bytes gives 50.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or an IO failure, becomes a non-null
                // result and so takes the failure path.
                return e.toString();
            } finally {
                // Both streams are closed on every exit path, close errors are ignored, and then
                // the connection is released.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the flag is already set when the
            // next click arrives.
            downloading = true;
            mButOpen.setText("下载准备中...");
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Drops progress that arrives after a cancel, so a percentage cannot overwrite the
            // cancel state.
            if (isCancelled()) {
                return;
            }
            // The views can be null once bindings are cleared on destroy, and the task may outlive
            // the screen.
            if (mButOpen != null) {
                mButOpen.setText(progress[0] + "%");
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            downloading = false;
            if (result != null) {
                // Failure removes any partial file, so updateOpenButton will not later report a
                // broken copy as openable.
                deleteCachedFiles();
                ToastUtils.showToast("下载失败");
                if (mButOpen != null) {
                    mButOpen.setText("下载失败");
                }
            } else {
                // Event CODE_GROUP_FILES_CHANGED is posted after a successful download and also when a file is found
                // missing.
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_FILES_CHANGED));
                if (mButOpen != null && mRightIc != null) {
                    // On success the button is refreshed; it now finds the file and offers to open
                    // it and to share.
                    updateOpenButton(fileData);
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Called on the UI thread after cancel(true); it removes the partial download and
            // clears the flag.
            deleteCachedFiles();
            downloading = false;
            ToastUtils.showToast("下载已取消");
        }
    }

    private void handleExit() {
        if (downloading) {
            // Confirming cancels the running task, which interrupts its thread, and then closes
            // the screen.
            DialogUtils.buildConfirmCancelDialog(this, "正在下载中，确认退出吗？",
                    (dialog, which) -> {
                        if (downloadTask != null) {
                            downloadTask.cancel(true);
                        }
                        finish();
                    }, null).show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same confirm-or-finish path as the title bar arrow.
        handleExit();
    }

    /**
     * Builds a mail app chooser. It queries mailto handlers, keeps one launch intent per package,
     * uses the first as the chooser target and passes the rest as EXTRA_INITIAL_INTENTS.
     */
    private void sendEmail() {
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        List<String> packages = new ArrayList<>();
        List<Intent> mailIntents = new ArrayList<>();
        for (ResolveInfo info : list) {
            String info_package = info.activityInfo.packageName;
            // Several activities of one package can match, so packages already seen are skipped.
            if (!packages.contains(info_package)) {
                packages.add(info_package);
                Intent intent1 = getPackageManager().getLaunchIntentForPackage
                        (info_package);
                mailIntents.add(intent1);
            }
        }
        if (!mailIntents.isEmpty()) {
            Intent topIntent = mailIntents.remove(0);
            topIntent = Intent.createChooser(topIntent, "选择邮箱");
            if (topIntent != null) {
                topIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, mailIntents.toArray(new Parcelable[]{}));
                startActivity(topIntent);
            } else {
                ToastUtils.showToast("没有找到可用的邮件");
            }
        } else {
            ToastUtils.showToast("没有找到可用的邮件");
        }
    }

    /**
     * 打开文件
     *
     * @param file 文件
     */
    private void openFile(File file) {
        // Existence is checked again because the file may have gone since the button label was
        // set. If it is missing, listeners are notified and the button reverts to download.
        if (FileUtils.isFileExists(this, fileData.getId(), fileData.getAttachName())) {
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //android7.0及以上
                uri = FileProvider.getUriForFile(this.getApplicationContext(),
                        this.getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The MIME type is taken from the file path so the system can match a viewer app.
                intent.setDataAndType(uri, FileUtils.getMimeType(file.getAbsolutePath()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("没有可查看此文件的应用");
                }
            } catch (Exception e) {
                // Any failure while building or starting the view intent only produces a toast.
                ToastUtils.showToast("打开文件失败");
            }
        } else {
            ToastUtils.showToast("文件不存在，请重新下载");
            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_FILES_CHANGED));
            updateOpenButton(fileData);
        }
    }
}
