package unnamed;

import com.wellatro.news.tasks.TaskExecuteException;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of a little-video publish (UploadLittleVideoUrlsTask): once the cover image and the
 * video file are uploaded, posts the publish request with the upload token, the video upload's
 * answer, the cover image URL and the publish screen's data (title, topics, original flag,
 * location), plus the caller's extra fields. Sent as a gzipped JSON POST body like the short
 * content publish (UgcPublishRequest). The whole reply is kept as the result JSON; a non-zero
 * "code" (601: too many uploads) is in getResponse().
 * The path and the body keys are not in the tree: they follow the neighbouring
 * publish request ugc/publish-duanneirong (token, deviceId, writer_location).
 */
public class LittleVideoUploadTask extends BaseApiTask {
    public final JSONObject payload = new JSONObject();
    public JSONObject resultJson;

    public LittleVideoUploadTask(String token, PublishVideoInfo videoInfo, String videoResult, String coverUrl,
                                 TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("ugc/publish-little-video");
        apiUrlBuilder.setMethod("POST");
        // Marks the body as gzip (Content-Encoding header), as writeBody compresses it.
        apiUrlBuilder.setCacheable(true);
        taskName = "ugc-publish-little-video";
        try {
            payload.put("token", token);
            payload.put("deviceId", DeviceInfoUtil2.getOperatorKey());
            payload.put("video", videoResult);
            payload.put("cover", coverUrl);
            if (videoInfo != null) {
                payload.put("title", videoInfo.getTitle());
                payload.put("is_original", videoInfo.isOriginal());
                List<TopicInfo> topics = videoInfo.getTopicInfoList();
                if (topics != null && !topics.isEmpty()) {
                    JSONArray topicIds = new JSONArray();
                    for (TopicInfo topic : topics) {
                        topicIds.put(topic.getFromId());
                    }
                    payload.put("topics", topicIds);
                }
                LocationInfo location = videoInfo.getLocationInfo();
                if (location != null) {
                    JSONObject object = new JSONObject();
                    object.put("city", location.getCityName());
                    object.put("name", location.getLocationName());
                    object.put("uid", location.getId());
                    object.put("location", location.getLatitude() + "," + location.getLongitude());
                    payload.put("writer_location", object);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Adds (or overwrites) body fields; null is ignored. */
    public void addParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                payload.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The API answer's status (code and reason). */
    public ApiResponse2 getResponse() {
        return getApiResult();
    }

    /** The publish reply, null before a successful answer. */
    public JSONObject getResultJson() {
        return resultJson;
    }

    @Override
    public void parseResponse(JSONObject json) {
        resultJson = json;
    }

    @Override
    public int writeBody(OutputStream out) throws TaskExecuteException {
        return writeGzipBody(out, payload.toString().getBytes());
    }
}
