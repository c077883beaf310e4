package com.renmevik.oswn_android.ui.activity.group;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.CreateGroupPostBean;
import com.renmevik.oswn_android.bean.response.group.GroupListBean;
import com.renmevik.oswn_android.http.GroupPurchaseApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupListFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import json.GsonHelper;

/**
 * Creates a group-buy offer of an item (people per group, price, open period and the time a group
 * has to fill up), or opens the offer at a list position to edit it.
 */
public class CreateGroupActivity extends BaseTitleFinishActivity {

    TextView mStartTime;
    TextView mEndTime;
    /**
     * Shows the item's original price.
     */
    TextView grggwrwreeeeeeeee;
    RadioGroup mRgCreateGroup;
    RadioButton mRgCreateGroupOne;
    RadioButton mRgCreateGroupTwo;
    EditText mCodeNumber;
    EditText mCodePerice;

    private String itemId;
    private int itemType;
    /**
     * List position of the offer being edited, -1 when a new one is created.
     */
    private int position = -1;
    /**
     * Id of the offer being edited, null when a new one is created.
     */
    private String groupId;
    private long startDate;
    private long endDate;

    public static void startCreateGroup(String itemId, int itemType) {
        startCreateGroup(-1, itemId, itemType, null, 1);
    }

    public static void startCreateGroup(int position, String itemId, int itemType, String groupId, int mode) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("id", itemId);
        intent.putExtra("itemtype", itemType);
        intent.putExtra("groupId", groupId);
        intent.putExtra("mode", mode);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.CreateGroup", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected int getTitleRes() {
        return R.string.string_create_group_title;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("id");
        itemType = getIntent().getIntExtra("itemtype", 0);
        if (getIntent().getIntExtra("mode", 1) == 2) {
            position = getIntent().getIntExtra("position", -1);
            groupId = getIntent().getStringExtra("groupId");
        }
        super.initData();
        loadOrigPrice();
        if (position >= 0) {
            loadEditedGroup();
        }
    }

    private void loadOrigPrice() {
        GroupPurchaseApi.getOrigPrice(itemId, itemType).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                try {
                    long price = new JSONObject(response.toString()).optLong("datas");
                    grggwrwreeeeeeeee.setText(getString(R.string.string_create_group_orig_price, MoneyFormatter.formatCents(price)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void loadEditedGroup() {
        GroupPurchaseApi.getGroupPurchaseList(itemId, itemType).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseListEntity<GroupListBean> entity = GsonHelper.getGson().fromJson(response.toString(),
                        new TypeToken<BaseResponseListEntity<GroupListBean>>() {
                        }.getType());
                List<GroupListBean> groups = entity == null ? null : entity.getDatas();
                if (groups != null && position < groups.size()) {
                    showGroup(groups.get(position));
                }
            }
        }).execute();
    }

    private void showGroup(GroupListBean group) {
        mCodeNumber.setText(String.valueOf(group.getGroupUser()));
        mCodePerice.setText(MoneyFormatter.formatCents(group.getGroupPrice()));
        setStartDate(group.getStartDate());
        setEndDate(group.getEndDate());
        mRgCreateGroup.check(group.getTimeLimit() > 24 * 60 ? R.id.rb_create_group_two : R.id.rb_create_group_one);
    }

    private void setStartDate(long date) {
        startDate = date;
        mStartTime.setText(DateUtils.formatDate(date));
    }

    private void setEndDate(long date) {
        endDate = date;
        mEndTime.setText(DateUtils.formatDate(date));
    }

    public void click(View view) {
        finish();
    }

    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_code_start_time) {
            pickDate(true);
        } else if (id == R.id.tv_code_end_time) {
            pickDate(false);
        } else if (id == R.id.but_sub_create) {
            submit();
        }
    }

    private void pickDate(boolean start) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The start counts from the beginning of its day, the end to the end of its day.
            if (start) {
                picked.set(year, month, day, 0, 0, 0);
                setStartDate(picked.getTimeInMillis() / 1000 * 1000);
            } else {
                picked.set(year, month, day, 23, 59, 59);
                setEndDate(picked.getTimeInMillis() / 1000 * 1000);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void submit() {
        CreateGroupPostBean bean = buildPostBean();
        if (bean == null) {
            return;
        }
        (groupId == null ? GroupPurchaseApi.createGroupPurchase(bean) : GroupPurchaseApi.updateGroupPurchase(bean, groupId)).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                EventBus.getDefault().post(new GroupListFragment.ChangeTypeEvent(RequestCodes.CODE_GROUP_PURCHASE_CREATED, 0));
                setResult(RESULT_OK);
                finish();
            }
        }).execute();
    }

    /**
     * @return the offer to send, or null (after a toast) when a field is missing or wrong
     */
    CreateGroupPostBean buildPostBean() {
        String number = mCodeNumber.getText().toString().trim();
        String price = mCodePerice.getText().toString().trim();
        int groupUser = TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
        if (groupUser < 2) {
            ToastUtils.showToast(getString(R.string.string_create_group_need_number));
            return null;
        }
        long cents;
        try {
            cents = new BigDecimal(price).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            cents = 0;
        }
        if (cents <= 0) {
            ToastUtils.showToast(getString(R.string.string_create_group_need_price));
            return null;
        }
        if (startDate == 0 || endDate <= startDate) {
            ToastUtils.showToast(getString(R.string.string_create_group_need_time));
            return null;
        }
        int timeLimit = mRgCreateGroup.getCheckedRadioButtonId() == R.id.rb_create_group_two ? 48 * 60 : 24 * 60;
        return new CreateGroupPostBean(itemId, itemType, groupUser, startDate, endDate, timeLimit, String.valueOf(cents));
    }
}
