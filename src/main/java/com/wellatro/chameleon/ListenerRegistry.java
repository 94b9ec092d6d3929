package com.wellatro.chameleon;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ChameleonListener;

/**
 * Registry of the layout engine's node listeners (ChameleonListener), keyed by name. The
 * application hands the registered listeners to Chameleon's builder (addResourceParsers), and
 * XmlLayoutParser runs them, after its default one, over every parsed layout node. Not to be
 * confused with unnamed.ListenerRegistry, the HTTP client's failed-route set.
 */
public final class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    /** Insertion order is kept: the parser runs the listeners in the order they were added. */
    private final Map<String, ChameleonListener> listenerMap = new LinkedHashMap<>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers (or replaces) the listener under the given name. */
    public synchronized void register(String name, ChameleonListener listener) {
        listenerMap.put(name, listener);
    }

    /** A copy of the registered listeners, so later registrations don't change a built engine. */
    public synchronized Map<String, ChameleonListener> getListenerMap() {
        return new LinkedHashMap<>(listenerMap);
    }
}
