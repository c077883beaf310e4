/*
 * Collects the settings for a new project on a form, checks the name and introduction with the
 * server, then either opens a section-adding screen or submits the project. click() dispatches the
 * row and button taps, and the two action buttons go through collectAndCreate, which builds a
 * CreateProjectEntity from the form; validateProject sends the content check, and on success
 * obtainIdAndProceed reuses or fetches an id before calling submitProject or opening the section
 * screen. Picker screens return their choices through onActivityResult, while the invite and
 * choice lists travel as sticky EventBus events and invited members come back through inviteUser.
 * Several settings live as CommonTagEntity objects in view tags and are read back when the entity
 * is built. createdProjectId is shared across taps so that repeated actions target the same id.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.CommonTagEntity;
import com.renmevik.oswn_android.bean.CreateProjectEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.bean.request.ValidateProjEntity;
import com.renmevik.oswn_android.bean.response.group.PricateGroupPayBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.SearchActivity;
import com.renmevik.oswn_android.ui.activity.editor.CreateProjEditorActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.me.MyTempSaveActivity;
import com.renmevik.oswn_android.ui.fragment.me.MeTempSaveFragment;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建项目页面
 */
public class CreateProjectActivity extends BaseTitleActivity {

    /**
     * Views below are injected by Butterknife from ids in activity_create_project, the layout
     * returned by getContentLayoutId.
     */
    @BindView(R.id.et_proj_name)
    EditText mEtProjName;
    @BindView(R.id.et_proj_intro)
    EditText mEtProjIntro;
    @BindView(R.id.tv_proj_create_industry)
    TextView mTvProjIndustry;
    @BindView(R.id.tv_proj_create_property)
    TextView mTvProjProperty;
    @BindView(R.id.tv_proj_create_property_pay)
    TextView mProjPropertyPay;
    /**
     * mPayTop and mRelativePay are shown together when private is picked and hidden together when
     * public is picked, in onActivityResult.
     */
    @BindView(R.id.view_line_pay_top)
    View mPayTop;
    @BindView(R.id.rl_proj_create_property_pay)
    RelativeLayout mRelativePay;
    /**
     * mRlJoin and mRlIsNeedManager are the two join rows whose clickability, background and text
     * colour enableJoinSettings and disableJoinSettings switch.
     */
    @BindView(R.id.rl_proj_create_manager_join)
    LinearLayout mRlJoin;
    @BindView(R.id.rl_proj_create_is_need_manager_join)
    RelativeLayout mRlIsNeedManager;
    @BindView(R.id.tv_proj_create_manager_vote)
    TextView mTvProjVotePercent;
    /**
     * Audit toggle; the listener set in initData enables or disables the join rows on each change.
     */
    @BindView(R.id.tb_is_audit)
    ToggleButton mTbAudit;
    @BindView(R.id.tv_proj_create_is_need_first)
    TextView mTvProjVoteIsNeedManager;
    @BindView(R.id.tv_proj_create_manager_join)
    TextView mTvProjJoinPercent;
    @BindView(R.id.tv_proj_create_is_need_manager_join)
    TextView mTvProjJoinIsNeedManager;
    @BindView(R.id.tv_join_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_join_title2)
    TextView mTvTitle2;
    /**
     * Row that showInvitedAvatars clears and refills with up to five avatars.
     */
    @BindView(R.id.ll_create_project_invite)
    LinearLayout mLlCheckedUser;
    /**
     * First-run guide image; tapping it dismisses the guide and clears the first-enter flag.
     */
    @BindView(R.id.iv_guide)
    ImageView mIvGuide;
    @BindView(R.id.tv_proj_enter_show_type)
    TextView mTvEnterType;//项目展示类型
    /**
     * Request codes sent to the picker screens and matched against requestCode in
     * onActivityResult.
     */
    public static final int INTENT_REQUEST_CODE_CREATE_PROJ_PROPERTY = 5002;
    public static final int INTENT_REQUEST_CODE_VOTE_IS_NEED_MASTER = 5003;
    public static final int INTENT_REQUEST_CODE_JOIN_IS_NEED_MASTER = 5004;
    public static final int INTENT_REQUEST_CODE_VOTE_PERCENT = 5005;
    public static final int INTENT_REQUEST_CODE_JOIN_PERCENT = 5006;
    public static final int INTENT_REQUEST_CODE_PROFRESSION = 5007;
    public static final int INTENT_REQUEST_CODE_DECISION = 5008;
    /**
     * Empty until a uuid is fetched or a createData entity brings one; once set, later create or
     * submit taps reuse it instead of requesting a new id, and onDestroy clears it.
     */
    private String createdProjectId;//新建项目后的项目id
    /**
     * Pay settings returned by the pay screen; null until a result arrives and attached to the
     * entity only for private projects.
     */
    private PricateGroupPayBean costSetting;//付费设置

    /**
     * Industry choices from the profession picker; only element 0 is read, both for the tid sent
     * as firstClassId and as the firstId preselection passed back to the picker.
     */
    private ArrayList<ProfessionTypeEntity> professionTypes = new ArrayList<>();
    /**
     * Position picked in the display-type list, 0 or 1; collectAndCreate maps 0 to endModel 1 and
     * 1 to endModel 0.
     */
    private int enterTypeIndex = 0; //项目展示类型
    /**
     * Members picked on the invite screen, replaced whole by inviteUser; their user ids are sent
     * as inviteIds.
     */
    private ArrayList<ProjectMembersInfo> invitedMembers = new ArrayList<>();

    //创建项目
    private void validateProject(final String projName, final String projIntro, final CreateProjectEntity entity, final boolean isSubmit) {
        // Only the name and introduction go to the content check; the built entity is held in the
        // closure and handed to obtainIdAndProceed after the check passes.
        ValidateProjEntity validateProjEntity = new ValidateProjEntity();
        validateProjEntity.setProjectIntro(projIntro);
        validateProjEntity.setProjectName(projName);
        HttpRequest httpRequest = ApiRequests2.checkSensitiveProject(validateProjEntity);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject jsonObject = (JSONObject) result;
                // A successful call can still carry a non-success code; then the server message is
                // toasted and no id is fetched or project created.
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("message");
                if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                    obtainIdAndProceed(entity, isSubmit);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        }).execute();
    }

    /**
     * 得到项目id,继续创建小节或者提交项目
     *
     * @param isSubmit 是否提交
     */
    private void obtainIdAndProceed(final CreateProjectEntity entity, boolean isSubmit) {
        // The entity rides in the intent as projectEntity; only the section-screen path starts
        // this intent.
        final Intent intent = new Intent();
        intent.putExtra("projectEntity", entity);
        // An empty createdProjectId, on a fresh screen or after onDestroy, triggers the uuid
        // request; otherwise the stored id is used directly, so repeated taps share one id.
        if (TextUtils.isEmpty(createdProjectId)) {
            HttpRequest httpRequest = ApiRequests2.getUuid();
            httpRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    if (result != null) {
                        JSONObject jsonObject = (JSONObject) result;
                        try {
                            // Reads datas.uuid; a missing key or a non-object datas throws
                            // JSONException, which ends in the same proj_create_016 toast as a
                            // null result or a failed request.
                            String id = (String) jsonObject.getJSONObject("datas").get("uuid");
                            // Stored before branching so a later tap, for either action, skips the
                            // uuid request.
                            createdProjectId = id;
                            if (isSubmit) {
                                submitProject(createdProjectId, entity);
                            } else {
                                // The section screen receives the id under intent_key_item_id next
                                // to the entity.
                                intent.putExtra("intent_key_item_id", id);
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateProjForAddSection", intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToastRes(R.string.proj_create_016);
                        }
                    } else {
                        ToastUtils.showToastRes(R.string.proj_create_016);
                    }
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                    ToastUtils.showToastRes(R.string.proj_create_016);
                }
            });
            httpRequest.execute();
        } else {
            if (isSubmit) {
                submitProject(createdProjectId, entity);
            } else {
                intent.putExtra("intent_key_item_id", createdProjectId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateProjForAddSection", intent);
            }
        }
    }

    /**
     * 提交创建项目
     *
     * @param projectId 项目id
     * @param entity    创建项目入参
     */
    private void submitProject(final String projectId, final CreateProjectEntity entity) {
        // The id is written into the entity before serialisation, so it is part of the Gson JSON
        // body sent to createProject.
        entity.setId(projectId);
        final HttpRequest httpRequest = ApiRequests2.createProject(new Gson().toJson(entity));
        // createProject can return no request; in that case only the proj_create_028 toast is
        // shown and nothing is sent.
        if (httpRequest != null) {
            httpRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    JSONObject jsonObject = (JSONObject) result;
                    String msg = jsonObject.optString("message");
                    // The server message is shown as the success toast.
                    ToastUtils.showToast(msg);
                    // Editor screens are notified with EditorEvent(1), then the new group is
                    // opened by its id before the other screens are closed below.
                    EventBus.getDefault().post(new CreateProjEditorActivity.EditorEvent(1));
                    AppRouter.openGroup(projectId);
                    // Finishes every open screen except the main, search, event detail and
                    // document selection screens. The draft list screen is kept and told to
                    // refresh through ReloadEvent(0).
                    List<Activity> activities = ActivityRouter.getInstance().getActivities();
                    for (Activity a : activities) {
                        if ((a instanceof MainActivity) || (a instanceof SearchActivity) || (a instanceof EventDetailActivity) || (a instanceof SelectDocumentsActivity)) {
                            continue;
                        }
                        else if (a instanceof MyTempSaveActivity) {
                            EventBus.getDefault().post(new MeTempSaveFragment.ReloadEvent(0));
                        } else {
                            a.finish();
                        }

                    }

                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                    // Only a failure whose result contentType equals "000080" is handled; any
                    // other failure, or one without a result, shows nothing here.
                    if (request.getResult() != null) {
                        String code = request.getResult().contentType;
                        if (code != null && code.equals("000080")) {
                            Intent intent = new Intent();
                            // 定位到草稿
                            intent.putExtra("page", 2);
                            intent.putExtra("needNoCheck", true);
                            ActivityRouter.getInstance().startActivity(".ui.activity.me.MyTempSave", intent);
                            // 结束除main外所有页面
                            List<Activity> activities = ActivityRouter.getInstance().getActivities();
                            // Unlike the success path, each listed activity except MainActivity is
                            // finished here, this screen included.
                            for (Activity a : activities) {
                                if ((a instanceof MainActivity)) {
                                    continue;
                                }
                                a.finish();
                            }
                        }
                    }
                }
            });

            httpRequest.execute();
        } else {
            ToastUtils.showToast(getString(R.string.proj_create_028));
        }
    }

    /**
     * 展示便捷邀请用户头像
     */
    private void showInvitedAvatars() {
        // Cleared first so each call replaces the avatars instead of appending to them.
        mLlCheckedUser.removeAllViews();
        ImageView avatar;
        LinearLayout.LayoutParams ivParams;
        // Caps the row at five: 8 members give 5 avatars, 3 give 3, and an empty list leaves the
        // row empty.
        int count = invitedMembers.size() > 5 ? 5 : invitedMembers.size();
        for (int i = 0; i < count; i++) {
            ivParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            avatar = new CircleImageView(this);
            // The 6 left margin is in raw pixels, unlike the 24dp size set below.
            ivParams.setMargins(6, 0, 0, 0);
            ImageLoader.load(invitedMembers.get(i).getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/48/h/48", avatar);
            mLlCheckedUser.addView(avatar, ivParams);
            // The params are read back after addView and resized to a 24dp square, overriding the
            // WRAP_CONTENT and MATCH_PARENT given at add time.
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) avatar.getLayoutParams();
            mParams.width = DensityUtils.dpToPx(getResources(), 24.0F);
            mParams.height = DensityUtils.dpToPx(getResources(), 24.0F);
            avatar.setLayoutParams(mParams);
        }
    }


    @Override
    protected int getTitleRes() {
        return R.string.proj_create_001;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_project;
    }

    /**
     * One handler serves all listed ids; the two action buttons differ only in the isSubmit flag
     * passed to collectAndCreate.
     */
    @OnClick({R.id.rl_proj_create_industry, R.id.bt_to_create_proj, R.id.bt_to_submit_proj,
            R.id.rl_proj_create_property, R.id.rl_proj_create_manager_vote, R.id.rl_proj_create_is_need_first,
            R.id.rl_proj_create_is_need_manager_join, R.id.rl_proj_create_manager_join, R.id.rl_proj_create_property_pay,
            R.id.iv_left_icon, R.id.iv_guide, R.id.rl_proj_enter_show_type, R.id.rl_proj_create_invite})
    void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_to_create_proj://创建子项
                collectAndCreate(false);
                break;
            case R.id.bt_to_submit_proj://提交创建
                collectAndCreate(true);
                break;
            case R.id.rl_proj_create_industry://选择行业
                intent = new Intent();
                // Passes the first chosen industry's tid as firstId so the picker can preselect
                // it; with no choice yet the extra is left out.
                if (professionTypes != null && professionTypes.size() > 0) {
                    intent.putExtra("firstId", professionTypes.get(0).getTid());
                }
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.SelectProfession",
                        intent, INTENT_REQUEST_CODE_PROFRESSION);
                break;
            case R.id.rl_proj_create_invite://邀请用户
                // The current members are posted as a sticky event before the invite screen
                // starts, so it can read them as its preselection; picked members return as a
                // MembersEvent handled by inviteUser.
                EventBus.getDefault().postSticky(new InviteMembersForCreateGroupActivity.MembersEvent(RequestCodes.CODE_INVITE_MEMBERS_PRESELECTED, invitedMembers));
                ActivityRouter.getInstance().startActivity(".ui.activity.project.InviteMembersForCreateGroup");
                break;
            case R.id.rl_proj_create_property://设置项目的私有还是公有组
                intent = new Intent(this, SelectProjPropertyActivity.class);
                // The current property tag is sent so the picker can show the present choice.
                intent.putExtra("tag", (CommonTagEntity) mTvProjProperty.getTag());
                startActivityForResult(intent, INTENT_REQUEST_CODE_CREATE_PROJ_PROPERTY);

                break;
            case R.id.rl_proj_create_property_pay://设置项目的付费类型
                // Opens the pay screen with the current costSetting, null on first use; the result
                // arrives in onActivityResult with RESULT_OK and REQUEST_CREATE_PAY.
                CreateProjectPayActivity.startCreateProjectPay(costSetting, CreateProjectPayActivity.REQUEST_CREATE_PAY);
                break;
            case R.id.rl_proj_create_manager_vote://项目投票处理的负责人投票 %
                intent = new Intent(this, SelectProjVotePercentActivity.class);
                // The shown percentage, such as "51%", is passed as the last content for the input
                // screen.
                intent.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, mTvProjVotePercent.getText().toString().trim());
                startActivityForResult(intent, INTENT_REQUEST_CODE_VOTE_PERCENT);
                break;
            case R.id.rl_proj_create_is_need_first://是否智需要负责人的投票选项

                // Vote and join manager rows open the same picker; only the tag sent and the
                // request code tell the two results apart.
                intent = new Intent(this, SelectIsNeedMasterActivity.class);
                intent.putExtra("tag", (CommonTagEntity) mTvProjVoteIsNeedManager.getTag());
                startActivityForResult(intent, INTENT_REQUEST_CODE_VOTE_IS_NEED_MASTER);
                break;
            case R.id.rl_proj_create_is_need_manager_join://是否加入是否需要负责人选项

                intent = new Intent(this, SelectIsNeedMasterActivity.class);
                intent.putExtra("tag", (CommonTagEntity) mTvProjJoinIsNeedManager.getTag());
                startActivityForResult(intent, INTENT_REQUEST_CODE_JOIN_IS_NEED_MASTER);

                break;
            case R.id.rl_proj_create_manager_join://加入 %
                intent = new Intent(this, SelectProjActorRuleActivity.class);
                intent.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, mTvProjJoinPercent.getText().toString().trim());
                startActivityForResult(intent, INTENT_REQUEST_CODE_JOIN_PERCENT);

                break;
            case R.id.iv_left_icon:
                finish();
                break;

            case R.id.iv_guide:
                // Dismisses the guide, brings back the title bar and keyboard focus, and clears
                // the first-enter flag so initData skips the guide next time.
                mIvGuide.setVisibility(View.GONE);
                showTitleBar();
                mEtProjName.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                SessionManager.getInstance().setFirstEnter(false);
                break;
            case R.id.rl_proj_enter_show_type:
                // Two options are built with the current enterTypeIndex checked; with index 1 only
                // the second item is marked.
                List<SingleChoiceItemBean> items = new ArrayList<>();
                SingleChoiceItemBean aitem = new SingleChoiceItemBean(getString(R.string.proj_create_056), enterTypeIndex == 0);
                SingleChoiceItemBean bitem = new SingleChoiceItemBean(getString(R.string.proj_create_057), enterTypeIndex == 1);
                items.add(aitem);
                items.add(bitem);

                intent = new Intent();
                intent.putExtra("intent_key_title", getString(R.string.proj_create_055));
                intent.putExtra("isNeedRightBar", false);
                // Request code 5010 is matched in onActivityResult only together with result code
                // 2018.
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent, 5010);
                // Posted sticky right after the start call, so the event stays available for the
                // list screen when it subscribes.
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, items));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // On first entry the guide covers the form with the title bar hidden; the keyboard is
        // forced visible only in the else branch or when the guide is dismissed.
        if (SessionManager.getInstance().isFirstEnter()) {
            hideTitleBar();
            mIvGuide.setVisibility(View.VISIBLE);
        } else {
            // Focus moves to the name field only while it is empty.
            if (TextUtils.isEmpty(mEtProjName.getText().toString().trim())) {
                mEtProjName.requestFocus();
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            mIvGuide.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // A createData entity prefills name, property and industry and supplies its id, so later
        // taps reuse that id instead of fetching a uuid.
        CreateProjectEntity projectEntity = intent.getParcelableExtra("createData");
        if (projectEntity != null) {
            createdProjectId = projectEntity.getId();
            mEtProjName.setText(projectEntity.getProjectName());
            CommonTagEntity tagEntity = new CommonTagEntity();
            // isSecreted 1 maps to the private tag with value 1; any other value maps to public
            // with value 2, the two values onActivityResult checks.
            if (projectEntity.getIsSecreted() == 1) {
                mTvProjProperty.setText(R.string.common_private);
                tagEntity.setTagValue(1);
                tagEntity.setTagName(getString(R.string.common_private));
            } else {
                mTvProjProperty.setText(R.string.common_public);
                tagEntity.setTagValue(2);
                tagEntity.setTagName(getString(R.string.common_public));
            }
            mTvProjProperty.setTag(tagEntity);
            // Only the tid is known here, so the industry label keeps its layout text while
            // collectAndCreate's industry check still passes.
            professionTypes = new ArrayList<>();
            ProfessionTypeEntity typeEntity = new ProfessionTypeEntity();
            typeEntity.setTid(projectEntity.getFirstClassId());
            professionTypes.add(typeEntity);
        } else {
            // Without prefill the property tag defaults to private, value 1; the pay rows'
            // visibility changes only when a property is picked.
            CommonTagEntity tagEntity = new CommonTagEntity();
            tagEntity.setTagValue(1);
            tagEntity.setTagName(getString(R.string.common_private));
            mTvProjProperty.setTag(tagEntity);
        }


        // Both manager tags start as yes, value 1, matching the private defaults.
        CommonTagEntity voteTag = new CommonTagEntity();
        voteTag.setTagName(getString(R.string.common_yes));
        voteTag.setTagValue(1);
        mTvProjVoteIsNeedManager.setTag(voteTag);

        CommonTagEntity joinTag = new CommonTagEntity();
        joinTag.setTagName(getString(R.string.common_yes));
        joinTag.setTagValue(1);
        mTvProjJoinIsNeedManager.setTag(joinTag);
        // The toggle starts on; the listener attached afterwards switches the join rows on every
        // change.
        mTbAudit.setChecked();
        mTbAudit.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    enableJoinSettings();
                } else {
                    disableJoinSettings();
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it updates views; the sticky MembersEvent posted in
     * click also reaches this method while registered, re-applying the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteUser(InviteMembersForCreateGroupActivity.MembersEvent event) {
        invitedMembers = event.getMembers();
        mEtProjName.clearFocus();
        mEtProjIntro.clearFocus();
        showInvitedAvatars();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three result codes are told apart: RESULT_CODE_SELECT_REQUEST for tag and percent
        // pickers, RESULT_OK for industry and pay, and 2018 for the display-type list.
        if (resultCode == ConstDefine.RESULT_CODE_SELECT_REQUEST) {
            String result = null;
            CommonTagEntity tagEntity;
            switch (requestCode) {
                case INTENT_REQUEST_CODE_CREATE_PROJ_PROPERTY:
                    tagEntity = (CommonTagEntity) data.getSerializableExtra("data");
                    // 保存小组公开还是私密的参数，
                    mTvProjProperty.setText(tagEntity.getTagName());
                    mTvProjProperty.setTag(tagEntity);

                    // 私密：显示付费设置
                    if (tagEntity.getTagValue() == 1) {
                        mPayTop.setVisibility(View.VISIBLE);
                        mRelativePay.setVisibility(View.VISIBLE);
                        applyPrivateDefaults();
                    }
                    // 公开：隐藏付费设置
                    if (tagEntity.getTagValue() == 2) {
                        mPayTop.setVisibility(View.GONE);
                        mRelativePay.setVisibility(View.GONE);
                        applyPublicDefaults();
                    }
                    break;

                case INTENT_REQUEST_CODE_VOTE_IS_NEED_MASTER:
                    tagEntity = (CommonTagEntity) data.getSerializableExtra("data");
                    mTvProjVoteIsNeedManager.setText(tagEntity.getTagName());
                    mTvProjVoteIsNeedManager.setTag(tagEntity);
                    break;

                case INTENT_REQUEST_CODE_JOIN_IS_NEED_MASTER:
                    tagEntity = (CommonTagEntity) data.getSerializableExtra("data");
                    mTvProjJoinIsNeedManager.setText(tagEntity.getTagName());
                    mTvProjJoinIsNeedManager.setTag(tagEntity);
                    break;

                case INTENT_REQUEST_CODE_VOTE_PERCENT:
                    result = data.getStringExtra("data");
                    mTvProjVotePercent.setText(result);
                    break;

                case INTENT_REQUEST_CODE_JOIN_PERCENT:
                    result = data.getStringExtra("data");
                    mTvProjJoinPercent.setText(result);
                    break;

                default:
                    break;
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_REQUEST_CODE_PROFRESSION) {
                // The returned list replaces professionTypes even when null or empty; the label
                // then keeps its old text and collectAndCreate rejects the form.
                ArrayList<ProfessionTypeEntity> typeEntityList = data.getParcelableArrayListExtra("intent_key_profession_type");
                professionTypes = typeEntityList;
                if (typeEntityList != null && typeEntityList.size() > 0) {
                    mTvProjIndustry.setText(professionTypes.get(0).getClassName());
                }
            } else if (CreateProjectPayActivity.REQUEST_CREATE_PAY == requestCode) {
                PricateGroupPayBean pagebean = data.getParcelableExtra(CreateProjectPayActivity.KEY_CREATE_PAY);
                costSetting = pagebean;
                // The pay row shows the returned bean's expire-day text, and the bean becomes
                // costSetting for the next submission.
                mProjPropertyPay.setText(pagebean.getExpireDay());
            }
        } else if (resultCode == 2018) {
            if (requestCode == 5010) {
                // Position defaults to 0 when the extra is absent; 0 shows proj_create_056 and any
                // other value proj_create_057.
                int position = data.getIntExtra("position", 0);
                enterTypeIndex = position;
                mTvEnterType.setText((position == 0) ? R.string.proj_create_056 : R.string.proj_create_057);
            }
        }
        // The superclass receives every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 负责人投票默认51%，加入默认20%，都需要负责人同意
     * 开启审核
     */
    private void applyPrivateDefaults() {
        // Audit is forced on and the join rows re-enabled together, then the join settings are
        // reset to 20% and yes.
        mTvProjVotePercent.setText("51%");
        CommonTagEntity aTag = new CommonTagEntity();
        aTag.setTagName(getString(R.string.common_yes));
        aTag.setTagValue(1);
        mTvProjVoteIsNeedManager.setTag(aTag);
        mTvProjVoteIsNeedManager.setText(aTag.getTagName());
        mTbAudit.setChecked();
        enableJoinSettings();
        mTvProjJoinPercent.setText("20%");
        CommonTagEntity bTag = new CommonTagEntity();
        bTag.setTagName(getString(R.string.common_yes));
        bTag.setTagValue(1);
        mTvProjJoinIsNeedManager.setTag(bTag);
        mTvProjJoinIsNeedManager.setText(bTag.getTagName());
    }

    /**
     * Same reset as the private defaults except the manager vote tag is no, value 0, and audit is
     * off with the join rows disabled; the join manager tag still reads yes.
     */
    private void applyPublicDefaults() {
        mTvProjVotePercent.setText("51%");
        CommonTagEntity aTag = new CommonTagEntity();
        aTag.setTagName(getString(R.string.common_no));
        aTag.setTagValue(0);
        mTvProjVoteIsNeedManager.setTag(aTag);
        mTvProjVoteIsNeedManager.setText(aTag.getTagName());
        mTbAudit.setUnchecked();
        disableJoinSettings();
        mTvProjJoinPercent.setText("20%");
        CommonTagEntity bTag = new CommonTagEntity();
        bTag.setTagName(getString(R.string.common_yes));
        bTag.setTagValue(1);
        mTvProjJoinIsNeedManager.setTag(bTag);
        mTvProjJoinIsNeedManager.setText(bTag.getTagName());
    }

    /**
     * Builds the entity from the form and starts validation; nothing is sent when the trimmed name
     * is empty or no industry is chosen, and each case shows its own toast.
     */
    private void collectAndCreate(final boolean isSubmit) {

        String name = mEtProjName.getText().toString().trim();
        // The introduction is only sent to the content check; it is not set on the entity.
        String intro = mEtProjIntro.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastRes(R.string.proj_create_017);
        } else if (professionTypes == null || professionTypes.size() < 1) {
            ToastUtils.showToastRes(R.string.proj_create_031);
        } else {
            CreateProjectEntity entity = new CreateProjectEntity();
            entity.setProjectName(name);
            // firstClassId is the first industry's tid as a string.
            entity.setFirstClassId(String.valueOf(professionTypes.get(0).getTid()));
            // isSecreted takes the property tag value as is: 1 for private, 2 for public, or
            // whatever the property picker returned.
            entity.setIsSecreted(((CommonTagEntity) mTvProjProperty.getTag()).getTagValue());
            // Display index 0 sends endModel 1 and index 1 sends endModel 0.
            entity.setEndModel(enterTypeIndex == 0 ? 1 : 0);

            ArrayList<String> list = new ArrayList<>();
            for (ProjectMembersInfo user : invitedMembers) {
                list.add(user.getUserId());
            }
            entity.setInviteIds(list);

            // Cost fields are set only for private projects; isCost is 1 only with a non-null,
            // non-free costSetting, so with no pay result yet the entity gets a null costSetting
            // and isCost 0.
            if (entity.isSecreted()) {
                entity.setCostSetting(costSetting);
                if (costSetting != null && !costSetting.isFree()) {
                    entity.setIsCost(1);
                } else {
                    entity.setIsCost(0);
                }
            }

            validateProject(name, intro, entity, isSubmit);
        }
    }

    /**
     * 开启加入相关的设置项
     */
    private void enableJoinSettings() {
        // Restores clickability, list backgrounds and darker text on both join rows and their
        // titles; disableJoinSettings reverses each of these steps.
        mRlJoin.setClickable(true);
        mRlIsNeedManager.setClickable(true);
        mRlJoin.setBackground(getResources().getDrawable(R.drawable.item_list_bg));
        mRlIsNeedManager.setBackground(getResources().getDrawable(R.drawable.item_list_bg));
        mTvProjJoinPercent.setTextColor(getResources().getColor(R.color.text_color_666));
        mTvProjJoinIsNeedManager.setTextColor(getResources().getColor(R.color.text_color_666));
        mTvTitle1.setTextColor(getResources().getColor(R.color.text_color_333));
        mTvTitle2.setTextColor(getResources().getColor(R.color.text_color_333));
    }

    /**
     * 禁用加入相关的设置项
     */
    private void disableJoinSettings() {
        // Greys out the join rows and their titles and stops taps on them, used when audit is
        // turned off or public defaults apply.
        mRlJoin.setClickable(false);
        mRlIsNeedManager.setClickable(false);
        mRlJoin.setBackgroundColor(getResources().getColor(R.color.background));
        mRlIsNeedManager.setBackgroundColor(getResources().getColor(R.color.background));
        mTvProjJoinPercent.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvProjJoinIsNeedManager.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvTitle1.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvTitle2.setTextColor(getResources().getColor(R.color.text_color_999));
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for each inflated view, so the check keeps the activity registered
        // once, before any sticky event could be delivered to it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // The id is cleared and the EventBus registration made in onCreateView is removed before
        // the superclass tears the screen down.
        createdProjectId = "";
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Hides the keyboard on leaving, countering the always-visible mode set in initData and
        // when the guide is dismissed.
        CreateProjectActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onPause();
    }
}
