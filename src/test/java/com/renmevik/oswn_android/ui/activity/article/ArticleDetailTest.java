package com.renmevik.oswn_android.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.event.EventDocDetailActivity;
import com.renmevik.oswn_android.ui.fragment.ArticleDetailContentV2Fragment;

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
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/**
 * Job 29, reading an article: the app's router opens the detail screen of an article another
 * account wrote; its page shows the article's title, writer and text, its actions are in the bar
 * below the article, the reader's like shows the like count, and the like and favourite are shown
 * again when the article is reopened. The page has one title row; its 更多 opens the writer's menu,
 * whose 邀请好友 offers QQ and WeChat friends and whose 编辑 opens the article in the editor. In the
 * manuscript viewer, a topic place its page asks for is kept in the topic ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    private ApiTestServer server;
    private ActivityController<ArticleDetailActivity> article;
    private String articleId;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        // the writer publishes it as the write screen does: an id handed out, then the article under it
        server.logIn("13800000129");
        articleId = server.datas("GET", "api/v1/uuid", null).getString("uuid");
        server.call("POST", "api/v3/mobile/articles", new JSONObject().put("id", articleId).put("title", "城市的光")
                .put("content", "<p>夜景</p>").toString());
        server.logIn("13800000029");
    }

    @After
    public void tearDown() {
        if (article != null) {
            article.destroy();
        }
        server.stop();
    }

    private ArticleDetailActivity open() throws Exception {
        AppRouter.openArticle(articleId);
        Intent opened = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        assertEquals(articleId, opened.getStringExtra("intent_key_article_id"));
        article = Robolectric.buildActivity(ArticleDetailActivity.class, opened).setup();
        return article.get();
    }

    @Test
    public void likeAndFavouriteShowAgainWhenReopened() throws Exception {
        ArticleDetailActivity screen = open();
        // the article's page is a web page of its title, writer and text
        String page = shadowOf((WebView) screen.findViewById(R.id.wv_article_detail_content)).getLastLoadedUrl();
        String shown = server.call("GET", page.substring(server.base().length()), null);
        assertTrue(shown, shown.startsWith("<!DOCTYPE html>") && shown.contains("<h1>城市的光</h1>") && shown.contains("13800000129") && shown.contains("<p>夜景</p>"));
        View bar = screen.findViewById(R.id.ll_nav);
        View content = (View) screen.findViewById(R.id.wv_article_detail_content).getParent();
        int[] barAt = new int[2];
        int[] contentAt = new int[2];
        assertTrue("the actions are in the bar below the article", ApiTestServer.await(() -> {
            bar.getLocationInWindow(barAt);
            content.getLocationInWindow(contentAt);
            return content.getHeight() > 0 && barAt[1] >= contentAt[1] + content.getHeight()
                    && screen.findViewById(R.id.ll_like).getParent() == bar;
        }));
        TextView likes = screen.findViewById(R.id.tv_dot_like_num);
        assertTrue(ApiTestServer.await(() -> "0".equals(likes.getText().toString())));
        ApiTestServer.tap(screen.findViewById(R.id.ll_like));
        assertTrue("the like count is shown", ApiTestServer.await(() -> "1".equals(likes.getText().toString())
                && likes.isShown() && likes.getWidth() > 0 && likes.getHeight() > 0));
        ApiTestServer.tap(screen.findViewById(R.id.ll_fav));
        ApiTestServer.settle();
        article.destroy();

        ArticleDetailActivity again = open();
        TextView likesAgain = again.findViewById(R.id.tv_dot_like_num);
        assertTrue(ApiTestServer.await(() -> "1".equals(likesAgain.getText().toString())));
        assertEquals(again.getString(R.string.comment_008), ((TextView) again.findViewById(R.id.tv_like_count)).getText().toString());
        assertEquals(again.getString(R.string.article_017), ((TextView) again.findViewById(R.id.tv_fav_title)).getText().toString());
    }

    @Test
    public void scrollingBeforeThePageGivesItsHeadingKeepsTheTitleHidden() throws Exception {
        ArticleDetailActivity screen = open();
        // the reader scrolls down before the page has told where its heading is
        screen.findViewById(R.id.wv_article_detail_content).scrollTo(0, 400);
        ApiTestServer.settle();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_title).getVisibility());
    }

    @Test
    public void aVoteThePageTookIsShownTaken() throws Exception {
        ArticleDetailActivity screen = open();
        // the page tells of the vote it took, a call with no data
        screen.handlerJs("protocol://android?code=voteSuccess");
        assertEquals(screen.getString(R.string.vote_002), ((TextView) screen.findViewById(R.id.tv_vote_count)).getText().toString());
    }

    @Test
    public void aPageOfAnotherSiteGetsNoSessionToken() throws Exception {
        ArticleDetailActivity screen = open();
        WebView web = screen.findViewById(R.id.wv_article_detail_content);
        String page = shadowOf(web).getLastLoadedUrl();
        String token = "X-Authorization=" + SessionManager.getInstance().getToken();
        // the article's page starts with the token, then hands over to a page of another site
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        assertTrue(CookieManager.getInstance().getCookie(page).contains(token));
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://site.example/m/help", null);
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie("https://site.example/m/help")).contains(token));
    }

    @Test
    public void writersMoreMenuInvitesAndOpensTheEditor() throws Exception {
        server.logIn("13800000129");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArticleDetailActivity screen = open();
        pick(screen, screen.getString(R.string.common_invite_friend));
        assertTrue("the invite sheet offers QQ and WeChat friends", ApiTestServer.await(() -> ApiTestServer.dialogShows("QQ好友") && ApiTestServer.dialogShows("微信好友")));
        ApiTestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        pick(screen, screen.getString(R.string.common_edit));
        Intent editor = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), WriteArticleActivity.class);
        assertEquals(articleId, editor.getStringExtra("intent_key_article_id"));
    }

    @Test
    public void aTopicPlacePickedOnTheManuscriptViewerSetsTheTopicRanking() throws Exception {
        // the article opened in the manuscript viewer, as an event's list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDocDetailActivity.class)
                .putExtra("docType", 2).putExtra("intent_key_item_id", articleId);
        ActivityController<EventDocDetailActivity> opened = Robolectric.buildActivity(EventDocDetailActivity.class, intent).setup().visible();
        EventDocDetailActivity viewer = opened.get();
        ArticleDetailContentV2Fragment[] content = new ArticleDetailContentV2Fragment[1];
        assertTrue("the article is shown", ApiTestServer.await(() -> {
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                if (f instanceof ArticleDetailContentV2Fragment && f.getView() != null) content[0] = (ArticleDetailContentV2Fragment) f;
            }
            return content[0] != null;
        }));
        // the page asks for the topic place, and 专题位置2 is picked
        content[0].handlerJs("protocol://android?code=subjectOrder&data=" + URLEncoder.encode("{\"subjectNum\":2}", "UTF-8"));
        Dialog picker = ShadowDialog.getLatestDialog();
        View confirm = ApiTestServer.findText(picker.getWindow().getDecorView(), viewer.getString(R.string.common_confirm));
        assertTrue("the picker is shown", ApiTestServer.await(() -> picker.isShowing() && confirm.getWidth() > 0));
        ApiTestServer.tap(confirm);
        ApiTestServer.awaitAnswers();
        JSONArray topic = new JSONObject(server.call("GET", "api/v1/mobile/tag-top", null)).getJSONArray("datas");
        assertEquals("the topic ranking holds the article", 1, topic.length());
        assertEquals(articleId, topic.getJSONObject(0).getString("itemId"));
        assertEquals(2, topic.getJSONObject(0).getInt("topNum"));
        assertEquals("the home ranking is untouched", 0, new JSONObject(server.call("GET", "api/v1/mobile/home-top", null)).getJSONArray("datas").length());
        opened.destroy();
    }

    /** Picks the word in the page's 更多 menu, where it is shown with a size. */
    private static void pick(ArticleDetailActivity screen, String word) throws Exception {
        ApiTestServer.tap(ApiTestServer.titleBarIcon(screen));
        View[] item = new View[1];
        assertTrue("the menu shows " + word + " with a size", ApiTestServer.await(() -> {
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            item[0] = menu == null || !menu.isShowing() ? null : ApiTestServer.findText(menu.getContentView(), word);
            return item[0] != null && item[0].isShown() && item[0].getWidth() > 0 && item[0].getHeight() > 0;
        }));
        View row = item[0];
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
    }
}
