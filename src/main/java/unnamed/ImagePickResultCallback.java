/*
 * Receives the result of the gallery that offers both images and videos. Only on RESULT_OK does it
 * pass the returned Intent to ImagePickResultRunnable on a background thread, so parsing and
 * preparation stay off the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class ImagePickResultCallback implements ActivityResultLauncher.ResultCallback {
    public final MediaUploadHelper helper;
    public final FragmentActivity activity;

    public ImagePickResultCallback(MediaUploadHelper helper, FragmentActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // 处理结果
        if (resultCode == Activity.RESULT_OK) {
            ThreadUtil.runInBackground(new ImagePickResultRunnable(this, data));
        }
    }
}
