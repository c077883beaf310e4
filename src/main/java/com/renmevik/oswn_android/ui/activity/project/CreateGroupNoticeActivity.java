/*
 * Screen for creating or editing a group notice; noticeType (1, 2 or 3) sets the title, and type 3
 * also collects a list of form fields. initData reads the launch intent and adds a
 * BaseEditFragment2. Once the fragment reports its editor in onCreateSucceed, the form is filled
 * either from the edited notice or from create-mode defaults, and the fragment's notice actions
 * are wired to dialogs and other screens. Choices from the expiry sheet, the end-date picker, the
 * object selector (onActivityResult) and the field-list event collect in noticeRequest and
 * selectedOptions. Submitting goes through the fragment to onDataSucceed, which checks the input
 * and posts either a new notice or an update.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import callback.EditDataCallback;
import callback.EditorCallback;
import callback.NoticeActionListener;

import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.EditSubData;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.bean.request.CreateGroupNoticeBean;
import com.renmevik.oswn_android.bean.request.CreateGroupNoticeFromBean;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeDetailsBean;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeResponseFromBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.activity.event.CreateEventApplyActivity;
import com.renmevik.oswn_android.ui.activity.event.EventApplyMessageActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupNoticeFromMessageActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupNoticeObjectSelectActivity;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment2;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ClickThrottle;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import json.GsonHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupNoticeActivity extends BaseActivity implements EditorCallback, EditDataCallback {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right_title)
    TextView mSubText;
    @BindView(R.id.ll_multiply)
    LinearLayout mLlTitleBar;

    @BindView(R.id.rl_bottom_from)
    RelativeLayout mBottomFrom;

    /**
     * Read from the intent's notice_type (-1 when absent) or from the edited notice. Values 1, 2
     * and 3 each pick a title, and 3 also turns on field collection and its validation.
     */
    private int noticeType;
    private String groupId;
    /**
     * Copied into noticeRequest by refreshSendModelText. Only value 3 replaces the selected user
     * id list.
     */
    private int sendModel = 1;//3表示自定义通知对象
    private BaseEditFragment2 editFragment;
    /**
     * Set once from the IS_EDIT_NOTICE extra. It decides whether submit creates or updates,
     * whether the notice object can be changed, and whether expiry type 3 is offered.
     */
    private boolean isEditMode;
    private GroupNoticeDetailsBean noticeDetails;
    /**
     * Collects settings across dialogs and callbacks. Create mode posts this object as it is,
     * while edit mode copies only its expiry fields into a new bean.
     */
    private CreateGroupNoticeBean noticeRequest = new CreateGroupNoticeBean();
    private ProjectBaseInfoEntity projectInfo;
    /**
     * Passed to the object selector and replaced by its result when sendModel is 3.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    /**
     * Fields to collect for type 3 notices. The edited notice's configList fills it, the options
     * event replaces it, and submit turns it into configList.
     */
    private List<CreateEventGroupOptions> selectedOptions = new ArrayList<>();
    /**
     * Fixed options from the same options event, sent back to the options screen. It stays null
     * until that event arrives.
     */
    private List<CreateEventGroupOptions> formOptions;

    private static final String TAG = "CreateGroupNoticeALLAct";
    /**
     * Intent extra keys written by startEditNoticeActivity and read by initData.
     */
    public static final String IS_EDIT_NOTICE = "is_edit_notice";
    public static final String IS_EDIT_NOTICE_DETAILS = "is_edit_notice_details";

    /**
     * Runs after a successful create. It opens the new notice's details, posts event CODE_GROUP_NOTICE_LIST_REFRESH so
     * listeners can refresh, then closes this screen.
     */
    private void openNoticeDetails(String noticeId) {
        Intent intent = new Intent();
        intent.putExtra("group_id", groupId);
        // The id comes from datas.notifyId of the create response. KEY_IS_TOP_INFO is passed as
        // false.
        intent.putExtra(GroupNoticeMessageDetailsActivity.KEY_NOTICE_ID, noticeId);
        intent.putExtra(GroupNoticeMessageDetailsActivity.KEY_IS_TOP_INFO, false);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessageDetails", intent);
        ToastUtils.showToast("发布成功");
        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_NOTICE_LIST_REFRESH));
        finish();
    }

    /**
     * Entry point for editing. Request code 98 matches the setResult(RESULT_OK) after a successful
     * update, and the bean travels as a Serializable extra.
     */
    public static void startEditNoticeActivity(GroupNoticeDetailsBean detailsBean) {
        Intent intent = new Intent();
        intent.putExtra(IS_EDIT_NOTICE, true);
        intent.putExtra(IS_EDIT_NOTICE_DETAILS, detailsBean);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.CreateGroupNotice", intent, 98);
    }

    /**
     * Copies the edited notice into the fragment and noticeRequest. It does nothing when the
     * intent carried no details.
     */
    private void fillEditForm() {
        if (noticeDetails != null) {
            editFragment.setEditorContent(noticeDetails.getContent());
            editFragment.setEditorTitle(noticeDetails.getTitle());
            selectedUserIds = noticeDetails.getUserIdList();

            // Seeds noticeRequest so the expiry fields that submit reads start from the notice's
            // own values.
            noticeRequest.setSendModel(noticeDetails.getSendModel())
                    .setExpireTimeType(noticeDetails.getExpireTimeType())
                    .setUserIdList(noticeDetails.getUserIdList());

            // Only type 1 carries an end date. Types 2 and 3 leave noticeRequest's expireTime at
            // its default.
            if (noticeDetails.getExpireTimeType() == 2) {
                editFragment.setEditorEnabled(false);
                editFragment.setNoticeValidTime(getString(R.string.group_067));
            } else if (noticeDetails.getExpireTimeType() == 1) {
                editFragment.setEditorEnabled(true);
                editFragment.setNoticeValidTime(getString(R.string.group_068));
                String format = new SimpleDateFormat("yyyy-MM-dd").format(noticeDetails.getExpireTime());
                editFragment.setNoticeEndTime(format);
                // Copying the time matters here, because submit rejects type 1 while expireTime is
                // 0.
                noticeRequest.setExpireTime(noticeDetails.getExpireTime());
            } else if (noticeDetails.getExpireTimeType() == 3) {
                editFragment.setEditorEnabled(false);
                editFragment.setNoticeValidTime(getString(R.string.group_068_1));
            }
            sendModel = noticeDetails.getSendModel();
            refreshSendModelText();

            // Rebuilds selectedOptions from configList so the options screen and submit both see
            // the saved fields.
            if (noticeType == 3) {
                StringBuilder stringBuilder = new StringBuilder();
                int length = noticeDetails.getConfigList().size();
                for (int i = 0; i < length; i++) {
                    GroupNoticeResponseFromBean formBean = noticeDetails.getConfigList().get(i);
                    CreateEventGroupOptions groupOptions = new CreateEventGroupOptions();
                    groupOptions.setCustomType(formBean.getMyItemType());
                    groupOptions.setCustomName(formBean.getItemName());
                    groupOptions.setItemId(formBean.getItemId());
                    // The server id is used as the def id, the id and the tag alike.
                    groupOptions.setActFormDefId(formBean.getId());
                    groupOptions.setId(formBean.getId());
                    groupOptions.setTag(formBean.getId());
                    groupOptions.setMust(formBean.getMust());
                    // The item order is the field's position in configList.
                    groupOptions.setActFormItemOrder(i);
                    // Custom "Y" with item type "T" gives optionType 2, any other custom item
                    // gives 3, and a non-custom item gives 1. Submit reads this value back to
                    // choose which fields to send.
                    groupOptions.setOptionType("Y".equals(formBean.getIsCustom()) ? ("T".equals(formBean.getMyItemType()) ? 2 : 3) : 1);
                    if ("Y".equals(formBean.getIsCustom())) {
                        groupOptions.setActFormItemDesc(formBean.getFormItemDesc());
                        groupOptions.setActFormItemValue(formBean.getFormItemValue());
                    }
                    selectedOptions.add(groupOptions);
                    stringBuilder.append(selectedOptions.get(i).getCustomName());
                    stringBuilder.append(",");
                }
                if (editFragment != null && stringBuilder.length() > 0) {
                    // Drops the trailing comma, so "A,B," becomes "A,B". An empty configList
                    // leaves the summary unset.
                    editFragment.setCollectionData(stringBuilder.toString().subSequence(0, stringBuilder.length() - 1).toString());
                }
            }
        }
    }

    private void loadProjectInfo() {
        // Called only in edit mode, with the error toast and loading indicator both off. The
        // parsed project lands in projectInfo.
        ApiRequests2.getMobileProject(groupId).setShowErrorToast(false)
                .setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpManager, Object datas) {
                super.onSuccess(httpManager, datas);
                BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(datas.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                }.getType());
                projectInfo = entity.getDatas();

            }
        }).execute();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_group_notice_all;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The isRegistered check stops EventBus from throwing on a second registration.
        // Registering before super.onCreate makes the subscribers active before BaseActivity's own
        // creation steps run.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Pads the title bar by the status bar height so its content sits below the status bar.
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        isEditMode = getIntent().getBooleanExtra(IS_EDIT_NOTICE, false);
        if (isEditMode) {
            noticeDetails = (GroupNoticeDetailsBean) getIntent().getSerializableExtra(IS_EDIT_NOTICE_DETAILS);
            if (noticeDetails != null) {
                groupId = noticeDetails.getProjectId();
                noticeType = noticeDetails.getType();
                loadProjectInfo();
            }
            // Edit mode starts with submit enabled because title and content come prefilled.
            // Create mode waits for onDataChange to enable it.
            mSubText.setBackgroundResource(R.drawable.shape_blue_bg_r4);
            mSubText.setEnabled(true);
        } else {
            mSubText.setBackgroundResource(R.drawable.shape_bt_unclick_bg);
            mSubText.setEnabled(false);
            groupId = getIntent().getStringExtra("group_id");
            noticeType = getIntent().getIntExtra("notice_type", -1);
            // 15 × 24 × 3600 × 1000 = 1,296,000,000 ms, which is below int's maximum, so the int
            // product does not overflow.
            long currentTimeMillis = System.currentTimeMillis() + 15 * 24 * 3600 * 1000;
            // Formatting to a day and parsing it back with 23:59:59 moves the default expiry to
            // the last second of the day 15 days ahead. For example, a notice created at 10:00
            // expires at 23:59:59 fifteen days later.
            String format = new SimpleDateFormat("yyyy年MM月dd日").format(currentTimeMillis);
            long timeMillis = CreateEventApplyActivity.getTimeMillis("yyyy年MM月dd日 HH:mm:ss", format + " 23:59:59");
            noticeRequest.setExpireTimeType(1)
                    .setExpireTime(timeMillis)
                    .setSendModel(1);
        }

        if (noticeType == 1) {
            mTitle.setText("通知");
        } else if (noticeType == 2) {
            mTitle.setText("报名");
        } else if (noticeType == 3) {
            mTitle.setText("采集信息");
        }
        // The fragment gets this activity as both listeners, plus the group id, before it is
        // committed. Its editor is not ready at this point, so filling the form waits for
        // onCreateSucceed.
        editFragment = BaseEditFragment2.newInstance3();
        editFragment.setEditorCreateListener(this);
        editFragment.setDataChangeListener(this);
        editFragment.setGroupId(groupId);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fm_edit, editFragment)
                .commit();
    }

    private void ensureConfigLoaded() {
        List<GroupNoticeResponseFromBean> configList = noticeDetails.getConfigList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 99 returning RESULT_OK is handled. A cancelled selection leaves sendModel
        // and the user list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 99) {
                if (data != null) {
                    // Falls back to 1 when the extra is missing.
                    sendModel = data.getIntExtra("select_sum", 1);
                    refreshSendModelText();
                    // For models other than 3, the earlier user list stays both locally and in
                    // noticeRequest.
                    if (sendModel == 3) {
                        selectedUserIds = data.getStringArrayListExtra("group_notice_select_object");
                        noticeRequest.setUserIdList(selectedUserIds);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateSucceed(RichEditor richEditor, EditInputBar inputBar) {
        if (editFragment != null) {
            editFragment.configureToolbar(false, false, false, true);
            // The title takes focus first only for collection notices (type 3).
            editFragment.setTitleFocus(noticeType == 3);
            editFragment.setNoticeListener(new NoticeActionListener() {
                @Override
                public void onObjectClick() {
                    // The notice object is fixed once the notice exists, so edit mode only shows a
                    // toast here.
                    if (!isEditMode) {
                        GroupNoticeObjectSelectActivity.startObjectActivity(sendModel, selectedUserIds);
                    } else {
                        ToastUtils.showToast("通知对象不可修改");
                    }
                }

                @Override
                public void onExpireClick() {
                    showExpireOptionDialog();
                }

                @Override
                public void onMessageClick() {
                    openFromMessage(isEditMode);
                }

                @Override
                public void onEndTimeClick() {
                    showEndTimePicker();
                }
            });
        }
        // In create mode, initData set expireTimeType to 1, so the type 1 branch runs and shows
        // the default end date.
        if (isEditMode) {
            fillEditForm();
        } else {
            if (noticeRequest.getExpireTimeType() == 2) {
                editFragment.setNoticeValidTime(getString(R.string.group_067));
                editFragment.setEditorEnabled(false);
            } else if (noticeRequest.getExpireTimeType() == 1) {
                editFragment.setNoticeValidTime(getString(R.string.group_068));
                editFragment.setEditorEnabled(true);
                noticeRequest.setExpireTimeType(1);
                String format = new SimpleDateFormat("yyyy-MM-dd").format(noticeRequest.getExpireTime());
                editFragment.setNoticeEndTime(format);
            } else if (noticeRequest.getExpireTimeType() == 3) {
                editFragment.setNoticeValidTime(getString(R.string.group_068_1));
                editFragment.setEditorEnabled(false);
                noticeRequest.setExpireTimeType(3);
            }
        }
    }

    private void openFromMessage(boolean isEditMode) {
        // Passes the current selections and fixed options. The reply arrives as an
        // OptionListEvent, which addApplyMessage handles.
        GroupNoticeFromMessageActivity.startGroupNoticeFromMessage(selectedOptions, formOptions, isEditMode);
    }

    private void showExpireOptionDialog() {
        ActionSheet actionSheet = new ActionSheet()
                .addItem(R.string.group_067)
                .addItem(R.string.group_068);
        // The third item exists only in edit mode, so expiry type 3 can be picked only there.
        if (isEditMode) {
            actionSheet.addItem(R.string.group_068_1);
        }
        actionSheet.setOnActionListener((sheet, launcher, payload) -> onExpireOptionPicked(sheet, launcher, payload))
                .setCancelEnabled(true)
                .showInActivity();
    }

    private void onExpireOptionPicked(ActionSheet sheet, int launcher, Object payload) {
        // The sheet index and the expireTimeType differ: index 0 gives type 2, index 1 gives type
        // 1, and index 2 gives type 3. Switching to type 1 keeps any earlier expireTime, and if
        // that is 0, submit asks for an end date.
        if (launcher == 0) {
            editFragment.setNoticeValidTime(getString(R.string.group_067));
            editFragment.setEditorEnabled(false);
            noticeRequest.setExpireTimeType(2);
        } else if (launcher == 1) {
            editFragment.setNoticeValidTime(getString(R.string.group_068));
            editFragment.setEditorEnabled(true);
            noticeRequest.setExpireTimeType(1);
        } else if (launcher == 2) {
            editFragment.setNoticeValidTime(getString(R.string.group_068_1));
            editFragment.setEditorEnabled(false);
            noticeRequest.setExpireTimeType(3);
        }
    }

    /**
     * Always copies sendModel into noticeRequest. The label update is skipped while editFragment
     * is null, and values outside 1–3 leave the label unchanged.
     */
    private void refreshSendModelText() {
        noticeRequest.setSendModel(sendModel);
        if (sendModel == 1) {
            if (editFragment != null) {
                editFragment.setNoticeObject(getString(R.string.group_070));
            }
        } else if (sendModel == 2) {
            if (editFragment != null) {
                editFragment.setNoticeObject(getString(R.string.group_071));
            }
        } else if (sendModel == 3) {
            if (editFragment != null) {
                editFragment.setNoticeObject(getString(R.string.group_072));
            }
        }
    }

    private void showEndTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Parsing the chosen day back with 23:59:59 makes the notice expire at the
                        // end of that day, whatever time of day the wheel held.
                        String format = new SimpleDateFormat("yyyy年MM月dd日").format(millseconds);
                        long timeMillis = CreateEventApplyActivity.getTimeMillis("yyyy年MM月dd日 HH:mm:ss", format + " 23:59:59");
                        String endTime = new SimpleDateFormat("yyyy-MM-dd").format(timeMillis);
                        editFragment.setNoticeEndTime(endTime);
                        noticeRequest.setExpireTime(timeMillis);
                    }

                })
                .setCyclic(false)
                .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setCurrentMillseconds(noticeRequest.getExpireTime() == 0 ? System.currentTimeMillis() : noticeRequest.getExpireTime())
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_color_333))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_green))
                .setToolBarTextColor(R.color.text_color_333)
                .setWheelItemTextSize(12)
                .setMinMillseconds(System.currentTimeMillis())
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "end_time");
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.rl_bottom_from})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // ClickThrottle limits repeated taps; a blocked tap shows a toast and submits
                // nothing.
                if (ClickThrottle.isClickAllowed()) {
                    if (editFragment != null) {
                        // The fragment delivers the title and content back through onDataSucceed.
                        editFragment.submitContent();
                    }
                } else {
                    ToastUtils.showToast("请勿重复提交哦~");
                }
                break;
        }
    }

    @Override
    public void onDataChange(EditSubData editSubData) {
        // Submit is enabled only while both the title and the content are non-empty.
        if (!TextUtils.isEmpty(editSubData.getTitleContent()) &&
                !TextUtils.isEmpty(editSubData.getContent())) {
            mSubText.setBackgroundResource(R.drawable.shape_blue_bg_r4);
            mSubText.setEnabled(true);
        } else {
            mSubText.setBackgroundResource(R.drawable.shape_bt_unclick_bg);
            mSubText.setEnabled(false);
        }
    }

    @Override
    public void onDataSucceed(EditSubData editSubData) {
        if (!isEditMode) {
            // In create mode, title, content, project and type are written into the shared
            // noticeRequest on every attempt, so a retry after a failed check rebuilds them.
            noticeRequest.setTitle(editSubData.getTitleContent())
                    .setContent(editSubData.getContent())
                    .setProjectId(groupId)
                    .setType(noticeType);
            // Type 1 needs an end date, and 0 means none was set.
            if (noticeRequest.getExpireTimeType() == 1 && noticeRequest.getExpireTime() == 0) {
                ToastUtils.showToast("请先设置结束时间");
                return;
            }
            if (noticeType == 3) {
                // A collection notice needs at least one field.
                if (selectedOptions == null || selectedOptions.size() <= 0) {
                    ToastUtils.showToast("请先设置采集信息");
                    return;
                }
                ArrayList<CreateGroupNoticeFromBean> fromBeans = new ArrayList<>();

                for (CreateEventGroupOptions formBean : selectedOptions) {
                    CreateGroupNoticeFromBean fromBean = new CreateGroupNoticeFromBean();
                    fromBean.setFormDefId(formBean.getActFormDefId());
                    fromBean.setCustomName(formBean.getCustomName());
                    // Option types 2 and 3 (custom fields) also carry their description and value,
                    // while type 1 sends only its custom type.
                    if (formBean.getOptionType() == 1) {
                        fromBean.setCustomType(formBean.getCustomType());
                    } else if (formBean.getOptionType() == 2) {
                        fromBean.setFormItemDesc(formBean.getActFormItemDesc());
                        fromBean.setFormItemValue(formBean.getActFormItemValue());
                        fromBean.setCustomType(formBean.getCustomType());
                    } else {
                        fromBean.setFormItemDesc(formBean.getActFormItemDesc());
                        fromBean.setFormItemValue(formBean.getActFormItemValue());
                        fromBean.setCustomType(formBean.getCustomType());
                    }
                    fromBean.setMust(formBean.getMust());
                    fromBeans.add(fromBean);
                }

                noticeRequest.setConfigList(fromBeans);
            }
            // The new notice id is read from datas.notifyId. A JSONException is only printed, and
            // the screen stays open.
            ProjectMarketApi.postProjectNoticeV2(noticeRequest)
                    .setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpManager, Object datas) {
                    super.onSuccess(httpManager, datas);
                    try {
                        String noticeId = ((JSONObject) datas).getJSONObject("datas").getString("notifyId");
                        openNoticeDetails(noticeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).execute();
        } else {
            //修改逻辑
            if (noticeRequest.getExpireTimeType() == 1 && noticeRequest.getExpireTime() == 0) {
                ToastUtils.showToast("请先设置结束时间");
                return;
            }
            // A new bean sends only the fields, content, title, expiry and notice id. The send
            // model and user list are not part of the update.
            CreateGroupNoticeBean upData = new CreateGroupNoticeBean();

            ArrayList<CreateGroupNoticeFromBean> fromBeans = new ArrayList<>();

            // configList is always sent; it is empty when no fields were loaded or chosen.
            for (CreateEventGroupOptions formBean : selectedOptions) {
                CreateGroupNoticeFromBean fromBean = new CreateGroupNoticeFromBean();
                fromBean.setFormDefId(formBean.getActFormDefId());
                fromBean.setCustomName(formBean.getCustomName());
                if (formBean.getOptionType() == 1) {
                    fromBean.setCustomType(formBean.getCustomType());
                } else if (formBean.getOptionType() == 2) {
                    fromBean.setFormItemDesc(formBean.getActFormItemDesc());
                    fromBean.setFormItemValue(formBean.getActFormItemValue());
                    fromBean.setCustomType(formBean.getCustomType());
                } else {
                    fromBean.setFormItemDesc(formBean.getActFormItemDesc());
                    fromBean.setFormItemValue(formBean.getActFormItemValue());
                    fromBean.setCustomType(formBean.getCustomType());
                }
                fromBean.setMust(formBean.getMust());
                fromBeans.add(fromBean);
            }

            upData.setConfigList(fromBeans)
                    .setContent(editSubData.getContent())
                    .setTitle(editSubData.getTitleContent())
                    .setExpireTime(noticeRequest.getExpireTime())
                    .setExpireTimeType(noticeRequest.getExpireTimeType())
                    .setId(noticeDetails.getId());

            ProjectMarketApi.createProjectNotice(upData)
                    .setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpManager, Object datas) {
                    super.onSuccess(httpManager, datas);
                    JSONObject data = (JSONObject) datas;
                    String id = data.optJSONObject("datas").optString("id");
                    // Event CODE_GROUP_NOTICE_LIST_REFRESH tells other screens to refresh, and RESULT_OK tells the caller
                    // started with request 98 that the edit succeeded.
                    EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_GROUP_NOTICE_LIST_REFRESH));
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }).execute();
        }
    }

    /**
     * Receives the field list from the options screen, tagged CODE_SIGN_UP_FORM_SAVED. An empty list clears the
     * summary text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addApplyMessage(EventApplyMessageActivity.OptionListEvent event) {
        // Events with any other code are ignored.
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_SAVED) {
            selectedOptions = event.getOptions();
            formOptions = event.getFixedOptions();
            StringBuilder stringBuilder = new StringBuilder();
            if (selectedOptions == null || selectedOptions.size() == 0) {
                if (editFragment != null) {
                    editFragment.setCollectionData("");
                }
                return;
            }
            // Joins the field names with commas and drops the last comma, so "A,B," becomes "A,B".
            for (int i = 0; i < selectedOptions.size(); i++) {
                stringBuilder.append(selectedOptions.get(i).getCustomName());
                stringBuilder.append(",");
            }
            if (editFragment != null) {
                editFragment.setCollectionData(stringBuilder.toString().subSequence(0, stringBuilder.length() - 1).toString());
            }
        }
    }

    /**
     * Event CODE_GROUP_NOTICE_EDIT_DETAILS replaces noticeDetails. The form is not refilled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEditData(NoticeEvent event) {
        if (RequestCodes.CODE_GROUP_NOTICE_EDIT_DETAILS == event.getCode()) {
            noticeDetails = event.getDetails();
        }
    }

    /**
     * Carries a code and a notice. The code goes to Message2 and is also kept here for getCode.
     */
    public static class NoticeEvent extends Message2 {
        private int code;
        private GroupNoticeDetailsBean details;

        public NoticeEvent(int code, GroupNoticeDetailsBean details) {
            super(code);
            this.code = code;
            this.details = details;
        }

        public int getCode() {
            return code;
        }

        public GroupNoticeDetailsBean getDetails() {
            return details;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate so that the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
