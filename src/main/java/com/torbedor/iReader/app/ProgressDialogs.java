package com.torbedor.iReader.app;

/**
 * Titles of progress dialogs.
 */
public class ProgressDialogs {

    public static final String DOWNLOAD = "正在下载";
}
