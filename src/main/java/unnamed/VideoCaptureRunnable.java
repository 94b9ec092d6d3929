/*
 * Validates a freshly recorded video on a background thread and starts its upload. One
 * MediaMetadataRetriever opened on the file supplies the duration and is then reused by
 * prepareVideo and loadVideoThumbnail, so the file is opened only once.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

public class VideoCaptureRunnable implements Runnable {
    public final VideoCaptureCallback callback;

    public VideoCaptureRunnable(VideoCaptureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        String fullPath = callback.file.getAbsolutePath();
        media.setDataSource(fullPath);
        int duration = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // The duration metadata is in milliseconds, and the division truncates. For example, 2999
        // ms gives 2 s and is rejected, while 600999 ms gives 600 s and is accepted.
        int durationInSeconds = (int) ((float) duration * 1.0f / 1000);
        if (durationInSeconds < 3) {
            callback.helper.showMessageDialog(callback.context, "视频时长少于3s，请重新选择上传素材~");
        } else if (durationInSeconds > 10 * 60) {
            callback.helper.showMessageDialog(callback.context, "视频时长大于10分钟，请重新选择上传素材~");
        } else {
            // 800 * 1024 * 1024 is 838,860,800 bytes; any larger file is refused with a dialog.
            if (MediaUploadHelper.getFileSize(fullPath) > 800 * 1024 * 1024) {
                callback.helper.showMessageDialog(callback.context, "视频文件大于800MB，请裁剪后上传~");
                return;
            }
            UploadFileInfo item = new UploadFileInfo(fullPath);
            item.type = "video";
            item.localPath = fullPath;

            // context is cast to Activity here; prepareVideo's result decides whether the
            // thumbnail and the upload happen.
            if (MediaUploadHelper.prepareVideoItem(callback.helper, (Activity) callback.context, item,media)) {
                MediaUploadHelper.runVideoThumbnail(callback.helper, (Activity) callback.context, item,media);
                MediaUploadHelper.runSubmitUpload(callback.helper, (Activity) callback.context, item);
            }
        }
    }
}
