/*
 * Lets the user pick one of three vote-percentage texts and returns the chosen text. PERCENTS maps
 * an index from 0 to 2 to a string resource and a check icon. select shows the matching icon and
 * stores that text, initData finds the index of the text passed in, and click changes or returns
 * the pick.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.OnClick;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

/**
 * 负责人投票比例选择页面: the chosen percentage text goes back under "data" with result 2001.
 */
public class SelectProjVotePercentActivity extends BaseTitleActivity {

    @BindView(R.id.iv_right1)
    ImageView mIvRule1;
    @BindView(R.id.iv_right2)
    ImageView mIvRule2;
    @BindView(R.id.iv_right3)
    ImageView mIvRule3;

    /**
     * Order matters: index i here matches iv_right(i+1) and rl_rule(i+1).
     */
    private static final int[] PERCENTS = {R.string.proj_vote_percent_1, R.string.proj_vote_percent_2, R.string.proj_vote_percent_3};

    /**
     * Holds the display string rather than the index, so the caller receives the localized text.
     */
    private String selectedPercent;

    private void select(int index) {
        mIvRule1.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        mIvRule2.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        mIvRule3.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        selectedPercent = getString(PERCENTS[index]);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.rl_rule1, R.id.rl_rule2, R.id.rl_rule3})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                Intent intent = new Intent();
                intent.putExtra("data", selectedPercent);
                // Sends the current pick even if none was tapped.
                setResult(ConstDefine.RESULT_CODE_SELECT_REQUEST, intent);
                finish();
                break;
            case R.id.rl_rule1:
                select(0);
                break;
            case R.id.rl_rule2:
                select(1);
                break;
            case R.id.rl_rule3:
                select(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        String last = getIntent().getStringExtra(BaseInputActivity.INTENT_KEY_LAST_CONTENT);
        // Falls back to the first option when the passed text matches none, including when it is
        // null, since equals(null) is false.
        int index = 0;
        for (int i = 0; i < PERCENTS.length; i++) {
            // Compares against the current localized text; for example, text equal to
            // proj_vote_percent_3 gives index 2, which shows iv_right3. If two entries were equal,
            // the later one would win.
            if (getString(PERCENTS[i]).equals(last)) {
                index = i;
            }
        }
        select(index);
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_select;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_proj_vote_percent;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_confirm;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }
}
