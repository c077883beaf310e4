/*
 * Shows an event's voting entries as a paged, sortable list. Above the list are filters for entry
 * groups, a three-level cascade picker, a "my documents" toggle and a sort popup. Each filter
 * change is stored in a field and then calls onRefreshing, which also fetches the event status and
 * group options again. The paging hook updatePageIndex builds a JSON search option from those
 * fields and sends the ranking request. EventBus messages adjust vote counts, remove withdrawn
 * entries or trigger a refresh. Arguments must be read before initData and createAdapter, because
 * both use barStatus and eventId.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OldDataBean;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.TitleAndTagNameBean;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocListEntity;
import com.renmevik.oswn_android.bean.response.event.ThreeData;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.EventHasSubmitDocAdapter;
import com.renmevik.oswn_android.ui.adapter.EventVoteListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.event.EventDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.event.GetEventGroupView;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;
import com.renmevik.oswn_android.ui.widget.player.VideoPlayerHelper;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list fragment of vote entries whose header (mLlHeader) is drawn over the RecyclerView. The
 * list is padded by the header's measured height after each header rebuild, and the header is
 * scrolled together with the list.
 */
public class EventDetailDocVoteFragment extends BaseListFragment<EventVoteDocListEntity> {
    /**
     * Views bound by ButterKnife from lay_event_detail_vote_list. mLlHeader holds the time or
     * search row, the group filters and the cascade row.
     */
    @BindView(R.id.fl_dropdown_menu_container)
    FrameLayout mFlDropdownMenuContainer;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.tv_filtrate_name)
    TextView mTvFiltrateName;
    @BindView(R.id.ll_search_header)
    LinearLayout mLLSearch;
    @BindView(R.id.tv_filtrate_value)
    TextView mTvFiltrateValue;
    @BindView(R.id.ll_three_filtrate)
    LinearLayout mLLThreeFiltrate;
    @BindView(R.id.my_doc_bt)
    TextView mTvMyDocBt;
    @BindView(R.id.tv_sort_doc_bt)
    TextView mTvSortDocBt;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.img_error_layout)
    ImageView mIvEmpty;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.rl_group_container)
    RelativeLayout mRlGroupContainer;
    @BindView(R.id.tv_has_select_group)
    TextView mTvHasSelectGroup;
    @BindView(R.id.tv_group_all)
    TextView mTvGroupAll;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRr;
    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R.id.ll_single_group)
    LinearLayout mLlSingleGroup;
    @BindView(R.id.ll_group_info)
    RelativeLayout mLlGroupInfo;
    /**
     * One-based page number. It is reset to 1 for request code 0, incremented for any other code,
     * and stepped back by onLoadError when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Sort mode sent as "sortType": 0 hot, 1 newest, 2 seven days, 3 thirty days. It is seeded
     * from barStatus in initData and also passed to the adapter's vote-count display.
     */
    private int sortType;
    /**
     * Event status read from the arguments and replaced by every successful refresh.
     * updateTimeText, createAdapter and the search intent all dereference it.
     */
    private EventDetailBarStatusEntity barStatus;
    /**
     * The last JSON search option built by updatePageIndex. onItemClick forwards it to the detail
     * screen.
     */
    private JSONObject searchOption;
    /**
     * Sent as "myProject" 1 or 0. It is forced on when the watch auth type is 2.
     */
    private boolean myDocsOnly;
    private String eventId;
    /**
     * Leaf cascade codes sent as "cascadeCodeList". When it is null or empty the key is left out,
     * so no cascade filter applies.
     */
    private List<String> cascadeCodes;
    private LinearLayoutManager layoutManager;
    private EventVoteListAdapter voteAdapter;
    /**
     * Group name mapped to the chosen value. Each entry becomes a one-element array under the key
     * name plus "s", and a group with no entry is not filtered.
     */
    private Map<String, String> selectedFilters = new HashMap<>();
    /**
     * Group views are built only from the first group-options response after the view is created.
     * Later refreshes only toggle visibility, so the user's picks survive.
     */
    private boolean firstLoad = true;
    /**
     * Present only in dropdown group mode (groupViewModel not 0). In single-picker mode it stays
     * null, and the dropdown calls are skipped.
     */
    private GetEventGroupView groupFilterView;

    private ArrayList<EventGroupInfoEntity> groupInfoList;
    /**
     * The code of the last cascade pick, with "0" meaning none. Only a full nine-digit code is
     * restored as the selector's initial selection.
     */
    private String addressCode;
    private int scrollOffset;
    VideoPlayerHelper videoPlayerHelper;
    private String extraKey;
    private boolean loading = false;

    /**
     * The popup reads its context from the activity, falling back to the application context while
     * detached. Each item's tag selects the sortType, and the item label is copied onto the sort
     * button.
     */
    private void showSortPopup() {
        OptionPopupWindow popup = OptionPopupWindow.create(getActivity() == null ? OSWNApplication.getContext() : getActivity());
        popup.addItem(new OptionPopupWindow.OptionItem(getString(R.string.event_101), "hot", 0, 0));
        popup.addItem(new OptionPopupWindow.OptionItem(getString(R.string.event_100), "new", 0, 0));
        popup.addItem(new OptionPopupWindow.OptionItem(getString(R.string.event_101_7), "seven", 0, 0));
        popup.addItem(new OptionPopupWindow.OptionItem(getString(R.string.event_101_30), "thirty", 0, 0));
        // The tag of the clicked view picks the sort. An unknown tag leaves sortType and the label
        // unchanged but still refreshes and dismisses the popup.
        popup.setOnItemClickListener((parent, view, position, id) -> {
            String tag = (String) view.getTag();
            switch (tag) {
                case "hot":
                    sortType = 0;
                    mTvSortDocBt.setText(R.string.event_101);
                    break;
                case "new":
                    sortType = 1;
                    mTvSortDocBt.setText(R.string.event_100);
                    break;
                case "seven":
                    sortType = 2;
                    mTvSortDocBt.setText(R.string.event_101_7);
                    break;
                case "thirty":
                    sortType = 3;
                    mTvSortDocBt.setText(R.string.event_101_30);
                    break;

            }
            onRefreshing();
            popup.dismiss();
        });
        popup.setAnchorView(mTvSortDocBt);
        popup.setWidth(DensityUtils.dpToPx(120));
        popup.setTextSize(13);
        popup.show();
    }

    /**
     * Builds the multi-group dropdown in place of any previous one. While the dropdown is shown,
     * pull-to-refresh is disabled and the host activity's mask is shown, so a pull gesture or a
     * tap behind the dropdown does not act on the list.
     */
    private void setupGroupFilter(ArrayList<EventGroupInfoEntity> groups) {
        // 清除之前的下拉菜单
        mFlDropdownMenuContainer.removeAllViews();
        // 创建新的GetEventGroupView
        groupFilterView = new GetEventGroupView(getContext(), mRefreshLayout);
        View dropdownMenu = groupFilterView.createDropdownMenu(groups);
        mFlDropdownMenuContainer.addView(dropdownMenu);

        // 设置可见性监听器
        groupFilterView.setVisibilityListener(new GetEventGroupView.DropdownVisibilityListener() {
            @Override
            public void onShow() {
                // 下拉菜单显示时的处理
                EventDetailDocVoteFragment.this.mRefreshLayout.setEnabled(false); // 禁用刷新
                if (EventDetailDocVoteFragment.this.getActivity() instanceof EventDetailActivity) {
                    ((EventDetailActivity) EventDetailDocVoteFragment.this.getActivity()).isShowMask((true));
                }

            }

            @Override
            public void onHide() {
                // 下拉菜单隐藏时的处理
                EventDetailDocVoteFragment.this.mRefreshLayout.setEnabled(true); // 启用刷新
                if (EventDetailDocVoteFragment.this.getActivity() instanceof EventDetailActivity) {
                    ((EventDetailActivity) EventDetailDocVoteFragment.this.getActivity()).isShowMask((false));
                }
            }
        });

        // 设置提交监听器
        groupFilterView.setCommitListener(new GetEventGroupView.FilterCommitListener() {
            @Override
            public void onCommit(Map<String, Map<Integer, String>> selectedValues) {
                // Only the first entry of each group's inner map is read, because of the break.
                // Index 0 means "all" and drops that group's filter; any other index stores the
                // value. Example: {"city":{2:"A"},"age":{0:"all"}} leaves selectedFilters with
                // city=A and no age, and the label shows "A".
                StringBuffer s = new StringBuffer();
                // 处理选择的组
                for (Map.Entry<String, Map<Integer, String>> entry : selectedValues.entrySet()) {

                    for (Map.Entry<Integer, String> pair : entry.getValue().entrySet()) {
                        Integer k = pair.getKey();
                        String v = pair.getValue();
                        if (k == 0) { // 全部
                            selectedFilters.remove(entry.getKey());
                        } else {
                            selectedFilters.put(entry.getKey(), v);
                            s.append(v);
                            s.append(",");
                        }
                        break;
                    }
                }
                // The label joins only the values chosen in this commit. The trailing comma is
                // cut, so "A,B," becomes "A,B". With no values, the "all" label is shown instead.
                if (s.toString().length() > 0) {
                    mTvHasSelectGroup.setText(s.toString().substring(0, s.length() - 1));
                    mTvHasSelectGroup.setTextColor(getResources().getColor(R.color.main_green));
                    mTvGroupAll.setVisibility(View.GONE);
                    mTvHasSelectGroup.setVisibility(View.VISIBLE);
                } else {
                    mTvGroupAll.setVisibility(View.VISIBLE);
                    mTvHasSelectGroup.setVisibility(View.GONE);
                }
                // 刷新列表
                onRefreshing();
            }
        });
    }


    /**
     * Single-picker mode: one picker view is added per group, and a null view is skipped. Picking
     * index 0 removes that group's filter; any other index stores the item text under the group
     * name. Every pick refreshes the list.
     */
    private void setupSingleGroups(ArrayList<EventGroupInfoEntity> groups) {
        mLlSingleGroup.removeAllViews();

        // 为每个组创建选择视图
        for (int i = 0; i < groups.size(); i++) {
            // 创建单组选择视图
            GetEventGroupView groupPickerView = new GetEventGroupView(
                    groups.get(i),
                    context,
                    mRefreshLayout
            );

            // 设置选择监听器
            groupPickerView.setSelectListener(new GetEventGroupView.GroupSelectListener() {
                @Override
                public void onGroupSelected(int selectedIndex, String selectedItem, String groupName) {
                    if (selectedIndex == 0) {
                        selectedFilters.remove(groupName);
                    } else {
                        selectedFilters.put(groupName, selectedItem);
                    }
                    onRefreshing();

                }
            });
            View v = groupPickerView.createGroupView();
            if (v != null) {
                // 添加到容器
                mLlSingleGroup.addView(v);
            }
        }
    }

    /**
     * Writes the voting period as two year-month-day dates joined by " - ". barStatus must be set
     * before this runs.
     */
    private void updateTimeText() {
        mTvTime.setText(new SimpleDateFormat("yyyy年MM月dd日").format(barStatus.getPopStartTime()) + " - " + new SimpleDateFormat("yyyy年MM月dd日").format(barStatus.getPopEndTime()));
    }

    /**
     * Fetches the cascade definition. The response's datas carries the tree as a JSON string in
     * cascadeJson, which is parsed a second time into ThreeDataBean. A null result at either step
     * leaves the cascade row hidden.
     */
    private void loadCascadeData() {
        ActivityRequests.getActivityCascade(eventId).setShowLoading(true).setShowErrorToast(true).setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                request.toString();
            }


            @Override
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
                BaseResponseEntity<ThreeDataBaseBean> datas = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>() {
                }.getType());
                if (datas == null) {
                    return;
                }
                ThreeDataBean info = GsonHelper.getGson().fromJson(datas.getDatas().getCascadeJson(), new TypeToken<ThreeDataBean>() {
                }.getType());
                if (info == null) {
                    return;
                }
                prepareCascadeData(info);
                // The cascade row has just been made visible, so the header's height is read after
                // a short delay, once it has laid out again. The list is then padded by that
                // height so its first row is not hidden under the header.
                mLlHeader.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPadding(0, mLlHeader.getHeight(), 0, 0);
                        mRecyclerView.scrollToPosition(0);
                    }
                }, 200);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @NonNull Object result) {
                super.onFailure(request, exception, result);
                exception.toString();
            }
        }).execute();
    }

    /**
     * Turns a picked code into the leaf codes sent to the server. Codes use three digits per
     * level, and the last three digits flag the synthetic "all" entries inserted by
     * prepareCascadeData: 900 for everything, 901 for all of one top item, 902 for all of one
     * second-level item.
     */
    private void filterByCascadeCode(String code, ThreeDataBean info) {
        if (cascadeCodes == null) {
            cascadeCodes = new ArrayList<>();
        } else {
            cascadeCodes.clear();
        }
        String isAll = "0";
        // Codes shorter than three digits keep the "0" defaults, so they fall through to the
        // plain-code branch.
        if (code.length() >= 3) {
            isAll = code.substring(code.length() - 3);
        }
        String firstCode = "0";
        if (code.length() >= 3) {
            firstCode = code.substring(0, 3);
        }
        String secondCode = "0";
        if (code.length() >= 6) {
            secondCode = code.substring(0, 6);
        }
        // Example: "101901" gives firstCode "101", so every third-level code under top item 101 is
        // collected. "101201902" gives secondCode "101201", so only the leaves of 101201 are
        // collected. "101201305" is sent as it is.
        if ("900".equals(isAll)) {//全部 code为空
            cascadeCodes.clear();
        } else if ("901".equals(isAll)) {//同级全部
            for (int i = 0; i < info.getData().size(); i++) {
                int id = info.getData().get(i).getCode();
                ArrayList<ThreeData> secondBeans = info.getData().get(i).getChildren();
                // The synthetic 901 child at the head of this list has an empty children list, so
                // it adds nothing.
                if (Integer.parseInt(firstCode) == id) {
                    for (int j = 0; j < secondBeans.size(); j++) {
                        ArrayList<ThreeData> thirdBeans = secondBeans.get(j).getChildren();
                        for (int k = 0; k < thirdBeans.size(); k++) {
                            int thirdCode = thirdBeans.get(k).getCode();
                            String thirdName = thirdBeans.get(k).getName();
                            String thirdstr = String.valueOf(thirdCode);
                            // Skips the synthetic 902 "all" entries so that only real leaves are
                            // sent.
                            if (!"902".equals(thirdstr.substring(thirdstr.length() - 3))) {
                                cascadeCodes.add(String.valueOf(thirdCode));
                            }
                        }
                    }
                }
            }
        } else if ("902".equals(isAll)) {//第二级全部
            for (int i = 0; i < info.getData().size(); i++) {
                ArrayList<ThreeData> secondBeans = info.getData().get(i).getChildren();
                for (int j = 0; j < secondBeans.size(); j++) {
                    int secCode = secondBeans.get(j).getCode();
                    ArrayList<ThreeData> thirdBeans = secondBeans.get(j).getChildren();
                    if (Integer.parseInt(secondCode) == secCode) {
                        for (int k = 0; k < thirdBeans.size(); k++) {
                            int thirdCode = thirdBeans.get(k).getCode();
                            String thirdName = thirdBeans.get(k).getName();
                            String thirdstr = String.valueOf(thirdCode);
                            if (!"902".equals(thirdstr.substring(thirdstr.length() - 3))) {
                                cascadeCodes.add(String.valueOf(thirdCode));
                            }
                        }
                    }
                }
            }
        } else {//正常code
            cascadeCodes.add(code);
        }
        // An empty cascadeCodes after the 900 case makes updatePageIndex omit cascadeCodeList entirely,
        // which means no cascade filter.
        onRefreshing();//刷新列表
    }

    /**
     * Changes info's lists in place by inserting synthetic "all" entries. Example: top item 101
     * with child 101201 becomes top list [900, 101], children of 101 become [101901, 101201], and
     * children of 101201 gain 101201902 at their head. Each call inserts again, so it is fed a
     * freshly parsed bean.
     */
    private void prepareCascadeData(ThreeDataBean info) {
        mLLThreeFiltrate.setVisibility(View.VISIBLE);
        // With no earlier pick, addressCode is set to "0", so the selector opens without a
        // preselection.
        if (TextUtils.isEmpty(addressCode)) {
            addressCode = "0";
        }
        String title = info.getTitle();
        mTvFiltrateName.setText(title);
        ArrayList<ThreeData> list = info.getData();
        ThreeData temp1 = new ThreeData();
        temp1.setChildren(new ArrayList<>());
        temp1.setCode(900);
        temp1.setName("全部");
        list.add(0, temp1);
        for (int i = 0; i < info.getData().size(); i++) {
            int id = info.getData().get(i).getCode();
            // The inserted 900 entry has no children, so it is skipped.
            if (id != 900) {
                String str = String.valueOf(id);
                ArrayList<ThreeData> secondBeans = info.getData().get(i).getChildren();
                ThreeData temp = new ThreeData();
                temp.setChildren(new ArrayList<>());
                temp.setCode(Integer.valueOf(str + "901"));
                temp.setName("全部");
                secondBeans.add(0, temp);
                for (int j = 0; j < secondBeans.size(); j++) {
                    int secCode = secondBeans.get(j).getCode();
                    String second = String.valueOf(secCode);
                    // Skips the 901 entry just inserted at index 0, so it does not get a 902 child
                    // of its own.
                    if (!"901".equals(second.substring(second.length() - 3))) {//跳过同级“全部”项
                        String secondStr = String.valueOf(secCode);
                        ArrayList<ThreeData> thirdBeans = secondBeans.get(j).getChildren();
                        ThreeData thirdBean = new ThreeData();
                        thirdBean.setChildren(new ArrayList<>());
                        thirdBean.setCode(Integer.valueOf(secondStr + "902"));
                        thirdBean.setName("全部");
                        thirdBeans.add(0, thirdBean);
                    }
                }
            }
        }
        ArrayList<ThreeData> list1 = info.getData();
        // The click opens the selector on the already-extended tree, so its "all" rows can be
        // picked like any other.
        mLLThreeFiltrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressSelector(info, mTvFiltrateValue);
            }
        });
    }

    /**
     * Shows the three-level tree in the address selector as province, city and county; the street
     * level always sends null. A previous pick is restored only when addressCode has nine digits.
     */
    private void showAddressSelector(ThreeDataBean info, TextView textView) {
        OldDataBean oldDataBean = null;
        OldDataBean.OldDataSigleBean one = null;
        OldDataBean.OldDataSigleBean two = null;
        OldDataBean.OldDataSigleBean three = null;
        if (!"0".equals(addressCode)) {
            // Example: "101201305" splits into 101, 101201 and 101201305. The matching list
            // positions are then searched at each level, so the selector can open on the same
            // rows.
            if (addressCode.length() == 9) {
                oldDataBean = new OldDataBean();
                one = new OldDataBean.OldDataSigleBean();
                two = new OldDataBean.OldDataSigleBean();
                three = new OldDataBean.OldDataSigleBean();
                int one_code = 0, two_code = 0, three_code = 0;
                one_code = addressCode.length() > 3 ? Integer.valueOf(addressCode.substring(0, 3)) : 0;
                two_code = addressCode.length() > 6 ? Integer.valueOf(addressCode.substring(0, 6)) : 0;
                three_code = Integer.valueOf(addressCode);
                int total_one = info.getData().size();
                for (int i = 0; i < total_one; i++) {
                    ThreeData data = info.getData().get(i);
                    if (data.getCode() == one_code) {
                        one.setSelector(i).setCode(one_code).setName(data.getName());
                        int total_two = data.getChildren().size();
                        for (int j = 0; j < total_two; j++) {
                            ThreeData tempTwo = data.getChildren().get(j);
                            if (tempTwo.getCode() == two_code) {
                                two.setSelector(j).setCode(two_code).setName(tempTwo.getName());
                                int total_three = tempTwo.getChildren().size();
                                for (int k = 0; k < total_three; k++) {
                                    if (tempTwo.getChildren().get(k).getCode() == three_code) {
                                        three.setSelector(k).setCode(three_code).setName(tempTwo.getChildren().get(k).getName());
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        TitleAndTagNameBean titleAndTagNameBean = new TitleAndTagNameBean();
        // itemTitle must hold at least three entries, one label for each level.
        titleAndTagNameBean.setTitle(info.getTitle()).setName1(info.getItemTitle().get(0)).setName2(info.getItemTitle().get(1)).setName3(info.getItemTitle().get(2));
        AddressSelector selector = new AddressSelector(getActivity(), titleAndTagNameBean);
        BottomDialog dialog = new BottomDialog(getActivity());
        // Each level is built by scanning the tree for the parent's code. Cities come from the top
        // item's children, and counties from the matching second-level item's children.
        selector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
                List<City> cities = new ArrayList<>();
                for (ThreeData data : info.getData()) {
                    if (data.getCode() == provinceId) {
                        for (ThreeData city : data.getChildren()) {
                            City city1 = new City();
                            city1.id = city.getCode();
                            city1.name = city.getName();
                            cities.add(city1);
                        }
                    }
                }
                addressReceiver.send(cities);
            }

            @Override
            public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
                List<County> counties = new ArrayList<>();
                for (ThreeData data : info.getData()) {
                    for (ThreeData city : data.getChildren()) {
                        if (city.getCode() == cityId) {
                            for (ThreeData county : city.getChildren()) {
                                County county1 = new County();
                                county1.id = county.getCode();
                                county1.name = county.getName();
                                counties.add(county1);
                            }
                        }
                    }
                }
                addressReceiver.send(counties);
            }

            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                // With an empty top level, a toast is shown and no list is sent to the selector.
                if (info.getData().size() <= 0) {
                    ToastUtils.showToast("没有可选择数据");
                    return;
                }
                ArrayList<Province> provinces = new ArrayList<>();
                for (ThreeData province : info.getData()) {
                    Province province1 = new Province();
                    province1.id = province.getCode();
                    province1.name = province.getName();
                    provinces.add(province1);
                }
                addressReceiver.send(provinces);
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
                addressReceiver.send(null);
            }
        });
        selector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                if (county != null) {
                    addressCode = String.valueOf(county.id);
                } else if (city != null) {
                    addressCode = String.valueOf(city.id);
                } else if (province != null) {
                    addressCode = String.valueOf(province.id);
                }
                textView.setText(province == null ? "请选择" : city == null ? province.name : (county == null ? province.name + "，" + city.name : province.name + "，" + city.name + "，" + county.name));
                dialog.dismiss();
                filterByCascadeCode(addressCode, info);
            }
        });

        selector.setOnCloseListener(new AddressSelector.OnCloseListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(selector.getView());
        dialog.show();
        // The saved selection is applied after the dialog is shown.
        if (oldDataBean != null) {
            oldDataBean.setOneBean(one).setTwoBean(two).setThreeBean(three);
            selector.setInitOldData(oldDataBean);
        }
    }

    /**
     * After the base class handles a result, the adapter's vote-count mode is set again to match
     * the current sort.
     */
    @Override
    protected void onResultCode(int requestCode) {
        super.onResultCode(requestCode);
        voteAdapter.setVoteCountType(sortType);
    }

    @Override
    protected void onPageLoaded(int requestCode, int count) {
        // Shows the total count through the event_099 format string before the base class handles
        // the page.
        mTvNum.setText(getString(R.string.event_099, count));
        super.onPageLoaded(requestCode, count);
    }

    /**
     * Request code 0 starts again at page 1. Example: filters {city:A}, cascade ["101201305"],
     * myDocsOnly false and sortType 1 produce
     * {"actId":…,"name":"","citys":["A"],"cascadeCodeList":["101201305"],"myProject":0,"sortType":1}.
     */
    @Override
    protected void updatePageIndex(int requestCode) {

        if (requestCode == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        try {
            searchOption = new JSONObject();
            searchOption.put("actId", eventId);
            searchOption.put("name", "");

            // 添加所有已选择的分组
            for (Map.Entry<String, String> entry : selectedFilters.entrySet()) {
                searchOption.put(entry.getKey() + "s", new JSONArray(new String[]{entry.getValue()}));
            }


            if (cascadeCodes != null && cascadeCodes.size() > 0) {
                JSONArray codeArray = new JSONArray(cascadeCodes);
                searchOption.put("cascadeCodeList", codeArray);
            }
            searchOption.put("myProject", myDocsOnly ? 1 : 0);
            searchOption.put("sortType", sortType);

            // The response goes to the base class's shared callback, mHttpCallback. If building
            // the JSON throws, no request is sent, but the base hook is still called.
            ApiRequests2.getActivityRank(searchOption.toString(), pageIndex).setShowLoading(true).setListener(mHttpCallback).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.updatePageIndex(requestCode);
    }

    @Override
    protected void onLoadError() {
        // A failed load-more steps the page back so a retry asks for the same page. During a
        // refresh the page stays at 1.
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }

    /**
     * Closes the group dropdown when the fragment becomes invisible, so it is not left open over
     * another page.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        // 不可见时关闭下拉菜单
        if (!visible && groupFilterView != null) {
            groupFilterView.hideDropdown();
        }
        super.setUserVisibleHint(visible);
    }

    /**
     * Dispatches the header taps. The sort label and its tag icon open the sort popup. The "my
     * documents" button toggles the filter, switching between a green and a gray outline. The
     * search header opens the search screen. Either group label toggles the dropdown.
     */
    @OnClick({R.id.tv_sort_doc_bt, R.id.my_doc_bt, R.id.tv_group_all, R.id.tv_has_select_group, R.id.im_tag, R.id.ll_search_header, R.id.iv_search_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_doc_bt:
            case R.id.im_tag:
                showSortPopup();
                break;
            case R.id.my_doc_bt:
                myDocsOnly = !myDocsOnly;
                if (myDocsOnly) {
                    mTvMyDocBt.setTextColor(OSWNApplication.getContext().getResources().getColor(R.color.main_green));
                    mTvMyDocBt.setBackground(getResources().getDrawable(R.drawable.shape_stroke_blue_r4));
                } else {
                    mTvMyDocBt.setTextColor(OSWNApplication.getContext().getResources().getColor(R.color.text_color_666));
                    mTvMyDocBt.setBackground(getResources().getDrawable(R.drawable.shape_stroke_gray9_r4));
                }
                onRefreshing();
                break;
            case R.id.ll_search_header:
            case R.id.iv_search_icon:
                Intent intent = new Intent();
                intent.putExtra("intent_key_event_id", eventId);
                intent.putExtra("startTime", barStatus.getPopStartTime());
                intent.putExtra("endTime", barStatus.getPopEndTime());
                intent.putExtra("isOpenVote", barStatus.getPopOpen());
                // showType is 2 whenever videoOpen is "Y" and the display model otherwise.
                // createAdapter and onRefreshing use the same rule.
                intent.putExtra("showType", "Y".equals(barStatus.getVideoOpen()) ? 2 : barStatus.getActivityDisplyModel());
                intent.putExtra("sortType", sortType);
                ActivityRouter.getInstance().startActivity(".ui.activity.event.SearchVoteDoc", intent);
                break;
            case R.id.tv_group_all:

            // Does nothing in single-picker mode, where groupFilterView is null.
            case R.id.tv_has_select_group: {
                // 下拉菜单显示时隐藏，否则显示
                if (groupFilterView != null) {
                    if (groupFilterView.isDropdownShowing()) {
                        groupFilterView.hideDropdown();
                    } else {
                        groupFilterView.showDropdown();
                    }
                }

                break;
            }
        }
    }

    public static EventDetailDocVoteFragment newInstance() {
        return new EventDetailDocVoteFragment();
    }

    /**
     * Reads the event id, the status bar entity and the group list passed in by the host.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        eventId = arguments.getString("intent_key_event_id");
        barStatus = (EventDetailBarStatusEntity) arguments.getParcelable("barInfo");
        // 读取分组信息
        groupInfoList = arguments.getParcelableArrayList("groupInfo");
        super.readArguments(arguments);
    }

    /**
     * Closing the host's mask also closes the group dropdown. The my-documents toggle is first
     * shown only when the user has contributed, but the watch auth type set later overrides that.
     */
    @Override
    public void initData() {
        if (getActivity() instanceof EventDetailActivity) {
            ((EventDetailActivity) getActivity()).setIsShowMaskListenerForSignUp(new EventDetailActivity.SignUpMaskListener() {
                @Override
                public void onMaskClosed() {
                    if (groupFilterView != null) {
                        groupFilterView.hideDropdown();
                    }
                }

            });
        }
        updateTimeText();
        if (barStatus.isHasContributed()) {
            mTvMyDocBt.setVisibility(View.VISIBLE);
        } else {
            mTvMyDocBt.setVisibility(View.GONE);
        }
        sortType = barStatus.getSortType();
        // Values outside 0 to 3 leave the button's layout text in place.
        if (sortType == 0) {
            mTvSortDocBt.setText(R.string.event_101);
        } else if (sortType == 1) {
            mTvSortDocBt.setText(R.string.event_100);
        } else if (sortType == 2) {
            mTvSortDocBt.setText(R.string.event_101_7);
        } else if (sortType == 3) {
            mTvSortDocBt.setText(R.string.event_101_30);
        }
        // 视频自动播放判定区域的上下边界
        int offset1 = CommonUtil.getScreenHeight(context) / 2 - CommonUtil.dip2px(context, 300);
        int offset2 = CommonUtil.getScreenHeight(context) / 2 + CommonUtil.dip2px(context, 500);
        videoPlayerHelper = new VideoPlayerHelper(R.id.videoplayer, offset1, offset2);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisible = 0;
            int firstVisible = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e("test", "onScrollStateChanged: " + newState);
                super.onScrollStateChanged(recyclerView, newState);
                videoPlayerHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.e("test", "onScrolled: " + dx + "/" + dy);

                // Moves the overlaid header together with the list. The header stays at its own
                // origin while the list sits at offset 0.
                mLlHeader.scrollTo(recyclerView.computeHorizontalScrollOffset(), recyclerView.computeVerticalScrollOffset());
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (!isLandscape) {
                        // A zero-delta callback while the first row is visible is handled as an
                        // idle state, so the helper can start a video without a real scroll.
                        if (firstVisible == 0 && dx == 0 && dy == 0) {
                            videoPlayerHelper.onScrollStateChanged(recyclerView, 0);
                        }
                        // Passes the visible range, its size and whether the list moved up. This
                        // is done only in portrait.
                        videoPlayerHelper.onScroll(recyclerView, firstVisible, lastVisible, lastVisible - firstVisible, dy > 0);
                    }
                }
            }
        });
        if (barStatus != null) {
            // Auth type 2 hides the toggle and locks the list to the user's own entries. Type 1
            // shows the toggle.
            if (barStatus.getWatchProjectAuthType() == 2) {
                mTvMyDocBt.setVisibility(View.GONE);
                myDocsOnly = true;
            } else if (barStatus.getWatchProjectAuthType() == 1) {
                mTvMyDocBt.setVisibility(View.VISIBLE);
            }
        }
        // The cascade tree is requested before the base class starts its own loading.
        loadCascadeData();
        super.initData();
    }

    /**
     * Refreshes when an entry has been submitted or when a list refresh is requested from the
     * document-select screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SelectDocumentsActivity.DocumentSelectEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_DOC_SUBMITTED || event.what == RequestCodes.CODE_EVENT_DOC_LIST_REFRESH) {
            onRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check keeps a new view from registering twice, since onCreateView can run again
        // after the fragment's view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Releases the adapter's player and stops receiving events. The group filters and firstLoad
     * are reset, so the next view rebuilds its group pickers with no selection.
     */
    @Override
    public void onDestroyView() {
        if (voteAdapter != null) {
            voteAdapter.releasePlayer();
        }
        EventBus.getDefault().unregister(this);
        firstLoad = true;
        selectedFilters.clear();
        super.onDestroyView();
    }


    boolean isLandscape = false;

    /**
     * Tracks orientation so the scroll listener can skip autoplay tracking in landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
    }

    /**
     * Pauses any audio playing in the adapter and clears its playing marker before leaving. Type 1
     * opens a group and type 2 opens the entry detail, passing the last search JSON and the watch
     * auth type. Other types only reach the base handler.
     */
    @Override
    public void onItemClick(int position, long id) {
        EventVoteDocListEntity item = mAdapter.getItem(position);
        if (item != null) {
            if (voteAdapter.mediaPlayer != null) {
                voteAdapter.mediaPlayer.pause();
            }

            if (voteAdapter.playingView != null)
                voteAdapter.playingView.setSelected(false);

            if (item.getType() == 1) {
                AppRouter.openGroup(item.getItemId());
            } else if (item.getType() == 2) {
                Intent intent = new Intent();
                intent.putExtra("docType", item.getType());
                intent.putExtra("intent_key_item_id", item.getItemId());
                intent.putExtra("searchOption", searchOption.toString());
                intent.putExtra("intent_key_event_id", eventId);
                intent.putExtra("watchProjectAuthType", this.barStatus.getWatchProjectAuthType());
                intent.putExtra("scoreType", 0);
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventDocDetail", intent);
            }
        }
        super.onItemClick(position, id);
    }

    /**
     * Pauses playback, then reloads the event status. Its success handler then fetches the group
     * options. The base refresh is called from here rather than from those callbacks, so it does
     * not wait for them.
     */
    @Override
    public void onRefreshing() {
        if (voteAdapter != null) {
            voteAdapter.pausePlayback();
        }
        ApiRequests2.getActiExtendDetails(eventId).setShowLoading(false).setShowErrorToast(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseEntity<EventDetailBarStatusEntity> detail = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                }.getType());
                barStatus = detail.getDatas();
                // While voting is open ("Y") the time row is shown and the host's tab adapter gets
                // the new status. Otherwise the search row is shown and the tabs are rebuilt.
                if ("Y".equals(detail.getDatas().getPopOpen())) {
                    if (EventDetailViewPagerFragment.pagerAdapter != null) {
                        EventDetailViewPagerFragment.pagerAdapter.updateBarStatus(detail.getDatas());
                    }
                    mLlTime.setVisibility(View.VISIBLE);
                    mLLSearch.setVisibility(View.GONE);
                } else {
                    if (EventDetailViewPagerFragment.pagerAdapter != null) {
                        EventDetailViewPagerFragment.pagerAdapter.refreshTabs(detail.getDatas());
                    }
                    mLlTime.setVisibility(View.GONE);
                    mLLSearch.setVisibility(View.VISIBLE);
                }
                updateTimeText();
                // The adapter receives the new voting window and display mode, and every row is
                // rebound with them.
                voteAdapter.setVoteConfig(eventId, barStatus.getPopStartTime(), barStatus.getPopEndTime()
                        , barStatus.getPopOpen(), "Y".equals(barStatus.getVideoOpen()) ? 2 : barStatus.getActivityDisplyModel());

                voteAdapter.notifyDataSetChanged();

                ApiRequests2.getActiEntryGroupOptions(eventId).setListener(new HttpCallback() {

                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        BaseResponseListEntity<EventGroupInfoEntity> listEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EventGroupInfoEntity>>() {
                        }.getType());

                        // A null list hides the whole group container. groupViewModel 0 picks the
                        // single pickers; any other value picks the dropdown.
                        if (listEntity.getDatas() != null) {
                            mRlGroupContainer.setVisibility(View.VISIBLE);
                            mLlHeader.setVisibility(View.VISIBLE);
                            groupInfoList = (ArrayList<EventGroupInfoEntity>) listEntity.getDatas();
                            if (barStatus.getGroupViewModel() == 0) {

                                mLlSingleGroup.setVisibility(View.VISIBLE);
                                mLlGroupInfo.setVisibility(View.GONE);
                                if (firstLoad)
                                    setupSingleGroups(groupInfoList);

                            } else {
                                mLlSingleGroup.setVisibility(View.GONE);
                                mLlGroupInfo.setVisibility(View.VISIBLE);
                                if (firstLoad)
                                    setupGroupFilter(groupInfoList);
                            }
                            firstLoad = false;
                        } else if (listEntity.getDatas() == null) {
                            mRlGroupContainer.setVisibility(View.GONE);
                        }
                        // Pads the list by the header's height once the group rows have laid out,
                        // then returns to the top.
                        mLlHeader.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.setPadding(0, mLlHeader.getHeight(), 0, 0);
                                mRecyclerView.scrollToPosition(0);
                            }
                        }, 200);
                    }
                }).execute();
            }
        }).execute();
        super.onRefreshing();
    }

    /**
     * Updates a row locally after a vote elsewhere: adds one to its count and marks it voted.
     * Every row with the matching id is updated, and rows are rebound from that index on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(SearchVoteDocFragment.VoteEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_DOC_VOTED) {
            String id = event.getItemId2();
            for (int i = 0; i < mAdapter.getItems().size(); i++) {
                if (mAdapter.getItems().get(i).getItemId().equals(id)) {
                    mAdapter.getItems().get(i).setVoteNum(mAdapter.getItems().get(i).getVoteNum() + 1);
                    mAdapter.getItems().get(i).setIfvote(1);
                    mAdapter.notifyItemRangeChanged(i, mAdapter.getItems().size());
                }
            }
        }
    }

    /**
     * Reloads after a login event whose code is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent loginEvent) {
        if (loginEvent.what == 1) {
            onRefreshing();
        }
    }

    /**
     * Runs while barStatus and eventId are already set from the arguments, because the adapter's
     * voting window and display mode come from them.
     */
    @Override
    protected LoadMoreRecyclerAdapter<EventVoteDocListEntity> createAdapter() {
        voteAdapter = new EventVoteListAdapter(this);
        voteAdapter.setVoteConfig(eventId, barStatus.getPopStartTime(), barStatus.getPopEndTime()
                , barStatus.getPopOpen(), "Y".equals(barStatus.getVideoOpen()) ? 2 : barStatus.getActivityDisplyModel());
        voteAdapter.setVoteCountType(sortType);
        return voteAdapter;
    }

    /**
     * Removes the first row whose item id matches the withdrawn document. When no rows are left,
     * the empty layout is shown with error type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withDrawDoc(EventHasSubmitDocAdapter.DocEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_DOC_WITHDRAWN) {
            String id = event.getDoc().getId();
            for (int i = 0; i < mAdapter.getItems().size(); i++) {
                EventVoteDocListEntity doc = mAdapter.getItems().get(i);
                if (id.equals(doc.getItemId())) {
                    mAdapter.removeItem(doc);
                    break;
                }
            }
            if (mAdapter != null) {
                if (mAdapter.getDataSize() <= 0) {
                    if (mEmptyLayout != null) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(3);
                    }

                }
            }
        }
    }

    /**
     * The Gson type used to parse each page of the ranking response.
     */
    @Override
    protected java.lang.reflect.Type getDataType() {
        return new TypeToken<BaseResponseListEntity<EventVoteDocListEntity>>() {
        }.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_event_detail_vote_list;
    }

    private void showHeader() {
        mLlHeader.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2));
    }

    private void hideHeader() {
        mLlHeader.animate()
                .translationY(-mLlHeader.getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
    }
}
