/*
 * Robolectric tests of the shared ActivityRouter. They check that a route name resolves to an
 * activity class, that plain starts go through the application in a new task, and that result
 * starts go through the newest live activity. They also check that configured routes map to other
 * routes and that unknown routes start nothing. The router tracks activities itself, so each test
 * destroys what it created.
 */
package com.fenmeren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.renmevik.oswn_android.app.ActivityTracker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityRouterTest {
    private static final String NATURE = "com.renmevik.oswn_android.ui.activity.event.EventNatureActivity";
    private Application app;
    private ActivityRouter router;

    /**
     * The router is a singleton, so the context holder, its config and the tracker are set again
     * before each test.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.getInstance().init(app);
        ContextHolder.getInstance().applyConfig(null);
        ActivityRouter.setActivityTracker(new ActivityTracker());
        router = ActivityRouter.getInstance();
    }

    @After
    public void tearDown() {
        // Activities built in one test would otherwise stay tracked, and getTopActivity in the
        // next test would return them.
        for (Activity activity : router.getActivities()) router.onActivityDestroyed(activity);
    }

    @Test
    public void routeOpensItsActivityFromTheApplicationInANewTask() {
        Intent extras = new Intent().putExtra("actId", "42");
        // The route is the class name after the app package, without the Activity suffix:
        // .ui.activity.event.EventNature resolves to NATURE.
        assertTrue(router.startActivity(".ui.activity.event.EventNature", extras));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NATURE, started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("actId"));
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, since there is no
        // calling activity whose task could be used.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void forResultStartsFromTheNewestLiveActivity() {
        Activity older = Robolectric.buildActivity(Activity.class).create().get();
        ActivityController<Activity> topController = Robolectric.buildActivity(Activity.class).create();
        Activity top = topController.get();
        // Both activities are live, and the one created last counts as top.
        assertEquals(top, router.getTopActivity());

        assertTrue(router.startActivityForResult(".ui.activity.event.EventNature", null, 5010));
        assertEquals(5010, shadowOf(top).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(older).getNextStartedActivityForResult());

        // Destroying the top activity drops it from tracking, so the older one is top again.
        topController.destroy();
        assertEquals(older, router.getTopActivity());
        assertEquals(1, router.getActivities().size());
    }

    @Test
    public void configMapsARouteToAnother() throws Exception {
        ContextHolder.getInstance().applyConfig(new JSONObject().put(".ui.activity.Nature", ".ui.activity.event.EventNature"));
        assertEquals(NATURE, router.resolveActivityClass(app, ".ui.activity.Nature").getName());
    }

    @Test
    public void unknownRoutesStartNothing() {
        assertFalse(router.startActivity(".ui.activity.NoSuchScreen"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // the tracker's own name for "webview" names no class either
        assertNull(router.resolveActivityClass(app, "WebView"));
        // without a live activity there is nothing to return a result to
        assertFalse(router.startActivityForResult(".ui.activity.event.EventNature", new Intent(), 1));
    }
}
