/*
 * Looks up the IZhiboCallback binder that a plugin publishes for a channel, caches it per channel,
 * and forwards comment requests through it. getCallback checks the static map first. Otherwise it
 * fetches the binder from RePlugin by channelId and stores the wrapped interface. A null binder is
 * not cached, so the next call tries again.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.IZhiboCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 主APP 管理默认直播详情回调IZhiboCallback 回调对象
 */

public class ZhiboCallbackManager {
    public static final Map<String, IZhiboCallback> callbacks = new HashMap<>();

    public static IZhiboCallback getCallback(String channelId) {
        if (callbacks != null && callbacks.containsKey(channelId)) {
            return callbacks.get(channelId);
        }

        IBinder binder = RePlugin.fetchBinder(channelId, "IZhiboCallback");
        if (binder != null) {
            IZhiboCallback callback = IZhiboCallback.Stub.asInterface(binder);
            callbacks.put(channelId, callback);
        }
        return callbacks.get(channelId);
    }

    public static void sendComment(String channelId) {
        IZhiboCallback callback = getCallback(channelId);

        if (callback != null) {
            try {
                // RemoteException is printed and swallowed, so a failed call is not reported to
                // the caller.
                callback.sendComment();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
