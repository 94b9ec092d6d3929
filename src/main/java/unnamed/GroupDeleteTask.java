/*
 * Sends a POST that deletes user groups by id and reads back the ids the server deleted. Call
 * buildRequest before the task runs, since requestBody, which writeBody gzips, is set only there.
 * The second constructor wraps a plain success/error callback and, on success, first removes the
 * group from the user data cache.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDeleteTask extends BaseApiTask {
    public String requestBody;
    public LinkedList<String> deletedGroupIds;
    public static final String TAG5 = "co1";

    public GroupDeleteTask(TaskCallback callback) {
        super(callback);

        apiUrlBuilder = new ApiRequest("group/group-delete");

        taskName = "group-delete";
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
    }

    /**
     * Null or empty input returns without touching requestBody; empty ids are skipped, so
     * {"a","","b"} gives {"deleted_groups":["a","b"]}, and all-empty input still sends an empty
     * array.
     */
    public void buildRequest(String[] groupId) {
        if (groupId == null || groupId.length < 1) {
            return;
        }
        try {
            JSONObject requestJson = new JSONObject();
            JSONArray groupArray = new JSONArray();
            for (String id : groupId) {
                if (!TextUtils.isEmpty(id)) {
                    groupArray.put(id);
                }
            }
            requestJson.put("deleted_groups", groupArray);
            requestBody = requestJson.toString();
            LogUtil2.debug(TAG5, "delete groups : " + requestBody);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }


    @Override
    public void parseResponse(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        try {
            // A missing deleted_groups key throws and is logged, leaving deletedGroupIds
            // unchanged; optString turns each entry into its string form.
            JSONArray groupArray = jsonObj.getJSONArray("deleted_groups");
            int size = 0;
            if (groupArray != null) {
                size = groupArray.length();
            }
            deletedGroupIds = new LinkedList<>();
            for (int i = 0; i < size; i++) {
                String id = groupArray.optString(i);
                deletedGroupIds.add(id);
            }
        } catch (JSONException e) {
            LogUtil2.error(TAG5, "parse user channels failed");
        }
    }

    public LinkedList<String> getDeletedGroupIds() {
        return deletedGroupIds;
    }

    @Override
    public int writeBody(OutputStream output) throws TaskExecuteException {
        // Returns 0 without writing anything when buildRequest produced no body.
        int bytesWritten = 0;
        if (!TextUtils.isEmpty(requestBody)) {
            bytesWritten = writeGzipBody(output, requestBody.getBytes());
        }
        return bytesWritten;
    }

    public interface GroupDeleteCallback {
        void onSuccess();

        void onError();
    }

    public GroupDeleteTask(final Group group, final GroupDeleteCallback callback) {
        super(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                GroupDeleteTask deleteTask = (GroupDeleteTask) task;
                // Success needs both the transport result and the API result; only then is the
                // cached group removed, by id and fromId, before onSuccess runs.
                if (deleteTask.getResult().isSucceeded()
                        && deleteTask.getApiResult().isSuccess()) {
                    UserDataCache cache = UserDataStore.getInstance().getUserDataCache();
                    cache.removeGroup(group.id, group.fromId);
                    callback.onSuccess();
                } else {
                    callback.onError();
                }

            }
        });

        apiUrlBuilder = new ApiRequest("group/group-delete");

        taskName = "group-delete";
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
    }
}
