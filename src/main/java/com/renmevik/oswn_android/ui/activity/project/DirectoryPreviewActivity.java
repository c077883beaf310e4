/*
 * Shows a server-built preview of a directory layout handed in by the caller, and lets the user
 * submit it. The static starter writes the item id, the optional child title id and the directory
 * entity into an Intent, and initData reads them back under the same keys. Whether the child title
 * id is empty picks both the preview request and the submit request, so the main directory and
 * subdirectories share this one screen. A successful submit finishes every open
 * ProjDirectoryActivity, posts a refresh event on EventBus and then closes this page.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.SetDirectoryEntity;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class DirectoryPreviewActivity extends BaseRecyclerViewActivity<DirectoryListEntity> {

    /**
     * Read from the setDirData extra; this activity never changes it, and the same object goes to
     * both the preview request and the submit request.
     */
    private SetDirectoryEntity directoryEntity;
    private String itemId;
    /**
     * Null or empty means the main directory; any other value sends both requests to the subtitle
     * endpoints.
     */
    private String childTitleId;

    /**
     * 目录提交成功后发送的事件
     */
    public static class DirectoryPreviewEvent extends Message2{
        /**
         * The only type code this screen posts, so receivers can compare against it before they
         * refresh.
         */
        public static final int EVENT_TYPE_REFRESH = 0x1;
        public DirectoryPreviewEvent(int type) {
            super(type);
        }
     }

    @Override
    protected void initData() {
        super.initData();
        mRefreshLayout.setEnabled(false);
        // These keys must match the ones written by startDirectoryPreviewActivity; a missing extra
        // leaves its field null.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        directoryEntity = getIntent().getParcelableExtra("setDirData");
        childTitleId = getIntent().getStringExtra("child_title_id");
    }

    @Override
    protected LoadMoreRecyclerAdapter<DirectoryListEntity> getRecyclerAdapter() {
        DirectoryPreviewAdapter adapter = new DirectoryPreviewAdapter(this);
        adapter.setLineVisible(true);
        return adapter;
    }

    @Override
    protected Type getType() {
        // Lets the base class parse the reply as a list wrapper of DirectoryListEntity; the
        // anonymous TypeToken subclass keeps the generic argument at runtime.
        return new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {}.getType();
    }

    @Override
    protected void requestData(int pageNum) {
        // pageNum goes only to the base call and is never sent, so every page asks for the same
        // preview of the same entity.
        super.requestData(pageNum);

        HttpRequest requests;
        if(TextUtils.isEmpty(childTitleId)) { // 主目录预览
            requests = ApiRequests2.previewDirectories(itemId, directoryEntity);
        }else { // 子目录预览
            requests = ProjectApi.previewSubtitleDirectory(itemId, childTitleId, directoryEntity);
        }
        requests.setListener(mCallback);
        requests.execute();
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected boolean isNeedEmptyView() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_066;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_submit;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        // The back icon closes only this page, and the right title submits; both ids are wired in
        // the generated binding class.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                closePage();
                break;
            case R.id.tv_right_title:
                submitDirectory();
                break;
        }
    }

    // 关闭页面
    private void closePage(){
        finish();
    }

    // 提交目录
    private void submitDirectory(){
        HttpRequest request;
        if (TextUtils.isEmpty(childTitleId)) {
            // Uses the same empty check as requestData, so a submit always goes to the main or
            // subtitle endpoint that matches the preview.
            request = ApiRequests2.setDirectories(itemId, directoryEntity);
        } else {
            request = ProjectApi.saveSubtitleDirectory(itemId, childTitleId, directoryEntity);
        }

        // Only success is handled here; if the request fails, nothing in this listener closes the
        // page, so the preview stays open.
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                ToastUtils.showToastRes(R.string.proj_management_067);
                // 关闭所有已打开的目录页面
                List<Activity> list = ActivityRouter.getInstance().getActivities();
                // Finishes each ProjDirectoryActivity the router tracks, however many nested
                // directory pages were opened, and leaves all other activities alone.
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    Activity activity = (Activity) iterator.next();
                    if (activity instanceof ProjDirectoryActivity) {
                        activity.finish();
                    }
                }
                // Posted before this page finishes, so subscribers can reload the directory.
                EventBus.getDefault().post(new DirectoryPreviewEvent(DirectoryPreviewEvent.EVENT_TYPE_REFRESH));
                DirectoryPreviewActivity.this.finish();
            }
        });
        request.execute();
    }

    /**
     * A null or empty childTitleId opens the main-directory preview, and the entity is sent as a
     * Parcelable extra; the Intent names no component, because ActivityRouter starts the page from
     * the route string.
     */
    public static void startDirectoryPreviewActivity(String itemId, String childTitleId, SetDirectoryEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("setDirData", entity);
        intent.putExtra("child_title_id", childTitleId);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.DirectoryPreview", intent);
    }
}
