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

}
