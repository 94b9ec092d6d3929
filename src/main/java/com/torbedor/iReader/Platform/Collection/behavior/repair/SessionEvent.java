package com.torbedor.iReader.Platform.Collection.behavior.repair;

/**
 * Marks the start of a session (the reader came to the front).
 */
public class SessionEvent extends CommonEvent {

    public SessionEvent() {
        super("", 1, "session", (String) null);
    }
}
