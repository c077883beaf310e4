/*
 * Edits one ScoreSetRequestBean for the event whose id arrives as "huodongId". initData starts
 * from an empty item list and fetches the saved rule; if a rule exists, it replaces the bean and
 * is shown. Adding or editing an item goes through SetScoreAddOptionActivity, whose result is
 * appended to the bean's list or replaces an entry in it, after which the rows are rebuilt. Saving
 * checks the round count and that there is at least one item, copies the checkbox and the round
 * count into the bean, sends the whole bean, and closes the screen on success.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.Gson;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.ScoreSetRequestBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 打分设置：the organiser sets whether judges score manuscripts, the number of scoring rounds and
 * the scored items (each edited in SetScoreAddOptionActivity), loaded from and saved to the
 * event's score rule.
 */
public class SetScoreSetActivity extends BaseTitleFinishActivity {

    /**
     * The request code that onActivityResult uses to recognise the item editor's result.
     */
    private static final int REQUEST_OPTION = 5040;

    private String actId;
    /**
     * The single source for what is shown and what is saved. The item rows are always rebuilt from
     * its list.
     */
    private ScoreSetRequestBean scoreSet = new ScoreSetRequestBean();
    private CheckBox mCbScoreOpen;
    private EditText mEtRoundNum;
    private LinearLayout mLlItems;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_score_set;
    }

    @Override
    protected int getTitleRes() {
        return R.string.score_set_title;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_save;
    }

    @Override
    protected void initData() {
        super.initData();
        actId = getIntent().getStringExtra("huodongId");
        // Gives the list a value before the fetch answers, so that showItems, onActivityResult and
        // save never see a null list.
        scoreSet.setScoreConfigs(new ArrayList<>());
        mCbScoreOpen = findViewById(R.id.cb_score_open);
        mEtRoundNum = findViewById(R.id.et_round_num);
        mLlItems = findViewById(R.id.ll_score_items);
        findViewById(R.id.tv_add_item).setOnClickListener(v -> openOption(-1, null));
        findViewById(R.id.tv_right_title).setOnClickListener(v -> save());
        ApiRequests2.getScoreRule(actId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                JSONObject datas = ((JSONObject) data).optJSONObject("datas");
                // An event with no rule yet keeps the empty defaults and what was typed meanwhile.
                if (datas != null) {
                    ScoreSetRequestBean loaded = new Gson().fromJson(datas.toString(), ScoreSetRequestBean.class);
                    // Gson leaves the list null when the response has no items field. Replacing it
                    // with an empty list keeps showItems and save from failing on null.
                    if (loaded.getScoreConfigs() == null) {
                        loaded.setScoreConfigs(new ArrayList<>());
                    }
                    scoreSet = loaded;
                    showScoreSet();
                }
            }
        }).execute();
    }

    private void showScoreSet() {
        // Only the exact string "Y" ticks the box; null or any other value leaves it unticked.
        mCbScoreOpen.setChecked("Y".equals(scoreSet.getJudgesScoreOpen()));
        // A round count of 0 or less is shown as an empty field, which save then rejects with the
        // round hint.
        mEtRoundNum.setText(scoreSet.getRoundNum() > 0 ? String.valueOf(scoreSet.getRoundNum()) : "");
        showItems();
    }

    private void showItems() {
        // Old rows are removed first, so calling this after every change never duplicates rows.
        mLlItems.removeAllViews();
        for (int i = 0; i < scoreSet.getScoreConfigs().size(); i++) {
            // The index is copied into a final local so the row's lambda can capture it. The row
            // then reopens the editor with its own index and item.
            final int position = i;
            ScoreSetRequestBean.ScoreConfigsBean item = scoreSet.getScoreConfigs().get(i);
            View row = LayoutInflater.from(this).inflate(R.layout.item_score_set_option, mLlItems, false);
            ((TextView) row.findViewById(R.id.tv_item_name)).setText(item.getItemName());
            ((TextView) row.findViewById(R.id.tv_item_value)).setText(String.valueOf(item.getItemValue()));
            ((TextView) row.findViewById(R.id.tv_item_desc)).setText(item.getItemDesc());
            row.setOnClickListener(v -> openOption(position, item));
            mLlItems.addView(row);
        }
    }

    private void openOption(int position, ScoreSetRequestBean.ScoreConfigsBean item) {
        Intent intent = new Intent(this, SetScoreAddOptionActivity.class);
        intent.putExtra("position", position);
        // "add" is true only when no item is passed, as with the add button's position of -1. For
        // an existing item, its name, description and score prefill the editor.
        intent.putExtra("add", item == null);
        if (item != null) {
            intent.putExtra("name", item.getItemName());
            intent.putExtra("desc", item.getItemDesc());
            intent.putExtra("score", item.getItemValue());
        }
        startActivityForResult(intent, REQUEST_OPTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetScoreAddOptionActivity answers 200 with the item; the score comes back as a String.
        if (requestCode == REQUEST_OPTION && resultCode == 200 && data != null) {
            ScoreSetRequestBean.ScoreConfigsBean item = new ScoreSetRequestBean.ScoreConfigsBean();
            item.setItemName(data.getStringExtra("name"));
            item.setItemDesc(data.getStringExtra("desc"));
            item.setItemValue(Integer.parseInt(data.getStringExtra("score")));
            int position = data.getIntExtra("position", -1);
            // A new item is appended, and an edited item replaces the entry at its position. For
            // example, editing the row at index 1 of three items returns position 1 with add
            // false, and set(1, item) replaces that entry in place. A position below 0 is always
            // treated as an addition.
            if (data.getBooleanExtra("add", true) || position < 0) {
                scoreSet.getScoreConfigs().add(item);
            } else {
                scoreSet.getScoreConfigs().set(position, item);
            }
            showItems();
        }
    }

    private void save() {
        String roundNum = mEtRoundNum.getText().toString().trim();
        if (TextUtils.isEmpty(roundNum)) {
            ToastUtils.showToastRes(R.string.score_set_round_hint);
            return;
        }
        if (scoreSet.getScoreConfigs().isEmpty()) {
            ToastUtils.showToastRes(R.string.score_set_item_hint);
            return;
        }
        // The checkbox is stored as "Y" when ticked and "N" otherwise, the same encoding that
        // showScoreSet reads back.
        scoreSet.setJudgesScoreOpen(mCbScoreOpen.isChecked() ? "Y" : "N");
        scoreSet.setRoundNum(Integer.parseInt(roundNum));
        ApiRequests2.setScoreRule(scoreSet, actId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                ToastUtils.showToastRes(R.string.me_051);
                // The screen closes only after a successful save; otherwise it stays open with its
                // edits intact.
                finish();
            }
        }).execute();
    }
}
