package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

public class LoadBookInfoNotifier implements Runnable {
    public final AlbumRequest request;
    public final String bookId;

    public LoadBookInfoNotifier(AlbumRequest request, String bookId) {
        this.request = request;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        // The listener is read at run time, not at construction; a null listener makes this a
        // no-op.
        PluginRely.OnLoadBookInfoListener listener = request.listener;
        if (listener != null) {
            listener.onFinish(request.status, request.data, bookId);
        }
    }
}
