package unnamed;

import android.content.Context;

/**
 * The main-thread half of YdInitService's consented start-up: once the device SDKs are set up on
 * the service's worker thread (HipuApplication.initNetworkServices), the device fingerprint they
 * give is handed to UgcDeviceManager, which initApp filled while the fingerprint could still be
 * the placeholder. Behaviour inferred from the name and the only caller (the service posts it
 * right after the device-SDK start); the service context is kept for the post-init step.
 */
public final class PostInitRunnable implements Runnable {
    private final Context context;

    public PostInitRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        UgcDeviceManager.getInstance().setDeviceFinger(DeviceInfoUtil2.getDeviceFingerprint());
        Logger.d(context.getClass().getSimpleName(), "post init done");
    }
}
