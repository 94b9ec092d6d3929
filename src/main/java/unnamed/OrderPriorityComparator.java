package unnamed;

import java.util.Comparator;

/**
 * Orders the club fee orders for ClubFeeHelper.startNextOrder: orders the user waits for
 * (not silent) come before silent ones. The sort is stable, so orders of equal priority keep
 * the order in which they were put.
 */
public class OrderPriorityComparator implements Comparator<DownloadTask4> {

    @Override
    public int compare(DownloadTask4 a, DownloadTask4 b) {
        return Boolean.compare(a.silent, b.silent);
    }
}
