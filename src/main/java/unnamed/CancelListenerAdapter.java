/*
 * Bridges a cancel callback from APP to a DownloadTasks.ActionCallback, reporting the stored
 * record's title and ignoring the object passed to onCancel.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public class CancelListenerAdapter implements APP.CancelCallback {
    public final DownloadTasks.ActionCallback listener;
    public final PlayRecord request;

    public CancelListenerAdapter(DownloadTasks.ActionCallback listener, PlayRecord request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onCancel(Object o) {
        this.listener.onCancel(request.title);
    }
}
