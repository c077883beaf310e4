/*
 * Shows a titled screen that hosts a ProjectRevisionsFragment for one version of a project item.
 * initWidget copies the item id and version id extras from the launching intent into the
 * fragment's arguments under the same keys. It then places the fragment in fl_container and runs
 * the base setup afterwards. The back icon finishes the activity.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjectRevisionsFragment;

/**
 * 描述 : 版本内容详情页
 */

public class ProjRevisionsActivity extends BaseTitleActivity {
    @Override
    protected int getTitleRes() {
        return R.string.project_detail_015;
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
        return R.layout.activity_my_followed_proj;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initWidget() {
        String itemId = getIntent().getStringExtra("intent_key_item_id");
        // Both ids are copied as given, so a missing extra arrives in the fragment as null.
        String verisonId = getIntent().getStringExtra("intent_key_version_id");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_item_id", itemId);
        bundle.putString("intent_key_version_id", verisonId);

        ProjectRevisionsFragment fragment = new ProjectRevisionsFragment();
        fragment.setArguments(bundle);
        // replace leaves only this fragment in fl_container.
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();

        super.initWidget();
    }

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }
}
