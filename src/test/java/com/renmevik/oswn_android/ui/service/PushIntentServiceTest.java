package com.renmevik.oswn_android.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenmeren.app.ActivityRouter;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiStubServer;

/**
 * Job 2: Getui hands the app a client id, a payload and a notification; the stand-in SDK delivers
 * none, so the test makes the calls the SDK makes on the app's PushIntentService.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    private ApiStubServer server;
    private Application app;
    private PushIntentService service;
    private final List<MainActivity.MainRefreshEvent> refreshEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        OswnRequest.setUrlMappings(new JSONObject().put("msvr://", "http://127.0.0.1:" + server.port() + "/"));
        service = Robolectric.setupService(PushIntentService.class);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onRefresh(MainActivity.MainRefreshEvent event) {
        refreshEvents.add(event);
    }

    @Test
    public void clientIdIsRegisteredAndPushesReachTheApp() throws Exception {
        service.onReceiveClientId(service, "cid-push-1");
        assertTrue("the client id reaches the server", waitForRegistration("cid-push-1"));

        // the app is not running: the payload cold-starts the launcher, which reads it
        String payload = "{\"type\":1,\"content\":{\"itemType\":4,\"itemId\":\"77\"}}";
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertNotNull(launch);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
        assertEquals(payload, launch.getBundleExtra("pushMsg").getString("pushUrl"));

        EventBus.getDefault().register(this);
        service.onNotificationMessageArrived(service, new GTNotificationMessage());
        assertEquals(1, refreshEvents.size());
    }

    @Test
    public void emptyClientIdIsNotRegistered() throws Exception {
        service.onReceiveClientId(service, "");
        service.onReceiveClientId(service, "cid-after-empty");
        assertTrue(waitForRegistration("cid-after-empty"));
        assertFalse(registrations().contains("\"clientId\":\"\""));
    }

    @Test
    public void payloadWhileMainIsOpenRoutesInPlace() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ActivityRouter.getInstance().onActivityCreated(main, null);

        // an item of type 4 opens that user's center from the open screen
        push("{\"type\":1,\"content\":{\"itemType\":4,\"itemId\":\"77\"}}");
        Intent userCenter = shadowOf(main).getNextStartedActivity();
        assertNotNull(userCenter);
        assertTrue(userCenter.getComponent().getClassName().endsWith(".ui.activity.project.CommonUserCenterActivity"));
        assertEquals("77", userCenter.getStringExtra("intent_key_user_id"));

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

    private boolean waitForRegistration(String clientId) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (registrations().contains("\"" + clientId + "\"")) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** What the stand-in server keeps under the registration path. */
    private String registrations() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/v1/mobile/register").openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
