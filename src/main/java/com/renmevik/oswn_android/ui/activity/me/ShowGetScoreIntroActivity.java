/*
 * Full-screen intro page that loads lay_show_score_intro, hides the base title bar, and closes
 * when the close icon is tapped.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.view.View;

import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

public class ShowGetScoreIntroActivity extends BaseTitleActivity {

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
        return R.layout.lay_show_score_intro;
    }

    @Override
    protected void initData() {
        // The title bar is hidden before the base initData runs, and all three title resource
        // methods here return 0.
        mTitleBar.setVisibility(View.GONE);
        super.initData();
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @OnClick(R.id.iv_close)
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }
}
