/*
 * Pager fragment with two tabs, both hosting MyFollowedPeopleFragment and told apart only by the
 * arguments createTabArguments builds. readArguments stores the "page" value that showInitialPage
 * then selects, so AttentionsFragment decides which tab opens first. initView styles the operate
 * icon and tab strip before the base class runs its own setup.
 */
package com.renmevik.oswn_android.ui.fragment.attentions;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.me.MyFollowedPeopleActivity;
import com.renmevik.oswn_android.ui.fragment.BaseViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFollowedPeopleFragment;

import callback.Refreshable;

public class MyAttentionViewPagerFragment extends BaseViewPagerFragment
		implements Refreshable {
	private static final String KEY_FROM_HOME = "isFromHome";

	@BindView(R.id.iv_operate_list)
	ImageView mIvOperate;

	@BindView(R.id.tab_nav)
	TabLayout mTabLayout;

	@BindView(R.id.ll_title_bar)
	LinearLayout mTitleBar;

	private int currentPage;

	@Override
	protected void readArguments(Bundle args) {
		super.readArguments(args);
		// A missing "page" key yields Bundle.getInt's default of 0, the first tab.
		currentPage = args.getInt("page");
	}

	@Override
	protected void showInitialPage() {
		// The item is set before super.showInitialPage(), so the base class runs with the chosen
		// tab already current.
		mBaseViewPager.setCurrentItem(currentPage);
		super.showInitialPage();
	}

	@Override
	protected void initView(View rootView) {
		mIvOperate.setBackgroundResource(R.mipmap.invite_user);

		mIvOperate.setVisibility(View.VISIBLE);
		// AttentionsFragment's own back arrow sits over this slot; the pager's arrow has no action.
		mIvBack.setVisibility(View.INVISIBLE);
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		// These new params replace any set in the layout, giving full width and a height of 44dp
		// converted to pixels.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.height = DensityUtils.dpToPx(44.0F);
		mTabLayout.setLayoutParams(layoutParams);
		mTabLayout.requestLayout();
		super.initView(rootView);
	}

	@Override
	protected TabInfo[] createTabs() {
		// 签约作者
		// 关注
		return new TabInfo[] {
				new TabInfo(getString(R.string.main_attention_001),
						MyFollowedPeopleFragment.class,
						createTabArguments(0)),
				new TabInfo(getString(R.string.main_attention_002),
						MyFollowedPeopleFragment.class,
						createTabArguments(1)),
		};
	}

	/**
	 * Every tab gets the session user id. Index 0 asks for "signing_writer" data, index 1 for
	 * "my_follow" with isFromHome set to true, and any other index gets only the user id.
	 */
	private Bundle createTabArguments(int tabIndex) {
		Bundle bundle = new Bundle();
		bundle.putString("intent_key_user_id",
				SessionManager.getInstance().getUserId());
		if (tabIndex == 1) {
			bundle.putString(
					MyFollowedPeopleActivity.INTENT_KEY_FOLLOW_DATA_TYPE, "my_follow");
			bundle.putBoolean(KEY_FROM_HOME,true);
		} else if (tabIndex == 0) {
			bundle.putString(
					MyFollowedPeopleActivity.INTENT_KEY_FOLLOW_DATA_TYPE, "signing_writer");
		}
		return bundle;
	}

	@Override
	public void refresh() {

	}
}
