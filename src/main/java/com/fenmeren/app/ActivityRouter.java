/*
 * Every route goes through resolveActivityClass: the route is looked up in ContextHolder's config,
 * resolveActivityName turns it into a class name, the name is completed with the app package, and
 * the class is then loaded by reflection. startActivity, startActivityForResult and finishActivity
 * all use this path, with the newest tracked activity as their context. The lifecycle callbacks
 * fill a static list of live activities that every router instance shares, so setActivityTracker
 * swaps only how routes resolve, never the tracking state. No method synchronizes on that list.
 */
package com.fenmeren.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.util.LinkedList;

import app.ContextHolder;

/**
 * Starts screens by route and tracks the live activities.
 * A route such as ".ui.activity.login.Login" names the class
 * "&lt;app package&gt;.ui.activity.login.LoginActivity"; the activity config (oswn_vc.config, see
 * {@link ContextHolder#applyConfig}) may map a route to another one first. BaseToolbarActivity
 * reports its lifecycle here, and so does every activity once {@link ContextHolder#init} has
 * registered the router with the application; the tracked list runs from the oldest activity to
 * the newest and is shared by every router.
 */
public class ActivityRouter implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityRouter";
    /**
     * Not final, because setActivityTracker can replace it; go through getInstance each time
     * rather than keeping the result.
     */
    private static ActivityRouter instance = new ActivityRouter();

    /**
     * Static, so a replacement router keeps seeing the activities that the previous router
     * recorded.
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();

    public static ActivityRouter getInstance() {
        return instance;
    }

    /**
     * Replaces the router by the app's own one (a subclass that resolves some routes itself).
     */
    public static void setActivityTracker(ActivityRouter tracker) {
        // A null tracker is ignored and the current router stays in place.
        if (tracker != null) {
            instance = tracker;
        }
    }

    /**
     * Turns a route into a class name: a name starting with "." is relative to the app package,
     * any other name with a "." is a full class name, a bare name is a class in the app package.
     * The default appends "Activity" to the route.
     *
     * @param realTarget the route after the activity config's mapping
     * @param info       the route as the caller gave it
     */
    protected String resolveActivityName(Context context, String realTarget, String info) {
        return realTarget + "Activity";
    }

    /**
     * @return the class that the route opens, or null when no such class exists
     */
    public Class<?> resolveActivityClass(Context context, String target) {
        if (TextUtils.isEmpty(target)) {
            return null;
        }
        String realTarget = target;
        JSONObject config = ContextHolder.getInstance().getConfig();
        // optString(target, null) returns null only when the key is absent, so any mapped route is
        // replaced. For example, with config {"Login": ".ui.activity.login.Login"}, the target
        // "Login" becomes ".ui.activity.login.Login" before it is resolved.
        if (config != null && config.optString(target, null) != null) {
            realTarget = config.optString(target);
        }
        // A subclass gets both the mapped route and the route the caller gave, so it can decide by
        // either one.
        String name = resolveActivityName(context, realTarget, target);
        // A resolver can refuse a route by returning an empty name.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String packageName = context.getPackageName();
        // Example with package pkg: ".ui.activity.login.LoginActivity" becomes
        // "pkg.ui.activity.login.LoginActivity", and "HomeActivity" becomes "pkg.HomeActivity". A
        // name such as "org.x.MainActivity" is used as it is.
        if (name.startsWith(".")) {
            name = packageName + name;
        } else if (name.indexOf('.') < 0) {
            name = packageName + "." + name;
        }
        // A missing class is logged and returned as null, so callers learn of the failure from the
        // return value rather than from an exception.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "no activity for route " + target + ": " + name);
            return null;
        }
    }

    public boolean startActivity(String target) {
        return startActivity(target, null);
    }

    /**
     * Starts the route's activity from the top activity, or from the application in a new task
     * when no activity is alive.
     *
     * @return false when the route names no class
     */
    public boolean startActivity(String target, Intent intent) {
        Activity top = getTopActivity();
        // With no live activity, the application context starts the screen. That context is null
        // before ContextHolder.init, and buildIntent then returns null.
        Context context = top != null ? top : ContextHolder.getInstance().getContext();
        Intent routed = buildIntent(context, target, intent);
        if (routed == null) {
            return false;
        }
        if (top == null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity.
            routed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(routed);
        return true;
    }

    /**
     * Starts the route's activity from the top activity for a result, which comes back to that
     * activity's onActivityResult.
     *
     * @return false when no activity is alive or the route names no class
     */
    public boolean startActivityForResult(String target, Intent intent, int requestCode) {
        Activity top = getTopActivity();
        // A result can only come back to an activity, so unlike startActivity there is no fallback
        // to the application here.
        if (top == null) {
            return false;
        }
        Intent routed = buildIntent(top, target, intent);
        if (routed == null) {
            return false;
        }
        top.startActivityForResult(routed, requestCode);
        return true;
    }

    private Intent buildIntent(Context context, String target, Intent intent) {
        if (context == null) {
            return null;
        }
        Class<?> cls = resolveActivityClass(context, target);
        if (cls == null) {
            return null;
        }
        // The caller's intent is reused, so its extras and flags are kept, and setClass changes
        // that same object.
        Intent routed = intent != null ? intent : new Intent();
        routed.setClass(context, cls);
        return routed;
    }

    /**
     * Finishes every live activity of the route's class.
     */
    public void finishActivity(String target) {
        Activity top = getTopActivity();
        Context context = top != null ? top : ContextHolder.getInstance().getContext();
        Class<?> cls = context == null ? null : resolveActivityClass(context, target);
        if (cls == null) {
            return;
        }
        // Iterates over a copy, so removals from the live list during the loop cannot disturb it.
        for (Activity activity : new LinkedList<>(activities)) {
            // Matches the exact class only; subclasses of the route's class are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * @return a copy of the live activities, oldest first (callers walk it down with pollLast)
     */
    public LinkedList<Activity> getActivities() {
        return new LinkedList<>(activities);
    }

    /**
     * @return the newest live activity, or null
     */
    public Activity getTopActivity() {
        // This is the most recently created activity, not necessarily the one in front, because
        // the list is ordered only by onActivityCreated and never by resume.
        return activities.isEmpty() ? null : activities.getLast();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each activity in the list once and moves a re-reported one to the
        // newest end. BaseToolbarActivity and the registered callbacks can both report the same
        // creation.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing an activity that is not tracked changes nothing, so a second report of the same
        // destruction has no effect.
        activities.remove(activity);
    }
}
