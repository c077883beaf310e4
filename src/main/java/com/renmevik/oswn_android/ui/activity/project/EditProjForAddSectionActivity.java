/*
 * Shows one page at a time of the temporary section revisions for one project paragraph, and lets
 * the user add, select, delete, merge, reset, save and submit them. initData reads the intent
 * extras and calls loadSections; every server reply that returns a page goes through
 * onSectionListLoaded, which rebuilds the sections list, the adapter rows, the selection and the
 * page label together. The sections list and the adapter are kept parallel, so each local insert
 * or edit touches both. EventBus events from the editor screens insert new sections or update
 * content, and a sticky ProjectEvent supplies projectInfo, which confirmSubmit reads and
 * openNormalEditor posts again. The modified flag, set by enableActions and cleared by
 * disableActions, gates save, reset and submit.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.PageInfoEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.EditSectionEntity;
import com.renmevik.oswn_android.bean.request.SubmitReviseSectionEntity;
import com.renmevik.oswn_android.bean.request.TempSaveReviseEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.EditProjSectionListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.dialog.GroupUpdateDialog;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Nullable;

/**
 * 项目"新增分段"编辑页
 */
public class EditProjForAddSectionActivity extends BaseRecyclerViewActivity<EditSectionEntity> {

    /**
     * Intent extra key read in initData with default false; its value decides which of the two
     * normal editors openNormalEditor launches.
     */
    public static final String KEY_IS_SECRETED = "is_secreted";

    //项目id
    private String itemId;
    //段落id
    private String paraId;
    //版本id
    private String versionId;
    //是否需要发送消息
    private boolean needSendMsg;
    //当前网页页码
    private int webPage;
    //项目状态
    private int detailMode;
    /**
     * Read from the intent and only forwarded to the normal editor in openNormalEditor.
     */
    private String accountType;
    //身份标识
    private String roleType;
    /**
     * Read from the intent with default 1 and only forwarded to the normal editor in
     * openNormalEditor.
     */
    private int showType;

    /**
     * Set from the "flag" field of the fast-create-version reply in confirmSubmit. If that field
     * cannot be parsed, it keeps its previous value, which starts as false, and then no dialog is
     * shown.
     */
    private boolean serverFlag;

    /**
     * Gets top padding equal to the status bar height in initData, because the normal title bar is
     * hidden.
     */
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    //切换编辑类型
    @BindView(R.id.tv_change_edit_type)
    TextView mTvChangeEditType;
    /**
     * Select-all box. Both toggleSelectAll and the per-row check listener keep it in step with
     * allChecked.
     */
    @BindView(R.id.cb_check_all_section)
    CheckBox mCbAllSection;
    /**
     * Shows "page/total"; onSectionListLoaded and the reset callback set it, and tapping it opens
     * the page picker.
     */
    @BindView(R.id.tv_section_page)
    TextView mTvPage;
    //重置
    @BindView(R.id.tv_create_proj_m_reset)
    TextView mTvReset;
    //保存
    @BindView(R.id.tv_create_proj_m_save)
    TextView mTvSave;
    //提交
    @BindView(R.id.tv_create_proj_m_submit)
    TextView mTvSubmit;

    //修改过的段落数据
    private List<EditSectionEntity> sections;
    //修改过的列表
    private EditProjSectionListAdapter sectionAdapter;
    //已经选中的段落
    private List<EditSectionEntity> selectedSections;


    /**
     * True while every row is selected. While it is true, the check listener adds nothing, because
     * toggleSelectAll has already filled selectedSections with the whole list.
     */
    private boolean allChecked;

    /**
     * 1-based page currently shown. It is sent with load, delete, merge and create requests, and
     * onSectionListLoaded clamps it into 1..pageCount.
     */
    private int pageIndex = 1;
    /**
     * Total pages, computed in onSectionListLoaded as rowCount divided by 10 and rounded up. It
     * can become 0 when the server reports no rows.
     */
    private int pageCount = 1;

    /**
     * isHidden value from the latest read or update event. It is forwarded to both editors and
     * sent with the submit request.
     */
    private int hidden = 0;

    //为已修改
    private boolean modified;

    //记录点击的位置
    private int clickedPosition;

    /**
     * Chooses the secreted or the plain normal editor in openNormalEditor.
     */
    private boolean secreted;

    /**
     * Filled once from the sticky ProjectEvent. confirmSubmit reads its project type for the
     * update dialog, and openNormalEditor posts it again for the next screen.
     */
    private ProjectBaseInfoEntity projectInfo;

    /**
     * sectionAdapter is assigned only inside getRecyclerAdapter, so this method relies on that
     * call having happened before it runs. Intent defaults are: send message true, web page 1,
     * show type 1, secreted false, and status 2.
     */
    @Override
    protected void initData() {
        super.initData();
        hideTitleBar();

        mTvChangeEditType.setVisibility(View.VISIBLE);
        mTvSave.setVisibility(View.GONE);

        // With change animations off, notifyItemChanged redraws a row in place instead of
        // cross-fading between the old and new views.
        DefaultItemAnimator updateAnimator = ((DefaultItemAnimator) mRecyclerView.getItemAnimator());
        updateAnimator.setSupportsChangeAnimations(false);

        paraId = getIntent().getStringExtra("intent_key_para_id");
        itemId = getIntent().getStringExtra("intent_key_item_id");
        versionId = getIntent().getStringExtra("intent_key_version_id");
        needSendMsg = getIntent().getBooleanExtra("isNeedSendMsg", true);
        webPage = getIntent().getIntExtra("currentWebPage", 1);
        accountType = getIntent().getStringExtra("accountType");
        roleType = getIntent().getStringExtra("roleType");
        showType = getIntent().getIntExtra("showType", 1);
        secreted = getIntent().getBooleanExtra(KEY_IS_SECRETED, false);
        detailMode = getIntent()
                .getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);

        sections = new ArrayList<EditSectionEntity>();
        selectedSections = new ArrayList<EditSectionEntity>();
        // Starts the adapter empty; the real rows arrive from loadSections at the end of this
        // method.
        sectionAdapter.appendItems(sections);

        // On uncheck, the section leaves the selection and select-all is cleared. On check, the
        // section is added, and when the selection size reaches the list size, select-all turns
        // on. For example, with 3 rows, checking the third after two others gives 3 == 3.
        sectionAdapter.setCheckListener(new EditProjSectionListAdapter.OnSectionCheckListener() {
            @Override
            public void onSectionChecked(boolean checked, EditSectionEntity section) {
                if (!checked) {
                    mCbAllSection.setChecked(false);
                    allChecked = false;
                    selectedSections.remove(section);
                } else {
                    // Matching by id keeps a section from being added twice if the adapter reports
                    // a check for a row that is already selected.
                    if (!allChecked && !isSelected(section.getId())) {
                        selectedSections.add(section);
                    }
                    if (selectedSections.size() == sections.size()) {
                        allChecked = true;
                        mCbAllSection.setChecked(true);
                    }
                }
            }
        });

        mRlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // First load uses pageIndex 1.
        loadSections();
    }

    /**
     * Registering before super.onCreate lets a waiting sticky ProjectEvent be delivered during
     * registration. The isRegistered check matters because EventBus throws when the same
     * subscriber registers twice.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Title, left and right title resources are all 0, because initData hides the standard title
     * bar and the layout supplies its own header.
     */
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean isNeedEmptyView() {
        return false;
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
        return R.layout.activity_create_proj_for_add_section;
    }

    /**
     * No image loader is provided for this list.
     */
    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    /**
     * Stores the tapped position so that a later UPDATE_CONTENT event knows which row to change.
     * The editor receives the paragraph id, the content, the revise id and the current hidden
     * flag.
     */
    @Override
    protected void onItemClick(EditSectionEntity section, int position) {
        clickedPosition = position;
        Intent intent = new Intent();
        intent.putExtra("intent_key_section_id", section.getParaId());
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("content", section.getContent());
        intent.putExtra("intent_key_revise_id", section.getId());
        intent.putExtra("sourceType", "editProject");
        intent.putExtra("isHidden", hidden);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.EditTempSection", intent);
    }

    /**
     * The returned adapter is also kept in sectionAdapter, which the rest of the class uses
     * directly.
     */
    @Override
    protected LoadMoreRecyclerAdapter<EditSectionEntity> getRecyclerAdapter() {
        return sectionAdapter = new EditProjSectionListAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<EditSectionEntity>>() {
        }.getType();
    }

    /**
     * One handler for all header and toolbar views. Save runs only when modified is set, while
     * reset and submit check modified inside their own flow.
     */
    @OnClick({R.id.iv_finish, R.id.cb_check_all_section, R.id.ll_proj_add_section, R.id.ll_proj_del_section,
            R.id.ll_proj_merge_section, R.id.tv_section_page, R.id.tv_create_proj_m_reset,
            R.id.tv_create_proj_m_save, R.id.tv_create_proj_m_submit, R.id.tv_change_edit_type})
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.cb_check_all_section:
                toggleSelectAll();
                break;
            case R.id.ll_proj_add_section:
                openCreateEditor();
                break;
            case R.id.ll_proj_del_section:
                deleteSelectedSections();
                break;
            case R.id.ll_proj_merge_section:
                mergeSections();
                break;
            case R.id.tv_section_page:
                showPagePicker();
                break;
            case R.id.tv_create_proj_m_reset:
                confirmReset();
                break;
            case R.id.tv_create_proj_m_save:
                if (modified) {
                    saveDraft();
                }
                break;
            case R.id.tv_create_proj_m_submit:
                confirmSubmit();
                break;
            case R.id.tv_change_edit_type:
                openNormalEditor();
                break;
        }
    }

    /**
     * Integer ceiling division: (x + y - 1) / y. For example, 25 rows at 10 per page gives 34 / 10
     * = 3, and 0 rows gives 0. y must not be 0.
     */
    private int divideCeil(int x, int y) {
        return (x + y - 1) / y;
    }

    /**
     * Handles a section created in the create editor. If exactly one section was selected, the new
     * one goes right after it (a selection at index 2 gives insert position 3); otherwise it is
     * appended. Either way, the new section becomes the only selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readed(SectionReadEvent event) {
        if (event.what == SectionReadEvent.SECTION_READ) {
            // 当前阅读的
            EditSectionEntity section = event.getSection();
            hidden = section.getIsHidden();
            // Clears the checked flag on every existing row, because selectedSections is reset to
            // only the new section just below.
            for (EditSectionEntity item : sections) {
                item.setChecked(false);
            }
            int position = 0;
            // 如果选中了一段,新增的话插到这一段后面
            if (selectedSections.size() == 1) {
                for (int i = 0; i < sections.size(); ++i) {
                    if (sections.get(i).getId().equals(selectedSections.get(0).getId())) {
                        position = i + 1;
                        break;
                    }
                }
                selectedSections.clear();
                selectedSections.add(section);
                sections.add(position, section);
                sectionAdapter.insertItem(position, section);
            } else {
                selectedSections.clear();
                selectedSections.add(section);
                sections.add(section);
                sectionAdapter.appendItem(section);
            }
            // Refreshes the row just before the insert position, so that the previously selected
            // row redraws without its check.
            sectionAdapter.notifyItemChanged(position - 1);
            scrollToPosition(position);
            mCbAllSection.setChecked(false);
            allChecked = false;
            // Adding a section counts as a change, so save, reset and submit become active.
            enableActions();
        }

    }

    /**
     * UPDATE_CONTENT relies on clickedPosition from onItemClick. UPDATE_CONTENT_BY_ID searches the
     * list by id instead and updates every row whose id matches. Both also take the event's hidden
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSection(SectionUpdateEvent event) {
        int what = event.what;
        if (what == SectionUpdateEvent.UPDATE_CONTENT) {
            //编辑页编辑内容
            String content = event.getContent();
            hidden = event.getHidden();
            EditSectionEntity entity = sectionAdapter.getItem(clickedPosition);
            if (entity != null) {
                entity.setContent(content);
                sectionAdapter.notifyItemChanged(clickedPosition);
            }
        } else if (what == SectionUpdateEvent.UPDATE_CONTENT_BY_ID) {
            //原文中点击文章段中的编辑
            String id = event.getId2();
            String content = event.getContent();
            hidden = event.getHidden();
            for (int i = 0; i < sections.size(); ++i) {
                if (sections.get(i).getId().equals(id)) {
                    sections.get(i).setContent(content);
                    sectionAdapter.notifyItemChanged(i);
                }
            }
        }

    }


    /**
     * Because the subscription is sticky, an event posted before this activity registered is still
     * delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        // CODE_PROJECT_INFO_DELIVERED is the project-info event code. Only the first value is kept, because a sticky
        // event can be delivered again on later registrations.
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED && projectInfo == null) {
            projectInfo = event.getInfo();
        }
    }


    /**
     * 滚动至指定位置
     *
     * @param position position 选中位置
     */
    private void scrollToPosition(final int position) {
        // The scroll is posted with a 500 ms delay and is skipped when the adapter has no items.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView.getAdapter().getItemCount() < 1) {
                    return;
                }
                mRecyclerView.smoothScrollToPosition(position);
            }
        }, 500);
    }

    /**
     * 是否选择段落
     *
     * @param id .
     * @return .
     */
    private boolean isSelected(String id) {
        // Matches by id rather than by object identity, so a reloaded entity with the same id
        // still counts as selected.
        for (EditSectionEntity section : selectedSections) {
            if (section.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新状态
     */
    private void enableActions() {
        // Sets modified, which save, reset and submit all check, and shows those three actions in
        // the active color.
        modified = true;
        mTvReset.setTextColor(getResources().getColor(R.color.text_bg_press_black));
        mTvSave.setTextColor(getResources().getColor(R.color.text_bg_press_black));
        mTvSubmit.setTextColor(getResources().getColor(R.color.text_bg_press_black));
    }

    /**
     * Also unchecks the select-all box, because this runs after the list has been cleared or
     * loaded empty.
     */
    private void disableActions() {
        mCbAllSection.setChecked(false);
        modified = false;
        mTvReset.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvSave.setTextColor(getResources().getColor(R.color.text_color_999));
        mTvSubmit.setTextColor(getResources().getColor(R.color.text_color_999));
    }

    /**
     * 打开创建修改页面
     */
    private void openCreateEditor() {
        // With a non-empty list, exactly one section must be selected to act as the anchor. With
        // an empty list, the editor opens with an empty revise id.
        if (sections.size() != 0 && selectedSections.size() != 1) {
            ToastUtils.showToastRes(R.string.proj_create_042);
            return;
        }
        String reviseId = selectedSections.size() == 1 ? selectedSections.get(0).getId() : "";
        Intent intent = new Intent();
        intent.putExtra("intent_key_section_id", paraId);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("intent_key_source_type", "editProject");
        intent.putExtra("intent_key_revise_id", reviseId);
        intent.putExtra("page", pageIndex);
        intent.putExtra("isHidden", hidden);
        ActivityRouter.getInstance().startActivity(".ui.activity.editor.CreateProjEditor", intent);
    }

    /**
     * 切换项目编辑方式
     */
    private void openNormalEditor() {
        // Forwards every intent extra that this screen received, posts projectInfo again as a
        // sticky event so the next screen's subscriber receives it, and then finishes this screen.
        Intent intent = new Intent();
        intent.putExtra("intent_key_para_id", paraId);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("intent_key_version_id", versionId);
        intent.putExtra("roleType", roleType);
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, detailMode);
        intent.putExtra("accountType", accountType);
        intent.putExtra("currentWebPage", webPage);
        intent.putExtra("showType", showType);
        intent.putExtra("isNeedSendMsg", needSendMsg);
        EventBus.getDefault().postSticky(
                new ProjectDetailV2Activity.ProjectEvent(RequestCodes.CODE_PROJECT_INFO_DELIVERED,
                        projectInfo));
        if (!secreted) {
            ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditor", intent);
        } else {
            ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditorSecreted", intent);
        }
        finish();
    }


    /**
     * An empty list always resets select-all to off. Otherwise every row's checked flag flips,
     * selectedSections becomes either the whole list or empty, and all rows are redrawn.
     */
    private void toggleSelectAll() {
        int amount = sections.size();
        if (amount == 0) {
            mCbAllSection.setChecked(false);
            allChecked = false;
            return;
        }

        for (int i = 0; i < sections.size(); ++i) {
            sections.get(i).setChecked(!allChecked);
        }

        allChecked = !allChecked;
        selectedSections.clear();
        if (allChecked) {
            selectedSections.addAll(sections);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server whether a new version can take effect. If the flag is true, a dialog chooses
     * between submitRevise(1) on update and submitRevise(0) on cancel. If it is false,
     * submitRevise(0) is called directly. Nothing is submitted unless modified is set.
     */
    private void confirmSubmit() {
        OswnRequest request = ApiRequests2.getFastCreateVersion(itemId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object resp) {
                super.onSuccess(req, resp);

                // The reply is read as a JSONObject, and the flag is taken from its "datas"
                // object.
                JSONObject jsonData = (JSONObject) resp;
                try {
                    JSONObject jsonObj = jsonData.getJSONObject("datas");
                    serverFlag = jsonObj.getBoolean("flag");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (serverFlag) {
                    GroupUpdateDialog dialog = GroupUpdateDialog.newInstance(projectInfo.getProjectType());
                    dialog.setListener(new GroupUpdateDialog.OnActionListener() {
                        @Override
                        public void onUpdate() {
                            if (modified) {
                                //新版本生效
                                submitRevise(1);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (modified) {
                                //新版本不生效
                                submitRevise(0);
                            }
                        }
                    });
                    dialog.show(getFragmentManager(), "");
                } else {
                    if (modified) {
                        //新版本不能生效
                        submitRevise(0);
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Does nothing when there are no changes. After the user confirms and the server reset
     * succeeds, the local list, the selection and the adapter are emptied, the label shows 1/1,
     * and the actions are disabled.
     */
    private void confirmReset() {
        if (!modified) {
            return;
        }

        DialogUtils.buildAlertDialog(this, getString(R.string.warning),
                getString(R.string.common_confirm), getString(R.string.common_cancel),
                getString(R.string.proj_edit_001), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpRequest request = ApiRequests2.resetRevise(paraId);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest req, Object resp) {
                                sections.clear();
                                selectedSections.clear();
                                sectionAdapter.clearData();
                                pageIndex = 1;
                                pageCount = 1;
                                mTvPage.setText(pageIndex + "/" + pageCount);
                                disableActions();
                            }
                        });
                        request.execute();

                    }
                }).show();
    }

    /**
     * Refused only when this page has no sections and there is no second page. The request carries
     * the web page number from the intent, not pageIndex. On success, the screen shows a toast and
     * finishes.
     */
    private void saveDraft() {
        // 当前页没有分段且没有其他页时不能保存
        if (sections.size() < 1 && pageCount < 2) {
            ToastUtils.showToastRes(R.string.proj_edit_002);
            return;
        }
        TempSaveReviseEntity entity = new TempSaveReviseEntity();
        entity.setId(itemId);
        entity.setMaxVerId(versionId);
        entity.setParaCode(paraId);
        entity.setCurrPage(webPage);
        Gson gson = new Gson();
        String param = gson.toJson(entity);
        HttpRequest request = ApiRequests2.saveTempParasRevises(param);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object resp) {
                ToastUtils.showToastRes(R.string.proj_create_046);
                finish();
            }
        });
        request.execute();
    }

    /**
     * isAutoVote is 1 when the new version should take effect and 0 otherwise. On success, the
     * server's message is shown, involvement is refreshed when needSendMsg is set, a submission
     * event is posted, the new version preview starts for 1, and the screen finishes.
     */
    private void submitRevise(final int isAutoVote) {
        // 当前页没有分段且没有其他页时不能提交
        if (sections.size() < 1 && pageCount < 2) {
            ToastUtils.showToastRes(R.string.proj_edit_002);
            return;
        }
        SubmitReviseSectionEntity entity = new SubmitReviseSectionEntity();
        entity.setId(itemId);
        entity.setIsHidden(hidden);
        entity.setMaxVerId(versionId);
        entity.setParaCode(paraId);
        entity.setIsAutoVote(isAutoVote);

        Gson gson = new Gson();
        String param = gson.toJson(entity);
        HttpRequest request = ApiRequests2.submitReviseList(param);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object resp) {
                JSONObject jsonString = (JSONObject) resp;
                ToastUtils.showToast(jsonString.optString("message"));
                if (needSendMsg) {
                    refreshProjectState();
                }
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));
                if (isAutoVote == 1) {
                    previewNewVersion();
                }
                finish();
            }
        });
        request.execute();
    }

    /**
     * 查询项目信息后检查新版本并跳转预览
     */
    private void previewNewVersion() {
        // Two chained requests. The first fetches the project with a loading indicator to learn
        // whether it is secreted. The second checks the version, and on success opens the preview
        // with that secret flag.
        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object resp) {
                if (resp != null) {
                    final BaseResponseEntity<ProjectBaseInfoEntity> info = GsonHelper.getGson().fromJson(
                            resp.toString(), new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                            }.getType());
                    OswnRequest versionRequest = ApiRequests2.checkVersion(itemId);
                    // The default error toast is turned off because onFailure below picks its own
                    // message from the result's content type.
                    versionRequest.setShowErrorToast(false);
                    versionRequest.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest versionReq, Object versionResp) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, detailMode);
                            intent.putExtra("isSecret", info.getDatas().getIsSecreted() == 1);
                            intent.putExtra("sortType", "notAdd");
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);
                        }

                        @Override
                        public void onFailure(HttpRequest versionReq, MSHttpException error,
                                              @Nullable Object result) {
                            // When the request has no result, no message is shown at all.
                            if (versionReq.getResult() != null) {
                                String code = versionReq.getResult().contentType;
                                if (!TextUtils.isEmpty(code)) {
                                    // When sorting is needed, the screen goes to version
                                    // generation instead of the preview. The other known codes
                                    // show fixed texts, and anything else shows the exception
                                    // message.
                                    if (code.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                                        Intent intent = new Intent();
                                        intent.putExtra("intent_key_item_id", itemId);
                                        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, detailMode);
                                        intent.putExtra("isSecret", info.getDatas().getIsSecreted() == 1);
                                        ActivityRouter.getInstance()
                                                .startActivity(".ui.activity.project.GenerateNewVersion", intent);
                                    } else if (code.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                                        ToastUtils.showToastRes(R.string.project_version_006);
                                    } else if (code.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                                        ToastUtils.showToastRes(R.string.project_version_009);
                                    } else {
                                        ToastUtils.showToast(error.getMessage());
                                    }
                                } else {
                                    ToastUtils.showToast(error.getMessage());
                                }
                            }
                        }
                    });
                    versionRequest.execute();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }
        }).execute();
    }

    /**
     * 刷新参与信息
     */
    private void refreshProjectState() {
        // Both callbacks only defer to HttpCallback, so the outcome has no visible effect here.
        HttpRequest request = ApiRequests2.addInvolvement(itemId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object resp) {
                super.onSuccess(req, resp);
            }

            @Override
            public void onFailure(HttpRequest req, MSHttpException error, @Nullable Object result) {
                super.onFailure(req, error, result);

            }
        });
        request.execute();
    }

    //显示页码选择
    private void showPagePicker() {
        // The wheel covers 1..pageCount, and a pageCount of 0 is shown as the single page 1.
        // Picking a number sets pageIndex and reloads that page.
        WheelPicker picker = new WheelPicker(this);
        picker.setHeight(DensityUtils.dpToPx(getResources(), 180));
        picker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCycleDisabled(true);
        picker.setUseWeight(false);
        picker.setOffset(2);
        picker.setRange(1, pageCount == 0 ? 1 : pageCount, 1);
        picker.setSelectedItem(pageIndex);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {

            @Override
            public void onNumberSelected(int position, Number item) {
                pageIndex = item.intValue();
                loadSections();
            }
        });
        picker.show();
    }

    /**
     * 加载修改的段落信息
     */
    private void loadSections() {
        // Loads the current pageIndex, and onSectionListLoaded replaces the whole list with the
        // reply.
        HttpRequest request = ApiRequests2.getTempParagraphRevises(itemId, paraId, pageIndex);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object resp) {
                BaseResponseListEntity<EditSectionEntity> list = GsonHelper.getGson().fromJson(
                        resp.toString(), new TypeToken<BaseResponseListEntity<EditSectionEntity>>() {
                        }.getType());
                onSectionListLoaded(list);
            }
        });
        request.execute();
    }

    /**
     * Shared by load, delete and merge replies. It clears the list, the selection and select-all,
     * then fills them from the reply. A non-null data list marks the screen modified even if it is
     * empty, and a null list disables the actions.
     */
    private void onSectionListLoaded(BaseResponseListEntity<EditSectionEntity> list) {
        sections.clear();
        selectedSections.clear();
        mCbAllSection.setChecked(false);
        allChecked = false;

        sectionAdapter.clearData();
        PageInfoEntity pageInfo = list.getPageInfo();
        // A server page of 0 is treated as page 1.
        pageIndex = pageInfo.getPage() == 0 ? 1 : pageInfo.getPage();
        pageCount = divideCeil(pageInfo.getRowCount(), 10);

        if (list.getDatas() != null) {
            sectionAdapter.appendItems(list.getDatas());
            sections.addAll(list.getDatas());
            enableActions();
        } else {
            disableActions();
        }

        // Clamps pageIndex to pageCount, or to 1 when pageCount is 0. For example, page 4 with 25
        // rows gives pageCount 3 and pageIndex 3, and 0 rows gives pageIndex 1 and the label
        // "1/1".
        pageIndex = pageIndex > pageCount ? pageCount <= 0 ? 1 : pageCount : pageIndex;
        mTvPage.setText((pageIndex == 0 ? 1 : pageIndex) + "/" + (pageCount == 0 ? 1 : pageCount));
    }


    /**
     * 删除所选段落
     */
    private void deleteSelectedSections() {
        // Joins the selected ids with commas and drops the trailing comma, so ids a and b become
        // "a,b". The server replies with the refreshed page, which onSectionListLoaded applies.
        if (selectedSections.size() == 0) {
            ToastUtils.showToastRes(R.string.error_tip_049);
            return;
        }
        StringBuilder buf = new StringBuilder();
        for (EditSectionEntity section : selectedSections) {
            buf.append(section.getId()).append(",");
        }

        HttpRequest request = ApiRequests2.getRevises(itemId, paraId,
                buf.toString().substring(0, buf.length() - 1), pageIndex);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object resp) {
                BaseResponseListEntity<EditSectionEntity> list = GsonHelper.getGson().fromJson(
                        resp.toString(), new TypeToken<BaseResponseListEntity<EditSectionEntity>>() {
                        }.getType());
                onSectionListLoaded(list);
            }
        });
        request.execute();
    }

    /**
     * Maps each selected id to its index in the list. Because the outer loop walks the list,
     * revisearr holds the ids in display order. Rows 2, 3 and 4 can merge; rows 2 and 4 cannot.
     */
    private void mergeSections() {
        // 至少选中两段才能合并
        if (selectedSections.size() < 2) {
            ToastUtils.showToastRes(R.string.proj_create_044);
            return;
        }
        int[] sectionarr = new int[selectedSections.size()];
        // 修订id列表
        ArrayList<String> revisearr = new ArrayList<String>();
        // 计算下标,为了判断是不是连续区间
        for (int i = 0; i < sections.size(); ++i) {
            for (int j = 0; j < selectedSections.size(); ++j) {
                if (selectedSections.get(j).getId().equals(sections.get(i).getId())) {
                    sectionarr[j] = i;
                    revisearr.add(selectedSections.get(j).getId());
                }
            }
        }
        // 只有连续的段落才能合并
        if (isSeriesArray(sectionarr)) {
            HttpRequest request = ApiRequests2.mergeRevises(paraId, itemId, pageIndex, revisearr);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest req, Object resp) {
                    BaseResponseListEntity<EditSectionEntity> list = GsonHelper.getGson().fromJson(
                            resp.toString(), new TypeToken<BaseResponseListEntity<EditSectionEntity>>() {
                            }.getType());
                    onSectionListLoaded(list);
                }
            });
            request.execute();
        } else {
            ToastUtils.showToastRes(R.string.proj_create_045);
        }
    }


    /**
     * 判断一个数组是否是连续的数组,比如 1,2,3 -> 连续 3,5,7 -> 不连续
     */
    public boolean isSeriesArray(int[] position) {
        // Sorts the array in place, then compares the span with length minus 1. For example,
        // {4,2,3} sorts to {2,3,4}, and 4 - 2 = 2 = 3 - 1, so it is contiguous. The array must not
        // be empty; mergeSections passes at least two entries.
        Arrays.sort(position);
        return position[position.length - 1] - position[0] == (position.length - 1);
    }

    /**
     * 跳转编辑列表
     */
    public void jumpToEditList() {
        // Opens the edit detail screen in add mode with this paragraph, version and role, then
        // finishes this screen.
        Intent intent = new Intent();
        intent.putExtra("paragraphId", paraId);
        intent.putExtra("versionId", versionId);
        intent.putExtra("roleType", roleType);
        intent.putExtra("accountType", accountType);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, detailMode);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
        finish();
    }


    /**
     * 段落的选择的修改事件
     */
    public static class SectionReadEvent extends Message2 {

        /**
         * Posted with SECTION_READ and the newly created section; readed inserts that section into
         * the list.
         */
        public static final int SECTION_READ = 1;

        private EditSectionEntity section;

        public SectionReadEvent(int what, EditSectionEntity section) {
            super(what);
            this.section = section;
        }

        EditSectionEntity getSection() {
            return section;
        }

    }

    /**
     * The three-argument constructor serves UPDATE_CONTENT and leaves id null. The four-argument
     * constructor serves UPDATE_CONTENT_BY_ID, where editSection finds the row by id.
     */
    public static class SectionUpdateEvent extends Message2 {

        public static final int UPDATE_CONTENT = 2;
        public static final int UPDATE_CONTENT_BY_ID = 3;

        private String content;
        private int hidden;
        //原文点击编辑的段落id
        private String id;

        /**
         * Returns the paragraph id that UPDATE_CONTENT_BY_ID uses to find rows, and null for
         * UPDATE_CONTENT events.
         */
        public String getId2() {
            return id;
        }

        public SectionUpdateEvent(int what, String content, int hidden) {
            super(what);
            this.content = content;
            this.hidden = hidden;
        }

        public SectionUpdateEvent(int what, String id, String content, int hidden) {
            super(what);
            this.id = id;
            this.content = content;
            this.hidden = hidden;
        }

        public String getContent() {
            return content;
        }

        public int getHidden() {
            return hidden;
        }
    }
}
