package com.torbedor.iReader.voice.util;

/**
 * Time-unit conversions for the voice (audio book) module; VoiceCacheUtil builds its cache
 * expiry from hours with it.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The given number of hours in milliseconds. */
    public static long hour2Millisecond(int hours) {
        return hours * 60L * 60L * 1000L;
    }
}
