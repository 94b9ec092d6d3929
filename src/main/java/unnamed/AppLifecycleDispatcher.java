/*
 * Process-wide singleton that receives app lifecycle events from AppEventRegistry and turns them
 * into one foreground flag. Resume calls dispatchForeground with true and background calls it with
 * false, while start and pause do nothing. The listener collection starts with one EmptyCallback.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;

/**
 * 应用前后台切换监听
 */

public final class AppLifecycleDispatcher implements AppLifecycleListener {

    public static final AppLifecycleDispatcher INSTANCE = new AppLifecycleDispatcher();

    public final Collection<LifecycleListener> listeners;

    public AppLifecycleDispatcher() {
        listeners = new LinkedList<>();
        // Each constructed instance registers itself with the registry, INSTANCE when the class
        // loads, and because the constructor is public any extra instance would receive events
        // too.
        AppEventRegistry.getInstance().register(this);
        listeners.add(new EmptyCallback());
    }

    public static AppLifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onAppResume() {
        dispatchForeground(true);
    }

    @Override
    public void onAppPause() {
    }

    public void onAppBackground() {
        dispatchForeground(false);
    }

    public final void dispatchForeground(boolean toForeground) {
    }

    public interface LifecycleListener {
    }
}
