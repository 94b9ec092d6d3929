/*
 * A lazily created singleton; on devices that pass the RomUtil check, initSdk builds market launch
 * parameters holding this app's package name and starts a MarketLauncher with them. On other
 * devices initSdk does nothing.
 */
package unnamed;

import android.content.Context;

public class ReaderSdkManager {
    public static ReaderSdkManager instance;

    public static ReaderSdkManager getInstance() {
        if (instance == null) {
            synchronized (ReaderSdkManager.class) {
                if (instance == null) {
                    instance = new ReaderSdkManager();
                }
            }
        }
        return instance;
    }

    public void initSdk(Context context) {
        if (RomUtil.isOppoDevice()) {
            MarketLaunchParams.Builder builder = new MarketLaunchParams.Builder();
            builder.setSource("com.wellatro.local");
            // The package name comes from ContextHolder4's context, not from the context passed
            // in.
            builder.setPackageName(ContextHolder4.getContext().getPackageName());
            builder.setPath("");
            builder.setEnabled("true");
            builder.setType("1");
            MarketLaunchParams params = builder.build();
            MarketLauncher launcher = new MarketLauncher();
            launcher.initialize(context, params);
        }
    }
}
