/*
 * Shows one page of temp-saved revised sections for an item and paragraph code, and lets the user
 * check, add, delete, merge, reset, temp-save or submit them. Each server call that returns a
 * section list (load, delete, merge) funnels into onSectionsLoaded, which rebuilds mSections, the
 * adapter rows, the selection state and the page label from the response. mSections mirrors the
 * adapter rows and mCheckedSections is a subset of them, kept in step by the adapter's check
 * listener and toggleCheckAll. Edits and new sections made on other screens come back as EventBus
 * events that patch rows in place, so registration in onCreateView and unregistration in onDestroy
 * must stay paired.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.PageInfoEntity;
import com.renmevik.oswn_android.bean.request.EditSectionEntity;
import com.renmevik.oswn_android.bean.request.SubmitReviseSectionEntity;
import com.renmevik.oswn_android.bean.request.TempSaveReviseEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.EditProjSectionListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.me.MeTempSaveFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 临时保存的项目编辑细目录列表
 */
public class EditSectionForTempSaveActivity extends BaseRecyclerViewActivity<EditSectionEntity> {
    /**
     * Assigned inside getRecyclerAdapter; every other method here reaches the adapter through this
     * field.
     */
    private EditProjSectionListAdapter mAdapter;
    // 选中的集合
    private List<EditSectionEntity> mCheckedSections;
    // 所有的细目录
    private List<EditSectionEntity> mSections;
    /**
     * Mirrors the select-all checkbox; toggleCheckAll flips it, and the check listener sets it
     * when every row has been checked one by one.
     */
    private boolean mAllChecked;
    /**
     * One-based page of sections shown; onSectionsLoaded replaces it with the server's page, or 1
     * when the server reports 0.
     */
    private int mPage = 1;
    /**
     * Computed in onSectionsLoaded; 0 is shown as 1 in the label and the page picker.
     */
    private int mPageCount = 1;
    /**
     * 当前网页的页码
     */
    private int mCurrentWebPage;
    /**
     * 段落标识
     */
    private String mParaCode;
    /**
     * Sent with every request and passed to the add and view screens.
     */
    private String mItemId;
    /**
     * 版本ID
     */
    private String mVersionId;
    /**
     * 详情类型，默认 2
     */
    private int mDetailType;
    /**
     * 是否密级
     */
    private int mIsSecret;
    /**
     * 是否隐藏，默认 0
     */
    private int mIsHidden = 0;

    /**
     * Set by markEdited and cleared by clearEditFlag; confirmReset does nothing while it is false.
     */
    private boolean mHasEdited;

    /**
     * 点击的条目位置
     */
    private int mClickedPosition;

    /**
     * Select-all checkbox; its checked state is set directly by code in several places besides
     * user taps.
     */
    @BindView(R.id.cb_check_all_section)
    CheckBox mCbAllSection;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_section_page)
    TextView mTvPage;
    @BindView(R.id.tv_create_proj_m_reset)
    TextView mTvReset;

    /**
     * Routes header and toolbar taps; submit and save share the same empty-list guard in their
     * handlers.
     */
    @OnClick({R.id.iv_finish, R.id.ll_proj_add_section, R.id.ll_proj_del_section,
            R.id.ll_proj_merge_section, R.id.cb_check_all_section, R.id.tv_section_page,
            R.id.tv_create_proj_m_reset, R.id.tv_create_proj_m_submit, R.id.tv_create_proj_m_save})
    protected void click(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                return;
            case R.id.ll_proj_add_section:
                addSection();
                return;
            case R.id.ll_proj_del_section:
                deleteSections();
                return;
            case R.id.ll_proj_merge_section:
                mergeSections();
                return;
            case R.id.cb_check_all_section:
                toggleCheckAll();
                return;
            case R.id.tv_section_page:
                showPagePicker();
                return;
            case R.id.tv_create_proj_m_reset:
                confirmReset();
                return;
            case R.id.tv_create_proj_m_submit:
                // 提交
                submitRevise();
                return;
            case R.id.tv_create_proj_m_save:
                // 临时保存
                saveTempSave();
                return;
            default:
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<EditSectionEntity> getRecyclerAdapter() {
        // Returns the new adapter and stores it in mAdapter in the same expression.
        return mAdapter = new EditProjSectionListAdapter(this);
    }

    @Override
    protected boolean isNeedEmptyView() {
        return false;
    }

    /**
     * Remembers the row so a later WHAT_EDIT_CONTENT event from the opened screen can update that
     * row's content.
     */
    @Override
    protected void onItemClick(EditSectionEntity itemData, int position) {
        // 点击查看
        mClickedPosition = position;
        Intent intent = new Intent();
        intent.putExtra("intent_key_section_id", itemData.getParaId());
        intent.putExtra("intent_key_item_id", mItemId);
        intent.putExtra("content", itemData.getContent());
        intent.putExtra("intent_key_revise_id", itemData.getId());
        intent.putExtra("sourceType", "editProject");
        intent.putExtra("isHidden", mIsHidden);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.EditTempSection", intent);
    }

    /**
     * 清除编辑标志
     */
    private void clearEditFlag() {
        // Disables the reset action visually by greying its text; confirmReset checks mHasEdited
        // rather than the color.
        mCbAllSection.setChecked(false);
        mHasEdited = false;
        mTvReset.setTextColor(getResources().getColor(R.color.text_color_999));
    }

    /**
     * 标记已经编辑
     */
    private void markEdited() {
        mHasEdited = true;
        mTvReset.setTextColor(getResources().getColor(R.color.text_bg_press_black));
    }

    /**
     * 全选实现
     */
    private void toggleCheckAll() {
        // With no rows, select-all cannot stay checked, so it is forced off and nothing else
        // changes.
        if (mSections.size() == 0) {
            mCbAllSection.setChecked(false);
            mAllChecked = false;
            return;
        }

        // Every row gets the opposite of the current mode; e.g. with 3 rows and mAllChecked false,
        // all 3 become checked and mCheckedSections ends up holding all 3.
        for (int i = 0; i < mSections.size(); i++) {
            mSections.get(i).setChecked(!mAllChecked);
        }
        mAllChecked = !mAllChecked;
        // The checked list is rebuilt from scratch, so it is either empty or equal to mSections
        // after a toggle.
        mCheckedSections.clear();
        if (mAllChecked) {
            mCheckedSections.addAll(mSections);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是否存在
     */
    private boolean isSectionChecked(String sectionId) {
        // Matches by ID, not by object identity, so a different instance with the same ID counts
        // as checked.
        for (EditSectionEntity mCheckedSection : mCheckedSections) {
            if (mCheckedSection.getId().equals(sectionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加细目录
     * 列表为空或只选中一项时才能添加，选中一项时传入该项的ID
     */
    private void addSection() {
        // Allowed only when the page is empty or exactly one row is checked; with one checked row
        // its ID goes in the revise-ID extra, otherwise an empty string is sent.
        if (mSections.size() == 0 || mCheckedSections.size() == 1) {
            // 添加
            String sectionId = mCheckedSections.size() == 1 ? mCheckedSections.get(0).getId() : "";
            Intent intent = new Intent();
            intent.putExtra("intent_key_section_id", mParaCode);
            intent.putExtra("intent_key_item_id", mItemId);
            intent.putExtra("intent_key_source_type", "editProject");
            intent.putExtra("intent_key_revise_id", sectionId);
            intent.putExtra("page", mPage);
            intent.putExtra("isHidden", mIsHidden);
            ActivityRouter.getInstance().startActivity(".ui.activity.editor.CreateProjEditor", intent);
        } else {
            ToastUtils.showToastRes(R.string.proj_create_042);
        }
    }

    /**
     * 删除选中的细目录
     */
    private void deleteSections() {
        // At least one row is needed; this also keeps the substring below from running on an empty
        // builder.
        if (mCheckedSections.size() == 0) {
            ToastUtils.showToastRes(R.string.error_tip_049);
            return;
        }
        // Joins the checked IDs and drops the trailing comma, e.g. "a1,b2," becomes "a1,b2".
        StringBuilder sb = new StringBuilder();
        for (EditSectionEntity section : mCheckedSections) {
            sb.append(section.getId()).append(",");
        }

        HttpRequest request = ApiRequests2.getRevises(mItemId,
                mParaCode, sb.toString().substring(0, sb.length() - 1), mPage);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // The response holds the refreshed list and page info, which replace the current
                // page.
                BaseResponseListEntity<EditSectionEntity> entity = GsonHelper.getGson()
                        .fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EditSectionEntity>>() {
                        }.getType());

                onSectionsLoaded(entity);
            }
        });
        request.execute();
    }

    /**
     * 加载细目录
     */
    private void loadSections() {
        // Requests the page in mPage; called on start and after the page picker changes mPage.
        HttpRequest request = ApiRequests2.getTempParagraphRevises(mItemId, mParaCode, mPage);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseListEntity<EditSectionEntity> entity = GsonHelper.getGson()
                        .fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EditSectionEntity>>() {
                        }.getType());

                onSectionsLoaded(entity);
            }
        });

        request.execute();
    }

    /**
     * 项目合并的条件
     * 1、合并项有两项及以上
     * 2、合并项要连续
     */
    private void mergeSections() {
        // Merging needs at least two checked rows.
        if (mCheckedSections.size() < 2) {
            ToastUtils.showToastRes(R.string.proj_create_044);
            return;
        }
        // For each checked row, records its index in mSections; the IDs are collected in list
        // order because the outer loop walks mSections.
        int[] checkSectionIndex = new int[mCheckedSections.size()];
        ArrayList<String> checkSectionIds = new ArrayList<>();
        for (int i = 0; i < mSections.size(); i++) {
            for (int j = 0; j < mCheckedSections.size(); j++) {
                if (mCheckedSections.get(j).getId().equals(mSections.get(i).getId())) {
                    checkSectionIndex[j] = i;
                    checkSectionIds.add(mCheckedSections.get(j).getId());
                }
            }
        }

        // Merges only adjacent rows; e.g. checked indices 3, 1, 2 sort to 1..3 and pass, while 1
        // and 3 fail.
        if (isSeriesArray(checkSectionIndex)) {
            HttpRequest request = ApiRequests2.mergeRevises(mParaCode, mItemId, mPage, checkSectionIds);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    BaseResponseListEntity<EditSectionEntity> entity = GsonHelper.getGson()
                            .fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EditSectionEntity>>() {
                            }.getType());

                    onSectionsLoaded(entity);
                }
            });
            request.execute();
        } else {
            ToastUtils.showToastRes(R.string.proj_create_045);
        }
    }

    /**
     * 细目录加载成功后 刷新列表
     */
    private void onSectionsLoaded(BaseResponseListEntity<EditSectionEntity> entity) {
        // Clears both lists, the select-all state and the adapter before adding the new page, so
        // selections never survive a reload.
        mSections.clear();
        mCheckedSections.clear();
        mCbAllSection.setChecked(false);
        mAllChecked = false;
        mAdapter.clearData();
        PageInfoEntity pageInfo = entity.getPageInfo();
        // A reported page of 0 is treated as page 1.
        mPage = pageInfo.getPage() == 0 ? 1 : pageInfo.getPage();
        // Example: 25 rows at 10 per page give (25 + 9) / 10 = 3 pages; 0 rows give 0, which the
        // label later shows as 1.
        mPageCount = calcPageCount(pageInfo.getRowCount(), pageInfo.getPerPageNo());

        // Any non-null list, including the first load, enables reset; a null list disables it.
        if (entity.getDatas() != null) {
            mAdapter.appendItems(entity.getDatas());
            mSections.addAll(entity.getDatas());
            markEdited();
        } else {
            clearEditFlag();
        }
        // Pulls the page back into range, e.g. page 5 of 3 becomes 3; with 0 pages and page 1 it
        // becomes 1.
        if (mPage > mPageCount) {
            mPage = mPageCount <= 0 ? 1 : mPageCount;
        }
        mTvPage.setText((mPage == 0 ? 1 : mPage) + "/" + (mPageCount == 0 ? 1 : mPageCount));
    }

    /**
     * 重置
     */
    private void confirmReset() {
        // Without edits there is nothing to reset, so no dialog is shown.
        if (!mHasEdited) {
            return;
        }
        DialogUtils.buildAlertDialog(this, getString(R.string.warning),
                getString(R.string.common_confirm), getString(R.string.common_cancel),
                getString(R.string.proj_edit_001), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets by paragraph code only; on success the local list is emptied and
                        // the label shows 1/1 without reloading from the server.
                        HttpRequest request = ApiRequests2.resetRevise(mParaCode);
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                mSections.clear();
                                mCheckedSections.clear();
                                mAdapter.clearData();
                                mPage = 1;
                                mPageCount = 1;
                                mTvPage.setText(mPage + "/" + mPageCount);
                                clearEditFlag();
                            }
                        });
                        request.execute();
                    }
                }).show();
    }

    /**
     * 临时保存编辑过程中的内容
     */
    private void saveTempSave() {
        // Nothing to save when the current page is empty and there is at most one page; an empty
        // page among several still passes.
        if (mSections.size() < 1 && mPageCount < 2) {
            ToastUtils.showToastRes(R.string.proj_edit_002);
            return;
        }

        TempSaveReviseEntity entity = new TempSaveReviseEntity();
        entity.setId(mItemId);
        entity.setMaxVerId(mVersionId);
        entity.setParaCode(mParaCode);
        // Sends the web page number taken from the intent, not mPage.
        entity.setCurrPage(mCurrentWebPage);
        HttpRequest request = ApiRequests2.saveTempParasRevises(new Gson().toJson(entity));
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // Asks MeTempSaveFragment subscribers to reload their list after a successful
                // save.
                EventBus.getDefault().post(new MeTempSaveFragment.ReloadEvent(0));
                ToastUtils.showToastRes(R.string.proj_create_046);
            }
        });
        request.execute();
    }

    /**
     * 选择页码
     */
    private void showPagePicker() {
        // Configures a non-cycling number wheel; the styling calls have no effect on which page is
        // chosen.
        WheelPicker picker = new WheelPicker(this);
        picker.setHeight(DensityUtils.dpToPx(getResources(), 180.0F));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setTextColors(getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.text_color_333));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCycleDisabled(true);
        picker.setUseWeight(false);
        picker.setOffset(2);
        // Offers pages 1 through mPageCount, with at least one entry when the count is 0.
        picker.setRange(1, mPageCount == 0 ? 1 : mPageCount, 1);
        picker.setSelectedItem(mPage);
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number picked) {
                // Picking a page replaces mPage and reloads, which runs onSectionsLoaded and
                // clears any selection.
                mPage = picked.intValue();
                loadSections();
            }
        });
        picker.show();
    }

    /**
     * 提交修订的条件：
     * 1、修订有修订的段落列表
     */
    private void submitRevise() {
        // Same guard as saveTempSave: an empty single page has no revisions to submit.
        if (mSections.size() < 1 && mPageCount < 2) {
            ToastUtils.showToastRes(R.string.proj_edit_002);
            return;
        }

        // Unlike the temp save, submit carries the hidden flag and no page number.
        SubmitReviseSectionEntity entity = new SubmitReviseSectionEntity();
        entity.setId(mItemId);
        entity.setIsHidden(mIsHidden);
        entity.setMaxVerId(mVersionId);
        entity.setParaCode(mParaCode);
        HttpRequest request = ApiRequests2.submitReviseList(new Gson().toJson(entity));
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // The result is read as a JSONObject and its "message" field is shown as the toast
                // text.
                ToastUtils.showToast(((JSONObject) result).optString("message"));
                EventBus.getDefault().post(new MeTempSaveFragment.ReloadEvent(0));
                // After the toast and reload event, AppRouter.openGroup is called with the item
                // ID.
                clearSectionCache();
            }
        });
        request.execute();
    }

    @Override
    protected Type getType() {
        // Response type the base list class uses to parse list responses.
        return new TypeToken<BaseResponseListEntity<EditSectionEntity>>() {
        }.getType();
    }

    @Override
    protected void initData() {
        super.initData();
        // Hides the base title bar, and turning off change animations makes notifyItemChanged
        // after edits or check changes redraw without a cross-fade.
        hideTitleBar();
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Reads the launch extras; missing ints fall back to 1 for the web page and secret flag
        // and 2 for the detail type.
        mParaCode = getIntent().getStringExtra("intent_key_para_id");
        mItemId = getIntent().getStringExtra("intent_key_item_id");
        mVersionId = getIntent().getStringExtra("intent_key_version_id");
        mCurrentWebPage = getIntent().getIntExtra("currentWebPage", 1);
        mIsSecret = getIntent().getIntExtra("isSecret", 1);
        mDetailType = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);

        // Both lists must exist before the check listener or loadSections can touch them.
        mSections = new ArrayList<>();
        mCheckedSections = new ArrayList<>();
        mAdapter.appendItems(mSections);

        // Keeps mCheckedSections and the select-all state in step with per-row checkbox taps.
        mAdapter.setCheckListener(new EditProjSectionListAdapter.OnSectionCheckListener() {
            @Override
            public void onSectionChecked(boolean isChecked, EditSectionEntity section) {
                // Unchecking any row drops select-all and removes that row from the checked list.
                if (!isChecked) {
                    mCbAllSection.setChecked(false);
                    mAllChecked = false;
                    mCheckedSections.remove(section);
                } else {
                    // Skips adding while in select-all mode, since the list already holds every
                    // row, and skips duplicates by ID.
                    if (!mAllChecked && !isSectionChecked(section.getId())) {
                        mCheckedSections.add(section);
                    }

                    // When the last unchecked row is checked by hand, select-all turns on; e.g. 3
                    // rows checked one at a time flip it on at the third.
                    if (mCheckedSections.size() == mSections.size()) {
                        mAllChecked = true;
                        mCbAllSection.setChecked(true);
                    }
                }
            }
        });

        // Pads the custom title by the status bar height so it sits below the status bar.
        mRlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        loadSections();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_proj_for_add_section;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    /**
     * Ceiling division; count must be positive, e.g. total 20 and count 10 give 2, and total 21
     * gives 3.
     */
    private int calcPageCount(int total, int count) {
        return (total + count - 1) / count;
    }

    /**
     * Sorts arr in place and requires it to be non-empty; for distinct indices, max minus min
     * equal to length minus 1 means no gaps.
     */
    public boolean isSeriesArray(int[] arr) {
        // 排序后 结束值-开始值 = 长度-1
        Arrays.sort(arr);
        return arr[arr.length - 1] - arr[0] == arr.length - 1;
    }

    private void clearSectionCache() {
        AppRouter.openGroup(mItemId);
    }

    /**
     * Delivered on the main thread, so adapter updates here run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSection(SectionEditEvent event) {
        String content;
        // This kind updates the row last opened through onItemClick, located by position.
        if (event.what == SectionEditEvent.WHAT_EDIT_CONTENT) {
            content = event.getContent();
            mIsHidden = event.getIsHidden();
            // 更新列表中的
            EditSectionEntity section = mAdapter.getItem(mClickedPosition);
            if (section != null) {
                section.setContent(content);
                mAdapter.notifyItemChanged(mClickedPosition);
            }
        } else if (event.what == SectionEditEvent.WHAT_EDIT_CONTENT_AND_ID) {
            // This kind finds rows by section ID instead, so it does not depend on
            // mClickedPosition.
            String id = event.getSectionId();
            content = event.getContent();
            mIsHidden = event.getIsHidden();
            for (int i = 0; i < mSections.size(); i++) {
                if (mSections.get(i).getId().equals(id)) {
                    EditSectionEntity section = mSections.get(i);
                    section.setContent(content);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Activity.onCreateView runs once per inflated view, so the check keeps this activity from
        // registering more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readed(SectionReadEvent event) {
        if (event.what == SectionReadEvent.WHAT_READ) {
            EditSectionEntity entity = event.getEntity();
            mIsHidden = entity.getIsHidden();
            // Clears every row's checked flag, but only the row before the insertion point is
            // refreshed below.
            for (EditSectionEntity section : mSections) {
                section.setChecked(false);
            }

            // 此时获取选中一项的话 为插入 0个数和大于1个数 为追加
            int position = 0;
            // With one checked row the new section goes right after it; e.g. checked row at index
            // 2 gives position 3.
            if (mCheckedSections.size() == 1) {
                // 查找位置
                for (int i = 0; i < mSections.size(); i++) {
                    if (mSections.get(i).getId().equals(mCheckedSections.get(0).getId())) {
                        // 插入到该项后面
                        position = i + 1;
                        break;
                    }
                }
                // The new section replaces the old selection as the only checked entry.
                mCheckedSections.clear();
                mCheckedSections.add(entity);
                mSections.add(position, entity);
                mAdapter.insertItem(position, entity);
            } else {
                mCheckedSections.clear();
                mCheckedSections.add(entity);
                mSections.add(entity);
                mAdapter.appendItem(entity);
            }
            // Refreshes the row before the insertion point so its cleared checkbox redraws; in the
            // append case this is position -1.
            mAdapter.notifyItemChanged(position - 1);
            // 利用延时操作，使其能够定位到指定的位置
            scrollToPosition(position);
            mCbAllSection.setChecked(false);
            mAllChecked = false;
            // An insertion counts as an edit, so reset becomes available.
            markEdited();
        }
    }

    /**
     * Waits 500 ms so the inserted row has been laid out before scrolling; skips when the adapter
     * has no rows.
     */
    private void scrollToPosition(final int position) {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新完成后，定位到指定位置
                if (mRecyclerView.getAdapter().getItemCount() < 1) {
                    return;
                }
                mRecyclerView.smoothScrollToPosition(position);
            }
        }, 500);
    }

    /**
     * Event carrying one section entity; readed acts on it only when its code is WHAT_READ.
     */
    public static class SectionReadEvent extends Message2 {
        // 读取到一个选项
        public static final int WHAT_READ = 1;

        /**
         * The new section that readed inserts into the list.
         */
        private EditSectionEntity mEntity;

        /**
         * @param what    标志
         * @param message 内容
         */
        public SectionReadEvent(int what, EditSectionEntity message) {
            super(what);
            mEntity = message;
        }

        /**
         * Package-private, so it can only be read from this package.
         */
        EditSectionEntity getEntity() {
            return mEntity;
        }
    }

    /**
     * Event telling this screen that a section's content and hidden flag changed, identified by
     * position or by ID.
     */
    public static class SectionEditEvent extends Message2 {
        // 编辑了内容
        public static final int WHAT_EDIT_CONTENT = 2;
        /**
         * Code for events built with the four-argument constructor, which carries the section ID.
         */
        public static final int WHAT_EDIT_CONTENT_AND_ID = 3;

        /**
         * Left null by the three-argument constructor; editSection reads it only for
         * WHAT_EDIT_CONTENT_AND_ID.
         */
        private String mId;
        // 内容
        private String mContent;
        // 是否隐藏
        private int mIsHidden;

        /**
         * @param what    标志
         * @param content 内容
         */
        public SectionEditEvent(int what, String content, int isHidden) {
            // Content-only form; suits WHAT_EDIT_CONTENT, which locates the row through
            // mClickedPosition.
            super(what);
            mContent = content;
            mIsHidden = isHidden;
        }

        /**
         * Form with an ID, needed for WHAT_EDIT_CONTENT_AND_ID lookups by section ID.
         */
        public SectionEditEvent(int what, String id, String content, int isHidden) {
            super(what);
            mId = id;
            mContent = content;
            mIsHidden = isHidden;
        }


        public String getContent() {
            return mContent;
        }

        /**
         * Copied into the activity's mIsHidden, which is then passed to the next screens and to
         * submit.
         */
        public int getIsHidden() {
            return mIsHidden;
        }

        public String getSectionId() {
            return mId;
        }
    }
}
