package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Equality and hashCode use only fileId, type, localPath, index and checksum. Progress, status and
 * URLs can change without changing identity.
 */
public class UploadFileInfo {
    public final String fileId;
    public String type = "";
    public String checksum, localPath;

    public String base64Image;
    // 上传进度
    public int progress;
    //返回的json文件：
    public int videoStatus = 2;
    public int imageStatus = 2;
    public String imageUrl;
    public String videoUrl;
    public int width;
    public int height;
    public String index = "";
    /** Local path of the cover image made from the file (image rotated / first video frame). */
    public String thumbnail;
    /** Where the upload was started from, set by MediaUploadHelper before the upload. */
    public String sourceTag;

    public JSONObject json;
    public ProgressiveTask<?, ?> uploadCallback;

    public UploadFileInfo(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Missing strings become "" and missing ints 0. checksum and localPath are neither read here
     * nor written by toJson, so a JSON round trip loses them and the result may not equal the
     * original.
     */
    public static UploadFileInfo fromJson(JSONObject json) {
        UploadFileInfo item = new UploadFileInfo(json.optString("file_id", ""));
        item.base64Image = json.optString("base64_image", "");
        item.type = json.optString("type", "");
        item.videoUrl = json.optString("video_url", "");
        item.imageUrl = json.optString("image_url", "");
        item.videoStatus = json.optInt("video_status");
        item.imageStatus = json.optInt("image_status");
        item.width = json.optInt("width");
        item.height = json.optInt("height");
        item.progress = json.optInt("progress");
        item.index = json.optString("index", "");
        return item;
    }

    /**
     * Reuses and fills the same cached JSONObject on every call. Returns null only if a put
     * throws.
     */
    public JSONObject toJson() {
        try {
            if (json == null) {
                json = new JSONObject();
            }
            json.put("file_id", emptyIfNull(fileId));
            if (!TextUtils.isEmpty(base64Image)) {
                // The image is sent once with the data-URL prefix and then cleared, so the next
                // toJson writes "".
                json.put("base64_image", "data:image/png;base64," + base64Image);
                base64Image = "";
            } else {
                json.put("base64_image", "");
            }
            json.put("type", emptyIfNull(type));
            json.put("video_url", emptyIfNull(videoUrl));
            json.put("image_url", emptyIfNull(imageUrl));
            json.put("width", width);
            json.put("height", height);
            json.put("progress", progress);
            json.put("video_status", videoStatus);
            json.put("image_status", imageStatus);
            json.put("index", emptyIfNull(index));
            return json;
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || UploadFileInfo.class != o.getClass()) {
            return false;
        }
        UploadFileInfo that = (UploadFileInfo) o;
        if (!TextUtils.equals(that.fileId, fileId)) {
            return false;
        }
        if (!TextUtils.equals(that.type, type)) {
            return false;
        }
        if (!TextUtils.equals(that.localPath, localPath)) {
            return false;
        }
        if (!TextUtils.equals(that.index, index)) {
            return false;
        }
        if (!TextUtils.equals(that.checksum, checksum)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = fileId != null ? fileId.hashCode() : 0;
        result = 31 * result + (localPath != null ? localPath.hashCode() : 0);
        result = 31 * result + (checksum != null ? checksum.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (index != null ? index.hashCode() : 0);
        return result;
    }

    @Override
    public UploadFileInfo clone() {
        UploadFileInfo newItem = new UploadFileInfo(fileId);
        newItem.type = type;
        newItem.checksum = checksum;
        newItem.localPath = localPath;
        newItem.base64Image = base64Image;
        newItem.progress = progress;
        newItem.imageUrl = imageUrl;
        newItem.videoUrl = videoUrl;
        newItem.imageStatus = imageStatus;
        newItem.videoStatus = videoStatus;
        newItem.width = width;
        newItem.height = height;
        newItem.index = index;
        newItem.thumbnail = thumbnail;
        newItem.sourceTag = sourceTag;
        return newItem;
    }

    /**
     * Maps both null and "" to "".
     */
    public final String emptyIfNull(String val) {
        return TextUtils.isEmpty(val) ? "" : val;
    }

    public void setUploadCallback(UgcVideoUploadTask uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public ProgressiveTask<?, ?> getUploadCallback() {
        return uploadCallback;
    }
}
