/*
 * Builds one POST that creates and deletes channels together, then reads back what the server
 * created and deleted. The caller sets createStatus and calls prepareRequest, which turns the two
 * channel lists into JSON held in requestBody. Later, writeBody gzips that body, and parseResponse
 * fills createdChannels and deletedChannelIds for the getters.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelBatchModifyTask extends BaseApiTask {

    public LinkedList<String> deletedChannelIds;
    public LinkedList<Channel> createdChannels;
    public String position;
    public String groupId;
    /**
     * JSON text built by prepareRequest and written by writeBody; it stays null if prepareRequest
     * returned early or failed.
     */
    public String requestBody;
    /** Sent as "create_status"; set by the caller before prepareRequest. */
    public int createStatus;

    public ChannelBatchModifyTask(TaskCallback callback) {
        super(callback);

        apiUrlBuilder = new ApiRequest("channel/batch-modify");

        taskName = "create-delete-channel";
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
    }

    public LinkedList<Channel> getCreatedChannels() {
        return createdChannels;
    }

    public LinkedList<String> getDeletedChannelIds() {
        return deletedChannelIds;
    }

    /**
     * prepare Data
     */
    public void prepareRequest(List<Channel> createChannels, List<Channel> deleteChannels, String position, String groupId) {
        // With both lists null nothing is built and requestBody keeps its previous value, so
        // writeBody may send no body.
        if (createChannels == null && deleteChannels == null) {
            return;
        }

        this.position = position;
        this.groupId = groupId;
        // groupId must be settled before buildChannelArray runs, because every channel entry
        // copies this field; an empty argument falls back to the app's current group.
        if (TextUtils.isEmpty(this.groupId)) {
            this.groupId = AppConfig.getInstance().currentGroupId;
        }
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("create_status", createStatus);

            // A list that is empty or yields no entries leaves its key out; e.g. createStatus s,
            // created [id "", name "News"] and group "g" give
            // {"create_status":s,"created_channels":[{"name":"News","group_id":"g"}]}.
            if (createChannels != null && !createChannels.isEmpty()) {
                JSONArray createChannelArray = buildChannelArray(createChannels, true);
                if (createChannelArray != null) {
                    requestJson.put("created_channels", createChannelArray);
                }
            }

            if (deleteChannels != null && !deleteChannels.isEmpty()) {
                JSONArray deleteChannelArray = buildChannelArray(deleteChannels, false);
                if (deleteChannelArray != null) {
                    requestJson.put("deleted_channels", deleteChannelArray);
                }
            }
            if (!TextUtils.isEmpty(this.position)) {
                requestJson.put("position", this.position);
            }
            requestBody = requestJson.toString();

        } catch (JSONException e) {

        }
    }


    @Override
    public void parseResponse(JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        //parse created Channels
        try {
            // getJSONArray throws when the key is absent; the catch then leaves createdChannels as
            // it was, and the deleted list is still parsed in its own try block.
            JSONArray channelArray = jsonObj.getJSONArray("created_channels");
            int size = 0;
            if (channelArray != null) {
                size = channelArray.length();
            }
            createdChannels = new LinkedList<>();
            for (int i = 0; i < size; i++) {
                Channel channel = Channel.fromJSON((JSONObject) channelArray.get(i));
                createdChannels.add(channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //parse deleted Channels
        try {
            JSONArray deletedChannelArray = jsonObj.getJSONArray("deleted_channels");

            deletedChannelIds = new LinkedList<>();
            for (int i = 0; i < deletedChannelArray.length(); i++) {
                JSONObject channelJson = (JSONObject) deletedChannelArray.get(i);
                if (channelJson != null) {
                    // optString yields an empty string for an entry without channel_id, so the
                    // list keeps one element per object entry.
                    deletedChannelIds.add(channelJson.optString("channel_id"));
                }
            }
        } catch (JSONException e) {
        }
    }


    @Nullable
    public final JSONArray buildChannelArray(List<Channel> channels, boolean useId) {
        // Returns null for an empty list or on any exception; prepareRequest then omits that key.
        if (channels == null || channels.size() < 1) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray();
            for (Channel channel : channels) {
                if (channel != null) {
                    JSONObject jsonObject = new JSONObject();
                    if (!TextUtils.isEmpty(channel.id)) {
                        jsonObject.put("channel_id", channel.id);
                    } else {
                        // Entries without an id are sent by name only when useId is true, as for
                        // the create list; for the delete list they are dropped, as are null
                        // channels.
                        if (useId) {
                            jsonObject.put("name", channel.name);
                        } else {
                            continue;
                        }
                    }
                    jsonObject.put("group_id", groupId);
                    jsonArray.put(jsonObject);
                }
            }
            return jsonArray;
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public int writeBody(OutputStream output) throws TaskExecuteException {
        if (!TextUtils.isEmpty(requestBody)) {
            // Uses the platform default charset for the bytes and returns the count from
            // writeGzipBody; with no body nothing is written and 0 is returned.
            return writeGzipBody(output, requestBody.getBytes());
        }
        return 0;
    }


}
