/*
 * Keeps the FtDeviceFinger instance in a static field, taken once at class load, and returns it on
 * request.
 */
package unnamed;

import com.wellatro.yac.ftdevicefinger.core.FtDeviceFinger;

public final class FtDeviceFingerHolder {

    public static FtDeviceFinger finger = FtDeviceFinger.Companion.getInstance();

    public static final FtDeviceFinger getFinger() {
        return finger;
    }
}
