/*
 * Shows a project's members as a list and, when opened as a notice-recipient picker, lets the user
 * search, check members and return their user ids. The project info arrives as a sticky EventBus
 * event caught during onCreate. initData reads that info to set flags and header views, then
 * requestData picks one of three ProjectApi calls. For ordinary member lists, rewriteJsonString
 * turns the raw JSON into one-member GroupActorInfoItemBean entries, and rewriteEntity sets the
 * title count and restores checks from selectedUserIds. mBean is treated as the full loaded list,
 * while the adapter may show only a filtered copy from searchMembers.
 */
package com.renmevik.oswn_android.ui.activity.project;

import json.GsonHelper;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupActorInfoItemBean;
import com.renmevik.oswn_android.bean.response.group.HighUserListBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupActorUserListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjectMembersFragment2;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群成员界面(所有的成员)
 */
public class GroupActorUserListActivity extends BaseRecyclerViewActivity<GroupActorInfoItemBean> implements GroupActorUserListAdapter.SearchListener, GroupActorUserListAdapter.AllSelectListener {

    /**
     * Read from the intent in initData. When true the screen becomes a picker: the search bar
     * shows, the invite icons hide, row clicks do nothing, and the batch button returns the
     * checked ids.
     */
    private boolean isNoticeUserList;//是否是通知成员列表

    private static final String KEY_IS_NOTICE_USER_LIST = "is_notice_user_list";//是否是通知列表,isNoticeUserList

    private boolean isClassParent;//是否是家长的孩子列表
    private ProjectBaseInfoEntity projectBaseInfo; //基础信息
    private boolean canManageMembers;
    /**
     * The page to request next; only getAllProjectMembers sends it.
     */
    private int pageNumber;
    private String itemId;
    /**
     * The same key carries the caller's preselected ids in and the chosen ids back out in the
     * result intent.
     */
    public static final String KEY_GROUP_NOTICE_SELECT_OBJECT = "group_notice_select_object";//此页面接收的传参key
    /**
     * Starts as the caller's list and is rebuilt from row checks in onRefreshing and by the batch
     * button. rewriteEntity uses it to restore checks after each load.
     */
    private ArrayList<String> selectedUserIds;
    //-------------搜索部分--------
    @BindView(R.id.iv_all_check)
    ImageView mAllCheck;//全选标识
    @BindView(R.id.rl_notice_header_search)
    RelativeLayout mSearchHeader;
    @BindView(R.id.iv_title_right_left)
    ImageView mTitleRightToLeft;
    @BindView(R.id.iv_icon)//加号
    ImageView mTitleRightJia;
    @BindView(R.id.ll_button_search)//底部 搜索布局
    LinearLayout mButtomSearch;

    @BindView(R.id.tv_title)
    TextView mTitile;
    @BindView(R.id.et_search)
    EditText mEdSearch;
    //选中得对象
    private List<GroupActorInfoItemBean> selectedItems = new ArrayList<>();


    //搜索框handle
    private void setupSearchListeners() {
        // Every edit reruns the filter, so emptying the box restores the full list through
        // onALLSearch.
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchMembers(editable.toString());
            }
        });

        mEdSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the unspecified or search action, but only when a KeyEvent came with
                // it. Returning false leaves the key unconsumed, so the IME's own handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        searchMembers(mEdSearch.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Filters mBean in memory. An entry matches when its student name or any member's nickname
     * contains the text, case-sensitively, and the break adds it only once. Entries with a null
     * member list are skipped. Example: with text "Li", an entry whose nicknames are [Wang, Li Na]
     * matches on the second member.
     */
    private void searchMembers(String text) {
        if (TextUtils.isEmpty(text)) {
            //重置回去，ALL的时候
            onALLSearch();
        } else {
            //执行搜索,搜索学生名称和成员昵称
            if (mBean != null) {
                // selectedItems doubles as the result buffer here; the batch button and
                // onRefreshing rebuild it from isSelect before they use it.
                selectedItems.clear();
                for (GroupActorInfoItemBean itemBean : mBean) {
                    if (itemBean.getMembers() != null) {
                        for (GroupActorInfoItemBean.MembersBean item : itemBean.getMembers()) {
                            if ((!TextUtils.isEmpty(itemBean.getStudentName()) && itemBean.getStudentName().contains(text)) || item.getNickname().contains(text)) {
                                selectedItems.add(itemBean);
                                break;
                            }
                        }
                    }
                }
                onSearchName(selectedItems);
            }
        }
    }

    /**
     * 启动群成员界面
     */
    public static void startUserActivity(boolean isNoticeUserList) {
        // Opens the screen without asking for a result and passes no preselected ids, so initData
        // starts with an empty list.
        Intent intent = new Intent();
        intent.putExtra(KEY_IS_NOTICE_USER_LIST, isNoticeUserList);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupActorUserList", intent);
    }

    /**
     * Picker entry point: passes the preselected user ids and starts for a result with request
     * code 99. The caller receives the ids set by the batch button.
     */
    public static void startUserActivity2(boolean isNoticeUserList, ArrayList<String> selectedUserIds) {
        Intent intent = new Intent();
        intent.putExtra(KEY_IS_NOTICE_USER_LIST, isNoticeUserList);
        intent.putExtra(KEY_GROUP_NOTICE_SELECT_OBJECT, selectedUserIds);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.GroupActorUserList", intent, 99);
    }

    //-----------下面是controller------

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getProjectDetail(ProjectDetailV2Activity.ProjectEvent event) {
        // The null check keeps the first delivered info and ignores later events with the same
        // code.
        if (event.what == RequestCodes.CODE_PROJECT_INFO_DELIVERED && projectBaseInfo == null) {
            projectBaseInfo = event.getInfo();
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupActorInfoItemBean> getRecyclerAdapter() {
        // Class parents get adapter type 3 only outside notice mode, and mode 1 marks the notice
        // picker. The flags and itemId come from initData.
        boolean isGroupCharge = isClassParent && !isNoticeUserList;
        GroupActorUserListAdapter recyclerAdapter = new GroupActorUserListAdapter(this, isGroupCharge ? 3 : 2, itemId);
        recyclerAdapter.setMode(isNoticeUserList ? 1 : 0);
        recyclerAdapter.setAllSelectListener(this);
        return recyclerAdapter;
    }

    @Override
    protected Type getType() {
        // This is the element shape responses are parsed into; rewriteJsonString reshapes member
        // responses to match it.
        return new TypeToken<BaseResponseListEntity<GroupActorInfoItemBean>>() {
        }.getType();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_all_selelct_recycler;
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is off; reloads come only from onRefreshing calls triggered by events
        // and activity results.
        mRefreshLayout.setEnabled(false);
        //这里需要区分是否是通知成员的界面
        isNoticeUserList = getIntent().getBooleanExtra(KEY_IS_NOTICE_USER_LIST, false);
        selectedUserIds = getIntent().getStringArrayListExtra(KEY_GROUP_NOTICE_SELECT_OBJECT);
        // Falls back to an empty list so the later clear, size and loop calls need no null checks.
        if (selectedUserIds == null) {
            selectedUserIds = new ArrayList<>();
        }

        // projectBaseInfo is only ever set by the sticky ProjectEvent with what CODE_PROJECT_INFO_DELIVERED, so that
        // event must already be posted before this screen starts; otherwise this line throws a
        // NullPointerException.
        itemId = projectBaseInfo.getId();
        // canManageMembers is the negation of isApplyManager. It decides whether the list icon
        // shows and which member screen that icon opens.
        canManageMembers = !projectBaseInfo.isApplyManager();
        isClassParent = projectBaseInfo.getIsClassParent() == 1;

        if (!isNoticeUserList) {
            mTitleRightJia.setVisibility(View.VISIBLE);
            mTitleRightToLeft.setVisibility(canManageMembers ? View.VISIBLE : View.GONE);
            mButtomSearch.setVisibility(View.GONE); //非所有成员 去掉底部的搜索界面
            mSearchHeader.setVisibility(View.GONE);
        } else {
            mTitleRightJia.setVisibility(View.GONE);
            mTitleRightToLeft.setVisibility(View.GONE);
            mButtomSearch.setVisibility(View.VISIBLE);
            mSearchHeader.setVisibility(View.VISIBLE);
            setupSearchListeners();
        }

        if (isNoticeUserList) {
            mTitile.setText(R.string.group_069);//所有成员
        } else {
            // Shows a count of 0 until rewriteEntity sets the real total.
            mTitile.setText(getString(R.string.group_065, 0));//所有成员
        }
        // Called last, after the flags, itemId and listeners that requestData and rewriteEntity
        // read have been set.
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the list only when request code 90 comes back with RESULT_OK.
        if (requestCode == 90 && resultCode == RESULT_OK) {
            onRefreshing(); //刷新数据
        }
    }

    @Override
    protected void onItemClick(GroupActorInfoItemBean item, int position) {
        super.onItemClick(item, position);
        if (isNoticeUserList) {
            return;
        }
        // Type 1 entries open nothing. Other entries open the profile of their first member, so
        // the member list must be non-empty.
        if (item.getType() != 1) {
            AppRouter.openUserCenter(item.getMembers().get(0).getUserId());
        }
    }

    @Override
    @OnClick({R.id.iv_icon, R.id.iv_title_right_left, R.id.iv_left_icon, R.id.iv_all_check, R.id.but_invite_batch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon: //邀请成员
                // Inviting is refused while both apply flags are set.
                if (projectBaseInfo.isApplyActor() && projectBaseInfo.isApplyManager()) {
                    ToastUtils.showToast("需要先申请为参与者");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("inviteType", "actor");
                    intent.putExtra("intent_key_item_id", itemId);
                    // Non-managers are flagged so the invite screen treats them as participants
                    // inviting.
                    intent.putExtra("key_is_actor_yaoq", !canManageMembers);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjInviteMembers", intent);
                }
                break;
            case R.id.iv_title_right_left:
                // Managers go to the full member list with the admin-make flag; everyone else goes
                // to the common member screen.
                if (canManageMembers) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_item_id", itemId);
                    intent.putExtra(ProjMembersListActivity.INTENT_KEY_BASE_INFO_DATA_TYPE, "actor");

                    intent.putExtra("GROUP_SUM", 0);
                    intent.putExtra("key_is_admin_make_common", projectBaseInfo.isFirstAdminMakeAndCommon());//是否是允许创建者设置管理者为委员和成员
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersList", intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                    intent.putExtra("intent_key_item_id", itemId);
                    intent.putExtra("GROUP_SUM", 0);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);

                }
                break;
            case R.id.iv_left_icon://返回
                finish();
                break;
            case R.id.iv_all_check:
                // Toggles the check image and copies its state to every entry in mBean, including
                // entries hidden by the current search.
                if (mBean != null && mBean.size() > 0) {
                    mAllCheck.setSelected(!mAllCheck.isSelected());
                    for (GroupActorInfoItemBean itemBean : mBean) {
                        itemBean.setSelect(mAllCheck.isSelected());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("没有可选群成员对象");
                }
                break;
            case R.id.but_invite_batch:
                // Collects checked entries from the whole mBean and flattens every member's user
                // id into selectedUserIds. It returns them with RESULT_OK. Example: two checked
                // entries with members [a] and [b, c] return [a, b, c].
                if (mBean != null && mBean.size() > 0) {
                    selectedItems.clear();
                    for (GroupActorInfoItemBean bean : mBean) {
                        if (bean.isSelect()) {
                            selectedItems.add(bean);
                        }
                    }
                    if (selectedItems.size() > 0) {
                        //把用户的id重新获取一下
                        selectedUserIds.clear();
                        for (GroupActorInfoItemBean item : selectedItems) {
                            for (GroupActorInfoItemBean.MembersBean item2 : item.getMembers()) {
                                selectedUserIds.add(item2.getUserId());
                            }
                        }

                        Intent intent = new Intent();
                        intent.putExtra(KEY_GROUP_NOTICE_SELECT_OBJECT, selectedUserIds);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast("最少选择一个对象");
                    }
                } else {
                    ToastUtils.showToast("没有群成员对象");
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same object registers twice. Registering before
            // super.onCreate lets EventBus hand the stored sticky ProjectEvent to getProjectDetail
            // during register, ahead of the base setup.
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        //解除订阅
        EventBus.getDefault().unregister(this);
        // Unregistering stops the reload events from calling onRefreshing once the screen is gone.
        super.onDestroy();
    }

    //-----------基类回调----------

    @Override
    protected int getTitleRes() {
        // The same string as the counted title; initData and rewriteEntity overwrite the text with
        // a count.
        return R.string.group_065;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightIconRes() {
        return R.mipmap.jiahao_small;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    //---------接口事件部分----------

    @Override
    public void onRefreshing() {
        //这里做一下恢复
        if (isNoticeUserList) {
            // Clearing the text fires afterTextChanged, which resets the adapter to the full list
            // through onALLSearch.
            if (mEdSearch != null) {
                mEdSearch.setText("");
            }
            // Snapshots the current checks into selectedUserIds before reloading, because
            // rewriteEntity restores isSelect on the new data only from these ids.
            if (mBean != null && mBean.size() > 0) {
                selectedItems.clear();
                for (GroupActorInfoItemBean bean : mBean) {
                    if (bean.isSelect()) {
                        selectedItems.add(bean);
                    }
                }
                //把用户的id重新获取一下
                selectedUserIds.clear();
                for (GroupActorInfoItemBean item : selectedItems) {
                    for (GroupActorInfoItemBean.MembersBean item2 : item.getMembers()) {
                        selectedUserIds.add(item2.getUserId());
                    }
                }
            }
        }
        super.onRefreshing();
    }

    /**
     * Ignores the isSelect argument and rescans mBean. The check image lights only when every
     * entry is selected, and an empty mBean counts as all selected.
     */
    @Override
    public void onAllSelect(boolean isSelect) {
        //全部选中时点亮全选标记
        boolean isAllSelect = true;
        for (GroupActorInfoItemBean bean : mBean) {
            if (!bean.isSelect()) {
                isAllSelect = false;
            }
        }
        mAllCheck.setSelected(isAllSelect);
    }

    @Override
    public void onALLSearch() {
        // Puts the whole mBean back into the adapter after a search. Error type 4 is set when
        // there is data and 3 when the list is empty.
        if (mBean != null && mBean.size() > 0) {
            mErrorLayout.setErrorType(4);
            //做处理
            mAdapter.clearData();
            mAdapter.appendItems(mBean);
            mAdapter.notifyDataSetChanged();
        } else {
            mErrorLayout.setErrorType(3);
        }
    }

    @Override
    public void onSearchName(List<GroupActorInfoItemBean> selectItem) {
        // A non-empty result replaces the adapter contents. An empty result still clears the
        // adapter before the empty state shows.
        if (selectItem != null && selectItem.size() > 0) {
            mErrorLayout.setErrorType(4);
            //做处理
            mAdapter.clearData();
            mAdapter.appendItems(selectItem);
            mAdapter.notifyDataSetChanged();
        } else {
            //这里应该是一个空的数据界面
            mAdapter.clearData();
            mErrorLayout.setErrorType(3);
        }
    }

    //------------PTR部分-----------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjManagementActivity.ReloadEvent event) {
        //成功
        if (event.what == 1) {
            // Only a ReloadEvent with what 1 reloads; other values are ignored.
            onRefreshing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(ProjectMembersFragment2.MembersRefreshEvent event) {
        // Only a MembersRefreshEvent with what 0 reloads.
        if (event.what == 0) {
            //成功，刷新页面
            onRefreshing();
        }
    }

    @Override
    protected void requestData(int is_more) {
        super.requestData(is_more);
        // is_more 0 loads the first page and any other value advances pageNumber. Class parents
        // and the notice list use unpaged calls, so only getAllProjectMembers uses the counter.
        if (is_more == 0) {
            //加载第一页，重置
            pageNumber = 1;
        } else {
            //加载更多，第n页
            pageNumber++;
        }

        if (isClassParent) {
            ProjectApi.getProjectMemberStudents(itemId)
                    .setShowLoading(false)
                    .setListener(mCallback).execute();
        } else {
            if (isNoticeUserList) {
                ProjectApi.getNotifyAllMembers(itemId)
                        .setShowLoading(false)
                        .setListener(mCallback).execute();
            } else {
                ProjectApi.getAllProjectMembers(itemId, pageNumber)
                        .setShowLoading(false)
                        .setListener(mCallback).execute();
            }
        }
    }

    @Override
    protected void onLoadingFailure(String code) {
        // Rolls back the increment after a failed load-more so the retry asks for the same page.
        // Example: page 3 fails, pageNumber returns to 2, and the next load-more requests 3 again.
        if (!mIsRefresh && pageNumber > 1) {
            pageNumber--;
        }
        super.onLoadingFailure(code);
    }

    @Override
    protected BaseResponseListEntity<GroupActorInfoItemBean> rewriteEntity(BaseResponseListEntity<GroupActorInfoItemBean> entity) {
        if (isClassParent) {
            if (isNoticeUserList) {
                mTitile.setText(R.string.group_069);
                mTitleRightJia.setVisibility(View.INVISIBLE);
            } else if (entity.getDatas() != null && entity.getDatas().size() > 0) {
                int sum = 0;
                for (GroupActorInfoItemBean item : entity.getDatas()) {
                    // The class-parent title counts members across entries: entries with 2 and 3
                    // members show 5.
                    sum += item.getMembers().size();
                }
                mTitile.setText(getString(R.string.group_065, sum));
            } else {
                mTitile.setText(getString(R.string.group_065, 0));
            }
        } else {
            if (!isNoticeUserList) {
                // Other member lists take the count from the response's pageInfo row count.
                mTitile.setText(getString(R.string.group_065, entity.getPageInfo().getRowCount()));
            } else {
                mTitile.setText(R.string.group_069);
                mTitleRightJia.setVisibility(View.INVISIBLE);
            }
        }
        //通知列表：按已选用户id恢复选中状态
        if (isNoticeUserList && entity.getDatas() != null && entity.getDatas().size() > 0) {
            //这里进行处理，全选之类
            if (selectedUserIds.size() <= 0) {
                //没有选择的用户，全部重置
                mAllCheck.setSelected(false);
                for (GroupActorInfoItemBean bean : entity.getDatas()) {
                    bean.setSelect(false);
                }
            } else {
                //选择了人员显示，那么就需要在数据列表其中循环
                for (GroupActorInfoItemBean bean : entity.getDatas()) {
                    // Each entry starts unchecked and is checked when any member's user id is in
                    // selectedUserIds. Example: ids [a] and members [a, b] check it.
                    bean.setSelect(false);//先恢复
                    boolean selected = false;
                    for (GroupActorInfoItemBean.MembersBean items : bean.getMembers()) {
                        //数据源开始比较
                        for (String item1 : selectedUserIds) {
                            if (item1.equals(items.getUserId())) {
                                selected = true;
                                bean.setSelect(selected);
                            }
                        }
                    }
                }
                //渲染成功,方点亮全选标记
                boolean isAllSelect = true;
                // The check image lights only when every entry in this response is checked.
                for (GroupActorInfoItemBean bean : entity.getDatas()) {
                    if (!bean.isSelect()) {
                        isAllSelect = false; //有一个false，那么久不全选
                    }
                }
                mAllCheck.setSelected(isAllSelect);
            }
        }
        return super.rewriteEntity(entity);
    }

    @Override
    protected String rewriteJsonString(String json) {
        // Class-parent responses go to super without reshaping.
        if (isClassParent) {
            //家长是没有区分的，
        } else {
            // Non-parent responses are a flat list of users. Each user is wrapped into an entry
            // with exactly one member, then serialized back so the JSON matches getType.
            BaseResponseListEntity<HighUserListBean> highUserListParent = (BaseResponseListEntity<HighUserListBean>) GsonHelper.getGson()
                    .fromJson(json, new TypeToken<BaseResponseListEntity<HighUserListBean>>() {
                    }.getType());
            // A null or empty user list skips the rewrite, and the original JSON goes to super
            // unchanged.
            if (highUserListParent.getDatas() != null && highUserListParent.getDatas().size() > 0) {
                //每个用户包装成只有一个成员的条目
                BaseResponseListEntity<GroupActorInfoItemBean> expandableItemBeanListEntity = new BaseResponseListEntity<GroupActorInfoItemBean>();
                expandableItemBeanListEntity.setCode(highUserListParent.getCode());
                expandableItemBeanListEntity.setMessage(highUserListParent.getMessage());
                // Code, message and pageInfo are copied so paging and the title count still work
                // after the rewrite.
                expandableItemBeanListEntity.setPageInfo(highUserListParent.getPageInfo());

                List<GroupActorInfoItemBean> datas = new ArrayList<>();

                for (HighUserListBean userList : highUserListParent.getDatas()) {
                    GroupActorInfoItemBean itemBean = new GroupActorInfoItemBean();
                    List<GroupActorInfoItemBean.MembersBean> temp = new ArrayList<>();
                    GroupActorInfoItemBean.MembersBean item = new GroupActorInfoItemBean.MembersBean();
                    item.setAvatar(userList.getAvatar());
                    item.setNickname(userList.getNickname());
                    item.setUserId(userList.getUserId());
                    item.setIdentityType(userList.getIdentityType());
                    temp.add(item);
                    itemBean.setMembers(temp);

                    datas.add(itemBean);
                }
                //转换数据
                expandableItemBeanListEntity.setDatas(datas);
                return GsonHelper.getGson().toJson(expandableItemBeanListEntity);
            }
        }
        return super.rewriteJsonString(json);
    }

}
