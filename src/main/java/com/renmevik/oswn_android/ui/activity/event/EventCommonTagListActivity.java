/*
 * Lets the user pick one item from a list handed over as a sticky ChoiceListEvent, then returns
 * the pick to the caller. Registering in onCreate, before super.onCreate, lets the sticky delivery
 * set choices ahead of the base class's setup. initData gives that list to
 * EventSignUpChoiceAdapter and reads the itemId and itemName extras. Confirming scans the same
 * list for the first selected bean and finishes with result code 2, carrying its position, its
 * name and the item id.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.EventSignUpChoiceItemBean;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.adapter.EventSignUpChoiceAdapter;

import androidx.annotation.Nullable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动标签选择页面
 */
public class EventCommonTagListActivity extends BaseTitleActivity {

    /**
     * Carries the selectable items; posted sticky with what CODE_TAG_LIST_CHOICES before this screen opens.
     */
    public static class ChoiceListEvent extends Message2 {

        private List<EventSignUpChoiceItemBean> choices;

        public ChoiceListEvent(int what, List<EventSignUpChoiceItemBean> choices) {
            super(what);
            this.choices = choices;
        }

        public List<EventSignUpChoiceItemBean> getChoices() {
            return choices;
        }
    }

    @BindView(R.id.lv_single_list)
    ListView mLvSingleList;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The same list object is given to the adapter and later scanned for isSelected, so selections
     * must be recorded on these beans.
     */
    private List<EventSignUpChoiceItemBean> choices;

    /**
     * Echoed back unchanged in the result under the key itemid.
     */
    private String itemId;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getChoiceInfo(ChoiceListEvent event) {
        // Other what codes are ignored, leaving choices as it was.
        if (event.what == RequestCodes.CODE_TAG_LIST_CHOICES) {
            choices = event.getChoices();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // choices is null if no CODE_TAG_LIST_CHOICES event arrived; the adapter then gets null and the confirm
        // button does nothing.
        mLvSingleList.setAdapter(new EventSignUpChoiceAdapter(choices, this, mLvSingleList));
        itemId = getIntent().getStringExtra("itemId");
        mTvTitle.setText(getIntent().getStringExtra("itemName"));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select;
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
        return R.string.event_013;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @OnClick({R.id.tv_right_title, R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right_title:
                int i;
                // The first selected bean wins: with three items and index 1 selected, the result
                // carries position 1 and that bean's name. If nothing is selected, the loop ends
                // without a result and the screen stays open.
                for (i = 0; choices != null && i < choices.size(); i++) {
                    if (choices.get(i).isSelected()) {
                        Intent intent = new Intent();
                        intent.putExtra("position", i);
                        intent.putExtra("value", choices.get(i).getName());
                        // The result key is lowercase itemid, unlike the itemId extra read in
                        // initData; callers must use this spelling.
                        intent.putExtra("itemid", itemId);
                        setResult(2, intent);
                        finish();
                        // Leaves only the for loop; the outer break then ends the switch.
                        break;
                    }
                }
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The isRegistered guard avoids the exception EventBus throws on a repeat registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
