package com.torbedor.iReader.fileDownload;

import clouddownload.DownloadInfo2;

/**
 * The record of one file download of the reader (an app, a plug-in, a font, a book file): what
 * it is (type 6 app, 8 plug-in, 9 book, ...), its id, name, icon and size as the store gave them,
 * its version, extra parameters, and the download state ({@link #mDownloadInfo}: paths, sizes,
 * status). {@link FileDownloadManager} runs it.
 */
public class DownloadTask {

    public int type;
    /** The id of what is downloaded: the plug-in id, the app's file name, the book id. */
    public String fileId;
    /** The name the user sees. */
    public String name;
    public String mIconUrl;
    public String mIconName;
    /** The size as the store tells it (text). */
    public String fileSize;
    public String introduce;
    public double version;
    public FileDownloadParams params;
    public DownloadInfo2 mDownloadInfo;
    /** Started by the app itself (plug-in updates), not by the user; such tasks stay unlisted. */
    public boolean autoDownload;
    public boolean isPlugin;
    /**
     * A pause asked for while the download still runs. FileDownloadManager stops a paused download
     * at once and sets its status to PAUSE, so this stays false and the status alone tells.
     */
    public boolean paused;
    /** Place in the download list (higher first). */
    public int sortOrder;

    /**
     * @param size       total size in bytes when known, else 0
     * @param iconName   the icon's file name, when it is not taken from the url
     * @param reserved   unused by this build (the store sends it empty)
     * @param bContinue  resume a partial file
     */
    public DownloadTask(int type, String savePath, int size, String url, String iconUrl, String fileId,
                        String fileSize, String iconName, String reserved, String introduce, double version,
                        String name, boolean bContinue, FileDownloadParams params) {
        this.type = type;
        this.fileId = fileId;
        this.name = name;
        this.mIconUrl = iconUrl;
        this.mIconName = iconName == null || iconName.length() == 0 ? iconUrl : iconName;
        this.fileSize = fileSize;
        this.introduce = introduce;
        this.version = version;
        this.params = params == null ? new FileDownloadParams() : params;
        this.mDownloadInfo = new DownloadInfo2(savePath, url, size, bContinue, true);
        this.sortOrder = (int) (System.currentTimeMillis() / 1000);
    }

    public DownloadTask(int type, String savePath, String url, String iconUrl, String fileId, String fileSize,
                        double version, String name, boolean bContinue) {
        this(type, savePath, 0, url, iconUrl, fileId, fileSize, "", "", "", version, name, bContinue, null);
    }

    /** Where the finished file goes (the record's key). */
    public String getFilePath() {
        return mDownloadInfo.originalPath;
    }
}
