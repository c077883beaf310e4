package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.home.UpdateActivity;
import com.renmevik.oswn_android.update.DownloadService;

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
        server.call("POST", "api/v1/app-versions", "{\"versionCode\":420,\"versionName\":\"1.1\",\"updateDesc\":\"新功能|修复\","
                + "\"updateUrl\":\"" + server.base() + "files/app.apk\",\"must\":0}");
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_check_up));
        Intent next = ApiTestServer.awaitStarted(app, UpdateActivity.class);
    }

    @Test
    public void aDownloadedUpdateGoesToTheInstallerThroughTheAppsProvider() throws Exception {
        server.call("POST", "api/v1/app-versions", "{\"versionCode\":420,\"versionName\":\"1.1\",\"updateDesc\":\"新功能\","
                + "\"updateUrl\":\"" + server.base() + "files/app.apk\",\"must\":0}");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_check_up));
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class,
                ApiTestServer.awaitStarted(app, UpdateActivity.class)).setup().visible().get();
        ApiTestServer.tap(update.findViewById(R.id.bt_update));
        // off Wi-Fi the update screen, then the settings, ask before the download
        for (int i = 0; i < 2; i++) {
            assertTrue(ApiTestServer.await(() -> ApiTestServer.shownAlert() != null));
            ApiTestServer.tap(ApiTestServer.shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        }
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);

        Intent[] install = new Intent[1];
        assertTrue(ApiTestServer.await(() -> (install[0] = ApiTestServer.nextStarted(app)) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // a file:// address would be refused on Android 7 and later
        assertEquals("content", install[0].getData().getScheme());
        assertEquals(app.getPackageName() + ".provider", install[0].getData().getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void sameVersionShowsTheCurrentOne() throws Exception {
        server.call("POST", "api/v1/app-versions", "{\"versionCode\":419,\"versionName\":\"1.0\"}");
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_check_up));
        assertTrue(ApiTestServer.await(() -> ApiTestServer.shownAlert() != null));
        Dialog shown = ApiTestServer.shownAlert();
        TextView message = shown.findViewById(android.R.id.message);
        assertEquals(settings.getString(R.string.settings_010) + " v1.0", message.getText().toString());
        assertNull(ApiTestServer.nextStarted(app));
    }
}
