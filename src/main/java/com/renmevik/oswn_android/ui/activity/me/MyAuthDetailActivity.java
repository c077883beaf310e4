/*
 * Shows a FavoriteListFragment limited to one item. The item's type, id and name come from the
 * intent and the user id comes from the session; the name feeds the title and the rest become
 * fragment arguments.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.FavoriteListFragment;

public class MyAuthDetailActivity extends BaseTitleActivity {

    /**
     * Item name kept from the intent and passed on for the title text.
     */
    private String itemName;

    @OnClick({R.id.iv_left_icon})
    void click() {
        this.finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_auth_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_089;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // itemType defaults to 1 when the extra is absent; itemId may be null and is passed on
        // unchanged.
        int itemType = intent.getIntExtra("itemType", 1);
        String itemId = intent.getStringExtra("itemId");
        itemName = intent.getStringExtra("itemName");
        getTitleText(itemName);

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new FavoriteListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_user_id", SessionManager.getInstance().getUserId());
        // The item type and id go to the fragment under the same key strings they arrived with in
        // the intent.
        bundle.putInt("itemType", itemType);
        bundle.putString("itemId", itemId);
        fragment.setArguments(bundle);
        beginTransaction.replace(R.id.fl_content, fragment);
        // A plain commit throws IllegalStateException if the activity's state has already been
        // saved.
        beginTransaction.commit();

        super.initData();
    }
}
