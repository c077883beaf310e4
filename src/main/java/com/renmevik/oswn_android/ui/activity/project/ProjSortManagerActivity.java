/*
 * Lets the user reorder a project's joined members so that the first three slots hold the chosen
 * managers, then submits that order. initData reads the item id and project name from the intent
 * and calls requestData, which loads the members, keeps only joined ones and stores them in both
 * originalMembers and the adapter. Tapping a row opens an action sheet whose SwapItemListener
 * swaps that row into slot 0, 1 or 2. The confirm title calls submitSort, while the back icon and
 * the back key call confirmExit, which asks before leaving only when the top three ids differ from
 * originalMembers.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.request.ProjSortManagerEntity;
import com.renmevik.oswn_android.bean.request.SortManagerEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectMemberAdapter2;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import json.GsonHelper;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目经理排序
 */
public class ProjSortManagerActivity extends BaseRecyclerViewActivity<ProjectMembersInfo> {

    /**
     * Project item id read from the intent. It loads the member list, and submitSort sends it both
     * inside the sort body and as the request argument.
     */
    private String itemId;

    /**
     * Rebuilt on every submit: cleared, then refilled with one entry per top slot before being
     * attached to the request body.
     */
    public ArrayList<ProjSortManagerEntity> newManagers = new ArrayList<>();

    private String projectName;
    /**
     * Joined members as first loaded, in server order, used by confirmExit as the baseline; it
     * stays null until a load succeeds.
     */
    private List<ProjectMembersInfo> originalMembers;

    /**
     * 退出确认
     */
    private void confirmExit() {
        // Only the top slots matter: at most indices 0..2 are compared, never past the end of
        // either list, and nothing is compared while originalMembers is still null before any
        // load has succeeded.
        boolean isModify = false;
        List<ProjectMembersInfo> members = mAdapter.getItems();
        int threeMemberSize = originalMembers == null ? 0 : Math.min(Math.min(members.size(), originalMembers.size()), 3);
        for (int i = 0; i < threeMemberSize; i++) {
            // Ids are compared rather than objects, so original [A,B,C,D] rearranged to [D,B,C,A]
            // differs at i=0 and stops the loop with isModify true.
            isModify = !members.get(i).getId().equals(originalMembers.get(i).getId());
            if (isModify) {
                break;
            }
        }

        // If the top slots are unchanged the screen closes at once; otherwise only the confirm
        // listener passed here calls finish.
        if (isModify) {
            DialogUtils.buildAlertDialog(ProjSortManagerActivity.this,
                    getString(R.string.common_back_confirm),
                    getString(R.string.common_confirm),
                    getString(R.string.common_cancel),
                    getString(R.string.proj_management_059),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }

    }

    /**
     * Both views reach this method through the view binding, so the switch routes by view id: the
     * back icon goes to the exit check and the right title to submit.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                confirmExit();
                break;
            case R.id.tv_right_title:
                submitSort();
                break;
        }
    }

    /**
     * 提交排序
     */
    private void submitSort() {
        // At most the first three ranked entries are sent, so members past index 2 are never
        // submitted.
        newManagers.clear();
        List<ProjectMembersInfo> members = mAdapter.getItems();
        int threeMemberSize = Math.min(members.size(), 3);
        ProjSortManagerEntity entity;
        for (int i = 0; i < threeMemberSize; i++) {
            entity = new ProjSortManagerEntity();
            // The entry id is the member's order id, not its member id. orderIndex is the slot as
            // text, so the slots read "0", "1" and "2".
            entity.setId(members.get(i).getOrderId());
            entity.setItemId(itemId);
            entity.setNickname(members.get(i).getNickname());
            entity.setOrderIndex(String.valueOf(i));
            newManagers.add(entity);
        }

        // The body carries the current user id, the item id, the project name and the ranked
        // entries, and it is serialized to JSON with Gson before being sent.
        SortManagerEntity sortManagerEntity = new SortManagerEntity();
        sortManagerEntity.setUserId(SessionManager.getInstance().getUserId());
        sortManagerEntity.setId(itemId);
        sortManagerEntity.setProjectName(projectName);
        sortManagerEntity.setManagers(newManagers);

        // 请求
        HttpRequest request = ApiRequests2.sortMembers(GsonHelper.getGson().toJson(sortManagerEntity), itemId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // On success the server's message is shown, ProjectMembersFragment2 listeners are
                // told to refresh, and the screen closes; if the response has no "message", the
                // JSONException is caught and the screen stays open without posting the event.
                JSONObject obj = (JSONObject) data;
                try {
                    ToastUtils.showToast(obj.getString("message"));
                    EventBus.getDefault().post(new ProjectMembersFragment2.MembersRefreshEvent(0));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object errResp) {
                // A failed submit also closes the screen, before the base callback handles the
                // error.
                finish();
                super.onFailure(request, exception, errResp);
            }

        });
        request.execute();
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build a
        // BaseResponseListEntity of ProjectMembersInfo in requestData.
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
        }.getType();
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_025;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_sort_manager;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.confirm;
    }

    @Override
    protected void initData() {
        // Both extras are read before requestData runs, because the load request is built from
        // itemId.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        projectName = getIntent().getStringExtra("intent_key_proj_name");


        requestData();
        super.initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same change check as the back icon. The superclass is not
        // called for this key, so closing the screen is left to confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        HttpRequest request = ApiRequests2.getMobileProjectManagers(itemId);
        request.setListener(new HttpCallback() {

            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                // The raw response text is parsed with the type from getType.
                BaseResponseListEntity<ProjectMembersInfo> responseEntity = GsonHelper
                        .getGson().fromJson(data.toString(),
                                getType());
                // Members whose isJoined is false are dropped. The filtered list replaces the
                // response's data in place, so setListData shows only joined members and
                // originalMembers holds the same order for the later change check.
                if (responseEntity != null && responseEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS) && responseEntity.getDatas() != null) {
                    originalMembers = new ArrayList<>();
                    for (ProjectMembersInfo memberData : responseEntity.getDatas()) {
                        if (memberData.isJoined())
                            originalMembers.add(memberData);
                    }
                    responseEntity.getDatas().clear();
                    responseEntity.getDatas().addAll(originalMembers);
                    setListData(responseEntity);
                    onLoadingSuccess();
                } else {
                    // A null entity, a non-success code or missing data sets the adapter to state
                    // 1 and picks error type 3 or 4, depending on isNeedEmptyView.
                    mAdapter.setState(1,
                            true);
                    mErrorLayout.setErrorType(isNeedEmptyView() ? 3 : 4);
                }

                // A success with an empty list deletes the cached JSON under CACHE_NAME. This
                // includes a list emptied by the join filter, for example three members with none
                // joined.
                if ((responseEntity != null && responseEntity.getCode().equals(ConstDefine.NET_RESPONSE_SUCCESS)) && (responseEntity.getDatas() == null || responseEntity.getDatas().size() == 0))
                    SessionCache.deleteJsonCache(ProjSortManagerActivity.this, CACHE_NAME);
                onLoadingFinish();
            }

            @Override
            public void onFinish(HttpRequest request) {
                super.onFinish(request);
                onLoadingFinish();
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object errResp) {
                super.onFailure(request, exception, errResp);
                // The failure view is chosen from the content type of the request's result.
                onLoadingFailure(request.getResult().contentType);
            }

            @Override
            public void onCancel(HttpRequest request) {
                super.onCancel(request);
            }
        });
        request.execute();
    }

    @Override
    protected void onItemClick(ProjectMembersInfo data, int position) {
        super.onItemClick(data, position);
        List<ProjectMembersInfo> members = mAdapter.getItems();
        // Slot 2 is offered only when at least three members exist, so with two members the sheet
        // has two choices and no swap targets a missing index 2.
        if (members.size() >= 3) {
            new ActionSheet().addItem(R.string.proj_management_021)
                    .addItem(R.string.proj_management_022)
                    .addItem(R.string.proj_management_023)
                    .setOnActionListener(new SwapItemListener(position, members))
                    .setCancelEnabled(true)
                    .showInActivity();
        } else {
            new ActionSheet().addItem(R.string.proj_management_021)
                    .addItem(R.string.proj_management_022)
                    .setOnActionListener(new SwapItemListener(position, members))
                    .setCancelEnabled(true)
                    .showInActivity();
        }
    }

    /**
     * Captures the tapped row and the adapter's item list at the moment the sheet opens; the
     * chosen sheet index is the destination slot.
     */
    private class SwapItemListener implements ActionSheet.OnActionSheetListener {

        private int position;
        private List<ProjectMembersInfo> members;

        SwapItemListener(int position, List<ProjectMembersInfo> members) {
            this.position = position;
            this.members = members;
        }

        @Override
        public void onItemClick(ActionSheet dialog, int index, @Nullable Object data) {
            if (index == 0) {
                // Collections.swap exchanges the two entries. For example, tapping position 4 and
                // choosing index 0 moves that member to the top and the former top member to
                // position 4. Indices other than 0 to 2 change nothing.
                Collections.swap(members, position, 0);
                mAdapter.notifyDataSetChanged();
            } else if (index == 1) {
                Collections.swap(members, position, 1);
                mAdapter.notifyDataSetChanged();
            } else if (index == 2) {
                Collections.swap(members, position, 2);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        // Rows are drawn by ProjectMemberAdapter2; its item list is what the swaps, confirmExit
        // and submitSort read.
        return new ProjectMemberAdapter2(this);
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }
}
