/*
 * Checks that AppRouter opens linked content. An article created on ApiTestServer opens
 * ArticleDetailActivity with its id. An unknown id opens WebErrorPageActivity on the bundled 404
 * page, and the forbidden route loads the bundled 403 page. setUp logs in on a fresh server for
 * each test and tearDown stops it, while awaitStarted waits for the router to start the next
 * activity.
 */
package com.renmevik.oswn_android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.WebErrorPageActivity;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/**
 * Job 3: linked content opens through AppRouter; what the server does not have opens the error
 * page, which shows the app's own 404 or 403 page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000003");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent awaitStarted() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // ApiTestServer.await polls nextStarted until it returns an intent; a false result means
        // no activity started in time.
        assertTrue(ApiTestServer.await(() -> (started[0] = ApiTestServer.nextStarted(app)) != null));
        return started[0];
    }

    @Test
    public void linkedArticleOpensItsPageAndAMissingOneTheErrorPage() throws Exception {
        // Creating the article on the server gives a real id, so the router's lookup succeeds for
        // it and fails for the unknown "424242" below.
        String id = server.datas("POST", "api/v1/mobile/articles", "{\"title\":\"春天\"}").getString("id");
        AppRouter.openArticle(id);
        Intent article = awaitStarted();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(id, article.getStringExtra("intent_key_article_id"));

        AppRouter.openArticle("424242");
        Intent error = awaitStarted();
        assertEquals(WebErrorPageActivity.class.getName(), error.getComponent().getClassName());
        assertEquals("file:///android_asset/errorPage/404.html", loadedPage(error));
    }

    @Test
    public void forbiddenPageShowsTheAppsOwnPage() throws Exception {
        AppRouter.openForbiddenPage();
        Intent error = awaitStarted();
        assertEquals("file:///android_asset/errorPage/403.html", loadedPage(error));
        try (InputStream page = app.getAssets().open("errorPage/403.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("403"));
        }
    }

    private static String loadedPage(Intent intent) {
        // The screen is built from the started intent, so its WebView loads whatever page the
        // router chose, and the shadow reports the last URL it loaded.
        WebErrorPageActivity screen = Robolectric.buildActivity(WebErrorPageActivity.class, intent).setup().get();
        return shadowOf((WebView) screen.findViewById(R.id.wv_error)).getLastLoadedUrl();
    }
}
