/*
 * Three rows each carry a check mark; tapping a row calls select, which records the model and
 * shows only that row's mark, and tv_ok calls confirm to hand back the result and close. The
 * starting model and id list come from the caller's extras, so reopening the screen shows the last
 * choice.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;

import java.util.ArrayList;

/**
 * Picks who a group notice goes to: send model 1 or 2 (the fixed audiences) or 3 (the chosen
 * users). The choice returns to request 99 as "select_sum", with the user ids of model 3 as
 * "group_notice_select_object".
 */
public class GroupNoticeObjectSelectActivity extends BaseTitleFinishActivity {

    private int sendModel;
    private ArrayList<String> selectedUserIds;
    /**
     * Marks in model order: index 0 is model 1, index 1 model 2, index 2 model 3; select depends
     * on this order.
     */
    private ImageView[] marks;

    public static void startObjectActivity(int sendModel, ArrayList<String> selectedUserIds) {
        Intent intent = new Intent();
        intent.putExtra("select_sum", sendModel);
        intent.putStringArrayListExtra("group_notice_select_object", selectedUserIds);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.GroupNoticeObjectSelect", intent, 99);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_notice_object_select;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_025_1;
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to model 1 when the caller passed nothing.
        sendModel = getIntent().getIntExtra("select_sum", 1);
        selectedUserIds = getIntent().getStringArrayListExtra("group_notice_select_object");
        // A missing list becomes empty, so confirm never sends a null list for model 3; the list
        // itself is never edited on this screen.
        if (selectedUserIds == null) {
            selectedUserIds = new ArrayList<>();
        }
        marks = new ImageView[]{findViewById(R.id.iv_all_object), findViewById(R.id.iv_gather_all_object), findViewById(R.id.iv_select_object)};
        findViewById(R.id.rl_all).setOnClickListener(v -> select(1));
        findViewById(R.id.rl_gather_all).setOnClickListener(v -> select(2));
        findViewById(R.id.rl_select).setOnClickListener(v -> select(3));
        findViewById(R.id.tv_ok).setOnClickListener(v -> confirm());
        select(sendModel);
    }

    void select(int model) {
        sendModel = model;
        // Model m shows marks[m - 1] and hides the other two; example: select(2) shows
        // iv_gather_all_object only. A model outside 1 to 3 hides all marks yet is still returned.
        for (int i = 0; i < marks.length; i++) {
            marks[i].setVisibility(i == model - 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void confirm() {
        Intent data = new Intent();
        data.putExtra("select_sum", sendModel);
        if (sendModel == 3) {
            data.putStringArrayListExtra("group_notice_select_object", selectedUserIds);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
