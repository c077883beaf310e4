/*
 * Shows a received list of form options that the user reorders by dragging, then posts the result.
 * onCreate registers with EventBus before super.onCreate, so the sticky OptionListEvent tagged
 * CODE_SIGN_UP_FORM_TO_SORT fills options before initData hands it to the adapter. Each finished
 * drag copies the adapter's list back into options. The confirm button posts that list
 * immediately, while the back icon first asks through an action sheet whether to post it or just
 * close.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.os.Bundle;
import android.view.View;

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
import com.renmevik.oswn_android.ui.adapter.ApplyMessageRanAdapter;

import androidx.annotation.Nullable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lets the user drag form options into a new order and sends the reordered list back under code
 * CODE_SIGN_UP_FORM_SORTED.
 */
public class ApplyMessageRankActivity extends BaseTitleActivity {

    /**
     * 排序
     */
    private ApplyMessageRanAdapter rankAdapter;
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    /**
     * Null until the sticky event arrives; afterwards it is the list that confirm or save will
     * send.
     */
    private List<CreateEventGroupOptions> options;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_apply_message_rank;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                showSaveDialog();
                break;
            case R.id.tv_right_title:
                // If no drag has finished, this posts the list exactly as received.
                EventBus.getDefault().post(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_SORTED, options));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sticky delivery lets the list posted under CODE_SIGN_UP_FORM_TO_SORT before launch reach this screen as soon as
     * it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBus(EventApplyMessageActivity.OptionListEvent event) {
        // Other codes carried by the same event type leave options unchanged.
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_TO_SORT) {
            options = event.getOptions();
        }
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
    protected int getTitleRes() {
        return R.string.common_sort;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    @Override
    protected void initData() {
        // The adapter is built from options, so the sticky event must have arrived by now.
        rankAdapter = new ApplyMessageRanAdapter(options);
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        mRvRank.setAdapter(rankAdapter);
        mRvRank.setLayoutManager(new LinearLayoutManager(this));
        initDragAndSwipe();
        super.initData();
    }

    //拖动排序
    private void initDragAndSwipe() {
        // Only the end of a drag matters; the start and move callbacks do nothing.
        OnItemDragListener onItemDragListener = new OnItemDragListener() {

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // Reading the adapter's data at drag end keeps options in the dragged order for a
                // later confirm or save.
                options = rankAdapter.getData();
            }
        };

        // The callback moves items inside the adapter as the user drags, and the touch helper
        // feeds it gestures from mRvRank. enableDragItem lets the adapter start drags through that
        // helper.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(rankAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvRank);
        rankAdapter.enableDragItem(itemTouchHelper);
        rankAdapter.setOnItemDragListener(onItemDragListener);
    }

    private void showSaveDialog() {
        ActionSheet actionSheet = new ActionSheet();
        actionSheet
                .addItem(R.string.common_save)
                .addItem(R.string.proj_create_035)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int which, @Nullable Object tag) {
                        // which is the position of the tapped item in the order the items were
                        // added. 0 is the save entry, which posts and closes, and 1 closes without
                        // posting; cancelling the sheet leaves the screen open.
                        if (which == 0) {
                            //确定
                            EventBus.getDefault().post(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_SORTED, options));
                            finish();
                        } else if (which == 1) {
                            //取消
                            finish();
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sticky events are delivered during register, so this must come before super.onCreate;
        // the check avoids a duplicate-registration exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops delivery to this screen once it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
