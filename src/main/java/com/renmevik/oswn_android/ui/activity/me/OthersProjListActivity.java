/*
 * Screen that shows another user's project list by hosting an OtherProjListFragment, and titles
 * itself by catalog type. The user id and catalog type come from the intent and are passed on
 * unchanged in the fragment's arguments. initWidget sets mType and adds the fragment before
 * delegating to the base class, and initData then reads mType to choose the title. For this to
 * work, initWidget has to run before initData.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.OtherProjListFragment;

public class OthersProjListActivity extends BaseTitleActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private int mType;
    

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_others_proj_list;
    }

    @Override
    protected void initWidget() {
        String mUserId = getIntent().getStringExtra("intent_key_user_id");
        // When the extra is missing, this defaults to catalog 1, which also selects the
        // project_006 title.
        mType = getIntent().getIntExtra("BUNDLE_KEY_REQUEST_CATALOG", 1);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        OtherProjListFragment projFragment = new OtherProjListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_REQUEST_CATALOG", mType);
        bundle.putString("intent_key_user_id", mUserId);
        projFragment.setArguments(bundle);
        ft.replace(R.id.fl_content, projFragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, at the risk of that transaction being lost on restore.
        ft.commitAllowingStateLoss();
        super.initWidget();
    }

    @Override
    protected void initData() {
        // Type 1 shows project_006; any other value, such as 2, shows project_008.
        if(mType == 1){
            mTvTitle.setText(R.string.project_006);
        }else{
            mTvTitle.setText(R.string.project_008);
        }
        super.initData();
    }

    /**
     * Returning 0 here and for the left and right titles leaves the base title resources unset;
     * the title is written to mTvTitle instead.
     */
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * The back icon simply finishes this activity.
     */
    @OnClick(R.id.iv_back)
    void onclick(){
        finish();
    }
}
