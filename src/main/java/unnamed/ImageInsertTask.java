/*
 * Handles the server reply to an image upload. A reply with code 0 fills the delegate's
 * ImgInsertInfo with the show and save URLs. For a remote image it also moves the temporary file
 * to the download path keyed by the show URL and loads a preview bitmap at the delegate's size.
 * Then it marks the upload succeeded or failed.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.view.widget.editor.bean.ImgInsertInfo;

import org.json.JSONObject;

public class ImageInsertTask implements Runnable {
    public final EventDispatcher host;
    public final Object data;

    public ImageInsertTask(EventDispatcher host, Object data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void run() {
        boolean success = false;
        try {
            JSONObject json = new JSONObject(String.valueOf(data));
            if (json.optInt("code") == 0) {
                if (host.delegate.info == null) {
                    host.delegate.info = new ImgInsertInfo();
                }
                // A reply without a body makes this null, so the next line throws and the catch
                // leads to markUploadFailed.
                json = json.optJSONObject("body");
                host.delegate.info.showImgurl = json.optString("showImgurl");
                host.delegate.info.saveImgurl = json.optString("saveImgurl");
                if (host.delegate.info.isRemoteImage()) {
                    // Set before the rename and the bitmap load, so an exception from either still
                    // ends in markUploadSucceeded.
                    success = true;
                    String path = PluginRely.getDownloadFullIconPathHashCode(host.delegate.info.showImgurl);
                    FILE.rename(host.delegate.tempPath, path);
                    host.delegate.previewBitmap = (VolleyLoader.getInstance().get(APP.getAppContext(), path,
                                    host.delegate.imageWidth,
                                    host.delegate.imageHeight));
                }
            }
        } catch (Exception ignored) {
        }
        if (success) {
            host.delegate.markUploadSucceeded();
        } else {
            host.delegate.markUploadFailed();
        }
    }
}
