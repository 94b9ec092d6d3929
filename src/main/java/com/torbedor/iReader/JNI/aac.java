package com.torbedor.iReader.JNI;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Stand-in for the native audio (AAC) helper. Audio books come as files that start with a header:
 * 4 bytes (big-endian) length, then that many bytes of JSON (quality, duration, ...), then the AAC
 * stream. The clock setters keep the server's time for DRM checks.
 */
public class aac {

    private static long sServerTime;
    private static long sPhoneTime;

    /** Copies the header JSON into buffer; returns its length, or -1 when there is none. */
    public static int getAacInfo(String path, byte[] buffer, int length) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            int size = in.readInt();
            if (size <= 0 || size > length) {
                return -1;
            }
            in.readFully(buffer, 0, size);
            return size;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The server's time (seconds, as text); other text is ignored. */
    public static void setMemTime(String serverTime) {
        try {
            sServerTime = Long.parseLong(serverTime.trim());
        } catch (RuntimeException e) {
            // not a time: the last one stays
        }
    }

    public static void setPhoneCurtTime(long phoneTime) {
        sPhoneTime = phoneTime;
    }

    static long serverTime() {
        return sServerTime == 0 ? sPhoneTime : sServerTime;
    }
}
