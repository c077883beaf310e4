/*
 * The single button sends openSubtitle for the group; only a successful reply is handled. That
 * reply posts a project reload, opens the sub-title list and finishes this screen so back skips
 * it. A failed request is not handled in this class, so the screen stays open.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Explains sub-titles to a group whose sub-titles are still off, and turns them on: the group's
 * pages then reload and the sub-title list opens.
 */
public class GroupOpenChildTitleActivity extends BaseTitleFinishActivity {

    /**
     * Group id from the intent, sent with the request and passed on to the sub-title list.
     */
    private String itemId;

    public static void startOpenSortActivity(String itemId) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupOpenChildTitle", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_open_child_title;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_084;
    }

    @Override
    protected void initData() {
        // Read before super.initData so it is set for anything that runs during it.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        super.initData();
        findViewById(R.id.but_open_child_title).setOnClickListener(v -> openChildTitle());
    }

    void openChildTitle() {
        ProjectApi.openSubtitle(itemId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // Posted before the list opens so listening pages reload with sub-titles on.
                EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(ProjManagementActivity.ReloadEvent.WHAT_RELOAD));
                GroupChildTitleListActivity.startChildListActivity(itemId);
                finish();
            }
        }).execute();
    }
}
