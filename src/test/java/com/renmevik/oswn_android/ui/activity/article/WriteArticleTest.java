/*
 * Robolectric tests that drive the article editor against ApiTestServer. openEditor reaches
 * WriteArticleActivity through the main screen's create menu. type feeds a title and HTML body
 * through the web editor's JavaScript bridge, and openConfigTag moves on to ConfigTagActivity once
 * its category list is filled. Tests then check what the server stores, which screen was started,
 * and the toasts and dialogs shown. The choreographer stays paused throughout, so screens lay out
 * only when a tap or settle lets the clock run; that is why the helpers end with a settle.
 */
package com.renmevik.oswn_android.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.WebErrorPageActivity;
import com.renmevik.oswn_android.ui.activity.editor.QuoteActivity;
import com.renmevik.oswn_android.ui.activity.me.MyArticleListActivity;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.widget.MyGridLayout;

import java.lang.reflect.Method;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 28, writing or editing an article: from the centre "+" of the main screen, the editor takes
 * a title and a body, the next screen a category, and the article the server keeps carries them
 * and opens on its detail page (or is kept as a draft); the author's own article opens in the editor from the router and
 * is published again under its id; then the checks of both screens that stop a publish.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WriteArticleTest {

    private ApiTestServer server;
    /**
     * Used to read the intents the app starts, to grant permissions and to look up string
     * resources for expected toasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000028");
        // the editor lays its input bar out again after every layout: frames come with the clock
        // only, so each tap lets the clock run (tap below) for the tapped view to take taps again
        ShadowChoreographer.setPaused(true);
        // Storage permissions are granted before any screen opens, so flows that check them find
        // them already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The only category the server offers: openConfigTag waits for exactly one tile, and its
        // tid 301 is the firstClassId the publish tests expect.
        server.call("POST", "api/v1/first-categorys", "{\"tid\":\"301\",\"className\":\"散文\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every tap is followed by a settle, so the paused clock advances and the tapped view can take
     * the next tap.
     */
    private static void tap(View view) throws Exception {
        ApiTestServer.tap(view);
        ApiTestServer.settle();
    }

    /** The screen the app started next, checked to be of the given class. */
    /** The editor as the main screen's "+" menu opens it for a user with a bound phone. */
    private WriteArticleActivity openEditor() throws Exception {
        // Stored before MainActivity is built, so its first requests find one tag setting.
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.settle();
        // Drains every intent the main screen started on its own, so the awaited start further
        // down is the editor from the menu and not an earlier screen.
        while (ApiTestServer.nextStarted(app) != null) {
            // screens the main screen started on its own are not the ones under test
        }
        tap(main.findViewById(R.id.rl_create));
        // The create button opens a popup menu instead of a screen; its article item is looked up
        // in the latest popup's content view.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv_create_article));
        // Robolectric does not start activities on its own: the started intent is taken and built
        // into an activity, so the editor gets exactly the extras the menu set.
        WriteArticleActivity editor = Robolectric.buildActivity(WriteArticleActivity.class, ApiTestServer.awaitStarted(app, WriteArticleActivity.class)).setup().get();
        ApiTestServer.settle();
        return editor;
    }

    private static RichEditor richEditorOf(WriteArticleActivity editor) {
        // The editor body is a BaseEditFragment held in fm_edit; its RichEditor is the web view
        // whose bridges and title the tests use.
        return ((BaseEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fm_edit)).getRichEditor();
    }

    /** Types into the editor's page: the page hands title and body to the editor through its bridge. */
    private static void type(WriteArticleActivity editor, String title, String html) throws Exception {
        // In a real web view the page's script calls REBridge; here the registered object is
        // fetched from the shadow and its methods are called directly.
        Object bridge = shadowOf(richEditorOf(editor)).getJavascriptInterface("REBridge");
        Method onTitle = bridge.getClass().getMethod("onTitle", String.class);
        Method onContent = bridge.getClass().getMethod("onContent", String.class);
        // The methods are public but their class need not be accessible from this package, and
        // setAccessible lets invoke reach them either way.
        onTitle.setAccessible(true);
        onContent.setAccessible(true);
        onTitle.invoke(bridge, title);
        onContent.invoke(bridge, html);
        ApiTestServer.settle();
    }

    private ConfigTagActivity openConfigTag(WriteArticleActivity editor) throws Exception {
        // The editor's next-step action starts ConfigTagActivity only when the editor's checks
        // pass, as publishNeedsATitleAnIntroAndACategory shows.
        tap(editor.findViewById(R.id.tv_right_title));
        ConfigTagActivity config = Robolectric.buildActivity(ConfigTagActivity.class, ApiTestServer.awaitStarted(app, ConfigTagActivity.class)).setup().get();
        MyGridLayout categories = config.findViewById(R.id.gv_article_category);
        // Categories load from the server asynchronously; one tile matches the single category
        // stored in setUp.
        assertTrue("the categories are listed", ApiTestServer.await(() -> categories.getChildCount() == 1));
        // the listed category is laid out on the next frame, before a user can tap it
        ApiTestServer.settle();
        return config;
    }

    @Test
    public void quoteListsThePublishedArticles() throws Exception {
        // another account publishes an article, as the write screen does
        server.logIn("13800000128");
        // The article is posted under a server-issued uuid, so the quote list receives it with the
        // id the server handed out.
        String id = server.datas("GET", "api/v1/uuid", null).getString("uuid");
        server.call("POST", "api/v3/mobile/articles", new JSONObject().put("id", id).put("title", "城市的光").put("content", "<p>一骑红尘</p>").toString());
        // Logging back in makes the quote screen load as the test user, to whom the article
        // belongs to someone else.
        server.logIn("13800000028");

        // the editor's quote action (its input bar's "quote") opens the quote screen
        QuoteActivity.startQuote();
        // visible() attaches the window; without it isShown would be false and sizes zero, so the
        // row checks below would fail.
        QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class, ApiTestServer.awaitStarted(app, QuoteActivity.class)).setup().visible().get();
        assertTrue("the article can be quoted", ApiTestServer.await(() -> {
            View title = ApiTestServer.findText(quote.findViewById(R.id.view_pager), "城市的光");
            return title != null && title.isShown();
        }));
        // its row reads the article's words, not its HTML
        View intro = ApiTestServer.findText(quote.findViewById(R.id.view_pager), "一骑红尘");
        // The size checks catch a row that exists in the hierarchy but is laid out with no width
        // or height.
        assertTrue("the row's text is shown with a size", intro != null && intro.isShown() && intro.getWidth() > 0 && intro.getHeight() > 0);
    }

    @Test
    public void articleIsPublishedWithItsCategoryAndOpens() throws Exception {
        WriteArticleActivity editor = openEditor();
        type(editor, "城市的光", "<p>夜里的城市很安静</p>");
        ConfigTagActivity config = openConfigTag(editor);
        // The intro field is prefilled from the body with its tags gone: the body <p>夜里的城市很安静</p>
        // gives 夜里的城市很安静, which is later stored as intro.
        assertEquals("the intro starts as the body's text", "夜里的城市很安静",
                ((EditText) config.findViewById(R.id.et_introduction)).getText().toString());

        MyGridLayout categories = config.findViewById(R.id.gv_article_category);
        // The single tile is category 301, and tapping it is what sets firstClassId on the
        // published article.
        tap(categories.getChildAt(0));
        tap(config.findViewById(R.id.bt_confirm));
        Intent detail = ApiTestServer.awaitStarted(app, ArticleDetailActivity.class);

        // The detail page's intent carries the new article's id, which is used to read the stored
        // article back from the server.
        String id = detail.getStringExtra("intent_key_article_id");
        JSONObject article = server.datas("GET", "api/v1/articles/" + id, null);
        assertEquals("城市的光", article.getString("title"));
        assertEquals("<p>夜里的城市很安静</p>", article.getString("content"));
        assertEquals("301", article.getString("firstClassId"));
        assertEquals("夜里的城市很安静", article.getString("intro"));
        // Both screens finish after a publish, so back from the detail page does not return to the
        // editor or the category screen.
        assertTrue("the editor and the category screen close", editor.isFinishing() && config.isFinishing());
    }

    @Test
    public void selectedWordsAreOfferedForALink() throws Exception {
        WriteArticleActivity editor = openEditor();
        type(editor, "城市的光", "<p>夜里的城市很安静</p>");
        // the user selects 城市 and taps the bar's link entry: the page answers with the selection,
        // calling the bridge on the web view's own thread
        tap(editor.findViewById(R.id.action_setting));
        tap(editor.findViewById(R.id.ll_link));
        // A second bridge, registered under show, through which the page reports the current
        // selection.
        Object bridge = shadowOf(richEditorOf(editor)).getJavascriptInterface("show");
        Method showSelection = bridge.getClass().getMethod("showSelection", String.class, String.class);
        // The call runs on its own thread like a bridge call from the page, and join waits for it,
        // so the dialog can appear only through what the activity does with a call off the main
        // thread.
        Thread page = new Thread(() -> {
            try {
                showSelection.invoke(bridge, "城市", "P");
            } catch (ReflectiveOperationException e) {
                // the web view hands a bridge's exception to the page
            }
        });
        page.start();
        page.join();
        // Awaited rather than checked at once, because the dialog may be shown only after work
        // posted to the main thread has run.
        assertTrue("the link dialog shows the selected words", ApiTestServer.await(() -> ApiTestServer.dialogShows("城市")));
    }

    @Test
    public void draftIsSavedAndTheListOpens() throws Exception {
        WriteArticleActivity editor = openEditor();
        type(editor, "城市的光", "<p>夜里的城市</p>");
        // iv_icon saves the draft; the app then opens the user's article list.
        tap(editor.findViewById(R.id.iv_icon));
        ApiTestServer.awaitStarted(app, MyArticleListActivity.class);
        assertEquals(app.getString(R.string.article_008), ShadowToast.getTextOfLatestToast());
        // The first row of page 1 is the draft, since this user has no other articles in the test.
        JSONObject draft = new JSONObject(server.call("GET", "api/v1/articles?page=1", null)).getJSONArray("datas").getJSONObject(0);
        assertEquals("城市的光", draft.getString("title"));
        // The list row is checked for its title only; the body is read from the article fetched by
        // its id.
        assertEquals("<p>夜里的城市</p>", server.datas("GET", "api/v1/articles/" + draft.getString("id"), null).getString("content"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void ownArticleIsEditedInPlace() throws Exception {
        // Posted as the logged-in user, so it is the author's own, with an intro and category 301
        // stored so the test can check that both survive the edit.
        String id = server.datas("POST", "api/v1/articles", "{\"title\":\"城市的光\",\"content\":\"<p>夜里的城市很安静</p>\","
                + "\"intro\":\"夜里的城市\",\"firstClassId\":\"301\"}").getString("id");
        AppRouter.openEditArticle(id);
        WriteArticleActivity editor = Robolectric.buildActivity(WriteArticleActivity.class, ApiTestServer.awaitStarted(app, WriteArticleActivity.class)).setup().get();
        // The router's editor loads the article asynchronously, so the test waits for its title
        // before typing over it.
        assertTrue("the article is loaded into the editor", ApiTestServer.await(() -> "城市的光".equals(richEditorOf(editor).getArticleTitle())));
        type(editor, "城市的灯光", "<p>夜里的城市很安静</p>");

        ConfigTagActivity config = openConfigTag(editor);
        // The intro comes from the stored article (夜里的城市), not from the body text as in a new
        // article.
        assertEquals("夜里的城市", ((EditText) config.findViewById(R.id.et_introduction)).getText().toString());
        // No tile is tapped this time, so a kept firstClassId shows the stored category was
        // carried into the edit.
        tap(config.findViewById(R.id.bt_confirm));
        // The detail page opens with the same id, so the edit updated the article instead of
        // creating another.
        assertEquals(id, ApiTestServer.awaitStarted(app, ArticleDetailActivity.class).getStringExtra("intent_key_article_id"));
        JSONObject article = server.datas("GET", "api/v1/articles/" + id, null);
        assertEquals("城市的灯光", article.getString("title"));
        assertEquals("its category is kept", "301", article.getString("firstClassId"));

        // another's article is not opened for editing
        String others = server.datas("POST", "api/v1/articles", "{\"title\":\"别人的\",\"creatorId\":\"1\"}").getString("id");
        AppRouter.openEditArticle(others);
        // The router opens the error page with code 403 instead of the editor.
        assertEquals("403", ApiTestServer.awaitStarted(app, WebErrorPageActivity.class).getStringExtra("code"));
    }

    @Test
    public void backAfterATitleTypedAndDeletedOffersToSaveTheBody() throws Exception {
        WriteArticleActivity editor = openEditor();
        // Typing a title and then clearing it leaves the same visible state as never typing one,
        // but the back check must still see the body.
        type(editor, "城", "<p>夜里的城市</p>");
        // the title is deleted again, the body stays
        type(editor, "", "<p>夜里的城市</p>");
        // iv_left_icon is the editor's back action.
        tap(editor.findViewById(R.id.iv_left_icon));
        assertFalse("the editor stays open", editor.isFinishing());
        assertTrue("saving the body is offered", ApiTestServer.dialogShows(app.getString(R.string.common_save)));
    }

    @Test
    public void publishNeedsATitleAnIntroAndACategory() throws Exception {
        WriteArticleActivity editor = openEditor();
        // With nothing typed yet, saving a draft is refused with error_tip_040.
        tap(editor.findViewById(R.id.iv_icon));
        assertEquals("an empty draft is not saved", app.getString(R.string.error_tip_040), ShadowToast.getTextOfLatestToast());
        // A title of two spaces counts as empty, so the title check still rejects it.
        type(editor, "  ", "<p>夜里的城市很安静</p>");
        tap(editor.findViewById(R.id.tv_right_title));
        assertEquals(app.getString(R.string.error_tip_044), ShadowToast.getTextOfLatestToast());
        // nextStarted returning null shows the failed check started no screen.
        assertNull("no next screen without a title", ApiTestServer.nextStarted(app));

        type(editor, "城市的光", "<p>夜里的城市很安静</p>");
        ConfigTagActivity config = openConfigTag(editor);
        ((EditText) config.findViewById(R.id.et_introduction)).setText("夜");
        tap(config.findViewById(R.id.bt_confirm));
        assertEquals("请输入最少两个字", ShadowToast.getTextOfLatestToast());

        ((EditText) config.findViewById(R.id.et_introduction)).setText("夜里");
        // Two characters pass the intro check; the toast that follows comes from no category being
        // picked.
        tap(config.findViewById(R.id.bt_confirm));
        assertEquals(app.getString(R.string.article_037), ShadowToast.getTextOfLatestToast());
        // Neither failed confirm reached the server, since page 1 of articles is still empty.
        assertEquals("nothing is published", 0, new JSONObject(server.call("GET", "api/v1/articles?page=1", null)).getJSONArray("datas").length());
    }
}
