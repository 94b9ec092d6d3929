package unnamed;

import android.media.MediaDrm;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device's "wid" that the app config request carries: the MD5 hex of the Widevine DRM
 * device id, which stays the same across reinstalls. Read once; "" where the device has no
 * Widevine DRM.
 */
public final class WidUtils {

    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private static volatile String wid;

    private WidUtils() {
    }

    public static String getWid() {
        String value = wid;
        if (value == null) {
            value = readWid();
            wid = value;
        }
        return value;
    }

    private static String readWid() {
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(WIDEVINE_UUID);
            byte[] id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            String hex = id == null ? null : HexMd5Util.md5Hex(id);
            return TextUtils.isEmpty(hex) ? "" : hex;
        } catch (Exception e) {
            return "";
        } finally {
            if (drm != null) {
                drm.release();
            }
        }
    }
}
