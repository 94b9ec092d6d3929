/*
 * Process-wide holder for a device fingerprint string, created lazily as one instance.
 */
package unnamed;

public class UgcDeviceManager {


    public String deviceFinger;

    public static volatile UgcDeviceManager instance;

    public static String TAG = "UgcUploadModule";

    public static UgcDeviceManager getInstance() {
        // The volatile field and the second check inside the lock let only one thread create the
        // instance.
        if (instance == null) {
            synchronized (UgcDeviceManager.class) {
                if (instance == null) {
                    instance = new UgcDeviceManager();
                }
            }
        }
        return instance;
    }

    public void setDeviceFinger(String deviceFinger) {
        // Every value set is logged at debug level under the module tag.
        LogUtils3.debug(TAG, "deviceFinger=" + deviceFinger);
        this.deviceFinger = deviceFinger;
    }


    public String getDeviceFinger() {
        return deviceFinger;
    }

}
