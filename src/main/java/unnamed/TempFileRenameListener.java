/*
 * Handles HTTP events for a CartoonDownloadTask: event 0 reports failure, and event 7 renames the
 * file at the local path plus ".th" to the local path, reporting the file ready or, if the rename
 * fails, a failure.
 */
package unnamed;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class TempFileRenameListener implements HttpEventListener {

    public final CartoonDownloadTask task;

    public TempFileRenameListener(CartoonDownloadTask task){
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest request,
                            int what, Object extraInfo) {
        switch (what) {
            case 0:
                task.onFailure();
                break;
            case 7:
                // If no .th file exists on event 7, neither callback fires.
                if (FILE.isExist(task.getLocalPath() + ".th")) {
                    if (FILE.rename(task.getLocalPath() + ".th",
                            task.getLocalPath())) {
                        task.onFileReady(task.getLocalPath());
                    } else {
                        task.onFailure();
                        break;
                    }
                }
        }
    }
}
