package com.nearme.mcs.util;

/**
 * Writes one log line to the SDK's dump file off the calling thread (McsLog.logAsync).
 */
public class LogWriteTask implements Runnable {
    private final String levelTag;
    private final String tag;
    private final String msg;
    private final Throwable throwable;

    public LogWriteTask(String levelTag, String tag, String msg, Throwable throwable) {
        this.levelTag = levelTag;
        this.tag = tag;
        this.msg = msg;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        McsLog.writeLogFile(levelTag, tag, msg, throwable);
    }
}
