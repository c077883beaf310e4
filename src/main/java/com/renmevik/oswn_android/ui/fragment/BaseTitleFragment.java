/*
 * Places a TitleBar above a subclass's content layout. preInitView inflates getContentLayoutId
 * into the lay_content ViewStub of fragment_base_title, and initView fills the bar's title, icon
 * and click listener from the subclass hooks.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.TitleBar;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public abstract class BaseTitleFragment extends BaseFragment {
    TitleBar mTitleBar;

    @Override
    protected void initView(View view) {
        super.initView(view);

        mTitleBar = (TitleBar) view.findViewById(R.id.nav_title_bar);
        mTitleBar.setTitle(getTitleResId());
        mTitleBar.setIcon(getIconResId());
        mTitleBar.setIconOnClickListener(getIconClickListener());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bar is made taller by the status bar height, and top padding of the same size keeps
        // its 48dp row below the status bar. For example, a 72px status bar at density 3 gives 72
        // + 144 = 216px.
        lp.height = StatusBarUtils.getStatusBarHeight(getContext()) + DensityUtils.dpToPx(48f);
        mTitleBar.setLayoutParams(lp);
        mTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
    }

    @Override
    protected void preInitView(View inflatedView) {
        super.preInitView(inflatedView);

        // A ViewStub can be inflated only once, so this replaces the stub in the inflated view.
        ViewStub viewStub = (ViewStub) inflatedView.findViewById(R.id.lay_content);
        viewStub.setLayoutResource(getContentLayoutId());
        viewStub.inflate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    @StringRes
    protected abstract int getTitleResId();

    @DrawableRes
    protected int getIconResId() {
        // The default 0 here and the null listener below are passed to the TitleBar unchanged.
        return 0;
    }

    protected View.OnClickListener getIconClickListener() {
        return null;
    }

    public void hideTitleBar() {
        // Does nothing before initView has bound the bar.
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

}
