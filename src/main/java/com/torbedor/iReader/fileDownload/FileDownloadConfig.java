package com.torbedor.iReader.fileDownload;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;

/**
 * Where the reader's file downloads go: downloaded files (apps, plug-ins, fonts) in the download
 * directory, and the pictures (icons, covers) downloaded with them in its "icon" folder.
 */
public final class FileDownloadConfig {

    private FileDownloadConfig() {
    }

    /** The download directory's path of a file name. */
    public static String getDownloadFullPath(String fileName) {
        return PATH.getDownloadAtt() + (fileName == null ? "" : fileName);
    }

    /** Where a picture is kept, named after the last part of its url (or the name given). */
    public static String getDownloadFullIconPath(String iconUrl) {
        String name = iconUrl == null ? "" : iconUrl;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(iconUrl == null ? 0 : iconUrl.hashCode());
        }
        return iconDir() + name;
    }

    /** Where a picture is kept, named after the hash of its whole url (covers of the same name). */
    public static String getDownloadFullIconPathHashCode(String iconUrl) {
        return iconDir() + (iconUrl == null ? 0 : iconUrl.hashCode());
    }

    private static String iconDir() {
        return PATH.getDownloadAtt() + "icon/";
    }
}
