/*
 * Builds the home screen: three tab pages under a sliding tab strip, a search bar that hides and
 * returns as lists scroll, and a sort menu. Scroll events arrive through EventBus, which is
 * registered in onCreateView and unregistered in onDestroy. A one-shot pre-draw listener records
 * the container's size, so animateSearchBar can grow that container from its first measured
 * height. The sort choice is saved in SessionManager and broadcast back over EventBus.
 */
package com.renmevik.oswn_android.ui.fragment.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.SearchActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.fragment.discovery.DiscoverViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.discovery.DiscoveryHotDocFragment;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页fragment
 */
public class HomeFragment extends BaseFragment {


    /**
     * Stays 0 until the first pre-draw. animateSearchBar adds to viewHeight; viewWidth is only
     * stored.
     */
    private int viewWidth, viewHeight;

    private void measureAll() {
        viewWidth = llAll.getWidth();
        viewHeight = llAll.getHeight();
    }

    @BindView(R.id.tab_nav)
    SlidingTabLayout mTbHomeNav;
    @BindView(R.id.tv_sort_type)
    TextView mTvSortType;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;

    @BindView(R.id.header_line)
    View line;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.fragment_main_juezhangaokao_layout)
    LinearLayout mImageJueZhanLayout;

    /**
     * getCount and getPageTitle both use this array, so its length must match the three fragments
     * built in initView.
     */
    private String[] titles = {"推荐", "活动", "云协作"};
    /**
     * Set to 1 by animateSearchBar(0) and to 0 by animateSearchBar(1).
     */
    private int currentState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Scroll events with what CODE_HOME_LIST_SCROLLED toggle the search bar. Movement under 50 px in either
     * direction is ignored, and the two flags keep a repeated scroll in one direction from
     * restarting the same animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleSearchBarOnScroll(DiscoveryHotDocFragment.ScrollEvent event) {
        if (event.what == RequestCodes.CODE_HOME_LIST_SCROLLED) {
            event.getDx();
            int dy = event.getDy();

            // Example: dy 80 hides the bar with animateSearchBar(0); a second dy 80 is skipped by
            // searchShown; a later dy -60 brings it back. A dy between -50 and 50 leaves both
            // flags unchanged.
            if (dy > 50) {
                if (!searchShown) {
                    animateSearchBar(0);
                }
                searchShown = true;
                searchHidden = false;

            } else if (dy < -50) {
                if (!searchHidden) {
                    animateSearchBar(1);
                }
                searchShown = false;
                searchHidden = true;

            }
        }
    }

    /**
     * Both start false, so the first scroll past either threshold always animates.
     */
    private boolean searchShown = false;
    private boolean searchHidden = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for this instance while it is still registered from before.
        // EventBus throws on a second register, so the guard is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than on view teardown means events can still arrive
        // after unbinding. That is why animateSearchBar checks for null views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 顶部搜索框动画
     */
    private void animateSearchBar(int state) {
        // After unbind these fields are null while events can still arrive.
        if (llAll == null || llSearch == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        currentState = state == 0 ? 1 : 0;
        // The offset is the bar height minus the status bar. Example: a 200 px bar with a 60 px
        // status bar moves llAll from 0 to -140 when hiding, and from -140 back to 0 when showing.
        // Each animation runs for 400 ms alongside the fade.
        float[] values = state == 0 ? new float[]{0.0f,
                -(llSearch.getHeight() - StatusBarUtils.getStatusBarHeight(getActivity()))} :
                new float[]{-(llSearch.getHeight() - StatusBarUtils.getStatusBarHeight(getActivity())), 0.0F};

        animatorSet.playTogether(ObjectAnimator.ofFloat(llAll, "translationY", values).setDuration(400),
                ObjectAnimator.ofFloat(llSearch, "alpha", state == 0 ? new float[]{1.0f, 0.0f} : new float[]{0.0f, 1.0f}).setDuration(400));

        animatorSet.start();

        // The same 140 px offset is added to the height so the bottom edge stays put while llAll
        // is shifted up. With viewHeight 1000 it becomes 1140 while hidden and 1000 when shown.
        // This resize applies at once, not over the animation.
        int height = llSearch.getHeight() - StatusBarUtils.getStatusBarHeight(getActivity());

        ViewGroup.LayoutParams params = llAll.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (state == 0) {
            params.height = viewHeight + height;
        } else {
            params.height = viewHeight;
        }

        llAll.setLayoutParams(params);
    }

    @Override
    protected void initView(View view) {
        // The padding keeps the bar's content below the status bar. This is also why the hide
        // offset leaves the status bar height in view.
        llSearch.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        line.setVisibility(View.VISIBLE);
        int sortType = SessionManager.getInstance().getSearchType();
        // Stored type 3 maps to discover_015 and 2 to discover_016, the two values showSortMenu
        // writes. Any other value, including the initial one, maps to discover_017.
        mTvSortType.setText(sortType == 3 ? R.string.discover_015 : sortType == 2 ? R.string.discover_016 : R.string.discover_017);

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new DiscoverViewPagerFragment());
        fragments.add(new HomeEventListFragment());
        fragments.add(new HomeGroupListFragment());

        // The child fragment manager makes the pages belong to this fragment, not the activity.
        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mVpContent.setAdapter(adapter);

        mTbHomeNav.setViewPager(mVpContent);

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // measure the container once, before its first draw
        getActivity().getWindow().getDecorView().getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    // The listener removes itself, so measurement runs once. Returning false skips
                    // only this one draw; the next pass draws with the size already recorded.
                    public boolean onPreDraw() {
                        measureAll();
                        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });

        super.initView(view);
    }

    @OnClick({R.id.fragment_main_juezhangaokao, R.id.fragment_main_juezhangaokao_close, R.id.ll_search, R.id.tv_sort_type})
    void click(View view) {
        switch (view.getId()) {
            case R.id.fragment_main_juezhangaokao:
                // Uses one of two fixed group ids depending on OSWNApplication.isDebug().
                String groupId = OSWNApplication.isDebug() ? "1271267839379845120" : "1274883691838918656";
                AppRouter.openGroup(groupId);
                break;
            case R.id.fragment_main_juezhangaokao_close:
                // Only hides the banner in this view; nothing is saved.
                mImageJueZhanLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_search:
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_SEARCH_TYPE", SearchActivity.SEARCH_TYPE_MULTIPLE);
                // The target screen is named by a route string that ActivityRouter resolves.
                ActivityRouter.getInstance().startActivity(".ui.activity.Search", intent);
                break;
            case R.id.tv_sort_type:
                showSortMenu(view);
                break;
            default:
                break;
        }
    }

    /**
     * 排序菜单列表
     */
    private void showSortMenu(View v) {
        // A one-element array lets the anonymous listener set a value. It stays 0 if no case
        // matches.
        final int[] sortType = new int[1];

        // Falls back to the application context when the fragment is detached.
        final OptionPopupWindow popup = OptionPopupWindow.create(getActivity() == null ? OSWNApplication.getContext() : getActivity());

        // The second argument, "hot" or "new", is the value the click listener matches against
        // view.getTag().
        popup.addItem(new OptionPopupWindow
                .OptionItem(getString(R.string.discover_015), "hot", 0, 0));
        popup.addItem(new OptionPopupWindow
                .OptionItem(getString(R.string.discover_016), "new", 0, 0));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch ((String) view.getTag()) {
                    case "hot":
                        mTvSortType.setText(R.string.discover_015);
                        sortType[0] = 3;
                        break;
                    case "new":
                        mTvSortType.setText(R.string.discover_016);
                        sortType[0] = 2;
                        break;
                    default:
                        break;
                }
                // Persists the chosen sort (3 hot, 2 new) and broadcasts it as event CODE_LIST_SORT_TYPE_CHANGED; an
                // unknown tag sends 0.
                SessionManager.getInstance().setSearchType(sortType[0]);
                EventBus.getDefault().post(new DiscoveryHotDocFragment.SearchTypeEvent(RequestCodes.CODE_LIST_SORT_TYPE_CHANGED, sortType[0]));
                popup.dismiss();
            }
        });
        popup.setAnchorView(v);
        // 120 dp is converted to pixels for the current screen density.
        popup.setWidth(DensityUtils.dpToPx(120.0F));
        popup.setTextSize(16);
        popup.show();
    }

    /**
     * Keeps the prebuilt page fragments and records which one the pager last made primary. The
     * page count comes from titles, not from the list.
     */
    public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        /**
         * Stays null until the ViewPager first calls setPrimaryItem.
         */
        private Fragment currentFragment;

        public HomeFragmentPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
            super(fragmentManager);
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
            // Returns the same prebuilt instance every time. FragmentPagerAdapter only calls this
            // when the manager holds no fragment for that position.
            return fragments.get(position);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {

            return titles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed whenever notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
