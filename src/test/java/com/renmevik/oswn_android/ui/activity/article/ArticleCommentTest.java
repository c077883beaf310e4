package com.renmevik.oswn_android.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.CommentEntity;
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
 * Job 30, article comments: a comment written on the article's comment list is posted for the
 * article (after the real-name check) and shown at the top; an empty one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentTest {

    private static final String ARTICLE_ID = "40000030";

    private ApiTestServer server;
    private ActivityController<ArticleCommentsListActivity> comments;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000030");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleCommentsListActivity.class)
                .putExtra("intent_key_article_id", ARTICLE_ID);
        comments = Robolectric.buildActivity(ArticleCommentsListActivity.class, intent).setup();
        ApiTestServer.settle();
    }

    @After
    public void tearDown() {
        comments.destroy();
        server.stop();
    }

    private JSONArray storedComments() throws Exception {
        return new JSONObject(server.call("GET", "api/v1/articles/" + ARTICLE_ID + "/comments?page=1", null)).getJSONArray("datas");
    }

    private void publish(String text) {
        ArticleCommentsListActivity screen = comments.get();
        ((EditText) screen.findViewById(R.id.et_comment_content)).setText(text);
        ApiTestServer.tap(screen.findViewById(R.id.bt_public_comments));
    }

    @Test
    public void commentIsPostedForTheArticleAndShown() throws Exception {
        publish("写得很细致");
        RecyclerView list = comments.get().findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        LoadMoreRecyclerAdapter<CommentEntity> adapter = (LoadMoreRecyclerAdapter<CommentEntity>) list.getAdapter();

        assertTrue(ApiTestServer.await(() -> adapter.getItems().size() == 1));
        assertEquals("写得很细致", adapter.getItems().get(0).getComment());
        JSONArray stored = storedComments();
        assertEquals(1, stored.length());
        assertEquals("写得很细致", stored.getJSONObject(0).getString("comment"));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        publish("   ");
        ApiTestServer.settle();

        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedComments().length());
    }
}
