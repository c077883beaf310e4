/*
 * Shows a share poster on its own page. The static starter puts the poster bean into an intent and
 * opens the page by path through ActivityRouter. initData reads the bean back and shows it in
 * SharePosterDialog. The activity finishes itself when that dialog fragment is destroyed, so
 * closing the poster also closes the page.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;

import android.app.Fragment;
import android.app.FragmentManager;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.SharePosterResponseBean;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.dialog.SharePosterDialog;

/**
 * 分享海报：ShareHelper 取到海报数据后打开，海报本身由 SharePosterDialog 显示，关闭海报即关闭本页
 */
public class SharePosterActivity extends BaseActivity {

    private static final String EXTRA_POSTER = "intent_key_share_poster";

    public static void startSharePosterActivity(SharePosterResponseBean poster) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_POSTER, poster);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.SharePoster", intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share_poster;
    }

    @Override
    protected void initData() {
        // getParcelableExtra gives null when the extra is absent, and that null is passed on to
        // newInstance unchanged.
        SharePosterResponseBean poster = getIntent().getParcelableExtra(EXTRA_POSTER);
        SharePosterDialog dialog = SharePosterDialog.newInstance(poster);
        // The callback is registered before show() so the dialog's destruction is always seen.
        // false limits it to fragments of this manager, not nested children, and the identity
        // check ignores every other fragment.
        getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                if (f == dialog) {
                    finish();
                }
            }
        }, false);
        dialog.show(getFragmentManager(), "share_poster");
    }
}
