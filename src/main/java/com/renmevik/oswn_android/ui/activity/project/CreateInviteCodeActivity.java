/*
 * Collects a title, a start date, an end date and a count for a new invite code, checks them, and
 * submits them to the server. Text watchers and the date picker write straight into one request
 * bean as the user edits. The submit click checks that bean in order: title present, both dates
 * set, start not after end, and count nonzero. On success it opens the details list for the
 * created code, sets RESULT_OK and closes. startCreateInviteCode launches this screen for a result
 * with request code 100, passing the item id and type that initData copies into the bean.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.CreateInviteCodeBean;
import com.renmevik.oswn_android.bean.response.CreateInviteCodeResponseBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.event.CreateEventApplyActivity;
import com.renmevik.oswn_android.ui.activity.group.InviteCodeDetailsListActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import json.GsonHelper;

import java.text.SimpleDateFormat;

public class CreateInviteCodeActivity extends BaseTitleFinishActivity {

    @BindView(R.id.ed_code_name)
    EditText mEdCodeNmae;
    @BindView(R.id.tv_code_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_code_end_time)
    TextView mEndTime;
    @BindView(R.id.ed_code_sum)
    EditText mSum;

    /**
     * The only state read at submit time; a value of 0 in either time or in the count means that
     * field is not yet set.
     */
    private CreateInviteCodeBean inviteCode = new CreateInviteCodeBean();

    @OnClick({R.id.but_sub_create, R.id.tv_code_start_time, R.id.tv_code_end_time})
    public void OnMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code_start_time:
                // Opens the picker at the stored start time, or at the current time if none is
                // set; argument 1 routes the picked date to the start fields.
                showDatePicker(inviteCode.getInvEffTime() == 0 ?
                        System.currentTimeMillis() : inviteCode.getInvEffTime(), 1);
                break;
            case R.id.tv_code_end_time:
                // Argument 2 routes the picked date to the end label and the expiry time.
                showDatePicker(inviteCode.getInvExpTime() == 0 ?
                        System.currentTimeMillis() : inviteCode.getInvEffTime(), 2);
                break;
            case R.id.but_sub_create:
                // The title is the latest text from the name field's watcher, so a field never
                // typed in or cleared stops submission here.
                if (TextUtils.isEmpty(inviteCode.getInvTitle())) {
                    ToastUtils.showToast("请输入进入密码标题");
                    return;
                }
                if (inviteCode.getInvEffTime() == 0 ||
                        inviteCode.getInvExpTime() == 0) {
                    ToastUtils.showToast("请输入有效时间");
                    return;
                }
                // Equal values cannot occur for the same day, because the start snaps to 00:00:00
                // and the end to 23:59:59, so a one-day range passes this check.
                if (inviteCode.getInvEffTime() > inviteCode.getInvExpTime()) {
                    ToastUtils.showToast("开始时间不能大于结束时间");
                    return;
                }
                // A count of 0 covers both an empty field and a typed "0", since the watcher maps
                // empty text to 0.
                if (inviteCode.getCodeNum() == 0) {
                    ToastUtils.showToast("请输入数量");
                    return;
                } else {
                    ProjectApi.createMarketInviteCode(inviteCode)
                            .setShowLoading(true)
                            .setListener(new HttpCallback() {
                                @Override
                                public void onSuccess(HttpRequest httpRequest, Object result) {
                                    super.onSuccess(httpRequest, result);
                                    // Parses the string form of the result into the response bean;
                                    // its detail id, together with the bean's item id and title,
                                    // opens the invite-code list screen.
                                    CreateInviteCodeResponseBean createInviteCodeResponseBean = GsonHelper.getGson().fromJson(result.toString(), CreateInviteCodeResponseBean.class);
                                    InviteCodeDetailsListActivity.startInviteCodeDetailsList(inviteCode.getItemId(),
                                            createInviteCodeResponseBean.getDatas().getDetailId(), inviteCode.getInvTitle());
                                    ToastUtils.showToast("创建成功");
                                    // The caller that started this screen with request code 100
                                    // receives RESULT_OK, then this screen finishes.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }).execute();
                }
        }
    }

    /**
     * Shows a year-month-day picker whose earliest selectable moment is the time the builder is
     * built, so days before today cannot be chosen; type 1 fills the start and type 2 the end.
     */
    private void showDatePicker(long initialTime, int type) {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerDialog, long time) {
                        // Snaps the picked moment to a day boundary by formatting it as a date
                        // only, appending " 00:00:00" for type 1 or " 23:59:59" for type 2, and
                        // parsing the string back to milliseconds. For example, a pick at 15:20 on
                        // day D gives D 00:00:00 as a start or D 23:59:59 as an end.
                        SimpleDateFormat startDate = new SimpleDateFormat("yyyy年MM月dd日");
                        long timeMillis = CreateEventApplyActivity.getTimeMillis("yyyy年MM月dd日 HH:mm:ss",
                                startDate.format(time) + (type == 1 ? " 00:00:00" : " 23:59:59"));

                        // The label shows the snapped value as yyyy-MM-dd, so it matches the
                        // stored milliseconds.
                        startDate = new SimpleDateFormat("yyyy-MM-dd");
                        String StartTime = startDate.format(timeMillis);
                        if (type == 1) {
                            mStartTime.setText(StartTime);
                            inviteCode.setInvEffTime(timeMillis);
                        } else if (type == 2) {
                            mEndTime.setText(StartTime);
                            inviteCode.setInvExpTime(timeMillis);
                        }
                    }
                }).setCyclic(false)
                .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(initialTime)
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMinMillseconds(System.currentTimeMillis());

        TimePickerDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "time");
    }

    /**
     * Passes the item id and an int type under the extra keys that initData reads back, and asks
     * the router for a result with request code 100.
     */
    public static void startCreateInviteCode(String itemId, int type){
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("INTENT_KEY_SEARCH_TYPE", type);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.CreateInviteCode",intent, 100);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_invite_code;
    }

    @Override
    protected int getTitleRes() {
        return R.string.invite_ctrate_title;
    }

    @Override
    protected void initData() {
        super.initData();
        String itemId = getIntent().getStringExtra("intent_key_item_id");
        // A missing type extra becomes 0.
        int type = getIntent().getIntExtra("INTENT_KEY_SEARCH_TYPE", 0);
        // setItemId returns the bean, which allows the chained setItemType call.
        inviteCode.setItemId(itemId).setItemType(type);
        mEdCodeNmae.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the bean always holds the field's current text,
                // including an empty string once the field is cleared.
                inviteCode.setInvTitle(s.toString());
            }
        });

        mSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text maps to 0, which the submit check rejects as "enter a quantity".
                int num = 0;
                if (!TextUtils.isEmpty(s)) num = Integer.parseInt(s.toString());
                inviteCode.setCodeNum(num);
            }
        });
    }

}
