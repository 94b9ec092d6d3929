package com.torbedor.iReader.app;

/**
 * Keys of the reader's settings shared by several screens.
 */
public class CONSTANT {

    /** How often the reader was started (0, 1, then 2 for "more than once"). */
    public static final String IREADER_RUN_TIMES = "ireader_run_times";
}
