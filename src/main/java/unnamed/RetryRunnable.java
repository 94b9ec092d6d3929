/*
 * Re-runs an album load by passing a failed AlbumLoadCallback's saved arguments back to openAlbum,
 * with no activity or push meta.
 */
package unnamed;

public class RetryRunnable implements Runnable {
    public final AlbumLoadCallback callback;

    public RetryRunnable(AlbumLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.helper.openAlbum(null, false, callback.albumId, callback.isPaid,
                callback.trackId, callback.trackOrder, callback.count, callback.docId,
                callback.ctype, null, callback.reportElement);
    }
}
