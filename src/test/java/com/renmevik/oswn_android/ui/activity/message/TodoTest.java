package com.renmevik.oswn_android.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.widget.TextView;

/**
 * Job 54, to-dos: the to-do screen lists the applications waiting for the user, and a tapped one
 * opens its detail with the applicant and the application's text.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    private ApiTestServer server;
    private ActivityController<TodoMsgActivity> todos;
    private ActivityController<MyTodoDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000054");
        server.call("POST", "api/v1/todoaudits", "{\"itemId\":\"30000054\",\"itemName\":\"城市影像计划\",\"todoType\":1,"
                + "\"todoTypeName\":\"申请加入\",\"applyUserId\":\"30000055\",\"applyUserName\":\"小李\",\"applyContent\":\"想负责摄影\",\"deadline\":\"1893456000000\"}");
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.destroy();
        }
        todos.destroy();
        server.stop();
    }

    @Test
    public void listsTheToDoAndOpensItsDetail() throws Exception {
        todos = Robolectric.buildActivity(TodoMsgActivity.class).setup();
        RecyclerView list = todos.get().findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        ApiTestServer.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent opened = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication());
        detail = Robolectric.buildActivity(MyTodoDetailActivity.class, opened).setup();

        assertEquals("小李", ((TextView) detail.get().findViewById(R.id.tv_apply_user)).getText().toString());
        assertEquals("城市影像计划", ((TextView) detail.get().findViewById(R.id.tv_proj_name)).getText().toString());
        assertEquals("想负责摄影", ((TextView) detail.get().findViewById(R.id.tv_content)).getText().toString());
    }
}
