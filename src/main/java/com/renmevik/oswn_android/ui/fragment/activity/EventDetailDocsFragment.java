/*
 * Shows an event's submitted documents as a paged list, with a header of filters above it. The
 * header holds group filters, drawn either as one row per group or as a single dropdown depending
 * on groupViewMode, plus an optional three-level area picker and summary counts. Each filter
 * change writes into selectedFilters or cascadeCodes and calls onRefreshing. onRefreshing fetches
 * the group options again and then lets the base class reload the list. The base class then calls
 * updatePageIndex, which packs the current filters into a JSON body for the list request. EventBus
 * events from other screens trigger reloads or edit single rows in place, and list scrolling
 * drives video playback and keeps the header in step with the list.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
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
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventDocListEntity;
import com.renmevik.oswn_android.bean.response.EventGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.event.ThreeData;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.EventDocListAdapter;
import com.renmevik.oswn_android.ui.adapter.EventHasSubmitDocAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.dialog.AuditSumDialog;
import com.renmevik.oswn_android.ui.event.GetEventGroupView;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;
import com.renmevik.oswn_android.ui.widget.player.VideoPlayerHelper;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章列表
 */
public class EventDetailDocsFragment extends BaseListFragment<EventDocListEntity> {
    /**
     * The views below are bound by ButterKnife from lay_event_detail_doc_list, so they are only
     * usable between view creation and onDestroyView.
     */
    @BindView(R.id.tv_total_cash)
    TextView mTvTotalCash;
    @BindView(R.id.iv_hint)
    ImageView mHint;
    @BindView(R.id.tv_total_count)
    TextView mTvCount;
    @BindView(R.id.tv_pass_count)
    TextView mTvPassCount;
    @BindView(R.id.ll_group_info)
    RelativeLayout mLlGroupInfo;
    @BindView(R.id.tv_group_all)
    TextView mTvGroupAll;
    @BindView(R.id.tv_has_select_group)
    TextView mTvHasSelectGroup;
    @BindView(R.id.but_all_sub)
    Button mAllSub;
    @BindView(R.id.ll_three_filtrate)
    LinearLayout mLLThreeFiltrate;
    @BindView(R.id.tv_filtrate_name)
    TextView mTvFiltrateName;
    @BindView(R.id.tv_filtrate_value)
    TextView mTvFiltrateValue;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRr;
    @BindView(R.id.rl_group_container)
    RelativeLayout mRlGroupContainer;
    @BindView(R.id.ll_single_group)
    LinearLayout mLlSingleGroup;
    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R.id.fl_dropdown_menu_container)
    FrameLayout mFlDropdownMenuContainer;

    /**
     * The same instance that createAdapter returns as mAdapter, kept with its concrete type so the
     * media player and audio controls can be reached.
     */
    private EventDocListAdapter docAdapter;

    /**
     * One-based page number of the last list request. updatePageIndex resets it to 1 on a refresh
     * and adds one for each further page, and onLoadError steps it back when a further page fails.
     */
    private int pageIndex = 1;

    /**
     * Active group filters, keyed by group name and holding the chosen id or value. Each entry is
     * sent as key plus "s" with a one-element array. A group set to "all" is removed rather than
     * stored.
     */
    private Map<String, String> selectedFilters = new HashMap<>();

    private String eventId;
    /**
     * Replaced by every successful group-options response, but the group views are built from it
     * only on the first one.
     */
    private ArrayList<EventGroupInfoEntity> groupInfoList;
    /**
     * 0 builds one selector row per group in mLlSingleGroup. Any other value builds a single
     * dropdown opened from the labels in mLlGroupInfo. Read from the "groupViewMode" argument,
     * with 0 as the default.
     */
    private int groupViewMode;
    //报名组视图
    private GetEventGroupView groupView;
    /**
     * Makes onRefreshing build the group views only once per view. onDestroyView sets it back to
     * true so a recreated view gets fresh selectors.
     */
    private boolean isFirstLoad = true;

    private int eventNature;

    private EventDetailBarStatusEntity barStatus;
    /**
     * When true, the total-fee text and its hint icon are shown in the header. Read from
     * "key_is_event_submit_cost", false by default.
     */
    private boolean isCostSubmit = false;


    /**
     * 设置下拉菜单
     *
     * @param groupInfoEntities 报名组信息
     */
    private void setupDropdownGroups(ArrayList<EventGroupInfoEntity> groupInfoEntities) {
        // Clears any earlier menu so a repeated setup does not stack two dropdowns in the
        // container.
        mFlDropdownMenuContainer.removeAllViews();

        //创建下拉视图
        groupView = new GetEventGroupView(getContext(), mRefreshLayout);
        View dropdownView = groupView.createDropdownMenu(groupInfoEntities);
        mFlDropdownMenuContainer.addView(dropdownView);

        //下拉框的执行状态：打开和关闭状态回调
        groupView.setVisibilityListener(new GetEventGroupView.DropdownVisibilityListener() {
            @Override
            public void onShow() {
                // Pull-to-refresh is turned off while the menu is open so a drag inside the menu
                // does not start a reload.
                mRefreshLayout.setEnabled(false);
                if (getActivity() instanceof EventDetailActivity) {
                    ((EventDetailActivity) getActivity()).isShowMask(true);//遮罩 我的 与其他列 点击
                }
            }

            @Override
            public void onHide() {
                mRefreshLayout.setEnabled(true);
                if (getActivity() instanceof EventDetailActivity) {
                    ((EventDetailActivity) getActivity()).isShowMask(false);//遮罩 我的 与其他列 点击
                }
            }
        });


        //选择组id
        groupView.setCommitListener(new GetEventGroupView.FilterCommitListener() {
            @Override
            public void onCommit(Map<String, Map<Integer, String>> groupNameValue) {
                // For each group only the first entry of its inner map is read, and a group whose
                // inner map is empty keeps its previous filter. Key 0 means "all" and drops the
                // filter. For example {"area": {0: ..}, "level": {2: "B"}} removes "area", stores
                // level=B and builds the label "B,".
                StringBuffer selectedNames = new StringBuffer();

                for (Map.Entry<String, Map<Integer, String>> entry : groupNameValue.entrySet()) {
                    Iterator<Map.Entry<Integer, String>> iterator = entry.getValue().entrySet().iterator();
                    if (iterator.hasNext()) {
                        Map.Entry<Integer, String> next = iterator.next();
                        Integer key = next.getKey();
                        String value = next.getValue();
                        if (key == 0) {
                            selectedFilters.remove(entry.getKey());
                            continue;
                        }
                        selectedFilters.put(entry.getKey(), value);
                        // The same value is both stored as the filter and shown in the label, and
                        // each one is followed by a comma.
                        selectedNames.append(value + ",");
                    }
                }

                //更新视图
                if (selectedNames.toString().length() > 0) {
                    // Cuts the trailing comma, so "A,B," is shown as "A,B".
                    mTvHasSelectGroup.setText(selectedNames.toString().substring(0, selectedNames.length() - 1));
                    mTvHasSelectGroup.setTextColor(getResources().getColor(R.color.main_green));
                    mTvGroupAll.setVisibility(View.GONE);
                    mTvHasSelectGroup.setVisibility(View.VISIBLE);
                } else {
                    mTvGroupAll.setVisibility(View.VISIBLE);
                    mTvHasSelectGroup.setVisibility(View.GONE);
                }
                // Reloads the group options and the list with the updated filters.
                onRefreshing();
            }
        });
    }


    /**
     * 单个选则
     */
    private void setupSingleGroups(ArrayList<EventGroupInfoEntity> groupInfoEntities) {
        // Removes earlier rows first, so a rebuilt view has exactly one selector per group entity.
        mLlSingleGroup.removeAllViews();

        // 为每个副分类创建下拉筛选框
        for (int j = 0; j < groupInfoEntities.size(); j++) {
            // This local variable hides the groupView field, so the row selectors are never
            // reached by the dropdown toggle or hide calls.
            GetEventGroupView groupView = new GetEventGroupView(
                    groupInfoEntities.get(j), context, mRefreshLayout);

            // 设置选择监听器
            groupView.setSelectListener(new GetEventGroupView.GroupSelectListener() {
                @Override
                public void onGroupSelected(int groupIndex, String selectedId, String groupName) {
                    // 更新筛选条件
                    if (groupIndex == 0) {
                        // 选择了"全部"，移除该筛选条件
                        selectedFilters.remove(groupName);
                    } else {
                        // 添加筛选条件
                        selectedFilters.put(groupName, selectedId);
                    }
                    // Each pick reloads at once. There is no separate confirm step as there is in
                    // the dropdown mode.
                    onRefreshing();
                }
            });

            mLlSingleGroup.addView(groupView.createGroupView());
        }
    }

    /**
     * Area codes sent as "cascadeCodeList". Null until the first area pick, and an empty list
     * sends no area filter at all.
     */
    private List<String> cascadeCodes;
    /**
     * The code of the deepest level last picked, or "0" when nothing is picked. showAddressPicker
     * uses it to restore the picker and buildCascadeCodes uses it to expand the filter.
     */
    private String selectedAreaCode;


    /**
     * Fetches the event's area configuration. When both parse steps succeed, the header gains the
     * area filter row and the list padding is measured again.
     */
    private void loadCascadeData() {
        ActivityRequests.getActivityCascade(eventId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object content) {
                        super.onSuccess(request, content);
                        Type type = new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>() {
                        }.getType();
                        // The response is parsed twice: first the outer envelope, then its
                        // cascadeJson field, which carries the tree as a JSON string.
                        BaseResponseEntity<ThreeDataBaseBean> responseEntity = GsonHelper.getGson().fromJson(content.toString(), type);
                        // When either parse step yields null, setupCascadeData is not called, so
                        // no picker click listener is set.
                        if (responseEntity == null) {
                            return;
                        }

                        Type respEntity = new TypeToken<ThreeDataBean>() {
                        }.getType();
                        ThreeDataBean baseThreeDataBean = GsonHelper.getGson().fromJson(responseEntity.getDatas().getCascadeJson(), respEntity);
                        if (baseThreeDataBean == null) {
                            return;
                        }
                        setupCascadeData(baseThreeDataBean);

                        // The 200 ms delay lets the header lay out with the new filter row before
                        // its height is read. The list is then padded by that height so its first
                        // item starts below the header.
                        mLlHeader.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.setPadding(0, mLlHeader.getHeight(), 0, 0);
                                mRecyclerView.scrollToPosition(0);
                            }
                        }, 200L);
                    }

                })
                .execute();
    }

    /**
     * Rebuilds the area-code list sent as "cascadeCodeList" from the code picked in the address
     * picker. An empty list means no area filter is sent. The list is reused rather than replaced,
     * so updatePageIndex always sees the latest selection.
     */
    private void buildCascadeCodes(String areaCode, ThreeDataBean threeDataBean) {
        // Clears the existing list in place instead of creating a new one.
        if (cascadeCodes == null) {
            cascadeCodes = new ArrayList<>();
        } else {
            cascadeCodes.clear();
        }

        // 提取区域码的后三位及前三位、前六位用于判断
        String areaSuffix = areaCode.length() >= 3 ? areaCode.substring(areaCode.length() - 3) : "";
        String areaPrefix3 = areaCode.length() >= 3 ? areaCode.substring(0, 3) : "0";
        String areaPrefix6 = areaCode.length() >= 6 ? areaCode.substring(0, 6) : "0";

        // Suffixes 900, 901 and 902 mark the "all" entries that setupCascadeData inserts at the
        // root, province and city levels.
        if ("900".equals(areaSuffix)) {
            // 选中"全部"，不加入任何code（获取所有）
            cascadeCodes.clear();
        } else if ("901".equals(areaSuffix)) {
            // 选中省的"全部"，需要获取该省下所有市的所有区县
            for (int i = 0; i < threeDataBean.getData().size(); i++) {
                int provinceCode = threeDataBean.getData().get(i).getCode();
                ArrayList<ThreeData> cityList = threeDataBean.getData().get(i).getChildren();

                // Example: "110901" has suffix 901 and prefix "110", so every county under every
                // city of province 110 is added, except the inserted 902 entries. The inserted
                // 110901 entry has no children and adds nothing.
                if (Integer.parseInt(areaPrefix3) == provinceCode) {
                    // 遍历该省下所有市
                    for (int j = 0; j < cityList.size(); j++) {
                        ArrayList<ThreeData> districtList = cityList.get(j).getChildren();
                        // 遍历该市下所有区县
                        for (int k = 0; k < districtList.size(); k++) {
                            int districtCode = districtList.get(k).getCode();
                            String districtName = districtList.get(k).getName();
                            String districtCodeStr = String.valueOf(districtCode);
                            String districtSuffix = districtCodeStr.substring(districtCodeStr.length() - 3);

                            // 排除"全部"选项（后缀为902，即全部区县）
                            if (!"902".equals(districtSuffix)) {
                                cascadeCodes.add(String.valueOf(districtCode));
                            }
                        }
                    }
                }
            }
        } else if ("902".equals(areaSuffix)) {
            // 选中市的"全部"，需要获取该市下所有区县
            for (int i = 0; i < threeDataBean.getData().size(); i++) {
                ArrayList<ThreeData> cityList = threeDataBean.getData().get(i).getChildren();
                // 遍历所有市
                for (int j = 0; j < cityList.size(); j++) {
                    int cityCode = cityList.get(j).getCode();
                    ArrayList<ThreeData> districtList = cityList.get(j).getChildren();

                    // Example: "110101902" has suffix 902 and prefix "110101", so the counties of
                    // city 110101 across all provinces are added, minus its own 902 entry. A code
                    // shorter than 6 characters compares against 0 and matches no city.
                    if (Integer.parseInt(areaPrefix6) == cityCode) {
                        // 遍历该市下所有区县
                        for (int k = 0; k < districtList.size(); k++) {
                            int districtCode = districtList.get(k).getCode();
                            String districtName = districtList.get(k).getName();
                            String districtCodeStr = String.valueOf(districtCode);
                            String districtSuffix = districtCodeStr.substring(districtCodeStr.length() - 3);

                            // 排除"全部"选项（后缀为902，即全部区县）
                            if (!"902".equals(districtSuffix)) {
                                cascadeCodes.add(String.valueOf(districtCode));
                            }
                        }
                    }
                }
            }
        } else {
            // 选中具体区县，直接添加该区县code
            cascadeCodes.add(areaCode);
        }
        // Reloads group options and the list so the new area filter takes effect.
        onRefreshing();
    }

    /**
     * Changes the tree in place by adding "全部" entries at every level. The root gets code 900.
     * Each province gets its code followed by 901, so 110 becomes 110901. Each real city gets its
     * code followed by 902, so 110101 becomes 110101902. buildCascadeCodes later recognises these
     * suffixes.
     */
    private void setupCascadeData(ThreeDataBean threeDataBean) {
        mLLThreeFiltrate.setVisibility(View.VISIBLE);
        // 设置默认显示（如果没有选中任何区域）
        if (TextUtils.isEmpty(selectedAreaCode)) {
            selectedAreaCode = "0";

        }

        String title = threeDataBean.getTitle();
        mTvFiltrateName.setText(title);
        ArrayList<ThreeData> parcels = threeDataBean.getData();
        // parcels is the same list as getData(), so this root entry becomes the first province the
        // picker offers.
        ThreeData childDetail9 = new ThreeData();
        childDetail9.setChildren(new ArrayList<ThreeData>());
        childDetail9.setCode(900);
        childDetail9.setName("全部");
        parcels.add(0, childDetail9);
        //遍历设置自定义属性
        for (int i = 0; i < threeDataBean.getData().size(); i++) {
            int code1 = threeDataBean.getData().get(i).getCode();
            // The root entry just added has no children to extend.
            if (code1 == 900) {
                continue;
            }
            String codeStr1 = String.valueOf(code1);
            ArrayList<ThreeData> children = threeDataBean.getData().get(i).getChildren();
            ThreeData childDetail = new ThreeData();
            childDetail.setChildren(new ArrayList<ThreeData>());
            childDetail.setCode(Integer.valueOf(codeStr1 + "901"));
            childDetail.setName("全部");
            children.add(0, childDetail);


            for (int j = 0; j < children.size(); j++) {
                int code = children.get(j).getCode();
                String codeStr = String.valueOf(code);
                String parentCode3 = codeStr.substring(codeStr.length() - 3);
                // Skips the province-level "all" entry inserted above, which has no cities under
                // it.
                if ("901".equals(parentCode3)) {
                    continue;
                }
                String codeStr2 = String.valueOf(code);
                ArrayList<ThreeData> children2 = children.get(j).getChildren();
                ThreeData childDetail2 = new ThreeData();
                childDetail2.setChildren(new ArrayList<ThreeData>());
                childDetail2.setCode(Integer.valueOf(codeStr2 + "902"));
                childDetail2.setName("全部");
                children2.add(0, childDetail2);

            }
        }
        ArrayList<ThreeData> data = threeDataBean.getData();
        //选择器点击
        mLLThreeFiltrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps a reference to this changed tree, so every later picker shows
                // the added "all" entries.
                showAddressPicker(threeDataBean, mTvFiltrateValue);
            }
        });
    }

    /**
     * Builds an address-picker dialog over the three-level tree, pre-selects the last pick when
     * one exists, and on a pick stores the code, updates the label and rebuilds the area filter.
     */
    private void showAddressPicker(ThreeDataBean threeDataBean, TextView mTvFiltrateValue) {
        OldDataBean.OldDataSigleBean upBean1 = null;
        OldDataBean.OldDataSigleBean upBean2 = null;
        OldDataBean.OldDataSigleBean upBean3 = null;
        OldDataBean oldDataBean = null;
        // Restoring needs a 9-character code whose first 3 and 6 characters are the province and
        // city codes. Picks of length 3 or 6, such as 900 or a province's 901 entry, open with no
        // preset.
        if (!"0".equals(selectedAreaCode) && selectedAreaCode.length() == 9) {
            oldDataBean = new OldDataBean();
            upBean1 = new OldDataBean.OldDataSigleBean();
            upBean2 = new OldDataBean.OldDataSigleBean();
            upBean3 = new OldDataBean.OldDataSigleBean();
            int oneCodeInt = 0;
            int twoCodeInt = 0;
            int threeCodeInt = 0;
            if (selectedAreaCode.length() > 3) {
                String oneCode = selectedAreaCode.substring(0, 3);
                oneCodeInt = Integer.valueOf(oneCode);
            }
            if (selectedAreaCode.length() > 6) {
                String twoCode = selectedAreaCode.substring(0, 6);
                twoCodeInt = Integer.valueOf(twoCode);
            }
            if (true) {
                String threeCode = selectedAreaCode;
                threeCodeInt = Integer.valueOf(threeCode);
            }
            int provinceSize = threeDataBean.getData().size();
            // Walks the tree once to find the index of each saved level. Example: "110101005"
            // looks for province 110, then city 110101 inside it, then county 110101005 inside
            // that. A level that is not found leaves its bean at its defaults and stops the walk
            // below it.
            for (int i = 0; i < provinceSize; i++) {
                ThreeData provinces = threeDataBean.getData().get(i);
                // 判断当前省
                if (provinces.getCode() == oneCodeInt) {
                    // 匹配当前省
                    upBean1.setSelector(i).setCode(oneCodeInt).setName(provinces.getName());
                    int citySize = provinces.getChildren().size();
                    for (int j = 0; j < citySize; j++) {
                        ThreeData city = provinces.getChildren().get(j);
                        // 判断当前市
                        if (city.getCode() == twoCodeInt) {
                            // 匹配当前市
                            upBean2.setSelector(j).setCode(twoCodeInt).setName(city.getName());
                            int countySize = city.getChildren().size();
                            for (int k = 0; k < countySize; k++) {
                                ThreeData county = city.getChildren().get(k);
                                if (county.getCode() == threeCodeInt) {
                                    upBean3.setSelector(k).setCode(threeCodeInt).setName(city.getChildren().get(k).getName());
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
        TitleAndTagNameBean tatnBean = new TitleAndTagNameBean();
        // Needs at least three item titles, one for each picker tab. Fewer would throw
        // IndexOutOfBoundsException before the dialog opens.
        tatnBean.setTitle(threeDataBean.getTitle()).setName1(threeDataBean.getItemTitle().get(0)).setName2(threeDataBean.getItemTitle().get(1)).setName3(threeDataBean.getItemTitle().get(2));
        AddressSelector addressSelector = new AddressSelector(getActivity(), tatnBean);
        BottomDialog dialog = new BottomDialog(getActivity());
        addressSelector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> callback) {
                // With no provinces the picker gets no callback and a toast is shown instead.
                if (threeDataBean.getData().size() <= 0) {
                    ToastUtils.showToast("没有可选择数据");
                    return;
                }
                ArrayList<Province> province1s = new ArrayList<>();
                // The provinces include the root "全部" entry with code 900.
                for (ThreeData areaCodeInfo : threeDataBean.getData()) {
                    Province province = new Province();
                    province.id = areaCodeInfo.getCode();
                    province.name = areaCodeInfo.getName();

                    province1s.add(province);
                }
                callback.send(province1s);
            }

            @Override
            public void provideCitiesWith(int provinceId, AddressReceiver<City> callback) {
                List<City> cities = new ArrayList<>();
                // Cities are matched by comparing the province's int code with the picker's
                // province id.
                for (ThreeData provinces : threeDataBean.getData()) {
                    // 匹配当前的市
                    if (provinces.getCode() == provinceId) {
                        for (ThreeData citys : provinces.getChildren()) {
                            City city = new City();
                            city.id = citys.getCode();
                            city.name = citys.getName();
                            cities.add(city);
                        }
                    }
                }
                callback.send(cities);
            }

            @Override
            public void provideCountiesWith(int cityId, AddressReceiver<County> callback) {
                List<County> counties = new ArrayList<>();
                // Counties are looked up by city id across all provinces, because the picker
                // passes only the city id.
                for (ThreeData provinces : threeDataBean.getData()) {
                    for (ThreeData city : provinces.getChildren()) {
                        // 匹配当前的区县
                        if (city.getCode() == cityId) {
                            for (ThreeData countys : city.getChildren()) {
                                County county = new County();
                                county.id = countys.getCode();
                                county.name = countys.getName();

                                counties.add(county);
                            }
                        }
                    }
                }
                callback.send(counties);
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> callback) {
                // The tree has no street level, so no street data is sent.
                callback.send(null);
            }
        });

        addressSelector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // The deepest non-null level decides the stored code: county first, then city,
                // then province.
                if (county != null) {
                    selectedAreaCode = String.valueOf(county.id);
                } else if (city != null) {

                    selectedAreaCode = String.valueOf(city.id);
                } else if (province != null) {
                    selectedAreaCode = String.valueOf(province.id);
                }
                // The label joins the picked names with a full-width comma, for example "A，B，C",
                // and reads "请选择" when no province came back.
                mTvFiltrateValue.setText(province == null ? "请选择" : city == null ? province.name : county == null ? province.name + "，" + city.name : province.name + "，" + city.name + "，" + county.name);
                dialog.dismiss();
                buildCascadeCodes(selectedAreaCode, threeDataBean);
            }
        });

        addressSelector.setOnCloseListener(new AddressSelector.OnCloseListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.setContentView(addressSelector.getView());
        dialog.show();
        // The preset is applied only when the restore walk above ran.
        if (null != oldDataBean) {
            oldDataBean.setOneBean(upBean1).setTwoBean(upBean2).setThreeBean(upBean3);
            addressSelector.setInitOldData(oldDataBean);
        }
    }


    @Override
    protected void onPageLoaded(int max, int count) {
        // The summary counts and total fee come from the adapter's extend map, with 0 shown when
        // the page carried none. The fee is stored in cents and formatted for display.
        mTvCount.setText(context.getString(R.string.event_075,
                mAdapter.getExtendMap() != null ? mAdapter.getExtendMap().getActiProCount() : 0));
        mTvPassCount.setText(context.getString(R.string.event_065,
                mAdapter.getExtendMap() != null ? mAdapter.getExtendMap().getActiProAuditCount() : 0));
        mTvTotalCash.setText(getString(R.string.wallet_063_1, MoneyFormatter.formatCents(
                mAdapter.getExtendMap() != null ? mAdapter.getExtendMap().getEnterTotalFee() : 0L)));
        super.onPageLoaded(max, count);
    }

    @Override
    protected void updatePageIndex(int pageIndex1) {

        // An argument of 0 means a refresh and restarts at page 1. Any other value requests the
        // next page after the last one.
        if (pageIndex1 == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // Example body with selectedFilters {group: "7"} and area codes [a, b]: {"actId": id,
        // "groups": ["7"], "cascadeCodeList": ["a","b"]}.
        JSONObject obj1 = new JSONObject();
        try {
            obj1.put("actId", eventId);
            for (Map.Entry<String, String> entry : selectedFilters.entrySet()) {
                JSONArray groupKeyArray = new JSONArray(new String[]{entry.getValue()});
                obj1.put(entry.getKey() + "s", groupKeyArray);
            }
            // An empty or null code list leaves the key out, which means no area restriction.
            if (cascadeCodes != null && cascadeCodes.size() > 0) {
                JSONArray cascadeArray = new JSONArray(cascadeCodes);
                obj1.put("cascadeCodeList", cascadeArray);
            }
            ApiRequests2.getActiProjects(obj1.toString(), pageIndex)
                    .setListener(mHttpCallback)
                    .execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        super.updatePageIndex(pageIndex1);
    }

    @Override
    protected void onLoadError() {
        // Undoes the page increment after a failed next-page load so the next attempt asks for the
        // same page. Refreshes and page 1 are left alone.
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Closes an open dropdown when the tab is hidden so the activity's mask does not stay over
        // another page.
        if (!visible && groupView != null) {
            groupView.hideDropdown();
        }
        super.setUserVisibleHint(visible);
    }

    /**
     * Handles the fee hint, the two group labels, which toggle the dropdown, and the batch-submit
     * button.
     */
    @OnClick(value = {R.id.iv_hint, R.id.tv_group_all, R.id.tv_has_select_group, R.id.but_all_sub})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_hint:
                DialogUtils.buildMessageDialog(getContext(), getString(R.string.wallet_086)).show();
                break;

            case R.id.tv_group_all:
            case R.id.tv_has_select_group:
                // In single-row mode groupView is null and the labels do nothing.
                if (groupView != null) {
                    if (groupView.isDropdownShowing()) {
                        groupView.hideDropdown();
                    } else {
                        groupView.showDropdown();
                    }
                }
                break;
            case R.id.but_all_sub:

                // Submits all pending documents of the event for review. The response reports how
                // many were submitted in datas.auditCount.
                ApiRequests2.auditBatch(eventId)
                        .setShowLoading(true)
                        .setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object content) {
                                JSONObject jsonObject = (JSONObject) content;
                                try {
                                    JSONObject datas = jsonObject.getJSONObject("datas");
                                    int auditCount = datas.getInt("auditCount");
                                    // A nonzero count reloads the list and shows the count in a
                                    // dialog. Zero only shows a toast and the list is not
                                    // reloaded.
                                    if (auditCount != 0) {
                                        onRefreshing();//全部提交当前选用组刷新
                                        AuditSumDialog newInstance = AuditSumDialog.newInstance(auditCount);
                                        newInstance.show(getFragmentManager(), "");
                                    } else {
                                        ToastUtils.showToast(getString(R.string.proj_create_067));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onStart(HttpRequest request) {
                                super.onStart(request);
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException error, @NonNull Object content) {
                                super.onFailure(request, error, content);
                            }
                        }).execute();
                break;
        }
    }

    /**
     * Reloads after another screen changes a document's classification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOnDocClassifyAmended(RequestCodes.PlainEvent event) {
        if (event.what == RequestCodes.CODE_EVENT_DOC_CLASSIFY_AMENDED) {
            onRefreshing();
        }
    }

    /**
     * Tells the base list how to parse each page: a list envelope of EventDocListEntity.
     */
    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<EventDocListEntity>>() {
        }.getType();
    }

    /**
     * Reads the event id and view options before the base class handles its own arguments.
     * Defaults are 0 for the group view mode, 1 for nature and false for the cost flag.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        barStatus = arguments.getParcelable("barInfo");
        eventId = arguments.getString("intent_key_event_id");
        groupInfoList = arguments.getParcelableArrayList("groupInfo");
        groupViewMode = arguments.getInt("groupViewMode", 0);
        eventNature = arguments.getInt("nature", 1);
        isCostSubmit = arguments.getBoolean("key_is_event_submit_cost");

        super.readArguments(arguments);
    }

    VideoPlayerHelper videoPlayerHelper;

    /**
     * Sets up header visibility, the mask hook, video scrolling and the area filter request, then
     * lets the base class start its own loading.
     */
    @Override
    public void initData() {
        // Tapping the activity's mask closes the dropdown, matching onShow and onHide in
        // setupDropdownGroups.
        if (getActivity() instanceof EventDetailActivity) {
            ((EventDetailActivity) getActivity()).setIsShowMaskListenerForSignUp(new EventDetailActivity.SignUpMaskListener() {
                @Override
                public void onMaskClosed() {
                    if (groupView != null) {
                        groupView.hideDropdown();
                    }
                }
            });
        }
        if (isCostSubmit) {
            mTvTotalCash.setVisibility(View.VISIBLE);
            mHint.setVisibility(View.VISIBLE);
        } else {
            mTvTotalCash.setVisibility(View.GONE);
            mHint.setVisibility(View.GONE);
        }
        // The video helper's window runs from 300 dp above to 500 dp below the screen middle, and
        // items outside it are handled by the helper as off screen.
        int topOffset = CommonUtil.getScreenHeight(context) / 2 - CommonUtil.dip2px(context, 300);
        int bottomOffset = CommonUtil.getScreenHeight(context) / 2 + CommonUtil.dip2px(context, 500);
        videoPlayerHelper = new VideoPlayerHelper(R.id.videoplayer, topOffset, bottomOffset);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e("test", "onScrollStateChanged: " + newState);
                super.onScrollStateChanged(recyclerView, newState);
                videoPlayerHelper.onScrollStateChanged(recyclerView, newState);
            }

            int firstVisibleItemPosition = 0;
            int lastVisibleItemPosition = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.e("test", "onScrolled: " + dx + "/" + dy);
                // The header is moved by scrolling its content with the list, so it stays at its
                // own origin while the list sits at offset 0.
                mLlHeader.scrollTo(recyclerView.computeHorizontalScrollOffset(), recyclerView.computeVerticalScrollOffset());
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() != null) {
                    firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    // While playerLocked is true, scrolling no longer feeds the video helper.
                    if (!playerLocked) {
                        // RecyclerView reports a scroll of 0,0 after a layout pass. At the top of
                        // the list this is treated as idle so the helper can check which video is
                        // in view without a real scroll.
                        if (firstVisibleItemPosition == 0 && dx == 0 && dy == 0) {
                            videoPlayerHelper.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                        }
                        // Passes the visible range, its size as last minus first, and whether the
                        // list moved downward.
                        videoPlayerHelper.onScroll(recyclerView, firstVisibleItemPosition, lastVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition, dy > 0);
                    }
                }

            }
        });

        if (getActivity() instanceof EventDetailActivity) {
            EventDetailActivity activity = (EventDetailActivity) getActivity();
            // The batch-submit button is hidden once the activity reports the event is over.
            if (activity.isOver()) {
                mAllSub.setVisibility(View.GONE);
            } else {
                mAllSub.setVisibility(View.VISIBLE);
            }
        }
        // Starts the area configuration request before the base class begins its first list load.
        loadCascadeData();
        super.initData();
    }

    boolean playerLocked = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SelectDocumentsActivity.DocumentSelectEvent event) {
        // Reloads after documents are submitted, or when another screen asks for a list refresh.
        if (event.what == RequestCodes.CODE_EVENT_DOC_SUBMITTED || event.what == RequestCodes.CODE_EVENT_DOC_LIST_REFRESH) {
            onRefreshing();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_event_detail_doc_list;
    }

    public static EventDetailDocsFragment newInstance() {
        return new EventDetailDocsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because onCreateView can run again for the same fragment, and registering twice
        // would throw.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Releases the adapter's media player together with the view that shows it.
        if (docAdapter != null) {
            docAdapter.releaseMediaPlayer();
        }
        EventBus.getDefault().unregister(this);
        // Resets the group state so the next view rebuilds its selectors and starts with no group
        // filters. The area selection fields are not reset here.
        isFirstLoad = true;
        selectedFilters.clear();
        super.onDestroyView();

    }

    @Override
    public void onItemClick(int position, long id) {
        // Stops any playing audio before leaving the list. Type 2 opens the article detail for
        // this event, type 1 opens a group, and other types only reach the base handler.
        EventDocListEntity model = mAdapter.getItem(position);
        if (model != null) {
            if (docAdapter.mediaPlayer != null) {
                docAdapter.mediaPlayer.pause();
            }
            if (docAdapter.playingIcon != null)
                docAdapter.playingIcon.setSelected(false);
            if (model.getType() == 2) {
                AppRouter.openArticleDetail(model.getItemId(), eventId, true);
            } else if (model.getType() == 1) {
                AppRouter.openGroup(model.getItemId());
            }
        }
        super.onItemClick(position, id);
    }

    @Override
    public void onRefreshing() {
        // Stops audio before the rows it belongs to are replaced.
        if (docAdapter != null) {
            docAdapter.pauseAudio();
        }
        // The group-options request runs alongside the list reload started by super.onRefreshing,
        // so the group header and the list update independently.
        ApiRequests2.getActiEntryGroupOptions(eventId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object content) {
                        Type type = new TypeToken<BaseResponseListEntity<EventGroupInfoEntity>>() {
                        }.getType();
                        BaseResponseListEntity<EventGroupInfoEntity> entity = GsonHelper.getGson().fromJson(content.toString(), type);
                        // When datas is null the whole group container is hidden.
                        if (entity.getDatas() != null) {
                            // 设置下拉菜单数据
                            mRlGroupContainer.setVisibility(View.VISIBLE);
                            mLlHeader.setVisibility(View.VISIBLE);
                            groupInfoList = (ArrayList<EventGroupInfoEntity>) entity.getDatas();
                            if (groupViewMode == 0) {
                                mLlSingleGroup.setVisibility(View.VISIBLE);
                                mLlGroupInfo.setVisibility(View.GONE);
                                // Later responses only update groupInfoList and visibility. The
                                // existing selectors, and the filters chosen in them, are kept.
                                if (isFirstLoad) {
                                    setupSingleGroups(groupInfoList);//循环单选
                                }
                            } else {
                                mLlSingleGroup.setVisibility(View.GONE);
                                mLlGroupInfo.setVisibility(View.VISIBLE);
                                if (isFirstLoad) {
                                    setupDropdownGroups(groupInfoList);//一个选择下拉菜单传组id
                                }
                            }
                            isFirstLoad = false;
                        } else {
                            mRlGroupContainer.setVisibility(View.GONE);

                        }

                        // The header height may have changed with the group views, so the list
                        // padding is measured again after layout.
                        mLlHeader.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.setPadding(0, mLlHeader.getHeight(), 0, 0);
                                mRecyclerView.scrollToPosition(0);
                            }
                        }, 200L);
                    }
                }).execute();
        super.onRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withDrawDoc(EventHasSubmitDocAdapter.DocEvent event) {
        // Removes the first row whose item id matches the withdrawn document, without a reload.
        // Other event codes are ignored.
        if (event.what == RequestCodes.CODE_EVENT_DOC_WITHDRAWN) {
            String id = event.getDoc().getId();
            for (int i = 0; i < mAdapter.getItems().size(); i++) {
                EventDocListEntity item = mAdapter.getItems().get(i);
                if (id.equals(item.getItemId())) {
                    mAdapter.removeItem(item);
                    break;
                }
            }
        } else {
            return;
        }
        // When the last row is removed, the empty layout is shown with error type 3.
        if (mAdapter != null && mAdapter.getDataSize() <= 0) {
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setErrorType(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // Reloads when the login event's code is 1.
        if (event.what == 1) {
            onRefreshing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RequestCodes.TitledContentEvent event) {
        // The event content carries the row position as a decimal string. The name and intro of
        // that row are changed in place and the list is redrawn.
        if (event.what == RequestCodes.CODE_EVENT_DOC_TITLE_CHANGED) {
            int position = Integer.valueOf(event.getContent());
            String title = event.getTitle();
            String description = event.getFooter();
            mAdapter.getItem(position).setName(title);
            mAdapter.getItem(position).setIntro(description);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventDocListEntity> createAdapter() {
        // The adapter gets the area filter row view and the activity's bar status. It is kept in
        // docAdapter so the media controls can be reached later.
        docAdapter = new EventDocListAdapter(this, eventId, getActivity(), mLLThreeFiltrate);
        docAdapter.setFragmentManager(getFragmentManager());
        if (getActivity() instanceof EventDetailActivity) {
            EventDetailBarStatusEntity statusBarEntity = ((EventDetailActivity) getActivity()).getStatusBarEntity();
            docAdapter.setBarStatus(statusBarEntity);
        }
        return docAdapter;
    }

    /**
     * Slides the header up by its own height with an accelerating motion of factor 2.
     */
    private void hideHeader() {
        mLlHeader.animate().translationY(-mLlHeader.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    /**
     * Returns the header to its resting place with a decelerating motion of factor 2.
     */
    private void showHeader() {
        mLlHeader.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }
}
