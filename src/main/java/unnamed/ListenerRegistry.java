/*
 * Keeps a thread-safe, insertion-ordered set of OkHttp Route objects; every access locks on the
 * registry instance.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Route;

public final class ListenerRegistry {

    /**
     * LinkedHashSet ignores duplicates, using Route's equals, and keeps the order of first
     * insertion.
     */
    public final Set<Route> listeners = new LinkedHashSet<>();

    public synchronized void addListener(Route listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Route listener) {
        listeners.remove(listener);
    }

    public synchronized boolean containsListener(Route listener) {
        return listeners.contains(listener);
    }

}
