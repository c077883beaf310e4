/*
 * Opens a group detail screen for the group id passed under "intent_key_item_id". initData reads
 * the id back; if it is null or empty, a toast is shown, and otherwise the id is only stored.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.TextUtils;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

public class NewGroupDetailsActivity extends BaseActivity {

    /**
     * Read from the intent in initData; it stays null or empty if the extra was missing or empty.
     */
    private String groupId;

    @Override
    protected int getContentView() {
        return R.layout.activity_project_detail_v2;
    }

    /**
     * The router launches the screen by its path string, and the id travels in the extra that
     * initData reads.
     */
    public static void srtatNewGroupDetails(String groupId) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", groupId);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.NewGroupDetails", intent);
    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("intent_key_item_id");
        if(TextUtils.isEmpty(groupId)){
            ToastUtils.showToast("\u7fa4id\u4e3a\u7a7a");
        }
    }
}
