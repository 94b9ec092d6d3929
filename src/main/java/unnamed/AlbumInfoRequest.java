package unnamed;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * Receives a voice album's information (VoiceCacheUtil.loadAlbumInfo). A reply with code 0 is
 * kept as the album's info file (VoiceAlbumInfoWriter, which keeps the stored timestamp) and
 * handed to the listener on the main thread (LoadBookInfoNotifier); anything else goes to
 * AlbumInfoErrorTask.
 */
public class AlbumInfoRequest implements HttpEventListener {
    /** The album's channel (download type). */
    public final int type;
    public final String filePath;
    public final PluginRely.OnLoadBookInfoListener listener;
    public final int bookId;

    public AlbumInfoRequest(int type, String filePath, PluginRely.OnLoadBookInfoListener listener, int bookId) {
        this.type = type;
        this.filePath = filePath;
        this.listener = listener;
        this.bookId = bookId;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object data) {
        switch (event) {
            case 0:
                IreaderApplication.getInstance().getHandler().post(new AlbumInfoErrorTask(this));
                break;
            case 5:
                String body = data == null ? null : data.toString();
                boolean ok = false;
                try {
                    ok = body != null && new JSONObject(body).optInt("code", -1) == 0;
                } catch (Exception e) {
                    ok = false;
                }
                if (!ok) {
                    IreaderApplication.getInstance().getHandler().post(new AlbumInfoErrorTask(this));
                    break;
                }
                new VoiceAlbumInfoWriter(filePath, body).run();
                IreaderApplication.getInstance().getHandler().post(new LoadBookInfoNotifier(this, body));
                break;
            default:
                break;
        }
    }
}
