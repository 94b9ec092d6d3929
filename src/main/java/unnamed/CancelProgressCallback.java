/*
 * Cancel listener that runs the inherited cancel handling, then resets the SpecialBookDownloader
 * it was created with.
 */
package unnamed;

public class CancelProgressCallback extends SpecialBookDownloader.CancelProgressListener {
    public final SpecialBookDownloader callback;

    public CancelProgressCallback(SpecialBookDownloader specialBookDownloader) {
        this.callback = specialBookDownloader;
    }

    @Override // unnamed.SpecialBookDownloader.CancelProgressListener
    public void onCancel(Object obj) {
        super.onCancel(obj);
        callback.reset();
    }
}
