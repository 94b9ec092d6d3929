/*
 * Holds one API reply: a numeric code, message, type and JSON payload, with a success flag. A
 * helper turns the payload's "channels" array into Channel objects.
 */
package unnamed;

import org.json.JSONObject;

public class ApiResponse2 {
    public final int code;
    public String message;
    public final JSONObject data;
    public int type;
    public boolean success;

    /**
     * Only a code of 0 sets success; any other code leaves it false. The message and data are
     * stored as passed.
     */
    public ApiResponse2(int code, String message, JSONObject data, int type) {
        if(code == 0) {
            success = true;
            this.message = "success";
        }
        this.code = code;
        this.message = message;
        this.data = data;
        this.type = type;
    }
    public int getCode() {
        return code;
    }


    public String getMessage() {
        return message;
    }


    public org.json.JSONObject getData() {
        return data;
    }


    public int getType() {
        return type;
    }


    public boolean isSuccess() {
        return success;
    }

    /**
     * Builds a successful reply around a payload alone: code 0, message "success", and type left
     * at 0.
     */
    public ApiResponse2(JSONObject data) {
        this.success = true;
        this.data = data;
        this.code = 0;
        this.message = "success";

    }

    /**
     * The channels listed under "channels" in the reply (for example the new order of a group's
     * channels after a batch edit), or null when the reply has none.
     */
    public java.util.List<com.wellatro.news.data.Channel> getChannels() {
        // A null payload and a missing or non-array "channels" key both give null, while an empty
        // array gives an empty list.
        org.json.JSONArray array = data == null ? null : data.optJSONArray("channels");
        if (array == null) {
            return null;
        }
        java.util.List<com.wellatro.news.data.Channel> channels = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Entries that aren't JSON objects, or that Channel.fromJSON turns into null, are
            // skipped, so the list can be shorter than the array.
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                com.wellatro.news.data.Channel channel = com.wellatro.news.data.Channel.fromJSON(item);
                if (channel != null) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }
}
