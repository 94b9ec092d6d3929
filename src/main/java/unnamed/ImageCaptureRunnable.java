/*
 * Checks a freshly captured photo on a background thread. A file under 1024 bytes gets a dialog.
 * Any other file becomes an image UploadFileInfo that is measured, registered with the page, given
 * a cover and queued for upload.
 */
package unnamed;

public class ImageCaptureRunnable implements Runnable {
    public final ImageCaptureCallback callback;

    public ImageCaptureRunnable(ImageCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String fullPath = callback.file.getAbsolutePath();
        // File.length() gives 0 for a missing file, so a missing photo also takes this branch.
        if (MediaUploadHelper.getFileSize(fullPath) < 1024L) {
            callback.helper.showMessageDialog(callback.activity, "图片过小，请重新选择上传素材~");
        } else {
            UploadFileInfo item = new UploadFileInfo(fullPath);
            item.type = "image";
            // prepareImage and createImageCover read the file path from checksum, so it must be
            // set before they run.
            item.checksum = fullPath;
            // A false return skips compression and upload; this includes a page that is not a
            // PaiKePageCallback.
            if (MediaUploadHelper.prepareImageItem(callback.helper, callback.activity, item)) {
                MediaUploadHelper.runCompressImage(callback.helper, callback.activity, item);
                callback.helper.uploadImage(callback.activity,item);
            }
        }
    }
}
