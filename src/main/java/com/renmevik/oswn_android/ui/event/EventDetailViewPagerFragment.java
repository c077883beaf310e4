/*
 * Hosts an event's detail pages as tabs over a ViewPager and chooses which child pages to show
 * from whether the signed-in user created the event and from argument flags for submitted
 * documents and rater status. readArguments stores those flags before initData runs. initData
 * calls loadEventDetail, which uses the event status (barInfo) if a sticky event already delivered
 * it, or fetches it otherwise, then calls setupViewPager to build the page list and attach the
 * adapter. The adapter shares the same fragments list object and reads the outer flags and title
 * arrays, so later edits to the list or titles take effect on notifyDataSetChanged.
 */
package com.renmevik.oswn_android.ui.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventGroupInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity.EventGroupListHolder;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity.DocumentSelectEvent;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.fragment.activity.EventDetailDocVoteFragment;
import com.renmevik.oswn_android.ui.fragment.activity.EventDetailDocsFragment;
import com.renmevik.oswn_android.ui.fragment.activity.EventDetailFragment;
import com.renmevik.oswn_android.ui.fragment.activity.EventDetailSignUpFragment;
import com.renmevik.oswn_android.ui.fragment.activity.EventRaterListUnCreatorFragment;
import com.renmevik.oswn_android.ui.fragment.activity.EventRaterSignUpFragment;

import json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动详情 父容器
 */
public class EventDetailViewPagerFragment extends BaseFragment {

    /**
     * 滑动监听
     */
    public interface PageScrollListener {
        void onPageScrolled2(int position, float positionOffset,
                             int positionOffsetPixels);
    }

    /**
     * Event status used for the creator check, page arguments and tab titles; when the sticky
     * StatusEvent arrives before initData, loadEventDetail skips the network request.
     */
    private EventDetailBarStatusEntity barInfo;

    @BindView(R.id.tab_nav)
    TabLayout mTabLayout;
    @BindView(R.id.base_viewPager)
    ViewPager mVp;

    /**
     * Set from arguments, and reload can later set hasPubProject to true; together with hasRater
     * it picks the page set and title array for non-creators.
     */
    private boolean hasPubProject;
    private boolean hasRater;
    private String eventId;
    private String needPay;
    /**
     * Defaults to 0 when the argument is absent.
     */
    private int groupViewMode;

    /**
     * When 0, the document/vote page is left out of the page list, and getPageTitle relabels
     * position 1 to match.
     */
    private int watchProjectAuthType;

    /**
     * Set only by the sticky group-list event; if none has arrived before buildFragments, the page
     * Bundles receive null.
     */
    private ArrayList<EventGroupInfoEntity> groupInfo;

    /**
     * Titles are read by page position in getPageTitle, so each array's order must match the order
     * buildFragments adds pages; with four creator pages only the first four titles are used.
     */
    private String[] creatorPageTitles = {"活动公告", "报名", "文稿", "评委", "投票"};
    private String[] fullPageTitles = {"活动公告", "文稿", "评委"};
    private String[] raterPageTitles = {"活动公告", "评委"};
    private String[] docPageTitles = {"活动公告", "文稿"};

    /**
     * Holds the same list object as the adapter's fragments field, so inserts here (reload) and
     * removals there (refreshTabs) change what the pager shows.
     */
    public List<BaseFragment> fragments;

    /**
     * 为true时跳到参赛文稿Tab
     */
    private boolean jumpToDocPage;

    private boolean submitCost;
    private boolean pendingFlag;
    /**
     * Static, so it is shared across instances: onResume takes it back for this screen, and
     * onDestroy clears it only when it still holds this instance's list.
     */
    public static EventDetailPagerAdapter pagerAdapter;

    /**
     * barInfo may already be set by getEventInfo, since registration in onCreateView delivers
     * sticky events before initData; only when it is still null is the status fetched, and
     * setupViewPager then runs from the success callback.
     */
    private void loadEventDetail() {

        if (barInfo == null) {
            ApiRequests2.getActiExtendDetails(eventId).setShowLoading(true).setShowErrorToast(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    // Parses the raw result text into a typed response so that getDatas returns an
                    // EventDetailBarStatusEntity.
                    BaseResponseEntity<EventDetailBarStatusEntity> response = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                    }.getType());

                    barInfo = response.getDatas();
                    setupViewPager();
                }
            }).execute();
        } else {
            setupViewPager();
        }
    }

    /**
     * Pages are added in tab order, and their positions must line up with the title arrays.
     * Example: a non-creator with both flags and a nonzero watchProjectAuthType gets [detail,
     * vote, raterList]; with watchProjectAuthType 0 they get [detail, raterList].
     */
    private void buildFragments() {

        fragments = new ArrayList<>();
        //活动详情
        Fragment eventDetailFragment = EventDetailFragment.newInstance();
        Bundle detailBundle = new Bundle();
        detailBundle.putString("intent_key_event_id", eventId);
        eventDetailFragment.setArguments(detailBundle);

        ((List) fragments).add(eventDetailFragment);

        //是否是主创者
        boolean isCreator = SessionManager.getInstance().getUserId().equals(barInfo.getCreatorId());

        // The creator branch needs both a login and a matching creator id; everyone else falls
        // through to the flag-based branch.
        if (SessionManager.getInstance().isLoggedIn() && SessionManager.getInstance().getUserId().equals(barInfo.getCreatorId())) {

            //主创者报名信息管理
            Fragment eventSignUpFragment = EventDetailSignUpFragment.newInstance();
            Bundle signBundle = new Bundle();
            signBundle.putString("intent_key_event_id", barInfo.getId());
            signBundle.putParcelableArrayList("groupInfo", groupInfo);
            signBundle.putString("isNeedPay", needPay);
            signBundle.putInt("groupViewMode", groupViewMode);

            eventSignUpFragment.setArguments(signBundle);
            ((List) fragments).add(eventSignUpFragment);



            //参赛文稿信息管理
            Fragment eventDocParticipance = EventDetailDocsFragment.newInstance();
            Bundle docBundle = new Bundle();
            docBundle.putString("intent_key_event_id", barInfo.getId());
            docBundle.putParcelableArrayList("groupInfo", groupInfo);
            docBundle.putParcelable("barInfo", barInfo);
            docBundle.putInt("groupViewMode", groupViewMode);
            docBundle.putBoolean("key_is_event_submit_cost", submitCost);
            eventDocParticipance.setArguments(docBundle);
            ((List) fragments).add(eventDocParticipance);


           //赛事评委
            Fragment eventRaterFragment = EventRaterSignUpFragment.newInstance();
            Bundle raterBundle = new Bundle();
            raterBundle.putString("intent_key_event_id", barInfo.getId());
            eventRaterFragment.setArguments(raterBundle);

            ((List) fragments).add(eventRaterFragment);

            //投票信息
            if ("Y".equals(barInfo.getPopOpen())) {
                if (watchProjectAuthType != 0) {
                    //watchProjectAuthType为0时不显示这一页
                    Fragment eventVoteFragment = EventDetailDocVoteFragment.newInstance();
                    Bundle voteBundle = new Bundle();
                    voteBundle.putString("intent_key_event_id", barInfo.getId());
                    voteBundle.putParcelable("barInfo", barInfo);
                    voteBundle.putParcelableArrayList("groupInfo", groupInfo);
                    voteBundle.putInt("watchProjectAuthType", watchProjectAuthType);
                    eventVoteFragment.setArguments(voteBundle);
                    ((List) fragments).add(eventVoteFragment);
                }
            }

        } else {

            //参赛人 有文稿和评委
            if (hasPubProject && hasRater) {

                //我的文稿
                if (watchProjectAuthType != 0) {
                    //watchProjectAuthType为0时不显示这一页
                    Fragment eventVoteFragment = EventDetailDocVoteFragment.newInstance();
                    Bundle voteBundle = new Bundle();
                    voteBundle.putString("intent_key_event_id", barInfo.getId());
                    voteBundle.putParcelable("barInfo", barInfo);
                    voteBundle.putParcelableArrayList("groupInfo", groupInfo);
                    voteBundle.putBoolean("isCreator", barInfo.getCreatorId().equals(SessionManager.getInstance().getUserId()));
                    voteBundle.putInt("watchProjectAuthType", watchProjectAuthType);
                    eventVoteFragment.setArguments(voteBundle);
                    ((List) fragments).add(eventVoteFragment);
                }
                //参赛评委

                Fragment raterListFragment = EventRaterListUnCreatorFragment.newInstance();
                Bundle args = new Bundle();
                args.putString("intent_key_event_id", barInfo.getId());
                raterListFragment.setArguments(args);
                ((List) fragments).add(raterListFragment);

                // Set whenever both flags are true, so setupViewPager opens whichever page is at
                // position 1.
                jumpToDocPage = true;

            } else if (hasPubProject) {

                //投票信息
                if (watchProjectAuthType != 0) {
                    //watchProjectAuthType为0时不显示这一页
                    Fragment eventVoteFragment = EventDetailDocVoteFragment.newInstance();
                    Bundle voteBundle = new Bundle();
                    voteBundle.putString("intent_key_event_id", barInfo.getId());
                    voteBundle.putParcelable("barInfo", barInfo);
                    voteBundle.putParcelableArrayList("groupInfo", groupInfo);
                    voteBundle.putInt("watchProjectAuthType", watchProjectAuthType);
                    eventVoteFragment.setArguments(voteBundle);
                    ((List) fragments).add(eventVoteFragment);
                    jumpToDocPage = true;
                }

            } else if (hasRater) {

                Fragment raterListFragment = EventRaterListUnCreatorFragment.newInstance();
                Bundle raterBundle = new Bundle();
                raterBundle.putString("intent_key_event_id", barInfo.getId());
                raterListFragment.setArguments(raterBundle);
                ((List) fragments).add(raterListFragment);
            }

            //如果没有文稿和评委
            if (!hasPubProject && !hasRater) {
                mTabLayout.setVisibility(View.GONE);
            }
        }

        // Five pages happen only in the creator branch with the vote page, so the tabs scroll
        // instead of sharing a fixed width.
        if (fragments.size() == 5) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mTabLayout.setTabGravity(17);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

    }

    /**
     * The adapter is given the same list reference that buildFragments filled, and
     * setupWithViewPager takes each tab label from the adapter's getPageTitle.
     */
    private void setupViewPager() {
        //加载fragment
        buildFragments();

        // Set up the ViewPager with the sections adapter.
        pagerAdapter = new EventDetailPagerAdapter(getChildFragmentManager(), fragments);
        mVp.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mVp);

        //跳转到参赛文稿的界面 默认第一个
        if (fragments != null && fragments.size() >= 1 && jumpToDocPage)
            mVp.setCurrentItem(1);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Absent keys yield false, 0 or null, which selects the smallest non-creator page set.
        hasPubProject = bundle.getBoolean("ifHasPubProject");
        hasRater = bundle.getBoolean("ifHasRater");
        eventId = bundle.getString("intent_key_event_id");
        needPay = bundle.getString("isNeedPay");
        groupViewMode=bundle.getInt("groupViewMode", 0);
        watchProjectAuthType = bundle.getInt("watchProjectAuthType");
        submitCost = bundle.getBoolean("key_is_event_submit_cost");
        super.readArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_detail_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        loadEventDetail();

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, so any video playing in a page is released as
                // soon as the user starts swiping.
                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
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
     * Sticky delivery hands over a status posted before this fragment registered; an existing
     * barInfo is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventInfo(AppRouter.StatusEvent event) {
        // Only the StatusEvent whose what equals CODE_EVENT_DETAIL_BAR_STATUS carries bar status here. An existing
        // barInfo is never overwritten.
        if (event.what == RequestCodes.CODE_EVENT_DETAIL_BAR_STATUS) {
            if (barInfo == null) {
                barInfo = event.getBarStatus();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getGroupInfo(EventGroupListHolder event) {
        if (event.what == RequestCodes.CODE_EVENT_DETAIL_GROUP_LIST) {
            // The list is cast to ArrayList because the Bundle putParcelableArrayList calls in
            // buildFragments need that type.
            groupInfo = (ArrayList<EventGroupInfoEntity>) event.getGroupInfoList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // onCreateView can run again while the fragment instance is still alive, and registering
        // twice would throw, so registration happens only once and is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another event screen opened over this one took the shared adapter; back on screen, this
        // screen's pager takes it again.
        if (mVp != null && mVp.getAdapter() instanceof EventDetailPagerAdapter) {
            pagerAdapter = (EventDetailPagerAdapter) mVp.getAdapter();
        }
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);
        // Comparing list identity tells whether the shared static adapter belongs to this
        // instance, so one instance does not clear another's adapter.
        if (pagerAdapter != null && pagerAdapter.fragments == fragments) {
            pagerAdapter = null;
        }
        super.onDestroy();

    }

    /**
     * 刷新活动的状态，更改项目列表tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(DocumentSelectEvent event) {
        // Needs barInfo to be loaded. When contribution audit is "N" and no document page exists
        // yet, a vote page is inserted at position 1. Example: a rater-only user goes from
        // [detail, raterList] to [detail, vote, raterList], and setting hasPubProject makes
        // getPageTitle switch to fullPageTitles.
        if (event.what == RequestCodes.CODE_EVENT_DOC_LIST_REFRESH || event.what == RequestCodes.CODE_EVENT_DOC_SUBMITTED) {

            if ("N".equals(barInfo.getContributeAudit()) && !hasPubProject) {
                Fragment eventVoteFragment = EventDetailDocVoteFragment.newInstance();
                Bundle voteBundle = new Bundle();
                voteBundle.putString("intent_key_event_id", barInfo.getId());
                voteBundle.putParcelable("barInfo", barInfo);
                eventVoteFragment.setArguments(voteBundle);
                ((List) fragments).add(1, eventVoteFragment);
                mTabLayout.setVisibility(View.VISIBLE);
                hasPubProject = true;
                // Together with getItemPosition returning POSITION_NONE, this makes the pager
                // re-query every page and title.
                if (mVp != null && mVp.getAdapter() != null) {
                    mVp.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * An inner class, because it reads and writes the outer barInfo, flags and title arrays.
     */
    public class EventDetailPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public EventDetailPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Replaces the outer barInfo and puts a combined label on tab 1 for non-creators who have
         * documents, then refreshes.
         */
        public void updateBarStatus(EventDetailBarStatusEntity eventDetailBarStatus) {
            barInfo = eventDetailBarStatus;

            if (hasPubProject && !hasRater) {
                docPageTitles[1] = "文稿|投票";
            } else if (hasRater && hasPubProject) {
                fullPageTitles[1] = "文稿|投票";
            }

            notifyDataSetChanged();
        }
        /**
         * For the creator, the last page is removed from the shared list, which is the vote page
         * when it was built; for others, barInfo is replaced and tab 1 goes back to the plain
         * document label.
         */
        public void refreshTabs(EventDetailBarStatusEntity eventDetailBarStatus){
            if(eventDetailBarStatus.getCreatorId().equals(SessionManager.getInstance().getUserId())){
                List<BaseFragment> outerFragments = EventDetailViewPagerFragment.this.fragments;
                outerFragments.remove(outerFragments.size()-1);

            }else {
                barInfo = eventDetailBarStatus;

                if (hasPubProject && !hasRater) {
                    docPageTitles[1] = "文稿";
                } else if (hasRater && hasPubProject) {
                    fullPageTitles[1] = "文稿";
                }
            }

            notifyDataSetChanged();
        }
        @Override

        public CharSequence getPageTitle(int position) {

            // The title array is chosen the same way buildFragments chose the pages. Example:
            // hasPubProject only with popOpen "Y" gives docPageTitles ["活动公告", "文稿 | 投票"] at
            // positions 0 and 1.
            if (SessionManager.getInstance().isLoggedIn() && SessionManager.getInstance().getUserId().equals(barInfo.getCreatorId())) {
                return creatorPageTitles[position];
            } else {
                if (hasRater && hasPubProject) {

                    if (watchProjectAuthType != 0) {
                        fullPageTitles[1] = "文稿 | 投票";
                    } else {
                        fullPageTitles[1] = "评委";
                    }
                    return fullPageTitles[position];

                } else if (hasPubProject) {
                    if ("Y".equals(barInfo.getPopOpen())) {
                        docPageTitles[1] = "文稿 | 投票";
                    }
                    return docPageTitles[position];
                } else if (hasRater) {
                    return raterPageTitles[position];
                }

            }
            // Reached for a non-creator with neither flag, where the only page is the detail page
            // and the tab strip is hidden.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every item as changed, so ViewPager destroys and re-instantiates
            // all page items on each notifyDataSetChanged.
            return POSITION_NONE;
        }
    }
}
