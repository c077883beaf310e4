/*
 * Robolectric tests drive the function settings, push settings and cache row of the settings
 * screen reached from the Me tab. Each test runs against a fresh ApiTestServer with an account
 * logged in before it, and the server is stopped after it. A test seeds state first, either on the
 * server with a settings PUT or on disk with cache files, because the screens read that state
 * while they are set up. It then opens SettingActivity through SettingsFromMeTab.open and taps a
 * row. Next it builds the activity from the intent that tap started and checks the views, or reads
 * the saved values back through storedSettings.
 */
package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 60, settings: the function settings, opened from the row that names them, open with what the
 * server keeps, and a switch turned there is saved on the server; a push switch turned is read back
 * on the next visit; a cache cleared there reads cleared on the next visit too.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionSettingsTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000060");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the settings record the server keeps for the logged-in account, so a test can tell
     * that a switch was saved on the server and not only redrawn on screen.
     */
    private JSONObject storedSettings() throws Exception {
        return server.datas("GET", "api/v1/mobile/persons/settings", null);
    }

    @Test
    public void functionSettingsShowAndSaveTheServersValues() throws Exception {
        // This runs before any screen opens, so the function settings screen reads accSecMgr as
        // true while it is set up, and tb_opt_01 is expected to be checked.
        server.call("PUT", "api/v1/mobile/persons/settings", "{\"accSecMgr\":true}");
        SettingActivity settings = SettingsFromMeTab.open(app);
        // the row says what it opens
        assertNotNull(ApiTestServer.findText(settings.findViewById(R.id.rl_me_function_setting), settings.getString(R.string.me_128)));
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_function_setting));
        // Building the activity from the intent the tap produced gives it the same extras the
        // settings screen sent.
        Intent next = ApiTestServer.awaitStarted(app, FunctionConfigActivity.class);

        FunctionConfigActivity config = Robolectric.buildActivity(FunctionConfigActivity.class, next).setup().get();
        assertTrue(((ToggleButton) config.findViewById(R.id.tb_opt_01)).isChecked());
        ToggleButton publicManager = config.findViewById(R.id.tb_opt_02);
        assertFalse(publicManager.isChecked());

        ApiTestServer.tap(publicManager);
        // The save follows the tap, so the server is read again under await, and a read that
        // throws counts as not saved yet instead of failing the test.
        assertTrue(ApiTestServer.await(() -> {
            try {
                return storedSettings().optBoolean("accPubMgr");
            } catch (Exception e) {
                return false;
            }
        }));
        // accSecMgr still reads true, so saving the second switch left in place the field the
        // server already held.
        assertTrue(storedSettings().getBoolean("accSecMgr"));
    }

    @Test
    public void aPushSwitchIsSavedAndReadBack() throws Exception {
        SettingActivity settings = SettingsFromMeTab.open(app);
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_push_setting));
        SetPushFunctionActivity push = Robolectric.buildActivity(SetPushFunctionActivity.class,
                ApiTestServer.awaitStarted(app, SetPushFunctionActivity.class)).setup().get();
        ToggleButton likes = push.findViewById(R.id.tb_opt_02);
        assertFalse(likes.isChecked());
        ApiTestServer.tap(likes);
        assertTrue(ApiTestServer.await(() -> {
            try {
                return storedSettings().optBoolean("likePush");
            } catch (Exception e) {
                return false;
            }
        }));

        // The second visit starts from the same settings screen, and the new screen's switch only
        // reflects what it loads, so a checked switch shows that the saved value came back.
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_push_setting));
        SetPushFunctionActivity again = Robolectric.buildActivity(SetPushFunctionActivity.class,
                ApiTestServer.awaitStarted(app, SetPushFunctionActivity.class)).setup().get();
        assertTrue("the saved switch reads back on", ((ToggleButton) again.findViewById(R.id.tb_opt_02)).isChecked());
    }

    @Test
    public void aClearedCacheReadsClearedOnTheNextVisit() throws Exception {
        // what the app's libraries keep in its cache folders, on the device and on its storage
        Files.write(new File(app.getCacheDir(), "page.json").toPath(), new byte[2048]);
        // The external cache folder is made before the write, since writing into a folder that
        // does not exist would throw.
        app.getExternalCacheDir().mkdirs();
        Files.write(new File(app.getExternalCacheDir(), "photo.jpg").toPath(), new byte[4096]);
        SettingActivity settings = SettingsFromMeTab.open(app);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // Both folders are counted: 2048 + 4096 = 6144 bytes, and 6144 / 1024 = 6, shown as 6.00K
        // once the size has been worked out.
        assertTrue(ApiTestServer.await(() -> "6.00K".contentEquals(size.getText())));
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_clear_cache));
        ApiTestServer.tap(ApiTestServer.shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        // This is checked right after confirming, without waiting, so the label must change as
        // part of the confirm tap itself.
        assertEquals("0KB", size.getText().toString());

        TextView again = SettingsFromMeTab.open(app).findViewById(R.id.tv_cache_size);
        // A fresh settings screen measures the folders again, and reading 0KB there shows the
        // files are gone, not just the label reset.
        ApiTestServer.settle();
        assertEquals("0KB", again.getText().toString());
    }
}
