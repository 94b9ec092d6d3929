/*
 * Loads push plugins by name through RePlugin, then re-initialises system push when the plugin
 * matches the device vendor.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;

public class PluginLoader {
    static {
        new HashMap<>();
    }

    public static void releasePluginResources() {
        PushHelper.getInstance().initSystemPush();
    }


    /**
     * Waits up to three tries for the plugin context, then re-initialises push
     * when the plugin belongs to the device's brand.
     * */
    public static synchronized void loadPlugin(String name,boolean state) {
        // With `state` true, nothing happens, not even the vendor check.
        if(state){
            return;
        }
        Context context = null;
        int index = 0;
        do {
            context = RePlugin.fetchContext(name);
            index++;
            try {
                // The sleep follows every fetch, including a successful one. Each call therefore
                // blocks for 1 to 3 seconds, and the method is synchronized, so concurrent callers
                // run one after another.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }while (context == null && index < 3);
        // This runs whether or not a context was obtained.
        if(isBrandPlugin(name)){
            releasePluginResources();
        }
    }

    public static boolean isBrandPlugin(String name) {
        // Vendor checks run in a fixed order and the first detected vendor decides. An
        // unrecognised device returns false.
        if (RomUtil.isOppoDevice()) {
            return "oppoplug".equals(name);
        }
        if (RomUtil.isHuaweiDevice()) {
            return "huaweiplug".equals(name);
        }
        if (RomUtil.isVivoDevice()) {
            return "vivoplug".equals(name);
        }
        return false;
    }
}
