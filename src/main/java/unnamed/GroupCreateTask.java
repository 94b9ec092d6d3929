/*
 * Builds and sends a POST request that creates a group, optionally adding or removing channels,
 * then reads the created group back. Callers first call buildCreateBody to fill requestBody.
 * writeBody later gzips that string into the request stream and writes nothing if it was never
 * set. parseResponse takes the first entry of the response's created_groups array as the group
 * that getGroup returns, and the group stays null if no parse succeeds.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Group;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupCreateTask extends BaseApiTask {
    public static final String TAG = "bo1";
    public String requestBody;
    public Group group;

    public GroupCreateTask(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("group/group-create");
        taskName = "group-create";
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
    }

    public Group getGroup() {
        return group;
    }

    /**
     * An empty name leaves requestBody unchanged, so writeBody sends no body unless an earlier
     * call set one.
     */
    public void buildCreateBody(String name, String id, String[] addIds, String[] addNames, String[] delIds) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        JSONObject groupJson = new JSONObject();
        // With nothing to add, only name and an optional group_id are sent, and delIds are
        // ignored; for example, name "News" with a null id gives
        // {"created_groups":[{"name":"News"}]}.
        if ((addIds == null || addIds.length == 0) && (addNames == null || addNames.length == 0)) {
            try {
                groupJson.put("name", name);
                if (!TextUtils.isEmpty(id)) {
                    groupJson.put("group_id", id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestBody = "{\"created_groups\":[" + groupJson + "]}";
            return;
        }
        // Null and empty entries are skipped, so channel_ids can be an empty array even when
        // addIds was not.
        JSONArray addArray = new JSONArray();
        if (addIds != null) {
            for (String name1 : addIds) {
                if (!TextUtils.isEmpty(name1)) {
                    addArray.put(name1);
                }
            }
        }
        JSONArray addNameArray = new JSONArray();
        if (addNames != null) {
            for (String name1 : addNames) {
                if (!TextUtils.isEmpty(name1)) {
                    addNameArray.put(name1);
                }
            }
        }
        try {
            groupJson.put("name", name);
            groupJson.put("channel_ids", addArray);
            groupJson.put("channel_names", addNameArray);

            // purge_from is added only when delIds has entries, and it can still be empty if every
            // entry is blank.
            if (delIds != null && delIds.length != 0) {
                JSONArray removeArray = new JSONArray();
                for (String id1 : delIds) {
                    if (!TextUtils.isEmpty(id1)) {
                        removeArray.put(id1);
                    }
                }
                groupJson.put("purge_from", removeArray);
            }
            if (!TextUtils.isEmpty(id)) {
                groupJson.put("group_id", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = "{\"created_groups\":[" + groupJson + "]}";
    }


    @Override
    public void parseResponse(JSONObject json) {
        if (json==null) {
            return;
        }

        try {
            json.optString("position"); //unused
            // Only index 0 is read; a missing key or an empty array throws JSONException and
            // leaves group as it was.
            group = Group.fromJSON(json.getJSONArray("created_groups").getJSONObject(0));
        } catch (JSONException e) {
            Logger3.log(TAG, "parse user channels failed");
        }
    }

    @Override
    public int writeBody(OutputStream stream) throws TaskExecuteException {
        if (!TextUtils.isEmpty(requestBody)) {
            return writeGzipBody(stream, requestBody.getBytes());
        }

        return 0;
    }
}
