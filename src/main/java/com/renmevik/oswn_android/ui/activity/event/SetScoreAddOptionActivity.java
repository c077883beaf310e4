/*
 * Edit screen for one scoring sub-item. It shows a title, an explanation and a score from 1 to 100
 * passed in by the caller, lets the user change them, and returns them as an activity result.
 * Every way out goes through saveAndFinish: the back icon, the confirm text and the hardware back
 * key. saveAndFinish returns the values only when the title is not blank. The score is picked from
 * a wheel whose options initData fills.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加子分项设置
 */
public class SetScoreAddOptionActivity extends BaseTitleActivity {

    @BindView(R.id.et_project_title)
    EditText etProjectTitle;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * Index of the edited item in the caller's list, returned unchanged; -1 when the caller passes
     * none.
     */
    private int position;
    private String projectName;
    private String projectDesc;
    /**
     * Starts at 100 when the caller passes no score; it is received as an int but returned as
     * text.
     */
    private int score;

    /**
     * Passed back unchanged so the caller can tell adding from editing; defaults to true.
     */
    private boolean isAddMode;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_score_add_option;
    }

    @Override
    protected int getTitleRes() {
        return R.string.score_set_project_add;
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
        return R.string.common_confirm;
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        projectName = intent.getStringExtra("name");
        projectDesc = intent.getStringExtra("desc");
        score = intent.getIntExtra("score", 100);
        isAddMode = intent.getBooleanExtra("add", true);

        etProjectTitle.setText(projectName);
        etExplain.setText(projectDesc);
        tvScore.setText(score + "");

        // Restyles the title bar's right text into a 60 by 33 dp button; the cast assumes that its
        // parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvRightTitle.getLayoutParams();
        params.width = DensityUtils.dpToPx(60.0F);
        params.height = DensityUtils.dpToPx(33.0F);
        params.rightMargin = DensityUtils.dpToPx(16.0F);
        params.gravity = Gravity.CENTER_VERTICAL;

        mTvRightTitle.setPadding(0, 0, 0, 0);
        mTvRightTitle.setLayoutParams(params);
        mTvRightTitle.setGravity(Gravity.CENTER);
        mTvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvRightTitle.setTextColor(getResources().getColor(R.color.white));
        mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));


        scoreOptions = new ArrayList<>();
        // Filled highest first, so index i holds the score 100 - i; the picker relies on this
        // order.
        for (int i = 100; i >= 1; i--) {
            scoreOptions.add(i + "");
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_score, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
            case R.id.tv_right_title:
                saveAndFinish();
                break;
            case R.id.rl_score:
                OptionsPickerView<String> scorePicker = new OptionsPickerBuilder(SetScoreAddOptionActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is an index into scoreOptions, so picking index 0 shows 100.
                        String tx = scoreOptions.get(options1);
                        tvScore.setText(tx);
                    }
                }).build();

                scorePicker.setPicker(scoreOptions);
                scorePicker.setTitleText("设置分数");
                // options are listed from 100 down to 1
                int currentScore = Integer.valueOf(tvScore.getText().toString().trim());
                // For example, a score of 37 selects index 63, whose entry is "37"; the label must
                // hold a whole number, or valueOf throws.
                scorePicker.setSelectOptions(100 - currentScore);
                scorePicker.show();
                break;
            default:
                break;
        }
    }

    private void saveAndFinish() {
        // A blank title sets no result, so the caller gets a cancelled result while the screen
        // still closes.
        if (!TextUtils.isEmpty(etProjectTitle.getText().toString().trim())) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("name", etProjectTitle.getText().toString().trim());
            intent.putExtra("desc", etExplain.getText().toString().trim());
            intent.putExtra("score", tvScore.getText().toString().trim());
            intent.putExtra("add", isAddMode);
            // The caller must check for result code 200; the score is sent as text, not as an int.
            setResult(200, intent);
        }
        finish();
    }

    /**
     * Options for the score wheel, built in initData before any click can use them.
     */
    private List<String> scoreOptions;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it saves the same way as the confirm button instead of only
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
