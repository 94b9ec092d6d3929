package com.getui.gtc.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Stand-in for Getui GTC's ServerManager (Getui's common component is not served): the server
 * in use for each service key. Getui's built-in server lists are not part of the stand-in, so a
 * key has a server only once one was confirmed, and there is never another server to switch to.
 */
public final class ServerManager {
    private static final Map<String, String> CONFIRMED = new ConcurrentHashMap<>();

    private ServerManager() {
    }

    /** The server to use for the key: the one last confirmed, or null. */
    public static String getServer(String key) {
        return key != null ? CONFIRMED.get(key) : null;
    }

    /** Moves the key to its next server after the given one failed; false when there is none. */
    public static boolean switchServer(String key, String failedServer) {
        if (key != null && failedServer != null) {
            CONFIRMED.remove(key, failedServer);
        }
        return false;
    }

    /** Keeps the server that answered for the key. */
    public static void confirmServer(String key, String server) {
        if (key != null && server != null) {
            CONFIRMED.put(key, server);
        }
    }
}
