/*
 * Keeps a class-wide map from book ID to a state code: markInProgress stores 6, clearState removes
 * the entry, and isInProgress is true only when the stored code is 6. Each of the three ignores
 * empty IDs and is static synchronized, so calls made through them are serialized on the class.
 */
package com.torbedor.iReader.fileDownload.apk;

import com.torbedor.iReader.tools.StringUtils2;

import java.util.LinkedHashMap;

public class DownloadStateRegistry {

    public static final boolean ENABLED = true;

    public static final LinkedHashMap<String, Integer> states = new LinkedHashMap<>();

    public static final synchronized void markInProgress(String bookID) {
        if (StringUtils2.isEmpty(bookID)) {
            return;
        }
        // 下载中手动存入一个状态
        states.put(bookID, 6);
    }

    public static final synchronized void clearState(String bookID) {
        if (StringUtils2.isEmpty(bookID)) {
            return;
        }

        if (states.containsKey(bookID)) {
            states.remove(bookID);
        }
    }

    public static final synchronized boolean isInProgress(String bookID) {
        if (StringUtils2.isEmpty(bookID)) {
            return false;
        }

        if (states.containsKey(bookID)) {
            int value = states.get(bookID);
            return value == 6;
        }
        return false;
    }
}
