package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the app's activities (registered as lifecycle callbacks by AppLifecycleRegistrar) and
 * tells the registered AppLifecycleListeners when the app starts (first activity created), comes
 * to the foreground (first activity started) and goes to the background (last activity stopped).
 * It also answers which activity is resumed now and which one is on top of the stack.
 */
public final class AppEventRegistry extends ActivityLifecycleBase {
    public static final AppEventRegistry INSTANCE = new AppEventRegistry();

    public final List<AppLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /** Created and not yet destroyed activities, oldest first. */
    public final List<WeakReference<Activity>> stack = new ArrayList<>();
    public WeakReference<Activity> currentActivity;
    public int startedCount;
    public boolean appStarted;

    public static AppEventRegistry getInstance() {
        return INSTANCE;
    }

    public void register(AppLifecycleListener listener) {
        addListener(listener);
    }

    public void addListener(AppLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppLifecycleListener listener) {
        listeners.remove(listener);
    }

    /**
     * The activity that was resumed last and has not been paused since, or null.
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * The most recently created activity that still exists, or null.
     */
    public synchronized Activity getTopActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public boolean isBackground() {
        return startedCount <= 0;
    }

    public boolean isInBackground() {
        return isBackground();
    }

    /**
     * True while the app has a started activity, so it can take an in-app command at once.
     */
    public boolean isEnabled() {
        return isForeground();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(new WeakReference<>(activity));
        if (!appStarted) {
            appStarted = true;
            for (AppLifecycleListener listener : listeners) {
                listener.onAppStart();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            for (AppLifecycleListener listener : listeners) {
                listener.onAppResume();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            for (AppLifecycleListener listener : listeners) {
                listener.onAppPause();
            }
        }
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
    }
}
