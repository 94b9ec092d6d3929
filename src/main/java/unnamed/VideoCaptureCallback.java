/*
 * Receives the video recorder result. Only on RESULT_OK does it run VideoCaptureRunnable on a
 * background thread to validate the file at the stored path; context must be an Activity for that
 * runnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class VideoCaptureCallback implements ActivityResultLauncher.ResultCallback {
    public final MediaUploadHelper helper;
    public final File file;
    public final Context context;

    public VideoCaptureCallback(MediaUploadHelper helper, File file, Context context) {
        this.helper = helper;
        this.file = file;
        this.context = context;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ThreadUtil.runInBackground(new VideoCaptureRunnable(this));
        }
    }
}
