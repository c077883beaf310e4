/*
 * Manages the paragraph list of a project being created: it loads one page of paragraphs for
 * itemId, lets the user tick paragraphs, and sends add, merge, delete and reset requests. Each
 * request that returns a page is parsed and passed to applyListResponse, which rebuilds sections
 * and the adapter, clears the selection and recomputes currentPage and pageCount. Opening or
 * adding a paragraph starts an editor screen through ActivityRouter. Results come back as
 * SectionReadEvent and SectionEditEvent over EventBus and are patched into the list in place. The
 * project entity from the launching intent is finally saved as a draft or submitted, and a
 * successful submit finishes most tracked activities.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.CreateProjectEntity;
import com.renmevik.oswn_android.bean.PageInfoEntity;
import com.renmevik.oswn_android.bean.response.ProjAddSectionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.SearchActivity;
import com.renmevik.oswn_android.ui.activity.editor.CreateProjEditorActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.me.MyTempSaveActivity;
import com.renmevik.oswn_android.ui.adapter.CreateProjSectionListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.me.MeTempSaveFragment;
import com.renmevik.oswn_android.ui.fragment.me.TempSaveListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Paged list screen on top of BaseRecyclerViewActivity. initData uses sectionAdapter, so
 * getRecyclerAdapter must already have run and set that field.
 */
public class CreateProjForAddSectionActivity extends BaseRecyclerViewActivity<ProjAddSectionEntity> {

    @BindView(R.id.tv_create_proj_m_reset)
    TextView mTvReset;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_section_page)
    TextView mTvPage;
    @BindView(R.id.cb_check_all_section)
    CheckBox mCbAllSection;
    @BindView(R.id.iv_guide)
    ImageView mIvGuide;
    /**
     * Project id read from the intent. It is sent with every request here and is also the key of
     * the local draft removed after submit.
     */
    private String itemId;
    /**
     * sections mirrors the current page's items in adapter order; selectedSections holds the
     * ticked ones. Both are created in initData and stay null until then.
     */
    private List<ProjAddSectionEntity> sections, selectedSections;
    private CreateProjectEntity projectEntity;
    /**
     * 1-based page number shown in the "page/count" label. The picker changes it and reloads;
     * server responses correct it.
     */
    private int currentPage = 1;
    private int pageCount = 1;
    /**
     * Set by markSelected once the page has paragraphs. It is cleared by resetSelectState, and
     * resetSections does nothing while it is false.
     */
    private boolean hasSelection;
    /**
     * Mirrors the select-all checkbox. toggleSelectAll flips it, and the per-item check listener
     * turns it on or off.
     */
    private boolean allSelected;
    /**
     * 0 while the first guide image is shown; any other value means the next tap hides the guide.
     */
    private int guideStep;
    /**
     * Adapter position of the last opened paragraph. editSection uses it to find the item to
     * update for TYPE_EDIT_CONTENT.
     */
    private int clickedPosition;
    private CreateProjSectionListAdapter sectionAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_proj_for_add_section;
    }

    @Override
    protected boolean isNeedEmptyView() {
        // The three title resources return 0; initData hides the base title bar and pads the
        // layout's own rl_title header instead.
        return false;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    /**
     * Dispatches taps by view id. The annotation lists the bound views by numeric id while the
     * switch uses R.id names, so a new button has to appear in both places.
     */
    @OnClick({2131297073, 2131298386, 2131298387, 2131298388, 2131297334, 2131297453, 2131297454, 2131297456,
            2131296578, 2131298795, 2131297087})
    protected void click(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.cb_check_all_section:
                toggleSelectAll();
                break;
            case R.id.ll_proj_add_section:
                addSection();
                break;
            case R.id.ll_proj_merge_section:
                mergeSections();
                break;
            case R.id.ll_proj_del_section:
                deleteSections();
                break;
            case R.id.tv_create_proj_m_reset:
                resetSections();
                break;
            case R.id.tv_section_page:
                showPagePicker();
                break;
            case R.id.tv_create_proj_m_save:
                saveProject();
                break;
            case R.id.tv_create_proj_m_submit:
                submit();
                break;
            // The first tap swaps in the second guide image and bumps guideStep. The next tap
            // hides the guide and clears the session flag, so initData will not show it again.
            case R.id.iv_guide:
                if (guideStep == 0) { //步骤为1，进入步骤2
                    mIvGuide.setImageDrawable(getResources().getDrawable(R.mipmap.new_guide_3));
                    guideStep++;
                } else {
                    mIvGuide.setVisibility(View.GONE);
                    SessionManager.getInstance().setProjGuide(false);//关闭引导层
                }
                break;
        }
    }

    /**
     * Offers page numbers from 1 to pageCount; a pageCount of 0 is clamped to 1 so the range is
     * never empty. Picking a number stores it in currentPage and reloads that page.
     */
    private void showPagePicker() {
        WheelPicker picker = new WheelPicker(this);
        picker.setWidth(DensityUtils.dpToPx(getResources(), 180.0F));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setDividerVisible(true);
        picker.setCycleDisabled(true);
        picker.setOffset(2);
        // For example, a pageCount of 3 offers 1, 2 and 3, with the wheel starting on currentPage.
        picker.setRange(1, pageCount == 0 ? 1 : pageCount, 1);
        picker.setSelectedItem(currentPage);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int i, Number number) {
                currentPage = number.intValue();
                loadSections();
            }
        });
        picker.show();
    }

    //保存项目为草稿
    private void saveProject() {
        projectEntity.setId(itemId);
        HttpRequest request = ApiRequests2.saveTempProjects(new Gson().toJson(projectEntity));
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object o) {
                    EventBus.getDefault().post(new TempSaveListFragment.ProjectChangedEvent(TempSaveListFragment.ProjectChangedEvent.WHAT_PROJECT_CHANGED,
                            projectEntity.getProjectName(), projectEntity.getIsSecreted()));
                    ToastUtils.showToastRes(R.string.proj_create_046);
                }
            });
            request.execute();
        } else {
            ToastUtils.showToast(getString(R.string.proj_create_029));
        }
    }

    /**
     * Only runs when the page has paragraphs. After the user confirms, it sends resetCode. On
     * success, all local lists and the adapter are emptied, the label returns to "1/1" and the
     * reset button is greyed.
     */
    private void resetSections() {
        if (!hasSelection) {
            return;
        }
        DialogUtils.buildAlertDialog(CreateProjForAddSectionActivity.this, getString(R.string.warning),
                getString(R.string.common_confirm), getString(R.string.common_cancel),
                getString(R.string.proj_create_043), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        HttpRequest request = ApiRequests2.resetCode(itemId);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest httpRequest, Object o) {
                                sections.clear();
                                selectedSections.clear();
                                sectionAdapter.clearData();
                                currentPage = 1;
                                pageCount = 1;
                                mTvPage.setText(currentPage + "/" + pageCount);
                                resetSelectState();
                            }
                        });
                        request.execute();
                    }
                }).show();
    }

    private void submit() {
        // The prompt appears only when the shown page is empty and there is at most one page. For
        // example, an empty page with pageCount 2 skips the dialog and submits directly.
        if (sections.size() < 1 && pageCount < 2) {//判断是否有分段
            DialogUtils.buildAlertDialog(CreateProjForAddSectionActivity.this, getString(R.string.common_tip),
                    getString(R.string.common_confirm), getString(R.string.common_cancel),
                    getString(R.string.proj_create_050), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            submitProject();
                        }
                    }).show();
        } else {
            submitProject();
        }
    }

    /**
     * Fetches currentPage for itemId. The TypeToken carries the generic element type so Gson can
     * build ProjAddSectionEntity items; the result goes through applyListResponse like every other
     * page response.
     */
    private void loadSections() {
        HttpRequest request = ApiRequests2.getProjectParagraphs(itemId, currentPage);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                BaseResponseListEntity<ProjAddSectionEntity> listEntity =
                        GsonHelper.getGson().fromJson(o.toString(),
                                new TypeToken<BaseResponseListEntity<ProjAddSectionEntity>>() {
                                }.getType()); //获取当前页段落数据
                applyListResponse(listEntity);
            }
        });
        request.execute();
    }

    /**
     * Ticks never carry over between pages: the selection, the select-all state and the adapter
     * contents are cleared before the new page is applied.
     */
    private void applyListResponse(BaseResponseListEntity<ProjAddSectionEntity> listEntity) {//刷新数据
        sections.clear();
        selectedSections.clear();
        mCbAllSection.setChecked(false);
        allSelected = false;
        sectionAdapter.clearData();
        PageInfoEntity pageInfo = listEntity.getPageInfo();
        // A page of 0 from the server is treated as page 1.
        currentPage = pageInfo.getPage() == 0 ? 1 : pageInfo.getPage();
        // Ceiling division. For example, 25 rows at 10 per page gives 3 pages.
        pageCount = pageCountOf(pageInfo.getRowCount(), pageInfo.getPerPageNo());
        // A null data list leaves the page empty and greys the reset button through
        // resetSelectState.
        if (listEntity.getDatas() != null) {
            sectionAdapter.appendItems(listEntity.getDatas());
            sections.addAll(listEntity.getDatas());
            markSelected();
        } else { //如果当前页为空
            resetSelectState();
        }

        // Keeps the page inside range. For example, a reported page 3 with a recomputed pageCount
        // of 2 becomes 2, and a pageCount of 0 gives page 1.
        if (currentPage > pageCount) {
            currentPage = pageCount <= 0 ? 1 : pageCount;
        }
        // Zero guards for the label: 0 rows gives a pageCount of 0, which is shown as "1/1".
        mTvPage.setText((currentPage == 0 ? 1 : currentPage) + "/" + (pageCount == 0 ? 1 : pageCount));
    }

    /**
     * Needs at least two ticked paragraphs. Each selected paragraph is located in sections by
     * paraCode. The merge is sent only when those positions form one unbroken run, and the
     * server's refreshed page is applied.
     */
    private void mergeSections() { //合并段落
        if (selectedSections.size() < 2) {
            ToastUtils.showToastRes(R.string.proj_create_044);
            return;
        }
        int[] loc = new int[selectedSections.size()];
        ArrayList<String> codes = new ArrayList<>();
        // The outer loop walks the page, so codes come out in page order whatever order the items
        // were ticked in; loc[j] records each selected item's index.
        for (int i = 0; i < sections.size(); i++) {
            for (int j = 0; j < selectedSections.size(); j++) {
                if (selectedSections.get(j).getParaCode().equals(sections.get(i).getParaCode())) {
                    loc[j] = i;
                    codes.add(selectedSections.get(j).getParaCode());
                }
            }
        }
        // For example, selected indexes 4, 2 and 3 merge, while 1 and 3 get the "not adjacent"
        // toast.
        if (isSeriesArray(loc)) {
            HttpRequest request = ApiRequests2.mergeParagraphs(itemId, codes, currentPage);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object o) {
                    BaseResponseListEntity<ProjAddSectionEntity> listEntity =
                            GsonHelper.getGson().fromJson(o.toString(),
                                    new TypeToken<BaseResponseListEntity<ProjAddSectionEntity>>() {
                                    }.getType());
                    applyListResponse(listEntity);
                }
            });
            request.execute();
        } else {
            ToastUtils.showToastRes(R.string.proj_create_045);
        }
    }

    //排序后判断下标是否连续
    public boolean isSeriesArray(int[] array) {
        Arrays.sort(array);
        int size = array.length - 1;
        return array[size] - array[0] == size;
    }

    /**
     * Needs at least one ticked paragraph. It joins their paraCodes with commas and sends them
     * with itemId and currentPage to getParagraphsByCodes, then applies the page that comes back.
     */
    private void deleteSections() {//删除段落
        if (selectedSections.size() == 0) {
            ToastUtils.showToastRes(R.string.error_tip_049);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ProjAddSectionEntity sectionEntity : selectedSections) {
            sb.append(sectionEntity.getParaCode()).append(",");
        }
        HttpRequest request = ApiRequests2.getParagraphsByCodes(itemId,
                sb.toString().substring(0, sb.length() - 1), currentPage);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                BaseResponseListEntity<ProjAddSectionEntity> listEntity =
                        GsonHelper.getGson().fromJson(o.toString(),
                                new TypeToken<BaseResponseListEntity<ProjAddSectionEntity>>() {
                                }.getType());
                applyListResponse(listEntity);
            }
        });
        request.execute();
    }

    /**
     * On an empty page, the editor opens with an empty section id for a first paragraph. Otherwise
     * exactly one ticked paragraph is required, and its paraCode is passed as the anchor. readed
     * later inserts a returned paragraph right after the single selected one.
     */
    private void addSection() {//新增段落
        if (sections.size() != 0) { //非首次新增
            if (selectedSections.size() != 1) { //需要选中对应段落（单个）
                ToastUtils.showToastRes(R.string.proj_create_042);
                return;
            }
        }
        String sectionId = selectedSections.size() == 1 ? selectedSections.get(0).getParaCode() : "";
        Intent intent = new Intent();
        intent.putExtra("intent_key_section_id", sectionId);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("page", currentPage);
        intent.putExtra("intent_key_source_type", "createProject");
        ActivityRouter.getInstance().startActivity(".ui.activity.editor.CreateProjEditor", intent);
    }

    /**
     * Unticks select-all, marks the page as having nothing to reset and greys the reset label.
     */
    private void resetSelectState() {
        mCbAllSection.setChecked(false);
        hasSelection = false;
        mTvReset.setTextColor(getResources().getColor(R.color.text_color_999));
    }

    /**
     * Enables the reset action and gives its label the dark colour.
     */
    private void markSelected() {
        hasSelection = true;
        mTvReset.setTextColor(getResources().getColor(R.color.text_bg_press_black));
    }

    /**
     * An empty page just forces the checkbox off. Otherwise every paragraph's checked flag is set
     * to the flipped state, and selectedSections becomes either the whole page or nothing before
     * the list is redrawn.
     */
    private void toggleSelectAll() {
        if (sections.size() == 0) {
            mCbAllSection.setChecked(false);
            allSelected = false;
            return;
        }
        for (ProjAddSectionEntity section : sections) {
            section.setChecked(!allSelected);
        }
        allSelected = !allSelected;
        selectedSections.clear();
        if (allSelected) {
            selectedSections.addAll(sections);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by paraCode. The check listener uses it so a paragraph already in
     * selectedSections is not added twice.
     */
    private boolean isSelected(String code) {
        boolean isSelected = false;
        for (ProjAddSectionEntity selected : selectedSections) {
            if (selected.getParaCode().equals(code)) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Remembers the position for editSection, then opens the paragraph editor with its code,
     * owning project id and current content.
     */
    @Override
    protected void onItemClick(ProjAddSectionEntity projAddSectionEntity, int position) {
        clickedPosition = position;
        Intent intent = new Intent();
        intent.putExtra("intent_key_section_id", projAddSectionEntity.getParaCode());
        intent.putExtra("intent_key_item_id", projAddSectionEntity.getProId());
        intent.putExtra("content", projAddSectionEntity.getContent());
        intent.putExtra("sourceType", "createProject");
        ActivityRouter.getInstance().startActivity(".ui.activity.project.EditTempSection", intent);

    }

    /**
     * Creates the adapter and keeps it in sectionAdapter, which initData and every handler here
     * work on.
     */
    @Override
    protected LoadMoreRecyclerAdapter<ProjAddSectionEntity> getRecyclerAdapter() {
        sectionAdapter = new CreateProjSectionListAdapter(this);
        return sectionAdapter;
    }

    /**
     * The same list-of-ProjAddSectionEntity type this class uses when it parses page responses
     * itself.
     */
    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjAddSectionEntity>>() {
        }.getType();
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    /**
     * Shows the guide only while the session flag is set. The title bar is padded by the status
     * bar height. itemId and projectEntity are read from the intent, and both lists are created
     * before loadSections, because applyListResponse clears them.
     */
    @Override
    protected void initData() {
        super.initData();
        hideTitleBar();
        if (SessionManager.getInstance().isProjGuide()) {//是否进行创建项目动画引导层
            mIvGuide.setVisibility(View.VISIBLE);
        } else {
            mIvGuide.setVisibility(View.GONE);
        }
        mRlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        projectEntity = getIntent().getParcelableExtra("projectEntity");
        sections = new ArrayList<>();
        selectedSections = new ArrayList<>();
        sectionAdapter.appendItems(sections);
        sectionAdapter.setOnCheckListener(new CreateProjSectionListAdapter.OnCheckListener() {
            @Override
            public void onCheckChanged(boolean checked, ProjAddSectionEntity entity) {
                // Unticking one paragraph removes it and always turns select-all off.
                if (!checked) {
                    mCbAllSection.setChecked(false);
                    allSelected = false;
                    selectedSections.remove(entity);
                } else {
                    // While allSelected is true, the list already holds every item, so nothing is
                    // added. isSelected also stops duplicates.
                    if (!allSelected) {
                        if (!isSelected(entity.getParaCode())) {
                            selectedSections.add(entity);
                        }
                    }
                    // For example, on a page of 3 with two already ticked, ticking the third gives
                    // 3 == 3 and turns select-all on.
                    if (selectedSections.size() == sections.size()) {
                        allSelected = true;
                        mCbAllSection.setChecked(true);
                    }
                }
            }
        });
        loadSections();
    }

    /**
     * EventBus is registered here rather than in onCreate. The isRegistered guard keeps repeated
     * onCreateView calls from registering twice.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreateView, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles only what == 1. All ticks are cleared, and the returned paragraph becomes the only
     * selection and is placed in both sections and the adapter at the same index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readed(SectionReadEvent readEvent) {
        int locate = 0;
        if (readEvent.what == 1) {
            ProjAddSectionEntity sectionEntity = readEvent.getEntity();
            for (ProjAddSectionEntity entity : sections) {
                entity.setChecked(false);
            }
            // For example, a selected paragraph at index 2 gives locate 3: the new item is
            // inserted at 3, position 2 is redrawn without its tick, and the list scrolls to 3. If
            // the selected code is not on the page, locate stays 0 and the item goes to the top.
            if (selectedSections.size() == 1) {
                for (int i = 0; i < sections.size(); i++) {
                    if (sections.get(i).getParaCode().equals(selectedSections.get(0).getParaCode())) {
                        locate = i + 1;
                        break;
                    }
                }
                selectedSections.clear();
                selectedSections.add(sectionEntity);
                sections.add(locate, sectionEntity);
                sectionAdapter.insertItem(locate, sectionEntity);
            } else {
                selectedSections.clear();
                selectedSections.add(sectionEntity);
                sections.add(sectionEntity);
                sectionAdapter.appendItem(sectionEntity);
            }
            sectionAdapter.notifyItemChanged(locate - 1);
            scrollToPosition(locate);
            mCbAllSection.setChecked(false);
            allSelected = false;
            markSelected();
        }
    }

    /**
     * TYPE_EDIT_CONTENT updates the item at clickedPosition. TYPE_EDIT_CONTENT_BY_CODE updates
     * every page item with the matching paraCode. This relies on sections and the adapter keeping
     * the same order, which the code here keeps by changing both together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSection(SectionEditEvent editEvent) {//编辑后修改内容
        if (editEvent.what == SectionEditEvent.TYPE_EDIT_CONTENT) {
            String content = editEvent.getContent();
            ProjAddSectionEntity sectionEntity = sectionAdapter.getItem(clickedPosition);
            if (sectionEntity != null) {
                sectionEntity.setContent(content);
                sectionAdapter.notifyItemChanged(clickedPosition);
            }
        } else if (editEvent.what == SectionEditEvent.TYPE_EDIT_CONTENT_BY_CODE) {
            String code = editEvent.getParaCode();
            String content = editEvent.getContent();
            for (int i = 0; i < sections.size(); i++) {
                if (sections.get(i).getParaCode().equals(code)) {
                    sections.get(i).setContent(content);
                    sectionAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    //提交创建的项目
    private void submitProject() {
        projectEntity.setId(itemId);
        HttpRequest request = ApiRequests2.createProject(new Gson().toJson(projectEntity));
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object o) {
                    // The success payload is used as a JSONObject here, and its "message" field is
                    // shown as-is.
                    JSONObject res = (JSONObject) o;
                    ToastUtils.showToast(res.optString("message"));
                    EventBus.getDefault().post(new CreateProjEditorActivity.EditorEvent(1));
                    clearDraft();
                    List<Activity> activities = ActivityRouter.getInstance().getActivities();
                    for (Activity activity : activities) {
                        if (activity instanceof MainActivity) {
                            continue;
                        } else if (activity instanceof SearchActivity) {
                            continue;
                        } else if (activity instanceof EventDetailActivity) {
                            continue;
                        } else if (activity instanceof SelectDocumentsActivity) {
                            continue;
                        } else if (activity instanceof MyTempSaveActivity) {
                            EventBus.getDefault().post(new MeTempSaveFragment.ReloadEvent(0));
                            continue;
                        }
                        activity.finish();
                    }
                }

                @Override
                public void onFailure(HttpRequest httpRequest, MSHttpException e, @NonNull Object o) {
                    // Only when the result's contentType equals "000080" does it open the
                    // temp-save screen on page 2 with needNoCheck set. It then finishes every
                    // tracked activity except MainActivity; other failures get no handling here.
                    if (httpRequest.getResult() != null) {
                        String code = httpRequest.getResult().contentType;
                        if (code != null && code.equals("000080")) {
                            Intent intent = new Intent();
                            intent.putExtra("page", 2);
                            intent.putExtra("needNoCheck", true);
                            ActivityRouter.getInstance().startActivity(".ui.activity.me.MyTempSave", intent);
                            List<Activity> activities = ActivityRouter.getInstance().getActivities();
                            for (Activity activity : activities) {
                                if (activity instanceof MainActivity) {
                                    continue;
                                }
                                activity.finish();
                            }
                        }
                    }
                }
            });
            request.execute();
        } else {
            ToastUtils.showToast(getString(R.string.proj_create_028));
        }
    }

    /**
     * Removes the locally stored draft keyed by itemId.
     */
    private void clearDraft() {
        AppRouter.deleteDraft(itemId);
    }

    /**
     * Scrolls after a 500 ms delay rather than at once, and does nothing when the adapter has no
     * items.
     */
    private void scrollToPosition(final int position) {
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
     * Rounds up. For example, 21 rows at 10 per page gives (21+9)/10 = 3, 20 rows gives 2 and 0
     * rows gives 0. perPageNo must not be 0, or the integer division throws ArithmeticException.
     */
    private int pageCountOf(int rowCount, int perPageNo) {
        return (rowCount + perPageNo - 1) / perPageNo;
    }

    /**
     * The what field picks the mode: the two-argument constructor leaves paraCode null and suits
     * TYPE_EDIT_CONTENT, while the three-argument one carries the code for
     * TYPE_EDIT_CONTENT_BY_CODE.
     */
    public static class SectionEditEvent extends Message2 {
        public static final int TYPE_EDIT_CONTENT = 2;
        public static final int TYPE_EDIT_CONTENT_BY_CODE = 3;
        private String paraCode;
        private String content;

        public SectionEditEvent(int what, String content) {
            super(what);
            this.content = content;
        }

        //通过段落code来修改对应段落
        public SectionEditEvent(int what, String paraCode, String content) {
            super(what);
            this.paraCode = paraCode;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getParaCode() {
            return paraCode;
        }
    }

    /**
     * readed acts only when what equals TYPE_READ. The carried entity is inserted into the list as
     * the new single selection.
     */
    public static class SectionReadEvent extends Message2 {
        public static final int TYPE_READ = 1;
        private ProjAddSectionEntity entity;

        public SectionReadEvent(int what, ProjAddSectionEntity entity) {
            super(what);
            this.entity = entity;
        }

        ProjAddSectionEntity getEntity() {
            return entity;
        }
    }
}
