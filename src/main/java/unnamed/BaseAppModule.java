package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Base of the app modules that ModuleLifecycleDispatcher starts (ApplicationModule and the
 * initializers): attach hands the base context on to onAttachContext, and the lifecycle calls
 * that a module does not override do nothing. Each module says when it starts
 * (getInitStrategy) and what it does then (onCreate).
 */
public abstract class BaseAppModule implements ModuleDelegate {

    @Override
    public void attach(Context baseContext) {
        onAttachContext(baseContext);
    }

    /** Called from attach with the application's base context. */
    public void onAttachContext(Context context) {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
