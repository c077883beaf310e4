package com.renmevik.oswn_android.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.app.AppRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 29, reading an article: the app's router opens the detail screen of an article the server
 * holds, with the article's id.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    private ApiTestServer server;
    private ActivityController<ArticleDetailActivity> article;
    private String articleId;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000029");
        articleId = server.datas("POST", "api/v1/articles", "{\"title\":\"城市的光\",\"content\":\"<p>夜景</p>\"}").getString("id");
    }

    @After
    public void tearDown() {
        if (article != null) {
            article.destroy();
        }
        server.stop();
    }

    @Test
    public void routerOpensTheArticleTheServerHolds() throws Exception {
        AppRouter.openArticle(articleId);
        Intent[] opened = new Intent[1];
        assertTrue(ApiTestServer.await(() -> (opened[0] = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())) != null));
        assertEquals(ArticleDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(articleId, opened[0].getStringExtra("intent_key_article_id"));

        article = Robolectric.buildActivity(ArticleDetailActivity.class, opened[0]).setup();
        assertFalse(article.get().isFinishing());
    }
}
