/*
 * Main-thread runnable that carries an error code and message from a channel to its callback's
 * onError; the channel posts it only while a callback is set.
 */
package com.torbedor.iReader.idea;

public class ErrorDeliverTask implements Runnable {

    public final HttpJsonChannel channel;
    public final int errorCode;
    public final String message;

    public ErrorDeliverTask(HttpJsonChannel req, int code, String msg) {
        channel = req;
        errorCode = code;
        message = msg;
    }

    @Override
    public void run() {
        HttpJsonChannel.getCallback(channel).onError(errorCode, message);
    }
}
