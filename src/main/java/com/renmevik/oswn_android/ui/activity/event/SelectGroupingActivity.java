/*
 * Lets the user reorder a list of group options and hand it back to the screen that sent it. The
 * list arrives through a sticky EventBus event before the screen is built, is shown in a
 * RecyclerView whose rows can be dragged, and is returned through another EventBus event. Before
 * the dragged list is returned, updateGroupOrder numbers the grouped items in their current order.
 * The confirm button and the save choice of the exit dialog both return that numbered list. The
 * discard choice returns a copy in the received order, with the received ifGroup values restored.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.adapter.SelectGroupingAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectGroupingActivity extends BaseTitleActivity {
    /**
     * The working list. It starts as the event's list and is replaced by the adapter's data after
     * each drag ends, so it holds the dragged order when it is numbered and posted.
     */
    private List<CreateEventGroupOptions> groupOptions;
    /**
     * A separate list holding the same item objects in their received order. Reordering
     * groupOptions leaves its order alone, but a change made to an item shows in both lists.
     */
    private ArrayList<CreateEventGroupOptions> originalOptions;
    /**
     * ifGroup of each item of originalOptions as received. The adapter flips the flag on the
     * shared items, which the caller also submits, so discarding puts these back.
     */
    private int[] originalGroupFlags;

    private SelectGroupingAdapter adapter;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;

    /**
     * Attaches an ItemTouchHelper to the list so rows can be dragged; the listener only records
     * the new order once a drag ends.
     */
    private void enableItemDrag() {
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            int dragStartPosition;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                dragStartPosition = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Picks up the adapter's reordered data so that updateGroupOrder and the post use
                // the order shown on screen.
                groupOptions = adapter.getData();
            }
        };
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRvRank);
        // 开启拖动
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(onItemDragListener);
    }

    /**
     * Because the subscription is sticky, an event posted before this screen existed is delivered
     * as soon as onCreate registers. Events carrying any other what code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveGroupsToSelect(ManuscriptClassifyActivity.GroupListEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_GROUPING_TO_SELECT) {
            groupOptions = event.getGroups();
            originalOptions = new ArrayList<>();
            originalOptions.addAll(groupOptions);
            // The indexes match originalOptions because both are filled from groupOptions in the
            // same order; the discard path relies on this.
            originalGroupFlags = new int[groupOptions.size()];
            for (int i = 0; i < groupOptions.size(); i++) {
                originalGroupFlags[i] = groupOptions.get(i).getIfGroup();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_grouping;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_156;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    /**
     * The back icon asks whether to keep the changes, while the confirm title numbers and returns
     * the current order at once, with no dialog.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                showSaveDialog();
                break;
            case R.id.tv_right_title:
                updateGroupOrder();
                EventBus.getDefault().post(new EventApplyMessageActivity.OptionListEvent(
                        RequestCodes.CODE_EVENT_GROUPING_RETURNED, groupOptions));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // groupOptions must already have been set by receiveGroupsToSelect when the adapter is
        // built.
        adapter = new SelectGroupingAdapter(groupOptions);
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        mRvRank.setAdapter(adapter);
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        enableItemDrag();
        super.initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate runs lets the sticky event fill groupOptions first.
        // The isRegistered check avoids the exception EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops a finished screen from receiving further group events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Save posts the reordered list; the second choice posts the copy in its received order, with
     * the received flags put back. Cancelling posts nothing and stays here.
     */
    private void showSaveDialog(){
        new ActionSheet(). addItem(R.string.common_save)
                .addItem(R.string.proj_create_035)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet dialog, int position, @Nullable Object token) {
                        if (position == 0) {
                            // Save behaves like the confirm button: number the items, post the
                            // dragged list, then close.
                            updateGroupOrder();
                            EventBus.getDefault().post(new EventApplyMessageActivity.OptionListEvent(
                                    RequestCodes.CODE_EVENT_GROUPING_RETURNED, groupOptions));
                            finish();
                        } else if (position == 1) {
                            // Puts the saved ifGroup values back on the shared items, then posts
                            // the list in its received order.
                            for (int i = 0; i < originalOptions.size(); i++) {
                                originalOptions.get(i).setIfGroup(originalGroupFlags[i]);
                            }
                            EventBus.getDefault().post(new EventApplyMessageActivity.OptionListEvent(
                                    RequestCodes.CODE_EVENT_GROUPING_RETURNED, originalOptions));
                            finish();
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();

    }

    /**
     * Gives each item whose ifGroup is 1 a zero-based position among the grouped items in list
     * order, and clears the order on every other item. Example: flags 1, 0, 1 give the orders "0",
     * "" and "1".
     */
    private void updateGroupOrder() {
        int number = -1;
        for (int i = 0; i < groupOptions.size(); i++) {
            CreateEventGroupOptions mechList = groupOptions.get(i);
            if (mechList.getIfGroup() == 1) {
                number++;
                mechList.setGroupOrder(number + "");
            } else {
                mechList.setGroupOrder("");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back shows the dialog and is consumed; other keys are passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

}
