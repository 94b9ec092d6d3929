/*
 * Loads channel categories and syncs channel lists into the shared channel manager, reporting
 * through a LoadCallback. currentTask holds the one WemediaCategoryRequest that may be in flight.
 * While it is set, every load and sync method returns false without doing anything, and both task
 * callbacks clear it when their task finishes. startLoad fetches the categories JSON and caches it
 * in categoryId, using bundled content if the fetch fails. loadCategories fetches
 * subscribed-channel JSON. The two sync methods push channels into a fixed group. cancel drops the
 * callback so that later results go nowhere.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;
import com.wellatro.news.tasks.BaseTask;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ChannelLoader {

    /**
     * Every call site null-checks the callback, because cancel sets it to null.
     */
    public interface LoadCallback {
        void onCategoryCached(String category);

        void onJsonLoaded(String json);

        void onLoaded();

        void onResultCode(int resultCode);

        void onFailed();
    }

    /**
     * Holds the categories JSON from the last fetch or fallback, whatever the name says. Once it
     * is non-empty, startLoad answers from it without making a request.
     */
    public String categoryId;

    /**
     * The in-flight request, or null. While it is non-null, all the load methods refuse to start.
     */
    public WemediaCategoryRequest currentTask;
    public LoadCallback callback;

    public ChannelLoader(LoadCallback iLoadCallback) {
        callback = iLoadCallback;
    }

    public void cancel() {
        // Clearing the callback first means any result that arrives after cancel is dropped.
        callback = null;
        if (currentTask != null) {
            currentTask.cancel();
        }
    }

    public boolean startLoad() {
        // Cached path: when categoryId is set and a callback exists, the cached value is delivered
        // synchronously and false is returned, meaning no request was started. With no callback,
        // execution falls through and may start a request.
        if (!TextUtils.isEmpty(categoryId)) {
            if (callback != null) {
                callback.onCategoryCached(categoryId);
                return false;
            }
        }

        if (currentTask != null)
            return false;

        // taskCallback stores the fetched value in categoryId and clears currentTask.
        currentTask = new WemediaCategoryRequest(taskCallback);
        currentTask.dispatch();
        return true;
    }


    public boolean syncChannelList(List<Channel> channelList) {
        if (currentTask != null)
            return false;

        // The channel manager is given the channels as an array, so the list is copied into one.
        Channel[] channels = new Channel[channelList.size()];
        channelList.toArray(channels);

        // Sets the session's audio mode flag before syncing, as loadChannelsFromJson also does.
        SessionState.setAudioMode(true);
        // The group's current size is passed to the sync: a group with 5 channels passes 5, and a
        // missing group passes 0.
        List<Channel> channels1 = ChannelManager.getInstance().getChannelsByGroup("g181");
        ChannelManager.getInstance().syncChannels("g181", null, channels1 == null ? 0 : channels1.size(), new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int result, Channel channel) {
                // A result of 0 maps to onLoaded; any other value maps to onFailed.
                if (result == 0) {
                    if (callback != null)
                        callback.onLoaded();
                } else {
                    if (callback != null)
                        callback.onFailed();
                }

            }
        }, 0, 10, channels);

        // True only means the sync was requested; the outcome comes through the ChannelCallback.
        return true;
    }

    public boolean loadCategories(List<WellatroCategory> categoryList) {
        if (currentTask != null)
            return false;

        // jsonCallback handles this request, so the result is delivered as subscribed JSON rather
        // than cached in categoryId.
        currentTask = new WemediaCategoryRequest(jsonCallback);
        currentTask.queryByCategoryIds(categoryList);
        currentTask.dispatch();
        return true;
    }

    public boolean loadChannelsFromJson(String channelJson) {
        if (currentTask != null)
            return false;

        final Channel[] channels = parseChannels(channelJson);
        // Unparseable JSON or an empty array returns false, and nothing is reported to the
        // callback.
        if (channels == null || channels.length < 1)
            return false;

        SessionState.setAudioMode(true);

        // Unlike syncChannelList, this passes 0 as the existing channel count.
        ChannelManager.getInstance().syncChannels("g181", null, 0, new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int result, Channel channel) {
                if (result == 0) {
                    if (callback != null)
                        callback.onLoaded();
                } else {
                    if (callback != null)
                        callback.onFailed();
                }

            }
        }, 0, 10, channels);

        return true;
    }


    /**
     * Reports exactly one outcome. A non-empty JSON array goes to onJsonLoaded. Otherwise
     * onResultCode is called: 1 for "[]", and 0 for a failed request, an empty string or a parse
     * error.
     */
    public final TaskCallback jsonCallback = new TaskCallback() {

        @Override
        public void onTaskFinished(BaseTask baseTask) {
            // -1 means the JSON was handed to the callback and no result code is reported
            int resultCode = 0;
            if (baseTask instanceof WemediaCategoryRequest) {
                WemediaCategoryRequest categoryTask = (WemediaCategoryRequest)baseTask;
                if (categoryTask.getResult().isSuccess() && categoryTask.getApiResult().isSuccess()) {
                    String subscribedJson = categoryTask.getSubscribedJson();
                    if (!TextUtils.isEmpty(subscribedJson)) {
                        try {
                            JSONArray jsonArray = new JSONArray(subscribedJson);
                            if (jsonArray.length() >= 1) {
                                resultCode = -1;
                                if (callback != null)
                                    callback.onJsonLoaded(subscribedJson);
                            } else {
                                resultCode = 1; //json is empty
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            if (resultCode != -1) {
                if (callback != null)
                    callback.onResultCode(resultCode);
            }
            // Cleared only after the callback runs, so a load started from inside onJsonLoaded or
            // onResultCode still sees this task and gets false.
            currentTask = null;
        }
    };


    /**
     * Always finishes with onCategoryCached, passing either the fetched categories JSON or the
     * bundled fallback.
     */
    public final TaskCallback taskCallback = new TaskCallback() {

        @Override
        public void onTaskFinished(BaseTask baseTask) {
            boolean resultFailed = true;

            if (baseTask instanceof WemediaCategoryRequest) {
                WemediaCategoryRequest categoryTask = (WemediaCategoryRequest)baseTask;
                if (categoryTask.getResult()
                        .isSuccess()
                        && categoryTask.getApiResult().isSuccess()) {
                    // categoryId is assigned even when the response is empty; the fallback below
                    // then replaces it.
                    categoryId = categoryTask.getCategoriesJson();
                    if (!TextUtils.isEmpty(categoryId))
                        resultFailed = false;
                }
            }

            // Fall back to the bundled category list
            if (resultFailed) {
                categoryId = fetchContent("wellatro_hao_category");
            }
            if (callback != null)
                callback.onCategoryCached(categoryId);

            // Cleared after the callback, the same order as in jsonCallback.
            currentTask = null;
        }
    };

    /**
     * Opens the named resource, reads all of it and returns the text. On IOException it returns
     * null. The stream is closed in finally whether or not the read succeeded.
     */
    @Nullable
    public static String readUrlText(final String urlStr) {
        InputStream in = null;
        String text = null;
        try {
            in = ResourceUtil.openStream(urlStr);
            text = FileUtils3.readAll(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            KeyboardUtils.closeQuietly((Closeable) in);
        }
        return text;
    }

    /**
     * Returns null whenever readUrlText fails; callers pass a resource name here.
     */
    public static String fetchContent(String name) {
        String countyChannels = readUrlText(name);
        return countyChannels;
    }

    /**
     * Returns null for an empty array or for any JSON error, including one malformed element.
     * Otherwise it returns one Channel per element in order, so three objects give a three-element
     * array.
     */
    public static Channel[] parseChannels(String content) {
        try {

            JSONArray array = new JSONArray(content);
            if (0 == array.length())
                return null;

            int length = array.length();
            Collection localArrayList = new ArrayList();

            int index = 0;
            while (index < length) {
                localArrayList.add(Channel.fromJSON(array.getJSONObject(index)));
                index++;
            }

            Channel[] channels = new Channel[localArrayList.size()];
            localArrayList.toArray(channels);
            return channels;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
