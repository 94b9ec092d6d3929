package com.torbedor.iReader.crashcollect;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.io.FileWriter;

/**
 * Records errors that the reader caught but wants reported like crashes: the stack trace is
 * logged and appended to the crash log (crash/custom.log in the work directory).
 */
public class CrashHandler {

    private static final long MAX_LOG_BYTES = 512 * 1024;

    public static synchronized void throwCustomCrash(Throwable error) {
        if (error == null) {
            return;
        }
        LOG.e(error);
        String path = PATH.getWorkDir() + "crash/custom.log";
        if (FILE.getSize(path) > MAX_LOG_BYTES) {
            FILE.delete(path);
        }
        FILE.createDirWithFile(path);
        FileWriter w = null;
        try {
            w = new FileWriter(path, true);
            w.write(System.currentTimeMillis() + " " + StringUtils2.stackTraceOf(error) + "\n");
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            FILE.close(w);
        }
    }
}
