/*
 * Static helpers that build request tasks for news backend endpoints, fill in query parameters or
 * a post body, and dispatch them. Responses come back through `TaskListener` adapters.
 * `toJsonCallback` checks the task's transport code first and then the API code before calling a
 * `JsonCallback`. `toCountCallback` maps the API code onto a `CountCallback`. Some requests add
 * side effects: `likeNews` tags the item after a zero API code, `updateLikeTags` reports an
 * analytics event after dispatch, and `reloadChannelsIfNeeded` can refresh the channel list. The
 * static initializer stores the app key in `cachedDeviceId`.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.ChannelGroup;
import com.wellatro.news.data.Group;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsApiRequests {
    /**
     * Filled by the static initializer when the class loads.
     */
    public static String cachedDeviceId;

    public interface ResultCallback<T> {
        void onFailure(int i, String str);

        void onResult(int i, T t);
    }

    static {
        String deviceId = DeviceInfoUtil2.getAppKey();
        // The field starts null at class load, so this condition holds on the first run and the
        // field takes whatever `getAppKey` returned, null included.
        if (TextUtils.isEmpty(cachedDeviceId) || !cachedDeviceId.equals(deviceId)) {
            cachedDeviceId = deviceId;
        }
    }

    public static TaskListener toCountCallback(final CountCallback callback) {
        // A null callback produces a null listener rather than a listener that does nothing.
        if (callback == null) {
            return null;
        }
        return new TaskListener() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                int result = ((BaseApiTask) baseTask).getApiResult().getCode();
                // Only an API code of 0 counts as success; any other code is passed unchanged to
                // `onError`.
                if (result == 0) {
                    int count = ((BaseApiTask) baseTask).getApiResult().getCode();
                    callback.onSuccess(count);
                    return;
                }
                callback.onError(result);
            }
        };
    }

    public static TaskListener toJsonCallback(final JsonCallback callback) {
        return new TaskListener() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                // Two levels of status are checked. A non-zero transport code from `getResult()`
                // fails with an empty message. Otherwise a non-zero API code fails with the API's
                // own message; for example, API code 3 with message "x" gives `onFailure(3, "x")`.
                // Only when both are 0 does the callback get `onResult(0, ...)`, with the task's
                // JSON if it implements `JsonTask`, else null.
                int result = baseTask.getResult().getCode();
                if (result == 0) {
                    int status = ((BaseApiTask) baseTask).getApiResult().getCode();
                    String msg = ((BaseApiTask) baseTask).getApiResult().getMessage();
                    if (status == 0) {
                        if (baseTask instanceof JsonTask) {
                            JsonTask jsonTask = (JsonTask) baseTask;
                            callback.onResult(0, jsonTask.getJson());
                            return;
                        }
                        callback.onResult(0, null);
                        return;
                    }
                    callback.onFailure(status, msg);
                    return;
                }
                callback.onFailure(result, "");
            }
        };
    }

    public static void fetchRecommendSmallVideo(String docId, JsonCallback callback) {
        // An empty doc id returns before any task is built, so the callback is never invoked.
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "contents/recommend-small-video", "contents-recommend-small-video");
        task.addParam("docid", docId);
        task.dispatch();
    }

    public static void fetchNewsList(String channelId, JsonCallback callback) {
        NewsListFallbackRequest task = new NewsListFallbackRequest(toJsonCallback(callback));
        // `cstart` 0 and `cend` 10 ask for a fixed first window of ten items.
        int nRequestCount = 10;
        int nStartIndex = 0;
        task.addParam("cstart", Integer.toString(nStartIndex));
        task.addParam("cend", Integer.toString(0 + nRequestCount));
        // This one value carries several `fields=` pairs chained together in a single string.
        task.addParam("fields", "docid&fields=date&fields=title&fields=url&fields=image&fields=source&fields=comment_count");
        task.dispatch();
    }

    public static void requestCount(CountCallback callback) {
        UserInfoTask task = new UserInfoTask(toCountCallback(callback));
        task.dispatch();
    }

    public static void fetchDocument(String url, JsonCallback callback) {
        // The URL goes to `HttpDnsResolver`, whose completion is routed through the same JSON
        // adapter as the other requests.
        new HttpDnsResolver(url, toJsonCallback(callback)).dispatch();
    }

    public static void fetchLikeCount(JsonCallback callback) {
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "interact/get-like", "get-like");
        task.addParam("count_only", "true");
        task.dispatch();
    }

    public static void updateGroups(List<Group> updatedGroups, JsonCallback callback) {
        // A null or empty group list makes `groupsToJson` return null, and that null is what gets
        // set as the post body.
        String json = groupsToJson(updatedGroups, false);
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "group/group-update", "group-update");
        task.setPostBody(json);
        task.dispatch();
    }

    /**
     * The `create` flag only picks the root key. For example, one group named "A" with id "g1",
     * holding one channel with id "c1" and one with only the name "n", gives `updated_groups` with
     * one object: name "A", `group_id` "g1", `channel_ids` ["c1"] and `channel_names` ["n"]. A
     * `JSONException` while filling a group is logged, and that group is left out of the array.
     */
    public static String groupsToJson(List<Group> groups, boolean create) {
        JSONArray channelIdArr;
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        JSONObject root = new JSONObject();
        JSONArray groupArr = new JSONArray();
        for (Group group : groups) {
            JSONObject groupObj = new JSONObject();
            try {
                groupObj.put("name", group.name);
                groupObj.put("group_id", group.id);
                // Groups with no channels are sent with just a name and an id.
                if (!group.channels.isEmpty()) {
                    JSONArray channelNameArr = new JSONArray();
                    JSONArray channelIdArr2 = new JSONArray();
                    // Channels without an id are sent by name, group entries are skipped
                    for (Channel channel : group.channels) {
                        if (!(channel instanceof ChannelGroup)) {
                            if (TextUtils.isEmpty(channel.id)) {
                                channelNameArr.put(channel.name);
                            } else if (!TextUtils.isEmpty(channel.id)) {
                                channelIdArr2.put(channel.id);
                            }
                        }
                    }
                    // Each channel array is written only when non-empty. A group whose channels
                    // are all `ChannelGroup` entries therefore carries neither key.
                    if (channelIdArr2.length() != 0) {
                        channelIdArr = channelIdArr2;
                        groupObj.put("channel_ids", channelIdArr);
                    } else {
                        channelIdArr = channelIdArr2;
                    }
                    if (channelNameArr.length() != 0) {
                        groupObj.put("channel_names", channelNameArr);
                    }
                }
                groupArr.put(groupObj);
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }
        try {
            root.put(create ? "created_groups" : "updated_groups", groupArr);
        } catch (JSONException e2) {
            LogUtils3.logException(e2);
        }
        return root.toString();
    }

    public static void dislikeNews(String docId, String channelId, String meta, String impId, String removeType) {
        // The outcome is ignored: both callback methods are empty and exist only to satisfy
        // `toCountCallback`.
        PostRequestTask task = new PostRequestTask(toCountCallback(new CountCallback() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onSuccess(int count) {
            }
        }), "interact/dislike-news", "dislike-news");
        task.addParam("docid", docId);
        task.addParam("channel_id", channelId);
        task.addParam("meta", meta);
        task.addParam("impid", impId);
        task.addParam("in_content", "false");
        task.addParam("detail", removeType);
        task.dispatch();
    }

    public static void sendRequest(String url, String tag) {
        // This task is built without a listener, so the caller gets no result back.
        new PostRequestTask(url, tag).dispatch();
    }

    public static void sendRequestWithBody(String url, String tag, String body, String timeInfo) {
        PostRequestTask task = new PostRequestTask(url, tag);
        task.setPostBody(body);
        // The extra time info is attached only when it is non-empty.
        if (!TextUtils.isEmpty(timeInfo)) {
            task.setExtraInfo(timeInfo);
        }
        task.dispatch();
    }

    public static void fetchRelatedAudios(String docId, int start, int length, JsonCallback callback) {
        // A null or empty doc id, a negative start or a non-positive length returns silently
        // without calling back.
        if (TextUtils.isEmpty(docId) || start < 0 || length <= 0) {
            return;
        }
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "contents/related-audios", "contents-related-audios");
        task.addParam("docid", docId);
        task.addParam("start", String.valueOf(start));
        task.addParam("length", String.valueOf(length));
        task.dispatch();
    }

    public static void fetchRecommendVideos(String originalId, String docId, boolean isVideo, JsonCallback callback, String rectype) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        if (TextUtils.isEmpty(originalId)) {
            // When no original id is given, the doc id stands in as the source, so `sourceId` is
            // always sent.
            originalId = docId;
        }
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "contents/recommend-vedios", "contents-recommend-vedios");
        task.addParam("docid", docId);
        if (isVideo) {
            // `yaowen_video` is sent as 1 for videos and left out entirely otherwise.
            task.addIntParam("yaowen_video", 1);
        }
        task.addParam("sourceId", originalId);
        if (!TextUtils.isEmpty(rectype)) {
            task.addParam("rectype", rectype);
        }
        task.dispatch();
    }

    public static void fetchUpdatedConfig(JsonCallback callback) {
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "appx/updated-config", "appx_updated_config");
        task.addParam("appid", "oppo");
        task.dispatch();
    }

    public static void reloadChannelsIfNeeded(final boolean fromCache) {
        // The request goes out even when `fromCache` is true; the flag is checked only inside the
        // callback, where it blocks the reload.
        WifiReporter.reportLocation(toJsonCallback(new JsonCallback() {
            @Override
            public void onFailure(int code, String desc) {
            }

            @Override
            public void onResult(int code, JSONObject data) {
                if (code != 0 || fromCache) {
                    return;
                }
                // A missing `need_reload_channels` key defaults to 0 and so never triggers a
                // reload; only an exact value of 1 does.
                boolean needReloadChannels = 1 == JsonUtils.optInt(data, "need_reload_channels", 0);
                if (needReloadChannels) {
                    ChannelManager.getInstance().refreshChannels(true);
                }
            }
        }));
    }

    public interface CountCallback {
        void onError(int i);

        void onSuccess(int i);
    }

    public interface JsonCallback extends ResultCallback<JSONObject> {
    }

    public interface JsonTask {
        JSONObject getJson();
    }

    public static void likeNews(final StringTriple item, final FavoriteHandler.TagCallback callback, JsonCallback jsonCallback) {
        String body = buildLikeJson(item);
        // Two listeners watch this task: the JSON adapter for the caller, and the observer below
        // that tags the item. The caller's `jsonCallback` is not consulted by the tagging step.
        final PostRequestTask task = new PostRequestTask(toJsonCallback(jsonCallback), "interact/like-news", "like-news");
        task.setPostBody(body);
        task.addObserver(new Observer<ObservableJsonTask>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ObservableJsonTask t) {
                int retcode = t.getApiResult().getCode();
                // Tags are added only on a zero API code, keyed by the item's first field (its doc
                // id in the JSON body) and this task.
                if (retcode == 0) {
                    callback.addTagsAsync(item.first, task, null, null);
                }
            }
        });
        task.dispatch();
    }

    public static String buildLikeJson(StringTriple item) {
        // The JSON is assembled by string concatenation. Only `item.third` has its double quotes
        // backslash-escaped; the first two fields go in as they are. For example, ("d1", "hi",
        // `a"b`) gives `{"type":"text" , "docid": "d1", "text": "hi", "extra_info": "a\"b"}`.
        String result = ("{\"type\":\"text\" , \"docid\": \"" + item.first + "\", ") + "\"text\": \"" + item.second + "\", ";
        String result2 = (result + "\"extra_info\": \"" + item.third.replace("\"", "\\\"") + "\"") + "}";
        return result2;
    }

    public static void fetchLikedNews(int start, int count, String tag, JsonCallback callback) {
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "interact/get-like", "get-like");
        task.addParam("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url");
        task.addParam("cstart", String.valueOf(start));
        // `cend` is `start` plus `count`, so `start` 20 with `count` 10 sends `cstart` 20 and
        // `cend` 30.
        task.addParam("cend", String.valueOf(start + count));
        task.addParam("orderby", "updateTime");
        // A null or empty tag sends neither a `tagid` nor a `category` filter.
        if (!TextUtils.isEmpty(tag)) {
            // Longer values are tag ids, shorter ones are category names
            if (tag.length() > 10) {
                task.addParam("tagid", tag);
            } else {
                task.addParam("category", tag);
            }
        }
        task.dispatch();
    }

    public static void fetchLikedNewsSince(long lastTimeStamp, JsonCallback callback) {
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "interact/get-like", "get-like");
        task.addParam("fields", "title&fields=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url");
        // `with_deleted` 1 together with `last_ts` asks for changes since that timestamp.
        task.addParam("last_ts", String.valueOf(lastTimeStamp));
        task.addParam("with_deleted", "1");
        task.addParam("orderby", "updateTime");
        task.dispatch();
    }

    public static void dislikeUsers(List<String> ids, JsonCallback callback) {
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "interact/dislike-news", "dislike-news");
        // The id list must hold at least one element, or `get(0)` throws. The ids are joined with
        // semicolons, so ["a","b","c"] becomes "a;b;c".
        String uidList = ids.get(0);
        for (int i = 1; i < ids.size(); i++) {
            uidList = uidList + ";" + ids.get(i);
        }
        task.addParam("uids", uidList);
        task.dispatch();
    }

    public static void updateLikeTags(List<String> uids, List<String> addTags, List<String> rmTags, JsonCallback callback) {
        PostRequestTask task = new PostRequestTask(toJsonCallback(callback), "interact/update-like", "update-like");
        String uidList = uids.get(0);
        for (int i = 1; i < uids.size(); i++) {
            uidList = uidList + ";" + uids.get(i);
        }
        task.addParam("uids", uidList);
        task.addParam("opt", "batch");
        if (addTags != null && !addTags.isEmpty()) {
            // Each tag is URL-encoded before joining, so a semicolon inside a tag becomes %3B and
            // cannot be mistaken for the separator.
            String addTagList = URLEncoder.encode(addTags.get(0));
            for (int i = 1; i < addTags.size(); i++) {
                addTagList = addTagList + ";" + URLEncoder.encode(addTags.get(i));
            }
            task.addParam("addtags", addTagList);
        }
        if (rmTags != null && !rmTags.isEmpty()) {
            String rmTagList = URLEncoder.encode(rmTags.get(0));
            for (int i = 1; i < rmTags.size(); i++) {
                rmTagList = rmTagList + ";" + URLEncoder.encode(rmTags.get(i));
            }
            task.addParam("rmtags", rmTagList);
        }
        task.dispatch();
        // Analytics runs after dispatch and does not wait for the response. Tag counts are
        // bucketed: 3 added tags report "3", while 8 or more, such as 12, report "8+".
        if (addTags != null && !addTags.isEmpty()) {
            int tagCount = addTags.size();
            if (tagCount >= 8) {
                AnalyticsReporter.reportNamedEvent(null, "createTagInFavorite", "8+");
            } else {
                AnalyticsReporter.reportNamedEvent(null, "createTagInFavorite", String.valueOf(tagCount));
            }
        }
    }
}
