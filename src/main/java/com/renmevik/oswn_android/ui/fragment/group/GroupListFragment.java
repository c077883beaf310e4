/*
 * A list of group purchase entries for one id and type, loaded through GroupPurchaseApi and drawn
 * by ActivityGroupListAdapter. The adapter calls back here for stop or withdraw, edit and detail
 * actions. id and type are read from arguments in readArguments and reused by every request and
 * every screen this fragment starts. An EventBus subscription held from onCreateView to onDestroy
 * reloads the list when a ChangeTypeEvent carries CODE_GROUP_PURCHASE_CREATED. Stopping an entry
 * updates its row in place, while withdrawing one reloads the whole list.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.StopGroupPutBean;
import com.renmevik.oswn_android.bean.response.StopGroupBean;
import com.renmevik.oswn_android.bean.response.group.GroupListBean;
import com.renmevik.oswn_android.http.GroupPurchaseApi;
import com.renmevik.oswn_android.ui.activity.group.CreateGroupActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsListActivity;
import com.renmevik.oswn_android.ui.adapter.ActivityGroupListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment2;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListFragment extends BaseListFragment2<GroupListBean> implements ActivityGroupListAdapter.OnGroupActionListener {
    private String id;
    /**
     * Sent with every list request and copied into the item type of the stop and withdraw request
     * bodies.
     */
    private int type;
    private ActivityGroupListAdapter adapter;

    public static GroupListFragment newInstance(String id,int type) {
        Bundle args = new Bundle();
        args.putString("id",id);
        args.putInt("type",type);
        GroupListFragment fragment = new GroupListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void updatePageIndex(int which) {
        // The request is sent before the base index update and carries no page index, so every
        // load asks for the same list.
        GroupPurchaseApi.getGroupPurchaseList(id,type).setListener(mHttpCallback).execute();
        super.updatePageIndex(which);
    }

    /**
     * 界面收到搜索条件修改的消息时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnGroupPurchaseCreated(ChangeTypeEvent event) {
        // Only code CODE_GROUP_PURCHASE_CREATED reloads; the action field is not read here.
        if (event.what == RequestCodes.CODE_GROUP_PURCHASE_CREATED) {
            this.onRefreshing();
        }
    }

    @Override
    protected void readArguments(Bundle args) {
        // Reads from getArguments() rather than the args parameter. super.readArguments runs only
        // after both fields are set.
        id = getArguments().getString("id");
        type = getArguments().getInt("type");
        super.readArguments(args);
    }




    /**
     * 一个发送信息的vo
     */
    public static class ChangeTypeEvent extends Message2 {
        /**
         * 回调动作
         */
        private int action;

        /**
         * requestId is handed to Message2; action is kept only on this object.
         */
        public ChangeTypeEvent(int requestId, int action) {
            super(requestId);
            this.action = action;
        }
    }

    @Override
    public void onStopOrDelete(final int position, int type, String reason) {
        // The type parameter is the action chosen in the adapter, where 1 means stop and any other
        // value means withdraw. It shadows the field, so the request bodies use this.type.
        if (type == 1) {//终止
            StopGroupBean stopGroupBean = new StopGroupBean();
            stopGroupBean.setItemType(this.type);
            GroupPurchaseApi.stopGroupPurchase(id, stopGroupBean,reason).setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object data) {
                    super.onSuccess(req, data);
                    List<GroupListBean> dataList = adapter.getItems();
                    // Only the row at position gets status 2. Just that row is redrawn, with no
                    // reload from the server.
                    for(int i =0;i<dataList.size();i++){
                        if (position == i){
                            dataList.get(i).setStatus(2);
                        }
                    }
                    adapter.notifyItemChangedSafely(position);
                }
            }).execute();
        } else {//撤回
            StopGroupPutBean stopGroupPutBean = new StopGroupPutBean();
            stopGroupPutBean.setItemType(this.type);
            GroupPurchaseApi.deleteGroupPurchase(id,stopGroupPutBean,reason).setShowLoading(true).setListener(new HttpCallback(){
                @Override
                public void onSuccess(HttpRequest req, Object data) {
                    super.onSuccess(req, data);
                  // A withdrawal reloads the whole list instead of editing one row.
                  onRefreshing();
                }
            }).execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs each time the view is created; the isRegistered check stops a recreated view from
        // registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering happens in onDestroy rather than when the view goes, so events can still
        // arrive while the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupListBean> createAdapter() {
        this.adapter = new ActivityGroupListAdapter(this.getContext());
        this.adapter.setListener(this);
        return this.adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<GroupListBean>>() {
        }.getType();
    }

    @Override
    public void onEdit(int position,View view, String status) {
        // status and the trailing 2 are passed to the edit screen unchanged, along with the
        // fragment's id and type.
        CreateGroupActivity.startCreateGroup(position,id,type,status,2);

    }

    @Override
    public void onDetail(int position,View view, GroupListBean data) {
        // The detail screen gets the fragment's id and type plus the tapped entry's start date,
        // end date and id.
        GroupDetailsListActivity.startGroupDetailsListActivity(id,type,data.getStartDate(),data.getEndDate(),data.getId());
    }

    @Override
    public void initData() {
        super.initData();
    }



}
