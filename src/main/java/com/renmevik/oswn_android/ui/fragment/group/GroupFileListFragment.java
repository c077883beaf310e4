/*
 * A paged list of a project's attachments for the item id passed to newInstance and read back in
 * initData. Tapping an entry opens the file directly; in select mode a sheet first offers view or
 * delete. Opening needs both storage permissions, and deleting asks for confirmation, calls the
 * server, then reloads the list. When the host is GroupFileActivity, each response sends its row
 * count to the activity title and each finished request calls the activity's onUp. An EventBus
 * subscription held from onCreate to onDestroy reloads the list on CODE_GROUP_FILES_CHANGED, and
 * the refreshing flag ignores repeats while that reload runs.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.group.GroupFileActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * describe:文件列表
 */
public class GroupFileListFragment extends BaseListFragment2<GroupFileResponseData> implements EasyPermissions.PermissionCallbacks {

    /**
     * False by default, so taps open files directly until setSelectMode(true) is called.
     */
    private boolean selectMode;
    /**
     * Set when an event-driven reload starts and cleared in onRequestFinished, so change events
     * that arrive in between are ignored.
     */
    private boolean refreshing = false;
    private GroupFileAdapter adapter;
    private String itemId;

    /**
     * Passed to EasyPermissions and compared in onPermissionsDenied, so only this fragment's
     * storage request produces the denial toast.
     */
    private int permissionRequestCode = 700;

    public static GroupFileListFragment newInstance(String itemId) {
        Bundle args = new Bundle();
        args.putString("intent_key_item_id", itemId);
        GroupFileListFragment fragment = new GroupFileListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps this instance registered once even if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        // itemId stays null when no arguments were set. It is read before super.initData, so the
        // field is in place for the base setup.
        if (getArguments() != null) {
            itemId = getArguments().getString("intent_key_item_id");
        }
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(int position, long _id) {
        super.onItemClick(position, _id);
        showFileActions(position);
    }

    @Override
    protected BaseResponseListEntity<GroupFileResponseData> preprocessResponse(BaseResponseListEntity<GroupFileResponseData> entity) {
        // Only the file activity receives the total row count for its title; any other host is
        // left unchanged.
        if (this.getActivity() instanceof GroupFileActivity) {
            ((GroupFileActivity) this.getActivity()).setTitle(entity.getPageInfo().getRowCount());
        }
        return super.preprocessResponse(entity);
    }

    @Override
    protected void updatePageIndex(int which) {
        // 0 resets to page 1 and any other value adds one to the current index.
        if (which == 0) {
            mPageIndex = 1;
        } else {
            mPageIndex++;
        }
        // Sends this fragment's item id with the new index. For example, a load-more after page 2
        // requests page 3.
        ProjectApi.getProjectAttachments(itemId, mPageIndex).setShowLoading(false).setListener(mHttpCallback).execute();
    }

    /**
     * 显示文件的操作，非选择模式下直接打开文件
     */
    private void showFileActions(int position) {
        if (this.selectMode) {
            // Sheet index 0 means view and index 1 means delete. The list position captured at tap
            // time is forwarded along with the chosen index.
            new ActionSheet().addItem("查看").addItem("删除").setCancelEnabled(true)
                    .setOnActionListener((actionSheet, position1, data) -> {
                        onFileActionSelected(position, actionSheet, position1, data);
                    }).showInActivity();
        } else {
            openFile(position);
        }

    }

    /**
     * 文件操作
     *
     * @param position   数据下标
     */
    private void onFileActionSelected(final int position, ActionSheet actionSheet, int which, Object data) {
        if (which == 0) {
            openFile(position);
        } else if (which == 1) {
            // Deletion runs only from the confirm button; the cancel button is given no listener.
            DialogUtils.buildConfirmCancelDialog(this.getContext(), "确认删除文件？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The attachment id is looked up when confirm is pressed, at the position
                    // captured when the item was tapped. On success the whole list reloads from
                    // the server rather than removing the row locally.
                    ProjectMarketApi.deleteAttachment(mDataList.get(position).getId()).setShowLoading(true).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest req, Object data) {
                            ToastUtils.showToast("删除成功");
                            onRefreshing();
                        }
                    }).execute();
                }
            }, null).show();
        }
    }

    /**
     * 打开文件
     * 判断权限
     */
    private void openFile(int position) {
        // 获取存储权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both permissions must be held. If any is missing, only the system request is made and
        // the file is not opened; because onPermissionsGranted is empty, the user must tap the
        // entry again after granting.
        if (!EasyPermissions.hasPermissions(Objects.requireNonNull(this.getContext()), perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    "本应用需要您的存储权限,才能查看文件",
                    permissionRequestCode, perms);
        } else {
            // Have permissions, do the thing!
            GroupFileOpenActivity.startOpenFileActivity(mDataList.get(position));
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<GroupFileResponseData>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupFileResponseData> createAdapter() {
        // Kept in a field as well as returned to the base class that installs it.
        this.adapter = new GroupFileAdapter(this.getContext());
        return this.adapter;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Other request codes pass through without a toast.
        if (requestCode == permissionRequestCode) {
            ToastUtils.showToast("权限被拒绝了");

        }
    }

    @Override
    protected void onRequestFinished() {
        super.onRequestFinished();
        // Clearing the flag here lets the next change event start a new reload.
        this.refreshing = false;
        // The file activity's onUp runs after every finished request from this list, not only
        // event-driven ones.
        if (this.getActivity() instanceof GroupFileActivity) {
            ((GroupFileActivity) this.getActivity()).onUp();
        }
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RequestCodes.PlainEvent event) {
        // Event CODE_GROUP_FILES_CHANGED triggers at most one reload until the current one finishes.
        if (event.what == RequestCodes.CODE_GROUP_FILES_CHANGED && !refreshing) {
            refreshing = true;
            this.onRefreshing();
        }
    }

}
