/*
 * Caps the inherited title field at 20 characters and the intro field at 50 before the parent's
 * initData runs; setFilters replaces any earlier filters.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.text.InputFilter;

import com.renmevik.oswn_android.ui.activity.event.UnilineMessageActivity;

public class GroupUnilineMessageActivity extends UnilineMessageActivity {

    @Override
    protected void initData() {
        //限制标题
        mEtNuilineTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        //限制简介
        mEtNuilineHint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        super.initData();

    }
}
