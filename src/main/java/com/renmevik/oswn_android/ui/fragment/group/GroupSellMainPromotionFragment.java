/*
 * Shows promoter counts for one item with two tabs, passed and pending promoters, and lets the
 * owner invite new promoters. initView calls loadSummary, which reads the item from a
 * GroupSellMainActivity host, fetches the sales summary, fills the counts and only then builds the
 * pager. The invite button checks the host's promoter switch and commission setting, fetches a
 * share message and shows an invite board whose confirmation opens the invite screen. itemId and
 * itemType are captured in loadSummary and reused by the invite flow.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ShellShareEntity;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.group.GroupSellMainActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjInvitShellActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;
import com.renmevik.oswn_android.utils.ShareHelper;

import callback.AffirmCallback;
import json.GsonHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class GroupSellMainPromotionFragment extends BaseFragment {

    /**
     * Serves pages straight from the outer fragments list and titles array, so the two must keep
     * the same length and order.
     */
    private class PromotionPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        PromotionPagerAdapter(FragmentManager fm2) {
            super(fm2);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Set only in loadSummary; onMyClick uses them behind the same host check, so they are filled
     * by the time it runs.
     */
    private String itemId;
    private int itemType;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.tv_person_sum)
    TextView mPersonSum;

    @BindView(R.id.tv_apply_sum_lurking)
    TextView mApplyLurking;

    @BindView(R.id.but_apply_parson)
    Button mApplyParson;

    @BindView(R.id.stl_sell_two)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.vp_content_fragment)
    ViewPager mViewPager;

    /**
     * Titles by index: 0 labels the passed page and 1 the pending-review page, matching the order
     * in which setupViewPager adds them.
     */
    private final String[] titles = {"已通过", "待审核"};

    public static GroupSellMainPromotionFragment newInstance() {
        Bundle args = new Bundle();
        GroupSellMainPromotionFragment fragment = new GroupSellMainPromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is cleared before the pages are added, so a second call rebuilds them in line
     * with titles.
     */
    private void setupViewPager(boolean needCheck) {
        fragments.clear();
        fragments.add(GroupSellPromotionPassFragment.newInstance());
        fragments.add(GroupSellPromotionCheckFragment.newInstance());
        // A new adapter is made on each call, on the child fragment manager because the pages are
        // nested inside this fragment.
        PromotionPagerAdapter sectionsPagerAdapter = new PromotionPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(sectionsPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        if (needCheck) {
            //有待审核成员 自动跳转到 审核页面
            mViewPager.setCurrentItem(1);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_sell_promotion;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadSummary();
    }

    /**
     * Without a GroupSellMainActivity host nothing is fetched, so the counts stay empty and the
     * pager is never built.
     */
    private void loadSummary() {
        if (getActivity() instanceof GroupSellMainActivity) {
            GroupSellMainActivity activity = (GroupSellMainActivity) getActivity();
            itemId = activity.getId();
            itemType = activity.getItemType();
            ProjectMarketApi.getItemSalesDetail(activity.getId(), activity.getItemType())
                    .setShowLoading(false)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            super.onSuccess(request, result);
                            JSONObject object = (JSONObject) result;
                            JSONObject jsobjt = object.optJSONObject("datas");
                            // optInt yields 0 for a missing key, so an absent count shows as 0;
                            // for example unAuditSalesCount 3 opens the pending tab, while 0 or a
                            // missing key keeps the first tab.
                            int personCount = jsobjt.optInt("salesCount");
                            int applyCount = jsobjt.optInt("customerCount");
                            int needCheck = jsobjt.optInt("unAuditSalesCount");
                            // Appending an empty string passes a String, because
                            // TextView.setText(int) would treat the number as a resource id.
                            mPersonSum.setText(personCount + "");
                            mApplyLurking.setText(applyCount + "");
                            // The pager is built only here, after the summary arrives, so its
                            // first tab can depend on the pending count.
                            setupViewPager(needCheck > 0);
                        }
                    }).execute();
        }
    }

    @OnClick({R.id.but_apply_parson})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.but_apply_parson:
                // Each check stops before any network call: a non-host activity returns silently,
                // while a disabled promoter feature or a zero first commission shows a hint toast.
                if (!(getActivity() instanceof GroupSellMainActivity)) {
                    return;
                }
                GroupSellMainActivity activity = (GroupSellMainActivity) getActivity();
                if (!activity.getOpen()) {
                    ToastUtils.showToast("请在设置中开启推广员功能");
                    return;
                }
                if (activity.getFirstBrokerage() == 0) {
                    ToastUtils.showToast("请设置佣金比例");
                    return;
                }

                // The share payload is parsed with Gson from result.toString() into a typed
                // entity, and its datas becomes the content of the invite board.
                ProjectMarketApi.getInviteSalesShareMessage(itemId, itemType).setShowLoading(true).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        BaseResponseEntity<ShellShareEntity> baseResponseEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<ShellShareEntity>>() {
                        }.getType());
                        ShellShareEntity entity = baseResponseEntity.getDatas();
                        // 展示邀请弹出窗口
                        ShareHelper.showInviteBoard(getActivity(), entity, new AffirmCallback() {
                            @Override
                            public void onAffirm(Object value) {
                                ProjInvitShellActivity.StartProjInvitShell(itemId, itemType);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }).execute();
                break;
        }
    }
}
