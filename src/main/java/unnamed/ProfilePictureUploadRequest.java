/*
 * Uploads a local image file as the user's profile picture. A file path becomes a file Uri that is
 * sent under the form field "pic". The JSON reply counts as success only when status is "success"
 * and a profile URL is present, and that URL is the parsed result.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONObject;

public class ProfilePictureUploadRequest extends FileUploadTask {
    @Override
    public boolean isSuccess(JSONObject result) {
        if (result == null) {
            return false;
        }
        String status = result.optString("status");
        String profileUrl = result.optString("profile_url");
        // Both conditions must hold; for example, a reply with status "success" but an empty
        // "profile_url" fails.
        return !TextUtils.isEmpty(profileUrl) &&
                !TextUtils.isEmpty(status) &&
                "success".equals(status);
    }

    @Override
    public String parseResult(JSONObject result) {
        // Unlike isSuccess, this does not check for null, so it relies on a non-null result.
        return result.optString("profile_url");
    }

    @Override
    public String getUrl() {
        return "https://api.example/Website/user/upload-profile";
    }

    public ProfilePictureUploadRequest(String filePath, String fileName, long fileSize, UploadListener downloadListener) {
        super(Uri.fromFile(new File(filePath)), fileName, fileSize, "pic", downloadListener);
        taskName = "update-info";
    }
}
