/*
 * Opens the article detail page for article 12 against a local test server. The server holds a
 * share message for that article but no article itself. With status 2, tapping share opens a popup
 * board: its copy row must put LINK on the clipboard, show the success toast and close the board,
 * and a platform share must show a failure toast. With status 1, the tap only shows an error toast
 * and no board is shown. The server is set up before each test, and afterwards the page is
 * destroyed and the server stopped.
 */
package com.renmevik.oswn_android.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;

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
 * Job 63: the share button of an article opens the share board with the share text the server
 * keeps for that article; the board copies the link, and a platform share goes through the Umeng
 * stand-in, which has no share service and reports an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The same string is posted to the server and compared with the clipboard, so the two must
     * match exactly.
     */
    private static final String LINK = "http://127.0.0.1:8787/m/article/detail/12";

    private ApiTestServer api;
    /**
     * Kept as a controller so tearDown can destroy the activity.
     */
    private ActivityController<ArticleDetailActivity> page;

    @Before
    public void setUp() throws Exception {
        api = new ApiTestServer();
        api.logIn("13800000063");
        // The JSON is built by concatenation, so LINK must contain no quote characters.
        api.call("POST", "api/v1/share-messages/articles/12", "{\"url\":\"" + LINK + "\",\"title\":\"An article\",\"summary\":\"Its summary\"}");
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.destroy();
        }
        api.stop();
    }

    /**
     * The tests pass 2 for an article that may be shared and 1 for one that may not.
     */
    private ArticleDetailActivity open(int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("intent_key_article_id", "12")
                .putExtra("status", status);
        // The page is assigned before any waiting, so tearDown destroys it even if a later step
        // fails.
        page = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        // the page's own load (文章不存在: the server holds no article 12) answers before the test's taps
        ApiTestServer.awaitAnswers();
        return page.get();
    }

    @Test
    public void shareBoardCopiesTheLinkAndSharesThroughUmeng() throws Exception {
        ArticleDetailActivity article = open(2);
        ApiTestServer.tap(article.findViewById(R.id.ll_share));
        // Polls because the board may appear only after an answer arrives; the latest popup
        // tracked by the shadow application is taken to be the board.
        assertTrue("the share board opens", ApiTestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        View content = board.getContentView();

        ApiTestServer.tap(content.findViewById(R.id.ll_lianjie));
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        // This is read without waiting, so the copy must complete within the tap.
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(article.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        // The board's own flag is checked, so the same popup must have been closed.
        assertFalse("a choice closes the board", board.isShowing());

        // no share service can be reached here, so the platform share reports its failure;
        // the board opens again for the second choice
        ApiTestServer.tap(article.findViewById(R.id.ll_share));
        // The latest popup is now the newly opened board, and it must be showing, since the first
        // one was closed.
        assertTrue(ApiTestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        ApiTestServer.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pengyouquan));
        // The literal failure text is matched exactly.
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privateArticleIsNotShared() throws Exception {
        ArticleDetailActivity article = open(1);
        ApiTestServer.tap(article.findViewById(R.id.ll_share));
        // Lets pending work finish, so a board that was going to open would have done so before
        // the checks.
        ApiTestServer.settle();
        assertEquals(article.getString(R.string.error_tip_043), ShadowToast.getTextOfLatestToast());
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Passes whether no popup was ever made or one exists but is hidden.
        assertTrue(board == null || !board.isShowing());
    }
}
