/*
 * Stands in for com.blankj.utilcode.util.Utils (AndroidUtilCode): holds the Application given to
 * init(Application) and keeps track of the foreground activity for PermissionUtils.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    private static Application app;
    /** Live activities, the most recently created, started or resumed one last. */
    private static final LinkedList<Activity> activities = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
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
                activities.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return app;
    }

    /** The foreground activity, or null when none is alive. */
    static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    private static void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
    }
}
