/*
 * Hosts GroupSellOrderListFragment for one item inside BaseFragmentActivity, taking the item id
 * that startMySellOrder put in the intent. The id is read before super.initData, so getFragment,
 * which builds the fragment from it, sees it if the base setup asks for the fragment during that
 * call.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupSellOrderListFragment;

public class MySellOrderActivity extends BaseFragmentActivity {

    private String itemId;

    public static void startMySellOrder(String itemId) {
        Intent extras = new Intent();
        extras.putExtra("intent_key_item_id", itemId);
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MySellOrder", extras);
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_137;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("intent_key_item_id");
        super.initData();
        showTitleBar();
    }

    @Override
    protected Fragment getFragment() {
        return GroupSellOrderListFragment.newInstance(itemId);
    }

}
