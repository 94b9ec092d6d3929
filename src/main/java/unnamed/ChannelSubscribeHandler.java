/*
 * Serves channel actions keyed by a JsonBundle's key: create, delete and list subscribed media
 * channels. Each action returns a cold Observable whose work runs on subscription and hands its
 * emitter to a ChannelManager callback. A single, lazily created instance registers itself on the
 * default EventBus. On the main thread it turns each JsonResult into a "postMsg" message for the
 * "msgDispatch" service, and postChannelResult posts a NamedEntry for the first channel in a
 * result array.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.protocal.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles channel subscription requests from the JS bridge and dispatches subscription change messages.
 */
public class ChannelSubscribeHandler implements TopicApi {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed handler
     * to other threads.
     */
    public static volatile ChannelSubscribeHandler instance;

    public ChannelSubscribeHandler() {
        // The guard keeps a second construction from registering the same object twice with
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static ChannelSubscribeHandler getInstance() {
        if (null == instance) {
            synchronized (ChannelSubscribeHandler.class) {
                if (null == instance) {
                    instance = new ChannelSubscribeHandler();
                }
            }
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JsonResult result) {
        // A null event is ignored, so no message is sent.
        if (result == null) {
            return;
        }

        JSONObject msg = new JSONObject();
        try {
            msg.put("msgName", "SubcribeChannelsMsgName");

            JSONObject data = new JSONObject();
            // The success flag selects both the key read from the result and the key written into
            // the body. For example, success reads "created_channels" and writes it as
            // "createdChannels"; failure uses "deleted_channels" and "deletedChannels".
            JSONArray dbChannels = result.getJson().optJSONArray(result.getSuccess() ? "created_channels" : "deleted_channels");
            // The body always carries the full current subscription list as well as the changed
            // channels.
            data.put("subcribeChannels", toJsonArray(ChannelManager.getInstance().getSubscribedChannels()));
            data.put(result.getSuccess() ? "createdChannels" : "deletedChannels", dbChannels);

            msg.put("body", data);

            ServiceManager.getInstance().callService("msgDispatch", new JsonBundle("native", "postMsg", msg, null));
        } catch (JSONException e) {
            // A JSON failure is logged and the message is not dispatched.
            LogUtils3.logException(e);
        }
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(final JsonBundle jsonBundle) {
        // The bundle's key is the action name.
        return dispatch(jsonBundle.key, jsonBundle);
    }

    public final Observable<ApiResponse3> dispatch(String action, JsonBundle jsonBundle) {
        if (TextUtils.equals(action, "createChannel")) {
            return createChannel(jsonBundle);
        } else if (TextUtils.equals(action, "deleteChannel")) {
            return deleteChannel(jsonBundle);
        } else if (TextUtils.equals(action, "getSubcribeMediaChannels")) {
            return getSubscribedMediaChannels();
        } else {
            // An unknown action yields an immediate response carrying actionNotFoundResult instead
            // of an error.
            return Observable.just(new ApiResponse3(ApiErrorResults.actionNotFoundResult));
        }
    }

    public final Observable<ApiResponse3> createChannel(final JsonBundle jsonBundle) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
            @Override
            public void subscribe(final ObservableEmitter<ApiResponse3> observableEmitter) throws Exception {
                // getJSONArray throws when "channels" is absent; an exception thrown inside
                // Observable.create's subscribe is delivered to the observer as onError. The
                // optional fields fall back to 0 and an empty string.
                List<Channel> channelList = parseChannels(jsonBundle.data.getJSONArray("channels"));
                int createStatus = jsonBundle.data.optInt("createStatus");
                String position = jsonBundle.data.optString("position");
                // The emitter goes to CreatedChannelsCallback, so the emission depends on that
                // callback and not on this method.
                ChannelManager.getInstance().createChannels(false, findGroupId(channelList), position, 0, new CreatedChannelsCallback(ChannelSubscribeHandler.this, observableEmitter),
                        0, createStatus, channelList.toArray(new Channel[channelList.size()]));
            }
        });
    }

    /**
     * Returns the first non-empty groupId in list order. If no channel has one, it returns the
     * literal fallback "g181".
     */
    public final String findGroupId(List<Channel> channelList) {
        for (int i = 0; i < channelList.size(); i++) {
            Channel channel = channelList.get(i);
            if (!TextUtils.isEmpty(channel.groupId)) {
                return channel.groupId;
            }
        }

        return "g181";
    }

    public final Observable<ApiResponse3> getSubscribedMediaChannels() {
        return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse3> observableEmitter) throws Exception {
                List<Channel> channelList = ChannelManager.getInstance().getSubscribedMediaChannels();
                JSONObject jsonObject = new JSONObject();
                // Emits one success response whose "channels" array uses the toJsonArray layout.
                jsonObject.put("channels", toJsonArray(channelList));
                ApiResponse3.Builder builder = new ApiResponse3.Builder();
                builder.setSuccessResult(jsonObject);
                observableEmitter.onNext(builder.build());
            }
        });
    }

    public final Observable<ApiResponse3> deleteChannel(final JsonBundle bundle) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse3> observableEmitter) throws Exception {
                JSONArray jsonArray = bundle.data.getJSONArray("channels");
                List<Channel> channels = parseChannels(jsonArray);
                // The result is emitted by ChannelDeleteCallback with the emitter passed here.
                ChannelManager.getInstance().deleteChannels(channels, new ChannelDeleteCallback(ChannelSubscribeHandler.this, observableEmitter));
            }
        });
    }

    /**
     * Static forwarding to postChannelResult on the given handler.
     */
    public static void handleSubscribeResult(ChannelSubscribeHandler handler, boolean created, JSONArray array) {
        handler.postChannelResult(created, array);
    }

    public final void postChannelResult(boolean created, JSONArray results) {
        if (results == null) {
            return;
        }
        // Only the first element is reported. An empty array posts nothing.
        if (results.length() > 0) {
            JSONObject result = results.optJSONObject(0);
            String id = result.optString("channel_id");
            // Entries may carry either "channel_id" or "id"; "channel_id" is preferred when
            // non-empty.
            if (TextUtils.isEmpty(id)) {
                id = result.optString("id");
            }
            NamedEntry entry = new NamedEntry(
                    result.optString("fromId"),
                    id,
                    result.optString("name"),
                    created);
            EventBus.getDefault().post(entry);
        }
    }

    /**
     * Reads camelCase input keys ("channelId", "channelType", "groupId") that differ from the keys
     * toJsonArray writes. A null input returns null, not an empty list.
     */
    public final List<Channel> parseChannels(JSONArray rows) {
        if (rows == null) {
            return null;
        }
        // Presizing to the row count avoids growth while filling.
        List<Channel> channels = new ArrayList<>(rows.length());
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            Channel.Builder builder = new Channel.Builder();
            builder.id(row.optString("channelId"));
            builder.type(row.optString("channelType"));
            builder.name(row.optString("name"));
            builder.fromId(row.optString("fromId"));
            builder.groupId(row.optString("groupId"));
            channels.add(builder.build());
        }
        return channels;
    }

    public final JSONArray toJsonArray(List<Channel> channels) {
        JSONArray result = new JSONArray();
        // Null or empty input yields an empty array, never null.
        if (channels == null || channels.size() <= 0) {
            return result;
        }
        for (Channel channel : channels) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Only id, name and fromId are written, with id under "channel_id". An entry that
                // fails to serialize is logged and skipped, so the output can be shorter than the
                // input.
                jsonObject.put("channel_id", channel.id);
                jsonObject.put("name", channel.name);
                jsonObject.put("fromId", channel.fromId);
                result.put(jsonObject);
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }
        return result;
    }
}
