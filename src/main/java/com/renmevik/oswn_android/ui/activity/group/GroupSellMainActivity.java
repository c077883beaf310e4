/*
 * Hosts four fragments in a ViewPager under a SlidingTabLayout for one item. It also exposes that
 * item's id, type, sales-open flag and first brokerage through public getters and setters.
 * initData reads the intent extras, gives the tab indicator a gradient and then builds the pager.
 * The open flag decides whether the first tab or the settings tab is selected first. showFirstIdes
 * shows a hint overlay whose confirm button stores a preference flag, hides the overlay and calls
 * back the caller.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupSellMainOrderFragment;
import com.renmevik.oswn_android.ui.fragment.group.GroupSellMainPromotionFragment;
import com.renmevik.oswn_android.ui.fragment.group.GroupSellMainSettingFragment;
import com.renmevik.oswn_android.ui.fragment.group.GroupSellProspectFragment;
import com.renmevik.oswn_android.ui.widget.tablayout.SlidingTabLayout;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import callback.AffirmCallback;

import java.util.ArrayList;

public class GroupSellMainActivity extends BaseTitleFinishActivity {

    @Override
    protected int getTitleRes() {
        return R.string.group_122;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_sell_main;
    }

    @BindView(R.id.stl_sell_top)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    /**
     * Each list index is a tab position, and getPageTitle reads tabTitles at the same index, so
     * both must stay in the same order and have the same length.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = new String[]{"推广员", "成单记录", "潜在客户","设置"};

    private String itemId;
    /**
     * Read from the intent with a default of false. setOpen changes the value later but does not
     * move the selected tab.
     */
    private boolean open;
    private int itemType;

    private static final String KEY_IS_OPEN_SELL = "key_is_open_sell";

    /**
     * Called once from initData; every call appends four more fragments to the list.
     */
    private void setupViewPager() {
        fragments.add(GroupSellMainPromotionFragment.newInstance());
        fragments.add(GroupSellMainOrderFragment.newInstance());
        fragments.add(GroupSellProspectFragment.newInstance());
        fragments.add(GroupSellMainSettingFragment.newInstance());
        SellPagerAdapter adapter = new SellPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With four pages, a limit of 3 on each side covers every other page, so each fragment is
        // kept once it has been created.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mViewPager);
        // open true selects tab 0; false selects tab 3, the settings page, which is the last one.
        mTabLayout.setCurrentTab(open? 0:3);
    }

    @Override protected void initData() {
        super.initData();

        itemId=getIntent().getStringExtra("intent_key_item_id");
        open = getIntent().getBooleanExtra(KEY_IS_OPEN_SELL,false);
        // Reads the same extra key that the other screens call the shell type.
        itemType = getIntent().getIntExtra("INTENT_KEY_SHELL_TYPE",0);

        // The indicator is drawn as a left-to-right gradient between the two parsed colours.
        mTabLayout.setIndicatorDrawable(new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{
                        Color.parseColor("#02C1FF"),
                        Color.parseColor("#38A7FF")
        }));

        // Runs after the extras are read, because setupViewPager uses open to pick the starting
        // tab.
        setupViewPager();
    }

    @BindView(R.id.rl_bg_first) RelativeLayout mBgFirst;
    @BindView(R.id.tv_first_hint) TextView mFirstTopHint;
    @BindView(R.id.tv_ok) TextView mFirstOk;

    public void showFirstIdes(AffirmCallback<String> callback){
        // The status bar height is added to the hint's existing top margin, which pushes the hint
        // text down by that amount.
        int showNav= StatusBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFirstTopHint.getLayoutParams();
        lp.topMargin+=(showNav);
        mFirstTopHint.setLayoutParams(lp);

        mBgFirst.setVisibility(View.VISIBLE);
        mFirstOk.setOnClickListener(view -> onFirstConfirm(callback,view));
        mBgFirst.setOnClickListener(GroupSellMainActivity::onFirstHintBackgroundClick);
    }

    private void onFirstConfirm(AffirmCallback<String> callback,View view){
        // Stores true under key_is_first_shell_open before the overlay is hidden and the callback
        // gets an empty string.
        OSWNApplication.putBooleanPref("key_is_first_shell_open",true);
        mBgFirst.setVisibility(View.GONE);
        callback.onAffirm("");
    }

    // Consumes clicks on the hint background so they don't reach the views below
    private static void onFirstHintBackgroundClick(View view){
    }

    /**
     * Writes the three extras that initData reads back, then launches through the router by route
     * string.
     */
    public static void startGroupSellMain(String itemId,boolean open, int shellType){
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra(KEY_IS_OPEN_SELL,open);
        intent.putExtra("INTENT_KEY_SHELL_TYPE",shellType);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupSellMain", intent);
    }

    public boolean getOpen(){
        return open;
    }

    public void setOpen(boolean status){
        open = status;
    }

    public String getId(){
        return itemId;
    }

    public int getItemType(){
        return itemType;
    }

    /**
     * Stays 0 until setFirstBrokerage is called; this class never reads it itself.
     */
    private int firstBrokerage =0;

    public void setFirstBrokerage(int brokerage) {
        firstBrokerage = brokerage;
    }

    public int getFirstBrokerage(){
        return firstBrokerage;
    }

    /**
     * Pages and titles come straight from the outer fragments list and tabTitles array, so the
     * adapter shows whatever setupViewPager added.
     */
    private class SellPagerAdapter extends FragmentPagerAdapter{

        SellPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
            return tabTitles[position];
        }
    }
}
