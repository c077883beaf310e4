/*
 * Shows the paragraph edit pager as a side panel: initData hides the title bar and forwards the
 * launching intent's extras, with defaults, in a Bundle to a new ProjEditDetailViewPagerFragment
 * placed in fl_container, and initWidget narrows the window to 90% of the display width, pinned to
 * the end edge at full height with the area behind dimmed.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;

/**
 * 修改项目文档具体条目 activity
 */

public class ProjEditDetailActivity extends BaseTitleActivity {

    @BindView(R.id.ll_operate)
    LinearLayout mLlOperate;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.view_line)
    View mLine;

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
        return R.layout.lay_common_container;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {

        // The panel has no title bar, which is why the title resources here are 0.
        this.mTitleBar.setVisibility(View.GONE);

        String paraId = this.getIntent().getStringExtra("paragraphId");
        String itemId = this.getIntent().getStringExtra("intent_key_item_id");
        // Defaults when an extra is absent: project status 2, catalog type TYPE_ADD, addShowType
        // 1, isFirst false; the string extras arrive as null.
        int projStatus = this.getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS,
                2);
        String versionId = this.getIntent().getStringExtra("versionId");
        String accountType = this.getIntent().getStringExtra("accountType");
        boolean isFirst = this.getIntent().getBooleanExtra("isFirst", false);
        int contextType = this.getIntent().getIntExtra("bundle_key_request_catalog",
                ProjEditDetailViewPagerFragment.TYPE_ADD);
        String roleType = this.getIntent().getStringExtra("roleType");
        int addShowType = this.getIntent().getIntExtra("addShowType",1);

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        Fragment fragment = new ProjEditDetailViewPagerFragment();
        Bundle bundle = new Bundle();
        // Keys match the intent extras, so the fragment receives the same names the caller used.
        bundle.putString("paragraphId", paraId);
        bundle.putString("versionId", versionId);
        bundle.putString("roleType", roleType);
        bundle.putString("accountType", accountType);
        bundle.putInt("bundle_key_request_catalog", contextType);
        bundle.putInt(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projStatus);
        bundle.putString("intent_key_item_id", itemId);
        bundle.putBoolean("isFirst",isFirst);
        bundle.putInt("addShowType", addShowType);

        fragment.setArguments(bundle);

        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
        super.initData();
    }

    @Override
    protected void initWidget() {
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Example: a display 1080 pixels wide gives a window width of 972.
        lp.width = (int) (display.getWidth() * 0.9);
        lp.alpha = 1.0f;
        // The window itself is fully opaque; the area behind it is drawn at half darkness when
        // dimming is in effect.
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        // END pins the window to the trailing edge and FILL_VERTICAL stretches it to full height.
        getWindow().setGravity(Gravity.END | Gravity.FILL_VERTICAL);
        super.initWidget();
    }
}
