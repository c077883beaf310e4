package com.renmevik.oswn_android.ui.service;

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

import com.fenmeren.app.ActivityRouter;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 2: Getui hands the app a client id, a payload and a notification; the stand-in SDK delivers
 * none, so the test makes the calls the SDK makes on the app's PushIntentService.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    private static final String USER_PUSH = "{\"type\":1,\"content\":{\"itemType\":4,\"itemId\":\"77\"}}";

    private ApiTestServer api;
    private Application app;
    private PushIntentService service;
    private final List<MainActivity.MainRefreshEvent> refreshEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api = new ApiTestServer();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(PushIntentService.class);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    @Subscribe
    public void onRefresh(MainActivity.MainRefreshEvent event) {
        refreshEvents.add(event);
    }

    @Test
    public void clientIdIsRegisteredAndAPushColdStartsTheAppOnItsScreen() throws Exception {
        service.onReceiveClientId(service, "cid-push-1");
        assertTrue("the client id reaches the server", ApiTestServer.await(() -> registrations().contains("\"cid-push-1\"")));

        // the app is not running: the payload cold-starts the launcher, which hands it to Main
        push(USER_PUSH);
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
        assertEquals(USER_PUSH, launch.getBundleExtra("pushMsg").getString("pushUrl"));

        OSWNApplication.putBooleanPref("intent_key_is_privacy", true);
        // Main opens on the Discover tab, which lays out the user's channel tags
        api.logIn("13800000021");
        api.call("POST", "api/v2/mobile/tagSettings", "{\"name\":\"Hot\"}");
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent[] main = new Intent[1];
        assertTrue("the start screen opens the main screen", ApiTestServer.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                main[0] = next;
            }
            return main[0] != null;
        }));
        assertEquals(USER_PUSH, main[0].getStringExtra("pushUrl"));
        Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        Intent userCenter = ApiTestServer.nextStarted(app);
        assertNotNull("the pushed user's center opens over Main", userCenter);
        assertTrue(userCenter.getComponent().getClassName().endsWith(".ui.activity.project.CommonUserCenterActivity"));
        assertEquals("77", userCenter.getStringExtra("intent_key_user_id"));

        EventBus.getDefault().register(this);
        service.onNotificationMessageArrived(service, new GTNotificationMessage());
        assertEquals(1, refreshEvents.size());
    }

    @Test
    public void emptyClientIdIsNotRegistered() throws Exception {
        service.onReceiveClientId(service, "");
        service.onReceiveClientId(service, "cid-after-empty");
        assertTrue(ApiTestServer.await(() -> registrations().contains("\"cid-after-empty\"")));
        assertFalse(registrations().contains("\"clientId\":\"\""));
    }

    @Test
    public void payloadWhileMainIsOpenRoutesInPlace() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ActivityRouter.getInstance().onActivityCreated(main, null);

        // an item of type 4 opens that user's center from the open screen
        push(USER_PUSH);
        Intent userCenter = shadowOf(main).getNextStartedActivity();
        assertNotNull(userCenter);
        assertTrue(userCenter.getComponent().getClassName().endsWith(".ui.activity.project.CommonUserCenterActivity"));
        assertEquals("77", userCenter.getStringExtra("intent_key_user_id"));

        // a payload of type 2 carries a link, which opens the screen it names
        push("{\"type\":2,\"content\":{\"url\":\"http://127.0.0.1/users/88\"}}");
        Intent linked = shadowOf(main).getNextStartedActivity();
        assertNotNull(linked);
        assertEquals("88", linked.getStringExtra("intent_key_user_id"));

        // an item type the app doesn't know, a payload of no known type and one that isn't JSON
        // open nothing and don't start the launcher either
        push("{\"type\":1,\"content\":{\"itemType\":5,\"itemId\":\"77\"}}");
        push("{\"type\":3}");
        push("not json");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
        ActivityRouter.getInstance().onActivityDestroyed(main);
    }

    private void push(String payload) {
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in server keeps under the registration path. */
    private String registrations() {
        try {
            return api.call("GET", "api/v1/mobile/register", null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
