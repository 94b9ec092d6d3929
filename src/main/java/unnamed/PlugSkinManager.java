/*
 * Singleton that reads skin data from the "skinplug" plugin through its ISkinProvider binder and
 * caches results per skin name. Construction runs init, which fetches the binder immediately if
 * the plugin is already in use, or otherwise as a task handed to ThreadUtil.execute. While
 * skinProvider is null, the getters return null, true or "" instead of querying. Only non-null
 * results are cached, so a failed lookup is retried on the next call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.PlugSkinBottomTabRes;
import com.wellatro.news.data.PlugSkinHomeBottomTab;
import com.wellatro.news.data.PlugSkinTopInfoBar;
import com.wellatro.news.plugexport.ISkinProvider;

import java.util.HashMap;
import java.util.Map;

public final class PlugSkinManager {

    public final Map<String, PlugSkinHomeBottomTab> bottomTabCache = new HashMap<>();
    public final Map<String, PlugSkinTopInfoBar> topInfoBarCache = new HashMap<>();
    public final Map<String, Bundle> skinInfoCache = new HashMap<>();
    /**
     * Keyed by the skin name joined directly to the resource key; for example, skin "a" with key
     * "tab" gives "atab".
     */
    public final Map<String, PlugSkinBottomTabRes> bottomTabResCache = new HashMap<>();

    /**
     * Holder class, so the instance is created on the first getInstance call under the JVM's
     * class-initialization rules.
     */
    public static class SingletonHolder {
        public static final PlugSkinManager INSTANCE = new PlugSkinManager();
    }

    public static PlugSkinManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Nullable
    public ISkinProvider skinProvider;
    public boolean initialized;

    public PlugSkinManager() {
        init();
    }

    /**
     * The flag stops a second start while a fetch is pending. The task clears it again through
     * ThreadUtil.post after fetching, so a later init call can fetch again.
     */
    public final void init() {
        if (initialized) {
            return;
        }

        initialized = true;
        Runnable initTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Any Throwable from the plugin lookup is printed and ignored, leaving
                    // skinProvider unchanged.
                    IBinder binder = RePlugin.fetchBinder("skinplug", "SkinPlugin");
                    if (binder != null) {
                        skinProvider = ISkinProvider.Stub.asInterface(binder);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        initialized = false;
                    }
                });
            }
        };
        // When the plugin is in use, the binder is fetched on the calling thread. Otherwise the
        // same task is handed to ThreadUtil.execute.
        if (RePlugin.isPluginUsed("skinplug")) {
            initTask.run();
        } else {
            ThreadUtil.execute(initTask);
        }
    }

    @Nullable
    public final Bundle getSkinInfo(String skinName) {
        if (skinProvider == null) {
            return null;
        }
        Bundle result = skinInfoCache.get(skinName);
        if (result != null) {
            return result;
        }
        try {
            result = skinProvider.getPlugSkinInfo(skinName);
            // The class loader is set so that parcelables read later from this bundle, as in
            // getBottomTabRes, are resolved with this class's loader.
            result.setClassLoader(getClass().getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            skinInfoCache.put(skinName, result);
        }
        return result;
    }

    /**
     * Returns true when no info exists or the lookup throws. Otherwise it returns the bundle's
     * flag, which Bundle.getBoolean reads as false when the flag is absent.
     */
    public boolean isBottomTabUsingNormalSkin(String skinName) {
        try {
            Bundle info = getSkinInfo(skinName);
            if (info == null) {
                return true;
            }
            return info.getBoolean("bottom_tab_using_normal_skin");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns an empty string for missing info or an exception. A bundle without the key yields
     * null from getString.
     */
    public String getCorrespondingNormalSkinId(String skinName) {
        try {
            Bundle info = getSkinInfo(skinName);
            if (info == null) {
                return "";
            }
            return info.getString("corresponding_normal_skinId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Nullable
    public PlugSkinBottomTabRes getBottomTabRes(String skinName, String key) {
        // A null or empty skin name or key returns null before any cache or remote lookup.
        if (skinProvider == null || TextUtil.isEmpty(skinName) || TextUtil.isEmpty(key)) {
            return null;
        }
        String cacheKey = skinName + key;
        PlugSkinBottomTabRes result = bottomTabResCache.get(cacheKey);
        if (result != null) {
            return result;
        }
        try {
            Bundle skinInfo = getSkinInfo(skinName);
            if (skinInfo != null) {
                result = skinInfo.getParcelable(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            LogUtils3.debug("ReplugSkinProvider", "result+" + result.hashCode());
            bottomTabResCache.put(cacheKey, result);
        } else {
            LogUtils3.debug("ReplugSkinProvider", "result==null");
        }
        return result;
    }

    @Nullable
    public PlugSkinHomeBottomTab getBottomTab(String skinName) {
        if (skinProvider == null) {
            return null;
        }
        PlugSkinHomeBottomTab result = bottomTabCache.get(skinName);
        if (result != null) {
            return result;
        }
        try {
            result = skinProvider.getPlugHomeBottomTab(skinName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            bottomTabCache.put(skinName, result);
        }
        return result;
    }

    @Nullable
    public PlugSkinTopInfoBar getTopInfoBar(String skinName) {
        if (skinProvider == null) {
            return null;
        }
        PlugSkinTopInfoBar result = topInfoBarCache.get(skinName);
        if (result != null) {
            return result;
        }
        try {
            result = skinProvider.getPlugTopInfoBar(skinName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) {
            topInfoBarCache.put(skinName, result);
        }
        return result;
    }

}
