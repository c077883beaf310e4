/*
 * Lists the people the current user follows and, when one is tapped, opens a private-message
 * screen with that person, carrying the share text passed in. startProjectSendPrivateMessage puts
 * the text in an extra and starts this screen by router path. initData requests the followed users
 * and fills two lists in step: users holds the records and the adapter holds their nicknames. A
 * tap's position indexes users, which works because both lists are appended in the same order.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.message.PrivateMessageActivity;

import java.util.ArrayList;
import java.util.List;

import json.GsonHelper;

/**
 * 站内私信分享：从我关注的人中选一位，打开与其的私信页，分享的链接作为待发送的消息
 */
public class ProjectSendPrivateMessageActivity extends BaseActivity {

    private static final String EXTRA_MESSAGE = "intent_key_share_message";

    /**
     * Parallel to the adapter rows: row n shows the nickname of users.get(n).
     */
    private final List<ProjectMembersInfo> users = new ArrayList<>();

    public static void startProjectSendPrivateMessage(String message) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_MESSAGE, message);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjectSendPrivateMessage", intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_project_send_private_message;
    }

    @Override
    protected void initData() {
        ListView listView = findViewById(R.id.lv_followed_users);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ProjectMembersInfo user = users.get(position);
            // The share text is read from this screen's own intent and handed on as the message.
            PrivateMessageActivity.startPrivateMessage(user.getNickname(), user.getUserId(), getIntent().getStringExtra(EXTRA_MESSAGE));
            // Closed after the hand-off, so going back from the message screen skips this list.
            finish();
        });
        // Asks for page 1 of the followed users of the signed-in user.
        ApiRequests2.getAttentionUsers(SessionManager.getInstance().getUserId(), 1).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                super.onSuccess(request, o);
                // The raw result is turned back into a string and parsed by Gson into list
                // entities.
                BaseResponseListEntity<ProjectMembersInfo> entity = GsonHelper.getGson().fromJson(o.toString(),
                        new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
                        }.getType());
                // With no datas, both lists stay empty.
                if (entity.getDatas() == null) {
                    return;
                }
                users.addAll(entity.getDatas());
                for (ProjectMembersInfo user : entity.getDatas()) {
                    adapter.add(user.getNickname());
                }
            }
        }).execute();
    }
}
