/*
 * POST request that publishes user text with optional images as a gzip-compressed JSON body.
 * Callers fill the shared payload through setContent, mergeExtraFields and setWriterLocation
 * before the task runs. writeBody then serialises the payload. parseResponse keeps the raw
 * response text for getResponseJson.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.tasks.TaskExecuteException;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UgcPublishRequest extends BaseApiTask {
    /**
     * Accumulates every field set before sending; later puts of the same key replace earlier ones.
     */
    public final JSONObject payload;
    public final String token;
    public String responseJson;

    public UgcPublishRequest(@NonNull String token, TaskCallback taskCallback) {
        super(taskCallback);
        payload = new JSONObject();
        this.token = token;
        this.apiUrlBuilder = new ApiRequest("ugc/publish-duanneirong");
        this.taskName = "ugc-publish-duanneirong";
        this.enabledFlag = true;
        this.apiUrlBuilder.setMethod("POST");
        this.apiUrlBuilder.setCacheable(true);
    }

    public String getResponseJson() {
        return responseJson;
    }

    /**
     * The debug assertion requires non-empty text or at least one image. content and deviceId are
     * written only in that case, while token is always written.
     */
    public void setContent(@NonNull String content, List<TuWenPublishData> contentImageList) {
        try {
            boolean hasContent = (!TextUtils.isEmpty(content)) || contentImageList != null && !contentImageList.isEmpty();
            DebugException.assertIt(hasContent, "发布短内容content不能为空串或者要带图");
            if (hasContent) {
                payload.put("content", content);
                payload.put("deviceId", DeviceInfoUtil2.getOperatorKey());
            }
            payload.put("token", token);
            // Only NORMAL entries with a non-empty content key and non-null json are kept.
            // image_urls maps each key to its json. image_order holds the keys.
            if (contentImageList != null && !contentImageList.isEmpty()) {
                JSONObject imageUrls = new JSONObject();
                JSONArray imageOrders = new JSONArray();
                for (int i = 0; i < contentImageList.size(); i++) {
                    TuWenPublishData data = contentImageList.get(i);
                    if (data.type == TuWenPublishData.Type.NORMAL && !TextUtils.isEmpty(data.content) && data.json != null) {
                        imageUrls.put(data.content, data.json);
                        // The list position is used as the array index. If entry 0 is skipped and
                        // entry 1 kept, slot 0 is left empty before the key.
                        imageOrders.put(i, data.content);
                    }
                }
                // Both fields are added only when at least one image survived the filter.
                if (imageUrls.length() != 0 && imageOrders.length() != 0) {
                    payload.put("image_urls", imageUrls);
                    payload.put("image_order", imageOrders);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseResponse(JSONObject model) {
        responseJson = model.toString();
    }

    /**
     * Copies every key of the extra JSON into the payload and overwrites fields of the same name
     * set earlier, so call order decides which value is sent. Text that fails to parse throws
     * before any key is copied.
     */
    public void mergeExtraFields(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                payload.put(key, jsonObject.opt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends location as "latitude,longitude" text. For example, 39.9 and 116.4 become
     * "39.9,116.4".
     */
    public void setWriterLocation(LocationInfo locationInfo) {
        try {
            JSONObject object = new JSONObject();
            object.put("city", locationInfo.getCityName());
            object.put("name", locationInfo.getLocationName());
            object.put("uid", locationInfo.getId());
            object.put("location", locationInfo.getLatitude() + "," + locationInfo.getLongitude());
            payload.put("writer_location", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int writeBody(OutputStream out) throws TaskExecuteException {
        // The whole payload is serialised at write time, so fields must be set before the request
        // runs.
        return writeGzipBody(out, payload.toString().getBytes());
    }
}
