package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.renmevik.oswn_android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 61, the suggestion screen (Settings' entry to it waits on AppRouter): the suggestion is
 * posted to the server and the screen closes; an empty one is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    private ApiTestServer server;
    private ActivityController<PostSuggestActivity> suggest;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000061");
        suggest = Robolectric.buildActivity(PostSuggestActivity.class).setup();
    }

    @After
    public void tearDown() {
        suggest.destroy();
        server.stop();
    }

    private JSONArray storedSuggestions() throws Exception {
        return new JSONObject(server.call("GET", "api/v1/feedbacks", null)).getJSONArray("datas");
    }

    @Test
    public void suggestionIsPostedAndScreenCloses() throws Exception {
        PostSuggestActivity screen = suggest.get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("  列表加载太慢  ");
        ApiTestServer.tap(screen.findViewById(R.id.bt_submit));

        assertTrue(ApiTestServer.await(screen::isFinishing));
        JSONArray stored = storedSuggestions();
        assertEquals(1, stored.length());
        assertEquals("列表加载太慢", stored.getJSONObject(0).getString("content"));
    }

    @Test
    public void blankSuggestionIsRefusedOnTheScreen() throws Exception {
        PostSuggestActivity screen = suggest.get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        ApiTestServer.tap(screen.findViewById(R.id.bt_submit));
        ApiTestServer.settle();

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.error_tip_028), ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedSuggestions().length());
    }
}
