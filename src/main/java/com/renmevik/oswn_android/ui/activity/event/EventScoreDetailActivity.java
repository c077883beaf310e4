/*
 * Shows the scoring items of one entry, lets the user score each item, and submits all scores as
 * one request. initData reads the entry's ids and two flags from the intent and builds the adapter
 * before the base class setup runs. requestData fetches the items. onLoadingSuccess records the
 * item count and, in edit mode, the loaded scores. Each entered value arrives through giveScore,
 * which stores it in scoreMap and decides whether the submit title is active. After confirmation,
 * submitScores sends the map as request entries, posts a ScoreEvent on success and closes; a
 * document-submitted event reloads the list.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.EventGiveScoreEntity;
import com.renmevik.oswn_android.bean.request.EventScoreDetailEntity;
import com.renmevik.oswn_android.bean.request.GiveScoreEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.EventScoreDetailAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.DialogUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventScoreDetailActivity extends BaseRecyclerViewActivity<EventScoreDetailEntity> {


    /*事件传递控制值*/
    public static class ScoreEvent extends Message2 {
        public ScoreEvent(int what, int score) {
            super(what);
            this.score = score;
        }

        private int score;

        public int getScore() {
            return score;
        }
    }

    /**
     * Keyed by scoring item id and filled only by giveScore, so it holds just the items touched on
     * this screen. A later value for the same id replaces the earlier one.
     */
    private Map<String, Integer> scoreMap = new HashMap<>();//评分的Map

    private EventScoreDetailAdapter adapter;
    private String scoreId;
    private String eventId;
    private String eventName;
    private boolean canScore;
    /**
     * True when the entry was already scored. The loaded per-item scores are then the baseline,
     * and untouched items are sent with their loaded value.
     */
    private boolean editMode;
    /**
     * Set in onLoadingSuccess to the number of adapter items; compared with scoreMap's size.
     */
    private int totalCount;//总共条目数
    /**
     * Index-aligned with the adapter items: the i-th value is the loaded score of the i-th item,
     * which giveScore relies on.
     */
    private List<Integer> originalScores = new ArrayList<>();//原始分数


    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * Gates submitScores. giveScore always sets it together with the submit title colour, so a
     * grey title and a click that does nothing go together.
     */
    private boolean hasChanges;//评分有改变

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:

                // Closes without submitting; entered scores are discarded.
                finish();
                break;
            case R.id.tv_right_title://提交评分
                submitScores();
                break;
        }
    }

    /*提交评分*/
    private void submitScores() {
        // Nothing is built or shown until giveScore has judged the entries submittable.
        if (!hasChanges) {
            return;
        }
        ArrayList<GiveScoreEntity> details = new ArrayList<>();
        int totalScore = 0;
        List<String> scoreIds = new ArrayList<>();//获取所有评分的Id
        // Example: a map of {a=3, b=5} yields two entries and totalScore 8. Entry order follows
        // HashMap iteration, not list order.
        for (Map.Entry<String, Integer> stringIntegerEntry : scoreMap.entrySet()) {
            String key = stringIntegerEntry.getKey();
            int value = stringIntegerEntry.getValue();
            GiveScoreEntity giveScoreEntity = new GiveScoreEntity();
            giveScoreEntity.setActScoreDefId(key);
            giveScoreEntity.setScoreNum(value);
            details.add(giveScoreEntity);
            totalScore += value;
            scoreIds.add(key);
        }
        // Example: four items are loaded with 2 each and only b is changed to 5. The map size 1
        // differs from 4, so a, c and d are added with their item scoreNum, for a total of 11. In
        // non-edit mode submission needs the map to cover every item, so nothing is added there.
        if (editMode && scoreMap.size() != totalCount) {//如果是修改后的状态,并且评分数不够将原始的也给上
            List<EventScoreDetailEntity> items = mAdapter.getItems();
            for (EventScoreDetailEntity item : items) {
                if (!scoreIds.contains(item.getId())) {
                    GiveScoreEntity giveScoreEntity = new GiveScoreEntity();
                    giveScoreEntity.setActScoreDefId(item.getId());
                    giveScoreEntity.setScoreNum(item.getScoreNum());
                    details.add(giveScoreEntity);
                    totalScore += item.getScoreNum();
                }
            }
        }
        // totalScore is reassigned above, so the anonymous callback needs this final copy to
        // capture it.
        final int finalTotalScore = totalScore;
        // The message shows the entry name and the total. The request is sent only from the
        // confirm button's listener.
        DialogUtils.buildAlertDialog(this, getString(R.string.common_tip),
            getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.event_033, eventName, totalScore), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventGiveScoreEntity eventGiveScoreEntity = new EventGiveScoreEntity();
                    eventGiveScoreEntity.setScoreDetails(details);
                    // Uses the event id and score id read from the intent in initData.
                    ApiRequests2.giveScore(eventId, scoreId, eventGiveScoreEntity)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object content) {
                                // CODE_JUDGE_SCORE_SUBMITTED must match the check in EventScoreListActivity.eventBus.
                                EventBus.getDefault().post(new ScoreEvent(RequestCodes.CODE_JUDGE_SCORE_SUBMITTED, finalTotalScore));
                                // Closing happens only in onSuccess; this callback defines no
                                // other outcome, so the screen stays open otherwise.
                                finish();
                            }

                        }).execute();
                }
            }).show();
    }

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
        // No title resource; initData sets the title text from the intent's entry name instead.
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        // This right title is the submit action handled in click.
        return R.string.event_013;
    }


    @Override
    protected LoadMoreRecyclerAdapter<EventScoreDetailEntity> getRecyclerAdapter() {
        // Returns the adapter created in initData; it is null before initData has run.
        return adapter;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed as a
        // list of EventScoreDetailEntity.
        return new TypeToken<BaseResponseListEntity<EventScoreDetailEntity>>() {
        }.getType();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before the base onCreate, so the subscriber is active before base
        // setup. The isRegistered check avoids EventBus's exception on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SelectDocumentsActivity.DocumentSelectEvent documentSelectEvent) {
        // Reloads the list only for a document selection event with code CODE_EVENT_DOC_SUBMITTED.
        if (documentSelectEvent.what == RequestCodes.CODE_EVENT_DOC_SUBMITTED) {
            onRefreshing();
        }
    }

    @Override
    protected void initData() {
        // Submit starts grey until giveScore finds something to submit.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        scoreId = getIntent().getStringExtra("intent_key_score_id");
        canScore = getIntent().getBooleanExtra("isCanScore", false);//当前是否可以评分
        eventId = getIntent().getStringExtra("intent_key_event_id");//当前活动Id
        eventName = getIntent().getStringExtra("intent_key_event_name");
        editMode = getIntent().getBooleanExtra("isEdit", false);//当前是否是修改状态
        mTvTitle.setText(eventName);
        // INVISIBLE hides the submit title but keeps its space in the layout.
        mTvRightTitle.setVisibility(canScore ? View.VISIBLE : View.INVISIBLE);//设置完成按钮是否显示
        adapter = new EventScoreDetailAdapter(this, this);
        adapter.setShowArrow(canScore);
        adapter.setUseScoreNum(editMode);
        // Runs after the intent values and the adapter are set, so any loading it starts sees
        // them.
        super.initData();
    }

    @Override
    protected void onLoadingSuccess() {
        super.onLoadingSuccess();
        // Counts every loaded item; giveScore's non-edit rule needs the map size to reach this.
        totalCount = mAdapter.getItems().size();
        if (editMode) {//如果当前是修改状态，则添加原始的数据
            List<EventScoreDetailEntity> items = mAdapter.getItems();
            for (EventScoreDetailEntity item : items) {
                // Appended in adapter order, keeping the index alignment giveScore depends on.
                originalScores.add(item.getScoreNum());
            }
        }
    }

    @Override
    protected void requestData(int page) {
        // The page is not passed on: the request fetches the rating items by scoreId alone and
        // reports to the base class's mCallback.
        super.requestData(page);
        ApiRequests2.getProjectRating(scoreId)
            .setListener(mCallback)
            .execute();
    }

    /**
     * Edit-mode example: loaded scores are [3, 4]. Setting item 0 to 5 differs, so submit turns
     * on; setting it back to 3 leaves no differing row, so it turns off. Non-edit example: with 3
     * items, submit turns on only when the third distinct id arrives, because rescoring an id does
     * not grow the map.
     */
    public void giveScore(String id, int score) {
        scoreMap.put(id, score);
        if (editMode) {
            boolean changed = false;
            List<EventScoreDetailEntity> items = mAdapter.getItems();
            for (int i = 0; i < items.size() && i < originalScores.size(); i++) {
                Integer newScore = scoreMap.get(items.get(i).getId());
                if (newScore != null && !newScore.equals(originalScores.get(i))) {
                    changed = true;
                    break;
                }
            }
            // In edit mode submit is enabled while the entered values differ from the loaded ones.
            // Each touched row is compared with the loaded value of that same row.
            if (!changed) {
                mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                hasChanges = false;
            } else {
                mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                hasChanges = true;
            }
        } else {
            // Non-edit mode requires a score for every loaded item before submission is allowed.
            if (scoreMap.size() == totalCount) {
                mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                hasChanges = true;
            } else {
                mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                hasChanges = false;
            }
        }
    }
}
