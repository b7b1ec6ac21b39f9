/*
 * Keeps one process-wide list of activities, created on the first getInstance call. Every method
 * holds a lock, so calls from different threads do not interleave on the list.
 */
package com.solrinor.lib.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's activities.
 */
public class BaseAppManager {
    private static BaseAppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes only the first equal entry, so an activity that was added twice is still listed
        // once.
        activities.remove(activity);
    }

    /**
     * Empties the stack; the activities themselves stay open.
     */
    public synchronized void clear() {
        activities.clear();
    }
}
