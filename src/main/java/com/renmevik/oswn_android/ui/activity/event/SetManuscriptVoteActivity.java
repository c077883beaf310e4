/*
 * Screen for the manuscript vote settings of one event. It loads the current rule from the server
 * and lets the user switch voting on or off, choose one of two vote types, and pick start and end
 * days. Everything is saved through a single request. All edits collect in voteBean, which
 * initData creates before the load, so the toggle and the pickers can write into it whether or not
 * the load succeeds. The vote type is chosen on a separate list screen, which gets its items
 * through a sticky EventBus event and answers through onActivityResult. Confirm checks the
 * settings before submitting.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.bean.request.ManuscriptVoteBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投稿投票设置
 */
public class SetManuscriptVoteActivity extends BaseTitleActivity {

    @BindView(R.id.tb_vote_open)
    ToggleButton mTbVoteOpen;
    @BindView(R.id.lay_vote_open)
    LinearLayout mLayVoteOpen;
    @BindView(R.id.rl_vote_set)
    RelativeLayout mRlVoteSet;
    @BindView(R.id.drawable_vote_set)
    DrawableTextView mDrawableVoteSet;
    @BindView(R.id.rl_vote_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.drawable_vote_start_time)
    DrawableTextView mDrawableVoteStartTime;
    @BindView(R.id.rl_vote_finish_time)
    RelativeLayout mRlVoteFinishTime;
    @BindView(R.id.drawable_vote_finish_time)
    DrawableTextView mDrawableVoteFinishTime;

    /**
     * Read from the "huodongId" extra and sent with both the load request and the save request.
     */
    private String eventId;

    private ManuscriptVoteBean voteBean;

    /**
     * Position of the chosen vote type in the choice list: 0 is R.string.event_186 (voteType 2)
     * and 1 is R.string.event_185 (voteType 1).
     */
    private int voteSetIndex = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_manuscript_vote;
    }

    @Override
    protected int getTitleRes() {
        return R.string.manuscript_vote;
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
    protected int getRightTitleRes() {
        return 0;
    }


    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        eventId = intent.getStringExtra("huodongId");

        voteBean = new ManuscriptVoteBean();
        ApiRequests2.getPopularVoteRule(eventId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                super.onSuccess(httpRequest, o);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    // Without a "datas" object the screen keeps its defaults: voteBean's open
                    // state stays unset, so confirm does nothing until the toggle is used.
                    JSONObject datas = json.optJSONObject("datas");

                    if (null == datas) {
                        return;
                    }
                    // Missing times read as 0, which the screen treats as not set: the label stays
                    // empty and the picker opens on the current time.
                    popStartTime = datas.optLong("popStartTime");
                    popEndTime = datas.optLong("popEndTime");
                    String popOpen = datas.optString("popOpen");
                    int voteType = datas.optInt("voteType");
                    voteBean.setPopOpen(popOpen);
                    voteBean.setPopStartTime(popStartTime);
                    voteBean.setPopEndTime(popEndTime);
                    voteBean.setVoteType(String.valueOf(voteType));

                    // Only voteType 1 and 2 change the index; any other value keeps the previous
                    // index, while the label below shows R.string.event_186 for anything but 1.
                    if (voteType == 1) {
                        voteSetIndex = 1;
                    } else if (voteType == 2) {
                        voteSetIndex = 0;
                    }
                    mDrawableVoteSet.setText(voteType == 1 ? R.string.event_185 : R.string.event_186);
                    // Times are shown as year, month and day in the device's default time zone; a
                    // value of 0 leaves the label empty.
                    mDrawableVoteStartTime.setText(popStartTime > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(new Date(popStartTime)) : "");
                    mDrawableVoteFinishTime.setText(popEndTime > 0 ? new SimpleDateFormat("yyyy年MM月dd日").format(new Date(popEndTime)) : "");
                    // Only the exact string "Y" counts as open; any other value shows voting as
                    // closed and hides the settings block.
                    if ("Y".equals(popOpen)) {
                        mTbVoteOpen.setChecked();
                        mLayVoteOpen.setVisibility(View.VISIBLE);
                    } else {
                        mTbVoteOpen.setUnchecked();
                        mLayVoteOpen.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object o) {
                super.onFailure(httpRequest, e, o);
            }
        }).execute();

        // Showing or hiding the settings block and writing "Y" or "N" into voteBean keep the view
        // and the saved state in step.
        mTbVoteOpen.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean open) {
                if (open) {
                    mLayVoteOpen.setVisibility(View.VISIBLE);
                } else {
                    mLayVoteOpen.setVisibility(View.GONE);
                }
                voteBean.setPopOpen(open ? "Y" : "N");
                notifySettingsChanged();
            }
        });
    }


    /**
     * Set only from the server response and used only to choose where each date picker opens, so a
     * date picked earlier in this session does not move the picker's starting point.
     */
    private long popStartTime = 0;
    private long popEndTime = 0;

    private void notifySettingsChanged() {
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getTimeMillis(String formatDate, String user_time) {
        // Stays 0 when parsing fails, the same value the rest of the screen uses for an unset
        // time; parsing uses the default time zone.
        long total = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
        Date d;
        try {
            d = sdf.parse(user_time);
            total = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Handles every clickable view on the screen, told apart by id.
     */
    @OnClick({R.id.iv_left_icon, R.id.rl_vote_set, R.id.rl_vote_start_time, R.id.rl_vote_finish_time, R.id.bt_confirm})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_vote_set:
                List<SingleChoiceItemBean> data = new ArrayList<>();
                // Items are listed as event_186 then event_185, so each list position equals
                // voteSetIndex; the current choice is marked as selected.
                SingleChoiceItemBean bean = new SingleChoiceItemBean(getString(R.string.event_186), voteSetIndex == 0);
                SingleChoiceItemBean bean2 = new SingleChoiceItemBean(getString(R.string.event_185), voteSetIndex == 1);
                data.add(bean);
                data.add(bean2);

                Intent intent = new Intent();
                intent.putExtra("intent_key_title", getString(R.string.event_162));
                intent.putExtra("isNeedRightBar", false);

                // onActivityResult checks for request code 5033 to recognise the answer from this
                // list screen.
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent, 5033);
                // Posted sticky, so the list screen can still receive the items if it subscribes
                // after this post; the event carries the choice code and the two items.
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, data));

                break;
            case R.id.rl_vote_start_time:
                showDatePicker(mDrawableVoteStartTime, "voteStime");
                break;
            case R.id.rl_vote_finish_time:
                showDatePicker(mDrawableVoteFinishTime, "voteEtime");
                break;
            case R.id.bt_confirm:
                // When the check fails, R.string.event_189 is shown only if voting is on and a day
                // is missing; an unset open state fails without any message.
                if (isPopSettingValid()) {
                    checkAndSubmit();
                } else {
                    if ("Y".equals(voteBean.getPopOpen()) && (voteBean.getPopStartTime() == 0 || voteBean.getPopEndTime() == 0)) {
                        ToastUtils.showToastRes(R.string.event_189);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showDatePicker(final DrawableTextView view, final String tag) {
        // Opens on the stored server time for that field if there is one, otherwise on the current
        // time.
        long selectedTime = System.currentTimeMillis();
        switch (tag) {
            case "voteStime":
                if (popStartTime > 0) {
                    selectedTime = popStartTime;
                }
                break;
            case "voteEtime":
                if (popEndTime > 0) {
                    selectedTime = popEndTime;
                }
                break;
            default:
                break;
        }

        // The minimum date is the current time, so earlier days cannot be chosen; the wheel does
        // not wrap and shows only year, month and day.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // The day is formatted to text and parsed back so that t is that day at 23:59:59
                // in the default time zone; only the end time uses t.
                String listTime = new SimpleDateFormat("yyyy年MM月dd日").format(millseconds);
                // the end date covers the whole chosen day
                long t = getTimeMillis("yyyy年MM月dd日 HH:mm:ss", listTime + " 23:59:59");
                view.setText(new SimpleDateFormat("yyyy年MM月dd日").format(millseconds));
                switch (tag) {
                    case "voteStime":
                        // The start keeps the picker's own value, so when start and end fall on
                        // the same day the start is not later than the end.
                        voteBean.setPopStartTime(millseconds);
                        break;
                    case "voteEtime":
                        voteBean.setPopEndTime(t);
                        break;
                    default:
                        break;
                }
                notifySettingsChanged();
            }
        }).setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(selectedTime)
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
     * Valid means voting is off, or voting is on with both times set; for example, open "Y" with
     * an end time of 0 is invalid.
     */
    private boolean isPopSettingValid() {
        // A null open state fails both the "Y" and the "N" check, so the setting counts as invalid.
        return ("Y".equals(voteBean.getPopOpen()) && voteBean.getPopStartTime() > 0 && voteBean.getPopEndTime() > 0) || "N".equals(voteBean.getPopOpen());
    }

    private void checkAndSubmit() {
        // Equal start and end pass, and a start later than the end is refused with
        // R.string.event_194; this check applies only while voting is open, because closed
        // settings ignore the times.
        if ("Y".equals(voteBean.getPopOpen()) && voteBean.getPopStartTime() > voteBean.getPopEndTime()) {
            ToastUtils.showToastRes(R.string.event_194);
        } else {
            submitSettings();
        }
    }

    private void submitSettings() {
        // Sends the whole voteBean, including the times and the vote type even when voting is
        // closed; on success a toast is shown and the screen stays open.
        ApiRequests2.voteManuscript(voteBean, eventId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                super.onSuccess(httpRequest, o);
                ToastUtils.showToast("设置成功");
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object o) {
                super.onFailure(httpRequest, e, o);
            }
        }).execute();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2018 marks a choice from the list screen; position is the chosen item's
        // index and defaults to 0.
        if (resultCode == 2018) {
            if (requestCode == 5033) {
                int index = data.getIntExtra("position", 0);
                voteSetIndex = index;
                mDrawableVoteSet.setText(index == 1 ? R.string.event_185 : R.string.event_186);
                // Maps the index back to the server's vote type, 0 to "2" and 1 to "1", the
                // reverse of the mapping applied on load.
                if (voteSetIndex == 0) {
                    voteBean.setVoteType("2");
                } else if (voteSetIndex == 1) {
                    voteBean.setVoteType("1");
                }
            }
        }
    }

}
