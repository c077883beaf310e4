/*
 * Robolectric tests for SmallProgramCodeActivity. setUp logs in and stores two mini-programs on
 * the test server. open starts the page for one appid through the intent extra, and each test
 * reads the page's name and introduction views. tearDown destroys the page before stopping the
 * server, so the activity is torn down while the server still answers.
 */
package com.renmevik.oswn_android.ui.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renmevik.oswn_android.ApiTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 66, the mini-program code page (nothing in the app opens it yet): the page shows the name and
 * introduction of the mini-program that the server holds for the given appid, and nothing of
 * another one.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramCodeTest {

    private ApiTestServer server;
    /**
     * Kept so tearDown can destroy the activity; it stays null in a test that never opens the
     * page.
     */
    private ActivityController<SmallProgramCodeActivity> page;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000066");
        server.call("POST", "api/v1/wx/third-party/weapp/info",
                "{\"appid\":\"wx66\",\"nickName\":\"活动助手\",\"appSignature\":\"报名与投票\"}");
        // A second stored entry with different texts, so a page that showed another appid's data
        // would fail the first test's exact-text checks.
        server.call("POST", "api/v1/wx/third-party/weapp/info",
                "{\"appid\":\"wx67\",\"nickName\":\"另一个\",\"appSignature\":\"别的介绍\"}");
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.destroy();
        }
        server.stop();
    }

    private SmallProgramCodeActivity open(String appid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallProgramCodeActivity.class).putExtra("appid", appid);
        // setup() runs the activity through create, start and resume, so its request for the appid
        // is under way when open returns.
        page = Robolectric.buildActivity(SmallProgramCodeActivity.class, intent).setup();
        return page.get();
    }

    @Test
    public void showsTheMiniProgramOfTheAppid() throws Exception {
        SmallProgramCodeActivity screen = open("wx66");

        // The answer arrives asynchronously, so the test waits for a non-empty name before
        // comparing both texts.
        assertTrue(ApiTestServer.await(() -> screen.tvName.getText().length() > 0));
        assertEquals("活动助手", screen.tvName.getText().toString());
        assertEquals("报名与投票", screen.tvIntroduce.getText().toString());
    }

    @Test
    public void unknownAppidLeavesThePageEmpty() throws Exception {
        SmallProgramCodeActivity screen = open("wx00");
        // Empty text holds even before any answer, so there is nothing to await; settling first
        // makes the check follow pending work rather than race it.
        ApiTestServer.settle();

        assertEquals("", screen.tvName.getText().toString());
        assertEquals("", screen.tvIntroduce.getText().toString());
    }
}
