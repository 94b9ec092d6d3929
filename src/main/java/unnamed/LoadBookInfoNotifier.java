/*
 * Runnable that passes the request's type, book id and stored reply to the request's listener; the
 * listener is read when run executes, and a null listener makes it do nothing.
 */
package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

public class LoadBookInfoNotifier implements Runnable {
    public final AlbumInfoRequest request;
    /** The album information reply. */
    public final String data;

    public LoadBookInfoNotifier(AlbumInfoRequest request, String data) {
        this.request = request;
        this.data = data;
    }

    @Override
    public void run() {
        PluginRely.OnLoadBookInfoListener listener = request.listener;
        if (listener != null) {
            listener.onFinish(request.type, request.bookId, data);
        }
    }
}
