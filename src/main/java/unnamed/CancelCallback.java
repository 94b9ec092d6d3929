/*
 * Cancels and removes the chapter download task keyed by the cancelled object, which must be a
 * String.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

public final class CancelCallback implements APP.OnCancelListener {
    @Override
    public void onCancel(Object obj) {
        ChapterDownloadQueue.getInstance().cancelAndRemoveTask((String) obj);
    }
}
