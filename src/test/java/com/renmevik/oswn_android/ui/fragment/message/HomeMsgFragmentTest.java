package com.renmevik.oswn_android.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.message.FollowMsgListActivity;
import com.renmevik.oswn_android.ui.activity.message.LikeAndCommentMsgListActivity;
import com.renmevik.oswn_android.ui.activity.message.MyMsgActivity;
import com.renmevik.oswn_android.ui.activity.message.PrivateMessageActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupNoticeMessageAllActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupNoticeMessageDetailsActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupNoticeUserListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Messages tab (jobs 52 to 54): a project notice its manager sent to the members is counted
 * on the member's 项目通知 row, which lists it with its writer, waiting to be handled, and opens it;
 * its 已反馈成员 lists the members it went to. A private message another account sent is counted on
 * the 私信 row till it is read: back on the tab, the row counts none. A new follower followed back from
 * 新粉丝 reads as followed there later, and a tap there unfollows them.
 * A like and a follow are counted on 点赞, 关注 and the 消息 tab till their lists are read.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMsgFragmentTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aProjectNoticeSentToTheMembersIsCountedAndListed() throws Exception {
        server.logIn("13800000049");
        String project = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "山村志")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        server.logIn("13800000050");
        server.call("POST", "api/v1/projects/apply-actors", new JSONObject().put("id", project).toString());
        // the manager's notice to all members, as the notice editor sends it
        server.logIn("13800000049");
        server.call("POST", "api/v2/mobile/projects/project-notifies", new JSONObject().put("title", "周六开会")
                .put("content", "<p>下午三点</p>").put("projectId", project).put("type", 1).put("sendModel", 1).toString());

        server.logIn("13800000050");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMsgFragment messages = new HomeMsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        TextView count = messages.getView().findViewById(R.id.tv_dot_group_notice);
        assertTrue("项目通知 counts the notice", ApiTestServer.await(() -> "1".contentEquals(count.getText()) && count.getWidth() > 0));

        ApiTestServer.tap(messages.getView().findViewById(R.id.rl_group_notice));
        GroupNoticeMessageAllActivity notices = Robolectric.buildActivity(GroupNoticeMessageAllActivity.class,
                ApiTestServer.awaitStarted(app, GroupNoticeMessageAllActivity.class)).setup().get();
        View list = notices.findViewById(R.id.recyclerView);
        assertTrue("the notice is listed", ApiTestServer.await(() -> ApiTestServer.findText(list, "周六开会") != null));
        for (String shown : new String[]{"13800000049", "待处理"}) {
            View row = ApiTestServer.findText(list, shown);
            assertNotNull(shown, row);
            assertTrue(shown + " has a size", row.getWidth() > 0);
        }
        // its row opens the notice
        View row = ApiTestServer.findText(list, "周六开会");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        ApiTestServer.tap(row);
        GroupNoticeMessageDetailsActivity detail = Robolectric.buildActivity(GroupNoticeMessageDetailsActivity.class,
                ApiTestServer.awaitStarted(app, GroupNoticeMessageDetailsActivity.class)).setup().get();
        TextView title = detail.findViewById(R.id.tv_group_title);
        assertTrue(ApiTestServer.await(() -> "周六开会".contentEquals(title.getText()) && title.getWidth() > 0));
        // 已反馈成员 > lists those it went to: the project's members
        ApiTestServer.tap(detail.findViewById(R.id.tv_manager_status));
        GroupNoticeUserListActivity users = Robolectric.buildActivity(GroupNoticeUserListActivity.class,
                ApiTestServer.awaitStarted(app, GroupNoticeUserListActivity.class)).setup().visible().get();
        View shown = users.findViewById(R.id.recyclerView);
        for (String member : new String[]{"13800000049", "13800000050"}) {
            assertTrue(member, ApiTestServer.await(() -> ApiTestServer.findText(shown, member) != null && ApiTestServer.findText(shown, member).getWidth() > 0));
        }
    }

    @Test
    public void aPrivateMessageIsCountedTillItIsRead() throws Exception {
        server.logIn("13800000051");
        String me = SessionManager.getInstance().getUserId();
        server.logIn("13800000151");
        server.call("POST", "api/v1/messages", new JSONObject().put("msgContent", "周六见").put("receiveUserId", me).toString());
        server.logIn("13800000051");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMsgFragment messages = new HomeMsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        TextView count = messages.getView().findViewById(R.id.tv_dot_private_msg);
        assertTrue("私信 counts the message", ApiTestServer.await(() -> "1".contentEquals(count.getText()) && count.isShown()));

        ApiTestServer.tap(messages.getView().findViewById(R.id.rl_private_msg));
        MyMsgActivity list = Robolectric.buildActivity(MyMsgActivity.class, ApiTestServer.awaitStarted(app, MyMsgActivity.class)).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // position 0 is first the loading footer: the wait is for the conversation's row
        assertTrue(ApiTestServer.await(() -> rows.findViewHolderForAdapterPosition(0) != null && rows.findViewHolderForAdapterPosition(0).itemView.getWidth() > 0
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unread_num) != null));
        ApiTestServer.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Robolectric.buildActivity(PrivateMessageActivity.class, ApiTestServer.awaitStarted(app, PrivateMessageActivity.class)).setup();
        assertTrue("back on the tab, 私信 counts none", ApiTestServer.await(() -> !count.isShown()));
    }

    @Test
    public void aLikeAndAFollowAreCountedTillTheirListsAreRead() throws Exception {
        server.logIn("13800000053");
        String me = SessionManager.getInstance().getUserId();
        String project = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "山村志")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        // another account likes my project and follows me
        server.logIn("13800000153");
        server.call("POST", "api/v1/projects/" + project + "/like?type=1", null);
        server.call("POST", "api/v1/persons/attentions/users", new JSONObject().put("id", me).toString());
        server.logIn("13800000053");
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the bar's own count is answered before the tap
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(main.findViewById(R.id.nav_item_msg));
        TextView tab = main.findViewById(R.id.nav_item_msg).findViewById(R.id.nav_tv_dot);
        TextView likes = main.findViewById(R.id.tv_dot_msg_like);
        TextView follows = main.findViewById(R.id.tv_dot_msg_attention);
        assertTrue("点赞 1, 关注 1, 消息 2", ApiTestServer.await(() -> "2".contentEquals(tab.getText()) && tab.isShown()
                && "1".contentEquals(likes.getText()) && likes.isShown() && "1".contentEquals(follows.getText()) && follows.isShown()));

        ApiTestServer.tap(main.findViewById(R.id.rl_msg_like));
        Robolectric.buildActivity(LikeAndCommentMsgListActivity.class, ApiTestServer.awaitStarted(app, LikeAndCommentMsgListActivity.class)).setup();
        assertTrue("the likes read: 点赞 counts none, 消息 1", ApiTestServer.await(() -> !likes.isShown() && "1".contentEquals(tab.getText())));
        ApiTestServer.tap(main.findViewById(R.id.rl_msg_attention));
        Robolectric.buildActivity(FollowMsgListActivity.class, ApiTestServer.awaitStarted(app, FollowMsgListActivity.class)).setup();
        assertTrue("the follows read: 关注 and 消息 count none", ApiTestServer.await(() -> !follows.isShown() && !tab.isShown()));
    }

    /** 新粉丝 as the Messages tab opens it, once its follower's row is shown: that row's follow icon. */
    private View followerIcon() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeMsgFragment messages = new HomeMsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        View row = messages.getView().findViewById(R.id.rl_msg_attention);
        assertTrue(ApiTestServer.await(() -> row.getWidth() > 0));
        ApiTestServer.tap(row);
        FollowMsgListActivity fans = Robolectric.buildActivity(FollowMsgListActivity.class,
                ApiTestServer.awaitStarted(app, FollowMsgListActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(fans.findViewById(R.id.recyclerView), "13800000152") != null));
        return fans.findViewById(R.id.iv_add_follow);
    }

    private int following(String userId) throws Exception {
        return new JSONObject(server.call("GET", "api/v2/mobile/persons/" + userId + "/attentions/users?page=1", null)).getJSONArray("datas").length();
    }

    @Test
    public void aFollowerFollowedBackReadsAsFollowedAndIsUnfollowed() throws Exception {
        server.logIn("13800000052");
        String me = SessionManager.getInstance().getUserId();
        // another account follows me, as the follow button of my user centre does
        server.logIn("13800000152");
        server.call("POST", "api/v1/persons/attentions/users", new JSONObject().put("id", me).toString());
        server.logIn("13800000052");
        ApiTestServer.tap(followerIcon());
        assertTrue("followed back", ApiTestServer.await(() -> {
            try {
                return following(me) == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        ApiTestServer.awaitAnswers();

        ImageView icon = (ImageView) followerIcon();
        assertEquals("新粉丝 shows them followed", R.mipmap.has_follow, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ApiTestServer.tap(icon);
        assertTrue("unfollowed", ApiTestServer.await(() -> {
            try {
                return following(me) == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}
