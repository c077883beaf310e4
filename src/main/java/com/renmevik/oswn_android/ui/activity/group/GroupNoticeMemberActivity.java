/*
 * Shows the members of a group notice in filtered tabs, and each tab label carries a count from
 * the server. startNoticeMemberActivity packs the group id, notice id, notice type and title into
 * an Intent. initWidget copies the first three into fields, then initData requests the counts.
 * Only the success callback rewrites the label arrays and calls initTabs, so no tabs exist until
 * that request succeeds. The inner pager adapter reads noticeType and the label arrays directly
 * from the activity. For collection notices a bottom bar is revealed, and the confirm click opens
 * the collected form as an xlsx file.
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
import com.renmevik.oswn_android.ui.fragment.group.GroupNoticeUserFragment;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;
import com.renmevik.oswn_android.utils.DateUtils;

import json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeMemberActivity extends BaseTitleFinishActivity implements AffirmCallback<String> {

    /**
     * Extra key for the notice title; startNoticeMemberActivity writes it and onClick reads it
     * back.
     */
    public static final String KEU_NOTICE_TITLE = "key_notice_title";

    /**
     * Tab labels per notice type: read (type 1), sign-up (type 2) and collection (any other
     * value). Entries are overwritten in place with a count appended, so a count1 of 5 turns index
     * 1 into "已阅读 5". getPageTitle indexes these arrays by tab position, so each length must match
     * the number of tabs initTabs builds for that type.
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
     * Copied from the launch Intent in initWidget. noticeType is -1 when the extra is absent, and
     * every type branch below treats -1 as collection.
     */
    private String groupId;
    private String noticeId;
    private int noticeType;
    private TextInputDialog emailDialog;

    /**
     * Launches by route name through ActivityRouter, not by class. The extra keys written here
     * must match the ones read in initWidget and onClick.
     */
    public static void startNoticeMemberActivity(String groupId, String noticeId, int noticeType, String noticeTitle) {
        Intent intent = new Intent();
        intent.putExtra("group_id", groupId);
        intent.putExtra("notice_id", noticeId);
        intent.putExtra("notice_type", noticeType);
        intent.putExtra(KEU_NOTICE_TITLE, noticeTitle);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupNoticeMember", intent);
    }


    /**
     * 初始化tabs
     */
    private void initTabs() {
        // Builds one GroupNoticeUserFragment per tab and passes a filter code as the last
        // argument. The codes are 0,1,2 for type 1, 0,3,4,5 for type 2 and 0,6,7 otherwise, so
        // code 0 is always the first tab. The list size must equal getCount: 4 for type 2 and 3
        // otherwise.
        List<BaseFragment> fragments = new ArrayList<>();
        if (noticeType == 1) {
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 0));
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 1));
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 2));
        } else if (noticeType == 2) {
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 0));
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 3));
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 4));
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 5));
        } else {
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 0));
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 6));
            fragments.add(GroupNoticeUserFragment.newInstance().setParams(groupId, noticeId, noticeType, 7));
        }
        NoticePagerAdapter pagerAdapter = new NoticePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        // Connected after setAdapter, so the tab strip is attached to a pager that already has its
        // pages and titles.
        mTabNav.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fetches the per-filter member counts for noticeId, so initWidget must already have read
     * noticeId from the Intent. Only onSuccess is overridden, so labels and tabs are built only
     * when the request succeeds.
     */
    private void loadNoticeCounts() {
        ProjectApi.getProjectNotifyUserCount(noticeId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                // The explicit generic TypeToken makes Gson build a BaseResponseEntity that holds
                // a GroupNoticeCountAllBean, not untyped maps.
                BaseResponseEntity<GroupNoticeCountAllBean> result = GsonHelper.getGson().fromJson(response.toString(),
                        new TypeToken<BaseResponseEntity<GroupNoticeCountAllBean>>() {
                        }.getType());
                GroupNoticeCountAllBean bean = result.getDatas();
                // Each label slot takes the count whose number matches the filter code of the
                // fragment at that position. For example, sign-up slot 2 shows count4, and the
                // fragment at index 2 uses filter 4.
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
                    // The bottom bar is revealed only for collection notices; for the other types
                    // it keeps the visibility the layout gives it.
                    mBottomToGuide.setVisibility(View.VISIBLE);
                }

                // Called after the labels are rewritten, so the first title the pager reads
                // already includes the counts.
                initTabs();
            }
        }).execute();
    }

    @Override
    protected int getContentLayoutId() {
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
     * Builds a file descriptor for the notice's collection form and opens it. noticeId serves as
     * both the project id and the item id, and the form-download flag is set. The name is the
     * title, then "采集表(", the formatted current time and ").xlsx". If the title extra is missing,
     * string concatenation puts the text "null" at the start.
     */
    @OnClick(R.id.bt_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.bt_confirm) {
            String noticeTitle = getIntent().getStringExtra(KEU_NOTICE_TITLE);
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

        // Sends the trimmed address, so surrounding spaces never reach the server.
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
     * A non-static inner class, so getCount and getPageTitle read the activity's current
     * noticeType and label arrays.
     */
    public class NoticePagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        private Fragment currentFragment;

        public NoticePagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt instead of kept.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the fragment that ViewPager marks as the current page so getCurrentFragment
            // can return it. It stays null until ViewPager first sets a primary item.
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
            // Must agree with the fragment list size from initTabs, or getItem would index past
            // the end of the list.
            return noticeType == 2 ? 4 : 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same type split as initTabs: type 1 uses the read labels, type 2 the
            // sign-up labels, and any other value the collection labels.
            if (noticeType == 1) {
                return readTitles[position];
            } else if (noticeType == 2) {
                return reportTitles[position];
            }
            return collectTitles[position];
        }
    }

}
