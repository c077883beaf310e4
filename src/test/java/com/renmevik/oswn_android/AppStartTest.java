/*
 * Drives the app's cold start under Robolectric the way a launcher tap does. It resolves the
 * launcher activity from the package manager, builds it, and then pumps the main looper until the
 * start screen hands on to MainActivity. The first test stores no consent flag, so the privacy
 * dialog must appear and its OK button must set the "intent_key_is_privacy" preference. The second
 * test sets that flag first and reruns Application.onCreate, so no dialog may appear. Both tests
 * end in assertTabs, and texts and collect gather a view tree's visible strings so print can log
 * what each screen shows.
 */
package com.renmevik.oswn_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.fragment.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start as a tap on the launcher icon does it: the launcher activity named by the manifest,
 * through the Application, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartAsksForConsentThenOpensMainTabs() throws Exception {
        // Checks that the manifest's application class is the one in use, since the later static
        // preference and database calls go through OSWNApplication.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OSWNApplication);

        AppCompatActivity launcher = startLauncher(app);
        // The dialog is found by its fragment tag; startLauncher builds the activity with setup()
        // and idles the looper, which lets the dialog attach before this lookup.
        DialogFragment privacy = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("privacyHint");
        assertNotNull("first start shows the privacy dialog", privacy);
        List<String> dialogTexts = texts(privacy.getView());
        print("Privacy dialog", dialogTexts);
        assertTrue(dialogTexts.contains(app.getString(R.string.home_privacy_agree)));

        // Tapping OK must store the consent flag before openMain runs, and the next line checks
        // that it did.
        ApiTestServer.tap(privacy.getView().findViewById(R.id.but_ok));
        assertTrue(OSWNApplication.getBooleanPref("intent_key_is_privacy", false));

        MainActivity main = openMain(app);
        assertTabs(main);
    }

    @Test
    public void laterStartGoesOnWithoutDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is written before onCreate, so the rerun start finds consent already given.
        OSWNApplication.putBooleanPref("intent_key_is_privacy", true);
        // a later start: the process starts again through the Application
        app.onCreate();
        assertNotNull("the Application opens the local database", OSWNApplication.getDaoSession());

        AppCompatActivity launcher = startLauncher(app);
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag("privacyHint"));
        print("Start screen", texts(launcher.getWindow().getDecorView()));

        MainActivity main = openMain(app);
        assertTabs(main);
    }

    private AppCompatActivity startLauncher(Application app) throws Exception {
        // getLaunchIntentForPackage reads the MAIN/LAUNCHER entry of the manifest, so the test
        // follows whatever activity the manifest names instead of a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // asSubclass throws ClassCastException if the named class is not an Activity, and the cast
        // to AppCompatActivity below throws if the launcher is a plain Activity.
        Class<? extends Activity> launcherClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity launcher = (AppCompatActivity) Robolectric.buildActivity(launcherClass, launch).setup().get();
        // Runs the tasks posted while the activity was created, started and resumed, such as
        // showing a dialog fragment, so the caller sees the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /**
     * Waits for the start screen to hand on to the main screen (it asks the server for channels
     * and ads first), then starts that screen.
     */
    private MainActivity openMain(Application app) throws Exception {
        Intent next = null;
        // Polls at most 200 times. Each round advances the paused main looper by 100 ms and sleeps
        // 50 ms of real time so background network threads can post their results. That gives
        // about 20 s of looper time and 10 s of wall time before the assertion below fails.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity takes the intent out of the shadow's queue, so each started
            // activity is seen once.
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("the start screen opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the very intent the start screen sent, so any extras it
        // carries reach the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private void assertTabs(MainActivity main) {
        // Only visible texts under the bottom navigation are gathered, so a hidden tab label fails
        // the contains checks.
        List<String> shown = texts(main.findViewById(R.id.fag_nav));
        print("Main screen tabs", shown);
        assertTrue(shown.contains(main.getString(R.string.main_tab_home_content)));
        assertTrue(shown.contains(main.getString(R.string.main_tab_name_discover)));
        assertTrue(shown.contains(main.getString(R.string.main_tab_name_message)));
        assertTrue(shown.contains(main.getString(R.string.main_tab_name_my)));
        // the create button between the tabs shows its word, and no platform bar sits above the app's own
        assertTrue(shown.contains(main.getString(R.string.home_create)));
        assertNull(main.getSupportActionBar());
        // At start the Discover item must be the selected one and the "me" item must not.
        assertTrue(main.findViewById(R.id.nav_item_discover).isSelected());
        assertFalse(main.findViewById(R.id.nav_item_me_new).isSelected());
        Fragment shownTab = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue("the Discover tab shows the home feed", shownTab instanceof HomeFragment);
        print("Discover tab", texts(shownTab.getView()));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree, so the list matches
        // what the user sees. A null view, such as a fragment without a view, gives an empty list.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text views with empty text are left out, so blank labels add no entries.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks depth-first in child order, so the list follows the layout order of the tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void print(String screen, List<String> texts) {
        // Example: screen "Tabs" with texts ["A", "B"] prints "[Tabs] A | B".
        System.out.println("[" + screen + "] " + String.join(" | ", texts));
    }
}
