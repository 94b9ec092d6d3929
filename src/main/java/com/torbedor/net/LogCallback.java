/*
 * Sends log lines to the app's LOG class: info as LOG.I, and error as LOG.E with a null third
 * argument; the owner request is kept but not consulted.
 */
package com.torbedor.net;

import com.torbedor.iReader.tools.LOG;

/**
 * 日志回调
 *
 */
public class LogCallback implements LogSink {

    public final NetRequest owner;

    public LogCallback(NetRequest request) {
        owner = request;
    }

    @Override
    public void info(String tag, String message) {
        LOG.I(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        LOG.E(tag, message, null);
    }
}
