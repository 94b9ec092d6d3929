/*
 * Forwards each event's message id and data to the owning HttpTask's channel, ignoring which
 * request raised it.
 */
package com.torbedor.net;

public class TaskEventListener implements HttpEventListener {

    public final HttpTask owner;

    public TaskEventListener(HttpTask task) {
        owner = task;
    }

    @Override
    public void onHttpEvent(HttpRequest task, int messageId, Object data) {
        HttpTask.getChannel(owner).onHttpEvent(messageId, data);
    }
}
