package com.renmevik.oswn_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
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

/**
 * Job 27: a search from the Discover tab's search box opens the tab of the kind that has results
 * and lists the matching project.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchTest {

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
        server.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"推荐\"}");
        server.call("POST", "api/v1/mobile/projects",
                "{\"title\":\"水墨江南\",\"projectName\":\"水墨江南\",\"proName\":\"水墨江南\",\"type\":1,\"content\":\"江南\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiTestServer.tap(main.findViewById(R.id.ll_search));
        Intent started = ApiTestServer.nextStarted(RuntimeEnvironment.getApplication());
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();

        ((SearchView) search.findViewById(R.id.view_searcher)).setQuery("水墨", true);
        ViewPager pager = search.findViewById(R.id.view_pager);
        assertTrue("the projects tab is chosen", ApiTestServer.await(() -> pager.getCurrentItem() == 1));
        assertTrue("the project is listed", ApiTestServer.await(() -> hasText(pager, "水墨江南")));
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
