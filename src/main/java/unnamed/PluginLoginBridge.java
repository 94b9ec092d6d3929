/*
 * Finds a plugin's login callback by plugin name and forwards login results to it. Lookups are
 * cached in a static map; on a miss the plugin framework is asked for a binder named
 * "ILoginCallback", which is wrapped as the callback interface.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.ILoginCallback;

import java.util.HashMap;
import java.util.Map;

public class PluginLoginBridge {
    public static final Map<String, ILoginCallback> loginCallbacks = new HashMap();

    public static ILoginCallback getLoginCallback(String str) {
        if (loginCallbacks == null || !loginCallbacks.containsKey(str)) {
            IBinder fetchBinder = RePlugin.fetchBinder(str, "ILoginCallback");
            // A null binder caches nothing, so this call returns null and the next call tries
            // again.
            if (fetchBinder != null) {
                loginCallbacks.put(str, ILoginCallback.Stub.asInterface(fetchBinder));
            }
        }
        return loginCallbacks.get(str);
    }

    public static void notifyLogin(String str, int i, int i2, Bundle bundle) {
        ILoginCallback loginCallback = getLoginCallback(str);
        if (loginCallback != null) {
            try {
                loginCallback.onLogin(i, i2, bundle);
            } catch (RemoteException e) {
                // A failed remote call is printed and swallowed, so the caller sees no error.
                e.printStackTrace();
            }
        }
    }
}
