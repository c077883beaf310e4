/*
 * Lets a project manager view and edit one project's settings and open its sub-screens. initData
 * reads the project's base info, status and manager flag from the launching intent, and
 * processData fills the labels from them. click sends each row either to another screen or to an
 * input screen started for a result. onActivityResult and editType turn those results into update
 * requests, and each success writes the new value back to a label or to the cached class ids. An
 * EventBus ReloadEvent refetches the base info and refreshes the labels, and a directory event
 * updates the flag passed to the directory screen; the subscription starts at the first view
 * creation and ends in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.EventBusEvent;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.thread.AppExecutors;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.UpdateProjInfoEntity;
import com.renmevik.oswn_android.bean.request.EditProjType;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.project.CreateProjectActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjUpdateRuleActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectIntroActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.Toast;
import json.GsonHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/******************
 * 项目主页项目管理页面
 *****************/
public class ProjManagementActivity extends BaseTitleActivity {
    /**
     * 项目名称
     */
    public static int INTENT_REQUEST_CODE_PROJ_NAME = 7001;
    /**
     * 项目简介
     */
    public static int INTENT_REQUEST_CODE_PROJ_INTRO = 7002;

    /**
     * Shows the current name. It is also the baseline for detecting a name change, and it is the
     * name sent with the intro and access updates.
     */
    @BindView(R.id.tv_proj_name)
    TextView mTvProjName;
    @BindView(R.id.tv_proj_update_property)
    TextView mTvProperty;
    @BindView(R.id.tv_proj_type)
    TextView mTvProjType;
    @BindView(R.id.rl_p_management_dir)
    RelativeLayout mRlDir;
    @BindView(R.id.tv_proj_intro)
    TextView mTvProjIntro;
    /**
     * Together with mLine and mRlDir, this row is hidden in initData for anyone who isn't a
     * first-level manager.
     */
    @BindView(R.id.rl_p_management_pic)
    RelativeLayout mRlPic;
    @BindView(R.id.line)
    View mLine;
    /**
     * 项目id
     */
    private String mItemId;
    /**
     * 选中的专业类型
     */
    private ArrayList<ProfessionTypeEntity> mSelectedProList;
    /**
     * 是否是一级项目管理员
     */
    private boolean mIsFirstManager;
    /**
     * 是否显示项目目录
     */
    private int mIsShowDir;
    /**
     * Loaded from the launch intent and replaced on each successful reload. processData and
     * several click branches read it without a null check, so it must be set before they run.
     */
    private ProjectBaseInfoEntity mBaseInfoEntity;
    /**
     * 接收来自项目主页的项目状态
     */
    private int mStatus;
    /**
     * 服务器当前保存的项目分类id
     */
    private Object mFirstClassId;
    /**
     * Second-level counterpart of mFirstClassId. Both change only after a successful type update
     * or a reload, so editType compares against what the server accepted.
     */
    private Object mSecondClassId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_p_detail_management_info;
    }

    @Override
    protected void initData() {
        // Status defaults to 2 when the extra is absent, which is not 3, so without the extra
        // every row stays enabled.
        mStatus = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);
        mItemId = getIntent().getStringExtra("intent_key_item_id");
        // processData dereferences this entity right away, so the caller must pass it under
        // "baseInfo".
        mBaseInfoEntity = getIntent().getParcelableExtra("baseInfo");
        mIsFirstManager = getIntent().getBooleanExtra("isFirstManager", false);
        // Non-first-level managers lose the picture row, its divider and the directory row; the
        // status check in click applies separately from this.
        if (!mIsFirstManager) {
            mRlPic.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mRlDir.setVisibility(View.GONE);
        }
        // The labels are filled before the base class initialization continues.
        processData();
        super.initData();
    }

    private void processData() {
        // The class ids copied here become the server-side baseline for editType. The type label
        // joins both names, e.g. "Design" and "Interior" show as "Design-Interior".
        mIsShowDir = mBaseInfoEntity.getShowDirectory();
        mFirstClassId = mBaseInfoEntity.getFirstClassId();
        mSecondClassId = mBaseInfoEntity.getSecondClassId();
        // Access 2 is public and anything else is shown as private. The same mapping is reversed
        // (as the string "2" or "1") when the access result is sent back.
        mTvProperty.setText(mBaseInfoEntity.getIsSecreted() == 2 ? R.string.common_public : R.string.common_private);
        mTvProjName.setText(mBaseInfoEntity.getProjectName());
        mTvProjIntro.setText(mBaseInfoEntity.getProjectIntro());
        mTvProjType.setText(mBaseInfoEntity.getFirstClassName() + "-" + mBaseInfoEntity.getSecondClassName());
    }

    /**
     * One handler serves every clickable row; ids with no matching case fall to default and do
     * nothing.
     */
    @OnClick({2131690300, 2131690301, 2131690303, 2131690304, 2131690308, 2131690310, 2131690312, 2131690314,
            2131690316, 2131690318, 2131690320, 2131690322, 2131690324, 2131690325, 2131690327})
    void click(View v) {
        // 项目状态为3时，只有成果、要事、贡献和进度可以进入
        if (v.getId() != R.id.rl_p_management_results && v.getId() != R.id.rl_p_management_notice
                && v.getId() != R.id.rl_p_management_contribution && v.getId() != R.id.rl_p_management_progress
                && mStatus == 3) {
            Toast.show(R.string.error_tip_025);
            return;
        }
        switch (v.getId()) {
            // Manager and actor lists both open the members list screen and differ in the
            // data-type extra; only the manager list also gets the project name. These two
            // branches take the id from the entity rather than mItemId, and they do nothing if the
            // entity is null.
            case R.id.rl_p_management_manager:
                if (mBaseInfoEntity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_item_id", mBaseInfoEntity.getId());
                    intent.putExtra("intent_key_proj_name", mBaseInfoEntity.getProjectName());
                    intent.putExtra(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, "manager");
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersList", intent);
                }
                break;
            case R.id.rl_p_management_actor:
                if (mBaseInfoEntity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_item_id", mBaseInfoEntity.getId());
                    intent.putExtra(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, "actor");
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersList", intent);
                }
                break;
            case R.id.rl_p_management_name:
                // The name editor gets the trimmed current name and a limit of 35 characters; its
                // result comes back under INTENT_REQUEST_CODE_PROJ_NAME.
                Intent nameInput = new Intent(this, BaseInputActivity.class);
                String proName = mTvProjName.getText().toString().trim();
                nameInput.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, proName);
                nameInput.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 35);
                startActivityForResult(nameInput, INTENT_REQUEST_CODE_PROJ_NAME);
                break;
            case R.id.rl_p_management_intro:
                // The intro editor uses a 150-character limit and also receives the show-intro
                // flag and the manager flag; its result is read back for both the text and the
                // flag.
                Intent intentInput = new Intent(this, ProjectIntroActivity.class);
                String proIntro = mTvProjIntro.getText().toString().trim();
                intentInput.putExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT, proIntro);
                intentInput.putExtra(ConstDefine.INTENT_KEY_MAX_INPUT_LENGTH, 150);
                intentInput.putExtra("showIntro", mBaseInfoEntity.isShowIntro());
                intentInput.putExtra("isFirstManager", mIsFirstManager);
                startActivityForResult(intentInput, INTENT_REQUEST_CODE_PROJ_INTRO);
                break;
            case R.id.rl_p_management_results:
                Intent result = new Intent();
                result.putExtra("intent_key_item_id", mItemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjResult", result);
                break;
            case R.id.rl_p_management_progress:
                Intent progressIntent = new Intent();
                progressIntent.putExtra("intent_key_item_id", mItemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjSchedule", progressIntent);
                break;
            case R.id.rl_p_management_notice:
                Intent notice = new Intent();
                notice.putExtra("intent_key_item_id", mItemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjPointThing", notice);
                break;
            case R.id.rl_p_management_setting:
                Intent funcSetup = new Intent();
                // The whole entity is passed along with the manager flag.
                funcSetup.putExtra("data", mBaseInfoEntity);
                funcSetup.putExtra("isFirstManager", mIsFirstManager);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFunctionList", funcSetup);
                break;
            case R.id.rl_p_management_rule:
                Intent ruleIntent = new Intent();
                // Rules and access level come from the entity as loaded, so an access change made
                // on this page reaches this screen only after a reload replaces the entity.
                ruleIntent.putParcelableArrayListExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_RULES, mBaseInfoEntity.getRules());
                ruleIntent.putExtra(ProjUpdateRuleActivity.INTENT_KEY_PROJ_IS_PRIVATE, mBaseInfoEntity.getIsSecreted());
                ruleIntent.putExtra("projName", mBaseInfoEntity.getProjectName());
                ruleIntent.putExtra("intent_key_item_id", mItemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjUpdateRule", ruleIntent);
                break;
            case R.id.rl_p_management_dir:
                Intent directory = new Intent();
                directory.putExtra("intent_key_item_id", mItemId);
                // mIsShowDir starts from the entity and is kept current by the directory event
                // subscriber, so this passes the latest known value.
                directory.putExtra("isShowDir", mIsShowDir);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjDirectory", directory);
                break;
            case R.id.rl_p_management_category:
                // The selector is seeded with the ids held by the entity. editType updates only
                // the separate id fields, and the entity itself changes on reload.
                Intent type = new Intent();
                type.putExtra("firstId", mBaseInfoEntity.getFirstClassId());
                type.putExtra("secondId", mBaseInfoEntity.getSecondClassId());
                // Started through the router for a result, which is handled in onActivityResult
                // when it comes back with RESULT_OK and this request code.
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.SelectProfession", type, CreateProjectActivity.INTENT_REQUEST_CODE_PROFRESSION);
                break;
            case R.id.rl_p_management_pic:
                Intent thumbImg = new Intent();
                thumbImg.putExtra("intent_key_thumb", mBaseInfoEntity.getSmallImg());
                thumbImg.putExtra("intent_key_item_id", mItemId);
                thumbImg.putExtra("SourceType", "project");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ThumbManagement", thumbImg);
                break;
            case R.id.rl_p_management_follower:
                //跟随
                Intent followIntent = new Intent();
                followIntent.putExtra("intent_key_item_id", mItemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjFollowed", followIntent);
                break;
            case R.id.rl_p_management_contribution:
                //贡献
                Intent contribution = new Intent();
                // Contribution totals from the entity are passed as a parcelable list together
                // with the project id.
                contribution.putParcelableArrayListExtra("contribution", mBaseInfoEntity.getUserTotalValueList());
                contribution.putExtra("intent_key_item_id", mItemId);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjContribution", contribution);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are split first by result code (text input, selection, then RESULT_OK), and only
        // then by request code.
        if (resultCode == BaseInputActivity.RESULT_CODE_INPUT) {
            switch (requestCode) {
                // Case labels must be compile-time constants and the request-code fields are not
                // final, so their values 7001 and 7002 appear here as literals.
                case 7001:
                    final String content = data.getStringExtra("data");
                    // No request is sent when the name is unchanged. The comparison is against the
                    // name currently on screen, which is updated only on success.
                    if (!content.equals(mTvProjName.getText().toString().trim())) {
                        // A type "1" request carries both the old name, taken from the label, and
                        // the new one.
                        UpdateProjInfoEntity entity = new UpdateProjInfoEntity();
                        entity.setId(mItemId);
                        //type修改项目基本信息：1项目名称，2简介，4谁可以访问,5项目分类
                        entity.setType("1");
                        entity.setOriginName(mTvProjName.getText().toString().trim());
                        entity.setProjectName(content);
                        entity.setUserId(SessionManager.getInstance().getUserId());
                        BusinessRequest request = BusinessRequestFactory.updateProjectBaseInfo(entity);
                        if (request != null) {
                            request.setCallback(new HttpCallbackEmptyImplements() {
                                @Override
                                public void onSuccess(MSHttpRequest request, Object data) {
                                    // On success the server message is shown and the detail page
                                    // is told to reload through WebReloadEvent(1). Only then is
                                    // the label changed, inside a runnable posted through
                                    // AppExecutors.
                                    JSONObject result = (JSONObject) data;
                                    Toast.normalShow(result.optString("message"));
                                    EventBus.getDefault().post(new ProjDetailContentFragment.WebReloadEvent(1));
                                    AppExecutors.getInstance().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mTvProjName.setText(content);
                                        }
                                    });

                                }

                                @Override
                                public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                                    // Failure keeps the base handling and leaves the label at the
                                    // old name, so the same new name can be submitted again.
                                    super.onFailure(request, e, data);
                                }
                            });
                            request.execute();
                        }
                    }
                    break;
                case 7002:
                    final String intro = data.getStringExtra("data");
                    final boolean isShowIntro = data.getBooleanExtra("showIntro", false);
                    // The intro text is compared untrimmed, unlike the name. A request goes out if
                    // either the text or the show-intro flag differs; for example, the same text
                    // with the flag switched from false to true still sends the type "2" request.
                    if (intro.equals(mTvProjIntro.getText().toString()) && isShowIntro == mBaseInfoEntity.isShowIntro()) {
                        break;
                    }
                    UpdateProjInfoEntity introInfo = new UpdateProjInfoEntity();
                    introInfo.setId(mItemId);
                    //type修改项目基本信息：1项目名称，2简介，4谁可以访问,5项目分类
                    introInfo.setType("2");
                    // The type "2" request carries the current name along with the new intro.
                    introInfo.setProjectName(mTvProjName.getText().toString().trim());
                    introInfo.setProjectIntro(intro);
                    introInfo.setUserId(SessionManager.getInstance().getUserId());
                    BusinessRequest introRequest = BusinessRequestFactory.updateProjectBaseInfo(introInfo);
                    if (introRequest != null) {
                        introRequest.setCallback(new HttpCallbackEmptyImplements() {
                            @Override
                            public void onSuccess(MSHttpRequest request, Object data) {
                                JSONObject result = (JSONObject) data;
                                // Success reloads the detail page, shows the message and sets the
                                // intro label; the flag stored in the entity is not touched in
                                // this callback.
                                EventBus.getDefault().post(new ProjDetailContentFragment.WebReloadEvent(1));
                                Toast.normalShow(result.optString("message"));
                                AppExecutors.getInstance().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvProjIntro.setText(intro);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                                super.onFailure(request, e, data);
                            }
                        });
                        introRequest.execute();
                    }
                    // Only first-level managers send the flag. The entity's flag is updated in
                    // this request's success callback, and that is the value the unchanged check
                    // above compares against next time.
                    if (mIsFirstManager) {
                        //改变项目简介是否展示(一级项目管理员)
                        BusinessRequest businessRequest = BusinessRequestFactory.changeIntroStatus(mItemId, isShowIntro);
                        businessRequest.setCallback(new HttpCallbackEmptyImplements() {
                            @Override
                            public void onSuccess(MSHttpRequest request, Object data) {
                                mBaseInfoEntity.setShowIntro(isShowIntro);
                            }
                        });
                        businessRequest.execute();
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == ConstDefine.RESULT_CODE_SELECT_REQUEST) {
            if (requestCode == CreateProjectActivity.INTENT_REQUEST_CODE_CREATE_PROJ_PROPERTY) {
                // The selected text is the localized label itself. It is compared to the public
                // string to pick the access code, and it is shown on the label once the type "4"
                // request succeeds.
                final String content = data.getStringExtra("data");
                //更新可访问权限
                UpdateProjInfoEntity propertyEntity = new UpdateProjInfoEntity();
                propertyEntity.setId(mItemId);
                //type修改项目基本信息：1项目名称，2简介，4谁可以访问,5项目分类
                propertyEntity.setType("4");
                propertyEntity.setProjectName(mTvProjName.getText().toString().trim());
                propertyEntity.setIsSecreted(content.equals(getString(R.string.common_public)) ? "2" : "1");
                BusinessRequest propertyRequest = BusinessRequestFactory.updateProjectBaseInfo(propertyEntity);
                if (propertyRequest != null) {
                    propertyRequest.setCallback(new HttpCallbackEmptyImplements() {
                        @Override
                        public void onSuccess(MSHttpRequest request, Object data) {
                            JSONObject result = (JSONObject) data;
                            Toast.normalShow(result.optString("message"));
                            AppExecutors.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    mTvProperty.setText(content);
                                }
                            });
                        }

                        @Override
                        public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                            super.onFailure(request, e, data);
                        }
                    });
                    propertyRequest.execute();
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CreateProjectActivity.INTENT_REQUEST_CODE_PROFRESSION) {
                // At least two entries are needed: the first is read as the first-level class and
                // the second as the second level. With one entry or none, the result is ignored.
                mSelectedProList = data.getParcelableArrayListExtra("intent_key_profession_type");
                if (mSelectedProList != null && mSelectedProList.size() > 1) {
                    // The request goes out before the label changes, and the label is set right
                    // away whatever the request's outcome.
                    editType();
                    mTvProjType.setText(mSelectedProList.get(0).getName() + "-" + mSelectedProList.get(1).getName());
                }
            }
        }
    }

    /**
     * Ids are compared with equals, so for standard types a String id and an Integer id with the
     * same digits count as different and trigger a request.
     */
    private void editType() {
        // Compares the selected ids with the last ones saved on the server; when both levels
        // match, nothing is sent.
        if (!mSelectedProList.get(0).getTid().equals(mFirstClassId) || !mSelectedProList.get(1)
                .getTid().equals(mSecondClassId)) {
            // The ids are captured as finals so the success callback can store them as the new
            // baseline. A failed request leaves the baseline unchanged, so choosing the same pair
            // again retries.
            final Object firstId = mSelectedProList.get(0).getTid();
            final Object secondId = mSelectedProList.get(1).getTid();
            EditProjType editProjType = new EditProjType();
            editProjType.setId(mItemId);
            // The type "5" request names the project from the entity and sends both the id and the
            // name for each level.
            editProjType.setProjectName(mBaseInfoEntity.getProjectName());
            //type修改项目基本信息：1项目名称，2简介，4谁可以访问,5项目分类
            editProjType.setType("5");
            editProjType.setFirstClassId(mSelectedProList.get(0).getTid());
            editProjType.setFirstClassName(mSelectedProList.get(0).getName());
            editProjType.setSecondClassId(mSelectedProList.get(1).getTid());
            editProjType.setSecondClassName(mSelectedProList.get(1).getName());
            BusinessRequest request = BusinessRequestFactory.updateProjectType(editProjType);
            if (request != null) {
                request.setCallback(new HttpCallbackEmptyImplements() {
                    @Override
                    public void onSuccess(MSHttpRequest request, Object data) {
                        JSONObject result = (JSONObject) data;
                        Toast.normalShow(result.optString("message"));
                        mFirstClassId = firstId;
                        mSecondClassId = secondId;
                    }
                });
                request.execute();
            }
        }
    }

    /* 获取项目的基本信息 */
    private void getProjBaseInfo() {
        // Called from the ReloadEvent subscriber; a loading indicator is shown while the info for
        // mItemId is fetched.
        BusinessRequest request = BusinessRequestFactory.getProjectBaseInfo(mItemId);
        request.showLoading(true);
        request.setCallback(new HttpCallbackEmptyImplements() {
            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                if (data != null) {
                    // The raw response is turned into a string and parsed with the generic type
                    // from getType.
                    BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(data.toString(), getType());
                    // The entity is replaced and the views are refreshed from it on the main
                    // thread.
                    mBaseInfoEntity = entity.getDatas();
                    AppExecutors.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            processData();
                        }
                    });
                } else {
                    // A null body shows an error tip and keeps the current entity.
                    Toast.show(R.string.error_tip_001);
                }
            }

            // Failures are absorbed here with no message, leaving the entity and the labels as
            // they were.
            @Override
            public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
            }
        }).execute();
    }

    private Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // ProjectBaseInfoEntity inside the wrapper rather than untyped maps.
        return new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
    }

    /**
     * Delivered on the main thread; only EVENT_NEED_RELOAD starts a fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ReloadEvent event) {
        if (event.what == ReloadEvent.EVENT_NEED_RELOAD) {
            getProjBaseInfo();
        }
    }

    /**
     * 项目内，操作成功后，刷新界面
     */
    public static class ReloadEvent extends EventBusEvent {
        /**
         * Source-retained IntDef that lets lint restrict the constructor argument to
         * EVENT_NEED_RELOAD; it has no effect at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef(value = {EVENT_NEED_RELOAD})
        public @interface Events {
        }

        public static final int EVENT_NEED_RELOAD = 1;

        public ReloadEvent(@ReloadEvent.Events int what) {
            super(what);
        }
    }

    /**
     * 刷新目录状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjDetailContentFragment.DirectoryVisibilityEvent event) {
        // Only event code 1 carries a directory flag to copy; other codes are ignored.
        if (event.what == 1) {
            mIsShowDir = event.getShowDirectory();
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for each inflated view, so this check keeps the activity from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops reload and directory events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_048;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * Kept apart from the row handler by its signature; the back view only finishes the activity
     * and sets no result.
     */
    @OnClick(R.id.back)
    void click() {
        finish();
    }
}
