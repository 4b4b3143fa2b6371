package com.bribevex.idc.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open ringing and call screens (DoorBellActivity), so that only one call runs at a time.
 */
public class DoorBellAppManager {
    private static DoorBellAppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    public static synchronized DoorBellAppManager getAppManager() {
        if (instance == null) {
            instance = new DoorBellAppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Removes the activity and finishes it unless it is already finishing. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public int getSize() {
        return activityStack.size();
    }

    /** Whether an open screen of this class is tracked. */
    public boolean checkActivityIsLive(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
