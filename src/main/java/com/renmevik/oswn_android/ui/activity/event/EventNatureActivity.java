/*
 * Lets the user choose one of three values for an event, 1, 2 or 3, each tied to one row, and
 * returns the choice to the caller under KEY_SELECT with RESULT_OK. The caller's current value
 * arrives under the same key and marks its icon as selected. Tapping the row that is already
 * current does nothing, and the back icon closes without setting a result.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

/**
 * 选择活动性质
 */
public class EventNatureActivity extends BaseTitleActivity {

    @BindView(R.id.iv_choice_private)
    ImageView mIvPrivate;
    @BindView(R.id.iv_choice)
    ImageView mIvPublic;
    @BindView(R.id.iv_choice_half)
    ImageView mIvHalf;

    @BindView(R.id.rl_item_half)
    RelativeLayout mHalfItem;
    @BindView(R.id.rl_item_public)
    RelativeLayout mPublicItem;
    @BindView(R.id.rl_item_private)
    RelativeLayout mPrivateItem;

    public static final String KEY_SELECT="select";
    /**
     * Value chosen during this visit; finishWithResult sends it back.
     */
    private int nature;
    /**
     * Value passed in by the caller, 1 when absent; taps on the row that matches it are ignored.
     */
    private int curSelect;

    /**
     * Blocks the calling UI thread for 50 ms, then sends nature back with RESULT_OK and closes.
     */
    private void finishWithResult() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECT, nature);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.iv_left_icon,R.id.rl_item_half,R.id.rl_item_public,R.id.rl_item_private})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_item_half:
                // Example: opened with select 2, a tap on this row returns at once, no result is
                // set, and the screen stays open.
                if (curSelect == 2) return;
                nature = 2;
                mIvHalf.setSelected(true);
                mIvPublic.setSelected(false);
                mIvPrivate.setSelected(false);
                finishWithResult();
                break;
            case R.id.rl_item_private:
                if (curSelect == 3) return;
                nature = 3;
                mIvPrivate.setSelected(true);
                mIvPublic.setSelected(false);
                mIvHalf.setSelected(false);
                finishWithResult();
                break;
            case R.id.rl_item_public:
                if (curSelect == 1) return;
                nature = 1;
                mIvPublic.setSelected(true);
                mIvPrivate.setSelected(false);
                mIvHalf.setSelected(false);
                finishWithResult();
                break;
        }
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
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_131_01;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_nature;
    }

    @Override
    protected void initData() {
        super.initData();
        // A value outside 1 to 3 leaves every icon unselected, and then a tap on any row returns a
        // result.
        curSelect = getIntent().getIntExtra(KEY_SELECT, 1);
        if (curSelect == 1) { //公开
            mIvPublic.setSelected(true);
        } else if (curSelect == 2) { //半公开
            mIvHalf.setSelected(true);
        } else if (curSelect == 3) { //私密
            mIvPrivate.setSelected(true);
        }
    }
}
