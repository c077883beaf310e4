/*
 * Lists the scoring entries assigned to the user for one event, page by page, and opens the
 * scoring or document screen for a tapped entry. requestData turns the base class's page argument
 * into a 1-based page counter. onLoadingFailure rolls the counter back after a failed next-page
 * load. There are two tap paths: onClick (ItemClickListener on the adapter) opens the score
 * detail, and onItemClick (base list) opens a group or document page. Each path records the entry,
 * its position and clickMode. On a submitted ScoreEvent, clickMode 1 updates the recorded row in
 * place and any other mode reloads the list.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.EventScoreEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.EventScoreListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import listener.ItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventScoreListActivity extends BaseRecyclerViewActivity<EventScoreEntity> implements ItemClickListener {
    private EventScoreEntity selectedScore;
    private int clickedPosition;//当前点击的位置

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        // Only the back icon has a case. Right-title clicks are bound but match nothing, so they
        // do nothing.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventScoreDetailActivity.ScoreEvent scoreEvent) {
        if (scoreEvent.what == RequestCodes.CODE_JUDGE_SCORE_SUBMITTED) {
            // Example: a ScoreEvent with score 17 sets the recorded entry's total to 17 and its
            // status to "Y", then redraws only that row. This relies on onClick having set
            // selectedScore and clickedPosition before the detail screen opened.
            if (clickMode == 1) {
                int score = scoreEvent.getScore();
                selectedScore.setTotalScore(score);
                selectedScore.setStatus("Y");
                mAdapter.notifyItemChanged(clickedPosition);
            } else {
                // The group and document paths report no per-row result here, so the whole list is
                // reloaded.
                onRefreshing();
            }
        }
    }

    private String eventId;
    /**
     * 1-based page of the most recent request, kept by requestData and onLoadingFailure.
     */
    private int page = 1;
    private EventScoreListAdapter adapter;
    /**
     * Decides whether a submitted ScoreEvent patches one row (1) or reloads the list (2).
     */
    private int clickMode = 1;//点击模式（1为onClick点击，2为onItemClick点击）


    @Override
    public RequestManager getImgLoader() {
        return null;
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
        return R.string.event_030;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventScoreEntity> getRecyclerAdapter() {
        // Attaches this activity as the adapter's tap listener. initData must have created the
        // adapter before this is called.
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<EventScoreEntity>>() {
        }.getType();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        eventId = getIntent().getStringExtra("intent_key_event_id");
        adapter = new EventScoreListAdapter(this);
        // Runs after eventId and the adapter are set.
        super.initData();
    }

    @Override
    public void onClick(int position) {
        clickMode = 1;
        // The position and entry are recorded before the null check; a null entry opens nothing.
        EventScoreEntity eventScoreEntity = mAdapter.getItem(position);
        selectedScore = eventScoreEntity;
        clickedPosition = position;
        if (eventScoreEntity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("intent_key_score_id", selectedScore.getId());
        intent.putExtra("intent_key_event_name", selectedScore.getItemName());
        intent.putExtra("intent_key_event_id", eventId);
        // isEdit is set the same way in both branches; only isCanScore differs. Status "Y" is what
        // a submission sets, so an entry already scored opens in edit mode.
        if (selectedScore.getIfScore().equals("Y")) {//如果可以评分
            intent.putExtra("isCanScore", true);
            intent.putExtra("isEdit", selectedScore.getStatus().equals("Y"));

        } else {
            intent.putExtra("isCanScore", false);
            intent.putExtra("isEdit", selectedScore.getStatus().equals("Y"));
        }
        // Opens the score-detail screen, which reads these extras in its initData.
        ActivityRouter.getInstance().startActivity(".ui.activity.event.EventScoreDetail", intent);
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        // Example: a page of 0 means refresh and requests page 1. Any other value requests the
        // next page, so after pages 1 and 2 a load-more asks for page 3.
        if (page == 0) {
            this.page = 1;
        } else {
            this.page++;
        }
        ApiRequests2.getMyAssignProjects(eventId, this.page)
            .setListener(mCallback)
            .execute();
    }

    @Override
    protected void onLoadingFailure(String code) {
        // Example: if loading page 3 fails, the counter goes back to 2, so the next load-more asks
        // for page 3 again. Refreshes and page 1 are skipped, so the counter never drops below 1.
        if (!mIsRefresh && page > 1) {
            page--;
        }
        super.onLoadingFailure(code);
    }


    @Override
    protected void onItemClick(EventScoreEntity object, int position) {
        clickMode = 2;
        selectedScore = object;
        clickedPosition = position;
        // Type 1 opens the group score page and type 2 opens the document detail. Any other type
        // reaches only the base onItemClick.
        if (object.getType() == 1) {//文件夹
            boolean canScore = object.getIfScore().equals("Y");
            // The last flags repeat the rule used for the detail screen: ifScore "Y" allows
            // scoring, and status "Y" opens in edit mode.
            AppRouter.openGroupScorePage(object.getItemId(), false, false,
                "", 1, object.getId(), object.getItemName(), object.getIfScore(), object.getStatus(), object.getTotalScore(),
                canScore, object.getStatus().equals("Y"), eventId, object.getType());
        } else if (object.getType() == 2) {//文档
            // Passes the same ids, name and scoring flags as the detail screen, plus the document
            // and score-type extras.
            Intent intent = new Intent();
            intent.putExtra("docType", object.getType());
            intent.putExtra("intent_key_item_id", object.getItemId());
            intent.putExtra("intent_key_event_id", eventId);
            intent.putExtra("watchProjectAuthType", 0);
            intent.putExtra("scoreType", 1);
            intent.putExtra("intent_key_score_id", object.getId());
            intent.putExtra("intent_key_event_name", object.getItemName());
            intent.putExtra("ifScore", object.getIfScore());
            intent.putExtra("status", object.getStatus());
            intent.putExtra("totalScore", object.getTotalScore());
            if (object.getIfScore().equals("Y")) {//可以评分
                intent.putExtra("isCanScore", true);
                intent.putExtra("isEdit", object.getStatus().equals("Y"));
            } else {
                intent.putExtra("isCanScore", false);
                intent.putExtra("isEdit", object.getStatus().equals("Y"));
            }
            ActivityRouter.getInstance().startActivity(".ui.activity.event.EventDocDetail", intent);
        }
        // Base handling runs after the navigation, for every type.
        super.onItemClick(object, position);
    }
}
