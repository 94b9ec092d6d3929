/*
 * Receives the camera result for a still photo. Only when the user confirmed the shot (RESULT_OK)
 * does it hand the saved file to ImageCaptureRunnable on a background thread; cancelled captures
 * are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public class ImageCaptureCallback implements ActivityResultLauncher.ResultCallback {
    public final MediaUploadHelper helper;
    /**
     * Path the camera was told to write to; it is read only after the result arrives.
     */
    public final File file;
    public final Activity activity;

    public ImageCaptureCallback(MediaUploadHelper helper, File file, Activity activity) {
        this.helper = helper;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // 处理结果
        if (resultCode == Activity.RESULT_OK) {
            ThreadUtil.runInBackground(new ImageCaptureRunnable(this));
        }
    }
}
