/*
 * Shows a single-choice list of ten fixed coupon labels in a ListView through CouponAdapter; the
 * second label is created with a true flag passed to TestBean. The list title is read from the
 * intent in initWidget and kept in title.
 */
package com.renmevik.oswn_android.ui.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.TestBean;
import com.renmevik.oswn_android.ui.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectActivity extends BaseTitleActivity {
    /**
     * Intent extra key under which callers put the list title.
     */
    public static String INTENT_KEY_TITLE = "intent_key_title";   //列表名字

    @BindView(R.id.lv_single_list)
    ListView mLvSingleList;

    String title;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter receives the ListView itself as well as the data and this activity.
        mLvSingleList.setAdapter(new CouponAdapter(initDatas(), this, mLvSingleList));
    }

    public List<TestBean> initDatas() {
        // A raw list, returned as List<TestBean> through an unchecked conversion; the labels are
        // built in this order, and the second one carries the true flag.
        List datas = new ArrayList();
        datas.add(new TestBean("满100减99"));
        datas.add(new TestBean("满100减98", true));
        datas.add(new TestBean("满100减97"));
        datas.add(new TestBean("满100减96"));
        datas.add(new TestBean("满100减95"));
        datas.add(new TestBean("满100减94"));
        datas.add(new TestBean("满100减93"));
        datas.add(new TestBean("满100减92"));
        datas.add(new TestBean("满100减91"));
        datas.add(new TestBean("满100减90"));

        return datas;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // Reads the title extra; it is null when the caller did not set INTENT_KEY_TITLE.
        title = getIntent().getStringExtra(INTENT_KEY_TITLE);
    }
}
