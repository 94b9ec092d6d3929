package com.torbedor.iReader.app;

/**
 * Callbacks of the reader's app-level commands.
 */
public class AppCallbacks {

    /** Told how an SMS command went (1 sent, 0 failed) and the page to check it. */
    public interface ResultCallback {
        void onMessage(int result, Object url);
    }
}
