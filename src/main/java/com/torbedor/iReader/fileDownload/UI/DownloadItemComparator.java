/*
 * Orders DownloadGroup objects by their type value, ascending, for the download list adapter held
 * in host.
 */
package com.torbedor.iReader.fileDownload.UI;

import java.util.Comparator;

public class DownloadItemComparator implements Comparator {

    public final ActivityDownload.DownloadListAdapter host;

    public DownloadItemComparator(ActivityDownload.DownloadListAdapter host) {
        this.host = host;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((ActivityDownload.DownloadGroup)o1, (ActivityDownload.DownloadGroup)o2);
    }

    public int compareItems(ActivityDownload.DownloadGroup o1, ActivityDownload.DownloadGroup o2) {
        // Equal types return -1: for two groups both of type 2, the result is -1 whichever one is
        // passed first.
        return ActivityDownload.DownloadGroup.getType(o1) > ActivityDownload.DownloadGroup.getType(o2) ? 1 : -1;
    }
}
