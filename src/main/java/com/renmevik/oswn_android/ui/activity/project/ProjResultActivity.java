/*
 * Shows a titled screen whose body is a ProjectDetailListFragment for one project item. It is set
 * up the same way as ProjPointThingActivity, except that the request catalog is 2. Other code
 * starts it through StartGroupResultActivity, which stores the item id under the same key that
 * initWidget later reads. The back icon just finishes the activity.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjectDetailListFragment;

/**
 * Description:成果预览
 */
public class ProjResultActivity extends BaseTitleActivity {
    /**
     * Launches the screen through ActivityRouter with a route path rather than a class reference.
     * The route string has to match this activity for the launch to reach it, and pid becomes the
     * intent_key_item_id extra.
     */
    public static void StartGroupResultActivity(String pid){
        Intent intent=new Intent();
        intent.putExtra("intent_key_item_id",pid);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjResult", intent);
    }
    @Override
    protected int getTitleRes() {
        return  R.string.project_detail_title_result;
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
        // A missing extra gives null, which reaches the fragment unchanged.
        String itemId = getIntent().getStringExtra("intent_key_item_id");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // Catalog 2 is the only value that differs from ProjPointThingActivity's fragment setup.
        bundle.putInt("bundle_key_request_catalog", 2);
        bundle.putString("intent_key_item_id",itemId);
        ProjectDetailListFragment fragment = new ProjectDetailListFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
        super.initWidget();
    }

    @OnClick(R.id.iv_left_icon)
    void click(){
        finish();
    }
}
