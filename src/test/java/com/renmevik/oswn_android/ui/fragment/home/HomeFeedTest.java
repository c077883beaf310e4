package com.renmevik.oswn_android.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenmeren.net.HttpClientFactory;
import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.home.EventListByTagIdActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.GroupInviteActivity;
import com.squareup.okhttp.Interceptor;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 25: the Discover tab shows the channels the server has, and a channel's articles in its feed, each opening its article, as does its banner;
 * a guest's started again, with no 加载中… left over it, nor 加载失败，点击重试 once its tap has loaded it; the events tab
 * the events the server has, each with its name, sponsor and dates and whether it is under way, each opening its event; the 云协作 tab the projects, each opening its project, under the sort
 * chosen on the sort bar, which the channels' sort entry names when started again; the my-content tab opens on the kind of content the user has, with its role filter on the
 * projects tab and not on the articles tab; a project I manage there is quit from its row (job 24).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeFeedTest {

    private ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000025");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void channelsAndTheirArticlesAreShown() throws Exception {
        String tag = server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}").getString("id");
        // another account publishes an article, as the write screen does, and the channel's editor places it in the channel
        server.logIn("13800000125");
        String article = server.datas("GET", "api/v1/uuid", null).getString("uuid");
        server.call("POST", "api/v3/mobile/articles", new JSONObject().put("id", article).put("title", "春天来了").put("content", "<p>春风吹过田野</p>").toString());
        server.call("POST", "api/v1/mobile/home-page/article-tags/" + tag + "/articles", "{\"id\":\"" + article + "\"}");
        // and makes it a home banner (type 3, an article)
        server.call("POST", "api/v1/mobile/home-pages/banners", "{\"type\":3,\"id\":\"" + article + "\",\"image\":\"img://banners/1.png\"}");
        server.logIn("13800000025");
        // the banners answer after the list
        CountDownLatch listShown = new CountDownLatch(1);
        try (ApiTestServer.Held late = ApiTestServer.holdBack("home-pages/banners", listShown)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View home = main.findViewById(R.id.main_container);
            assertTrue("the channel is a tab", ApiTestServer.await(() -> hasText(home, "文学")));
            assertTrue("the channel's article is in the feed, with the default sort", ApiTestServer.await(() -> hasText(home, "春天来了")));
            listShown.countDown();
            assertTrue("with its writer", hasText(home, "13800000125"));
            assertTrue("and its text", hasText(home, "春风吹过田野"));
            assertEquals("the sort entry names the default sort", main.getString(R.string.discover_017),
                    ((TextView) main.findViewById(R.id.tv_sort)).getText().toString());
            ApiTestServer.tap(row(home, "春天来了"));
            assertEquals("its row opens that article", article,
                    ApiTestServer.awaitStarted(main.getApplication(), ArticleDetailActivity.class).getStringExtra("intent_key_article_id"));
            // the banners' answer binds the header anew in a new row: its pages are looked up once they show
            ViewGroup[] pages = new ViewGroup[1];
            assertTrue("the banner shows its page", ApiTestServer.await(() -> (pages[0] = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_discover)).getChildAt(0)).getChildCount() > 0
                    && pages[0].getChildAt(0).getHeight() > 0));
            ApiTestServer.tap(pages[0].getChildAt(0));
            assertEquals("so does its banner", article,
                    ApiTestServer.awaitStarted(main.getApplication(), ArticleDetailActivity.class).getStringExtra("intent_key_article_id"));
        }
    }

    @Test
    public void aGuestsHomeStartedAgainShowsNoLoadingSign() throws Exception {
        server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}");
        LoginHelper.logout();
        // the first start as a guest keeps the channels; the next one shows them from there
        for (int start = 0; start < 2; start++) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            View home = controller.get().findViewById(R.id.main_container);
            assertTrue("the channel is a tab", ApiTestServer.await(() -> hasText(home, "文学")));
            ApiTestServer.awaitAnswers();
            View loading = ApiTestServer.findText(home, controller.get().getString(R.string.error_view_loading));
            assertTrue("no 加载中… over the home", loading == null || !loading.isShown());
            controller.destroy();
        }
    }

    @Test
    public void aServerWithNoChannelsYetShowsTheDiscoverTabWithoutTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.awaitAnswers();
        View search = main.findViewById(R.id.tv_discover_search);
        assertTrue("the Discover tab's search shows", search.isShown() && search.getWidth() > 0);
        assertEquals("and no channel tab", 0, ((TabLayout) ((View) search.getParent().getParent()).findViewById(R.id.tab_nav)).getTabCount());
    }

    @Test
    public void aGuestsHomeLoadedByTheRetryBandShowsNoBand() throws Exception {
        server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}");
        LoginHelper.logout();
        // the first start as a guest keeps the channels; the next one fails to read the channel list once
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ApiTestServer.await(() -> hasText(first.get().findViewById(R.id.main_container), "文学")));
        ApiTestServer.awaitAnswers();
        first.destroy();
        AtomicBoolean failed = new AtomicBoolean();
        Interceptor once = chain -> {
            if (chain.request().urlString().endsWith("/home-pages/tags") && !failed.getAndSet(true)) throw new IOException("offline");
            return chain.proceed(chain.request());
        };
        HttpClientFactory.getClient().interceptors().add(once);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View home = main.findViewById(R.id.main_container);
            String failure = main.getString(R.string.error_view_load_error_click_to_refresh);
            assertTrue("the band shows", ApiTestServer.await(() -> ApiTestServer.findText(home, failure) != null && ApiTestServer.findText(home, failure).isShown()));
            ApiTestServer.tap((View) ApiTestServer.findText(home, failure).getParent());
            assertTrue("the channel is a tab", ApiTestServer.await(() -> hasText(home, "文学")));
            ApiTestServer.awaitAnswers();
            assertFalse("no 加载失败，点击重试 over the feed", ApiTestServer.findText(home, failure).isShown());
        } finally {
            HttpClientFactory.getClient().interceptors().remove(once);
        }
    }

    @Test
    public void anEventOfAnyKindIsOnTheEventsTab() throws Exception {
        server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}");
        // another account makes an event of a kind; the events' editor places it in an event category
        server.logIn("13800000125");
        long day = 86_400_000L;
        long start = System.currentTimeMillis() - day;
        String event = server.datas("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject().put("actName", "诗歌大赛")
                .put("type", 2).put("sponsor", "诗社")).put("actiRule", new JSONObject().put("popOpen", "Y").put("popStartTime", start)
                .put("popEndTime", start + 3 * day)).toString()).getString("id");
        String tag = server.datas("POST", "api/v1/mobile/activities-tags", "{\"name\":\"诗歌\"}").getString("id");
        server.call("POST", "api/v1/mobile/home-page/activity-tags/" + tag + "/activities", "{\"id\":\"" + event + "\"}");
        server.logIn("13800000025");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.tap(ApiTestServer.findText(main.findViewById(R.id.tab_nav), "活动"));
        View home = main.findViewById(R.id.main_container);
        assertTrue("the event is listed, whatever the sort", ApiTestServer.await(() -> hasText(home, "诗歌大赛")));
        assertFalse("no 精选推荐 heading when nothing is recommended", main.findViewById(R.id.ll_best_recommend).isShown());
        // its row shows its name on the screen under its picture, its sponsor, its dates and that it is under way
        View row = row(home, "诗社");
        ImageView picture = row.findViewById(R.id.iv_activity_bg);
        assertTrue(ApiTestServer.await(() -> picture.getDrawable() != null && !picture.isLayoutRequested()));
        TextView name = row.findViewById(R.id.tv_activity_name);
        assertEquals("诗歌大赛", name.getText().toString().trim());
        int[] at = new int[2];
        name.getLocationInWindow(at);
        assertTrue("the name is on the screen, not under a picture of its height", at[1] + name.getHeight() <= home.getHeight());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        for (String text : new String[] {"诗社", main.getString(R.string.event_024, format.format(start), format.format(start + 3 * day)),
                main.getString(R.string.event_019)}) {
            View shown = ApiTestServer.findText(row, text);
            assertTrue(text + " is shown with a size", shown != null && shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
        ApiTestServer.tap(row);
        assertEquals("its row opens that event", event,
                ApiTestServer.awaitStarted(main.getApplication(), EventDetailActivity.class).getStringExtra("intent_key_event_id"));
    }

    @Test
    public void recommendedEventsAreShownOnTheEventsTab() throws Exception {
        server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}");
        // the editors recommend an event
        server.call("POST", "api/v1/mobile/activities/highly-recommends", new JSONObject().put("actName", "书法大赛").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.tap(ApiTestServer.findText(main.findViewById(R.id.tab_nav), "活动"));
        assertTrue("it is shown under 精选推荐", ApiTestServer.await(() -> main.findViewById(R.id.ll_best_recommend) != null
                && main.findViewById(R.id.ll_best_recommend).isShown() && hasText(main.findViewById(R.id.rv_recommend), "书法大赛")));
    }

    @Test
    public void anEventNotUnderWayIsListedUnderItsKindWithItsNameAlone() throws Exception {
        server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}");
        // an event without dates, so not under way, placed in an event category
        String event = server.datas("POST", "api/v3/mobile/activities", "{\"actiInfo\":{\"actName\":\"诗歌大赛\",\"sponsor\":\"诗社\"}}").getString("id");
        String tag = server.datas("POST", "api/v1/mobile/activities-tags", "{\"name\":\"诗歌\"}").getString("id");
        server.call("POST", "api/v1/mobile/home-page/activity-tags/" + tag + "/activities", "{\"id\":\"" + event + "\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.tap(ApiTestServer.findText(main.findViewById(R.id.tab_nav), "活动"));
        View home = main.findViewById(R.id.main_container);
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(home, "诗歌") != null));
        ApiTestServer.tap((View) ApiTestServer.findText(home, "诗歌").getParent());
        EventListByTagIdActivity kind = Robolectric.buildActivity(EventListByTagIdActivity.class,
                ApiTestServer.awaitStarted(main.getApplication(), EventListByTagIdActivity.class)).setup().visible().get();
        // no 进行中 label is shown on its row, so its name keeps no room for one
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(kind.getWindow().getDecorView(), "诗歌大赛") != null));
    }

    @Test
    public void aProjectOfTheCollaborationTabOpensAndTheSortIsChosen() throws Exception {
        server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}");
        // another account makes a project; the projects' editor places it in a project category
        server.logIn("13800000125");
        String project = server.datas("POST", "api/v4/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectIntro\":\"江南\"}").getString("id");
        String tag = server.datas("POST", "api/v1/home-page/project-tags", "{\"name\":\"绘画\"}").getString("id");
        server.call("POST", "api/v1/home-page/project-tags/" + tag + "/projects", "{\"id\":\"" + project + "\"}");
        server.logIn("13800000025");
        List<String> sent = new CopyOnWriteArrayList<>();
        Interceptor log = chain -> {
            sent.add(chain.request().urlString());
            return chain.proceed(chain.request());
        };
        HttpClientFactory.getClient().interceptors().add(log);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ApiTestServer.tap(ApiTestServer.findText(main.findViewById(R.id.tab_nav), "云协作"));
            View home = main.findViewById(R.id.main_container);
            assertTrue("the project is listed", ApiTestServer.await(() -> hasText(home, "水墨江南")));
            TextView sort = main.findViewById(R.id.tv_sort_type);
            assertEquals("the sort bar names the sort in force", main.getString(R.string.discover_017), sort.getText().toString());
            ApiTestServer.tap(sort);
            PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
            View hot = ApiTestServer.findText(menu.getContentView(), main.getString(R.string.discover_015));
            assertTrue("最热 is shown with a size", hot.getWidth() > 0 && hot.getHeight() > 0);
            while (!(hot.getParent() instanceof ListView)) {
                hot = (View) hot.getParent();
            }
            ((ListView) hot.getParent()).performItemClick(hot, ((ListView) hot.getParent()).getPositionForView(hot), 0);
            assertTrue("the list is asked for the hot sort", ApiTestServer.await(() -> sent.stream().anyMatch(url -> url.contains("project-tags/all/projects?page=1&type=3"))));
            assertEquals(main.getString(R.string.discover_015), sort.getText().toString());
            ApiTestServer.tap(row(home, "水墨江南"));
            assertEquals("its row opens that project", project,
                    ApiTestServer.awaitStarted(main.getApplication(), GroupInviteActivity.class).getStringExtra("intent_key_item_id"));
            // started again, the channels' sort entry names the sort their feed is asked for
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(ApiTestServer.await(() -> again.findViewById(R.id.tv_sort) != null
                    && main.getString(R.string.discover_015).contentEquals(((TextView) again.findViewById(R.id.tv_sort)).getText())));
        } finally {
            HttpClientFactory.getClient().interceptors().remove(log);
        }
    }

    @Test
    public void myContentOpensOnTheKindTheUserMade() throws Exception {
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        // a project as the create screen posts it
        server.call("POST", "api/v4/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectIntro\":\"江南\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the bar's own count answers before the tap
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(main.findViewById(R.id.nav_item_proj));
        assertTrue("the my-projects tab is chosen", ApiTestServer.await(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof HomeMyContentFragment && page.getView() != null) {
                    ViewPager pager = page.getView().findViewById(R.id.vp_content);
                    return pager.getAdapter() != null && pager.getCurrentItem() == 2;
                }
            }
            return false;
        }));
        // the project's row says that I manage it
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(main.getWindow().getDecorView(), "水墨江南") != null));
        TextView manager = row(main.getWindow().getDecorView(), "水墨江南").findViewById(R.id.tv_admin_tap);
        assertEquals(main.getString(R.string.proj_management_011), manager.getText().toString());
        assertTrue("shown with a size", manager.isShown() && manager.getWidth() > 0 && manager.getHeight() > 0);
        // the role filter is offered on the projects tab, not on the articles tab
        View filter = main.findViewById(R.id.but_home_admin);
        assertTrue("我管理的 is shown with a size", filter.isShown() && filter.getWidth() > 0 && filter.getHeight() > 0);
        ApiTestServer.tap(ApiTestServer.findText(main.findViewById(R.id.main_container), "我的文章"));
        assertTrue("the articles tab hides the filter", ApiTestServer.await(() -> !filter.isShown()));
        assertFalse(main.findViewById(R.id.but_home_actor).isShown());
    }

    @Test
    public void aManagerQuitsAProjectFromItsRow() throws Exception {
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        // another account's project, which I join and, with its creator's yes on the to-do, manage
        server.logIn("13800000125");
        String project = server.datas("POST", "api/v5/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectType\":2}").getString("id");
        server.logIn("13800000025");
        server.call("POST", "api/v1/projects/apply-actors", "{\"id\":\"" + project + "\"}");
        server.call("POST", "api/v1/group-members/", "{\"itemId\":\"" + project + "\",\"todoType\":1}");
        server.logIn("13800000125");
        String todo = new JSONObject(server.call("GET", "api/v1/todoaudits?page=1", null)).getJSONArray("datas").getJSONObject(0).getString("todoId");
        server.call("PUT", "api/v1/todoaudits", "{\"todoId\":\"" + todo + "\",\"auditResult\":1}");
        server.logIn("13800000025");

        // on the my-content tab its row's menu (a manager's): 退出, confirmed
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the bar's own count answers before the tap
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(main.findViewById(R.id.nav_item_proj));
        View home = main.getWindow().getDecorView();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(home, "水墨江南") != null && row(home, "水墨江南").findViewById(R.id.tv_admin_tap).isShown()));
        ApiTestServer.tap(row(home, "水墨江南").findViewById(R.id.iv_more));
        View quit = ApiTestServer.findText(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "退出");
        while (!(quit.getParent() instanceof ListView)) {
            quit = (View) quit.getParent();
        }
        ((ListView) quit.getParent()).performItemClick(quit, ((ListView) quit.getParent()).getPositionForView(quit), 0);
        assertTrue(ApiTestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("its row is gone", ApiTestServer.await(() -> ApiTestServer.findText(home, "水墨江南") == null));
        // the project keeps its creator alone, as manager and member
        assertEquals(1, new JSONObject(server.call("GET", "api/v1/mobile/projects/" + project + "/all-members?page=1", null)).getJSONArray("datas").length());
    }

    @Test
    public void aTabChosenBeforeTheCountsAnswerStaysWhenTheAppIsLeftAndReturnedTo() throws Exception {
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        server.call("POST", "api/v4/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectIntro\":\"江南\"}");
        ActivityController<MainActivity> controller;
        // the counts answer after the user has chosen the my-content tab and left the app
        try (ApiTestServer.Held late = ApiTestServer.holdBack("persons/content/counts", new CountDownLatch(1))) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            ApiTestServer.tap(controller.get().findViewById(R.id.nav_item_proj));
            controller.pause().stop().saveInstanceState(new Bundle());
        }
        ApiTestServer.awaitAnswers();
        MainActivity main = controller.restart().resume().get();
        ApiTestServer.awaitAnswers();
        assertTrue("the chosen tab stays chosen", main.findViewById(R.id.nav_item_proj).isSelected());
        assertFalse(main.findViewById(R.id.nav_item_discover).isSelected());
        assertTrue("and shows my content", main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeMyContentFragment);
    }

    @Test
    public void theMyContentTabClosedBeforeItsCountsAnswerCrashesNothing() throws Exception {
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        server.call("POST", "api/v4/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectIntro\":\"江南\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ApiTestServer.awaitAnswers();
        // the my-content tab's counts answer after the user has closed the main screen
        try (ApiTestServer.Held late = ApiTestServer.holdBack("persons/content/counts", new CountDownLatch(1))) {
            ApiTestServer.tap(controller.get().findViewById(R.id.nav_item_proj));
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        ApiTestServer.awaitAnswers();
    }

    /** The list row that shows the text. */
    private static View row(View view, String text) {
        View row = ApiTestServer.findText(view, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
