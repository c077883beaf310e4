/*
 * Reorders sub-titles by dragging them. The list arrives as a parcelable extra and is shown with
 * the shared sub-title adapter in mode 2, with drag enabled through an ItemTouchHelper. The
 * right-title confirm button renumbers the items by their current positions and sends the order to
 * the server. Only after success does it finish with RESULT_OK, which makes the list screen reload
 * under request code 177.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.adapter.GroupChildTitleAdapter;

import java.util.ArrayList;

public class GroupChildTitleSortNewActivity extends BaseTitleFinishActivity {
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    /**
     * Holds the list from the intent, which is also the adapter's list, so drag moves reorder it
     * in place.
     */
    private ArrayList<GroupChildTitleData> childTitles;
    /**
     * Shared by the starter method and initData so sender and reader agree.
     */
    public final static String KEY_CHILD_TITLE_SORT = "child_title_sort";
    private GroupChildTitleAdapter adapter;




    /**
     * Must run after the adapter is created in initData, because it attaches to that adapter.
     */
    private void initDragAndSwipe(){
        // All three callbacks are empty; the drag callback and the adapter do the reordering
        // themselves.
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        };

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // The helper is attached to the RecyclerView before the adapter is given it for drag
        // handling.
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(onItemDragListener);
    }


    /**
     * Request code 177 is what the list screen handles by reloading.
     */
    public static void startChildSetActivity(ArrayList<GroupChildTitleData> titleDatas){
        Intent intent = new Intent();
        intent.putExtra(KEY_CHILD_TITLE_SORT,titleDatas);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.GroupChildTitleSortNew",intent,177);
    }

    @Override
    protected void initData() {
        super.initData();
        childTitles = getIntent().getParcelableArrayListExtra(KEY_CHILD_TITLE_SORT);
        adapter = new GroupChildTitleAdapter(childTitles);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Mode 2 is the value this sort screen uses.
        adapter.setMode(2);
        initDragAndSwipe();
    }

    @OnClick({R.id.tv_right_title})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_right_title:
                if(adapter != null){
                    // Renumbers by the current order: if the third of three titles was dragged to
                    // the top, it gets 1 and the others get 2 and 3.
                    for (int i = 1; i <= adapter.getData().size(); i++){
                        adapter.getData().get(i-1).setOrderIndex(i);
                    }
                    // On failure no result is set and the screen stays open.
                    ProjectApi.updateSubtitleOrder((ArrayList) adapter.getData())
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest request, Object response) {
                                    super.onSuccess(request, response);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .execute();
                }
                break;
        }
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_child_title_list_new;
    }

    @Override
    protected int getRightTitleRes() {
        // The right title here is the confirm button that saves the order.
        return R.string.common_ok;
    }



}
