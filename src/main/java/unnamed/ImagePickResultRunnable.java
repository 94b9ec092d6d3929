/*
 * Turns a mixed gallery selection into uploads on a background thread. Each parsed item is routed
 * by its type: images go through measure, cover and uploadImage, and videos go through measure,
 * thumbnail and submitUpload. Items of any other type are ignored.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public class ImagePickResultRunnable implements Runnable {
    public final ImagePickResultCallback callback;
    public final Intent data;

    public ImagePickResultRunnable(ImagePickResultCallback callback, Intent data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        // parseSelectedItems returns an empty list when the extras are missing, so the loop then
        // does nothing.
        List<UploadFileInfo> selectedFiles = MediaUploadHelper.parseSelectedItems(callback.helper, data.getExtras());
        for (UploadFileInfo item : selectedFiles) {
            if ("image".equalsIgnoreCase(item.type)) {
                if (MediaUploadHelper.prepareImageItem(callback.helper, callback.activity, item)) {
                    MediaUploadHelper.runCompressImage(callback.helper, callback.activity, item);
                    callback.helper.uploadImage(callback.activity,item);
                }
            } else if ("video".equalsIgnoreCase(item.type)) {
                // Passing null makes prepareVideo and loadVideoThumbnail each open their own
                // MediaMetadataRetriever on item.localPath.
                if (MediaUploadHelper.prepareVideoItem(callback.helper, callback.activity, item,null)) {
                    MediaUploadHelper.runVideoThumbnail(callback.helper, callback.activity, item,null);
                    MediaUploadHelper.runSubmitUpload(callback.helper, callback.activity, item);
                }
            }
        }
    }
}
