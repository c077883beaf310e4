/*
 * Lets the user pick one of four manuscript sort orders and reports the choice to the
 * SetBasicInformation screen as a sticky SortChoiceEvent. startManuscriptSort passes a list type
 * and the current sort value as string extras. initData uses them to preselect a row and to
 * disable the two time-limited orders unless the type is "2". The confirm button posts the choice
 * and closes, the back icon closes without posting, and any key release also posts the current
 * choice.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：排序选择
 */
public class ManuscriptSortActivity extends BaseActivity {

    @BindView(R.id.tv_title_1)
    TextView mTitle;

    @BindView(R.id.ll_multiply_1)
    LinearLayout mTitleLL;

    @BindView(R.id.iv_left_icon_1)
    ImageView mLeftIcon;

    @BindView(R.id.tv_right_title_22)
    TextView RightTitle;

    @BindView(R.id.iv_zuire)
    ImageView mIvZuire;

    @BindView(R.id.iv_zuixin)
    ImageView mIvZuiXin;

    @BindView(R.id.iv_30zuire)
    ImageView m30IvZuire;

    @BindView(R.id.iv_7zuire)
    ImageView m7IvZuire;

    @BindView(R.id.rl_7zuire_layout)
    RelativeLayout m7RlZuiReLayout;

    @BindView(R.id.rl_30zuire_layout)
    RelativeLayout m30RlZuiReLayout;

    @BindView(R.id.tv_7zuire_name)
    TextView tv_7zuire_name;

    @BindView(R.id.tv_30zuire_name)
    TextView tv_30zuire_name;

    @BindView(R.id.rl_zuire_layout)
    RelativeLayout mRlZuireLayout;

    @BindView(R.id.rl_zuixin_layout)
    RelativeLayout mRlZuiXinLayout;

    /**
     * Read from the intent in initData; only compared against "2" there.
     */
    private String listType;
    private String sortTypeValue;
    /**
     * sortIndex and sortLabel stay at 0 and null until a row is selected, and are sent as they
     * stand.
     */
    private int sortIndex;
    private String sortLabel;

    @Override
    protected int getContentView() {
        return R.layout.activity_event_zuire;
    }

    /**
     * Sends the chosen index and label as event CODE_MANUSCRIPT_SORT_CHOSEN and closes the screen.
     */
    private void submitSort(View view) {
        EventBus.getDefault().postSticky(
                new SetBasicInformationActivity.SortChoiceEvent(RequestCodes.CODE_MANUSCRIPT_SORT_CHOSEN,
                        sortIndex, sortLabel));
        finish();
    }

    /**
     * Both values are read back as strings in initData, which calls equals on them, so neither may
     * be null.
     */
    public static void startManuscriptSort(String type, String sortTypeValue) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("sortType", sortTypeValue);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.ManuscriptSort", intent);
    }

    /**
     * Keeps exactly one of the four icons selected and records its index and label; for example,
     * the 7-day row gives index 2. Nothing is posted until confirm or a key release.
     */
    @OnClick({R.id.rl_zuire_layout, R.id.rl_zuixin_layout, R.id.rl_7zuire_layout, R.id.rl_30zuire_layout})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_zuire_layout:
                mIvZuire.setSelected(true);
                mIvZuiXin.setSelected(false);
                m7IvZuire.setSelected(false);
                m30IvZuire.setSelected(false);
                sortIndex = 0;
                sortLabel = "最热排序";
                break;

            case R.id.rl_zuixin_layout:
                mIvZuire.setSelected(false);
                mIvZuiXin.setSelected(true);
                m7IvZuire.setSelected(false);
                m30IvZuire.setSelected(false);
                sortIndex = 1;
                sortLabel = "最新排序";
                break;

            case R.id.rl_7zuire_layout:
                mIvZuire.setSelected(false);
                mIvZuiXin.setSelected(false);
                m7IvZuire.setSelected(true);
                m30IvZuire.setSelected(false);
                sortIndex = 2;
                sortLabel = "7天内最热稿件";
                break;

            case R.id.rl_30zuire_layout:
                mIvZuire.setSelected(false);
                mIvZuiXin.setSelected(false);
                m7IvZuire.setSelected(false);
                m30IvZuire.setSelected(true);
                sortIndex = 3;
                sortLabel = "30天内最热稿件";
                break;
        }
    }


    @SuppressLint("ResourceAsColor") @Override protected void initData() {
        super.initData();

        listType = getIntent().getStringExtra("type");
        sortTypeValue = getIntent().getStringExtra("sortType");
        // Values "0" to "3" preselect by calling click with the matching row; any other value
        // leaves nothing selected.
        if (sortTypeValue.equals("0")) {
            click(mRlZuireLayout);
        } else if (sortTypeValue.equals("1")) {
            click(mRlZuiXinLayout);
        } else if (sortTypeValue.equals("2")) {
            click(m7RlZuiReLayout);
        } else if (sortTypeValue.equals("3")) {
            click(m30RlZuiReLayout);
        }
        // Only list type "2" allows the 7-day and 30-day orders. The preselection above has
        // already run, so a passed "2" or "3" stays selected while its row is disabled.
        if (!listType.equals("2")) {
            m7RlZuiReLayout.setEnabled(false);
            m30RlZuiReLayout.setEnabled(false);
            tv_7zuire_name.setTextColor(getResources().getColor(R.color.text_color_999));
            tv_30zuire_name.setTextColor(getResources().getColor(R.color.text_color_999));
        }


        /*标题栏*/
        mTitleLL.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // Closing through the back icon posts nothing, so the receiver keeps its previous sort.
        mLeftIcon.setOnClickListener(v -> goBack(v));
        // Confirming sends the current index and label, then finishes.
        RightTitle.setOnClickListener(this::submitSort);

    }

    /**
     * Every key release, not only the back key, posts the current choice before default handling,
     * so leaving with the hardware back key still reports it.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        EventBus.getDefault().postSticky(
                new SetBasicInformationActivity.SortChoiceEvent(RequestCodes.CODE_MANUSCRIPT_SORT_CHOSEN,
                        sortIndex, sortLabel));
        return super.onKeyUp(keyCode, event);
    }

    private void goBack(View v) {
        finish();
    }

}
