/*
 * Builds a push token from a unique id kept in preferences. getPushUniqueId caches the id in
 * memory and in storage, and derives it on first use from a stored device id or from a hash of
 * device identifiers; every return carries the "MMPPTYKO" prefix. getPushToken then replaces every
 * "MMPP" in that id with a four-letter code chosen by push type.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

public class PushIdProvider extends BasePushTokenProvider {

    public String cachedPushId;

    @Override
    public String getPushToken(String pushType) {
        String pushToken = "";
        String prefixType = "MMPP";
        // Unknown types use the same code as the default, so for them the id comes back unchanged.
        switch (pushType) {
            case "huawei":
                prefixType = "HMSP";
                break;
            case "vivo":
                prefixType = "VIVO";
                break;
            case "oppo":
                prefixType = "OPPO";
                break;
            case "xiaomi":
                prefixType = "MMPP";
                break;
            case "mobtech":
                prefixType = "MOBT";
                break;
            case "getui":
                prefixType = "GTPP";
                break;
            case "umeng":
                prefixType = "UMPP";
                break;
            default:
                prefixType = "MMPP";
                break;
        }

        pushToken = getPushUniqueId().replace("MMPP", prefixType);
        DebugFlags.log(false, "pushtype: " + pushType + ", pushtoken: " + pushToken);
        return pushToken;
    }

    public final String getDeviceIdFromPrefs() {
        // Returns the stored custom id, or null when none is stored; it returns the empty string
        // only when the preferences object is null.
        SharedPreferences sharedPreferences = ContextHolder4.getCurrentContext().getSharedPreferences("global_pref", 0);
        if (sharedPreferences != null) {
            return sharedPreferences.getString("custom_device_id", null);
        }
        return "";
    }

    /**
     * 获取推送统一的唯一ID(不依赖推送SDK)
     */
    public final String getPushUniqueId() {
        // A hit on the in-memory cache skips the preference reads.
        if (!TextUtils.isEmpty(cachedPushId)) {
            return cachedPushId;
        }
        cachedPushId = getPref("push_unique_id", "");

        if (TextUtils.isEmpty(cachedPushId)) {

            String did = getDeviceIdFromPrefs();
            if (TextUtils.isEmpty(did)) {

                String Oaid = DeviceInfoUtil2.getUserAgent();
                String cOpenId = DeviceInfoUtil2.getOperatorKey();
                String imei = DeviceInfoUtil2.getAdvertiserId();
                // When all three identifiers are empty, the hash mixes the user id with the
                // current time, so it differs on each first creation; otherwise it hashes their
                // concatenation.
                if ((TextUtils.isEmpty(Oaid))
                        && (TextUtils.isEmpty(cOpenId))
                        && (TextUtils.isEmpty(imei))) {
                    cachedPushId = HashUtil3.hash(UserDataStore.getInstance().getAccount().userId + String.valueOf(System.currentTimeMillis()));
                } else {
                    cachedPushId = HashUtil3.hash(Oaid + cOpenId + imei);
                }
            } else {
                cachedPushId = did;
            }
			cachedPushId = "MMPPTYKO"+ cachedPushId;
            putPref("push_unique_id", cachedPushId);
        } else {
        
            // An id stored without the prefix gets the prefix added and is written back once.
            if (!cachedPushId.startsWith("MMPPTYKO")) {
                cachedPushId = "MMPPTYKO" + cachedPushId;
                putPref("push_unique_id", cachedPushId);
            }
        }
        return cachedPushId;
    }
}
