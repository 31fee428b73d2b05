/*
 * Tracks the most recently created or resumed activity through lifecycle callbacks and holds it
 * weakly, so a finished activity can still be garbage collected. getTopActivity gives null before
 * any activity exists and after the tracked one is destroyed.
 */
package app.common.util.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top; App registers TRACKER so that it follows the activities' lifecycle.
 */
public final class ActivityUtil {
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    public static final Application.ActivityLifecycleCallbacks TRACKER = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Pausing and stopping leave the reference in place, so the result may be an activity
            // that is no longer in front.
            topActivity = new WeakReference<>(activity);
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
            // Clears only when the destroyed activity is the tracked one, so destroying an older
            // activity leaves the newer one.
            if (topActivity.get() == activity) {
                topActivity = new WeakReference<>(null);
            }
        }
    };
}
