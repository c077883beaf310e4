/*
 * Lets the user assign directory levels to paragraphs, for a whole project (showHeader false, with
 * a show-directory toggle) or for one child title (showHeader true, requests keyed by
 * childTitleData's id). The base class pages paragraphs into the adapter via requestData, and
 * onLoadingSuccess snapshots them into originalList; loadDirectory fills fetchedList with the
 * directory saved on the server. Level changes arrive as DirectoryChangeEvent on EventBus, and
 * onAuditEvent keeps in selectedList only paragraphs that differ from originalList. saveDirectory
 * merges selectedList with fetchedList and either opens a preview or submits; a successful submit
 * closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.DirectoryEntity;
import com.renmevik.oswn_android.bean.request.SetDirectoryEntity;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.ProjDirectoryListInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.SetDirectoryListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设立目录
 */

public class ProjDirectoryActivity extends BaseRecyclerViewActivity<ProjDirectoryListInfoEntity>{
    /**
     * Intent extra key for the GroupChildTitleData used in child-title mode.
     */
    private static final String CHILD_TITLE_KEY = "child_title_id";

    @BindView(R.id.tv_right_title)
    TextView mTvPreview;

    @BindView(R.id.tb_set_directory)
    ToggleButton mTbSetDirectory;

    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;

    @BindView(R.id.include_header)
    LinearLayout mHeader;

    @BindView(R.id.tv_title)
    TextView mTitile;

    private String itemId;

    /**
     * 1 means the directory is shown, anything else hidden; starts from the isShowDir extra
     * (default 0) and follows the toggle afterwards.
     */
    private int showDirState;

    /**
     * Directory entries already saved on the server, appended by loadDirectory's response;
     * saveDirectory sends them back for every paragraph the user left unchanged.
     */
    private ArrayList<ProjDirectoryListInfoEntity> fetchedList = new ArrayList<>();
    
    /**
     * Pending changes, at most one entry per paraId, kept by onAuditEvent; an entry is dropped
     * again once its level returns to the one in originalList.
     */
    private List<ProjDirectoryListInfoEntity> selectedList = new ArrayList<>();
    /**
     * Baseline levels of the loaded paragraphs, rebuilt by onLoadingSuccess and compared against
     * in onAuditEvent.
     */
    private List<ProjDirectoryListInfoEntity> originalList = new ArrayList<>();

    /**
     * True selects child-title mode; every request then calls childTitleData.getId(), so
     * childTitleData must be set whenever this is true.
     */
    private boolean showHeader;

    private GroupChildTitleData childTitleData;

    /**
     * Mirrors whether selectedList is non-empty; gates the preview tap and picks the preview text
     * color.
     */
    private boolean hasSelection = false;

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
        return R.string.common_preview;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_directory;
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjDirectoryListInfoEntity> getRecyclerAdapter() {
        return new SetDirectoryListAdapter(this);
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_060;
    }

    @Override
    protected void initData() {
        super.initData();
        // Pull-to-refresh is switched off on this screen.
        mRefreshLayout.setEnabled(false);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        showDirState = getIntent().getIntExtra("isShowDir", 0);

        showHeader = getIntent().getBooleanExtra("key_is_show_header", false);

        // Read before loadDirectory runs, because child-title mode needs its id for the request.
        childTitleData = getIntent().getParcelableExtra(CHILD_TITLE_KEY);

        // Preview starts grey; onAuditEvent darkens it once there is a pending change.
        mTvPreview.setTextColor(getResources().getColor(R.color.text_color_999));

        loadDirectory(showHeader);

        if(!showHeader){
            mHeader.setVisibility(View.VISIBLE);
            if(showDirState == 1){
                mTbSetDirectory.setChecked();
            }else{
                mTbSetDirectory.setUnchecked();
            }

            // INVISIBLE keeps the preview's slot in the title bar, while GONE collapses the
            // content area.
            mTvPreview.setVisibility(showDirState == 1 ? View.VISIBLE : View.INVISIBLE);
            mRlContent.setVisibility(showDirState == 1 ? View.VISIBLE : View.GONE);

            // Each flip updates the local state, persists it through setShowDirectory, and posts a
            // DirectoryVisibilityEvent with what 1 and the new 0 or 1 state for any subscriber.
            mTbSetDirectory.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                @Override
                public void onToggleChanged(boolean state) {
                    mRlContent.setVisibility(state? View.VISIBLE : View.GONE);
                    showDirState = state ? 1 : 0;
                    updatePreviewState(state);
                    EventBus.getDefault().post(new ProjDetailContentFragment
                            .DirectoryVisibilityEvent(1,showDirState));
                }
            });
        }else{
            // Child-title mode has no toggle; the title shows the child title's name, or stays
            // blank without one.
            mHeader.setVisibility(View.GONE);
            mTitile.setText(childTitleData != null ? childTitleData.getName() : "");
        }

    }

    @Override
    protected Type getType() {
        // Tells the base class how to parse each page of paragraphs.
        return new TypeToken<BaseResponseListEntity<ProjDirectoryListInfoEntity>>(){}.getType();
    }

    /**
     * Asks before leaving only when there are pending changes and the directory is shown; item 0
     * submits straight away without preview and finishes on success, item 1 discards and finishes,
     * and cancelling stays on the screen.
     */
    private void confirmExit(){
        if(selectedList.size() > 0 && showDirState == 1){
            new ActionSheet()
                    .addItem(R.string.common_save)
                    .addItem(R.string.proj_create_035)
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet,
                                      int position, @Nullable Object item) {
                            if(position == 0){
                                saveDirectory(false);
                            }else if(position == 1){
                                finish();
                            }
                        }
                    })
                    .setCancelEnabled(true)
                    .showInActivity();
        }else{
            finish();
        }
    }

    /**
     * Builds the request from the user's changes first, then every fetched entry the user left
     * alone. Example: fetched A(level 1) and B(level 2), user sets B to 3, so the list is B3 then
     * A1. The untouched fetched entries are appended to a local copy, not to selectedList.
     */
    private void saveDirectory(boolean isPreview){

        // tells which fetched entries the user has not touched
        List<String> selectedIds = new ArrayList<>();
        for(ProjDirectoryListInfoEntity projDirectoryListInfoEntity : selectedList){
            selectedIds.add(projDirectoryListInfoEntity.getParaId());
        }

        List<ProjDirectoryListInfoEntity> allList = new ArrayList<>(selectedList);
        for(ProjDirectoryListInfoEntity entity : fetchedList){
            if(!selectedIds.contains(entity.getParaId())){
                allList.add(entity);
            }
        }

        // Entries at level 0 are left out of the request. Example: fetched A1 and B2, user sets B
        // to 0, so allList is B0 then A1 and only A1 is sent.
        final SetDirectoryEntity setDirectoryEntity = new SetDirectoryEntity();
        ArrayList<DirectoryEntity> list = new ArrayList<>();
        for(ProjDirectoryListInfoEntity info : allList){
            if(info.getLevel() != 0){
                DirectoryEntity entity = new DirectoryEntity();
                entity.setParaId(info.getParaId());
                entity.setLevel(info.getLevel());
                list.add(entity);
            }
        }

        setDirectoryEntity.setDirectorys(list);

        if(isPreview){
            // With nothing to send no preview is shown; the user confirms and the empty list is
            // submitted directly.
            if(list.size() == 0){
                confirmSave(setDirectoryEntity);
            }else{
                // Project mode launches the preview through the router by path; child-title mode
                // passes the child title id to DirectoryPreviewActivity.
                if(!showHeader){
                    Intent intent = new Intent ();
                    intent.putExtra("setDirData", setDirectoryEntity);
                    intent.putExtra("intent_key_item_id", itemId);
                    ActivityRouter.getInstance()
                            .startActivity(".ui.activity.project.DirectoryPreview", intent);
                }else{
                    DirectoryPreviewActivity.startDirectoryPreviewActivity(itemId,
                            childTitleData.getId(), setDirectoryEntity);
                }
            }
        }else{
            // Saving from the exit sheet skips both the preview and the confirmation dialog.
            submitDirectory(setDirectoryEntity);
        }

    }

    /**
     * Back goes through confirmExit; the preview tap does nothing until hasSelection is true.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_left_icon:
                confirmExit();
                break;
            case R.id.tv_right_title:
                if(hasSelection){
                    saveDirectory(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Project-mode entry; child-title mode (showHeader true) needs the overload that takes
     * GroupChildTitleData, since that mode reads its id.
     */
    public static void startProjDirectory(String itemId, int isShowDir, boolean showHeader) {
        Intent intent = new Intent ();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("isShowDir", isShowDir);
        intent.putExtra("key_is_show_header", showHeader);
        ActivityRouter.getInstance()
               .startActivity(".ui.activity.project.ProjDirectory", intent);
    }

    public static void startProjDirectory(String itemId, int isShowDir, boolean showHeader,
                                          GroupChildTitleData groupChildTitleData) {
        Intent intent = new Intent ();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("isShowDir", isShowDir);
        intent.putExtra("key_is_show_header", showHeader);
        intent.putExtra(CHILD_TITLE_KEY, groupChildTitleData);
        ActivityRouter.getInstance()
                .startActivity(".ui.activity.project.ProjDirectory", intent);
    }

    /**
     * Only onSuccess is handled: each returned DirectoryListEntity is copied field by field
     * (paraId, level, content) into a new ProjDirectoryListInfoEntity appended to fetchedList.
     */
    private void loadDirectory(boolean showHeader){
        HttpRequest request;
        if(!showHeader){
            request = ApiRequests2.getProjectDirectories(this.itemId);
        }else{
            request = ProjectApi.getSubtitleDirectorys(itemId, childTitleData.getId());
        }
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest h, Object result) {
                BaseResponseListEntity<DirectoryListEntity> baseResponseEntity = GsonHelper.getGson()
                        .fromJson(result.toString(), new TypeToken<BaseResponseListEntity
                                <DirectoryListEntity>>(){}.getType());
                // A null body or null data list leaves fetchedList as it was.
                if(baseResponseEntity != null && baseResponseEntity.getDatas() != null){
                    for(DirectoryListEntity entity : baseResponseEntity.getDatas()){
                        ProjDirectoryListInfoEntity test = new ProjDirectoryListInfoEntity();
                        test.setParaId(entity.getParaId());
                        test.setLevel(entity.getLevel());
                        test.setContent(entity.getContent());
                        fetchedList.add(test);
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Confirm submits the given entity; cancel just dismisses the dialog.
     */
    private void confirmSave(final SetDirectoryEntity setDirectoryEntity){
        DialogUtils.buildAlertDialog(this,
                getString(R.string.common_confirm_info),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel),
                getString(R.string.proj_management_070),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitDirectory(setDirectoryEntity);
                    }
                }).show();
    }

    /**
     * The endpoint follows the mode, as in loadDirectory. On success it shows a toast, closes the
     * screen and posts DirectoryPreviewEvent(1).
     */
    private void submitDirectory(SetDirectoryEntity setDirectoryEntity){
        HttpRequest request;
        if(!showHeader){
            request = ApiRequests2.setDirectories(itemId,
                    setDirectoryEntity);
        }else{
            request = ProjectApi.saveSubtitleDirectory(itemId, childTitleData.getId(),
                    setDirectoryEntity);
        }
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest h, Object result) {
                ToastUtils.showToastRes(R.string.proj_management_067);
                finish();
                EventBus.getDefault().post(new DirectoryPreviewActivity.DirectoryPreviewEvent(1));
            }
        });
        request.execute();
    }

    /**
     * Rebuilds originalList from the adapter's items after every page load, copying each entry
     * into a new object. A paraId already in the previous snapshot keeps the level recorded there:
     * if P was first loaded at level 2 and the adapter now holds P at 3, originalList still says
     * 2.
     */
    @Override
    protected void onLoadingSuccess() {
        super.onLoadingSuccess();
        List<ProjDirectoryListInfoEntity> list = this.mAdapter.getItems();

        List<ProjDirectoryListInfoEntity> previous = new ArrayList<>(originalList);
        originalList.clear();

        // In child-title mode an empty page hides the preview and returns with originalList left
        // empty.
        if(list == null || list.size() <= 0){
            if(showHeader){
                mTvPreview.setVisibility(View.INVISIBLE);
                return;
            }
        }
        for(ProjDirectoryListInfoEntity entity : list){
            ProjDirectoryListInfoEntity info = new ProjDirectoryListInfoEntity();
            info.setLevel(entity.getLevel());
            for(ProjDirectoryListInfoEntity old : previous){
                if(old.getParaId().equals(entity.getParaId())){
                    info.setLevel(old.getLevel());
                    break;
                }
            }
            info.setContent(entity.getContent());
            info.setParaId(entity.getParaId());

            originalList.add(info);
        }
    }

    /**
     * Showing the preview darkens it only when there are pending changes; hiding leaves its color
     * as is. The visibility is also sent to the server with no listener, so its result is not
     * handled here.
     */
    private void updatePreviewState(boolean visible){
        if(visible){
            mTvPreview.setVisibility(View.VISIBLE);
            if(hasSelection){
                mTvPreview.setTextColor(getResources().getColor(R.color.text_bg_press_black));
            }
        }else{
            mTvPreview.setVisibility(View.INVISIBLE);
        }

        HttpRequest request = ApiRequests2.setShowDirectory(itemId, visible ? 1 : 0);
        request.execute();
    }

    /**
     * Posted with the paragraph whose level was changed; onAuditEvent acts only on WHAT_AUDIT.
     */
    public static class DirectoryChangeEvent extends Message2 {

        public static final int WHAT_AUDIT = 1;

        private ProjDirectoryListInfoEntity entity;

        public DirectoryChangeEvent(int what, ProjDirectoryListInfoEntity entity) {
            super(what);
            this.entity = entity;
        }

        public ProjDirectoryListInfoEntity getEntity() {
            return entity;
        }
    }

    /**
     * Keeps selectedList as the set of paragraphs whose level differs from originalList. Example:
     * P is 2 in originalList; event P3 adds it, a later P4 updates that entry to 4, and P2 removes
     * it, so hasSelection goes false and the preview turns grey again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuditEvent(DirectoryChangeEvent event) {
        if (event.what == DirectoryChangeEvent.WHAT_AUDIT) {
            // Stays true when originalList is empty or no entry matches both paraId and level.
            boolean trueCloneed = true;
            for(ProjDirectoryListInfoEntity info : originalList){
                if(info.getParaId().equals(event.getEntity().getParaId())
                        && info.getLevel() == event.getEntity().getLevel()){
                    trueCloneed = false;
                    for(int i = 0; i < selectedList.size(); i++) {
                        if (selectedList.get(i).getParaId().equals(event.getEntity().getParaId())) {
                            selectedList.remove(selectedList.get(i));
                            break;
                        }
                    }
                    break;
                }else{
                    trueCloneed = true;
                }
            }
            if(trueCloneed){
                for(ProjDirectoryListInfoEntity info : selectedList) {
                    if (info.getParaId().equals(event.getEntity().getParaId())) {
                        info.setLevel(event.getEntity().getLevel());
                        // Returning here skips the color update; selectedList already holds this
                        // entry, so hasSelection is already true.
                        return;
                    }
                }
                // Stores the posted entity itself, so later level updates in the loop above change
                // that same object.
                selectedList.add(event.getEntity());
            }

            if(selectedList.size() > 0){
                hasSelection = true;
                mTvPreview.setTextColor(getResources().getColor(R.color.text_bg_press_black));
            }else{
                hasSelection = false;
                mTvPreview.setTextColor(getResources().getColor(R.color.text_color_999));
            }
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for every inflated view, so the isRegistered check keeps registration
        // to once; EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A loadType of 0 starts again at page 1 and any other value asks for the next page, so after
     * a first load and two more pageIndex is 3. Error toasts are off and the response goes to the
     * base class's mCallback.
     */
    @Override
    protected void requestData(int loadType) {
        super.requestData(loadType);
        if (0 == loadType) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        OswnRequest request;
        if(!showHeader){
            request = ApiRequests2.getDirectoryParagraphs(itemId, pageIndex);
        }else{
            request = ProjectApi.getSubtitleDirectoryParagraphs(itemId, childTitleData.getId(), pageIndex);
        }
        request.setShowErrorToast(false);
        request.setListener(mCallback);
        request.execute();
    }

    /**
     * Only child-title mode shows an empty-state view.
     */
    @Override
    protected boolean isNeedEmptyView() {
        return showHeader;
    }

    /**
     * Current page number for requestData; starts at 1.
     */
    int pageIndex = 1;
}
