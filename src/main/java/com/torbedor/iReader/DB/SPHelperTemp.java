package com.torbedor.iReader.DB;

/**
 * The reader's short-lived key-value state (last shown times, one-off flags, counters). It is kept
 * apart from {@link SPHelper} so that it is neither backed up nor restored.
 */
public class SPHelperTemp extends SPHelper {

    public static final String PREFS_NAME_TEMP = "com.torbedor.iReader_temp";

    private static volatile SPHelperTemp sInstance;

    private SPHelperTemp() {
        super(PREFS_NAME_TEMP);
    }

    public static SPHelperTemp getInstance() {
        if (sInstance == null) {
            synchronized (SPHelperTemp.class) {
                if (sInstance == null) {
                    sInstance = new SPHelperTemp();
                }
            }
        }
        return sInstance;
    }
}
