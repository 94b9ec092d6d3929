package unnamed;

import android.content.Intent;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets Migu play urls from the live ("zhiboplug") plugin. requestVideoUrl keeps the caller's
 * callback under the channel/video id and asks the plugin; the plugin answers through the host
 * binder ZhiboImp (onFetchMiguUrlSuccess / onFetchMiguUrlFailed), which looks the callback up
 * here. How the host asks the plugin is nowhere in the tree: the plainest choice is a broadcast
 * with the action FETCH_ACTION and the id as extra "channelId". Without the plugin (or with one
 * older than version 177, the version the host's live screens need) the request fails at once.
 */
public class MiguUrlManager {
    public static final String PLUGIN = "zhiboplug";
    public static final String FETCH_ACTION = "com.wellatro.news.zhiboplug.action.FETCH_MIGU_URL";
    private static volatile MiguUrlManager instance;
    private final Map<String, MiguUrlCallback> callbacks = new HashMap<>();

    /** Answer of one url request. */
    public interface MiguUrlCallback {
        void onSuccess(String url);

        void onError(String url);
    }

    public static MiguUrlManager getInstance() {
        if (instance == null) {
            synchronized (MiguUrlManager.class) {
                if (instance == null) {
                    instance = new MiguUrlManager();
                }
            }
        }
        return instance;
    }

    private static boolean pluginReady() {
        return RePlugin.isPluginInstalled(PLUGIN) && !PluginManager2.isPluginOlderThan(PLUGIN, 177);
    }

    /** A live card is listed when it has a url to play. */
    public static boolean canShow(VideoLiveCard card) {
        return card != null && card.isValid();
    }

    /** A live card plays in the app when it has a url and the live plugin can serve it. */
    public static boolean isPlayable(VideoLiveCard card) {
        return canShow(card) && pluginReady();
    }

    public synchronized MiguUrlCallback getCallback(String channelId) {
        return callbacks.remove(channelId);
    }

    public void requestVideoUrl(String channelId, MiguUrlCallback callback) {
        if (callback == null) {
            return;
        }
        if (channelId == null || !pluginReady()) {
            callback.onError(channelId);
            return;
        }
        synchronized (this) {
            callbacks.put(channelId, callback);
        }
        Intent intent = new Intent(FETCH_ACTION);
        intent.putExtra("channelId", channelId);
        ContextHolder4.getContext().sendBroadcast(intent);
    }
}
