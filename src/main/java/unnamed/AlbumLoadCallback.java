/*
 * Holds the arguments of one album load and reacts to its result code. Success or any code other
 * than 206 resets the helper's shared retry count to 2. A 206 retries through RetryRunnable while
 * retries remain, waiting 2000 ms then 4000 ms. Once they run out it shows a toast and resets the
 * count.
 */
package unnamed;

import android.os.Handler;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;

public class AlbumLoadCallback implements XimaPlayerHelper.AlbumCallback {
    public final XimaPlayerHelper helper;
    public final long albumId;
    public final boolean isPaid;
    public final long trackId;
    public final int trackOrder;
    public final int count;
    public final String docId;
    public final String ctype;
    public final MediaReportElement reportElement;

    public AlbumLoadCallback(XimaPlayerHelper helper, long albumId, boolean isPaid, long trackId,
                             int trackOrder, int count, String docId, String ctype,
                             MediaReportElement reportElement) {
        this.helper = helper;
        this.albumId = albumId;
        this.isPaid = isPaid;
        this.trackId = trackId;
        this.trackOrder = trackOrder;
        this.count = count;
        this.docId = docId;
        this.ctype = ctype;
        this.reportElement = reportElement;
    }

    @Override
    public void onResult(int errorCode, String info, AlbumBean albumBean) {
        // Trace from retryCount 2: the first 206 returns 2 and leaves 1, so it waits (2-1)*2000 =
        // 2000 ms. The second returns 1 and leaves 0, so it waits 4000 ms. The third returns 0, so
        // it shows the toast.
        if (errorCode == 0) {
            // Success.
            helper.setRetryCount(2);
        } else if (errorCode == 206) {
            // 喜马拉雅OAuth认证失败
            if (helper.decrementRetryCount() > 0) {
                // Handler() with no looper argument binds to the calling thread's looper, so the
                // retry runs on the thread that delivered this result.
                new Handler().postDelayed(new RetryRunnable(this),
                        (2 - helper.getRetryCount()) * 2000);
            } else {
                ToastUtil.showToastIfNotEmpty("喜马拉雅OAuth认证失败，请稍后再试~", false);
                helper.setRetryCount(2);
            }
        } else {
            helper.setRetryCount(2);
        }
    }
}
