package com.torbedor.iReader.Platform.msg.channel;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Asks the message channel for the first-open window ("10oduf") of the reader's home: each added
 * request carries the "old user, first show" flag ("Y" or "N"); {@link #send} asks the server and
 * hands the arrived messages to the request's handler.
 */
public final class ChannelConfigManager {

    /** The first-open window's type in the message channel. */
    public static final String TYPE_FIRST_OPEN = "10oduf";

    /** Takes a message that arrived for a request (already stored by the channel). */
    public interface ConfigHandler {
        void onMessage(Activity activity, String type, String data);
    }

    private static final ChannelConfigManager INSTANCE = new ChannelConfigManager();

    private final ArrayList<Pending> mPending = new ArrayList<>();

    private ChannelConfigManager() {
    }

    public static ChannelConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addConfig(Activity activity, ConfigHandler handler, String oldUserFlag) {
        mPending.add(new Pending(activity, handler, oldUserFlag));
    }

    /** Sends the added requests (and forgets them). */
    public void send() {
        ArrayList<Pending> pending;
        synchronized (this) {
            pending = new ArrayList<>(mPending);
            mPending.clear();
        }
        for (final Pending p : pending) {
            HashMap<String, String> params = new HashMap<>();
            params.put("oduf", p.flag == null ? "N" : p.flag);
            MessageChannel.getInstance().request(TYPE_FIRST_OPEN, params, new MessageChannel.Callback() {
                @Override
                public void onMessages(JSONArray messages) {
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject message = messages.optJSONObject(i);
                        if (message != null && p.handler != null) {
                            p.handler.onMessage(p.activity.get(), message.optString("type"),
                                    message.isNull("data") ? "" : String.valueOf(message.opt("data")));
                        }
                    }
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    private static final class Pending {
        final WeakReference<Activity> activity;
        final ConfigHandler handler;
        final String flag;

        Pending(Activity activity, ConfigHandler handler, String flag) {
            this.activity = new WeakReference<>(activity);
            this.handler = handler;
            this.flag = flag;
        }
    }
}
