/*
 * Keeps one process-wide application Context in a static field and checks whether a Context is an
 * Activity that is going away.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class ContextHolder5 {

	public static Context appContext;

	public static void setAppContext(Context ctx) {
		appContext = ctx;
	}

	public static Context getAppContext() {
		return appContext;
	}

	//判断Activity是否销毁
	public static boolean isActivityDestroyed(Context ctx) {
		// A null context counts as destroyed, and a context that is not an Activity always returns
		// false.
		if (ctx == null) {
			return true;
		}

		if (ctx instanceof Activity) {
			Activity activity = (Activity) ctx;

			boolean isFinishingOrDestroyed = activity.isFinishing();
			// Activity.isDestroyed exists only from API 17, so on older releases the result rests
			// on isFinishing alone.
			if (Build.VERSION.SDK_INT >= 17) {
				isFinishingOrDestroyed = isFinishingOrDestroyed || activity.isDestroyed();
			}

			return isFinishingOrDestroyed;
		}

		return false;
	}

}
