package com.torbedor.iReader.Platform.Collection.behavior.repair;

/**
 * Timing of the event uploads.
 */
public class UploadSettings {

    /** Milliseconds between two uploads of the default queue (0: use the 15-minute default). */
    public static long uploadInterval = 15 * 60 * 1000L;
    /** Events a queue keeps in memory before it writes them to its file. */
    public static int memoryCacheSize = 20;
    /** Events sent in one request at most. */
    public static int batchSize = 100;
}
