/*
 * Notification message parsed like its parent, but getMessageType always gives FANS, whatever
 * messageType holds.
 */
package com.wellatro.news.data.message;

/**
 * Message from fans
 */

public class FansMessage extends NotificationMessage {

    public static final long serialVersionUID = 1;

    @Override
    public int getMessageType() {
        return FANS;
    }
}
