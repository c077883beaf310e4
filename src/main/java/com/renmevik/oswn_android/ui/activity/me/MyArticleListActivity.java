/*
 * Shows the signed-in user's article list by placing a MyArticleListFragment, given the session
 * user id, in the content frame; the back icon closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;

public class MyArticleListActivity extends BaseTitleActivity {

    @OnClick({R.id.iv_left_icon})
    void click() {
        this.finish();
    }

    @Override
    protected int getContentLayoutId() {
        // Shares the bookmark screen's layout, which supplies the fl_content frame used below.
        return R.layout.activity_my_book_mark;
    }

    @Override
    protected int getTitleRes() {
        return R.string.article_001;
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
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MyArticleListFragment();
        Bundle bundle = new Bundle();
        // The user id is taken from the session, not from the intent, so this screen always lists
        // the current user's articles.
        bundle.putString("intent_key_user_id", SessionManager.getInstance().getUserId());
        fragment.setArguments(bundle);
        beginTransaction.replace(R.id.fl_content, fragment);
        // A plain commit throws IllegalStateException if the activity's state has already been
        // saved.
        beginTransaction.commit();

        super.initData();
    }
}
