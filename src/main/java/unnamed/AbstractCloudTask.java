/*
 * Runs a cloud sync job on its own thread and keeps a class-wide record of the newest launch.
 * launch stamps the task with uptime, records that stamp as the latest and starts the thread, all
 * under the class lock. isLatest can then tell whether a newer task has launched since. run
 * creates a fresh NetRequest, then either reports error 0 for an empty sourceId or hands over to
 * the subclass's execute. cancelRequest cancels and drops that request under the same lock.
 */
package unnamed;

import android.os.SystemClock;

import com.torbedor.iReader.account.CloudTask;
import com.torbedor.iReader.cloud3.vo.SyncCallback;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.util.ArrayList;

public abstract class AbstractCloudTask extends Thread implements CloudTask {
    /**
     * Shared by every subclass and read or written only while holding the AbstractCloudTask class
     * lock.
     */
    public static long latestStartTime = 0;
    public String accountId;
    public long startTime;
    public String sourceId;
    public String sourceType;
    public ArrayList<Long> idList;
    public NetRequest netRequest;
    public SyncCallback listener;

    public AbstractCloudTask(ArrayList<Long> list, String sourceId, String sourceType, String accountId) {
        this.idList = list;
        this.accountId = accountId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
    }

    @Override
    public void launch() {
        synchronized (AbstractCloudTask.class) {
            // Stamp, record and start happen together under the lock, so the newest recorded stamp
            // belongs to the last task started.
            this.startTime = SystemClock.uptimeMillis();
            latestStartTime = this.startTime;
            start();
        }
    }

    @Override
    public boolean isLatest() {
        boolean latest = false;
        synchronized (AbstractCloudTask.class) {
            // Any later launch overwrites latestStartTime, so an older task finds a mismatch and
            // gets false.
            if (latestStartTime == this.startTime) {
                latest = true;
            }
        }
        return latest;
    }

    public void cancelRequest() {
        synchronized (AbstractCloudTask.class) {
            if (this.netRequest != null) {
                this.netRequest.cancel();
            }
            // Cleared even when already null, so later calls do nothing beyond the first cancel.
            this.netRequest = null;
        }
    }

    public abstract void execute();

    @Override
    public void run() {
        // Each run gets its own request object, which cancelRequest can later cancel and clear.
        this.netRequest = new NetRequest();
        // An empty sourceId reports error 0 to the listener, if one is set, and skips execute.
        if (StringUtils2.isEmpty(this.sourceId)) {
            if (this.listener != null) {
                this.listener.onError(0);
                return;
            }
            return;
        }
        execute();
    }

    public void setListener(SyncCallback listener) {
        this.listener = listener;
    }
}
