/*
 * Keeps, for each channel, a map of JS callbacks keyed by subscription ids of the form
 * channel-number. A dispatched JSON message goes to every callback on its channel under a fresh
 * "msg-N" id. All three methods lock on this instance, so the maps and counters change under one
 * lock, and callbacks run while that lock is held.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChannelDispatcher {
    public Map<String, Map<String, JsCallback>> subscribers = new HashMap<>();
    public long nextId = 0, nextMessageId = 0;

    public String register(String channel, JsCallback callback) {
        String subscription;
        synchronized (this) {
            if (!subscribers.containsKey(channel)) {
                subscribers.put(channel, new HashMap<String, JsCallback>());
            }
            // The counter is shared by all channels: registering on "news" and then on "sports"
            // gives "news-0" and then "sports-1".
            subscription = channel + "-" + nextId++;
            subscribers.get(channel).put(subscription, callback);
        }
        return subscription;
    }

    public void unregister(String subscription) {
        synchronized (this) {
            // the id after the last "-" is numeric, so the channel is everything before it
            String channel = subscription.substring(0, subscription.lastIndexOf("-"));
            if (subscribers.containsKey(channel)) {
                subscribers.get(channel).remove(subscription);
            }
        }
    }

    public void dispatch(String channel, JSONObject message) {
        synchronized (this) {
            if (!subscribers.containsKey(channel)) {
                return;
            }
            // The message counter moves on only when the channel has a map, so unknown channels
            // use up no ids.
            String messageId = "msg-" + nextMessageId++;
            for (Map.Entry<String, JsCallback> subscription : subscribers.get(channel).entrySet()) {
                subscription.getValue().onJsCallback(messageId, channel, message);
            }
        }
    }
}
