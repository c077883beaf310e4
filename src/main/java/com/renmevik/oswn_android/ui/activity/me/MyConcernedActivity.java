/*
 * Supplies a new AttentionsFragment through the getFragment override of BaseFragmentActivity and
 * adds nothing else.
 */
package com.renmevik.oswn_android.ui.activity.me;

import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.fragment.attentions.AttentionsFragment;

/**
 * 我的关注
 *
 */
public class MyConcernedActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        return new AttentionsFragment();
    }

}
