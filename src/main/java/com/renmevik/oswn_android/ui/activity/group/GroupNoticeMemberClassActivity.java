/*
 * Shows a group notice's members in filter tabs labelled with server counts, with
 * GroupActorListFragment as each page. The launcher packs group id, notice id, type and title into
 * an Intent, and initWidget copies the first three into fields. initData then requests the counts,
 * and the success callback rewrites the label arrays and builds the pager. The inner adapter reads
 * noticeType and those arrays from the activity. The confirm click opens the collected form as an
 * xlsx file, and onAffirm validates an address before asking the server to mail the notice.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import callback.AffirmCallback;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeCountAllBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.dialog.TextInputDialog;
import com.renmevik.oswn_android.ui.fragment.group.GroupActorListFragment;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;
import com.renmevik.oswn_android.utils.DateUtils;

import json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeMemberClassActivity extends BaseTitleFinishActivity implements AffirmCallback<String> {

    /**
     * Label arrays for read (type 1), sign-up (type 2) and collection (anything else). The count
     * callback overwrites them in place, and getPageTitle reads them by position, so their lengths
     * must match the tabs per type.
     */
    private String[] readTitles = {"全部", "已阅读", "未阅读"};
    private String[] reportTitles = {"全部", "已报名", "未报名", "不报名"};
    private String[] collectTitles = {"全部", "已采集", "未采集"};

    @BindView(R.id.tab_nav)
    SlidingTabLayout mTabNav;
    @BindView(R.id.base_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_bottom_to_guide)
    LinearLayout mBottomToGuide;

    /**
     * Filled from the Intent in initWidget. A missing notice_type gives -1, which falls into the
     * collection branch everywhere below.
     */
    private String groupId;
    private String noticeId;
    private int noticeType;
    private TextInputDialog emailDialog;

    /**
     * The literal "key_notice_title" must stay equal to the key that onClick reads. It matches
     * GroupNoticeMemberActivity.KEU_NOTICE_TITLE.
     */
    public static void startNoticeMemberClassActivity(String groupId, String noticeId, int noticeType, String noticeTitle) {
        Intent intent = new Intent();
        intent.putExtra("group_id", groupId);
        intent.putExtra("notice_id", noticeId);
        intent.putExtra("notice_type", noticeType);
        intent.putExtra("key_notice_title", noticeTitle);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupNoticeMemberClass", intent);
    }


    /**
     * 初始化tabs
     */
    private void initTabs() {
        // Creates one GroupActorListFragment per tab, with filter codes 0,1,2 for type 1, 0,3,4,5
        // for type 2 and 0,6,7 otherwise. The number of fragments must equal
        // ClassPagerAdapter.getCount.
        List<BaseFragment> fragments = new ArrayList<>();
        if (noticeType == 1) {
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 0));
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 1));
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 2));
        } else if (noticeType == 2) {
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 0));
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 3));
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 4));
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 5));
        } else {
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 0));
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 6));
            fragments.add(GroupActorListFragment.newInstance().setParams(groupId, noticeId, noticeType, 7));
        }
        ClassPagerAdapter pagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        // Attached after the adapter is set, so the tab strip is bound to a pager that already has
        // its pages.
        mTabNav.setViewPager(mViewPager);
    }

    /**
     * Requests the counts for noticeId, which initWidget must already have set. Only success is
     * handled, so the tabs appear only after a successful response.
     */
    private void loadNoticeCounts() {
        ProjectApi.getProjectNotifyUserCount(noticeId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                // The generic TypeToken lets Gson build a BaseResponseEntity with a typed
                // GroupNoticeCountAllBean payload.
                BaseResponseEntity<GroupNoticeCountAllBean> result = GsonHelper.getGson().fromJson(response.toString(),
                        new TypeToken<BaseResponseEntity<GroupNoticeCountAllBean>>() {
                        }.getType());
                GroupNoticeCountAllBean bean = result.getDatas();
                // Each slot gets the count with the same number as the filter code at that tab.
                // For a collection notice, slot 1 shows count6 for the filter-6 page.
                if (noticeType == 1) {//阅读
                    readTitles[0] = "全部 " + bean.getCount0();
                    readTitles[1] = "已阅读 " + bean.getCount1();
                    readTitles[2] = "未阅读 " + bean.getCount2();
                } else if (noticeType == 2) {//报名
                    reportTitles[0] = "全部 " + bean.getCount0();
                    reportTitles[1] = "已报名 " + bean.getCount3();
                    reportTitles[2] = "不报名 " + bean.getCount4();
                    reportTitles[3] = "未报名 " + bean.getCount5();
                } else {//采集
                    collectTitles[0] = "全部 " + bean.getCount0();
                    collectTitles[1] = "已采集 " + bean.getCount6();
                    collectTitles[2] = "未采集 " + bean.getCount7();
                    // Reveals the bottom bar only for collection notices.
                    mBottomToGuide.setVisibility(View.VISIBLE);
                }

                // Runs after the labels change, so the tabs show the counts from the start.
                initTabs();
            }
        }).execute();
    }

    @Override
    protected int getContentLayoutId() {
        // Reuses GroupNoticeMemberActivity's layout, so both activities bind the same view ids.
        return R.layout.activity_group_notice_member;
    }

    @Override
    protected void initData() {
        super.initData();
        loadNoticeCounts();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        groupId = getIntent().getStringExtra("group_id");
        noticeId = getIntent().getStringExtra("notice_id");
        noticeType = getIntent().getIntExtra("notice_type", -1);
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_025_1;
    }

    /**
     * Opens the collection form as an xlsx file descriptor, with noticeId as both project id and
     * id and the form-download flag on. The name is the title, "采集表(", the formatted current time
     * and ").xlsx"; a missing title becomes "null" through concatenation.
     */
    @OnClick(R.id.bt_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.bt_confirm) {
            String noticeTitle = getIntent().getStringExtra("key_notice_title");
            String fileName = noticeTitle + "采集表(" + DateUtils.formatDate(System.currentTimeMillis()) + ").xlsx";
            GroupFileResponseData fileResponseData = new GroupFileResponseData();
            fileResponseData.setProjectId(noticeId);
            fileResponseData.setId(noticeId);
            fileResponseData.setAttachType("xlsx");
            fileResponseData.setAttachName(fileName);
            fileResponseData.setFormDownload(true);
            GroupFileOpenActivity.startOpenFileActivity(fileResponseData);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onAffirm(String email) {
        if (TextUtils.isEmpty(email) || !email.trim().matches("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
            ToastUtils.showToast("请输入正确的邮箱");
            return;
        }

        // Only the trimmed address is sent. The dialog, if set, is dismissed only after the server
        // reports success.
        ProjectMarketApi.sendNoticeMail(noticeId, email.trim()).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                if (emailDialog != null) {
                    emailDialog.dismiss();
                }
                ToastUtils.showToast("提交成功");
            }
        }).execute();
    }


    /**
     * An inner class, so it reads the activity's live noticeType and label arrays.
     */
    public class ClassPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        private Fragment currentFragment;

        public ClassPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged
            // instead of keeping old ones.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Remembers the page ViewPager marks as current. getCurrentFragment returns null until
            // the first page is set.
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                currentFragment = (Fragment) object;
            }
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {
            // Four pages for sign-up and three otherwise, which matches what initTabs adds.
            return noticeType == 2 ? 4 : 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Label choice follows the same noticeType split as initTabs.
            if (noticeType == 1) {
                return readTitles[position];
            } else if (noticeType == 2) {
                return reportTitles[position];
            }
            return collectTitles[position];
        }
    }
}
