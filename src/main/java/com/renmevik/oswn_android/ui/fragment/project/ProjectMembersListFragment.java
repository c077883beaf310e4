/*
 * Shows the managers or the actors of a project, chosen by the data-type argument ("manager" or
 * "actor"), and lets the user delete, re-invite or view a member. Each request fetches the whole
 * list with no page number. After a manager list loads, the joined managers are counted: the host
 * activity's right title is shown only when there are at least two, and the count is posted on
 * EventBus. Tapping a row opens an action sheet whose items depend on whether that member has
 * joined. Deleting first asks for confirmation and then refreshes the list. The fragment registers
 * on EventBus when its view is created and unregisters in onDestroy, and a ReloadDataEvent
 * refreshes the list.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.EventBusEvent;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersListActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectMemberAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.Toast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目成员列表
 */

public class ProjectMembersListFragment extends BaseRecyclerViewFragment<ProjectMembersInfo> {
    /**
     * Set in getRecyclerAdapter and read by success handling and clicks.
     */
    private ProjectMemberAdapter mAdapter;

    /**
     * Either "manager" or "actor"; it picks the cache, the empty text, the request, the adapter
     * role and the delete and re-invite calls.
     */
    private String mDataTpe;
    private String mItemId;

    /**
     * 缓存
     */
    public final static String CACHE_PROJECT_MANAGER = "cache_project_manager";
    public final static String CACHE_PROJECT_ACTOR = "cache_project_actor";

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The data type must be in the arguments, because the switch statements below throw a
        // NullPointerException on a null string.
        mDataTpe = bundle.getString(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE);
        mItemId = bundle.getString("intent_key_item_id");
    }

    @Override
    public void initData() {
        switch (mDataTpe) {
            case "manager":
                CACHE_NAME = CACHE_PROJECT_MANAGER;
                // Empty-state text for a project with no managers.
                mErrorLayout.setNoDataContent(getString(R.string.project_029));
                break;
            case "actor":
                CACHE_NAME = CACHE_PROJECT_ACTOR;
                mErrorLayout.setNoDataContent(getString(R.string.project_030));
                break;
            default:
                // Any other type leaves the list without a cache name.
                CACHE_NAME = null;
                break;
        }


        super.initData();
    }

    @Override
    protected void requestData(int flag) {
        super.requestData(flag);
        //获得数据
        switch (mDataTpe) {
            case "manager":
                // No page parameter, so every load replaces the list with the full set of members.
                BusinessRequest request = BusinessRequestFactory.getManagerList(mItemId);
                request.setCallback(mCallback);
                request.execute();
                break;
            case "actor":
                BusinessRequest actorRequest = BusinessRequestFactory.getActorList(mItemId);
                actorRequest.setCallback(mCallback);
                actorRequest.execute();
                break;
        }

    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        mAdapter = new ProjectMemberAdapter(this);
        mAdapter.setRole(mDataTpe);
        return mAdapter;
    }

    @Override
    protected boolean isNeedChangeDataContent() {
        return false;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected Class<ProjectMembersInfo> getCacheClass() {
        return ProjectMembersInfo.class;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
        }.getType();
    }


    @Override
    protected void onRequestSuccess(int flag) {
        super.onRequestSuccess(flag);
        // Counting and the title toggle apply only to the manager list.
        if (mDataTpe.equals("manager")) {
            // Reads the adapter's rows after the base success handling has run.
            List<ProjectMembersInfo> items = mAdapter.getItems();
            List<ProjectMembersInfo> temp = new ArrayList<>();
            for (ProjectMembersInfo membersInfo : items) {
                if (membersInfo.isJoined()) {
                    temp.add(membersInfo);
                }
            }
            // Example: three managers of whom one has not yet joined give a temp size of 2, so the
            // sort title is shown; with one joined manager it is hidden.
            if (temp.size() >= 2) {
                //管理员人数大于等于2时，才能排序
                if (getActivity() instanceof ProjMembersListActivity) {
                    ((ProjMembersListActivity) getActivity()).setTvRightTitle(View.VISIBLE);
                }
            } else {
                if (getActivity() instanceof ProjMembersListActivity) {
                    ((ProjMembersListActivity) getActivity()).setTvRightTitle(View.INVISIBLE);
                }
            }
            // Posts the joined-manager count, with 1 as the first argument, to
            // ProjMemberManageVPFragment.
            EventBus.getDefault().post(new ProjMemberManageVPFragment.MemberCountEvent(1, temp.size()));
        }

    }

    @Override
    public void onItemClick(int position, long rowNum) {
        super.onItemClick(position, rowNum);
        ProjectMembersInfo item = mAdapter.getItem(position);
        // A null item falls back to the joined member's menu.
        boolean isJoin = true;
        if (item != null) {
            isJoin = item.isJoined();
        }
        if (isJoin) {
            // Joined members get delete at index 0 and view at index 1; the listener relies on
            // this order.
            new ActionSheet().addItem(R.string.common_delete)
                    .addItem(R.string.proj_management_024)
                    .setOnActionListener(new ActionSheetSelectedListener(position, item))
                    .setCancelEnabled(true).showInActivity();
        } else {
            // Members who have not joined get re-invite at index 0 in place of delete.
            new ActionSheet().addItem(R.string.proj_management_051)
                    .addItem(R.string.proj_management_024)
                    .setOnActionListener(new ActionSheetSelectedListener(position, item))
                    .setCancelEnabled(true).showInActivity();
        }


    }

    /**
     * Carries the tapped row into the action sheet callback.
     */
    private class ActionSheetSelectedListener implements ActionSheet.OnActionSheetListener {
        private int position;
        private ProjectMembersInfo item;

        public ActionSheetSelectedListener(int position, ProjectMembersInfo item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onItemClick(ActionSheet dialog, int which, @Nullable Object data) {
            // Checks isJoined again so each index matches the labels built in onItemClick.
            if (item.isJoined()) {
                if (which == 0) {
                    //删除
                    deleteMembers(item, item.getId());
                } else if (which == 1) {
                    //查看用户
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_user_id", item.getId());
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
                }
            } else {
                // Index 0 on a member who has not joined means re-invite, sent to the endpoint for
                // the current list type.
                if (which == 0) {
                    //再次邀请
                    if (mDataTpe.equals("manager")) {
                        reInviteManager(item.getId());
                    } else if (mDataTpe.equals("actor")) {
                        reInviteActor(item.getId());
                    }
                } else if (which == 1) {
                    //查看用户
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_user_id", item.getId());
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter", intent);
                }
            }
        }
    }


    /**
     * Sends a delete for a member, with the logged-in user blocked from deleting themselves.
     */
    private void deleteMembers(ProjectMembersInfo item, String userId) {
        String logUserId = SessionManager.getInstance().getUserId();
        // Compares against the session's user id; when the ids match, only a toast is shown.
        if (userId.equals(logUserId)) {

            Toast.show(R.string.proj_management_033);
        } else {
            // Asks for confirmation; the request is built only inside the dialog's click listener.
            DialogUtils.buildAlertDialog(getActivity(), getActivity().getString(R.string.warning),
                    getString(R.string.common_delete),
                    getString(R.string.common_cancel),
                    getString(R.string.proj_management_026),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            BusinessRequest businessRequest = BusinessRequestFactory.deleteProjManager(userId,
                                    mItemId,
                                    mDataTpe.equals("manager") ? "2" : "1");
                            businessRequest.setCallback(new HttpCallbackEmptyImplements() {
                                @Override
                                public void onSuccess(MSHttpRequest request, Object data) {
                                    JSONObject responseObj = (JSONObject) data;
                                    // Reloads the list before the server message is read, so the
                                    // refresh still happens if parsing fails.
                                    onRefreshing();
                                    try {
                                        // A response without "message" throws JSONException, which
                                        // is printed and skips the toast.
                                        String msg  = responseObj.getString("message");
                                        Toast.normalShow(msg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    super.onSuccess(request, data);
                                }

                                @Override
                                public void onFinish(MSHttpRequest request) {
                                    super.onFinish(request);
                                }
                            });
                            businessRequest.execute();
                        }
                    }).show();
        }

    }


    /**
     * Posted on EventBus to make this fragment reload its members.
     */
    public static class ReloadDataEvent extends EventBusEvent {
        /**
         * 需要刷新数据
         */
        public static final int EVENT_RELOAD_DATA = 0;

        public ReloadDataEvent(int _what) {
            super(_what);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(ReloadDataEvent event) {
        // Only EVENT_RELOAD_DATA triggers a refresh; other codes are ignored.
        if (event.what == ReloadDataEvent.EVENT_RELOAD_DATA) {
            onRefreshing();
        }
    }

    /**
     * 角色 再次邀请
     *
     * @param userId
     */
    private void reInviteActor(String userId) {
        // On success only a toast is shown; the list is not reloaded.
        BusinessRequest businessRequest = BusinessRequestFactory.reInviteActor(userId, mItemId);
        businessRequest.setCallback(new HttpCallbackEmptyImplements() {
            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                Toast.normalShow(R.string.proj_management_053);
            }
        });
        businessRequest.execute();
    }

    /**
     * 管理员 再次邀请
     *
     * @param userId
     */
    private void reInviteManager(String userId) {
        // Same flow as reInviteActor, but sent through the manager re-invite request.
        BusinessRequest businessRequest = BusinessRequestFactory.reInviteManager(userId, mItemId);
        businessRequest.setCallback(new HttpCallbackEmptyImplements() {
            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                Toast.normalShow(R.string.proj_management_053);
            }
        });
        businessRequest.execute();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Registered in onCreateView but unregistered in onDestroy, so a recreated view skips
        // registering when the fragment is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects a second registration of the same subscriber, so the check lets the
            // view be created again safely.
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView and ends reload events once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
