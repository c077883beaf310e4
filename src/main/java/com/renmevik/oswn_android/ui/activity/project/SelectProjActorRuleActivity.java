/*
 * Lets the user pick one of five role-description rules and returns the rule's text. The previous
 * text is read from INTENT_KEY_LAST_CONTENT in initWidget. initData compares it with the five
 * strings and shows the matching check mark, falling back to the first when none match. Tapping a
 * row shows its check mark and stores that row's string. Confirm returns selectedRule under "data"
 * with RESULT_CODE_SELECT_REQUEST.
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
 * <p/>
 * 项目角色说明选择页面
 */

public class SelectProjActorRuleActivity extends BaseTitleActivity {

    @BindView(R.id.iv_right1)
    ImageView mIvRule1;
    @BindView(R.id.iv_right2)
    ImageView mIvRule2;
    @BindView(R.id.iv_right3)
    ImageView mIvRule3;
    @BindView(R.id.iv_right4)
    ImageView mIvRule4;
    @BindView(R.id.iv_right5)
    ImageView mIvRule5;

    /**
     * Holds the displayed string itself rather than an index, so matching depends on the current
     * resource text.
     */
    private String selectedRule;

    /**
     * Each selectRuleN shows its own check icon and hides the other four, so exactly one is
     * visible.
     */
    private void selectRule1() {
        mIvRule1.setVisibility(View.VISIBLE);
        mIvRule2.setVisibility(View.INVISIBLE);
        mIvRule3.setVisibility(View.INVISIBLE);
        mIvRule4.setVisibility(View.INVISIBLE);
        mIvRule5.setVisibility(View.INVISIBLE);
    }

    private void selectRule2() {
        mIvRule1.setVisibility(View.INVISIBLE);
        mIvRule2.setVisibility(View.VISIBLE);
        mIvRule3.setVisibility(View.INVISIBLE);
        mIvRule4.setVisibility(View.INVISIBLE);
        mIvRule5.setVisibility(View.INVISIBLE);
    }

    private void selectRule3() {
        mIvRule1.setVisibility(View.INVISIBLE);
        mIvRule2.setVisibility(View.INVISIBLE);
        mIvRule3.setVisibility(View.VISIBLE);
        mIvRule4.setVisibility(View.INVISIBLE);
        mIvRule5.setVisibility(View.INVISIBLE);
    }

    private void selectRule4() {
        mIvRule1.setVisibility(View.INVISIBLE);
        mIvRule2.setVisibility(View.INVISIBLE);
        mIvRule3.setVisibility(View.INVISIBLE);
        mIvRule4.setVisibility(View.VISIBLE);
        mIvRule5.setVisibility(View.INVISIBLE);
    }

    private void selectRule5() {
        mIvRule1.setVisibility(View.INVISIBLE);
        mIvRule2.setVisibility(View.INVISIBLE);
        mIvRule3.setVisibility(View.INVISIBLE);
        mIvRule4.setVisibility(View.INVISIBLE);
        mIvRule5.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.rl_rule1, R.id.rl_rule2, R.id.rl_rule3, R.id.rl_rule4, R.id.rl_rule5})
    void click(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // If no row was tapped, the incoming text is returned as it came, even when
                // initData fell back to showing the first rule.
                Intent intent = new Intent();
                intent.putExtra("data", selectedRule);
                setResult(ConstDefine.RESULT_CODE_SELECT_REQUEST, intent);
                finish();
                break;
            case R.id.rl_rule1:
                // The check mark is updated first, then the selection is stored as the string
                // shown for that row.
                selectRule1();
                selectedRule = getString(R.string.proj_create_022);
                break;
            case R.id.rl_rule2:
                selectRule2();
                selectedRule = getString(R.string.proj_create_023);
                break;
            case R.id.rl_rule3:
                selectRule3();
                selectedRule = getString(R.string.proj_create_024);
                break;
            case R.id.rl_rule4:
                selectRule4();
                selectedRule = getString(R.string.proj_create_025);
                break;
            case R.id.rl_rule5:
                selectRule5();
                selectedRule = getString(R.string.proj_create_026);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The previous choice arrives as text under BaseInputActivity's last-content key, not as a
        // tag entity.
        selectedRule = getIntent().getExtras().getString(BaseInputActivity.INTENT_KEY_LAST_CONTENT);
    }

    @Override
    protected void initData() {
        super.initData();

        // Each comparison is against a localized string. For example, incoming text equal to
        // proj_create_024 shows the third check mark.
        if (selectedRule.equals(getString(R.string.proj_create_022))) {
            selectRule1();
        } else if (selectedRule.equals(getString(R.string.proj_create_023))) {
            selectRule2();
        } else if (selectedRule.equals(getString(R.string.proj_create_024))) {
            selectRule3();
        } else if (selectedRule.equals(getString(R.string.proj_create_025))) {
            selectRule4();
        } else if (selectedRule.equals(getString(R.string.proj_create_026))) {
            selectRule5();
        } else {
            // Any text that matches none of the five shows the first rule's check mark, without
            // changing selectedRule.
            selectRule1();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_select;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_proj_actor_rule;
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
