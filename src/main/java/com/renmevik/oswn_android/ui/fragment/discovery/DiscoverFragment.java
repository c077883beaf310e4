/*
 * Hosts one DiscoveryHotDocFragment in the fl_content container under a hidden title bar and
 * passes refresh requests on to it; initData creates and commits that child before the base setup
 * runs.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseTitleFragment;
import com.renmevik.oswn_android.ui.widget.TitleBar;

import callback.Refreshable;

/**
 * 描述：发现页面（已弃用）
 *
 */
@Deprecated
public class DiscoverFragment extends BaseTitleFragment implements Refreshable {

    @BindView(R.id.nav_title_bar)
    TitleBar mTitleBar;
    /**
     * Null until initData runs, which is why refresh checks it before delegating.
     */
    private DiscoveryHotDocFragment channelFragment;//渠道的fragment

    @Override
    protected int getIconResId() {
        return 0; // 底部没有图标
    }

    @Override
    protected int getTitleResId() {
        return R.string.main_tab_name_discover;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initData() {
        // commit() is asynchronous, so the child may not be attached yet when super.initData()
        // returns.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        channelFragment = new DiscoveryHotDocFragment();
        fragmentTransaction.replace(R.id.fl_content, channelFragment);
        fragmentTransaction.commit();
        super.initData();

    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // The title bar stays hidden, so getTitleResId has no visible effect on this screen.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        //刷新热文列表
        if (channelFragment!=null){
            channelFragment.refresh();
        }
    }
}
