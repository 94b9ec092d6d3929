/*
 * Sorts DownloadTask objects by descending sortOrder. The raw Comparator casts each argument, so
 * anything other than a DownloadTask passed to compare throws ClassCastException.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.fileDownload.DownloadTask;

import java.util.Comparator;

public class DownloadTaskComparator implements Comparator {

    public final ActivityDownload.DownloadGroup item;

    public DownloadTaskComparator(ActivityDownload.DownloadGroup item) {
        this.item = item;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTasks((DownloadTask)o1, (DownloadTask)o2);
    }

    public int compareTasks(DownloadTask t1, DownloadTask t2) {
        // Descending by sortOrder, so 5 sorts before 3. Equal values return 0.
        return Integer.compare(t2.sortOrder, t1.sortOrder);
    }
}
