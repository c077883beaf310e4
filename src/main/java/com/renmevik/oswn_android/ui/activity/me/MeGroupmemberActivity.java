/*
 * Paged list of team members' performance for one item, which can be sorted by time (1) or by
 * performance (2) using two header tabs. Each tab sets sortType, triggers a refresh and moves the
 * underline view under itself. The three-argument starter adds a filter extra. When that filter is
 * non-empty, requestData uses the per-user member endpoint; otherwise it uses the plain group
 * list. Paging follows the same rule as the detail screen: page 1 on refresh, the next page
 * otherwise.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.MeGroupMemberBean;
import com.renmevik.oswn_android.http.PartnerPerformanceApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.MeGroupPerformanceMemberAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

/**
 * describe: 团队成员业绩列表
 **/
public class MeGroupmemberActivity extends BaseRecyclerViewActivity<MeGroupMemberBean> {

    private int pageIndex, itemType;
    //1 时间排序 2业绩排序
    private int sortType = 1;
    private String itemId;
    /**
     * Read from the "ispantneroryeji" extra; a null or empty value selects the unfiltered
     * endpoint.
     */
    private String memberFilter;

    @BindView(R.id.ll_performance_header_layout)
    LinearLayout ll_performance_header_layout;
    @BindView(R.id.ll_performance_time_layout)
    LinearLayout ll_performance_time_layout;
    @BindView(R.id.view_performance_time)
    View view_performance_time;
    @BindView(R.id.ll_performance_market_layout)
    LinearLayout ll_performance_market_layout;
    //营销服务显示 下方的view
    @BindView(R.id.view_performance_xiaoshou)
    View view_performance_xiaoshou;

    /**
     * No filter extra is set here, so memberFilter ends up null and the unfiltered list is used.
     */
    public static void startMeGroupmember(String itemId, int itemType) {
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemType", itemType);
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MeGroupmember", intent);
    }

    public static void startMeGroupmember(String itemId, int itemType, String memberFilter) {
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemType", itemType);
        // The key must match the one read in initData.
        intent.putExtra("ispantneroryeji", memberFilter);
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MeGroupmember", intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.string_group_performance_persion;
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
        return R.layout.activity_me_group_member;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("itemId");
        itemType = getIntent().getIntExtra("itemType", 0);
        memberFilter = getIntent().getStringExtra("ispantneroryeji");
        super.initData();
        // The performance underline starts hidden, which matches the default time sort.
        view_performance_xiaoshou.setVisibility(View.INVISIBLE);
    }

    @Override
    protected LoadMoreRecyclerAdapter<MeGroupMemberBean> getRecyclerAdapter() {
        return new MeGroupPerformanceMemberAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<MeGroupMemberBean>>() {
        }.getType();
    }

    @OnClick({R.id.iv_left_icon, R.id.ll_performance_time_layout, R.id.ll_performance_market_layout})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_performance_time_layout:
                // sortType is set before onRefreshing, so a request made by the refresh uses the
                // new order; the underline views switch afterwards.
                sortType = 1;
                onRefreshing();
                view_performance_time.setVisibility(View.VISIBLE);
                view_performance_xiaoshou.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_performance_market_layout:
                sortType = 2;
                onRefreshing();
                view_performance_time.setVisibility(View.INVISIBLE);
                view_performance_xiaoshou.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void requestData(int pageType) {
        // 0 表示刷新，从第一页重新加载
        if (pageType == 0) {
            // For example, a refresh requests page 1, and each following load-more asks for 2, 3
            // and so on with the current sortType.
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        // TextUtils.isEmpty is true for both null and an empty string, so both cases fall back to
        // getPartnerGroupMemberList.
        if (!TextUtils.isEmpty(memberFilter)) {
            PartnerPerformanceApi.getPartnerGroupMemberListByUser(itemId, itemType, pageIndex, sortType, memberFilter)
                    .setListener(mCallback)
                    .execute();
        } else {
            PartnerPerformanceApi.getPartnerGroupMemberList(itemId, itemType, pageIndex, sortType)
                    .setListener(mCallback)
                    .execute();
        }
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }
}
