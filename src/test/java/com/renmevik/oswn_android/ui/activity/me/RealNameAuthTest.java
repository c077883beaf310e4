/*
 * Drives real-name certification end to end under Robolectric against an ApiTestServer, with a
 * fresh server and a logged-in account for each test. The Settings screen is reached through
 * SettingsFromMeTab, and the certification form is built from the intent that the Settings row
 * started. The test first requests an SMS code from the server and fills it in, so the later
 * refusals can only come from the name and ID checks.
 */
package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

/**
 * Job 15, real-name certification from the settings: the form opens with the account's phone
 * filled in, and refuses a missing name, then a malformed ID number, before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        // The form is expected to show exactly this number in tv_phone, so the two must be changed
        // together.
        server.logIn("13800000015");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void formOpensWithThePhoneAndChecksNameAndIdNumber() throws Exception {
        SettingActivity settings = SettingsFromMeTab.open(app);
        ApiTestServer.tap(settings.findViewById(R.id.rl_me_certification));
        // The tap only records a started intent. Building the form from that same intent keeps
        // whatever the Settings screen passed along.
        Intent next = ApiTestServer.awaitStarted(app, RealNameAuthActivity.class);

        RealNameAuthActivity form = Robolectric.buildActivity(RealNameAuthActivity.class, next).setup().get();
        assertEquals("13800000015", ((TextView) form.findViewById(R.id.tv_phone)).getText().toString());

        // The code from before the request is kept so the wait below needs a new code, not one
        // left over. A null code here counts as changed once any code appears.
        String before = server.server.lastSmsCode();
        ApiTestServer.tap(form.findViewById(R.id.tv_get_code));
        assertTrue(ApiTestServer.await(() -> !Objects.equals(before, server.server.lastSmsCode())));
        ((EditText) form.findViewById(R.id.et_real_name_auth_code)).setText(server.server.lastSmsCode());
        ApiTestServer.tap(form.findViewById(R.id.tv_right_title));
        assertEquals(form.getString(R.string.error_tip_020), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_real_name_auth_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_real_name_auth_id)).setText("11010119900101123");
        ApiTestServer.tap(form.findViewById(R.id.tv_right_title));
        // The ID value has 17 digits, and the name is now filled in, so this refusal can only come
        // from the ID check.
        assertEquals(form.getString(R.string.error_tip_021), ShadowToast.getTextOfLatestToast());
    }
}
