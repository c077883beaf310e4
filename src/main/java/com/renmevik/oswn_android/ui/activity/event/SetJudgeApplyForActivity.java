/*
 * Edits an activity's judge-application rule: whether applications are open, the start and end
 * dates, and which form items applicants fill in. initData loads the saved rule into judgeEntity,
 * the date labels, the toggle and selectedOptions, and it also fetches the fixed form definitions
 * into allOptions. The item list is edited on another screen. This screen posts a sticky
 * OptionListEvent before opening that screen and takes the saved result back in addApplyMessage.
 * On confirm, the settings are checked, configs are built from selectedOptions (or from the name
 * and phone definitions by loadFixedOptions), and submitJudgeSettings posts the cleaned JSON. The
 * EventBus registration made in onCreate lasts until onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.bean.request.SetEventJudgeEntity;
import com.renmevik.oswn_android.bean.response.EventFixGroupOptionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import com.jzxiang.pickerview.data.Type;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.jzxiang.pickerview.listener.OnDateSetListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.GsonHelper;

public class SetJudgeApplyForActivity extends BaseTitleActivity {
    @BindView(R.id.dtv_sign_group_info)
    DrawableTextView mDtvSignGroupInfo;//申请信息
    @BindView(R.id.tb_apply_open)
    ToggleButton mTbApplyOpen;//评委申请开关
    @BindView(R.id.ll_set_info)
    LinearLayout mLlSetInfo;//评委申请设置信息
    @BindView(R.id.drawable_apply_start_time)
    DrawableTextView mDtvApplyStartTime;//评委申请开始时间
    @BindView(R.id.drawable_apply_finish_time)
    DrawableTextView mDtvApplyFinishTime;//评委申请结束时间
    @BindView(R.id.rl_apply_start_time)
    RelativeLayout mRlApplyStartTime;
    @BindView(R.id.rl_apply_finish_time)
    RelativeLayout mRlApplyFinishTime;
    @BindView(R.id.lay_apply_message)
    RelativeLayout mLayApplyMessage;
    /**
     * The request body that every edit writes into. It is created in initData with actId and
     * serialized by submitJudgeSettings.
     */
    private SetEventJudgeEntity judgeEntity;

    /**
     * Read from the "huodongId" extra and used as the key both for loading the rule and for
     * submitting it.
     */
    private String actId;
    private String eventId;
    /**
     * Form items applicants must fill. It is built from the server's configs and replaced
     * wholesale by the editor's result, and a copy of it becomes judgeEntity's configs on submit.
     */
    private List<CreateEventGroupOptions> selectedOptions = new ArrayList<>();
    /**
     * Holds the loaded items whose customType is "S". It is filled only in initData.
     */
    private List<CreateEventGroupOptions> selectTypeOptions = new ArrayList<>();
    /**
     * Null until a form-definition request succeeds or the editor returns a list. It holds every
     * fixed item, not just the selected ones.
     */
    private List<CreateEventGroupOptions> allOptions;

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.judge_apply_for;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_judge_apply_for;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both ids come from the launching intent. A missing extra leaves the value null, and
        // getRaterRule is then called with that null.
        actId = getIntent().getStringExtra("huodongId");
        eventId = getIntent().getStringExtra("id");
        // Only actId is set here. The other fields stay unset until the response or the user fills
        // them.
        judgeEntity = new SetEventJudgeEntity();
        judgeEntity.setActId(actId);
        //加载已有的配置
        ApiRequests2.getRaterRule(actId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        super.onSuccess(request, data);
                        try {
                            // data is parsed as JSON text. Without a "datas" object the callback
                            // returns early and judgesOpen stays null, so confirm neither submits
                            // nor toasts until the toggle is used.
                            JSONObject object = new JSONObject(data.toString());
                            object = object.optJSONObject("datas");
                            if (object == null) return;
                            String judgesOpen = object.optString("judgesOpen");
                            // optLong returns 0 for a missing key, and 0 is treated everywhere as
                            // "not set". These copies only seed the date picker's starting
                            // position.
                            applyStartMillis = object.optLong("judgesStartTime");
                            applyEndMillis = object.optLong("judgesEndTime");
                            judgeEntity.setJudgesOpen(object.optString("judgesOpen"));
                            judgeEntity.setJudgesStartTime(object.optLong("judgesStartTime"));
                            judgeEntity.setJudgesEndTime(object.optLong("judgesEndTime"));

                            // Only positive millis are formatted, so an unset time leaves the
                            // label empty rather than showing the epoch date.
                            mDtvApplyStartTime.setText(object.optLong("judgesStartTime") > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(object.optLong("judgesStartTime")) : "");
                            mDtvApplyFinishTime.setText(object.optLong("judgesEndTime") > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(object.optLong("judgesEndTime")) : "");
                            // Only the exact string "Y" counts as open. An empty or any other
                            // value shows the toggle off and hides the settings panel.
                            if ("Y".equals(object.optString("judgesOpen"))) {
                                mTbApplyOpen.setChecked();
                                mLlSetInfo.setVisibility(View.VISIBLE);
                            } else {
                                mTbApplyOpen.setUnchecked();
                                mLlSetInfo.setVisibility(View.GONE);
                            }
                            // getJSONArray throws when "configs" is absent. The catch below then
                            // skips everything after it, including the form-definition request and
                            // the label update.
                            JSONArray jsonArray = object.getJSONArray("configs");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CreateEventGroupOptions optionEntity = new CreateEventGroupOptions();
                                JSONObject itemObj = jsonArray.getJSONObject(i);
                                optionEntity.setIfGroup(itemObj.optInt("ifGroup"));
                                String actFormDefId = itemObj.optString("actFormDefId");
                                optionEntity.setActFormDefId(actFormDefId);
                                // tag mirrors actFormDefId for loaded items, matching how fixed
                                // definitions are tagged with their id.
                                optionEntity.setTag(actFormDefId);
                                optionEntity.setCustomName(itemObj.optString("itemName"));
                                optionEntity.setGroupOrder(itemObj.optString("groupOrder"));
                                optionEntity.setIdentityType(itemObj.optInt("identityType"));
                                optionEntity.setId(itemObj.optString("id"));
                                optionEntity.setMust(itemObj.optInt("must"));
                                optionEntity.setItemId(itemObj.optString("itemId"));
                                String itemType = itemObj.optString("itemType");
                                optionEntity.setCustomType(itemType);
                                String actFormItemDesc = itemObj.optString("actFormItemDesc");
                                if (!TextUtils.isEmpty(actFormItemDesc)) {
                                    optionEntity.setActFormItemDesc(actFormItemDesc);
                                }
                                // optString returns "" rather than null, so these equals calls are
                                // safe. An isCustom value other than "N" or "Y" leaves optionType
                                // at its default.
                                String isCustom = itemObj.optString("isCustom");
                                if (isCustom.equals("N")) {
                                    //不是自定义
                                    optionEntity.setOptionType(1);
                                } else if (isCustom.equals("Y")) {
                                    // Within custom items, only itemType "T" is a free-text field.
                                    // Every other type is a choice, and its allowed values are
                                    // copied along with it.
                                    if (itemType.equals("T")) {
                                        //自定义编辑
                                        optionEntity.setOptionType(2);
                                    } else {
                                        //是自定义选择
                                        optionEntity.setOptionType(3);
                                        optionEntity.setActFormItemValue(itemObj.optString("actFormItemValue"));
                                    }
                                }
                                selectedOptions.add(optionEntity);
                            }
                            // This fetch runs asynchronously and shows no loading indicator, so
                            // the label code below runs before allOptions is filled.
                            ApiRequests2.getActiFormDefs()
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest request, Object data) {
                                            BaseResponseListEntity<EventFixGroupOptionEntity> listEntity = GsonHelper.getGson().fromJson(data.toString(),
                                                    new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                                                    }.getType());
                                            // allOptions is rebuilt from scratch, so a repeat
                                            // response replaces rather than appends.
                                            allOptions = new ArrayList<>();

                                            // Every definition becomes a fixed option (optionType
                                            // 1) with identityType 2, tagged and keyed by its
                                            // definition id.
                                            for (EventFixGroupOptionEntity datum : listEntity.getDatas()) {
                                                CreateEventGroupOptions options = new CreateEventGroupOptions();
                                                //固定的选项
                                                options.setOptionType(1);
                                                options.setCustomName(datum.getItemName());
                                                options.setCustomType(datum.getItemType());
                                                options.setTag(datum.getId());
                                                options.setIdentityType(2);
                                                options.setItemId(datum.getItemId());
                                                options.setActFormDefId(datum.getId());

                                                allOptions.add(options);
                                            }
                                            super.onSuccess(request, data);
                                        }
                                    })
                                    .execute();
                            // Joins names with commas and then trims the trailing one. For names
                            // "A" and "B" the builder holds "A,B," (length 4), and subSequence(0,
                            // 3) gives "A,B".
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < selectedOptions.size(); i++) {
                                stringBuilder.append(selectedOptions.get(i).getCustomName());
                                stringBuilder.append(",");
                                if ("S".equals(selectedOptions.get(i).getCustomType())) {
                                    selectTypeOptions.add(selectedOptions.get(i));
                                }
                            }
                            // The length check keeps subSequence from running with a negative end
                            // when no items were loaded.
                            if (mDtvSignGroupInfo != null && stringBuilder.length() > 0) {
                                mDtvSignGroupInfo.setText(stringBuilder.toString().subSequence(0, stringBuilder.length() - 1));
                            }

                            for (int i = 0; i < selectTypeOptions.size(); i++) {
                                if (selectTypeOptions.get(i).getIfGroup() == 1) {
                                    String customName = selectTypeOptions.get(i).getCustomName();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorData) {
                        super.onFailure(request, e, errorData);
                    }
                })
                .execute();

        // A tap flips the toggle by hand, and the toggle's own listener below reacts to the new
        // state.
        mTbApplyOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTbApplyOpen.toggle();
            }
        });
        // Keeps the panel's visibility and judgesOpen in step. On shows the panel and stores "Y",
        // off hides it and stores "N".
        mTbApplyOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    mLlSetInfo.setVisibility(View.VISIBLE);
                } else {
                    mLlSetInfo.setVisibility(View.GONE);
                }
                judgeEntity.setJudgesOpen(on ? "Y" : "N");
                onSettingChanged();
            }
        });
    }

    private void onSettingChanged() {
    }

    /**
     * A single handler serves the back icon, both date rows, the form-items row and the confirm
     * button, and it switches on the view id.
     */
    @OnClick({R.id.iv_left_icon, R.id.rl_apply_start_time, R.id.rl_apply_finish_time, R.id.lay_apply_message, R.id.bt_confirm})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // If the check fails, a toast appears only when applications are open and the
                // start is after the end. For example, open with start set and end 0 toasts, but
                // open with start 0 and end set does nothing.
                if (isJudgeSettingValid()) {
                    submit();
                } else {
                    if ("Y".equals(judgeEntity.getJudgesOpen())) {
                        if (judgeEntity.getJudgesStartTime() > judgeEntity.getJudgesEndTime()) {
                            ToastUtils.showToastRes(R.string.event_194);
                            return;
                        }
                    }
                }
                break;

            case R.id.iv_left_icon:
                // The back icon closes the screen without submitting.
                this.finish();
                break;
            case R.id.rl_apply_start_time:
                // The type string tells the picker callback which judgeEntity field the chosen
                // date goes into.
                showDatePicker(mDtvApplyStartTime, "applyStime");
                break;
            case R.id.rl_apply_finish_time:
                showDatePicker(mDtvApplyFinishTime, "applyEtime");
                break;
            case R.id.lay_apply_message:
                Intent intent = new Intent();
                intent.putExtra("intentType", "judgeApply");
                // The option lists are posted through EventBus before navigating; the next screen
                // sends its result back with what == CODE_SIGN_UP_FORM_SAVED.
                EventBus.getDefault().postSticky(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_TO_EDIT, selectedOptions, allOptions));
                // The screen is opened by route name. Because the event is sticky, the editor
                // still receives the lists even though it subscribes after this post.
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventApplyMessage", intent);
                break;
        }
    }

    private void submit() {
        // Repeats the order check, since valid settings can still have a start later than the end
        // when both are positive.
        if ("Y".equals(judgeEntity.getJudgesOpen())) {
            if (judgeEntity.getJudgesStartTime() > judgeEntity.getJudgesEndTime()) {
                ToastUtils.showToastRes(R.string.event_194);
                return;
            }
        }

        // When no item is selected but the label still shows text, the fixed definitions are
        // fetched first and name and phone are submitted as the default items.
        if (selectedOptions.size() == 0 && !TextUtils.isEmpty(mDtvSignGroupInfo.getText().toString().trim())) {
            loadFixedOptions();
        } else {
            List<CreateEventGroupOptions> temp = new ArrayList<>();
            // configs gets its own list, so later replacement of selectedOptions does not change
            // what was handed over. The items themselves are shared.
            temp.addAll(selectedOptions);
            judgeEntity.setConfigs(temp);

            submitJudgeSettings();
        }
    }

    /**
     * Fetches the fixed definitions, rebuilds allOptions, adds the definitions whose itemId is
     * "name" or "phone" to selectedOptions and then submits.
     */
    private void loadFixedOptions() {
        ApiRequests2.getActiFormDefs()
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        BaseResponseListEntity<EventFixGroupOptionEntity> listEntity = GsonHelper.getGson().fromJson(data.toString(),
                                new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                                }.getType());
                        allOptions = new ArrayList<>();

                        for (EventFixGroupOptionEntity datum : listEntity.getDatas()) {
                            CreateEventGroupOptions options = new CreateEventGroupOptions();
                            //固定的选项
                            options.setOptionType(1);
                            options.setCustomName(datum.getItemName());
                            options.setCustomType(datum.getItemType());
                            options.setTag(datum.getId());
                            options.setIdentityType(2);
                            options.setItemId(datum.getItemId());
                            options.setActFormDefId(datum.getId());

                            // Only these two item ids are preselected, and the rest are kept only
                            // in allOptions.
                            if (options.getItemId().equals("name") || options.getItemId().equals("phone")) {
                                selectedOptions.add(options);
                            }
                            allOptions.add(options);

                            // configs is reset on every pass, so the copy made in the last
                            // iteration, which holds all the added defaults, is what gets
                            // submitted.
                            List<CreateEventGroupOptions> temp = new ArrayList<>();
                            temp.addAll(selectedOptions);
                            judgeEntity.setConfigs(temp);
                        }
                        //获取信息成功，开始提交设置
                        submitJudgeSettings();

                        super.onSuccess(request, data);
                    }
                })
                .execute();
    }

    /**
     * 提交详情
     */
    private void submitJudgeSettings() {
        // Gson leaves out null fields by default. If configs was never set, object.get throws, and
        // the catch swallows it, so no request is sent.
        String json = GsonHelper.getGson().toJson(judgeEntity);
        try {
            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = (JSONArray) object.get("configs");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // tag, optionType, ifGroup and groupOrder are removed from every item before
                // sending, and identityType is forced to 2 on each item.
                jsonObject.remove("tag");
                jsonObject.remove("optionType");
                jsonObject.remove("ifGroup");
                jsonObject.remove("groupOrder");
                jsonObject.put("identityType", 2);
            }
            // The cleaned JSON is posted under actId, and a success toast is shown while the
            // screen stays open.
            ApiRequests2.submitRater(object.toString(), actId)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object data) {
                            super.onSuccess(request, data);
                            ToastUtils.showToast("设置成功");
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object errorData) {
                            super.onFailure(request, e, errorData);
                        }
                    })
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断设置是否有效
     */
    private boolean isJudgeSettingValid() {
        // && binds tighter than ||, so this reads as (open "Y" with both times positive) or "N".
        // For example, "Y" with times 0 and 0 is false, "N" is true whatever the times are, and
        // null is false.
        return judgeEntity.getJudgesOpen() != null
                && "Y".equals(judgeEntity.getJudgesOpen())
                && judgeEntity.getJudgesStartTime() > 0
                && judgeEntity.getJudgesEndTime() > 0

                || "N".equals(judgeEntity.getJudgesOpen());
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addApplyMessage(EventApplyMessageActivity.OptionListEvent event) {
        // postSticky also delivers to current subscribers, so this screen receives its own request
        // event as well. Its CODE_SIGN_UP_FORM_TO_EDIT is ignored here.
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_SAVED) {
            // Both lists are taken from the event by reference.
            selectedOptions = event.getOptions();
            allOptions = event.getFixedOptions();

            StringBuilder stringBuilder = new StringBuilder();
            // A null or empty result clears the label instead of joining names.
            if (selectedOptions == null || selectedOptions.size() == 0) {
                mDtvSignGroupInfo.setText("");
            } else {
                for (int i = 0; i < selectedOptions.size(); i++) {
                    stringBuilder.append(selectedOptions.get(i).getCustomName());
                    stringBuilder.append(",");
                }
                if (mDtvSignGroupInfo != null) {
                    mDtvSignGroupInfo.setText(stringBuilder.toString().subSequence(0, stringBuilder.length() - 1));
                }
            }
        }
    }

    /**
     * Seeded from the loaded rule and used only as the picker's starting date. Picking a date does
     * not change them.
     */
    private long applyStartMillis = 0;
    private long applyEndMillis = 0;

    /**
     * Shows a day-only picker. The chosen date is written to textView as a label, and type selects
     * which time field of judgeEntity receives it.
     */
    private void showDatePicker(DrawableTextView textView, String type) {
        final TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
                        String startTimeStr = df.format(millseconds);
                        // 结束日期取当天的 23:59:59
                        long time = getTimeMillis("yyyy年MM月dd日 HH:mm:ss", startTimeStr + " 23:59:59");
                        textView.setText(df.format(millseconds));
                        // A type other than the two known strings only updates the label.
                        switch (type) {
                            case "applyStime":
                                judgeEntity.setJudgesStartTime(millseconds);
                                break;
                            case "applyEtime":
                                judgeEntity.setJudgesEndTime(time);
                                break;
                        }
                        onSettingChanged();
                    }
                })
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(
                        type.equals("applyEtime") ? applyEndMillis > 0 ? applyEndMillis : System.currentTimeMillis() :
                                type.equals("applyStime") ? applyStartMillis > 0 ? applyStartMillis : System.currentTimeMillis()
                                        : System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMinMillseconds(System.currentTimeMillis())
                .build();
        mDialogAll.show(getSupportFragmentManager(), "end_date");
    }

    /**
     * Parses with the default locale and time zone. It returns 0 when parsing fails, and the rest
     * of the screen treats 0 as "not set".
     */
    public static long getTimeMillis(String pattern, String date) {
        DateFormat df = new SimpleDateFormat(pattern);
        long time = 0;
        try {
            Date parse = df.parse(date);
            time = parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
