package com.torbedor.iReader.app;

/**
 * Texts of the download progress dialogs and toasts.
 */
public class AppStrings {

    public static final String PROGRESS_MESSAGE = "正在处理，请稍候…";
    public static final String TOAST_SUFFIX = "已加入书架";
    public static final String progressTip = "正在下载，请稍候…";
    public static final String chapPackProgressTip = "正在下载章节包，请稍候…";
}
