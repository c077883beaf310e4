/*
 * Drives the settings screen's update check against an in-process API test server: each test first
 * posts an app version record to the server, then taps the check-for-updates row and checks which
 * outcome follows. setUp logs an account in before opening the settings screen, so the check runs
 * as that user, and tearDown stops the server after every test. A higher version code expects
 * UpdateActivity to be started, while an equal one expects an alert naming the current version and
 * no new activity.
 */
package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.home.UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 62, checking for updates from the settings: a version on the server above the manifest's
 * (419, "1.0") opens the update screen; the same version shows the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000062");
        settings = SettingsFromMeTab.open(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionOpensTheUpdateScreen() throws Exception {
        // versionCode 420 is one above the manifest's 419, so the check must treat it as newer;
        // the updateUrl is built from server.base() so it points at the same test server.
        server.call("POST", "api/v1/app-versions", "{\"versionCode\":420,\"versionName\":\"1.1\",\"updateDesc\":\"新功能|修复\","
                + "\"updateUrl\":\"" + server.base() + "files/app.apk\",\"must\":0}");
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_check_up));
        Intent next = ApiTestServer.awaitStarted(app, UpdateActivity.class);
    }

    @Test
    public void sameVersionShowsTheCurrentOne() throws Exception {
        // Equal to the manifest's code 419, so no update is offered; only the two version fields
        // are sent.
        server.call("POST", "api/v1/app-versions", "{\"versionCode\":419,\"versionName\":\"1.0\"}");
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_check_up));
        // The alert comes after the server's answer, so the test polls for it before reading it.
        assertTrue(ApiTestServer.await(() -> ApiTestServer.shownAlert() != null));
        Dialog shown = ApiTestServer.shownAlert();
        TextView message = shown.findViewById(android.R.id.message);
        // The expected text is the settings_010 string, a space, and "v" before the manifest's
        // versionName.
        assertEquals(settings.getString(R.string.settings_010) + " v1.0", message.getText().toString());
        // Nothing may have been started: an equal version keeps the user on the settings screen.
        assertNull(ApiTestServer.nextStarted(app));
    }
}
