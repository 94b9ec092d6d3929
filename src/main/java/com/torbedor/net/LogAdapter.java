/*
 * Forwards info and error messages to LOG.I and LOG.E with the given tag; the CachedRequest it
 * holds is stored but not used.
 */
package com.torbedor.net;

import com.torbedor.iReader.tools.LOG;

public class LogAdapter implements LogSink {

    public final CachedRequest that;
    public LogAdapter(CachedRequest cachedRequest) {
        that = cachedRequest;
    }

    @Override
    public void info(String type, String str) {
        LOG.I(type,str);
    }

    @Override
    public void error(String type, String str) {
        LOG.E(type,str);
    }
}
