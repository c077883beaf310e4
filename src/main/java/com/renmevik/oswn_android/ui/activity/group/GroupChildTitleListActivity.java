/*
 * Shows the sub-titles of one item, fetched from the server by the item id passed in the intent,
 * in a list with a footer row for adding. Add, edit and sort each open another screen with request
 * codes 188, 199 and 177, and onActivityResult merges what comes back. Delete and show/hide call
 * the server directly from the adapter callbacks and update the row only after success. Each
 * title's orderIndex is kept as its 1-based position, because the edit result is matched back to
 * its row by that index.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.adapter.GroupChildTitleAdapter;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sub-titles of one item, with add, edit, delete, show/hide and a sort screen; every
 * change posts event CODE_GROUP_SUBTITLES_CHANGED so other screens can refresh.
 */
public class GroupChildTitleListActivity extends BaseTitleFinishActivity implements GroupChildTitleAdapter.ItemActionListener{
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    /**
     * Stays null until the first load succeeds, so every handler checks it before use.
     */
    private GroupChildTitleAdapter adapter;

    /**
     * Read once in initData and passed to the load call and to the add and edit screens.
     */
    private String itemId;


    /**
     * The extra key here must match the one read in initData.
     */
    public static void startChildListActivity(String itemId){
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupChildTitleList", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_child_title_list_new;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_sort;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_084;
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra returns null when the extra is missing, and that null is then sent to the
        // server.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        loadTitles();
    }

    /**
     * Also called after the sort screen returns, so the server's new order replaces the local
     * list. Failure is left to the base callback, and the list then stays as it was.
     */
    private void loadTitles(){
        ProjectApi.getSubtitleList(itemId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        // The TypeToken keeps the generic element type, which plain class literals
                        // lose at run time, so each entry parses as GroupChildTitleData.
                        BaseResponseListEntity<GroupChildTitleData> responseListEntity = GsonHelper.getGson().fromJson(response.toString(),new TypeToken<BaseResponseListEntity<GroupChildTitleData>>(){}.getType());
                        setupAdapter(responseListEntity.getDatas());
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object data) {
                        super.onFailure(request, e, data);
                    }
                })
                .execute();
    }

    private void setupAdapter(List<GroupChildTitleData> list){
        // Numbers the titles from 1, for example three titles get 1, 2 and 3, so that orderIndex
        // minus one is the row position.
        for (int i = 1;i<=list.size();i++){
            list.get(i-1).setOrderIndex(i);
        }

        // A new adapter is built on every load, so the footer is attached to that new adapter and
        // the old one is dropped.
        adapter = new GroupChildTitleAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setActionListener(this);
        // Mode 1 is the value this list uses; the sort screen uses 2.
        adapter.setMode(1);
        adapter.addFooterView(createFooterView());
    }

    private View createFooterView(){
        // The RecyclerView's parent is passed only for layout parameters; attachToRoot is false
        // because the adapter adds the footer itself.
        View v= getLayoutInflater().inflate(R.layout.item_child_title_footer_one,(ViewGroup)mRecyclerView.getParent(),false);
        v.setOnClickListener(this::onAddTitleClick);
        return v;
    }

    private void onAddTitleClick(View v){
        if(adapter != null) {
            // With 8 titles already present the add screen is not opened, so there are never more
            // than 8 added from here.
            if (adapter.getData().size() >= 8) {
                ToastUtils.showToast("最多添加8个子标题");
            } else {
                // Starts with an empty data object; the created title returns through case 188.
                GroupChildTitleAddItemActivity.startAddTitleActivity(188,itemId, new GroupChildTitleData());
            }
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if(resultCode != RESULT_OK) return;
        switch (requestCode){
            // Returned from the sort screen: the list is reloaded from the server rather than read
            // back from the result.
            case 177:
                loadTitles();
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_SUBTITLES_CHANGED));
                break;
            // The new title is appended at the end of the list.
            case 188://创建新的子标题
                GroupChildTitleData newOne = data.getParcelableExtra("child_title_data");
                if(adapter != null) adapter.addData(newOne);
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_SUBTITLES_CHANGED));
                break;
            case 199: //编辑
                // The row is found with orderIndex, which onEdit set to position plus one; an edit
                // opened from position 2 returns orderIndex 3 and updates index 2. Only the image
                // URL and the title are copied onto the existing row.
                GroupChildTitleData editedOne = data.getParcelableExtra("child_title_data");
                if (adapter != null){
                    adapter.getData().get(editedOne.getOrderIndex() - 1).setImgUrl(editedOne.getImgUrl()).setTitle(editedOne.getTitle());
                    adapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_SUBTITLES_CHANGED));

                break;
        }
    }

    @OnClick({R.id.tv_right_title})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_right_title:
                if(adapter != null){
                    // With 0 or 1 title there is nothing to reorder, so only a toast is shown.
                    if(adapter.getData().size() <= 1){
                        ToastUtils.showToast("至少2个才能排序");
                    }else {
                        // The adapter's list object is handed over as an ArrayList because the
                        // intent extra needs that type.
                        GroupChildTitleSortNewActivity.startChildSetActivity((ArrayList) adapter.getData());
                    }
                }
                break;
        }
    }


    @Override
    public void onEdit(int position, GroupChildTitleData item) {
        // Stored so that case 199 can find this row again.
        item.setOrderIndex(position + 1);
        GroupChildTitleAddItemActivity.startAddTitleActivity(199,itemId,item);
    }

    @Override
    public void onDelete(final int position, final GroupChildTitleData item) {
        // Nothing is deleted until the user confirms; the cancel button has no listener.
        DialogUtils.buildConfirmCancelDialog(this, "删除后该分类及分类下的所有内容将全部删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProjectApi.deleteProjectSubtitle(item.getId())
                                .setShowLoading(true)
                                .setListener(new HttpCallback() {
                                    @Override
                                    public void onSuccess(HttpRequest request, Object response) {
                                        super.onSuccess(request, response);
                                        ToastUtils.showToast("删除成功");
                                        // The position was captured when the dialog opened and is
                                        // used once the server confirms the deletion.
                                        adapter.remove(position);
                                        adapter.notifyDataSetChanged();
                                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_SUBTITLES_CHANGED));

                                    }
                                })
                                .execute();
                    }
                }, null).show();
    }

    @Override
    public void onHideOrShow(int position, GroupChildTitleData item) {
        // Sends the flipped flag (0 becomes 1, anything else becomes 0) and flips the local item
        // the same way only after success, so a failed call leaves the row unchanged.
        ProjectApi.updateSubtitleShow(item.getId(), item.getIsShow() == 0 ? 1 : 0)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        item.setIsShow(item.getIsShow() == 0 ? 1 : 0);
                        adapter.notifyDataSetChanged();
                    }
                })
                .execute();
    }
}
