/*
 * Uploads one local image file under the form field "upfile" and reads the image URL from the JSON
 * reply. getUrl picks the endpoint from AppConfig's test flag, isSuccess gates the reply and
 * parseResult extracts the URL.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONObject;

public class ImageUploadRequest extends FileUploadTask {

    public ImageUploadRequest(String filePath, String fileName, long numTimes, FileUploadTask.UploadListener resultHandler) {
        super(Uri.fromFile(new File(filePath)), fileName, numTimes, "upfile", resultHandler);
        taskName = "upload";
    }

    @Override
    public String getUrl() {
        return AppConfig.getInstance().isTestEnvironment() ?
                "http://devtest.media.example:3090/upload?action=uploadimage" :
                "https://media.example/upload?action=uploadimage";
    }

    @Override
    public boolean isSuccess(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String status = jsonObject.optString("status");
        String url = jsonObject.optString("url");
        // Success needs a status of exactly "success" and a non-empty url. parseResult returns an
        // empty string for a missing url, so this check is what rejects such replies.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(status) || !"success".equals(status)) {
            return false;
        }
        return true;
    }

    @Override
    public String parseResult(JSONObject jsonObject) {
        return jsonObject.optString("url");
    }
}
