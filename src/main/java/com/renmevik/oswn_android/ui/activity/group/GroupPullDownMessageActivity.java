/*
 * Before the parent's setup runs, puts customType "S" into the launch intent and caps the title at
 * 20 characters and the hint at 50.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.text.InputFilter;

import com.renmevik.oswn_android.ui.activity.event.PullDownMessageActivity;

/**
 * The notice form's 下拉单选 item: its parent's screen for a single-choice item (the form takes
 * single choice only), with the group's input limits as GroupUnilineMessageActivity has them.
 */
public class GroupPullDownMessageActivity extends PullDownMessageActivity {

    @Override
    protected void initData() {
        getIntent().putExtra("customType", "S");
        // setFilters replaces any existing filters on the field, including a maxLength from the
        // layout.
        mEdPullDownTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mEtPullDownHint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        super.initData();
    }
}
