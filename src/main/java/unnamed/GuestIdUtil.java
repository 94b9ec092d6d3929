/*
 * Produces a guest identifier: a device ID stored in the "guest_id" preferences is returned when
 * it passes a format check. Otherwise one is built from the fixed prefix plus a key made from the
 * language tag and the build model.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuestIdUtil {
    private static final String DEVICE_ID_PREFIX = "MMPP";

    /**
     * Prefers the stored ID; a missing, empty or rejected one falls back to a newly computed ID,
     * which this method does not save.
     */
    public static String getGuestId() {
        String deviceId = readStoredDeviceId();
        if (isValidDeviceId(deviceId)) {
            return deviceId;
        }
        return DEVICE_ID_PREFIX + buildUserKey();
    }

    public static String buildUserKey() {
        String key = DeviceInfoUtil2.getLanguageTag();
        // An empty tag is replaced by the fixed fallback string, which also turns on the isCN
        // branch below.
        if (TextUtils.isEmpty(key)) {
            key = "101010101010";
        }

        final boolean isCN = "101010101010".equals(key);
        // Only ASCII letters and digits survive, and the result is uppercased, so a tag "en-US"
        // yields "ENUS".
        Matcher m = Pattern.compile("[^0-9a-zA-Z]").matcher(key);
        String device = m.replaceAll("").toUpperCase();

        String model = DeviceInfoUtil2.getBuildModel();
        // The model is appended unchanged; only when it is empty is an eight-digit value used
        // instead: the verified account's d field padded with %08d under isCN, otherwise eight
        // zeros.
        if (TextUtils.isEmpty(model)) {
            if (isCN) {
                HipuAccount account = UserDataStore.getInstance().getAccount();
                if (UserDataStore.getInstance().isAccountVerified()) {
                    model = String.format("%08d", account.d);
                } else {
                    model = "00000000";
                }
            } else {
                model = "00000000";
            }
        }
        key = device + model;
        return key;
    }

    public static String readStoredDeviceId() {
        // Returns null when the preferences are unavailable or the "device_id" key is absent.
        SharedPreferences sp = ContextHolder4.getCurrentContext().getSharedPreferences("guest_id", Context.MODE_PRIVATE);
        if (sp != null) {
            return sp.getString("device_id", null);
        }
        return null;
    }

    public static boolean isValidDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        //过滤格式不正常的ID
        return !deviceId.endsWith("10101010101000000000") && !deviceId.endsWith("000000000000000");
    }

}
