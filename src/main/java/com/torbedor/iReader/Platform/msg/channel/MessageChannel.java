package com.torbedor.iReader.Platform.msg.channel;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * The messages the server sends the reader by type ("8" the client config, "9" the version task,
 * "10" the bookshelf's pop-up windows, "10oduf" the first-open window, ...). Each type's last
 * message ({"type", "data", ...}) is kept in a file of the channel's cache folder; the screens
 * read its data. The server is asked for a type's messages with {@link #addTask}; its answer is
 * {"code": 0, "body": [message, ...]}.
 */
public final class MessageChannel {

    /** Hears that the asked messages arrived (each already stored) or could not be had. */
    public interface Callback {
        void onMessages(JSONArray messages);

        void onFailed();
    }

    private static final MessageChannel INSTANCE = new MessageChannel();

    private MessageChannel() {
    }

    public static MessageChannel getInstance() {
        return INSTANCE;
    }

    /** A file of the channel's cache folder. */
    public String getCacheFilePath(String fileName) {
        return PATH.getCacheDir() + "msgchannel/" + fileName;
    }

    /** The stored message of the type as text, or null. */
    public String getRawMessage(String type) {
        return FILE.read(getCacheFilePath(type));
    }

    /** The data of the type's message as text ("" when there is none). */
    public String getValue(String type) {
        JSONObject message = readMessage(type);
        if (message == null || message.isNull("data")) {
            return "";
        }
        return String.valueOf(message.opt("data"));
    }

    /** The data of the type's message when it is a list of items ("" otherwise). */
    public String getMessageArray(String type) {
        String data = getValue(type);
        return data.trim().startsWith("[") ? data : "";
    }

    /** The client config of the channel id (its message's data). */
    public String getConfig(String channelId) {
        return getValue(channelId);
    }

    /** Replaces the items of the type's message (a JSON array as text). */
    public void saveMessageArray(String type, String array) {
        try {
            JSONObject message = readMessage(type);
            if (message == null) {
                message = new JSONObject();
                message.put("type", type);
            }
            message.put("data", TextUtils.isEmpty(array) ? new JSONArray() : new JSONArray(array));
            save(type, message);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /** Asks the server for the messages of the type. */
    public void addTask(String type) {
        request(type, null, null);
    }

    /** Asks for the messages of the type, with extra parameters; each is stored, then told. */
    public void request(String type, Map<String, String> params, final Callback callback) {
        StringBuilder url = new StringBuilder(URL.URL_MSG_CHANNEL).append("&type=").append(type);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.append('&').append(e.getKey()).append('=').append(android.net.Uri.encode(e.getValue()));
            }
        }
        NetRequest request = new NetRequest();
        request.setListener(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest task, int event, Object data) {
                if (event == 0) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                } else if (event == 5) {
                    JSONArray messages = store(String.valueOf(data));
                    if (callback != null) {
                        if (messages != null) {
                            callback.onMessages(messages);
                        } else {
                            callback.onFailed();
                        }
                    }
                }
            }
        });
        request.get3(URL.appendURLParam(url.toString()));
    }

    /** Stores the messages of an answer; null when it is no success. */
    private JSONArray store(String answer) {
        try {
            JSONObject reply = new JSONObject(answer);
            if (reply.optInt("code", -1) != 0) {
                return null;
            }
            JSONArray messages = reply.optJSONArray("body");
            if (messages == null) {
                return new JSONArray();
            }
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.optJSONObject(i);
                if (message != null && !TextUtils.isEmpty(message.optString("type"))) {
                    save(message.optString("type"), message);
                }
            }
            return messages;
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }
    }

    private JSONObject readMessage(String type) {
        String raw = getRawMessage(type);
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            return new JSONObject(raw);
        } catch (Exception e) {
            return null;
        }
    }

    private void save(String type, JSONObject message) {
        String path = getCacheFilePath(type);
        FILE.createDir(path.substring(0, path.lastIndexOf('/') + 1));
        FILE.writeFile(message.toString(), path);
    }
}
