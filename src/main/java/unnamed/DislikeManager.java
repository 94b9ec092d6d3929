/*
 * Loads the server's blocked wemedia (user) and channel (keyword) lists, turns each into Channel
 * objects and passes them to the fragment under two tab titles. It also collects fromIds picked
 * through addDislike and removeDislike into two lists and sends them in one request from
 * submitDislikes. Both network calls are composed with RxTransformers.bindLifecycle(view) before
 * they are subscribed.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeManager {
    public final BlockManagementFragment view;
    /**
     * wemediaIds starts null and is created on the first add or remove, while the constructor
     * creates channelIds. When filled through the add methods, neither list holds a fromId twice.
     */
    public List<String> wemediaIds, channelIds;

    public DislikeManager(BlockManagementFragment view) {
        this.view = view;
        channelIds = new ArrayList<>();
    }

    /**
     * Joins the ids with commas and no trailing separator, so ["a","b"] gives "a,b". A null or
     * empty list gives an empty string, which submitDislikes reads as nothing to send.
     */
    public final String joinChannelIds() {
        if (channelIds == null || channelIds.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String id : channelIds) {
            builder.append(id).append(',');
        }
        // Removes the comma after the last id. The list is non-empty here, so the builder holds at
        // least one character.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Uses the same joining rule as joinChannelIds, applied to wemediaIds, which can still be null
     * if nothing was added or removed.
     */
    public final String joinWemediaIds() {
        if (wemediaIds == null || wemediaIds.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String id : wemediaIds) {
            builder.append(id).append(',');
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public void loadDislikeList() {
        // If "result" or either array is missing, getJSONObject or getJSONArray throws inside
        // accept. RxJava then routes that exception to the error consumer, so only refreshTabs
        // runs, the same as on a failed request.
        ApiClient.create(ChannelApi.class).getDislikeList().compose(RxTransformers.bindLifecycle(view)).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject json) throws Exception {
                json = json.getJSONObject("result");
                JSONArray wemediaArray = json.getJSONArray("wemedia_list");
                JSONArray channelArray = json.getJSONArray("channel_list");
                // parseChannels returns null for an empty array, so onChannelsUpdated can receive
                // null here.
                view.onChannelsUpdated("用户", parseChannels(wemediaArray));
                view.onChannelsUpdated("关键词", parseChannels(channelArray));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.refreshTabs();
            }
        });
    }

    /**
     * Returns null rather than an empty list when the array is null or has no elements. Missing
     * fields default to empty strings, and plus_v defaults to 0. Every channel is marked
     * isBlocked, and an element that is not a JSON object is skipped without notice.
     */
    public final List<com.wellatro.news.data.Channel> parseChannels(JSONArray array) {
        if (array == null) {
            return null;
        }
        int len = array.length();
        if (len == 0) {
            return null;
        }
        List<com.wellatro.news.data.Channel> channels = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            try {
                JSONObject item = array.getJSONObject(i);
                com.wellatro.news.data.Channel channel = new com.wellatro.news.data.Channel();
                channel.fromId = item.optString("fromId", "");
                channel.name = item.optString("name", "");
                channel.image = item.optString("image", "");
                channel.summary = item.optString("summary", "");
                channel.wemediaVPlus = item.optInt("plus_v", 0);
                channel.isBlocked = true;
                channels.add(channel);
            } catch (JSONException e) {

            }
        }
        return channels;
    }

    public final void addWemediaId(com.wellatro.news.data.Channel channel) {
        if (wemediaIds == null) {
            wemediaIds = new ArrayList<>();
        }
        // A linear scan with TextUtils.equals, which also treats two nulls as equal, so a fromId
        // that is already listed is not added again.
        for (int i = 0, size = wemediaIds.size(); i < size; i++) {
            if (TextUtils.equals(wemediaIds.get(i), channel.fromId)) {
                return;
            }
        }
        wemediaIds.add(channel.fromId);
    }

    public final void removeWemediaId(com.wellatro.news.data.Channel channel) {
        if (wemediaIds == null) {
            wemediaIds = new ArrayList<>();
        }
        // Removes the first match and returns at once, so the cached size is never compared
        // against the shortened list. Because the add methods keep ids unique, the first match is
        // the only one.
        for (int i = 0, size = wemediaIds.size(); i < size; i++) {
            if (TextUtils.equals(wemediaIds.get(i), channel.fromId)) {
                wemediaIds.remove(i);
                return;
            }
        }
    }

    public final void addChannelId(com.wellatro.news.data.Channel channel) {
        if (channelIds == null) {
            channelIds = new ArrayList<>();
        }
        for (int i = 0, size = channelIds.size(); i < size; i++) {
            if (TextUtils.equals(channelIds.get(i), channel.fromId)) {
                return;
            }
        }
        channelIds.add(channel.fromId);
    }

    public final void removeChannelId(com.wellatro.news.data.Channel channel) {
        if (channelIds == null) {
            channelIds = new ArrayList<>();
        }
        for (int i = 0, size = channelIds.size(); i < size; i++) {
            if (TextUtils.equals(channelIds.get(i), channel.fromId)) {
                channelIds.remove(i);
                return;
            }
        }
    }

    public void submitDislikes() {
        // The local strings shadow the list fields with the same names; from here on, wemediaIds
        // and channelIds are the joined strings.
        String wemediaIds = joinWemediaIds(), channelIds = joinChannelIds();
        // The method returns without a request only when both joined strings are empty. If one is
        // empty and the other is not, both keys are still sent, one of them with an empty value.
        if (TextUtils.isEmpty(channelIds) && TextUtils.isEmpty(wemediaIds)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("wemedia_fromids", wemediaIds);
        map.put("channel_fromids", channelIds);
        map.put("position", "dislike_list");
        // The server reply and any error are both ignored. The id lists are not cleared after
        // submitting, so a second call sends the same ids again.
        ApiClient.create(DislikeApi.class).submit(map, 1).compose(RxTransformers.bindLifecycle(view)).subscribe(new Consumer<EmptyBean>() {
            @Override
            public void accept(EmptyBean emptyBean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    // type 1: wemedia (user), type 2: channel (keyword)
    public void addDislike(com.wellatro.news.data.Channel channel, int type) {
        // Any type other than 1 or 2 falls through the switch and changes nothing.
        switch (type) {
            case 1:
                addWemediaId(channel);
                break;
            case 2:
                addChannelId(channel);
                break;
        }
    }

    public void removeDislike(com.wellatro.news.data.Channel channel, int type) {
        // Uses the same type codes as addDislike, and any other value is ignored.
        switch (type) {
            case 1:
                removeWemediaId(channel);
                break;
            case 2:
                removeChannelId(channel);
                break;
        }
    }
}
