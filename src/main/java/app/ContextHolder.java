/*
 * A process-wide singleton that keeps the Application and a JSON route map for code that has no
 * Context of its own. init stores the application, drops any activities the shared ActivityRouter
 * still tracks, and then registers that router for lifecycle callbacks. applyConfig swaps in the
 * route map that ActivityRouter.resolveActivityClass reads. Before init runs, getApplication and
 * getContext return null.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.fenmeren.app.ActivityRouter;

import org.json.JSONObject;

/**
 * Holds the application and the activity config (assets oswn_vc.config) for code that has no
 * Context of its own. The Application calls {@link #init(Application)} first thing in onCreate;
 * from then on {@link ActivityRouter} tracks every activity of the app.
 */
public class ContextHolder {
    private static final ContextHolder INSTANCE = new ContextHolder();

    private Application application;
    /**
     * Starts as an empty object, so readers never get null, even before applyConfig runs.
     */
    private JSONObject config = new JSONObject();

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        // Activities of an earlier Application instance are not this one's to start from.
        for (Activity activity : ActivityRouter.getInstance().getActivities()) ActivityRouter.getInstance().onActivityDestroyed(activity);
        // This registers the router that getInstance returns right now. A router installed later
        // through setActivityTracker is not registered, but every router shares the same static
        // list.
        application.registerActivityLifecycleCallbacks(ActivityRouter.getInstance());
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /**
     * The activity config: each key is a route, its value the route or class name that it opens
     * instead (read by {@link com.fenmeren.app.ActivityRouter}).
     */
    public void applyConfig(JSONObject config) {
        // A null map becomes an empty object, which keeps getConfig non-null.
        this.config = config == null ? new JSONObject() : config;
    }

    public JSONObject getConfig() {
        return config;
    }
}
