/*
 * Reports one image upload back to a web page. It builds "javascript:" commands that call
 * functions on window.wellatro and runs each through owner.callback, skipping the command when
 * that callback is null. For a new image, createUploadId uses the current time in milliseconds as
 * the id and announces the start; success sends the task id and the server content, and failure
 * sends the task id with an empty string. In editing mode the id is "-1" and no start is
 * announced. Success then sends the content together with the image read back from imageUri as a
 * base64 JPEG data URL.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class ImageUploadCallback implements FileUploadTask.UploadListener {
    public final boolean editing;
    public final ImagePickerHelper owner;
    public final Context context;
    public final Uri imageUri;

    public ImageUploadCallback(ImagePickerHelper owner, boolean editing, Context context, Uri imageUri) {
        this.owner = owner;
        this.editing = editing;
        this.context = context;
        this.imageUri = imageUri;
    }

    @Override
    public String createUploadId(FileUploadTask task, Uri imageUri) {
        if (editing) {
            return "-1";
        }
        // For example, a time of 1700000000000 ms gives the id "1700000000000", which the page
        // receives as a quoted string.
        String imageId = String.valueOf(System.currentTimeMillis());
        StringBuilder cmdStart = new StringBuilder();
        cmdStart.append("javascript:window.wellatro && window.wellatro.").append("HB_onStartUploadImage(")
                .append("\"").append(imageId).append("\"")
                .append(");void(0);");
        if (owner.callback != null) {
            LogUtils3.verbose(ImagePickerHelper.TAG, "onStart: " + cmdStart.toString());
            owner.callback.execJsCommand(cmdStart.toString());
        }
        return imageId;
    }

    @Override
    public void onProgress(String taskId, int progress) {
    }

    @Override
    public void onSuccess(FileUploadTask task, String taskId, String content) {
        if (editing) {
            StringBuilder editSource = new StringBuilder();
            // JSONObject.quote escapes the content into a valid JS string literal. The trailing
            // void(0) keeps the javascript: URL from replacing the page with a result.
            editSource.append("javascript:window.wellatro && window.wellatro.").append("HB_didEditImage(")
                    .append(JSONObject.quote(content))
                    .append(",")
                    .append("\"").append("data:image/jpeg;base64,").append(HashUtils2.base64Encode(owner.readBytes(context, imageUri))).append("\"")
                    .append(");void(0);");
            if (owner.callback != null) {
                LogUtils3.verbose(ImagePickerHelper.TAG, "onSuccess: " + editSource.toString());
                owner.callback.execJsCommand(editSource.toString());
            }
        } else {
            StringBuilder cmdEnd = new StringBuilder();
            cmdEnd.append("javascript:window.wellatro && window.wellatro.").append("HB_onFinishUploadImage(")
                    .append(JSONObject.quote(taskId))
                    .append(",")
                    .append(JSONObject.quote(content))
                    .append(");void(0);");

            if (owner.callback != null) {
                LogUtils3.verbose(ImagePickerHelper.TAG, "onSuccess: " + cmdEnd.toString());
                owner.callback.execJsCommand(cmdEnd.toString());
            }
        }
    }

    @Override
    public void onError(FileUploadTask task, String taskId, int errCode, String errMsg) {
        StringBuilder cmdEnd = new StringBuilder();
        // Failure calls the same finish function as success but with an empty content string, so
        // the page tells failure from success by the empty second argument.
        cmdEnd.append("javascript:window.wellatro && window.wellatro.").append("HB_onFinishUploadImage(")
                .append("\"").append(taskId).append("\"")
                .append(",")
                .append("\"").append("\"")
                .append(");void(0);");

        if (owner.callback != null) {
            LogUtils3.warn(ImagePickerHelper.TAG, "onFailure: " + cmdEnd.toString());
            owner.callback.execJsCommand(cmdEnd.toString());
        }
    }
}
