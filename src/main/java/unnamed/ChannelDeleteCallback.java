/*
 * Turns a channel-deletion reply into an ApiResponse3 on an RxJava emitter. A zero code emits a
 * success result wrapping the reply's "deleted_channels" array, then hands that array to
 * ChannelSubscribeHandler.handleSubscribeResult with false. Any other code emits an error with the
 * message "api error".
 */
package unnamed;

import io.reactivex.ObservableEmitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelDeleteCallback extends ChannelManager.ChannelOperationListener {
    public final ChannelSubscribeHandler channelManager;
    public final ObservableEmitter emitter;

    public ChannelDeleteCallback(ChannelSubscribeHandler channelManager, ObservableEmitter emitter) {
        this.channelManager = channelManager;
        this.emitter = emitter;
    }

    @Override
    public void onResponse(int errCode, JSONObject json) {
        if (errCode == 0) {
            JSONObject info = new JSONObject();
            // optJSONArray gives null when the key is absent, and putting null removes the key, so
            // a bare-code success emits an empty info object and passes null on.
            JSONArray deleteChannels = json.optJSONArray("deleted_channels");
            try {
                info.put("deleteChannels", deleteChannels);
            } catch (JSONException e) {
                Logger4.log(e);
            }
            ApiResponse3.Builder builder = new ApiResponse3.Builder();
            builder.setSuccessResult(info);
            emitter.onNext(builder.build());
            ChannelSubscribeHandler.handleSubscribeResult(channelManager, false, deleteChannels);
        } else {
            ApiResponse3.Builder builder = new ApiResponse3.Builder();
            builder.setError(errCode, "api error");
            emitter.onNext(builder.build());
        }
    }

    /** The bare code: handed on as an answer without deleted channels. */
    @Override
    public void onResult(int errCode) {
        onResponse(errCode, new JSONObject());
    }
}
