package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * H5调用返回派送器
 */
public class CallbackDispatcher2 {

    public static volatile CallbackDispatcher2 instance;

    public CallbackDispatcher2() {
        counter = 0;
        pendingCallbacks = new HashMap<String, JsonMessageCallback>();
    }

    public static CallbackDispatcher2 getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher2.class) {
                if (instance == null)
                    instance = new CallbackDispatcher2();
            }
        }
        return instance;
    }

    public long counter;
    public Map<String, JsonMessageCallback> pendingCallbacks;

    /**
     * 注册本地接收H5返回的消息的callback
     * @param callback the callback to register
     * @return the id of the registered callback
     */
    public String register(JsonMessageCallback callback) {
        synchronized (CallbackDispatcher2.class) {
            String id = "evt-" + (counter++);
            pendingCallbacks.put(id, callback);
            return id;
        }
    }

    /**
     * Passes a message to the callback registered under the given id, if any.
     * @param callbackId
     * @param eventName
     * @param dataType
     * @param response
     */
    public void dispatch(String callbackId, String eventName, String dataType, JSONObject response) {
        synchronized (CallbackDispatcher2.class) {
            if (pendingCallbacks.containsKey(callbackId)) {
                pendingCallbacks.get(callbackId).onMessage(eventName, dataType, response);
            }
        }
    }

    public void unregister(String callbackId) {
        synchronized (CallbackDispatcher2.class) {
            pendingCallbacks.remove(callbackId);
        }
    }
}
