/*
 * Lets the user pick a birthday and choose whether it is shown. It edits the UserBaseInfoTagEntity
 * received in the "tagEntity" intent extra and returns it with result code 1 on submit. initData
 * reads tagEntity, so initWidget must have loaded it first. initData parses the stored
 * "year-month-day" string into the DatePicker, and onDateChanged writes each pick back into the
 * entity in the same format.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.UserBaseInfoTagEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import java.util.Calendar;
import java.util.Date;

public class EditBirthdayActivity extends BaseTitleActivity implements DatePicker.OnDateChangedListener {
    @BindView(R.id.dp_birthday)
    DatePicker mDpBirthday;
    @BindView(R.id.tb_birthday)
    ToggleButton mTbBirthday;

    /**
     * Month is 1-based here, as in the stored string, unlike the DatePicker's 0-based month.
     */
    private int year, month, day;
    private Calendar calendar;
    private UserBaseInfoTagEntity tagEntity;

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                Intent intent = new Intent();
                // If the date was never changed, the value can still be empty, so the same
                // fallback used in initData is stored to keep the returned value parseable.
                if (TextUtils.isEmpty(tagEntity.getValue())) {
                    tagEntity.setValue("1980-10-1");
                }
                intent.putExtra("tagEntity", tagEntity);
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // isShow uses 0 for shown: 0 checks the toggle, and the listener below maps on back to 0
        // and off to 1.
        if (tagEntity.isShow() == 0) {
            mTbBirthday.setChecked();
        } else {
            mTbBirthday.setUnchecked();
        }
        mTbBirthday.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                int show = on ? 0 : 1;
                tagEntity.setShow(show);
            }
        });
        calendar = Calendar.getInstance();
        String birthday = tagEntity.getValue();
        if (birthday == null || TextUtils.isEmpty(birthday)) {
            birthday = "1980-10-1";
        }
        // Needs exactly three numeric parts; for example "1980-10-1" gives year 1980, month 10 and
        // day 1.
        String[] arr = birthday.split("-");
        this.year = Integer.parseInt(arr[0]);
        this.month = Integer.parseInt(arr[1]);
        this.day = Integer.parseInt(arr[2]);
        // Calendar months are zero-based, so this lower bound is 1 November 1930, keeping the
        // current time of day.
        calendar.set(1930, 10, 1);
        mDpBirthday.setMinDate(calendar.getTime().getTime());
        mDpBirthday.setMaxDate((new Date()).getTime());
        // Subtracting 1 converts to the picker's zero-based month, so a stored month of 10 shows
        // October.
        mDpBirthday.init(year, month - 1, day, this);
        super.initData();
    }

    @Override
    protected void initWidget() {
        tagEntity = (UserBaseInfoTagEntity) getIntent().getSerializableExtra("tagEntity");
        super.initWidget();
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_035;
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
        return R.string.common_submit;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_birthday;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Adds 1 back to the month and writes no zero padding; for example, picking 7 March 1990
        // (monthOfYear 2) stores "1990-3-7".
        tagEntity.setValue(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
}
