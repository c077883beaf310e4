/*
 * Loads the admin-mode settings of one project paragraph and shows three sections (add, revise and
 * vote), each with an on/off toggle, a permitted-person type and an expiry. requestData fills
 * adminMode and then refreshViews, which draws the values and attaches the toggle listeners. Each
 * user change first records its section in currentSection, then edits adminMode and calls
 * saveSettings, which uploads only that section's fields. Person types return through
 * onActivityResult under request codes 100, 110 and 111. Expiries go through an action sheet and a
 * date picker. A successful save broadcasts an EventBus event.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.SetGroupAdminModeBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.event.CreateEventApplyActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.utils.DateUtils;

import com.google.gson.reflect.TypeToken;
import json.GsonHelper;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;

/**
 * 模式设置
 */

public class GroupAdminModeSettingActivity extends BaseTitleFinishActivity{


    @BindView(R.id.rl_mode_setting_add_person)
    RelativeLayout mRlAddPerson;
    @BindView(R.id.rl_mode_setting_add_time)
    RelativeLayout mRlAddTime;
    @BindView(R.id.rl_mode_setting_edit_person)
    RelativeLayout mRlEditPerson;
    @BindView(R.id.rl_mode_setting_edit_time)
    RelativeLayout mRLEditTime;
    @BindView(R.id.rl_mode_setting_other_person)
    RelativeLayout mRLOtherPerson;
    @BindView(R.id.rl_mode_setting_other_time)
    RelativeLayout mRlOtherTime;

    @BindView(R.id.tv_mode_setting_add_person_hint)
    TextView mAddPersonHint;
    @BindView(R.id.tv_mode_setting_add_time_hint)
    TextView mAddTimeHint;
    @BindView(R.id.tv_mode_setting_edit_hint)
    TextView mEditPersonHint;
    @BindView(R.id.tv_mode_setting_edit_time_hint)
    TextView mEditTimeHint;
    @BindView(R.id.tv_mode_setting_other_person_hint)
    TextView mOtherPersonHint;
    @BindView(R.id.tv_mode_setting_other_time_hint)
    TextView mOtherTimeHint;

    @BindView(R.id.tbut_mode_setting_add_sw)
    ToggleButton mAddSW;
    @BindView(R.id.tbut_mode_setting_edit)
    ToggleButton mEditSW;
    @BindView(R.id.but_mode_setting_other)
    ToggleButton mOtherSW;

    private String projectId;
    private String paraId;
    /**
     * Stays null until requestData succeeds. The click, toggle, dialog and result handlers all
     * read it, so they depend on that load having finished.
     */
    private SetGroupAdminModeBean adminMode;
    /**
     * Read only by saveSettings to pick which section's fields go out; at 0 only the two ids are
     * sent.
     */
    private int currentSection;// 1 add 2 edit 3 other

    public static void startAdminSettingActivity(String projectId,String paraId){
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", projectId);
        intent.putExtra("intent_key_group_para_id", paraId);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupAdminModeSetting", intent);
    }

    @Override
    protected void initData() {
        super.initData();
        projectId = getIntent().getStringExtra("intent_key_item_id");
        paraId = getIntent().getStringExtra("intent_key_group_para_id");
        requestData();
    }

    /**
     * Builds a new bean holding the ids plus the three fields of the current section; the other
     * sections' fields stay unset. For example, with currentSection 2 only reviseOpen,
     * reviseAuthType and reviseExpTime are copied from adminMode.
     */
    private void saveSettings() {
        SetGroupAdminModeBean setGroupAdminModeBean = new SetGroupAdminModeBean();
        setGroupAdminModeBean.setProjectId(projectId);
        setGroupAdminModeBean.setParaId(paraId);
        if(currentSection == 1) {
            setGroupAdminModeBean.setAddOpen(adminMode.getAddOpen());
            setGroupAdminModeBean.setAddAuthType(adminMode.getAddAuthType());
            setGroupAdminModeBean.setAddExpTime(adminMode.getAddExpTime());
        }else if(currentSection == 2) {
            setGroupAdminModeBean.setReviseOpen(adminMode.getReviseOpen());
            setGroupAdminModeBean.setReviseAuthType(adminMode.getReviseAuthType());
            setGroupAdminModeBean.setReviseExpTime(adminMode.getReviseExpTime());
        } else if(currentSection == 3) {
            setGroupAdminModeBean.setVoteOpen(adminMode.getVoteOpen());
            setGroupAdminModeBean.setVoteAuthType(adminMode.getVoteAuthType());
            setGroupAdminModeBean.setVoteExpTime(adminMode.getVoteExpTime());
        }
        ProjectApi.updateProjectParaSetting(setGroupAdminModeBean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        // Broadcasts event CODE_PROJECT_PARAGRAPH_SETTING_SAVED only after a successful save, so listeners react
                        // only to saved changes.
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_PROJECT_PARAGRAPH_SETTING_SAVED));
                    }
                }).execute();
    }

    private void refreshViews() {
        // A flag value of 1 means the section is on; any other value shows the toggle off.
        if (adminMode.getAddOpen() == 1) {
            mAddSW.setChecked();
        } else {
            mAddSW.setUnchecked();
        }
        mAddPersonHint.setText(adminMode.getAddAuth());
        // An expiry at or above FOREVER_MILLIS shows the group_107 text instead of a date.
        mAddTimeHint.setText(adminMode.getAddExpTime() >= FOREVER_MILLIS ? getString(R.string.group_107) : DateUtils.formatDate(adminMode.getAddExpTime()));
        if (adminMode.getReviseOpen() == 1) {
            mEditSW.setChecked();
        } else {
            mEditSW.setUnchecked();
        }
        mEditPersonHint.setText(adminMode.getReviseAuth());
        mEditTimeHint.setText(adminMode.getReviseExpTime() >= FOREVER_MILLIS ? getString(R.string.group_107) : DateUtils.formatDate(adminMode.getReviseExpTime()));
        if (adminMode.getVoteOpen() == 1) {
            mOtherSW.setChecked();
        } else {
            mOtherSW.setUnchecked();
        }
        mOtherPersonHint.setText(adminMode.getVoteAuth());
        mOtherTimeHint.setText(adminMode.getVoteExpTime() >= FOREVER_MILLIS ? getString(R.string.group_107) : DateUtils.formatDate(adminMode.getVoteExpTime()));
        updateAddVisibility();
        updateEditVisibility();
        updateOtherVisibility();
        // The listeners are attached after the initial states are drawn. Each one sets the section
        // before saving, so the toggled section's fields are the ones uploaded.
        mAddSW.setOnToggleChanged(checked -> {
            adminMode.setAddOpen(checked ? 1 : 0);
            setSection(1);
            updateAddVisibility();
            // upload
            saveSettings();
        });
        mEditSW.setOnToggleChanged(checked -> {
            adminMode.setReviseOpen(checked ? 1 : 0);
            setSection(2);
            updateEditVisibility();
            // upload
            saveSettings();
        });
        mOtherSW.setOnToggleChanged(checked -> {
            adminMode.setVoteOpen( checked ? 1 : 0);
            setSection(3);
            updateOtherVisibility();
            // upload
            saveSettings();
        });
    }

    /**
     * The person and time rows of a section appear only while its flag is 1.
     */
    private void updateAddVisibility() {
        mRlAddPerson.setVisibility(adminMode.getAddOpen() == 1 ? View.VISIBLE : View.GONE);
        mRlAddTime.setVisibility(adminMode.getAddOpen() == 1 ? View.VISIBLE : View.GONE);
    }

    private void updateEditVisibility() {
        mRlEditPerson.setVisibility(adminMode.getReviseOpen() == 1 ? View.VISIBLE : View.GONE);
        mRLEditTime.setVisibility(adminMode.getReviseOpen() == 1 ? View.VISIBLE : View.GONE);
    }

    private void updateOtherVisibility() {
        mRLOtherPerson.setVisibility(adminMode.getVoteOpen() == 1 ? View.VISIBLE : View.GONE);
        mRlOtherTime.setVisibility(adminMode.getVoteOpen() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The picker opens at timeSection and forbids dates before the current moment. The chosen
     * section is passed through to onDatePicked.
     */
    private void showDatePicker(int currentSection, long timeSection) {
        new TimePickerDialog.Builder()
                .setCallBack((timePickerView, millis) -> onDatePicked(currentSection, timePickerView, millis))
                .setCyclic(false)
                .setType(Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(timeSection)
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMinMillseconds(System.currentTimeMillis())
                .build()
                .show(getSupportFragmentManager(), "end_time");
    }

    /**
     * 清除时间
     */
    private void showClearTimeDialog(int section, long timeSection) {
        // Item 0 (group_067) and item 1 (group_068) are routed by index in onTimeDialogResult.
        new ActionSheet()
                .addItem(R.string.group_067)
                .addItem(R.string.group_068)
                .setOnActionListener((sheet, which, data) -> onTimeDialogResult(section, timeSection, sheet, which, data))
                .setCancelEnabled(true)
                .showInActivity();
    }

    /**
     * Each row sets its section before opening the person selector or time sheet, so the later
     * save targets that section. The request codes 100, 110 and 111 must match the branches in
     * onActivityResult.
     */
    @OnClick({R.id.rl_mode_setting_add_person, R.id.rl_mode_setting_add_time,
            R.id.rl_mode_setting_edit_person, R.id.rl_mode_setting_edit_time,
            R.id.rl_mode_setting_other_person, R.id.rl_mode_setting_other_time})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_mode_setting_add_person:
                setSection(1);
                GroupAdminSelectPersonActivity.startAdminSelectPerson(adminMode.getAddAuthType(),100);
                break;
            case R.id.rl_mode_setting_add_time:
                setSection(1);
                // An unlimited expiry is replaced by the current time, so the date picker opens on
                // today and not at the far-future marker.
                showClearTimeDialog(1,adminMode.getAddExpTime() >= FOREVER_MILLIS ? System.currentTimeMillis() : adminMode.getAddExpTime());
                break;
            case R.id.rl_mode_setting_edit_person:
                setSection(2);
                GroupAdminSelectPersonActivity.startAdminSelectPerson(adminMode.getReviseAuthType(),110);
                break;
            case R.id.rl_mode_setting_edit_time:
                setSection(2);
                showClearTimeDialog(2,adminMode.getReviseExpTime() >= FOREVER_MILLIS ? System.currentTimeMillis() : adminMode.getReviseExpTime());
                break;
            case R.id.rl_mode_setting_other_person:
                setSection(3);
                GroupAdminSelectPersonActivity.startAdminSelectPerson(adminMode.getVoteAuthType(),111);
                break;
            case R.id.rl_mode_setting_other_time:
                setSection(3);
                showClearTimeDialog(3,adminMode.getVoteExpTime() >= FOREVER_MILLIS ? System.currentTimeMillis() : adminMode.getVoteExpTime());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_admin_mode_setting;
    }

    /**
     * Only RESULT_OK results are applied. A missing key_person_type extra falls back to 3.
     * saveSettings relies on currentSection still holding the section set by the click that opened
     * the selector.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(requestCode == 100) {
                adminMode.setAddAuthType(data.getIntExtra("key_person_type", 3));
                mAddPersonHint.setText(adminMode.getAddAuth());
                saveSettings();
            }else if(requestCode == 110) {
                adminMode.setReviseAuthType(data.getIntExtra("key_person_type", 3));
                mEditPersonHint.setText(adminMode.getReviseAuth());
                saveSettings();
            } else if(requestCode == 111) {
                adminMode.setVoteAuthType(data.getIntExtra("key_person_type", 3));
                mOtherPersonHint.setText(adminMode.getVoteAuth());
                saveSettings();
            }
        }
    }

    private void setSection(int section) {
        currentSection = section;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_108;
    }

    /**
     * Parses the response text as BaseResponseEntity<SetGroupAdminModeBean> and makes its payload
     * the working copy in adminMode before drawing it.
     */
    private void requestData() {
        ProjectApi.getProjectParaSetting(projectId, paraId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        BaseResponseEntity baseResponseEntity = GsonHelper.getGson()
                                .fromJson(result.toString(), new TypeToken<BaseResponseEntity<SetGroupAdminModeBean>>() {
                                }.getType());
                        adminMode = (SetGroupAdminModeBean) baseResponseEntity.getDatas();
                        refreshViews();
                    }
                }).execute();
    }

    /**
     * Index 0 stores the unlimited marker and saves immediately; any section other than 1 or 2 is
     * treated as the vote section. Index 1 opens the date picker. Any other index changes nothing.
     */
    private void onTimeDialogResult(int section, long timeSection, ActionSheet sheet, int which, Object data) {
        switch (which) {
            case 0:
                if(section == 1) {
                    adminMode.setAddExpTime(FOREVER_MILLIS);
                    mAddTimeHint.setText(getString(R.string.group_107));
                }else if(section ==2) {
                    adminMode.setReviseExpTime(FOREVER_MILLIS);
                    mEditTimeHint.setText(getString(R.string.group_107));
                }else {
                    adminMode.setVoteExpTime(FOREVER_MILLIS);
                    mOtherTimeHint.setText(getString(R.string.group_107));
                }
                saveSettings();
                break;
            case 1:
                showDatePicker(section, timeSection);
                break;
        }
    }

    /**
     * Reduces the picked moment to its day and appends 23:59:59, so the stored expiry is the end
     * of that day. For example, a pick at 10:15 on some day becomes that same day at 23:59:59,
     * formatted with the same pattern used to parse it.
     */
    private void onDatePicked(int section, TimePickerDialog timePickerView, long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String result = sdf.format(millis);
        long timeMillis = CreateEventApplyActivity.getTimeMillis("yyyy年MM月dd日 HH:mm:ss", result + " 23:59:59");
        String t = DateUtils.formatDate(timeMillis );
        if(section == 1) {
            adminMode.setAddExpTime(timeMillis);
            mAddTimeHint.setText(t);
        }else if(section == 2) {
            adminMode.setReviseExpTime(timeMillis);
            mEditTimeHint.setText(t);
        }else {
            adminMode.setVoteExpTime(timeMillis);
            mOtherTimeHint.setText(t);
        }
        saveSettings();
    }

    /**
     * 表示不限期的到期时间
     */
    private static final long FOREVER_MILLIS = 32472115200000L;
}
