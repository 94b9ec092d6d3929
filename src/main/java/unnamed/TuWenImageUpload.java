/*
 * Uploads an image as a "pic" file task, adding the token and device operator key to the headers
 * map when that map exists. A reply counts as successful only when its status is "success" and it
 * has image_urls. parseResult() turns each URL, paired with its entry in img_scores, into a
 * TuWenPublishData stored in publishDataList. It returns null, so results are read through
 * getPublishDataList().
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuWenImageUpload extends FileUploadTask {
    public final List<TuWenPublishData> publishDataList = new ArrayList<>();

    public TuWenImageUpload(Uri imageSrc, String imageSrcUrl, long imageSize, @NonNull String token,
                            UploadListener listener) {
        super(imageSrc, imageSrcUrl, imageSize, "pic", listener);
        // The token and deviceId go into the form fields (headers) only when that map exists.
        Map<String, String> params = headers;
        if (params != null) {
            params.put("token", token);
            // This writes to the same headers map that params refers to.
            headers.put("deviceId", DeviceInfoUtil2.getOperatorKey());
        }
    }

    public List<TuWenPublishData> getPublishDataList() {
        return publishDataList;
    }

    public void putParam(String key, String value) {
        Map<String, String> params = headers;
        if (params != null)
            params.put(key, value);
    }

    @Override
    public boolean isSuccess(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String uploadStatus = jsonObject.optString("status");
        boolean containsUrl = jsonObject.has("image_urls");
        // Example: {"status":"success"} with no image_urls key returns false.
        return containsUrl && !TextUtils.isEmpty(uploadStatus)
                && "success".equals(uploadStatus);
    }

    @Override
    public String parseResult(JSONObject result) {
        if (result == null) {
            return null;
        }
        JSONArray urlList = result.optJSONArray("image_urls");
        JSONObject scores = result.optJSONObject("img_scores");

        // Nothing is added unless both the URL array and the score object are present.
        if (urlList != null && scores != null) {
            for (int i = 0; i < urlList.length(); i++) {
                TuWenPublishData data = new TuWenPublishData();
                data.type = TuWenPublishData.Type.NORMAL;
                data.content = urlList.optString(i);
                DebugException.assertIt(!TextUtils.isEmpty(data.content), "Url is empty!");
                // Each score object is looked up using the URL string itself as the key.
                data.json = scores.optJSONObject(data.content);
                DebugException.assertIt(data.json != null, "score is empty!");
                // add(i, ...) inserts at index i, so if an earlier parse already filled the list,
                // the new entries go in front of the old ones.
                publishDataList.add(i, data);
            }
        }

        return null;
    }

    @Override
    public String getUrl() {
        // the news.api.base setting (a local test server) takes the upload host's place
        return System.getProperty("news.api.base", "https://api.upload-host.example/Website/") + "ugc/upload-image";
    }
}
