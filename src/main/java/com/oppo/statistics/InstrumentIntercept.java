/*
 * Replaces the platform's lifecycle dispatch with a version that first runs the default handling
 * for each activity, then reports creation, start, stop and destruction to the shared
 * ActivityLifeManager.
 */
package com.oppo.statistics;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

public class InstrumentIntercept extends Instrumentation {

    public InstrumentIntercept() {
    }

    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        // The base call comes first, so the activity's own onCreate has finished before the
        // manager receives it.
        super.callActivityOnCreate(activity, bundle);
        ActivityLifeManager.getInstance().addActivity(activity);
    }

    public void callActivityOnDestroy(Activity activity) {
        super.callActivityOnDestroy(activity);
        ActivityLifeManager.getInstance().dispatchActivityDestoryInner(activity);
    }

    public void callActivityOnResume(Activity activity) {
        // Resume is only delegated; the manager is not told about it.
        super.callActivityOnResume(activity);
    }

    public void callActivityOnStart(Activity activity) {
        super.callActivityOnStart(activity);
        ActivityLifeManager.getInstance().dispatchActivityStartedInner(activity);
    }

    public void callActivityOnStop(Activity activity) {
        super.callActivityOnStop(activity);
        ActivityLifeManager.getInstance().dispatchActivityStoppedInner(activity);
    }
}
