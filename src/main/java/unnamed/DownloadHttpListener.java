/*
 * Forwards a download request's HTTP events to its callback: event 0 calls onResponse on the
 * calling thread, event 7 posts a PostEventRunnable to the application handler, and other events
 * are ignored.
 */
package unnamed;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.net.HttpRequest;

public class DownloadHttpListener implements com.torbedor.net.HttpEventListener {

    public final DownloadTasks.Callback callback;

    public DownloadHttpListener(DownloadTasks.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object obj) {
        if (event == 0) {
            callback.onResponse();

        } else if (event == 7) {
            IreaderApplication.getInstance().getHandler().post(new PostEventRunnable(this));
        }
    }
}
