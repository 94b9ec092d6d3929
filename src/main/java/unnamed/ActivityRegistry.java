package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public final class ActivityRegistry {

	public static Map<?, ?> sharedMap;

	public static Map<?, ?> secondaryMap;

	public static ArrayList<WeakReference<Activity>> activityRefs;

	public static ReleaseCallback callback;

	public static Map getSharedMap() {
		return sharedMap;
	}

	public static Map getSecondaryMap() {
		return secondaryMap;
	}

	public static ReleaseCallback getCallback() {
		return callback;
	}

	/**
	 * Size of the activity list if set, else size of the shared map, else -1.
	 */
	public static final int getTrackedCount() {
		// An empty but non-null list returns 0 without consulting the map, so -1 means that both
		// the list and the map are null.
		if (activityRefs != null) {
			return activityRefs.size();
		}
		if (sharedMap != null) {
			return sharedMap.size();
		}
		return -1;
	}

	public interface ReleaseCallback {

		public void release();

	}

	public static final ActivityRegistry INSTANCE = new ActivityRegistry();

	public static ActivityRegistry getInstance() {
		return INSTANCE;
	}

	/** Tracks the activity (weakly, once) in activityRefs. */
	public synchronized void register(Activity activity) {
		if (activity == null) {
			return;
		}
		if (activityRefs == null) {
			activityRefs = new ArrayList<>();
		}
		for (WeakReference<Activity> ref : activityRefs) {
			if (ref.get() == activity) {
				return;
			}
		}
		activityRefs.add(new WeakReference<>(activity));
	}

	/** Drops the entries of activities that are gone or finishing, and keeps this one tracked. */
	public synchronized void refresh(Activity activity) {
		if (activityRefs != null) {
			for (int i = activityRefs.size() - 1; i >= 0; i--) {
				Activity tracked = activityRefs.get(i).get();
				if (tracked == null || tracked.isFinishing()) {
					activityRefs.remove(i);
				}
			}
		}
		register(activity);
	}
}
