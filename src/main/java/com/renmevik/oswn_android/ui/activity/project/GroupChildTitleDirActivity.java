/*
 * Hosts a fragment built from two intent extras: the item id and a flag for showing the directory.
 * The static starter puts both extras under the same keys and launches this screen through the
 * router by its path string.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupChildTitleDirFragment;

/**
 * @description 子项目列表
 */
public class GroupChildTitleDirActivity extends BaseFragmentActivity {

    @Override
    protected Fragment getFragment() {
        // The title bar is turned on while the fragment is being supplied.
        showTitleBar();
        return GroupChildTitleDirFragment.newInstance(
                getIntent().getStringExtra("intent_key_item_id"),
                getIntent().getBooleanExtra("key_is_show_dir", false)
        );
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_060;
    }

    public static void startChildTitleDirActivity(String itemId, boolean isShowDir) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("key_is_show_dir", isShowDir);
        // The router resolves the target from this relative path, not from a class reference.
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupChildTitleDir", intent);
    }
}
