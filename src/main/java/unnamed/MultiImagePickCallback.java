/*
 * Receives the result of the image-only gallery. Only on RESULT_OK does it move the Intent to
 * MultiImagePickRunnable on a background thread; cancelled picks are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class MultiImagePickCallback implements ActivityResultLauncher.ResultCallback {
    public final MediaUploadHelper helper;
    public final FragmentActivity activity;

    public MultiImagePickCallback(MediaUploadHelper helper, FragmentActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ThreadUtil.runInBackground(new MultiImagePickRunnable(this, data));
        }

    }
}
