/*
 * Relays HTTP events for one download into its PaintPageDownloadTask. The task's progress value is
 * set from the request's content length, then compared with the size of the temporary file at
 * filePath to decide the outcome.
 */
package unnamed;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

public class DownloadEventListener implements HttpEventListener {

    public final PaintPageDownloadTask task;
    public final NetRequest request;
    public final String filePath;

    public DownloadEventListener(PaintPageDownloadTask task, NetRequest request, String filePath) {
        this.task = task;
        this.request = request;
        this.filePath = filePath;
    }

    @Override
    public void onHttpEvent(HttpRequest monitor, int event, Object param) {
        // Event 10 stores the content length, event 0 reports failure and event 7 settles the
        // result; other event codes are ignored.
        switch (event) {
            case 10:
                PaintPageDownloadTask.setProgress(task, request.getContentLength());
                break;
            case 0:
                PaintPageDownloadTask.notifyFinished(task, false);
                break;
            case 7:
                // If event 10 never set the progress, it is filled from the content length here.
                if (PaintPageDownloadTask.getProgress(task) == 0) {
                    PaintPageDownloadTask.setProgress(task, request.getContentLength());
                }
                // The file is accepted only when its size equals the expected length; it is then
                // renamed to the task's path, otherwise deleted, and the task is notified either
                // way.
                if (PaintPageDownloadTask.getProgress(task) == FILE.getSize(filePath)) {
                    if (FILE.isExist(filePath))
                        FILE.rename(filePath, task.getFilePath());
                    PaintPageDownloadTask.notifyFinished(task, true);
                } else {
                    FILE.delete(filePath);
                    PaintPageDownloadTask.notifyFinished(task, false);
                }
                break;
        }
    }
}
