/*
 * Receives the result of a book info request, parses the JSON text into a VoiceAlbumInfo and
 * passes its author to the presenter.
 */
package unnamed;

import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.plugin.PluginRely;

import org.json.JSONException;

public class BookInfoLoadListener implements PluginRely.OnLoadBookInfoListener {
    public final BatchDownloadPresenter presenter;

    public BookInfoLoadListener(BatchDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinish(int id, int type, String data) {
        // Both JSON exception types are swallowed, so malformed data leaves the presenter's author
        // unchanged; onError likewise does nothing.
        try {
            VoiceAlbumInfo entity = (VoiceAlbumInfo) PluginRely
                    .jsonToObject(data, VoiceAlbumInfo.class);
            BatchDownloadPresenter.setAuthor(presenter,entity.mAuthor);
        } catch (JSONCodeException e) {
        } catch (JSONException e) {
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
