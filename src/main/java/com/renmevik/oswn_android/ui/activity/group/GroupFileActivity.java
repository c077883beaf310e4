/*
 * A group's file screen. It shows the group's file list in a fragment and, in upload mode, lets
 * the user pick downloaded local files to queue for upload. The group id and upload flag come from
 * intent extras set by startFileActivity. Tapping the right title checks storage permission, then
 * scans two download folders into fileList, sorts it newest first, and hands it to the selection
 * screen. Files chosen there return through onActivityResult. They are added to FileUploadCache
 * under the group id, and onUp then shows the queued count in the status badge.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupFileListFragment;
import com.renmevik.oswn_android.utils.FileUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import upload.FileUploadCache;

import pub.devrel.easypermissions.EasyPermissions;

public class GroupFileActivity extends BaseFragmentActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Group id from the intent; it is the key for FileUploadCache and is passed to the selection
     * and upload-progress screens.
     */
    private String itemId;

    @BindView(R.id.ll_multiply_file)
    LinearLayout mLinearLayout;
    @BindView(R.id.tv_title_file)
    TextView mTitle;
    @BindView(R.id.tv_right_title_file)
    TextView mRightTitleFile;
    @BindView(R.id.rl_up_status)
    RelativeLayout mUpStatus;
    @BindView(R.id.tv_up_file_num)
    TextView mUpSum;
    /**
     * Upload mode flag from the intent; it controls the right title button, the fragment's select
     * mode and the initial badge refresh.
     */
    private boolean isUpFile;

    /**
     * Rebuilt by each loadLocalFiles call and passed to the selection screen.
     */
    ArrayList<GroupFileResponseData> fileList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_web_file;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_085;
    }

    /**
     * 加载本地文件
     */
    private boolean loadLocalFiles() {
        // Returns false without scanning when permission is missing, so the click handler does not
        // open the selection screen; a later grant only rescans in onPermissionsGranted.
        if(!EasyPermissions.hasPermissions(this, storagePermissions)){
            //如果没有权限则申请权限
            EasyPermissions.requestPermissions(this, "开问需要您的存储权限", storageRequestCode, storagePermissions);
            return false;
        }
        // Cleared first so repeated scans do not append duplicate entries.
        fileList.clear();
        String filePath01 = FileUtils.getDownloadDir(GroupFileActivity.this, "groupFile");
        File file01 = new File(filePath01);
        // Each subdirectory is one downloaded file: its name becomes the file id and its first
        // listed entry is the file itself; plain files and empty subdirectories are skipped.
        if (file01.exists() && file01.listFiles().length>0) {
            for (int k = 0; k < file01.listFiles().length; k++) {
                if (!file01.listFiles()[k].isDirectory()){
                    continue;
                }
                File[] files01 = file01.listFiles()[k].listFiles();
                if (files01.length > 0) {
                    GroupFileResponseData data = new GroupFileResponseData();
                    File file1 = file01.listFiles()[k].listFiles()[0];
                    data.setId(file01.listFiles()[k].getName()); //文件id
                    data.setAttachName(file1.getName());
                    data.setCreateTime(file1.lastModified());
                    data.setAttachSize(file1.length());
                    data.setLoadPath(file1.getAbsolutePath());
                    // The type is the last four characters of the path, lowercased, so "Plan.DOCX"
                    // gives "docx" and "a.pdf" gives ".pdf".
                    data.setAttachType(file1.getAbsolutePath().substring(file1.getAbsolutePath().length() - 4).toLowerCase());
                    fileList.add(data);
                }
            }
        }
        // The per-user folder is scanned only when a user id is set, and its entries are appended
        // after those from the shared folder.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getUserId())) {
            String filePath = FileUtils.getDownloadDir(GroupFileActivity.this, SessionManager.getInstance().getUserId());
            File file02 = new File(filePath);
            if (file02.exists() && file02.listFiles().length > 0) {
                for (int k = 0; k < file02.listFiles().length; k++) {
                    if (!file02.listFiles()[k].isDirectory()) {
                        continue;
                    }
                    File[] files01 = file02.listFiles()[k].listFiles();
                    if (files01.length > 0) {
                        GroupFileResponseData data = new GroupFileResponseData();
                        File file = file02.listFiles()[k].listFiles()[0];
                        data.setId(file02.listFiles()[k].getName());//文件id
                        data.setAttachName(file.getName());
                        data.setCreateTime(file.lastModified());
                        data.setAttachSize(file.length());
                        data.setLoadPath(file.getAbsolutePath());
                        data.setAttachType(file.getAbsolutePath().substring(file.getAbsolutePath().length() - 4).toLowerCase());
                        fileList.add(data);
                    }
                }
            }
        }
        //对fileList按时间逆序排序
        Collections.sort(fileList, (o1, o2) ->
                compareByCreateTime(o1, o2));
        return true;
    }

    private static  int compareByCreateTime(GroupFileResponseData data1, GroupFileResponseData data2) {
        // The arguments are swapped to sort in descending order: for times 200 and 100,
        // Long.compare(100, 200) is -1, so the newer item comes first.
        return Long.compare(data2.getCreateTime(), data1.getCreateTime());
    }

    /**
     * 启动
     * @param itemId 圈子Id
     */
    public static void startFileActivity(String itemId) {
        startFileActivity(itemId, false);
    }

    public static void startFileActivity(String itemId,boolean isUpFile)
    {
        // The router resolves the screen by its path string; the extra keys must match those read
        // in initData and getFragment.
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id",itemId);
        intent.putExtra("key_is_up_file",isUpFile);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupFile",intent);
    }

    @Override
    protected Fragment getFragment() {
        // The group id is read straight from the intent, but select mode uses the isUpFile field,
        // which is only correct once initData has set it.
        GroupFileListFragment fragment = GroupFileListFragment.newInstance(getIntent().getStringExtra("intent_key_item_id"));
        fragment.setSelectMode(isUpFile);
        return fragment;
    }

    @Override
    protected void initData() {
        // Both fields are set before super.initData so later setup sees the intent values.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        isUpFile = getIntent().getBooleanExtra("key_is_up_file",false);
        super.initData();
        hideTitleBar();
        // With the title bar hidden, the custom header is pushed down by the status bar height.
        mLinearLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(GroupFileActivity.this), 0, 0);
        mRightTitleFile.setVisibility(isUpFile ? View.VISIBLE : View.GONE);
        if (isUpFile)
        {
            // Shows any uploads already queued in the cache for this group.
            onUp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for request code 99 are handled; the chosen files arrive under
        // "key_up_file_data".
        if (resultCode == RESULT_OK && requestCode == 99) {
            ArrayList<GroupFileResponseData> list = data.getParcelableArrayListExtra("key_up_file_data");
            if (list != null && list.size() > 0) {
                FileUploadCache fileUploadCache = FileUploadCache.getInstance();
                for (GroupFileResponseData responseData : list) {
                    fileUploadCache.addUploadFile(itemId,responseData);
                }
                // The count is read back from the cache, so files queued earlier for this group
                // are included in the badge.
                ArrayList<GroupFileResponseData> fileResponseDatas = FileUploadCache.getInstance().getUploadFiles(itemId);
                if (fileResponseDatas!=null && fileResponseDatas.size() > 0) {
                    mUpStatus.setVisibility(View.VISIBLE);
                    mUpSum.setText(fileResponseDatas.size() + "");
                }else {
                    mUpStatus.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.iv_left_icon_file, R.id.tv_right_title_file, R.id.rl_up_status})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon_file:
                finish();
                break;
            case R.id.tv_right_title_file:
                // The selection screen opens only when permission is held and the scan has
                // completed.
                if (loadLocalFiles()) {
                    MyLoadSelectFileActivity.startMyLoadSelectFile(itemId, fileList);
                }
                break;
            case  R.id.rl_up_status:
                GroupUpFileIngListActivity.startGroupUpFileIngList(itemId);
                break;
        }
    }

    /**
     * Request code for the storage prompt, matched again in onPermissionsGranted.
     */
    private int storageRequestCode=1;
    String[] storagePermissions= {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        if(requestCode==storageRequestCode)
        {
            loadLocalFiles();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }


    /**
     * Refreshes the upload badge from the cache: it is shown with the count when files are queued
     * for this group and hidden otherwise.
     */
    public void onUp() {
        ArrayList<GroupFileResponseData> fileResponseDatas = FileUploadCache.getInstance().getUploadFiles(itemId);
        if (fileResponseDatas!=null && fileResponseDatas.size() > 0) {
            if (mUpStatus.getVisibility() != View.VISIBLE) {
                mUpStatus.setVisibility(View.VISIBLE);
            }
            mUpSum.setText(fileResponseDatas.size() + "");
        }else {
            mUpStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(int titleRes) {
        // The null check covers calls made before the views are bound; the int is shown as a
        // count, so 5 gives the group title followed by "（5）".
        if(mTitle!=null)
            mTitle.setText(getString(R.string.group_085) + "（" + titleRes + "）");
    }


}
