/*
 * Shows one event's matching settings and statistics, and sends the requests that start, repeat or
 * save a match. initData reads the event and creator ids from the intent and builds two popups. It
 * then starts two independent requests: one stores whether the user has entered, the other fills
 * the labels and sets matchState. matchState decides which bottom panel is visible and what the
 * start button does. States 6 and 7 also open a popup after a short delay. submitMatch sends
 * either "match" or "save", and the auto-match popup calls back into it through manualMatch and
 * anewMatch.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CanMatchEntity;
import com.renmevik.oswn_android.bean.request.ManualMatchRequestEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.popupwindow.StartMatchingPopup;
import com.renmevik.oswn_android.ui.widget.popupwindow.StartMatchingWaitPopup;

import androidx.annotation.Nullable;

import json.GsonHelper;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the auto-match popup's listener so that popup's buttons can trigger "save" or a new
 * "match" request here.
 */
public class StartMatchingActivity extends BaseTitleActivity implements StartMatchingPopup.MatchingActionListener {
    @BindView(R.id.tv_initiative_num)
    public TextView tvInitiativeNum;
    @BindView(R.id.tv_matching_num)
    public TextView tvMatchingNum;
    @BindView(R.id.tv_matched_degree)
    public TextView tvMatchedDegree;
    @BindView(R.id.tv_participation_num)
    public TextView tvParticipationNum;
    @BindView(R.id.bt_start_matching)
    public TextView btStartMatching;
    @BindView(R.id.tv_participation_num_zidong)
    public TextView tvParticipationNumZiDong;
    @BindView(R.id.tv_match_num)
    public TextView tvMatchNum;
    @BindView(R.id.tv_match_degree)
    public TextView tvMatchDegree;
    @BindView(R.id.ll_bottom1)
    public LinearLayout llBottom1;
    @BindView(R.id.ll_bottom2)
    public LinearLayout llBottom2;
    @BindView(R.id.tv_people1)
    public TextView tvPeople1;
    @BindView(R.id.tv_people2)
    public TextView tvPeople2;
    /**
     * Sent as the item id in every request here, always with item type 3, and passed to both
     * popups.
     */
    private String eventId;
    /**
     * The "" default is replaced in initData by getStringExtra, which returns null when the extra
     * is absent. The value is only forwarded as an intent extra.
     */
    private String creatorId = "";
    /**
     * 当前的匹配状态 1可以开始匹配  2未设置匹配  3即时匹配 4报名少于2人 5今天已经匹配过了
     * 6显示等待弹窗 7显示自动匹配弹窗
     */
    private int matchState;
    /**
     * All three stay 0 until the match-info request succeeds. The auto popup receives them as
     * average degree, entry count and success count.
     */
    private int entryCount, successNum, avgDegree;//参与人数 匹配人数 匹配度
    /**
     * Passed to the auto popup as its fourth statistic.
     */
    private int successPairsNum;//匹配成功的对数

    /**
     * The only popup given a listener, so its buttons route to manualMatch and anewMatch below.
     */
    private StartMatchingPopup autoMatchPopup;
    /**
     * Shown for state 6, when its button is tapped in that state, and after a successful "match"
     * request.
     */
    private StartMatchingWaitPopup manualMatchPopup;
    /** 1 是已经报名 */
    private int entryState;
    private String costInfo;

    @Override
    protected void initData() {
        super.initData();

        // The extras must be read before the popups are built, because both constructors take
        // eventId.
        eventId = getIntent().getStringExtra("eventId");
        creatorId = getIntent().getStringExtra("creatorId");

        autoMatchPopup = new StartMatchingPopup(this, eventId);
        manualMatchPopup = new StartMatchingWaitPopup(this, eventId);

        autoMatchPopup.setListener(this);

        // The two requests run independently. entryState is not read here but later, when a "save"
        // request succeeds.
        loadEntryState();

        loadMatchState();
    }

    /**
     * 查询匹配信息
     */
    private void loadMatchState() {
        // Requests match info for this event with item type 3. The response fills every label and
        // sets matchState.
        ApiRequests2.canMatch(eventId, 3)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    // Runs on the worker thread started in onSuccess. It waits 500 ms, then posts
                    // to the UI thread. The finishing or destroyed check stops a popup from being
                    // shown on a window that is going away.
                    private void postShowManualPopup() {
                        try {
                            Thread.sleep(500);
                            StartMatchingActivity.this.runOnUiThread(() -> {
                                if (StartMatchingActivity.this.isFinishing() || StartMatchingActivity.this.isDestroyed()) {
                                    return;
                                }
                                showManualPopupOnUi();
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    private void postShowAutoPopup() {
                        try {
                            Thread.sleep(500);
                            StartMatchingActivity.this.runOnUiThread(() -> {
                                if (StartMatchingActivity.this.isFinishing() || StartMatchingActivity.this.isDestroyed()) {
                                    return;
                                }
                                showAutoPopupOnUi();
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object rlt) {
                        super.onSuccess(httpRequest, rlt);

                        // Reparses the result's string form with the captured generic type so that
                        // getDatas returns a CanMatchEntity.
                        BaseResponseEntity<CanMatchEntity> entity = GsonHelper.getGson().fromJson(rlt.toString(), StartMatchingActivity.getType());
                        String activeUpperLimit = entity.getDatas().getActiveUpperLimit();
                        String lowestMatch = entity.getDatas().getLowestMatch();
                        entryCount = entity.getDatas().getEntryCount();
                        String upperLimit = entity.getDatas().getUpperLimit();
                        successNum = entity.getDatas().getSuccNum();
                        avgDegree = entity.getDatas().getAvgDegree();
                        matchState = entity.getDatas().getCanMatch();
                        successPairsNum = entity.getDatas().getSuccPairsNum();

                        // An empty or null limit shows 未设置 and hides the unit label next to it.
                        // For example, "10" displays as 10 with tvPeople1 visible.
                        if (TextUtils.isEmpty(activeUpperLimit)) {
                            tvInitiativeNum.setText("未设置");
                            tvPeople1.setVisibility(View.GONE);
                        } else {
                            tvInitiativeNum.setText(activeUpperLimit);
                            tvPeople1.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(upperLimit)) {
                            tvMatchingNum.setText("未设置");
                            tvPeople2.setVisibility(View.GONE);
                        } else {
                            tvMatchingNum.setText("" + upperLimit);
                            tvPeople2.setVisibility(View.VISIBLE);
                        }
                        // The degree has no unit label; "60" displays as 60%.
                        if (TextUtils.isEmpty(lowestMatch)) {
                            tvMatchedDegree.setText("未设置");
                        } else {
                            tvMatchedDegree.setText(lowestMatch + "%");
                        }

                        tvParticipationNum.setText("" + entryCount);
                        // State 3 (instant matching) hides the start button and the first panel
                        // and shows the second panel with live statistics. Every other state shows
                        // the reverse.
                        if (matchState == 3) {
                            btStartMatching.setVisibility(View.GONE);
                            llBottom1.setVisibility(View.GONE);
                            llBottom2.setVisibility(View.VISIBLE);
                        } else {
                            btStartMatching.setVisibility(View.VISIBLE);
                            llBottom1.setVisibility(View.VISIBLE);
                            llBottom2.setVisibility(View.GONE);
                        }
                        // The second panel's counts are filled for every state, even when it is
                        // hidden.
                        tvParticipationNumZiDong.setText("" + entryCount);
                        tvMatchNum.setText("" + successNum);
                        tvMatchDegree.setText(avgDegree + "%");

                        // Only states 6 and 7 open a popup without a tap. The delay runs on a new
                        // thread so the UI thread is not blocked.
                        if (matchState == 6) {
                            new Thread(() -> {
                                postShowManualPopup();
                            }).start();
                        } else if (matchState == 7) {
                            new Thread(() -> {
                                postShowAutoPopup();
                            }).start();
                        }
                    }

                    private void showManualPopupOnUi() {
                        showManualMatchPopup();
                    }

                    private void showAutoPopupOnUi() {
                        // Reads the fields when the posted Runnable runs, after onSuccess has
                        // assigned them.
                        showAutoMatchPopup(avgDegree, entryCount, successNum, successPairsNum);
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object rlt) {
                        super.onFailure(httpRequest, e, rlt);
                    }
                }).execute();
    }

    private void loadEntryState() {
        ApiRequests2.isShowEnterButton(eventId, 3)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object rlt) {
                        super.onSuccess(httpRequest, rlt);

                        // Here the result is cast straight to JSONObject. A missing "datas" object
                        // throws JSONException, which is printed, and entryState stays 0.
                        JSONObject jsonObject = (JSONObject) rlt;
                        try {
                            JSONObject jb = jsonObject.getJSONObject("datas");
                            jb.optInt("isShow");
                            // optInt returns 0 when "isEntry" is missing, which counts as not
                            // entered when a save succeeds.
                            entryState = jb.optInt("isEntry");
                            costInfo = jb.optString("isCost");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object rlt) {
                        super.onFailure(httpRequest, e, rlt);
                    }
                }).execute();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds a CanMatchEntity
     * for datas instead of a map.
     */
    private static Type getType() {
        return new TypeToken<BaseResponseEntity<CanMatchEntity>>() {
        }.getType();
    }

    /**
     * 提交匹配请求
     */
    private void submitMatch(final String action) {
        // The action is either "match", which requests a (re)match, or "save", which commits the
        // result. The item type 3 matches the other requests.
        ManualMatchRequestEntity entity = new ManualMatchRequestEntity();
        entity.setAction(action);
        entity.setItemId(eventId);
        entity.setItemType(3);

        ApiRequests2.manualMatch(entity)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object rlt) {
                        super.onSuccess(httpRequest, rlt);

                        // A null result ends the callback without any message.
                        if (rlt == null) {
                            return;
                        }

                        // Parsed as a raw BaseResponseEntity because only the code and the message
                        // are read.
                        BaseResponseEntity entity = GsonHelper.getGson().fromJson(rlt.toString(), new TypeToken<BaseResponseEntity>() {
                        }.getType());
                        if (entity != null) {
                            String code = entity.getCode();
                            String message = entity.getMessage();

                            if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                                if ("save".equals(action)) {//匹配完成后跳转到匹配结果列表页面
                                    // Closes any open result list or edit screen through their
                                    // static instance fields before a new result list may be
                                    // opened below.
                                    if (MatchingResultListActivity.instance != null) {
                                        MatchingResultListActivity.instance.finish();
                                    }
                                    if(FriendInformationEditActivity.instance != null){
                                        FriendInformationEditActivity.instance.finish();
                                    }

                                    // Only an entered user (entryState 1) gets the result list. In
                                    // both cases this screen then closes.
                                    if (entryState == 1) {
                                        //已报名则打开匹配结果列表页面
                                        Intent intent = new Intent(StartMatchingActivity.this, MatchingResultListActivity.class);
                                        intent.putExtra("eventId", eventId);
                                        intent.putExtra("creatorId", creatorId);
                                        startActivity(intent);
                                    }

                                    StartMatchingActivity.this.finish();
                                } else if ("match".equals(action)) {
                                    //重新匹配时显示等待弹窗
                                    showManualMatchPopup();
                                }
                            } else {
                                // For any non-success code, the server's message is shown as a
                                // toast.
                                ToastUtils.showToast(message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object rlt) {
                        super.onFailure(httpRequest, e, rlt);
                    }
                }).execute();
    }

    /**
     * 自动匹配
     */
    private void showAutoMatchPopup(int target, int pNum, int rNum, int matchingNum) {
        // The arguments map in order to average degree, entry count, success count and pair count,
        // as passed from onClick and showAutoPopupOnUi.
        autoMatchPopup.setMatchStats(target, pNum, rNum, matchingNum);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity behind the popup.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        // Marked non-dismissable before showing, so it can only close through its own controls.
        autoMatchPopup.setDismissable(false);
        // The anchor view only supplies the window token. The popup is centred with zero offsets.
        autoMatchPopup.showAtLocation(tvParticipationNum, Gravity.CENTER, 0, 0);
    }

    /**
     * 人工匹配
     */
    private void showManualMatchPopup() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        manualMatchPopup.setDismissable(false);
        manualMatchPopup.showAtLocation(tvParticipationNum, Gravity.CENTER, 0, 0);
    }

    /**
     * Bound through the generated binding class, which wraps each click in a debouncing listener.
     */
    @OnClick({R.id.iv_left_icon, R.id.bt_start_matching, R.id.tv_right_title, R.id.btn_friend_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_friend_apply:
                Intent intentApply = new Intent(StartMatchingActivity.this, FriendInformationEditActivity.class);
                intentApply.putExtra("eventId", eventId);
                intentApply.putExtra("creatorId", creatorId);
                startActivity(intentApply);
                break;
            case R.id.bt_start_matching:
                // States 2 to 5 only show a toast. States 6 and 7 reopen the matching popup. Any
                // other value, such as 0 before info loads, does nothing.
                if (matchState == 1) {
                    submitMatch("match");
                } else if (matchState == 2) {
                    ToastUtils.showToast("未设置匹配功能信息");
                } else if (matchState == 3) {//即时匹配
                    ToastUtils.showToast("当前设置为即时匹配");
                } else if (matchState == 4) {
                    ToastUtils.showToast("交友报名人数少于2人，不能匹配");
                } else if (matchState == 5) {
                    ToastUtils.showToast("今天已经匹配过，请明天再来");
                } else if (matchState == 6) {
                    showManualMatchPopup();
                } else if (matchState == 7) {
                    showAutoMatchPopup(avgDegree, entryCount, successNum, successPairsNum);
                }
                break;
            // Tapping the right title has no effect.
            case R.id.tv_right_title:
                break;
            default:
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_start_matching;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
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
        return R.string.friend_matching;
    }

    @Override
    public void manualMatch() {
        submitMatch("save");
    }

    @Override
    public void anewMatch() {
        // Setting state 6 before the request makes later start-button taps reopen the wait popup
        // shown after a successful "match".
        matchState = 6;
        submitMatch("match");
    }
}
