/*
 * Exercises the private message screens against the API test server. setUp logs in, fetches the
 * user's own info and waits for it to reach UserInfoCache, then starts a conversation with a fixed
 * receiver id and builds the chat screen from the started intent; tearDown destroys that
 * controller and stops the server. send fills the input beside the send button and taps it,
 * storedMessages reads page 1 of messages back from the server, and messageFromAnother switches
 * accounts to post a message to this one. The tests cover sending, reading an unread conversation
 * from the list, polling after returning to the chat, and refusing an empty message.
 */
package com.renmevik.oswn_android.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.bean.response.MessageContentEntity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 52, private messages: a message typed on the conversation screen is sent to the receiver and
 * shown in the conversation, dated now; an empty one is refused on the screen; a message another account sent
 * shows unread in the message list, and opening it from there shows it and marks it read. The
 * screen has one title row, whose 更多 offers 举报.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest {

    private ApiTestServer server;
    private ActivityController<PrivateMessageActivity> chat;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000052");
        LoginHelper.fetchUserInfo();
        // The cached user info is awaited before the chat opens, so the screen has the sender's
        // own details from the start.
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) != null));
        PrivateMessageActivity.startPrivateMessage("小王", "20000052", null);
        // Built from the intent startPrivateMessage started, so it carries the receiver's name and
        // id.
        chat = Robolectric.buildActivity(PrivateMessageActivity.class, ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())).setup();
        ApiTestServer.settle();
    }

    @After
    public void tearDown() {
        chat.destroy();
        server.stop();
    }

    private JSONArray storedMessages() throws Exception {
        // Read straight from the server, so a test can check what was stored apart from what the
        // screen shows.
        return new JSONObject(server.call("GET", "api/v1/messages?page=1", null)).getJSONArray("datas");
    }

    private void send(String text) {
        PrivateMessageActivity screen = chat.get();
        View send = ApiTestServer.findText(screen.getWindow().getDecorView(), screen.getString(R.string.chat_send));
        // The input is taken as the first child of the send button's parent, so this relies on
        // that layout order.
        EditText input = (EditText) ((ViewGroup) send.getParent()).getChildAt(0);
        input.setText(text);
        ApiTestServer.tap(send);
    }

    @Test
    public void messageIsSentToTheReceiverAndShown() throws Exception {
        send("明天一起看展吗");

        // An exception from the call counts as not yet stored, so the poll keeps trying rather
        // than failing at once.
        assertTrue(ApiTestServer.await(() -> {
            try {
                return storedMessages().length() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        JSONObject stored = storedMessages().getJSONObject(0);
        assertEquals("明天一起看展吗", stored.getString("msgContent"));
        assertEquals("20000052", stored.getString("receiveUserId"));
        RecyclerView list = chat.get().findViewById(R.id.recyclerView);
        // Index 0 is the message just sent, the only one in the conversation.
        assertEquals("明天一起看展吗", ((LoadMoreRecyclerAdapter<MessageContentEntity>) list.getAdapter()).getItems().get(0).getMsgContent());
        // the sent bubble is dated now, not 1970
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // 刚刚 is the label for a time just now, so the bubble's time must come from the moment of
        // sending rather than a zero timestamp.
        assertEquals("刚刚", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_send_time)).getText().toString());
        ApiTestServer.tap(ApiTestServer.titleBarIcon(chat.get()));
        // The title bar's icon opens the 更多 menu, which must offer 举报.
        assertTrue("the menu shows 举报 with a size", ApiTestServer.await(() -> ApiTestServer.dialogShows("举报")));
    }

    /** A message sent to this account (13800000052) by 13800000152, logged in back; gives the sender's id. */
    private String messageFromAnother(String text) throws Exception {
        // The current id is read before switching, so the message names this account as its
        // receiver.
        String me = SessionManager.getInstance().getUserId();
        server.logIn("13800000152");
        String other = SessionManager.getInstance().getUserId();
        // The text is placed into the JSON unescaped, so callers pass plain text with no quotes or
        // backslashes.
        server.call("POST", "api/v1/messages", "{\"msgContent\":\"" + text + "\",\"receiveUserId\":\"" + me + "\"}");
        // Logs back in so the test goes on as the receiving account.
        server.logIn("13800000052");
        return other;
    }

    @Test
    public void conversationFromAnotherAccountIsReadFromTheMessageList() throws Exception {
        String other = messageFromAnother("周六见");
        ActivityController<MyMsgActivity> messages = Robolectric.buildActivity(MyMsgActivity.class).setup();
        RecyclerView rows = messages.get().findViewById(R.id.recyclerView);
        // position 0 is first the loading footer: the wait is for the conversation's row
        assertTrue(ApiTestServer.await(() -> rows.getAdapter().getItemCount() > 0 && rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread_num) != null));
        // One unread message, the one the other account sent.
        assertEquals("1", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread_num)).getText().toString());

        ApiTestServer.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent[] opened = new Intent[1];
        assertTrue(ApiTestServer.await(() -> (opened[0] = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())) != null));
        // The setUp conversation is destroyed before the opened one is built, and chat is
        // reassigned so tearDown destroys the new one.
        chat.destroy();
        chat = Robolectric.buildActivity(PrivateMessageActivity.class, opened[0]).setup();
        RecyclerView list = chat.get().findViewById(R.id.recyclerView);
        LoadMoreRecyclerAdapter<MessageContentEntity> adapter = (LoadMoreRecyclerAdapter<MessageContentEntity>) list.getAdapter();

        assertTrue(ApiTestServer.await(() -> adapter.getItems().size() == 1));
        assertEquals("周六见", adapter.getItems().get(0).getMsgContent());
        assertEquals(other, adapter.getItems().get(0).getSendUserId());
        // Opening the conversation must leave the server counting no unread private messages.
        assertEquals(0, server.datas("GET", "api/v1/mobile/persons/unreads", null).getInt("privateMsg"));
        messages.destroy();
    }

    @Test
    public void messagesKeepArrivingAfterTheUserComesBackToTheChat() throws Exception {
        String other = messageFromAnother("在吗");
        chat.destroy();
        // Reopened as a conversation with the sender's id, so the message already sent is listed.
        PrivateMessageActivity.startPrivateMessage("小李", other, null);
        chat = Robolectric.buildActivity(PrivateMessageActivity.class, ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())).setup();
        LoadMoreRecyclerAdapter<MessageContentEntity> adapter = (LoadMoreRecyclerAdapter<MessageContentEntity>) ((RecyclerView) chat.get().findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(ApiTestServer.await(() -> adapter.getItems().size() == 1));
        // the user switches to another app and back
        chat.pause().stop().start().resume();

        // Sent only after the pause, stop, start and resume, so it can reach the screen only if
        // polling resumed with the screen.
        messageFromAnother("周六见");
        assertTrue("the new message is polled", ApiTestServer.await(() -> adapter.getItems().size() == 2));
        // The later message is at index 1: this list keeps the earlier message first.
        assertEquals("周六见", adapter.getItems().get(1).getMsgContent());
    }

    @Test
    public void emptyMessageIsRefused() throws Exception {
        send("");
        // Lets the toast post before it is read.
        ApiTestServer.settle();

        assertEquals(chat.get().getString(R.string.message_003), ShadowToast.getTextOfLatestToast());
        // And nothing reached the server.
        assertEquals(0, storedMessages().length());
    }
}
