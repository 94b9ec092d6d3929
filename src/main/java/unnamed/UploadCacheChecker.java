package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

/**
 * Hears the upload request of a FileUploader and hands each event on to the uploader's listener
 * with the event number as its result code (0 failed, 5 the server's answer as text), which is
 * what the upload callbacks switch on.
 */
public class UploadCacheChecker implements HttpEventListener {

    public final FileUploader uploader;

    public UploadCacheChecker(FileUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onHttpEvent(HttpRequest task, int event, Object data) {
        ResultListener7 listener = FileUploader.getListener(uploader);
        if (listener != null) {
            listener.onResult(event, data);
        }
    }
}
