/*
 * Lists the user's saved drafts of one kind and lets the user edit or delete them. The kind is an
 * int catalog: created projects, appended sections, articles, votes or projects awaiting review.
 * readArguments and restoreState set mReqCatalog. getRecyclerAdapter, initData and requestData use
 * it to pick the adapter type, the cache name, and the request with its own page counter. Tapping
 * a row opens an action sheet; edit loads project info and opens an editing screen, and delete
 * asks for confirmation and then sends a request. From onCreateView until onDestroy, the fragment
 * receives ReloadEvent, which either patches the last tapped row or refreshes the whole list.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.EventBusEvent;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.CreateProjectEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.response.TempSaveCommonEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.TempSaveCommonAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.Toast;
import json.GsonHelper;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 临时保存
 */
public class MeTempSaveFragment extends BaseRecyclerViewFragment<TempSaveCommonEntity> {
    /**
     * Key used for both the arguments and the saved state. A missing key falls back to
     * CATALOG_TEMP_SAVE_CREATE_PROJ in readArguments and restoreState alike.
     */
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";
    public static final int CATALOG_TEMP_SAVE_CREATE_PROJ = 16;    //临时创建项目
    public static final int CATALOG_TEMP_SAVE_ADD = 17;    //追加
    public static final int CATALOG_TEMP_SAVE_ARTICLE = 18;    //文章
    public static final int CATALOG_TEMP_SAVE_VOTE = 19;    //投票
    public static final int CATALOG_TEMP_AUDITING = 20;    //待审核的项目

    /**
     * initData maps these cache names to the first four catalogs. CATALOG_TEMP_AUDITING has no
     * entry, so its CACHE_NAME is null.
     */
    public static final String CACHE_TEMP_SAVE_CREATE_PROJ = "cache_temp_save_create_proj";
    public static final String CACHE_TEMP_SAVE_ADD = "cache_temp_save_add";
    public static final String CACHE_TEMP_SAVE_ARTICLE = "cache_temp_save_article";
    public static final String CACHE_TEMP_SAVE_VOTE = "cache_temp_save_vote";

    /**
     * Selects which draft list this instance shows. It steers the adapter type, cache name,
     * request, page counter and tap handling.
     */
    public int mReqCatalog;

    /**
     * Position of the last tapped row; refreshData uses it to patch that row in place.
     */
    private int mClickPosition;

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG,
                CATALOG_TEMP_SAVE_CREATE_PROJ);
    }

    @Override
    protected LoadMoreRecyclerAdapter<TempSaveCommonEntity> getRecyclerAdapter() {
        TempSaveCommonAdapter adapter = new TempSaveCommonAdapter(this);
        // One adapter class serves all five lists, so it is told the catalog here.
        adapter.setType(mReqCatalog);
        return adapter;
    }

    @Override
    protected java.lang.reflect.Type getType() {
        return new TypeToken<BaseResponseListEntity<TempSaveCommonEntity>>() {
        }.getType();
    }

    @Override
    protected Class<TempSaveCommonEntity> getCacheClass() {
        return TempSaveCommonEntity.class;
    }

    @Override
    public void initData() {
        // CACHE_NAME is assigned before super.initData runs, so the inherited setup runs with this
        // catalog's name. Any catalog not listed, including auditing, gets null.
        switch (mReqCatalog) {
            case CATALOG_TEMP_SAVE_CREATE_PROJ:
                CACHE_NAME = CACHE_TEMP_SAVE_CREATE_PROJ;
                break;
            case CATALOG_TEMP_SAVE_ADD:
                CACHE_NAME = CACHE_TEMP_SAVE_ADD;
                break;
            case CATALOG_TEMP_SAVE_ARTICLE:
                CACHE_NAME = CACHE_TEMP_SAVE_ARTICLE;
                break;
            case CATALOG_TEMP_SAVE_VOTE:
                CACHE_NAME = CACHE_TEMP_SAVE_VOTE;
                break;
            default:
                CACHE_NAME = null;
                break;
        }
        super.initData();
    }

    /**
     * One page counter per catalog. In a given instance, only the counter that matches mReqCatalog
     * ever changes.
     */
    int projPage = 1;
    int addPage = 1;
    int articlePage = 1;
    int votePage = 1;
    int auditPage = 1;

    @Override
    protected void requestData(int catalog) {
        super.requestData(catalog);
        // A catalog argument of 0 is treated as a refresh that restarts the counter at 1; any
        // other value is a load-more that adds 1. For example, a refresh followed by two
        // load-mores asks for pages 1, 2 and 3.
        switch (mReqCatalog) {
            case CATALOG_TEMP_SAVE_CREATE_PROJ:
                if (catalog == 0) {
                    projPage = 1;
                } else {
                    projPage++;
                }
                BusinessRequest request = BusinessRequestFactory.getMyTempSaveProj(projPage);
                request.setCallback(mCallback);
                request.execute();
                break;
            case CATALOG_TEMP_SAVE_ADD:
                if (catalog == 0) {
                    addPage = 1;
                } else {
                    addPage++;
                }
                BusinessRequest requestAdd = BusinessRequestFactory.getMyTempSection(addPage);
                requestAdd.setCallback(mCallback);
                requestAdd.execute();
                break;
            case CATALOG_TEMP_SAVE_ARTICLE:
                if (catalog == 0) {
                    articlePage = 1;
                } else {
                    articlePage++;
                }
                BusinessRequest requestArticle = BusinessRequestFactory.getMyTempSaveArticle(articlePage);
                requestArticle.setCallback(mCallback);
                requestArticle.execute();
                break;
            case CATALOG_TEMP_SAVE_VOTE:
                if (catalog == 0) {
                    votePage = 1;
                } else {
                    votePage++;
                }
                break;
            case CATALOG_TEMP_AUDITING:
                if (catalog == 0) {
                    auditPage = 1;
                } else {
                    auditPage++;
                }
                BusinessRequest requestAudit = BusinessRequestFactory.getMyAuditProj(auditPage);
                requestAudit.setCallback(mCallback);
                requestAudit.execute();
            default:
                break;
        }


    }

    @Override
    protected void onRequestError() {
        // Only a failed load-more is rolled back, and never below 1. A failed request for page 3
        // returns the counter to 2, so the next load-more asks for 3 again. A failed refresh
        // leaves the counter at 1.
        if (!isRefreshing) {
            switch (mReqCatalog) {
                case CATALOG_TEMP_SAVE_CREATE_PROJ:
                    projPage = Math.max(1, projPage - 1);
                    break;
                case CATALOG_TEMP_SAVE_ADD:
                    addPage = Math.max(1, addPage - 1);
                    break;
                case CATALOG_TEMP_SAVE_ARTICLE:
                    articlePage = Math.max(1, articlePage - 1);
                    break;
                case CATALOG_TEMP_AUDITING:
                    auditPage = Math.max(1, auditPage - 1);
                    break;
            }
        }
        super.onRequestError();
    }

    /**
     * Starts as an empty entity and is replaced on every tap. The sheet listeners read this field
     * when a choice is made, so they act on the most recently tapped item.
     */
    private TempSaveCommonEntity mClickItem = new TempSaveCommonEntity();

    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        mClickItem = mAdapter.getItem(position);
        mClickPosition = position;
        // In the draft lists, every tap opens an edit/delete sheet routed by catalog. In the
        // auditing list, only items whose status is 4 get a sheet, and that sheet always treats
        // the item as a project draft.
        if (mReqCatalog != CATALOG_TEMP_AUDITING) {
            ActionSheet actionSheet = new ActionSheet().addItem(getString(R.string.common_edit))
                    .addItem(getString(R.string.common_delete))
                    .setOnActionListener(
                            new ActionSheet.OnActionSheetListener() {
                                @Override
                                public void onItemClick(ActionSheet actionSheet, int index, @Nullable Object data) {
                                    // Index 0 is edit and 1 is delete, following the order in
                                    // which the items were added. In catalogs other than project
                                    // and section drafts, neither choice does anything.
                                    switch (mReqCatalog) {
                                        case CATALOG_TEMP_SAVE_CREATE_PROJ:
                                            if (index == 0) {
                                                getProInfo(mClickItem.getId());
                                            } else if (index == 1) {
                                                deleteTempProj(mClickItem);
                                            }
                                            break;
                                        case CATALOG_TEMP_SAVE_ADD:
                                            if (index == 0) {
                                                checkVersion(mClickItem);
                                            } else if (index == 1) {
                                                deleteAdd(mClickItem);
                                            }
                                            break;
                                    }
                                }
                            })
                    .setCancelEnabled(true);
            actionSheet.showInActivity();
        } else if (mClickItem.getStatus() == 4) {

            ActionSheet actionSheet = new ActionSheet()
                    .addItem(getString(R.string.common_edit))
                    .addItem(getString(R.string.common_delete))
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int index, @Nullable Object data) {
                            if (index == 0) {
                                getProInfo(mClickItem.getId());
                            } else if (index == 1) {
                                deleteTempProj(mClickItem);
                            }
                        }
                    })
                    .setCancelEnabled(true);
            actionSheet.showInActivity();

        }
    }

    /**
     * Fetches the project's base info and opens the section editor only when the draft's version
     * equals the project's newest version number. Otherwise it only shows a toast. A null response
     * body does nothing.
     */
    private void checkVersion(final TempSaveCommonEntity item) {
        BusinessRequest request = BusinessRequestFactory.getProjectBaseInfo(item.getProjectId());
        request.setCallback(new HttpCallbackEmptyImplements() {
            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                if (data != null) {
                    BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(data.toString(), getProjInfoType());
                    ProjectBaseInfoEntity entityInfo = entity.getDatas();
                    // A draft saved against an older version than getMaxVerNum is not opened, so
                    // edits are made only against the newest version.
                    if (!item.getVersion().equals(entityInfo.getMaxVerNum())) {
                        Toast.show(R.string.project_034);
                    } else {
                        // The editor receives the draft's para code, project id, page and secrecy
                        // flag under these string keys. It also receives the newest version id and
                        // the project status taken from the response.
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_para_id", item.getParaCode());
                        intent.putExtra("intent_key_item_id", item.getProjectId());
                        intent.putExtra("intent_key_version_id", entityInfo.getMaxVerId());
                        intent.putExtra("currentWebPage", item.getPage());
                        intent.putExtra("isSecret", item.getIsSecreted());
                        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, entityInfo.getStatus());
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.EditSectionForTempSave", intent);
                    }
                }

            }
        });
        request.execute();
    }

    /**
     * Loads the project's base info and copies its name, both class ids and names, intro and
     * secrecy flag into a CreateProjectEntity. It also sets the draft id, then opens the
     * create-project screen with that entity as "createData".
     */
    private void getProInfo(final String id) {
        BusinessRequest request = BusinessRequestFactory.getProjectBaseInfo(id);
        request.setCallback(new HttpCallbackEmptyImplements() {
            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                if (data != null) {
                    BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(data.toString(), getProjInfoType());
                    ProjectBaseInfoEntity entityInfo = entity.getDatas();
                    CreateProjectEntity createEntity = new CreateProjectEntity();
                    createEntity.setProjectName(entityInfo.getProjectName());
                    createEntity.setFirstClassId(entityInfo.getFirstClassId());
                    createEntity.setFirstClassName(entityInfo.getFirstClassName());
                    createEntity.setSecondClassId(entityInfo.getSecondClassId());
                    createEntity.setSecondClassName(entityInfo.getSecondClassName());
                    createEntity.setProjectIntro(entityInfo.getProjectIntro());
                    createEntity.setIsSecreted(entityInfo.getIsSecreted());
                    createEntity.setId(id);
                    Intent intent = new Intent();
                    intent.putExtra("createData", createEntity);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateProject", intent);
                }
            }
        });
        request.execute();
    }

    /**
     * Gson needs the full generic type to parse the wrapped ProjectBaseInfoEntity. The anonymous
     * TypeToken subclass keeps that type available at runtime.
     */
    protected Type getProjInfoType() {
        return new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // Uses the same default as readArguments, so a restored fragment shows the same list it
        // showed before.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG,
                CATALOG_TEMP_SAVE_CREATE_PROJ);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the catalog under the argument key so that restoreState can read it back.
        outState.putInt(BUNDLE_KEY_REQUEST_CATALOG, mReqCatalog);
    }

    /**
     * Nothing is sent until the user confirms. On success, the row is removed from the adapter
     * instead of reloading the list, and a MeFragment.ReloadNumEvent with 9002 is posted.
     */
    private void deleteAdd(final TempSaveCommonEntity entity) {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BusinessRequest request = BusinessRequestFactory.deleteMyAdd(entity.getId());
                request.setCallback(new HttpCallbackEmptyImplements() {
                    @Override
                    public void onSuccess(MSHttpRequest request, Object data) {
                        Toast.normalShow(R.string.project_027);
                        mAdapter.removeItem(entity);
                        // When the last row is removed, the adapter state is set with 1 and true
                        // and the error layout with 3, so the list is not left as a bare empty
                        // view.
                        if (mAdapter.getItems().size() == 0) {
                            mAdapter.setState(1, true);
                            mErrorLayout.setErrorType(3);
                        }
                        EventBus.getDefault().post(new MeFragment.ReloadNumEvent(9002));
                    }

                    @Override
                    public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                        super.onFailure(request, e, data);
                    }
                });
                request.execute();
            }
        };
        DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_confirm_info),
                getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.project_036), listener).show();
    }

    /**
     * Same confirm-then-delete flow as deleteAdd, but the entity id goes to deleteMyTempProj.
     */
    private void deleteTempProj(final TempSaveCommonEntity entity) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BusinessRequest request = BusinessRequestFactory.deleteMyTempProj(entity.getId());
                request.setCallback(new HttpCallbackEmptyImplements() {
                    @Override
                    public void onSuccess(MSHttpRequest request, Object data) {
                        Toast.normalShow(R.string.project_027);
                        mAdapter.removeItem(entity);
                        if (mAdapter.getItems().size() == 0) {
                            mAdapter.setState(1, true);
                            mErrorLayout.setErrorType(3);
                        }
                        EventBus.getDefault().post(new MeFragment.ReloadNumEvent(9002));

                    }

                    @Override
                    public void onFailure(MSHttpRequest request, MSHttpException e, @Nullable Object data) {
                        super.onFailure(request, e, data);
                    }
                });
                request.execute();
            }
        };
        DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_confirm_info),
                getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.project_036), listener).show();
    }

    /**
     * Event posted to this fragment. With EVENT_KEY_JUST_REFRESH_SINGLE_ITEM, it carries a new
     * title and status for one row; any other what value asks for a full refresh.
     */
    public static class ReloadEvent extends EventBusEvent {
        public static int EVENT_KEY_JUST_REFRESH_SINGLE_ITEM = 10001;

        private String title;
        private int status;

        public ReloadEvent(int what) {
            super(what);
        }

        public ReloadEvent(int what, String title, int status) {
            super(what);
            this.title = title;
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Runs on the main thread because it changes the adapter. A single-item event writes the title
     * through setProjectName and the status into the row at mClickPosition, so it relies on the
     * list not having shifted since that tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ReloadEvent event) {
        if (event.what == ReloadEvent.EVENT_KEY_JUST_REFRESH_SINGLE_ITEM) {
            mAdapter.getItem(mClickPosition).setProjectName(event.getTitle());
            mAdapter.getItem(mClickPosition).setStatus(event.getStatus());
            mAdapter.notifyItemChanged(mClickPosition);
        } else {
            onRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check prevents a second registration when the view is recreated for the
        // same fragment instance, since unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
