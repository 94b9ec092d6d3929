package unnamed;

import android.content.Context;

/*
 * Stand-in for the Alipay device-security SDK's upload-client factory (not served): one client per
 * gateway name, kept for the process.
 */
public final class StorageFactory {
    private static final java.util.Map<String, Storage> clients = new java.util.HashMap<>();

    private StorageFactory() {
    }

    public static synchronized Storage create(Context context, String name) {
        Storage client = clients.get(name);
        if (client == null) {
            client = new Storage(context.getApplicationContext() != null ? context.getApplicationContext() : context, name);
            clients.put(name, client);
        }
        return client;
    }
}
