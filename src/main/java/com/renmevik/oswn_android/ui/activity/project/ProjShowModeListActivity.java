/*
 * Lets the user pick one of three display modes for a project item and save the choice to the
 * server. initData reads the current mode and item id from the intent and shows the matching check
 * icon. Tapping a row switches icon and mode through the three select methods. Pressing the right
 * title sends the mode with ApiRequests2.addDisplayMode, and only on success returns it to the
 * caller under position with result code 2.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.UpdateShowAddModeEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

/**
 * 描述 : 详情-制品-显示方式-列表
 */
public class ProjShowModeListActivity extends BaseTitleActivity {
    @BindView(R.id.iv_right1)
    ImageView mIvRightClick;
    @BindView(R.id.iv_right2)
    ImageView mIvBottomAuto;
    @BindView(R.id.iv_right3)
    ImageView mIvBottomClick;
    @BindView(R.id.proj_text_3)
    TextView mTextView;
    /**
     * Each select method writes this value and shows only its own icon: 0 goes with mIvBottomAuto,
     * 1 with mIvRightClick and 2 with mIvBottomClick.
     */
    private int displayMode; // 位置  2点击 1右键 0自动
    private String itemId;

    @Override
    protected int getTitleRes() {
        return R.string.event_041;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_show_mode_list;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initData() {
        // Without the extra the mode is 1, so the right-click icon is shown. A value outside 0 to
        // 2 matches no branch, so no icon is changed and that value stays here until a row is
        // tapped.
        displayMode = getIntent().getIntExtra("position", 1);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        if (displayMode == 0) {
            selectAutoMode();
        } else if (displayMode == 1) {
            selectRightClickMode();
        } else if (displayMode == 2) {
            selectClickMode();
        }
        mTextView.setSelected(true);
        super.initData();
    }

    @OnClick({R.id.rl_right_click, R.id.rl_bottom_click, R.id.rl_bottom_auto, R.id.tv_right_title, R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_right_click:
                selectRightClickMode();
                break;
            case R.id.rl_bottom_click:
                selectClickMode();
                break;
            case R.id.rl_bottom_auto:
                selectAutoMode();
                break;
            case R.id.tv_right_title:
                submitDisplayMode();
                break;
        }
    }

    //选择自动模式
    private void selectAutoMode() {
        mIvBottomClick.setVisibility(View.GONE);
        mIvRightClick.setVisibility(View.GONE);
        mIvBottomAuto.setVisibility(View.VISIBLE);
        displayMode = 0;
    }

    //选择点击模式
    private void selectClickMode() {
        mIvBottomAuto.setVisibility(View.GONE);
        mIvRightClick.setVisibility(View.GONE);
        mIvBottomClick.setVisibility(View.VISIBLE);
        displayMode = 2;
    }

    //选择右键模式
    private void selectRightClickMode() {
        mIvBottomAuto.setVisibility(View.GONE);
        mIvBottomClick.setVisibility(View.GONE);
        mIvRightClick.setVisibility(View.VISIBLE);
        displayMode = 1;
    }

    //提交显示方式(0,1,2)
    private void submitDisplayMode() {
        // Sends whatever displayMode holds at the moment of the press. For example, opening with 2
        // and then tapping rl_bottom_auto sends 0.
        UpdateShowAddModeEntity entity = new UpdateShowAddModeEntity();
        entity.setAddDisplayMode(displayMode);
        ApiRequests2.addDisplayMode(itemId,entity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object o) {
                //更新ui
                Intent intent = new Intent();
                intent.putExtra("position", displayMode);
                // The caller gets the saved mode back under position, the same key it used to pass
                // the starting mode in. finish runs only here, so after a failed request the
                // screen stays open.
                setResult(2, intent);
                finish();
            }
        }).execute();
    }
}
