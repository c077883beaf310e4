/*
 * Drives the channel screen under Robolectric for two kinds of user. For a logged-out user, the
 * chosen channels land in the local JSON cache. For a logged-in user, the choice goes through
 * ApiTestServer and comes back as the home feed's tabs. The local tests seed the screen through
 * open(), and row() forces a layout pass so RecyclerView holders exist. The server tests log in
 * and post tags, open the screen from the feed's edit button, and poll with ApiTestServer.await
 * until the asynchronous answers reach the tabs.
 */
package com.renmevik.oswn_android.ui.activity.home;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renmevik.oswn_android.ApiTestServer;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.TitleTagInfoEntity;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 26: the home channels are chosen and ordered on the channel screen; a logged-out user keeps
 * the choice in the local cache, a logged-in user's is kept by the server and becomes the feed's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelConfigActivityTest {

    @Test
    public void addedChannelIsKeptForTheHomeTabs() {
        // open() offers three channels and marks the first two as chosen, so the cache should end
        // up holding exactly the chosen ones in their order.
        ChannelConfigActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_chanel);
        // rows: header, 推荐, 文学, header, 音乐 (the screen drops the chosen channels from the rest)
        View music = row(list, 4);
        assertEquals("音乐", ((TextView) music.findViewById(R.id.tv_channel_name)).getText().toString());
        ApiTestServer.tap(music);
        // The cache is read only after finish, which is where the test expects the screen to have
        // written the choice.
        screen.finish();

        List<TitleTagInfoEntity> kept = SessionCache.readJsonCacheAs(RuntimeEnvironment.getApplication(),
                "cache_key_unlogin_channel", TitleTagInfoEntity.class);
        assertEquals(Arrays.asList("推荐", "文学", "音乐"), names(kept));
    }

    @Test
    public void fixedChannelCannotBeTakenOut() {
        ChannelConfigActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_chanel);
        // Row 1 is the channel made with fixed true, and its remove icon is hidden, so the user is
        // given no way to take it out.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_channel_remove).getVisibility());

        // Removing row 2, the only non-fixed chosen channel, should leave just the fixed one in
        // the cache.
        ApiTestServer.tap(row(list, 2).findViewById(R.id.iv_channel_remove));
        screen.finish();
        List<TitleTagInfoEntity> kept = SessionCache.readJsonCacheAs(RuntimeEnvironment.getApplication(),
                "cache_key_unlogin_channel", TitleTagInfoEntity.class);
        assertEquals(Arrays.asList("推荐"), names(kept));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void loggedInUsersChoiceIsKeptAndBecomesTheFeedsTabs() throws Exception {
        ApiTestServer server = new ApiTestServer();
        try {
            // Logging in first makes the following tagSettings posts belong to this account. The
            // first post carries fixed true, so that channel cannot be removed later.
            server.logIn("13800000026");
            server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\",\"fixed\":true}");
            server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}");
            server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"音乐\"}");
            TabLayout tabs = feedTabs(Robolectric.buildActivity(MainActivity.class).setup().get());
            // The tabs come from an asynchronous request, so the count is polled until all three
            // posted channels appear.
            assertTrue("all channels are tabs", ApiTestServer.await(() -> tabs.getTabCount() == 3));

            // The edit button shares a parent with the TabLayout. Tapping it starts the channel
            // screen, and awaitStarted returns that intent so the activity can be built from it.
            ApiTestServer.tap(((View) tabs.getParent()).findViewById(R.id.iv_edit_chanel));
            ChannelConfigActivity screen = Robolectric.buildActivity(ChannelConfigActivity.class,
                    ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), ChannelConfigActivity.class)).setup().get();
            RecyclerView list = screen.findViewById(R.id.rv_chanel);
            // rows: header, 推荐, 文学, 音乐, header
            ApiTestServer.tap(row(list, 3).findViewById(R.id.iv_channel_remove));
            ApiTestServer.tap(row(list, 0).findViewById(R.id.iv_channel_close));
            assertTrue("the feed shows the choice", ApiTestServer.await(() -> tabs.getTabCount() == 2));
            assertEquals("文学", tabs.getTabAt(1).getText().toString());

            // the choice is the server's: a later start shows it
            TabLayout later = feedTabs(Robolectric.buildActivity(MainActivity.class).setup().get());
            assertTrue(ApiTestServer.await(() -> later.getTabCount() == 2 && "文学".contentEquals(later.getTabAt(1).getText())));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aChannelTakenOutLeavesTheNextTabShowingItsOwnArticles() throws Exception {
        ApiTestServer server = new ApiTestServer();
        try {
            server.logIn("13800000026");
            server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\",\"fixed\":true}");
            // datas returns the answer's data object. Each new tag's id is kept so an article can
            // be placed in that channel below.
            String literature = server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"文学\"}").getString("id");
            String music = server.datas("POST", "api/v2/mobile/tagSettings", "{\"name\":\"音乐\"}").getString("id");
            // another account publishes an article in each, as the write screen does, and the channels' editor places them
            server.logIn("13800000126");
            // Each pair is a channel id and a title. The title is also the article body, so
            // findText can spot it in the feed.
            for (String[] placed : new String[][]{{literature, "春天来了"}, {music, "夏夜的歌"}}) {
                // A fresh uuid is fetched for every article, because the article post carries its
                // own id.
                String article = server.datas("GET", "api/v1/uuid", null).getString("uuid");
                server.call("POST", "api/v3/mobile/articles", new JSONObject().put("id", article).put("title", placed[1]).put("content", "<p>" + placed[1] + "</p>").toString());
                server.call("POST", "api/v1/mobile/home-page/article-tags/" + placed[0] + "/articles", "{\"id\":\"" + article + "\"}");
            }
            // Switching back to the first account makes the feed show the three channels it set
            // up.
            server.logIn("13800000026");
            TabLayout tabs = feedTabs(Robolectric.buildActivity(MainActivity.class).setup().get());
            // The feed view sits two levels above the TabLayout, so findText searches the tab
            // pages as well as the tabs.
            View feed = (View) tabs.getParent().getParent();
            assertTrue("all channels are tabs", ApiTestServer.await(() -> tabs.getTabCount() == 3));
            // The second tab starts as the first channel, and its article must be showing before
            // the edit so that stale content can be detected afterwards.
            assertTrue("the second tab's article is loaded", ApiTestServer.await(() -> ApiTestServer.findText(feed, "春天来了") != null));

            ApiTestServer.tap(((View) tabs.getParent()).findViewById(R.id.iv_edit_chanel));
            ChannelConfigActivity screen = Robolectric.buildActivity(ChannelConfigActivity.class,
                    ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), ChannelConfigActivity.class)).setup().get();
            RecyclerView list = screen.findViewById(R.id.rv_chanel);
            // rows: header, 推荐, 文学, 音乐, header
            ApiTestServer.tap(row(list, 2).findViewById(R.id.iv_channel_remove));
            ApiTestServer.tap(row(list, 0).findViewById(R.id.iv_channel_close));
            assertTrue("the feed shows the choice", ApiTestServer.await(() -> tabs.getTabCount() == 2));
            tabs.getTabAt(1).select();
            assertTrue("音乐's tab lists its article", ApiTestServer.await(() -> ApiTestServer.findText(feed, "夏夜的歌") != null));
            // Waiting for every pending answer first means a late answer for the removed channel
            // would already be on screen when the negative check runs.
            ApiTestServer.awaitAnswers();
            assertTrue("and not 文学's", ApiTestServer.findText(feed, "春天来了") == null);
        } finally {
            server.stop();
        }
    }

    private static TabLayout feedTabs(MainActivity main) {
        // The TabLayout is found through the edit button's parent, the same container the tests
        // use to reach the edit button from the tabs.
        return ((View) main.findViewById(R.id.iv_edit_chanel).getParent()).findViewById(R.id.tab_nav);
    }

    private ChannelConfigActivity open() {
        List<TitleTagInfoEntity> all = new ArrayList<>(Arrays.asList(tag("1", "推荐", true), tag("2", "文学", false),
                tag("3", "音乐", false)));
        List<TitleTagInfoEntity> mine = new ArrayList<>(Arrays.asList(tag("1", "推荐", true), tag("2", "文学", false)));
        // as the discover tab hands them over
        EventBus.getDefault().postSticky(new ChannelConfigActivity.ChannelListEvent(RequestCodes.CODE_CHANNEL_CONFIG_TAG_LISTS, all, mine));
        ChannelConfigActivity screen = Robolectric.buildActivity(ChannelConfigActivity.class).setup().get();
        // Idling the main looper runs the work posted during setup, so the list is filled before
        // rows are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that have been laid out. The list is
        // therefore measured and laid out at 1080 by 1920 pixels, and a position that does not fit
        // fails the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is shown", holder != null);
        return holder.itemView;
    }

    private static TitleTagInfoEntity tag(String id, String name, boolean fixed) {
        TitleTagInfoEntity tag = new TitleTagInfoEntity();
        tag.setId(id);
        tag.setName(name);
        tag.setFixed(fixed);
        return tag;
    }

    private static List<String> names(List<TitleTagInfoEntity> tags) {
        List<String> names = new ArrayList<>();
        for (TitleTagInfoEntity tag : tags) {
            names.add(tag.getName());
        }
        return names;
    }
}
