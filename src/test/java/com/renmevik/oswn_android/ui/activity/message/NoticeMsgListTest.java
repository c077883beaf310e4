/*
 * Checks the notice list screen against the API test server: setUp logs in and posts two notices
 * in order, so the second posted is the newer. openList builds the screen, stores its controller
 * in the field tearDown destroys, and polls until the adapter holds both notices, so every test
 * must build the screen. The tests then check the order, delete one through its long-press dialog
 * and confirm it against both the adapter and the server, and check a templated notice whose
 * placeholders are filled from items listed out of order.
 */
package com.renmevik.oswn_android.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.MessageBodyEntity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 53, notices: the notice list shows the notices the server holds for the user, newest first;
 * one deleted through its long-press sheet leaves the list and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeMsgListTest {

    private ApiTestServer server;
    private ActivityController<NoticeMsgListActivity> notices;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000053");
        server.call("POST", "api/v1/mobile/notify-notices", "{\"nickname\":\"主办方\",\"template\":\"活动已开始报名\"}");
        // Posted second, so a newest-first list puts it at index 0.
        server.call("POST", "api/v1/mobile/notify-notices", "{\"nickname\":\"主办方\",\"template\":\"报名即将截止\"}");
    }

    @After
    public void tearDown() {
        // Destroyed before the server stops; the field is only set by building the screen, so each
        // test must build one.
        notices.destroy();
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private LoadMoreRecyclerAdapter<MessageBodyEntity> openList() throws Exception {
        notices = Robolectric.buildActivity(NoticeMsgListActivity.class).setup();
        RecyclerView list = notices.get().findViewById(R.id.recyclerView);
        // The cast is unchecked, hence the suppression on the method.
        LoadMoreRecyclerAdapter<MessageBodyEntity> adapter = (LoadMoreRecyclerAdapter<MessageBodyEntity>) list.getAdapter();
        assertTrue(ApiTestServer.await(() -> adapter.getItems().size() == 2));
        return adapter;
    }

    @Test
    public void listsTheNoticesNewestFirst() throws Exception {
        LoadMoreRecyclerAdapter<MessageBodyEntity> adapter = openList();

        assertEquals("报名即将截止", adapter.getItems().get(0).getTemplate());
        assertEquals("活动已开始报名", adapter.getItems().get(1).getTemplate());
    }

    @Test
    public void deletedNoticeLeavesTheList() throws Exception {
        LoadMoreRecyclerAdapter<MessageBodyEntity> adapter = openList();
        RecyclerView list = notices.get().findViewById(R.id.recyclerView);
        // The list has no size of its own under Robolectric; measuring and laying it out at 1080
        // by 1920 makes it create view holders, without which findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Lets the long press's sheet appear before the latest dialog is read.
        ApiTestServer.settle();
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), notices.get().getString(R.string.common_delete)));

        assertTrue(ApiTestServer.await(() -> adapter.getItems().size() == 1));
        assertEquals("活动已开始报名", adapter.getItems().get(0).getTemplate());
        // On the server, page 1 of the user's notices now holds one entry.
        assertEquals(1, new JSONObject(server.call("GET", "api/v1/mobile/notify-notices?page=1", null)).getJSONArray("datas").length());
    }

    @Test
    public void noticeNamingItsItemsOutOfOrderShowsThemLinked() throws Exception {
        // the server lists the article before the user, though the template names the user first
        server.call("POST", "api/v1/mobile/notify-notices", "{\"nickname\":\"Al\",\"template\":\"{1} 评论了你的文章 {0}\",\"noticeDatas\":["
                + "{\"orderIndex\":0,\"itemType\":2,\"itemName\":\"Rivers\",\"itemId\":\"71\"},"
                + "{\"orderIndex\":1,\"itemType\":4,\"itemName\":\"Al\",\"itemId\":\"72\"}]}");
        notices = Robolectric.buildActivity(NoticeMsgListActivity.class).setup();
        RecyclerView list = notices.get().findViewById(R.id.recyclerView);
        // The two notices from setUp plus this one; as the newest it sits at position 0.
        assertTrue(ApiTestServer.await(() -> list.getAdapter().getItemCount() >= 3));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // {1} becomes Al and {0} becomes 《Rivers》, so the filling follows orderIndex.
        assertEquals("Al 评论了你的文章 《Rivers》", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Each filled name carries its own clickable span, and nothing else in the text is linked.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(linked, linked.equals("Al") || linked.equals("《Rivers》"));
        }
    }
}
