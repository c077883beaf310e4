/*
 * Shows the bookmark list by placing a BookmarkListFragment in the fl_content frame of its layout,
 * with the back icon closing the screen.
 */
package com.renmevik.oswn_android.ui.activity.me;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.BookmarkListFragment;

public class MyBookMarkActivity extends BaseTitleActivity {

    @OnClick({R.id.iv_left_icon})
    void click() {
        this.finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_book_mark;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_007;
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
        // Unlike the sibling screens, this fragment gets no arguments, so no user id is passed in.
        Fragment fragment = new BookmarkListFragment();
        beginTransaction.replace(R.id.fl_content, fragment);
        // A plain commit throws IllegalStateException if the activity's state has already been
        // saved.
        beginTransaction.commit();

        super.initData();
    }
}
