/*
 * POST task for "ugc/delete-image" whose body is a gzipped JSON object holding the ids under
 * image_ids. The constructor joins the ids once, writeBody adds them just before writing, and
 * parseResponse ignores the reply.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delete image task
 *
 */
public class DeleteImageTask extends BaseApiTask {
    public JSONObject requestBody = new JSONObject();
    public String imageIds;

    /**
     * Constructor
     *
     * @param imageIds      list of ids of images to delete
     */
    public DeleteImageTask(List<String> imageIds, TaskCallback taskCallback) {
        super(taskCallback);
        apiUrlBuilder = new ApiRequest("ugc/delete-image");
        taskName = "ugc-delete-image";
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
        enabledFlag = true;

        // ["a","b"] becomes "a,b," and the last comma is cut to give "a,b"; a null or empty list
        // leaves imageIds null, so writeBody sends an empty JSON object.
        StringBuilder stringBuilder = new StringBuilder();
        if (imageIds != null && !imageIds.isEmpty()) {
            for (String imageId : imageIds) {
                stringBuilder.append(imageId).append(",");
            }
            this.imageIds = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
    }

    @Override
    public int writeBody(OutputStream outputStream) throws TaskExecuteException {
        try {
            if (!TextUtils.isEmpty(imageIds)) {
                requestBody.put("image_ids", imageIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error nothing is written and 0 is returned.
            return 0;
        }

        String data = requestBody.toString();
        return writeGzipBody(outputStream, data.getBytes());
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        //Do nothing
    }
}
