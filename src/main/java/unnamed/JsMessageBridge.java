/*
 * Serves three script-bridge actions through a lazily created singleton: subscribing to a named
 * message, removing a subscription, and posting a message. All subscriptions live in one shared
 * dispatcher. A subscriber gets back an instance id, and its callback relays dispatched messages
 * to the receiver token it subscribed with. Each known action answers with a single-item
 * Observable.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.protocal.ServiceManager;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsMessageBridge implements TopicApi {
    public static volatile JsMessageBridge instance;
    public ChannelDispatcher messageHandler = new ChannelDispatcher();

    /**
     * Double-checked locking; the volatile field makes the finished instance visible to threads
     * that skip the lock.
     */
    public static JsMessageBridge getInstance() {
        if (instance == null) {
            synchronized (JsMessageBridge.class) {
                if (instance == null) {
                    instance = new JsMessageBridge();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(JsonBundle requestData) {
        String action = requestData.key;
        final ApiResponse3 responseWrapper = new ApiResponse3();
        String msgName = requestData.data.optString("msgName");
        if (TextUtils.equals(action, "subscribeMsg")) {
            final String receiverToken = requestData.extras.optString("receiverToken");
            // The token is captured by this callback, so each subscription relays to the receiver
            // that made it.
            String instanceId = messageHandler.register(msgName, new JsCallback() {
                @Override
                public void onJsCallback(String methodName, String args1, JSONObject args) {
                    CallbackDispatcher2.getInstance().dispatch(receiverToken, methodName, args1, args);
                }
            });
            JSONObject responseData = new JSONObject();
            try {
                responseData.put("instanceId", instanceId);
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
            responseWrapper.success(responseData);
            return Observable.just(responseWrapper);
        } else if (TextUtils.equals(action, "removeSubscriptMsg")) {
            String instanceId = requestData.data.optString("instanceId");
            messageHandler.unregister(instanceId);
            return Observable.just(responseWrapper);
        } else if (TextUtils.equals(action, "postMsg")) {
            messageHandler.dispatch(requestData.data.optString("msgName"), (JSONObject) requestData.data.opt("body"));
            return Observable.just(responseWrapper);
        } else {
            // Any other action name produces an error instead of a response.
            return Observable.error(new ServiceManager.ActionNotFoundException());
        }
    }
}
