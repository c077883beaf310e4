/*
 * Hosts a single contribution list fragment under a title bar: initWidget reads the item id from
 * the launching intent, passes it to a new ContributionListFragment as its arguments and swaps
 * that fragment into fl_container, while tapping the left icon just closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ContributionListFragment;

public class ProjContributionActivity extends BaseTitleActivity {
    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        // The fragment is placed in R.id.fl_container, so whatever layout is returned here has to
        // contain that id or the replace cannot find its container.
        return R.layout.activity_my_followed_proj;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_073;
    }

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }

    @Override
    protected void initWidget() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        String itemId = getIntent().getStringExtra("intent_key_item_id");

        getIntent().getParcelableArrayListExtra("contribution");

        Bundle bundle = new Bundle();
        // Forwarded under the same key it arrived with; if the extra is absent, null is stored.
        bundle.putString("intent_key_item_id", itemId);

        Fragment fragment = new ContributionListFragment();
        fragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
        super.initWidget();
    }
}
