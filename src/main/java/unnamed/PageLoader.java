/*
 * Stores a page index and page size, then starts a new thread running a payment runnable built
 * from this loader, the activity and the order info. Static getters read the stored values.
 */
package unnamed;

import android.app.Activity;

public class PageLoader {

    public int pageIndex;
    public int pageSize;

    public static int getPageSize(PageLoader pl) {
        return pl.pageSize;
    }

    public static int getPageIndex(PageLoader pl) {
        return pl.pageIndex;
    }

    public void start3(final Activity payActivity, final String orderInfo, int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        Runnable payRunnable = new AlipayPayRunnable(this, payActivity, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
