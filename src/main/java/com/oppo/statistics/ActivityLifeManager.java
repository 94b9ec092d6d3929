/*
 * Keeps one lazily created shared instance that receives an activity on creation, start, stop and
 * destroy; each of these methods has an empty body, so calling it has no effect.
 */
package com.oppo.statistics;

import android.app.Activity;

public class ActivityLifeManager {

    public static ActivityLifeManager mActivityLifeManager;

    /**
     * Synchronized on the class, so two threads making the first call cannot both create an
     * instance.
     */
    public static synchronized ActivityLifeManager getInstance() {
        if (mActivityLifeManager == null) {
            mActivityLifeManager = new ActivityLifeManager();
        }
        return mActivityLifeManager;
    }

    public void addActivity(Activity activity) {
    }

    public void dispatchActivityDestoryInner(Activity activity) {
    }

    public void dispatchActivityStartedInner(Activity activity) {
    }

    public void dispatchActivityStoppedInner(Activity activity) {
    }
}
