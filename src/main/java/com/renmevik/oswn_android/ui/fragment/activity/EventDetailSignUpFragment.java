/*
 * Shows the paged list of people signed up for one event, with count and fee totals and optional
 * group filters above the list. Event id, pay flag, group list and group view mode come from the
 * arguments. Each refresh first fetches the group options and builds either inline single-choice
 * group views or a dropdown menu, and only on the first load after a new view. Filter picks go
 * into selectedFilters, which updatePageIndex sends with each page request. EventBus events for
 * sign-up, payment, login and reviewed changes trigger a refresh or an in-place update of one
 * entry.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.EventModifySignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpUserInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.event.EventChangeSignUpInfoActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.EventSignUpListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.event.GetEventGroupView;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import json.GsonHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailSignUpFragment extends BaseListFragment<EventSignUpUserInfoEntity> {
    @BindView(R.id.rl_dropdown_mode_container)
    RelativeLayout mRlDropdownModeContainer;
    @BindView(R.id.rl_group_info)
    RelativeLayout mRlGroupInfoContainer;
    @BindView(R.id.img_error_layout)
    ImageView mIvEmpty;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_pass_count)
    TextView mTvPassCount;
    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRr;
    @BindView(R.id.tv_total_cash)
    TextView mTvTotalCash;
    @BindView(R.id.tv_has_select_group)
    TextView mTvHasSelectGroup;
    @BindView(R.id.tv_group_all)
    TextView mTvGroupAll;
    @BindView(R.id.ll_single_group)
    LinearLayout mLlSingleGroup;
    @BindView(R.id.fl_dropdown_menu_container)
    FrameLayout mFlDropdownMenuContainer;
    @BindView(R.id.iv_hint)
    ImageView mHint;

    /**
     * Reads the counts and the total fee from the adapter's extend map rather than from the
     * parameters, and shows 0 for each when that map is null; the fee goes through
     * MoneyFormatter.formatCents before it is put into the string.
     */
    @Override
    protected void onPageLoaded(int total, int passCount) {
        mTvTotalCount.setText(context.getString(R.string.event_064, mAdapter.getExtendMap() != null ? mAdapter.getExtendMap().getUserCount() : 0));
        mTvPassCount.setText(context.getString(R.string.event_065, mAdapter.getExtendMap() != null ? mAdapter.getExtendMap().getUserAuditCount() : 0));
        mTvTotalCash.setText(getString(R.string.wallet_063, MoneyFormatter.formatCents(mAdapter.getExtendMap() != null ? mAdapter.getExtendMap().getEnterTotalFee() : 0L)));
        super.onRequestFinished();
    }

    private String eventId;
    /**
     * Starts as the list passed in the arguments and is replaced by the server's group list on
     * each successful group request.
     */
    private ArrayList<EventGroupInfoEntity> groupInfos;
    private int pageIndex = 1;
    private String needPay;
    /**
     * Only set in dropdown mode by initDropdownGroups, so in single-choice mode it stays null and
     * the dropdown toggles and hides below do nothing.
     */
    private GetEventGroupView groupView;
    // 0 = 单项选择view样式，1 = 下拉pop样式
    private int groupViewMode;
    //已选分组
    private Map<String, String> selectedFilters = new HashMap<>();
    //是否第一次加载分组信息
    private boolean firstLoad = true;

    /**
     * Type 0 restarts at page 1; any other type asks for the next page, so pageIndex is the page
     * currently requested.
     */
    @Override
    protected void updatePageIndex(int type) {
        if (type == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        JSONObject json = new JSONObject();
        JSONArray jsonArray;
        try {
            json.put("actId", eventId);
            // Each filter key gets an "s" suffix and a one-element array, so filters {group: A}
            // give {"actId": id, "groups": ["A"]}; with no filters only actId is sent.
            for (Map.Entry<String, String> entry : selectedFilters.entrySet()) {
                jsonArray = new JSONArray(new String[]{entry.getValue()});
                json.put(entry.getKey() + "s", jsonArray);
            }
            // The reply goes to mHttpCallback, the shared list callback, which parses it with the
            // type from getDataType.
            ApiRequests2.getActivityUsers(pageIndex, json.toString()).setListener(mHttpCallback).execute();
        } catch (JSONException e) {
            // On a JSON error no request goes out, but the base class is still told about the page
            // change below.
            e.printStackTrace();
        }
        super.updatePageIndex(type);
    }

    /**
     * Rolls back a failed load-more so the next one asks for the same page again: if page 3 fails,
     * pageIndex returns to 2 and the next load-more asks for 3. A failed refresh stays at page 1.
     */
    @Override
    protected void onLoadError() {
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }

    @OnClick({R.id.iv_hint, R.id.tv_has_select_group, R.id.tv_group_all})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_hint:
                DialogUtils.buildMessageDialog(getContext(), getString(R.string.wallet_086)).show();
                break;
            // Both the picked-groups label and the "all" label open or close the same dropdown, so
            // whichever of them is showing acts as the toggle.
            case R.id.tv_has_select_group:
            case R.id.tv_group_all:
                if (groupView != null) {
                    if (groupView.isDropdownShowing()) {
                        groupView.hideDropdown();
                    } else {
                        groupView.showDropdown();
                    }
                }
                break;
        }
    }

    /**
     * groupViewMode falls back to 0, the single-choice style, when the argument is absent.
     */
    @Override
    protected void readArguments(Bundle args) {
        eventId = args.getString("intent_key_event_id");
        groupInfos = args.getParcelableArrayList("groupInfo");
        needPay = args.getString("isNeedPay");
        groupViewMode = args.getInt("groupViewMode", 0);
        super.readArguments(args);
    }

    @Override
    public void initData() {
        // Gives the host activity a callback that closes the dropdown; it is only set when the
        // host is EventDetailActivity.
        if (getActivity() instanceof EventDetailActivity) {
            ((EventDetailActivity) getActivity()).setIsShowMaskListenerForSignUp(() -> {
                if (groupView != null) {
                    groupView.hideDropdown();
                }
            });
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header scrolls with the list, so it stays at its own origin while the list
                // sits at offset 0.
                mLlHeader.scrollTo(recyclerView.computeHorizontalScrollOffset(), recyclerView.computeVerticalScrollOffset());
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the exact value "Y" shows the fee total and its hint icon; null or any other value
        // hides both.
        if ("Y".equals(needPay)) {
            mTvTotalCash.setVisibility(View.VISIBLE);
            mHint.setVisibility(View.VISIBLE);
        } else {
            mTvTotalCash.setVisibility(View.GONE);
            mHint.setVisibility(View.GONE);
        }
        super.initData();
    }

    /**
     * The registration check matters because onCreateView can run again for the same instance,
     * while unregistering happens only in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resetting here makes a recreated view rebuild its group views and start with no filters,
        // matching the fresh, unselected views.
        firstLoad = true;
        selectedFilters.clear();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The group request runs asynchronously, so the base refresh below starts without waiting for
     * it.
     */
    @Override
    public void onRefreshing() {
        ApiRequests2.getActiGroupOptions(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseListEntity<EventGroupInfoEntity> entity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseListEntity<EventGroupInfoEntity>>() {
                }.getType());
                // A null group list hides the group area; a non-null one, even if empty, shows the
                // header and builds the views.
                if (entity.getDatas() != null) {
                    mRlGroupInfoContainer.setVisibility(View.VISIBLE);
                    mLlHeader.setVisibility(View.VISIBLE);
                    groupInfos = (ArrayList<EventGroupInfoEntity>) entity.getDatas();
                    if (groupViewMode == 0) {                       //单项选择view样式
                        mLlSingleGroup.setVisibility(View.VISIBLE);
                        mRlDropdownModeContainer.setVisibility(View.GONE);
                        // Views are built only on the first load; later refreshes, including those
                        // fired by a filter change, keep the existing views and their picks.
                        if (firstLoad) {
                            initSingleGroups(groupInfos);
                        }
                    } else {                                        //下拉pop样式
                        mLlSingleGroup.setVisibility(View.GONE);
                        mRlDropdownModeContainer.setVisibility(View.VISIBLE);
                        if (firstLoad) {
                            initDropdownGroups(groupInfos);
                        }
                    }
                    // Set after either branch, so the next refresh skips rebuilding whichever
                    // style is used.
                    firstLoad = false;
                } else if (entity.getDatas() == null) {
                    mRlGroupInfoContainer.setVisibility(View.GONE);
                }

                // Waits 200 ms so the header has laid out after becoming visible, then pads the
                // list by the header height so the first item starts below the header, and jumps
                // back to the top.
                mLlHeader.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPadding(0, mLlHeader.getHeight(), 0, 0);
                        mRecyclerView.scrollToPosition(0);
                    }
                }, 200);
            }
        }).execute();
        super.onRefreshing();
    }

    /**
     * Any of these three event codes reloads groups and list; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(RequestCodes.PlainEvent event) {
        if (event.what == RequestCodes.CODE_SIGN_UP_ENTRY_SUBMITTED || event.what == RequestCodes.CODE_EVENT_SIGN_UP_CHANGED || event.what == RequestCodes.CODE_EVENT_PAYMENT_FINISHED) {
            onRefreshing();
        }
    }

    /**
     * Only login events whose what is 1 reload the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        if (event.what == 1) {
            onRefreshing();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_event_detail_sign_up_list;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<EventSignUpUserInfoEntity>>() {
        }.getType();
    }

    /**
     * 初始化分组信息，使用下拉Pop模式
     */
    private void initDropdownGroups(ArrayList<EventGroupInfoEntity> groupInfo) {
        // Clears any earlier menu before a new GetEventGroupView is made, so only one dropdown is
        // in the container.
        mFlDropdownMenuContainer.removeAllViews();
        groupView = new GetEventGroupView(getContext(), mRefreshLayout);
        mFlDropdownMenuContainer.addView(groupView.createDropdownMenu(groupInfo));

        // While the dropdown is open, pull-to-refresh is turned off and the host activity, if it
        // is EventDetailActivity, is told to show its mask; closing reverses both.
        groupView.setVisibilityListener(new GetEventGroupView.DropdownVisibilityListener() {
            @Override
            public void onShow() {
                mRefreshLayout.setEnabled(false);
                if (getActivity() instanceof EventDetailActivity) {
                    ((EventDetailActivity) getActivity()).isShowMask(true);
                }
            }

            @Override
            public void onHide() {
                mRefreshLayout.setEnabled(true);
                if (getActivity() instanceof EventDetailActivity) {
                    ((EventDetailActivity) getActivity()).isShowMask(false);
                }
            }
        });
        // Each key maps to a map from option index to option name; only its first entry is read
        // because of the break below.
        groupView.setCommitListener(new GetEventGroupView.FilterCommitListener() {
            @Override
            public void onCommit(Map<String, Map<Integer, String>> filters) {
                StringBuffer groupName = new StringBuffer();
                for (Map.Entry<String, Map<Integer, String>> entry : filters.entrySet()) {
                    for (Map.Entry<Integer, String> value : entry.getValue().entrySet()) {
                        Integer index = value.getKey();
                        String name = value.getValue();
                        // Index 0 drops that key from the filters; any other index stores the name
                        // and adds it to the label text.
                        if (index == 0) {
                            selectedFilters.remove(entry.getKey());
                        } else {
                            selectedFilters.put(entry.getKey(), name);
                            groupName.append(name);
                            groupName.append(",");
                        }
                        break;
                    }
                }
                // Picks A and B give "A,B," and the substring drops the last comma to show "A,B";
                // with no picks the "all" label is shown instead.
                if (groupName.toString().length() > 0) {
                    mTvHasSelectGroup.setText(groupName.toString().substring(0, groupName.length() - 1));
                    mTvHasSelectGroup.setTextColor(getResources().getColor(R.color.main_green));
                    mTvGroupAll.setVisibility(View.GONE);
                    mTvHasSelectGroup.setVisibility(View.VISIBLE);
                } else {
                    mTvGroupAll.setVisibility(View.VISIBLE);
                    mTvHasSelectGroup.setVisibility(View.GONE);
                }
                // Refreshes so both the group request and the page-1 list request run with the new
                // filters.
                onRefreshing();
            }
        });
    }

    /**
     * 初始化分组信息，单项选择模式
     */
    private void initSingleGroups(ArrayList<EventGroupInfoEntity> groupInfo) {
        // Builds one inline view per group, each with its own listener writing into the shared
        // selectedFilters.
        mLlSingleGroup.removeAllViews();
        for (int i = 0; i < groupInfo.size(); i++) {
            GetEventGroupView view = new GetEventGroupView(groupInfo.get(i), context, mRefreshLayout);
            view.setSelectListener(new GetEventGroupView.GroupSelectListener() {
                @Override
                public void onGroupSelected(int position, String name, String key) {
                    // Position 0 clears the filter for that key; any other position replaces its
                    // value with the picked name.
                    if (position == 0) {
                        selectedFilters.remove(key);
                    } else {
                        selectedFilters.put(key, name);
                    }
                    onRefreshing();
                }
            });
            mLlSingleGroup.addView(view.createGroupView());
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventSignUpUserInfoEntity> createAdapter() {
        // Passes the full screen width to the adapter as its item width.
        int itemWidth = ScreenUtils.getScreenWidth(getActivity());
        EventSignUpListAdapter adapter = new EventSignUpListAdapter(this);
        adapter.setItemWidth(itemWidth);
        return adapter;
    }

    /**
     * 修改报名信息后刷新列表中对应的报名人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSingleData(EventChangeSignUpInfoActivity.SignUpInfoEvent event) {
        // Only code CODE_SIGN_UP_CHANGE_REVIEWED is handled. The entry is matched by id, and at most one matching entry
        // is updated.
        if (event.what == RequestCodes.CODE_SIGN_UP_CHANGE_REVIEWED) {
            EventModifySignUpInfoEntity entity = event.getInfo();
            boolean isAgree = event.getAgree();
            for (int i = 0; i < mAdapter.getItems().size(); i++) {
                if (mAdapter.getItems().get(i).getId().equals(entity.getId())) {
                    // The reviewed change is no longer pending, so the modify flag is cleared
                    // whether it was agreed or not.
                    mAdapter.getItems().get(i).setHasModify(0);
                    if (isAgree) {
                        // On agreement the entry infos are replaced inside the same list object
                        // the item already holds.
                        mAdapter.getItems().get(i).getEntryInfos().clear();
                        mAdapter.getItems().get(i).getEntryInfos().addAll(entity.getEntryInfos());
                    }
                    mAdapter.notifyItemRangeChanged(i, mAdapter.getItems().size());
                    break;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Closes an open dropdown when the page stops being visible, so it does not stay over
        // another page.
        if (!isVisibleToUser && groupView != null) {
            groupView.hideDropdown();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public static EventDetailSignUpFragment newInstance() {
        return new EventDetailSignUpFragment();
    }

    private void showHeader() {
        // Slides the header back to its resting place with a decelerating animation.
        mLlHeader.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    private void hideHeader() {
        // Slides the header up by its own height so it moves out of view, speeding up as it goes.
        mLlHeader.animate().translationY(-mLlHeader.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }
}
