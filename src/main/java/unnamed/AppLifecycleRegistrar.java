/*
 * Registers a fixed array of activity lifecycle callbacks on the application, including this
 * class's own singleton, and does so only in the main process. The registrar's own callbacks push
 * a search page and an empty theme event id when an activity is created. They pop both when the
 * activity is destroyed, so the two tracers' stacks follow the order in which activities are
 * created and destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wellatro.news.HipuApplication;

import java.util.Arrays;

public final class AppLifecycleRegistrar extends ActivityLifecycleBase {

    /**
     * Shared instance that registerLifecycleCallbacks puts in the array; it also owns the usage
     * tracker registered beside it.
     */
    public static final AppLifecycleRegistrar instance = new AppLifecycleRegistrar();
    public final AppUsageTracker activityCallbacks = new AppUsageTracker();

    public static void registerLifecycleCallbacks(HipuApplication app) {
        // Any process other than the main one gets none of these callbacks.
        if (!PackageUtil.isMainProcess(app.getApplication())) return;
        //region 注册应用生命周期
        Application.ActivityLifecycleCallbacks[] callbacks = new Application.ActivityLifecycleCallbacks[]{
                instance,
                instance.activityCallbacks,
                ActivityStackManager.getInstance(),
                ActivityDurationTracker.getInstance(),
                AppEventRegistry.getInstance(),
                AppLifecycleCallbacks.getInstance(),
                new ActivityLifecycleTracker(),
                new ActivityMetricsCallbacks()
        };
        java.util.List<Application.ActivityLifecycleCallbacks> list = Arrays.asList(callbacks);
        for (Application.ActivityLifecycleCallbacks c : list) {
            // Unregistering first means a repeated call does not register the same shared instance
            // a second time, so each event reaches it once.
            app.getApplication().unregisterActivityLifecycleCallbacks(c);
            app.getApplication().registerActivityLifecycleCallbacks(c);
        }
        // Added to the event registry only after that registry has itself been registered as a
        // lifecycle callback.
        AppEventRegistry.getInstance().register(new AppLifecycleReporter());
        //endregion
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SearchActionTracer.getInstance().pushCurrentPage();
        ThemeActionTracer.getInstance().pushEventId(activity, "");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SearchActionTracer.getInstance().popPage();
        ThemeActionTracer.getInstance().popEventId(activity, "");
    }
}
