/*
 * Process-wide singleton that keeps activities in a lazily created list in the order they were
 * added, so the last entry counts as the top screen and earlier entries as the screens beneath it.
 * Callers register and unregister activities themselves. finishActivity also removes the activity
 * from the list, while finishAllActivity and exitApp request finish on tracked activities without
 * removing them here. The current activity is a separate field that callers set, independent of
 * the list.
 */
package com.belvirex.basic.component;

import android.app.Activity;

import java.util.LinkedList;

public class ActivityManager {

    private Activity mCurrentActivity;
    private LinkedList<Activity> allActivities;
    private static ActivityManager activityCollector;

    /**
     * Lazily creates the one instance, and synchronized keeps two first callers from creating two.
     */
    public static synchronized ActivityManager getInstance() {
        if (activityCollector == null) {
            activityCollector = new ActivityManager();
        }
        return activityCollector;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    /**
     * Add activity to activitys
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // The list exists only after the first add, so getAllActivities returns null until then.
        if (allActivities == null) {
            allActivities = new LinkedList<Activity>();
        }
        allActivities.add(activity);
    }

    /**
     * Remove activity from activitys
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (allActivities != null) {
            // Removes the first matching entry and does nothing if the activity was never added.
            allActivities.remove(activity);
        }
    }

    public LinkedList<Activity> getAllActivities() {
        return allActivities;
    }


    /**
     * Finish Activity
     */
    public void finishActivity(Activity activity) {

        if (null != activity) {
            // Removed before finishing so getTopActivity and the other lookups stop returning it.
            removeActivity(activity);
            activity.finish();
        }

    }

    /**
     * Finish all activitys
     */
    public void finishAllActivity() {

        if (allActivities != null) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    // Skips activities already finishing so finish is not requested twice.
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * 关闭应用程序
     */
    public void exitApp() {
        if (allActivities != null) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    activity.finish();
                }
            }
        }
        // Ends the process right after the finish requests, and no code after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public Activity getTopActivity() {
        if (allActivities != null && !allActivities.isEmpty()) {
            return allActivities.getLast();
        } else {
            return null;
        }
    }

    public Activity getPreActivity() {
        if (allActivities != null && allActivities.size() >= 2) {
            // With the list [A, B, C], size 3 gives index 1, which is B, and getPrePreActivity
            // would give index 0, which is A.
            return allActivities.get(allActivities.size() - 2);
        } else {
            return null;
        }
    }

    public Activity getPrePreActivity() {
        if (allActivities != null && allActivities.size() >= 3) {
            return allActivities.get(allActivities.size() - 3);
        } else {
            return null;
        }
    }
}
