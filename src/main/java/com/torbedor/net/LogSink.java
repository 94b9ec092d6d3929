package com.torbedor.net;

/**
 * Where a request writes its log lines.
 */
public interface LogSink {

    void info(String tag, String message);

    void error(String tag, String message);
}
