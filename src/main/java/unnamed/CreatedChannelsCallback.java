/*
 * Turns a channel-creation answer into an ApiResponse3 item on an RxJava emitter. On success it
 * also hands the created channel array to ChannelSubscribeHandler.handleSubscribeResult. A parsed
 * Channel answer is first rebuilt as JSON and sent through the JSON form, so both paths share one
 * result handling.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.ObservableEmitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatedChannelsCallback extends ChannelManager.ChannelCallback {
    public final ChannelSubscribeHandler owner;
    public final ObservableEmitter emitter;

    public CreatedChannelsCallback(ChannelSubscribeHandler owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onResult(JSONObject object, int code) {
        // Code 0 is success: the created_channels array is re-keyed as channels, emitted, and then
        // passed to the handler. Any other code emits an error with that code, and the handler is
        // not called.
        if (code == 0) {
            JSONObject data = new JSONObject();
            JSONArray array = object.optJSONArray("created_channels");
            try {
                // If created_channels is missing, optJSONArray yields null, and put with a null
                // value leaves channels unset.
                data.put("channels", array);
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
            emitter.onNext(new ApiResponse3.Builder()
                    .setSuccessResult(data).build());
            ChannelSubscribeHandler.handleSubscribeResult(owner, true, array);
        } else {
            emitter.onNext(new ApiResponse3.Builder()
                    .setError(code, "api error").build());
        }
    }

    /**
     * The parsed form of the answer: handed on as a raw answer that names the one created
     * channel, with the keys that postChannelResult reads.
     */
    @Override
    public void onResult(int code, Channel channel) {
        JSONObject response = new JSONObject();
        // A null channel sends an empty object. With code 0, the success item then carries no
        // channels and the handler receives a null array.
        if (channel != null) {
            try {
                JSONObject created = new JSONObject();
                created.put("channel_id", channel.id);
                created.put("fromId", channel.fromId);
                created.put("name", channel.name);
                response.put("created_channels", new JSONArray().put(created));
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }
        onResult(response, code);
    }
}
