/*
 * Robolectric tests of an article's comments against a fake API server, switching between accounts
 * with logIn to act as writer, reader or a third replier. Articles are published the way the write
 * screen does it: a uuid is fetched first, then the article is posted under that id.
 * openFromArticle opens the article through the router, waits for its answers, taps its comment
 * button and builds the comment list from that start. It also records the article screen so that a
 * later test can read its comment badge. Results are checked both on screen, through the list
 * adapter and the reply rows, and on the server, through storedCommentsOf.
 */
package com.renmevik.oswn_android.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.CommentEntity;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.CommonUserCenterActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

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
 * Job 30, article comments: a reader's comment on another account's article, opened from the
 * article, is shown with the reader's name and avatar, which opens the reader's page, and the
 * writer's reply under it names both; an empty one is refused. A reply deleted under a comment in
 * the list or in the whole thread lowers the comment list's count and the article's badge.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    /**
     * The article that setUp's comment list opens. Only the empty-comment test posts against it.
     */
    private static final String ARTICLE_ID = "40000030";

    private ApiTestServer server;
    /**
     * Built in setUp for every test and destroyed in tearDown. Only publish and the empty-comment
     * test use it.
     */
    private ActivityController<ArticleCommentsListActivity> comments;
    /** The article last opened by openFromArticle. */
    private ArticleDetailActivity article;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000030");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleCommentsListActivity.class)
                .putExtra("intent_key_article_id", ARTICLE_ID);
        comments = Robolectric.buildActivity(ArticleCommentsListActivity.class, intent).setup();
        // settle lets the list's first load finish before a test starts.
        ApiTestServer.settle();
    }

    @After
    public void tearDown() {
        comments.destroy();
        server.stop();
    }

    private JSONArray storedComments() throws Exception {
        return storedCommentsOf(ARTICLE_ID);
    }

    private JSONArray storedCommentsOf(String articleId) throws Exception {
        // Reads page 1 of the article's comments from the server and returns its datas array, one
        // entry per top-level comment.
        return new JSONObject(server.call("GET", "api/v1/articles/" + articleId + "/comments?page=1", null)).getJSONArray("datas");
    }

    /**
     * Writes the text into the shared list's input and taps send; any answer must be awaited by
     * the caller.
     */
    private void publish(String text) {
        ArticleCommentsListActivity screen = comments.get();
        ((EditText) screen.findViewById(R.id.et_comment_content)).setText(text);
        ApiTestServer.tap(screen.findViewById(R.id.bt_public_comments));
    }

    /** The article's comment list as a reader opens it: the article from the router, then its comment button. */
    private ArticleCommentsListActivity openFromArticle(String articleId) throws Exception {
        // The router only requests the start, so awaitStarted fetches the intent and the detail
        // screen is built from it.
        AppRouter.openArticle(articleId);
        article = Robolectric.buildActivity(ArticleDetailActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)).setup().get();
        // the article's counts and comments-open come back before 讨论 is tapped, which hands them to the list
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(article.findViewById(R.id.ll_comments));
        Intent list = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), ArticleCommentsListActivity.class);
        return Robolectric.buildActivity(ArticleCommentsListActivity.class, list).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static LoadMoreRecyclerAdapter<CommentEntity> adapter(ArticleCommentsListActivity screen) {
        // The adapter is looked up afresh on every call, so polling lambdas always read the list's
        // current adapter.
        return (LoadMoreRecyclerAdapter<CommentEntity>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void commentAndReplyShowTheirWriters() throws Exception {
        // another account writes the article, as the write screen publishes it
        server.logIn("13800000130");
        // The uuid handed out by the server becomes the article's id, which the article is then
        // posted under.
        String articleId = server.datas("GET", "api/v1/uuid", null).getString("uuid");
        server.call("POST", "api/v3/mobile/articles", new JSONObject().put("id", articleId).put("title", "城市的光").toString());

        server.logIn("13800000030");
        // The reader's id is taken while the reader is logged in, because the avatar check later
        // compares against it.
        String readerId = SessionManager.getInstance().getUserId();
        ArticleCommentsListActivity reader = openFromArticle(articleId);
        // the input bar is the bottom bar, under the list
        int[] listAt = new int[2];
        int[] inputAt = new int[2];
        reader.findViewById(R.id.recyclerView).getLocationInWindow(listAt);
        reader.findViewById(R.id.et_comment_content).getLocationInWindow(inputAt);
        // The top of the input must be at or below the bottom of the list, which puts the input
        // bar under the list.
        assertTrue(inputAt[1] >= listAt[1] + reader.findViewById(R.id.recyclerView).getHeight());
        ((EditText) reader.findViewById(R.id.et_comment_content)).setText("写得很细致");
        ApiTestServer.tap(reader.findViewById(R.id.bt_public_comments));
        assertTrue(ApiTestServer.await(() -> adapter(reader).getItems().size() == 1));
        assertEquals("写得很细致", adapter(reader).getItems().get(0).getComment());

        // the writer answers it from the same list, which names the reader
        server.logIn("13800000130");
        ArticleCommentsListActivity writer = openFromArticle(articleId);
        RecyclerView list = writer.findViewById(R.id.recyclerView);
        // The wait also requires a view holder at position 0, since a row can be bound after the
        // adapter already holds the item.
        assertTrue(ApiTestServer.await(() -> adapter(writer).getItems().size() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("13800000030", ((TextView) row.findViewById(R.id.tv_comment_name)).getText().toString());
        // the reader's avatar opens the reader's page
        ApiTestServer.tap(row.findViewById(R.id.iv_comment_avatar));
        assertEquals(readerId, ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), CommonUserCenterActivity.class).getStringExtra("intent_key_user_id"));
        ApiTestServer.tap(row.findViewById(R.id.iv_reply));
        EditText input = writer.findViewById(R.id.et_comment_content);
        // Tapping reply sets the hint to the comment_012 text, a full-width colon and the name of
        // the comment's writer.
        assertEquals(writer.getString(R.string.comment_012) + "：13800000030", input.getHint().toString());
        input.setText("谢谢");
        ApiTestServer.tap(writer.findViewById(R.id.bt_public_comments));

        assertTrue(ApiTestServer.await(() -> !adapter(writer).getItems().get(0).getReplyList().isEmpty()));
        // settle lets the reply rows be rebuilt before the row is read again.
        ApiTestServer.settle();
        LinearLayout replies = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_replay_content);
        assertEquals(1, replies.getChildCount());
        TextView reply = replies.getChildAt(0).findViewById(R.id.tv_second_comments);
        assertEquals("13800000130 回复 13800000030：谢谢", reply.getText().toString());
        // The reply must be visible, have height and span the full width of its container, so it
        // sits on a line of its own.
        assertTrue("the reply is a line of its own", reply.isShown() && reply.getHeight() > 0 && replies.getChildAt(0).getWidth() == replies.getWidth());

        // the writer (with the profile a login caches) deletes the reply from its sheet: it leaves the server's list too
        LoginHelper.fetchUserInfo();
        // The wait ensures the current user's profile is in UserInfoCache before the reply's sheet
        // is opened.
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) != null));
        ApiTestServer.tap(replies.getChildAt(0).findViewById(R.id.tv_second_comments));
        ApiTestServer.pickFromSheet(writer, writer.getString(R.string.common_delete));
        assertTrue(ApiTestServer.await(() -> adapter(writer).getItems().get(0).getReplyList().isEmpty()));
        // The server's own reply list for that comment must be empty too, not only the screen's.
        assertEquals(0, new JSONObject(server.call("GET", "api/v1/articles/" + articleId + "/comments?page=1", null))
                .getJSONArray("datas").getJSONObject(0).getJSONArray("replyList").length());
    }

    /**
     * A writer's (13800000130) article, a reader's (13800000030) comment on it from its comment list, and a second
     * account's (13800000230, left logged in) replies to the reader, as the comment list sends a reply; answers the article's id.
     */
    private String threadOf(int replies) throws Exception {
        // Order matters: the writer publishes, the reader comments through the list screen, and
        // then the third account posts the replies. That account stays logged in when this
        // returns.
        server.logIn("13800000130");
        String articleId = server.datas("GET", "api/v1/uuid", null).getString("uuid");
        server.call("POST", "api/v3/mobile/articles", new JSONObject().put("id", articleId).put("title", "城市的光").toString());
        server.logIn("13800000030");
        String readerId = SessionManager.getInstance().getUserId();
        ArticleCommentsListActivity reader = openFromArticle(articleId);
        ((EditText) reader.findViewById(R.id.et_comment_content)).setText("写得很细致");
        ApiTestServer.tap(reader.findViewById(R.id.bt_public_comments));
        assertTrue(ApiTestServer.await(() -> adapter(reader).getItems().size() == 1));
        server.logIn("13800000230");
        // The reader's comment is the only stored comment, so index 0 gives its id, which becomes
        // each reply's parentId.
        String commentId = storedCommentsOf(articleId).getJSONObject(0).getString("id");
        // Replies are numbered from 1, so threadOf(6) posts 同感1 to 同感6, with the reader as both
        // replyUserId and userId.
        for (int i = 1; i <= replies; i++) {
            server.call("POST", "api/v1/articles/comments-reply", new JSONObject().put("comment", "同感" + i).put("parentId", commentId)
                    .put("proId", articleId).put("replyUserId", readerId).put("userId", readerId).toString());
        }
        return articleId;
    }

    @Test
    public void longThreadOpensWholeAndTheWriterAnswersAReply() throws Exception {
        // replierId is the third account, because threadOf leaves it logged in.
        String articleId = threadOf(6);
        String replierId = SessionManager.getInstance().getUserId();

        // the article's writer opens the whole thread from the comment list
        server.logIn("13800000130");
        String writerId = SessionManager.getInstance().getUserId();
        ArticleCommentsListActivity writer = openFromArticle(articleId);
        RecyclerView list = writer.findViewById(R.id.recyclerView);
        // With 6 replies the list shows only 5 under the comment, which leaves one to the see-more
        // link.
        assertTrue(ApiTestServer.await(() -> adapter(writer).getItems().size() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && ((LinearLayout) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_replay_content)).getChildCount() == 5));
        TextView more = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_see_more_comments);
        // One reply is hidden, 6 − 5 = 1, so the link counts one more reply.
        assertEquals("查看更多1条回复", more.getText().toString());
        ApiTestServer.tap(more);
        SecondArticleCommentsActivity thread = Robolectric.buildActivity(SecondArticleCommentsActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), SecondArticleCommentsActivity.class)).setup().visible().get();
        RecyclerView rows = thread.findViewById(R.id.recyclerView);
        ApiTestServer.settle();
        LinearLayout replies = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_replay_content);
        // The whole-thread screen lists all 6 replies, and the last row, at index 5, is 同感6.
        assertEquals(6, replies.getChildCount());
        TextView last = replies.getChildAt(5).findViewById(R.id.tv_second_comments);
        assertEquals("13800000230 回复 13800000030：同感6", last.getText().toString());

        // as the article's writer it may answer another's reply from its sheet
        LoginHelper.fetchUserInfo();
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(writerId) != null));
        ApiTestServer.tap(last);
        // Choosing the comment_012 entry from the reply's sheet sets the input to answer that
        // reply's writer.
        ApiTestServer.pickFromSheet(thread, thread.getString(R.string.comment_012));
        EditText input = thread.findViewById(R.id.et_comment_content);
        assertEquals("回复：13800000230", String.valueOf(input.getHint()));
        input.setText("谢谢");
        ApiTestServer.tap(thread.findViewById(R.id.bt_public_comments));
        assertTrue(ApiTestServer.await(() -> ((LinearLayout) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_replay_content)).getChildCount() == 7));
        JSONArray stored = storedCommentsOf(articleId).getJSONObject(0).getJSONArray("replyList");
        assertEquals(7, stored.length());
        // The new reply, stored seventh at index 6, names the third account as the one answered.
        assertEquals(replierId, stored.getJSONObject(6).getString("replyUserId"));
        // the comment list under the thread counts the reply
        assertEquals("全部评论（8）", ((TextView) writer.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void deletedRepliesLowerTheCounts() throws Exception {
        // Seven replies under one comment give the list title a starting total of 1 + 7 = 8.
        String articleId = threadOf(7);

        // the reader opens the whole thread from the article's comment list and deletes a reply under its comment
        server.logIn("13800000030");
        String readerId = SessionManager.getInstance().getUserId();
        // The reader's profile is cached before the list opens, and the wait confirms it is there
        // before any delete sheet is used.
        LoginHelper.fetchUserInfo();
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(readerId) != null));
        ArticleCommentsListActivity reader = openFromArticle(articleId);
        RecyclerView list = reader.findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> adapter(reader).getItems().size() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("全部评论（8）", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
        // one reply deleted under the comment in the list, then another in the whole thread
        deleteReply(reader, ((LinearLayout) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_replay_content)).getChildAt(0));
        assertTrue(ApiTestServer.await(() -> "全部评论（7）".equals(((TextView) reader.findViewById(R.id.tv_title)).getText().toString())));
        ApiTestServer.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_see_more_comments));
        SecondArticleCommentsActivity thread = Robolectric.buildActivity(SecondArticleCommentsActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), SecondArticleCommentsActivity.class)).setup().visible().get();
        RecyclerView rows = thread.findViewById(R.id.recyclerView);
        ApiTestServer.settle();
        // After the first delete 6 replies remain, so child 5 is the last one. Deleting it leaves
        // 5 rows and 5 stored replies.
        deleteReply(thread, ((LinearLayout) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_replay_content)).getChildAt(5));
        assertTrue(ApiTestServer.await(() -> ((LinearLayout) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_replay_content)).getChildCount() == 5));
        assertEquals(5, storedCommentsOf(articleId).getJSONObject(0).getJSONArray("replyList").length());
        // the comment list under the thread and the article's badge count two fewer
        assertEquals("全部评论（6）", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("6", ((TextView) article.findViewById(R.id.tv_dot_comment_num)).getText().toString());
    }

    /** A reply row tapped and 删除 chosen from the sheet it opens. */
    private static void deleteReply(androidx.fragment.app.FragmentActivity screen, View reply) {
        // The tap opens the reply's sheet, and the common_delete entry is then picked from it.
        ApiTestServer.tap(reply.findViewById(R.id.tv_second_comments));
        ApiTestServer.pickFromSheet(screen, screen.getString(R.string.common_delete));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        // The text is only spaces, which must be refused as empty.
        publish("   ");
        // the refusal comes with the answer to the real-name check the tap sends
        ApiTestServer.awaitAnswers();

        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the server for the setUp article.
        assertEquals(0, storedComments().length());
    }
}
