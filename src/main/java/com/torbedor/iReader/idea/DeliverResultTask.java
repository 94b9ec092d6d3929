/*
 * Main-thread runnable that hands a filtered result to the channel callback's onSuccess.
 */
package com.torbedor.iReader.idea;

public class DeliverResultTask implements Runnable {
    public final HttpJsonChannel channel;

    public final IdeaResult result;

    public DeliverResultTask(HttpJsonChannel req, IdeaResult response) {
        channel = req;
        result = response;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, not when it was posted.
        HttpJsonChannel.getCallback(channel).onSuccess(result);
    }
}
