/*
 * Keeps a static list of activities that add themselves; exit finishes every one and then empties
 * the list.
 */
package com.pelviren.kshow.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Open activities, so the app can close them all. */
public class ExitApp {
	public static List<Activity> activityList = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	public static void exit() {
		// Iterates over a copy, so removeActivity being called while an activity finishes cannot
		// disturb the loop.
		for (Activity activity : new ArrayList<Activity>(activityList)) {
			activity.finish();
		}
		activityList.clear();
	}
}
