/*
 * Carries a plugin's used flag to the main process. sendPluginUsedUpdate packs the plugin name and
 * flag into an ACTION_UPDATE_INFO intent for ProcessInfo. A receiver registered on
 * LocalBroadcastManager hands matching intents to processIntent, which updates the RePlugin
 * PluginInfo in place.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

/**
 * 更新插件信息
 */
public class PluginInfoUpdater {

    public static boolean processIntent(Intent intent) {
        if (updatePluginInfo(intent)){
            return true;
        }
        return false;
    }

    /**
     * Returns false when pn is empty or no plugin of that name is known; otherwise returns true,
     * even if the intent had no used extra and nothing changed.
     */
    public static boolean updatePluginInfo(Intent intent) {
        String pn = intent.getStringExtra("pn");
        if (TextUtils.isEmpty(pn)) {
            return false;
        }
        PluginInfo pi = RePlugin.getPluginInfo(pn);
        if (pi == null) {
            return false;
        }
        // The flag is touched only when the extra is present, so a missing extra never resets it
        // to false.
        if(intent.hasExtra("used")){
            pi.setIsUsed(intent.getBooleanExtra("used", false));
        }
        return true;
    }

    public static void registerUpdateReceiver(Context context) {
        IntentFilter filter = new IntentFilter("com.qihoo360.replugin.pms.ACTION_UPDATE_INFO");
        PluginInfoReceiver receiver = new PluginInfoReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static class PluginInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with any other action are ignored.
            if (TextUtils.equals(intent.getAction(), "com.qihoo360.replugin.pms.ACTION_UPDATE_INFO")) {
                processIntent(intent);
            }
        }
    }

    public static void sendPluginUsedUpdate(Context context, String pn, boolean isUsed) {
        Intent intent = new Intent("com.qihoo360.replugin.pms.ACTION_UPDATE_INFO");
        intent.putExtra("pn", pn);
        intent.putExtra("used", isUsed);
        ProcessInfo.sendIntentSyncToMainProcess(context, intent);
    }
}
