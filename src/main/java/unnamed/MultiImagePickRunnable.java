/*
 * Processes an image-only gallery selection on a background thread. Each parsed item of type image
 * is measured and registered with the page; if the page accepts it, the item gets a base64 cover
 * and is queued through uploadImage. Other types, including video, are skipped.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public class MultiImagePickRunnable implements Runnable {
    public final MultiImagePickCallback callback;
    public final Intent data;

    public MultiImagePickRunnable(MultiImagePickCallback callback, Intent data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        List<UploadFileInfo> selectedFiles = MediaUploadHelper.parseSelectedItems(callback.helper, data.getExtras());
        for (UploadFileInfo item : selectedFiles) {
            if ("image".equalsIgnoreCase(item.type)) {
                if (MediaUploadHelper.prepareImageItem(callback.helper, callback.activity, item)) {
                    MediaUploadHelper.runCompressImage(callback.helper, callback.activity, item);
                    callback.helper.uploadImage(callback.activity,item);
                }
            }
        }
    }
}
