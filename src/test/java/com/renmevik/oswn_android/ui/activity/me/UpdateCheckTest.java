package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.home.UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 62, checking for updates from the settings: a newer version on the server opens the update
 * screen; with none, the current version is shown.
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
        server.call("POST", "api/v1/app-versions", "{\"versionCode\":99999,\"versionName\":\"9.9.9\",\"updateDesc\":\"新功能|修复\","
                + "\"updateUrl\":\"" + server.base() + "files/app.apk\",\"must\":0}");
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_check_up));
        Intent next = ApiTestServer.awaitStarted(app, UpdateActivity.class);
    }

    @Test
    public void noNewerVersionShowsTheCurrentOne() throws Exception {
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_check_up));
        // the shown alert, not the latest dialog: the request's loading dialog may come and go after it
        Dialog[] alert = new Dialog[1];
        assertTrue(ApiTestServer.await(() -> (alert[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing()).findFirst().orElse(null)) != null));
        Dialog shown = alert[0];
        TextView message = shown.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith(settings.getString(R.string.settings_010) + " v"));
        assertNull(ApiTestServer.nextStarted(app));
    }
}
