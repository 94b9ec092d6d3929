/*
 * Runnable that reports to an album callback. If the owning manager is still requesting, it
 * signals success with a null result and false; otherwise it signals an error.
 */
package unnamed;

public class ResultDispatcher implements Runnable {
    public final CloudBookManager owner;
    public final CloudBookManager.AlbumCallback listener;

    public ResultDispatcher(CloudBookManager owner,
                            CloudBookManager.AlbumCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (owner.isRequesting()) {
            listener.onSuccess(null, false);
        } else {
            listener.onError();
        }
    }
}
