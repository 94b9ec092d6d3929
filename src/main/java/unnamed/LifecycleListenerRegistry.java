package unnamed;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleListenerRegistry implements ActivityFragmentDelegate {

    /**
     * Weak keys: a listener with no other reference drops out without removeListener.
     */
    public final Set<LifecycleListener2> lifecycleListeners = Collections
            .newSetFromMap(new WeakHashMap<LifecycleListener2, Boolean>());
    public boolean isStarted;
    public boolean isDestroyed;

    /**
     * Removes the given listener such that it no longer receives lifecycle
     * events.
     *
     * @see #addListener(LifecycleListener2)
     */
    @Override
    public void removeListener(@NonNull LifecycleListener2 listener) {
        lifecycleListeners.remove(listener);
    }

    /**
     * Adds the given listener as a listener for lifecycle events and
     * notifies it of the current state.
     *
     * @see #removeListener(LifecycleListener2)
     */
    @Override
    public void addListener(@NonNull LifecycleListener2 listener) {
        // A new listener is told the current state at once. Destroyed takes precedence over
        // started, and a registry that was never started reports onStop.
        lifecycleListeners.add(listener);
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    public void stop() {
        isStarted = false;
        // The loop runs over the result of getSnapshot rather than over the live set.
        for (LifecycleListener2 lifecycleListener : BitmapUtil2.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onStop();
        }
    }

    /**
     * Marks the lifecycle as destroyed and notifies all listeners.
     */
    public void destroy() {
        // isStarted is left as it is, but addListener checks isDestroyed first.
        isDestroyed = true;
        for (LifecycleListener2 lifecycleListener : BitmapUtil2.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onDestroy();
        }
    }

    /**
     * Marks the lifecycle as started and notifies all listeners.
     */
    public void start() {
        isStarted = true;
        for (LifecycleListener2 lifecycleListener : BitmapUtil2.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onStart();
        }
    }
}
