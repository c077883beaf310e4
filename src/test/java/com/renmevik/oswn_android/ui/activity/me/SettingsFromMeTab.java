/*
 * Reaches Settings the way a user would. MeFragment is hosted in a bare AppCompatActivity, its
 * Settings row is tapped, and SettingActivity is created from the intent that the tap started.
 * openAccount reuses open and then follows the account row one screen further.
 */
package com.renmevik.oswn_android.ui.activity.me;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.me.MeFragment;

import org.robolectric.Robolectric;

/** The Settings screen as a user reaches it: the main screen's Me tab, then its Settings row. */
final class SettingsFromMeTab {

    private SettingsFromMeTab() {
    }

    static SettingActivity open(Application app) throws Exception {
        // storage allowed before, as a returning user has: the page asks for nothing over its rows
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // Lets the fragment's first loads finish, so any screens it starts are recorded before
        // they are drained below.
        ApiTestServer.settle();
        while (ApiTestServer.nextStarted(app) != null) {
            // screens the page started on its own are not the ones under test
        }
        ApiTestServer.tap(me.getView().findViewById(R.id.rl_me_setting));
        // Returns a set-up activity rather than an intent, so callers can tap its rows at once.
        return Robolectric.buildActivity(SettingActivity.class, ApiTestServer.awaitStarted(app, SettingActivity.class)).setup().get();
    }

    /** The account and security overview, from the Settings screen's row. */
    static AccountOperationActivity openAccount(Application app) throws Exception {
        // Each call runs open again, so a new host and Me tab are built first.
        ApiTestServer.tap(open(app).findViewById(R.id.rl_me_reset_pwd));
        return Robolectric.buildActivity(AccountOperationActivity.class, ApiTestServer.awaitStarted(app, AccountOperationActivity.class)).setup().get();
    }
}
