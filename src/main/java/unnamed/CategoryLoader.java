/*
 * Runs requests that fetch category and channel data and reports results through LoadCallbacks.
 * load fetches the category tree, caches each first-level category's second-level list in
 * subCategoryMap, and reports the ids via onChannelReady or onEmpty. loadCategory fetches the
 * channel for a chosen category pair and reports it via onSelected. loadChannels submits channels
 * to ChannelManager and reports onLoaded or onFailed. All three return early while loadingTask
 * holds a pending request, and release drops the callbacks and cancels that request.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WellatroCategory;
import com.wellatro.news.tasks.BaseTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class CategoryLoader {

    /**
     * Maps a first-level category id (the cate_first value) to the JSON text of its second-level
     * list. parseCategories fills it and getSubCategoryJson reads it, returning null for an
     * unknown id.
     */
    public Map<String, String> subCategoryMap = new HashMap<>();

    public static interface LoadCallbacks {
        public void onSelected(String channelId);

        public void onChannelReady(String categoryId, String subCategoryId, String channelId);

        public void onLoaded();

        public void onFailed();

        public void onEmpty();
    }

    public String firstCategoryId;
    public String secondCategoryId;
    public String channelId;

    public LoadCallbacks callbacks;
    public SuggestFollowRequest loadingTask;

    public CategoryLoader(LoadCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void release() {
        // Nulling callbacks means a result that arrives after release is swallowed by the null
        // checks in the listeners.
        callbacks = null;

        if (loadingTask != null) {
            loadingTask.cancel();
        }
    }

    public void load() {
        // While a request is in flight the call returns at once; the new load is dropped, not
        // queued.
        if (loadingTask != null) return;

        loadingTask = new SuggestFollowRequest(categoryTaskListener);
        loadingTask.dispatch();
    }

    public String getSubCategoryJson(WellatroCategory cate) {
        return subCategoryMap.get(cate.getCategoryId());
    }

    public void loadCategory(WellatroCategory firstCategory, WellatroCategory secondCategory) {
        if (loadingTask != null) return;

        loadingTask = new SuggestFollowRequest(channelTaskListener);
        loadingTask.setCategories(firstCategory, secondCategory);
        loadingTask.dispatch();
    }

    public void loadChannels(List<Channel> channels) {
        if (loadingTask != null) return;

        final Channel[] array = new Channel[channels.size()];
        channels.toArray(array);

        SessionState.setAudioMode(true);
        // The count of locally held channels for this key goes to the fetch, or 0 when the lookup
        // returns null.
        final List<Channel> localWellaTroChannels = ChannelManager.getInstance().getChannels("g181");
        ChannelManager.getInstance().fetchChannels("g181", null, localWellaTroChannels == null ? 0 : localWellaTroChannels.size(), new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int state, Channel ids) {
                if (state == 0) {
                    if (callbacks != null) {
                        callbacks.onLoaded();
                    }
                } else if (callbacks != null) {
                    callbacks.onFailed();
                }
            }
        }, 0, 10, array);
    }

    public final TaskCallback categoryTaskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            if (task instanceof SuggestFollowRequest) {
                SuggestFollowRequest request = (SuggestFollowRequest) task;
                // Both the transport result and the API result must succeed; otherwise onEmpty is
                // reported and no ids change.
                if (request.getResult().isSuccess() && request.getApiResult().isSuccess()) {
                    firstCategoryId = request.getCardList();

                    parseCategories(firstCategoryId);

                    secondCategoryId = request.getCateSecondList();
                    channelId = request.getFollowList();

                    if (callbacks != null) {
                        callbacks.onChannelReady(firstCategoryId, secondCategoryId, channelId);
                    }
                } else if (callbacks != null) {
                    callbacks.onEmpty();
                }
            }

            // Cleared after every finish, success or not, so the next load can start.
            loadingTask = null;
        }

        public void parseCategories(String json) {
            try {
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                JSONArray categoryArray = new JSONArray(json);
                final int len = categoryArray.length();

                // A one-element array is skipped, so the map fills only when at least two
                // categories arrive. For example, a two-element array yields two entries, each
                // keyed by its cate_first, with its cate_second_list serialized back to a string.
                if (len > 1) {
                    for (int i = 0; i < len; i++) {
                        subCategoryMap.put(categoryArray.getJSONObject(i).getString("cate_first"), categoryArray.getJSONObject(i)
                                .getJSONArray("cate_second_list").toString());
                    }
                }
            } catch (Exception e) {
                // A parse error is only logged; entries stored before the failing element stay in
                // the map.
                LogUtils3.logException(e);
            }
        }
    };

    public final TaskCallback channelTaskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            if (task instanceof SuggestFollowRequest) {
                SuggestFollowRequest request = (SuggestFollowRequest) task;
                if (request.getResult().isSuccess() && request.getApiResult().isSuccess()) {
                    channelId = request.getFollowList();
                    TextUtil.isEmpty(channelId);
                }
            }

            // onSelected fires after every finish, even on failure, passing whatever channelId was
            // already held, possibly null.
            loadingTask = null;

            if (callbacks != null) {
                callbacks.onSelected(channelId);
            }
        }
    };
}
