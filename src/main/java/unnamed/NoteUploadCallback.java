package unnamed;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * Hears the reply to a NoteUploadTask's post: event 6 carries the reply body, whose "status" ("0"
 * when the note was stored) and "msg" are logged as the note sync logs its backups.
 */
public class NoteUploadCallback implements HttpEventListener {
    public final NoteUploadTask task;

    public NoteUploadCallback(NoteUploadTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object obj) {
        if (event != 6 || !(obj instanceof byte[]) || ((byte[]) obj).length == 0) {
            return;
        }
        try {
            JSONObject root = new JSONObject(new String((byte[]) obj, "UTF-8"));
            LOG.I("Cloud", "NoteUpload:" + root.optString("status", "") + " " + root.optString("msg", ""));
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
