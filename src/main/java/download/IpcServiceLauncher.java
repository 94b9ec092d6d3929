/*
 * Sends login, logout and exit commands as startService intents to the service named by
 * SERVICE_CLASS_NAME within the caller's own package. Each intent carries its command under
 * KEY_ACTION. Login also packs uid, token, platform and the extra account map into a Bundle under
 * KEY_DATA. The class keeps no state, so its methods may be called in any order.
 */
package download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class IpcServiceLauncher {

    public static final String SERVICE_CLASS_NAME = "com.torbedor.iReader.core.download.plug.IPCService";

    public void login(Context context, String uid, String token, String platform, HashMap<String, String> extMap) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_UID", uid);
        bundle.putString("KEY_TOKEN", token);
        bundle.putString("KEY_PLATFORM", platform);
        // HashMap implements Serializable, which is why the extra account map can go into the
        // Bundle as is.
        bundle.putSerializable("KEY_ACCOUNT_EXT", extMap);

        Intent intent = new Intent();
        intent.putExtra("KEY_ACTION", "ACTION_LOGIN");
        intent.putExtra("KEY_DATA", bundle);
        // Using the caller's package name with a fixed class name makes this an explicit intent
        // aimed at that one service.
        intent.setClassName(context.getPackageName(), SERVICE_CLASS_NAME);
        context.startService(intent);
    }

    public void exit(Context context) {
        Intent intent = new Intent();
        intent.putExtra("KEY_ACTION", "ACTION_EXIT");
        intent.setClassName(context.getPackageName(), SERVICE_CLASS_NAME);
        context.startService(intent);
    }

    public void logout(Context context) {
        Intent intent = new Intent();
        intent.putExtra("KEY_ACTION", "ACTION_LOGOUT");
        intent.setClassName(context.getPackageName(), SERVICE_CLASS_NAME);
        context.startService(intent);
    }

}
