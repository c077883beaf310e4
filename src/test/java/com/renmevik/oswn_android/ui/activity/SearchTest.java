/*
 * Robolectric tests of the search screen that is reached from the main screen's search row. Each
 * test seeds a fake API server with a tag and with projects, events or accounts. It then opens
 * MainActivity, taps ll_search, builds SearchActivity from the intent that tap started, and drives
 * its SearchView. Typing without submitting fills the live-results view, while submitting moves
 * the ViewPager to the tab whose kind has results. Two tests hold back one kind of server answer
 * behind a latch, so that a stale answer lands after a newer action and must not overwrite it. The
 * server is created and logged in before each test and stopped after it.
 */
package com.renmevik.oswn_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

/**
 * Job 27: the search screen opens on the recent searches, with no result tabs; typing in the Discover tab's search box
 * lists the matching projects one under another; the search opens the tab of the kind that has results and lists the
 * matching project, or event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchTest {

    /**
     * Fresh for every test: setUp logs one account in so the calls that follow act as it, and
     * tearDown stops it.
     */
    private ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000027");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchShowsTheMatchingProject() throws Exception {
        // Every test posts this tag setting before it builds MainActivity.
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        // two projects as the create screen posts them
        server.call("POST", "api/v4/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectIntro\":\"江南\"}");
        server.call("POST", "api/v4/mobile/projects", "{\"projectName\":\"水墨山居\",\"projectIntro\":\"山居\"}");
        // setup() drives the activity through create, start, resume and visible, so its views are
        // laid out before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.tap(main.findViewById(R.id.ll_search));
        // The tap only records a start request, so the activity is not launched by itself.
        // nextStarted hands back that intent, and the search screen is then built from it by hand.
        Intent started = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();

        SearchView searcher = search.findViewById(R.id.view_searcher);
        // isShown is false if the view or any ancestor is not visible, so this passes only when
        // both the tab strip and the pager are hidden.
        assertFalse("before a search: the recent searches, no result tabs", search.findViewById(R.id.layout_tab).isShown() || search.findViewById(R.id.view_pager).isShown());
        // Passing false as the submit flag types the text without submitting it, which feeds the
        // live-search view and not the result tabs.
        searcher.setQuery("水墨", false);
        View live = search.findViewById(R.id.view_real_time_search);
        // Both project names start with the query, so one live query must list both.
        assertTrue("both projects are live results", ApiTestServer.await(() -> shown(live, "水墨江南") && shown(live, "水墨山居")));

        // The same text with submit true runs the full search.
        searcher.setQuery("水墨", true);
        ViewPager pager = search.findViewById(R.id.view_pager);
        // Pager index 1 is the projects tab. Only projects match this query, so the screen must
        // choose that tab.
        assertTrue("the projects tab is chosen", ApiTestServer.await(() -> pager.getCurrentItem() == 1));
        assertTrue("the project is listed", ApiTestServer.await(() -> shown(pager, "水墨江南")));

        // an event as the create screen posts it is found too, on the events tab
        server.call("POST", "api/v3/mobile/activities", "{\"actiInfo\":{\"actName\":\"春日诗会\",\"sponsor\":\"诗社\"}}");
        // The event is posted after the first search and only it matches this query, so the pager
        // must move to index 0, the events tab.
        searcher.setQuery("诗会", true);
        assertTrue("the events tab is chosen", ApiTestServer.await(() -> pager.getCurrentItem() == 0));
        assertTrue("the event is listed", ApiTestServer.await(() -> shown(pager, "春日诗会")));
    }

    /**
     * The live answer to the typing is held until after the submitted search has listed its
     * results. The late live answer must then neither show the live view nor replace the tab's
     * rows.
     */
    @Test
    public void aLiveAnswerComingAfterTheSearchDoesNotCoverItsResults() throws Exception {
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        server.call("POST", "api/v4/mobile/projects", "{\"projectName\":\"水墨江南\",\"projectIntro\":\"江南\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.tap(main.findViewById(R.id.ll_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())).setup().get();
        SearchView searcher = search.findViewById(R.id.view_searcher);
        // the live answers to the typing come after the search's results
        CountDownLatch listed = new CountDownLatch(1);
        // Every search/all answer waits on the latch. The Held is closed when the block exits,
        // even if an assertion fails.
        try (ApiTestServer.Held late = ApiTestServer.holdBack("search/all", listed)) {
            searcher.setQuery("水墨", false);
            searcher.setQuery("水墨", true);
            ViewPager pager = search.findViewById(R.id.view_pager);
            assertTrue("the project is listed", ApiTestServer.await(() -> shown(pager, "水墨江南")));
            // Opening the latch releases the held live answer, and awaitAnswers lets it arrive
            // before the checks below.
            listed.countDown();
            ApiTestServer.awaitAnswers();
            assertFalse("the live results stay hidden", search.findViewById(R.id.view_real_time_search).isShown());
            assertTrue("the search's results still show", shown(pager, "水墨江南"));
        }
    }

    /**
     * Logging in a second account first puts it on the server so it can be found by search. The
     * account logged in last is the one that searches and follows.
     */
    @Test
    public void aUserFollowedFromTheUsersTabIsShownFollowedWhenSearchedAgain() throws Exception {
        server.logIn("13800000127");
        server.logIn("13800000027");
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        View follow = followButton("13800000127");
        // The follow button keeps its state as a Boolean tag, which is false before any follow.
        assertEquals(false, follow.getTag());
        ApiTestServer.tap(follow);
        // Boolean.TRUE.equals also copes with a null tag while the follow request is still
        // pending.
        assertTrue(ApiTestServer.await(() -> Boolean.TRUE.equals(follow.getTag())));

        // searched again, the user is shown followed, and its button unfollows
        View again = followButton("13800000127");
        assertEquals(true, again.getTag());
        ApiTestServer.tap(again);
        assertTrue(ApiTestServer.await(() -> Boolean.FALSE.equals(again.getTag())));
    }

    /**
     * The users tab's answer to the first keyword is held until a second keyword has been
     * submitted. Releasing it must not put the first keyword's user back into the list.
     */
    @Test
    public void aNewKeywordSearchedWhileTheUsersTabStillLoadsListsOnlyItsUsers() throws Exception {
        server.logIn("13800000127");
        server.logIn("13800000128");
        server.logIn("13800000027");
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.tap(main.findViewById(R.id.ll_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())).setup().visible().get();
        SearchView searcher = search.findViewById(R.id.view_searcher);
        ViewPager pager = search.findViewById(R.id.view_pager);
        RecyclerView history = search.findViewById(R.id.rv_search);
        // the users tab's answer to the first keyword comes after the second keyword is searched
        CountDownLatch searchedAgain = new CountDownLatch(1);
        try (ApiTestServer.Held late = ApiTestServer.holdBack("search/users", searchedAgain)) {
            searcher.setQuery("13800000127", true);
            // Pager index 3 is the users tab, chosen because only a user matches the first
            // keyword.
            assertTrue("the users tab is chosen", ApiTestServer.await(() -> pager.getCurrentItem() == 3));
            searcher.setQuery("13800000128", true);
            // both keywords and the clear row are in the history once the second search is handed to the tab
            assertTrue(ApiTestServer.await(() -> history.getAdapter().getItemCount() == 3));
            searchedAgain.countDown();
            assertTrue("the second keyword's user is listed", ApiTestServer.await(() -> shown(pager, "13800000128")));
            ApiTestServer.awaitAnswers();
            // By now the held answer for the first keyword has arrived, and its user must not have
            // replaced the second keyword's list.
            assertFalse("the first keyword's user is not", shown(pager, "13800000127"));
            assertTrue(shown(pager, "13800000128"));
        }
    }

    /** Searches the Discover tab for the user, on the users tab it opens, and gives its row's follow button. */
    private static View followButton(String name) throws Exception {
        // A new pair of screens is built on every call, so repeated calls see only what the server
        // returns for the search.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.tap(main.findViewById(R.id.ll_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                ApiTestServer.nextStarted(RuntimeEnvironment.getApplication())).setup().visible().get();
        ((SearchView) search.findViewById(R.id.view_searcher)).setQuery(name, true);
        ViewPager pager = search.findViewById(R.id.view_pager);
        assertTrue("the users tab lists the user", ApiTestServer.await(() -> pager.getCurrentItem() == 3 && shown(pager, name)));
        // The button is looked up under the parent of the matched name text, so it belongs to that
        // user's row and not to another row.
        return ((View) ApiTestServer.findText(pager, name).getParent()).findViewById(R.id.iv_add_follow);
    }

    private static boolean shown(View parent, String text) {
        View view = ApiTestServer.findText(parent, text);
        // A view counts as shown only when it exists, isShown holds and it has a nonzero width and
        // height. A text that is present but laid out at 0×0 therefore counts as hidden.
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
