/*
 * Shows draft entries in one of five catalogs, chosen by catalog from the arguments or saved
 * state, each with its own 1-based page counter, all parsed as TempSaveCommonEntity lists. Tapping
 * a row stores it in selectedEntity and selectedPosition and may open an edit/delete action sheet.
 * Editing fetches the project with getMobileProject and starts an editor activity through
 * ActivityRouter, refusing section edits when the draft's version is outdated. Deleting asks for
 * confirmation, calls the server, removes the row locally, shows the empty state when no rows
 * remain and posts a score update. While its view exists the fragment subscribes to
 * ProjectChangedEvent, which patches the tapped row in place or reloads the list.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.CreateProjectEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.response.TempSaveCommonEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.TempSaveCommonAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempSaveListFragment extends BaseListFragment<TempSaveCommonEntity> {

    // 草稿箱分类
    public static final int CATALOG_CREATE_PROJECT = 16;
    public static final int CATALOG_ADD_TO_PROJECT = 17;
    public static final int CATALOG_ARTICLE = 18;
    public static final int CATALOG_VOTE = 19;
    public static final int CATALOG_PROJECT_FILE = 20;

    // 草稿箱缓存key
    public static final String CACHE_KEY_CREATE_PROJECT = "cache_temp_save_create_proj";   // 创建项目
    public static final String CACHE_KEY_ADD = "cache_temp_save_add";   // 添加项目节点
    public static final String CACHE_KEY_ARTICLE = "cache_temp_save_article";   // 文章草稿箱
    public static final String CACHE_KEY_VOTE = "cache_temp_save_vote";   // 投票草稿箱

    /**
     * Selects the draft category: it picks the cache key, the page counter and request in
     * updatePageIndex, the adapter type and which item actions are offered.
     */
    public int catalog;

    /**
     * One page counter per catalog, each 1-based and changed only by the branches for its own
     * catalog.
     */
    int createProjPage = 1;
    int addPage = 1;
    int articlePage = 1;
    int votePage = 1;
    int projectFilePage = 1;
    /**
     * Starts as an empty entity and is replaced by each tapped item; the action sheet listeners
     * read it when an option is chosen.
     */
    private TempSaveCommonEntity selectedEntity = new TempSaveCommonEntity();
    /**
     * Row of the last tap; refreshData patches this row in place when a project change event
     * arrives.
     */
    private int selectedPosition;

    @Override
    protected void updatePageIndex(int pageIndex) {
        super.updatePageIndex(pageIndex);
        HttpRequest request;
        // Each case applies the same rule to its own counter: pageIndex 0 resets it to 1 and any
        // other index advances it. For example, CATALOG_ARTICLE with pageIndex 0 sends
        // getTemporaryArticles(1) and the next load-more sends page 2.
        switch (catalog){
            case CATALOG_CREATE_PROJECT:
                if (pageIndex == 0){
                    createProjPage = 1;
                }else {
                    createProjPage++;
                }
                request = ApiRequests2.getTemporaryProjects(createProjPage);
                request.setListener(mHttpCallback);
                request.execute();
                break;
            case CATALOG_ADD_TO_PROJECT:
                if (pageIndex == 0){
                    addPage = 1;
                }else {
                    addPage++;
                }
                request = ApiRequests2.getTemporaryProjectRevises(addPage);
                request.setListener(mHttpCallback);
                request.execute();
                break;
            case CATALOG_ARTICLE:
                if (pageIndex == 0){
                    articlePage = 1;
                }else {
                    articlePage++;
                }
                request = ApiRequests2.getTemporaryArticles(articlePage);
                request.setListener(mHttpCallback);
                request.execute();
                break;
            case CATALOG_VOTE:
                if (pageIndex == 0){
                    votePage = 1;
                }else {
                    votePage++;
                }
                break;
            case CATALOG_PROJECT_FILE:
                if (pageIndex == 0){
                    projectFilePage = 1;
                }else {
                    projectFilePage++;
                }
                request = ApiRequests2.getTempSaveProjectFileList(projectFilePage);
                request.setListener(mHttpCallback);
                request.execute();
                break;
        }
    }

    @Override
    protected void onLoadError() {
        // On a failed load-more the current catalog's counter steps back one page so the retry
        // asks for that page again; Math.max keeps it at 1 or above, e.g. addPage 3 becomes 2 and
        // addPage 1 stays 1.
        if (!mIsRefreshing) {
            switch (catalog) {
                case CATALOG_CREATE_PROJECT:
                    createProjPage = Math.max(1, createProjPage - 1);
                    break;
                case CATALOG_ADD_TO_PROJECT:
                    addPage = Math.max(1, addPage - 1);
                    break;
                case CATALOG_ARTICLE:
                    articlePage = Math.max(1, articlePage - 1);
                    break;
                case CATALOG_PROJECT_FILE:
                    projectFilePage = Math.max(1, projectFilePage - 1);
                    break;
            }
        }
        super.onLoadError();
    }

    /**
     * Gson type for the single-project response that openEditSection and openCreateProject parse
     * from getMobileProject.
     */
    protected Type projectInfoType() {
        return new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // A missing catalog falls back to CATALOG_CREATE_PROJECT, the same default readArguments
        // uses.
        catalog = bundle.getInt("bundle_key_request_catalog", CATALOG_CREATE_PROJECT);
    }

    @Override
    public void initData() {
        // CATALOG_PROJECT_FILE has no case here, so like any unknown catalog it leaves mCacheKey
        // null.
        switch (catalog){
            case CATALOG_CREATE_PROJECT:
                this.mCacheKey = CACHE_KEY_CREATE_PROJECT;
                break;
            case CATALOG_ADD_TO_PROJECT:
                this.mCacheKey = CACHE_KEY_ADD;
                break;
            case CATALOG_ARTICLE:
                this.mCacheKey = CACHE_KEY_ARTICLE;
                break;
            case CATALOG_VOTE:
                this.mCacheKey = CACHE_KEY_VOTE;
                break;
            default:
                mCacheKey = null;
                break;
        }
        super.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws on a second registration of the same subscriber, so the check makes a
        // repeated onCreateView harmless; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        catalog = bundle.getInt("bundle_key_request_catalog", CATALOG_CREATE_PROJECT);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        // The chained assignment keeps the tapped item both locally and in selectedEntity; the
        // listeners below use selectedEntity, which still holds this item when the option is
        // picked unless another row was tapped in between.
        TempSaveCommonEntity model = selectedEntity = mAdapter.getItem(position);
        selectedPosition = position;
        // Outside the project-file catalog, option 0 edits and option 1 deletes. The listener acts
        // for create-project drafts (reopen CreateProject or delete the draft project) and for
        // add-to-project drafts (open the section editor or delete the revision).
        if (catalog != CATALOG_PROJECT_FILE){
            new ActionSheet().addItem(getString(R.string.common_edit))
                    .addItem(getString(R.string.common_delete))
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int index, @NonNull Object tag) {
                            switch (catalog){
                                case CATALOG_CREATE_PROJECT:
                                    if (index == 0){
                                        openCreateProject(selectedEntity.getId());
                                    }else if (index == 1){
                                        deleteTempSaveProject(selectedEntity);
                                    }
                                    break;
                                case CATALOG_ADD_TO_PROJECT:
                                    if (index == 0){
                                        openEditSection(selectedEntity);
                                    }else if (index == 1){
                                        deleteTempSaveAdd(selectedEntity);
                                    }
                                    break;
                            }
                        }
                    }).setCancelEnabled(true).showInActivity();
        } else if (model.getStatus() == 4){
            new ActionSheet().addItem(getString(R.string.common_edit))
                    .addItem(getString(R.string.common_delete))
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int index, @NonNull Object tag) {
                            if (index == 0){
                                openCreateProject(selectedEntity.getId());
                            }else if (index == 1){
                                deleteTempSaveProject(selectedEntity);
                            }
                        }
                    }).setCancelEnabled(true).showInActivity();
        }
    }

    /**
     * 打开编辑节点(草稿箱内的)
     * @param entity 草稿箱实体
     */
    private void openEditSection(final TempSaveCommonEntity entity){
        // The project is fetched first so the draft can be checked against the project's current
        // latest version before editing.
        HttpRequest request = ApiRequests2.getMobileProject(entity.getProjectId());
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // A null result ends the callback without any feedback.
                if (result == null) {
                    return;
                }
                BaseResponseEntity<ProjectBaseInfoEntity> entityResult = GsonHelper.getGson().fromJson(result.toString(), projectInfoType());
                ProjectBaseInfoEntity data = entityResult.getDatas();
                // A draft made on an older version cannot be edited: a draft at version 3 while
                // the project's max version is 4 shows a toast and stops here.
                if (!entity.getVersion().equals(data.getMaxVerNum())){
                    ToastUtils.showToastRes(R.string.project_034);
                    return;
                }
                // The editor receives the draft's paragraph code, project id, page and secrecy
                // flag, but the version id and project status come from the freshly fetched
                // project; the activity is started by its name through ActivityRouter.
                Intent intent = new Intent();
                intent.putExtra("intent_key_para_id", entity.getParaCode());
                intent.putExtra("intent_key_item_id", entity.getProjectId());
                intent.putExtra("intent_key_version_id", data.getMaxVerId());
                intent.putExtra("currentWebPage", entity.getPage());
                intent.putExtra("isSecret", entity.getIsSecreted());
                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS,data.getStatus());
                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditSectionForTempSave", intent);
            }
        });
        request.execute();
    }

    /**
     * 删除草稿箱项目内容
     * @param entity 草稿箱实体
     */
    private void deleteTempSaveAdd(final TempSaveCommonEntity entity){
        // Nothing is sent until the user confirms; the request is built inside the dialog's
        // listener.
        DialogUtils.buildAlertDialog(getActivity(),
                getString(R.string.common_confirm_info), getString(R.string.common_confirm), getString(R.string.common_cancel),
                getString(R.string.project_036), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The draft revision is identified by its id, converted to a string for
                        // the request.
                        HttpRequest request = ApiRequests2.getTempProjectRevise(String.valueOf(entity.getId()));
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                ToastUtils.showToastRes(R.string.project_027);
                                // The item is removed locally instead of reloading the list, which
                                // keeps the other rows and the page counters as they are.
                                mAdapter.removeItem(entity);
                                if (mAdapter.getItems().size() == 0){
                                    // 列表为空时显示无数据
                                    mAdapter.setState(1, true);
                                    mEmptyLayout.setErrorType(3);
                                }
                                // MeFragment subscribers are told through EventBus that the score
                                // should be updated.
                                EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException hre, @NonNull Object result) {
                                super.onFailure(request, hre, result);
                            }
                        });
                        request.execute();
                    }
                }).show();
    }

    /**
     * 删除草稿箱项目
     * @param entity 草稿箱实体
     */
    private void deleteTempSaveProject(final TempSaveCommonEntity entity){
        DialogUtils.buildAlertDialog(getActivity(),
                getString(R.string.common_confirm_info), getString(R.string.common_confirm), getString(R.string.common_cancel),
                getString(R.string.project_036), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same confirm-then-delete flow as deleteTempSaveAdd, but here the whole
                        // draft project is deleted by its id.
                        HttpRequest request = ApiRequests2.deleteProjectById(String.valueOf(entity.getId()));
                        request.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                ToastUtils.showToastRes(R.string.project_027);
                                mAdapter.removeItem(entity);
                                if (mAdapter.getItems().size() == 0){
                                    // 列表为空时显示无数据
                                    mAdapter.setState(1, true);
                                    mEmptyLayout.setErrorType(3);
                                }
                                EventBus.getDefault().post(new MeFragment.ScoreEvent(MeFragment.ScoreEvent.WHAT_SCORE_UPDATE));
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException hre, @NonNull Object result) {
                                super.onFailure(request, hre, result);
                            }
                        });
                        request.execute();
                    }
                }).show();
    }

    /**
     * Loads the draft project and opens CreateProject prefilled with its name, first class id and
     * secrecy flag, passed as the createData extra.
     */
    private void openCreateProject(String id){
        HttpRequest request = ApiRequests2.getMobileProject(id);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result == null) {
                    return;
                }
                BaseResponseEntity<ProjectBaseInfoEntity> entityResult = GsonHelper.getGson().fromJson(result.toString(), projectInfoType());
                ProjectBaseInfoEntity data = entityResult.getDatas();
                CreateProjectEntity entity = new CreateProjectEntity();
                entity.setProjectName(data.getProjectName());
                entity.setFirstClassId(data.getFirstClassId());
                entity.setIsSecreted(data.getIsSecreted());
                // The id given by the caller, not one from the response, identifies the draft
                // being edited.
                entity.setId(id);
                Intent intent = new Intent();
                intent.putExtra("createData",entity);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateProject", intent);
            }
        });
        request.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ProjectChangedEvent event){
        if (event.what == ProjectChangedEvent.WHAT_PROJECT_CHANGED){
            mAdapter.getItem(selectedPosition).setProjectName(event.getProjectName());
            mAdapter.getItem(selectedPosition).setStatus(event.getStatus());
            mAdapter.notifyItemChanged(selectedPosition);
        }else {
            refresh();
        }
    }

    public static class ProjectChangedEvent extends Message2 {
        public static int WHAT_PROJECT_CHANGED = 10001;

        private String projectName;
        private int status;

        /**
         * Leaves projectName null and status 0, for events that only carry a code.
         */
        public ProjectChangedEvent(int what) {
            super(what);
        }

        public ProjectChangedEvent(int what, String projectName, int status) {
            super(what);
            this.projectName = projectName;
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public String getProjectName() {
            return projectName;
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<TempSaveCommonEntity> createAdapter() {
        TempSaveCommonAdapter adapter = new TempSaveCommonAdapter(this);
        // The catalog is passed on so the adapter works with the same draft category as the
        // requests.
        adapter.setType(catalog);
        return adapter;
    }

    @Override
    protected Type getDataType() {
        // TypeToken keeps the generic list wrapper type for Gson, which a plain class literal
        // cannot express.
        return new TypeToken<BaseResponseListEntity<TempSaveCommonEntity>>() {
        }.getType();
    }

    @Override
    protected Class<TempSaveCommonEntity> getDataClass() {
        return TempSaveCommonEntity.class;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Only catalog is saved, under the same key that restoreState and readArguments read.
        bundle.putInt("bundle_key_request_catalog", catalog);
    }
}
