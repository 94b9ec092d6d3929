package com.torbedor.iReader.app;

import android.content.Context;

/**
 * Process-wide values of the chapter downloads: the context their progress dialogs use and the
 * toast of a chapter pack.
 */
public class AppGlobals {

    /** The host's application context (the reader's context). */
    public static Context hostContext = IreaderApplication.getInstance();
    public static final String chapterPackMessage = "章节包下载完成";
}
