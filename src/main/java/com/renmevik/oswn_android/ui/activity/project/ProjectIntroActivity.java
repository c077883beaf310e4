/*
 * Lets the user type a project intro and, for a first-level manager, choose whether it is shown,
 * then returns both to the caller.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseInputActivity;

/**
 * 项目简介输入页：BaseInputActivity 之上加"是否展示简介"的开关（只给一级项目管理员看），
 * 点确定后以结果码 2000 把简介放在 "data"、开关放在 "showIntro" 里交回
 */
public class ProjectIntroActivity extends BaseInputActivity {

    /**
     * Starts from the "showIntro" extra and is hidden unless "isFirstManager" is true.
     */
    private CheckBox mCbShowIntro;

    @Override
    protected int getTitleRes() {
        return R.string.proj_create_012;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_project_intro;
    }

    @Override
    protected void initData() {
        super.initData();
        mCbShowIntro = findViewById(R.id.cb_show_intro);
        // Other users keep the flag they were given, so their result never changes it.
        mCbShowIntro.setChecked(getIntent().getBooleanExtra("showIntro", false));
        mCbShowIntro.setVisibility(getIntent().getBooleanExtra("isFirstManager", false) ? View.VISIBLE : View.GONE);
        // The confirm tap always sends both extras, even when the check box is hidden.
        findViewById(R.id.tv_right_title).setOnClickListener(v -> {
            Intent data = new Intent();
            // Trimmed text from the inherited input box, so leading and trailing spaces never
            // reach the caller.
            data.putExtra("data", mEtContent.getText().toString().trim());
            data.putExtra("showIntro", mCbShowIntro.isChecked());
            setResult(RESULT_CODE_INPUT, data);
            finish();
        });
    }
}
