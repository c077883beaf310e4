/*
 * Shows the discover screen as a tab strip over a ViewPager, with one DiscoveryHotDocFragment page
 * per channel. initData restores the saved sort choice and calls loadChannels, which goes to the
 * server or to the guest caches depending on login state; each path that produces a channel list
 * stores it in channelList and calls setupViewPager, which rebuilds pages and tabs from that list.
 * The channel editor is opened with a sticky event carrying the tag lists and reports its result
 * back through applyChannelChange. Sort changes and logins travel over EventBus, for which the
 * fragment registers in onCreateView and unregisters in onDestroy.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.ConfigChannelEntity;
import com.renmevik.oswn_android.bean.response.TitleTagInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.SearchActivity;
import com.renmevik.oswn_android.ui.activity.home.ChannelConfigActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import json.GsonHelper;

/**
 * 描述：按频道分页的发现页面
 *
 */
public class DiscoverViewPagerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tab_nav)
    TabLayout mTabLayout;

    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.base_viewPager)
    ViewPager mVp;

    @BindView(R.id.ll_search_bar)
    LinearLayout mLlSearchBar;

    @BindView(R.id.tv_sort)
    TextView mTvSort;

    private ArrayList<TitleTagInfoEntity> channelList;      //tab标签的数据源
    /**
     * Replaced by a new list on every setupViewPager call; a non-null value means pages built from
     * an earlier channel list may still sit in the child fragment manager.
     */
    public List<DiscoveryHotDocFragment> fragmentList;

   private  int sortType=1;    //排序方式，1是综合、2是新鲜、3是热门

    /**
     * Created anew on every showSortMenu call; the field lets the item listener dismiss the popup
     * it belongs to.
     */
    private  OptionPopupWindow sortPopup;

    /**
     * Guards against opening the channel editor twice: click() clears it before the request and
     * the request's onFinish sets it back.
     */
    private boolean canOpenChannelEditor = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_viewpager;
    }

    /**
     * Replaces the tab list in place with the editor's result and rebuilds every page; channelList
     * is cleared and refilled rather than reassigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyChannelChange(ChannelConfigActivity.ChannelChangeEvent event) {
        // Only events with code CODE_CHANNEL_CONFIG_CLOSED rebuild the tabs; other codes on this event type are
        // ignored.
        if (event.what == RequestCodes.CODE_CHANNEL_CONFIG_CLOSED) {
            channelList.clear();
            channelList.addAll(event.getTags());
            setupViewPager();
            // A position of -1 selects the last tab, so with 6 channels page 5 is shown; any other
            // value is used as the page index directly.
            mVp.setCurrentItem(event.getPosition() == -1 ? channelList.size() - 1 : event.getPosition());
        }
    }

    /**
     * 显示排序类型
     */
    private void showSortMenu(View anchor) {

        // Falls back to the application context when the fragment is no longer attached to an
        // activity; three options are added with the keys all, hot and new.
        sortPopup = OptionPopupWindow.create(getActivity()==null ? OSWNApplication.getContext():getActivity());
        sortPopup.addItem(new OptionPopupWindow.OptionItem(getString(R.string.discover_017),"all",0,0));
        sortPopup.addItem(new OptionPopupWindow.OptionItem(getString(R.string.discover_015),"hot",0,0));
        sortPopup.addItem(new OptionPopupWindow.OptionItem(getString(R.string.discover_016),"new",0,0));

        sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch compares the clicked view's tag with the same strings passed to
                // addItem above, so the two must stay in step; an unmatched tag leaves sortType as
                // it was but it is still saved and posted.
                String tag= (String) view.getTag();
                switch (tag) {
                    case "all":
                        sortType=1;
                        mTvSort.setText(R.string.discover_017);
                        break;
                    case "hot":
                        mTvSort.setText(R.string.discover_015);
                        sortType=3;
                        break;
                    case "new":
                        mTvSort.setText(R.string.discover_016);
                        sortType=2;
                        break;
                }

                // Persisted so initData restores this choice on the next load; the event carries
                // the new type to its subscribers.
                SessionManager.getInstance().setSearchType(sortType);
                EventBus.getDefault().post(new DiscoveryHotDocFragment.SearchTypeEvent(RequestCodes.CODE_LIST_SORT_TYPE_CHANGED, sortType));

                sortPopup.dismiss();
            }
        });


        sortPopup.setAnchorView(anchor);
        // Offset and width are given in dp and converted to pixels, while the text size is passed
        // as a plain 16.
        sortPopup.setVerticalOffset(DensityUtils.dpToPx(10));
        sortPopup.setWidth(DensityUtils.dpToPx(120));
        sortPopup.setTextSize(16);
        sortPopup.show();
    }

    /**
     * ClassName ChannelPagerAdapter
     * Description 生成各个渠道fragment的适配器
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same list object as fragmentList, not a copy; page i must belong to channelList
         * entry i because getPageTitle reads titles from the outer channelList.
         */
        private List<DiscoveryHotDocFragment> fragments;
        private Fragment currentFragment;

        public ChannelPagerAdapter(FragmentManager fm, List<DiscoveryHotDocFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                currentFragment = (Fragment) object;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the fragment's channelList rather than the adapter's own list,
            // which holds only because setupViewPager builds both from the same channelList.
            return channelList.get(position).getName();
        }


    }

    /**
     * 获取全部标签后打开频道编辑界面
     */
    private void openChannelConfig() {
        // Fetches the full tag list on every call before the editor opens; the current page index
        // travels in the intent under the key position.
        ApiRequests2.getHomePageTags().setListener(new HttpCallback() {

            @Override
            public void onSuccess(HttpRequest httpRequest, Object obj) {
                //获取标签列表成功，打开编辑界面
                Intent intent = new Intent();
                // 当前的fragment位置
                intent.putExtra("position", mVp.getCurrentItem());
                String data = obj.toString();
                // getChannelListType gives Gson the full generic type so datas is filled with
                // TitleTagInfoEntity objects.
                BaseResponseListEntity<TitleTagInfoEntity> listEntity = GsonHelper.getGson().fromJson(data, getChannelListType());
                // With no data list nothing opens, yet canOpenChannelEditor is still set back in
                // onFinish.
                if (listEntity.getDatas() != null) {
                    ArrayList<TitleTagInfoEntity> allTagsList = new ArrayList<>();
                    allTagsList.addAll(listEntity.getDatas());
                    // Logged-in users hand over channelList as their selected channels; guests
                    // hand over their cached selection when it is non-empty and fall back to
                    // channelList otherwise.
                    if (SessionManager.getInstance().isLoggedIn()) {
                        //登录之后，直接打开频道编辑界面将标签列表传过去
                        ActivityRouter.getInstance().startActivity(".ui.activity.home.ChannelConfig", intent);
                        // Posted sticky, so EventBus keeps the event and hands it to sticky
                        // subscribers that register after the activity starts, even though the
                        // post follows startActivity.
                        EventBus.getDefault().postSticky(new ChannelConfigActivity.ChannelListEvent(RequestCodes.CODE_CHANNEL_CONFIG_TAG_LISTS, allTagsList, channelList));
                    } else {
                        //未登录的，获取未登录之前取到的标签列表
                        List<TitleTagInfoEntity> cacheTitleList = (List<TitleTagInfoEntity>) SessionCache.readJsonCacheAs(getContext(), "cache_key_unlogin_channel", TitleTagInfoEntity.class);
                        ActivityRouter.getInstance().startActivity(".ui.activity.home.ChannelConfig", intent);

                        if (cacheTitleList != null && cacheTitleList.size() > 0) {
                            EventBus.getDefault().postSticky(new ChannelConfigActivity.ChannelListEvent(RequestCodes.CODE_CHANNEL_CONFIG_TAG_LISTS, allTagsList, cacheTitleList));

                        } else {
                            EventBus.getDefault().postSticky(new ChannelConfigActivity.ChannelListEvent(RequestCodes.CODE_CHANNEL_CONFIG_TAG_LISTS, allTagsList, channelList));

                        }
                    }

                    if (getActivity() != null) {
                        // Applies the editor's slide animations to the transition just started;
                        // skipped when the fragment is detached.
                        getActivity().overridePendingTransition(R.anim.channel_in, R.anim.channel_slient);
                    }

                }

            }

            @Override
            public void onStart(HttpRequest httpRequest) {
                super.onStart(httpRequest);

                // False while a request runs and true once it finishes; click() only opens the
                // channel editor when it is true.
                canOpenChannelEditor = false;
            }

            @Override
            public void onFinish(HttpRequest httpRequest) {
                super.onFinish(httpRequest);

                canOpenChannelEditor = true;
            }
        }).execute();
    }

    /**
     * 请求标签，登录之后和未登录之后走不同的方法
     */
    private void loadChannels() {
        // A logged-in user always loads from the server; guests are served from cache first.
        if (SessionManager.getInstance().isLoggedIn()) {
            loadChannelsFromServer();
        } else {
            // The guest selection cache, written by loadChannelsFromServer under the same key.
            List<TitleTagInfoEntity> titleList = (List<TitleTagInfoEntity>) SessionCache.readJsonCacheAs(OSWNApplication.getContext(), "cache_key_unlogin_channel", TitleTagInfoEntity.class);
            // A missing or empty guest cache falls through to loadChannelsFromServer at the end.
            if (titleList != null && titleList.size() > 0) {
                // 用全部标签列表更新本地标签的名称，移除已不存在的标签
                List<TitleTagInfoEntity> allTitleList = (List<TitleTagInfoEntity>) SessionCache.readJsonCacheAs(OSWNApplication.getContext(), "cache_key_ALL_channel", TitleTagInfoEntity.class);
                // The merge runs only when the full tag list is cached; otherwise the full list is
                // fetched first below.
                if (allTitleList != null && allTitleList.size() > 0) {
                    // Removing at i shifts the next element into slot i, so i is decremented to
                    // check that slot again; for example guest [A,B,C] against all-tags [A,C]
                    // renames A and C, drops B and ends as [A,C].
                    for (int i = 0; i < titleList.size(); i++) {
                        boolean isHave = false;
                        for (TitleTagInfoEntity tagInfoEntity : allTitleList) {
                            if (tagInfoEntity.getId().equals(titleList.get(i).getId())) {
                                titleList.get(i).setName(tagInfoEntity.getName());
                                isHave = true;
                                break;
                            }
                        }
                        if (!isHave) {
                            titleList.remove(i);
                            i--;
                        }

                    }

                    channelList = new ArrayList<>();
                    channelList.addAll(titleList);

                    // Error type 4 is set on the paths that build the pager, 1 where a request
                    // fails or returns no data list.
                    mEmptyLayout.setErrorType(4);
                    setupViewPager();
                } else {
                    // Without the all-tags cache the full list is fetched with a 5 * 1000 timeout,
                    // cached under cache_key_ALL_channel so later calls take the cached branch
                    // above, and merged the same way.
                    ApiRequests2.getHomePageTags().setTimeouts(5 * 1000).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object obj) {
                            String data = obj.toString();
                            BaseResponseListEntity<TitleTagInfoEntity> listEntity = GsonHelper.getGson().fromJson(data, new TypeToken<BaseResponseListEntity<TitleTagInfoEntity>>() {
                            }.getType());
                            if (listEntity.getDatas() != null) {

                                //缓存全部标签列表
                                SessionCache.writeJsonCache(OSWNApplication.getContext(), "cache_key_ALL_channel", listEntity.getDatas());

                                // Same rename-and-drop merge as the cached branch, run against the
                                // freshly fetched list.
                                for (int i = 0; i < titleList.size(); i++) {
                                    boolean isHave = false;
                                    for (TitleTagInfoEntity tagInfoEntity : listEntity.getDatas()) {
                                        if (tagInfoEntity.getId().equals(titleList.get(i).getId())) {
                                            titleList.get(i).setName(tagInfoEntity.getName());
                                            isHave = true;
                                            break;
                                        }
                                    }
                                    if (!isHave) {
                                        titleList.remove(i);
                                        i--;
                                    }

                                }

                                channelList = new ArrayList<>();
                                channelList.addAll(titleList);

                                mEmptyLayout.setErrorType(4);
                                setupViewPager();
                            } else {
                                // No data list: the error layout shows and no pager is built; a
                                // tap on it reruns loadChannels through onClick.
                                mEmptyLayout.setErrorType(1);
                            }

                        }

                        @Override
                        public void onFailure(HttpRequest httpRequest, MSHttpException exception, @Nullable Object obj) {
                            super.onFailure(httpRequest, exception, obj);
                            mEmptyLayout.setErrorType(1);
                        }
                    }).execute();
                }
            } else {
                loadChannelsFromServer();
            }
        }

    }
    /**
     * Bound to three views: the sort label opens the sort popup, the edit icon opens the channel
     * editor once per request, and the search entry starts the search screen.
     */
    @OnClick({R.id.tv_sort, R.id.iv_edit_chanel, R.id.tv_discover_search})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_chanel:
                // 打开频道编辑页面
                if (canOpenChannelEditor) {
                    // Cleared at once, so repeated taps are ignored until the request's onFinish
                    // sets it back.
                    canOpenChannelEditor = false;

                    openChannelConfig();
                }
                break;
            case R.id.tv_discover_search:
                Intent intent = new Intent();
                // Asks the search screen for its multiple-type mode.
                intent.putExtra("INTENT_KEY_SEARCH_TYPE", SearchActivity.SEARCH_TYPE_MULTIPLE);
                ActivityRouter.getInstance().startActivity(".ui.activity.Search", intent);

                break;
            case R.id.tv_sort:

                showSortMenu(v);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Any stored value other than 3 or 2 shows the label for 1.
        sortType = SessionManager.getInstance().getSearchType();
        mTvSort.setText(sortType == 3 ? R.string.discover_015 : sortType == 2 ? R.string.discover_016 : R.string.discover_017);
        // On the guest path with both caches present, this builds the pager synchronously, before
        // the tab styling below is applied; the other paths build it when their request answers.
        loadChannels();

        //点击屏幕重新加载网络请求
        mEmptyLayout.setOnLayoutClickListener(this);

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabLayout.setBackgroundColor(getResources().getColor(R.color.white));


        LinearLayout.LayoutParams searchParams= (LinearLayout.LayoutParams) mLlSearchBar.getLayoutParams();
        // The search bar is made taller by the status bar height and padded at the top by the same
        // amount, keeping 48dp of content below the padding; e.g. if dpToPx(48) is 144 and the
        // status bar is 72, the height is 216 with 72 of top padding.
        searchParams.height= DensityUtils.dpToPx(48) + StatusBarUtils.getStatusBarHeight(OSWNApplication.getContext());

        mLlSearchBar.setLayoutParams(searchParams);
        mLlSearchBar.setPadding(0,StatusBarUtils.getStatusBarHeight(OSWNApplication.getContext()),0,0);


    }

    private void setupViewPager() {
        // The pager would take an earlier channel list's page back by its position, so the pages
        // it made of that list are removed first.
        if (fragmentList != null) {
            // Clearing the adapter makes the pager destroy its items, and FragmentPagerAdapter
            // detaches rather than removes them, so the loop below finds the old pages detached.
            mVp.setAdapter(null);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment page : fragmentList) {
                if (page.isDetached()) {
                    transaction.remove(page);
                }
            }
            // Committed synchronously, so the removals are finished before the new adapter asks
            // the manager for pages.
            transaction.commitNowAllowingStateLoss();
        }
        fragmentList = new ArrayList<>();
        // When no list has been loaded, the cached full tag list is used instead; with no cache
        // either, the pager is built with no pages.
        if (channelList == null) {
            List<TitleTagInfoEntity> cacheTitleList = (List<TitleTagInfoEntity>) SessionCache.readJsonCacheAs(OSWNApplication.getContext(), "cache_key_ALL_channel", TitleTagInfoEntity.class);
            channelList = new ArrayList<>();
            if (cacheTitleList != null) {
                channelList.addAll(cacheTitleList);
            }
        }
        for (int i = 0; i < channelList.size(); i++) {
            // Each page receives its channel's tagId and its index as arguments.
            Bundle bundle = new Bundle();
            bundle.putString("tagId", channelList.get(i).getId());
            bundle.putInt("position", i);
            DiscoveryHotDocFragment fragment = new DiscoveryHotDocFragment();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        // Pages live in the child fragment manager, so they belong to this fragment rather than to
        // the activity.
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(getChildFragmentManager(), fragmentList);
        mVp.setAdapter(adapter);
        // setupWithViewPager recreates the tabs from the adapter's page titles.
        mTabLayout.setupWithViewPager(mVp);


        // 第一个tab的文本加粗
        if (mTabLayout.getTabCount() > 0) {
            // Reaches into TabLayout's view tree: child 0 is cast as the tab strip, each of its
            // children as a tab view, and that view's child 1 as the title TextView. The first tab
            // is bolded here because the listener below is added after the initial selection.
            TextView tv = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中加粗
                TextView tvSelect = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                tvSelect.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中取消加粗
                TextView tvUnselect = (TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                tvUnselect.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check stops a repeated onCreateView on the same instance, as when the
        // view is recreated, from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Paired with the register in onCreateView; the subscription spans the fragment instance,
        // not a single view.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // On a login event with what equal to 1, the guest's cached selection is uploaded through
        // configTagSetting; fixed channels are left out of the id list.
        if (event.what == 1) {
            List<TitleTagInfoEntity> list = (List<TitleTagInfoEntity>) SessionCache.readJsonCacheAs(getContext(), "cache_key_unlogin_channel", TitleTagInfoEntity.class);
            // A missing or empty guest cache sends nothing, and the bare HttpCallback leaves the
            // response unhandled.
            if (list != null && list.size() > 0) {
                ArrayList<String> ids = new ArrayList<>();

                for (TitleTagInfoEntity item : list) {
                    if (!item.isFixed()) {
                        ids.add(item.getId());
                    }
                }
                ConfigChannelEntity entity = new ConfigChannelEntity();
                entity.setTagIds(ids);
                ApiRequests2.configTagSetting(entity).setListener(new HttpCallback()).execute();
            }
        }
    }

    @Override
    public void onClick(View v) {
        //当网络加载失败时，点击空白布局重新加载
        loadChannels();
    }

    /**
     * 请求标签,获取未登录标签列表
     */
    private void loadChannelsFromServer() {

        // Fetches the user's channel settings; on success they are cached under the guest key that
        // loadChannels and openChannelConfig read later.
        ApiRequests2.getTagSettings().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object obj) {
                // Set before parsing, so the error layout switches to 4 even when the response has
                // no data list.
                mEmptyLayout.setErrorType(4);
                String data = obj.toString();
                BaseResponseListEntity<TitleTagInfoEntity> listEntity = GsonHelper.getGson().fromJson(data, getChannelListType());
                if (listEntity.getDatas() != null) {
                    channelList = new ArrayList<>();
                    channelList.addAll(listEntity.getDatas());
                    SessionCache.writeJsonCache(OSWNApplication.getContext(), "cache_key_unlogin_channel", listEntity.getDatas());

                }

                // Runs even with no data; setupViewPager then keeps the current channelList or, if
                // there is none, uses the all-tags cache.
                setupViewPager();
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException exception, @Nullable Object obj) {
                // On failure the pager is left as it was and only the error layout changes.
                mEmptyLayout.setErrorType(1);
            }
        }).execute();
    }

    /**
     * Built on each call; Gson needs the full generic type to fill datas with TitleTagInfoEntity
     * objects.
     */
    private Type getChannelListType() {
        return new TypeToken<BaseResponseListEntity<TitleTagInfoEntity>>() {
        }.getType();
    }


}
