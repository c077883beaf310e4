/*
 * Search tab that shows the R.layout.test layout and fetches no data.
 */
package com.renmevik.oswn_android.ui.fragment.discovery;

import android.content.Context;
import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.inf.SearchAction;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;

public class ItemProjGroupFragment extends BaseFragment implements SearchAction {
    public static Fragment instantiate(Context context) {
        return new ItemProjGroupFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test;
    }

    /**
     * Empty body: any query passed in is dropped.
     */
    @Override
    public void search(String searchContent) {

    }
}
