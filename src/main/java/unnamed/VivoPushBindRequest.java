/*
 * Push token binding request built entirely in its constructor. It sends the stored vivo
 * registration id as new_token, the previously saved token as old_token, and device and
 * notification settings. The new id is saved as the vivo token before sending, so the next binding
 * reports it as the old one. onBeforeRetry saves the full URL as a pending operation while
 * enabledFlag is set, and a parsed response records the bind time.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;

import java.util.Calendar;

import org.json.JSONObject;

public class VivoPushBindRequest extends PushTask {
    public VivoPushBindRequest(TaskCallback callback) {
        super(callback, "vivoPush");
        this.enabledFlag = true;
        this.apiUrlBuilder = new ApiRequest("push/binding-token-for-android");
        this.taskName = "binding-token-for-android";
        String regId = PrefsAccessor.getPreference("vivo");
        this.apiUrlBuilder.putParam("new_token", regId);
        LogUtils3.verbose("VivoPush", "newToken:" + regId);
        String oldRegId = PreferenceStore.getString("push_token");
        String oldVivoRegId = PreferenceStore.getString("push_vivo_token");
        // A saved vivo token takes precedence over the generic push token.
        if (!TextUtils.isEmpty(oldVivoRegId)) {
            oldRegId = oldVivoRegId;
        }

        // Tokens stored under another vendor's prefix are re-tagged as vivo tokens
        if (!TextUtils.isEmpty(oldRegId)) {
            // String.replace swaps each occurrence of the matched prefix, e.g. "OPPOabc" becomes
            // "VIVOabc". A token with any other prefix is sent unchanged.
            if (oldRegId.startsWith("UMPP")) {
                oldRegId = oldRegId.replace("UMPP", "VIVO");
            } else if (oldRegId.startsWith("MMPP")) {
                oldRegId = oldRegId.replace("MMPP", "VIVO");
            } else if (oldRegId.startsWith("OPPO")) {
                oldRegId = oldRegId.replace("OPPO", "VIVO");
            } else if (oldRegId.startsWith("HMSP")) {
                oldRegId = oldRegId.replace("HMSP", "VIVO");
            } else if (oldRegId.startsWith("GTPP")) {
                oldRegId = oldRegId.replace("GTPP", "VIVO");
            }
        }
        this.apiUrlBuilder.putParam("old_token", oldRegId);
        LogUtils3.verbose("VivoPush", "oldToken:" + oldRegId);
        PreferenceStore.putString("push_vivo_token", regId);
        LogUtils3.verbose("VivoPush", "newTokenWriting:" + regId);
        Calendar calendar = Calendar.getInstance();
        // Fields 15 and 16 are Calendar.ZONE_OFFSET and DST_OFFSET in milliseconds. Their sum
        // divided by 1000 is the offset in seconds, e.g. UTC+8 without daylight time gives 28800.
        int timezoneOffset = (calendar.get(15) + calendar.get(16)) / 1000;
        this.apiUrlBuilder.putParam("time_zone", timezoneOffset);
        this.apiUrlBuilder.putParam("enable", PushHelper.getInstance().getPushEnabled() ? 1 : 0);
        // sound is inverted: it is 0 when sound is enabled and 1 when it is off.
        this.apiUrlBuilder.putParam("sound", PushHelper.getInstance().getSoundEnabled() ? 0 : 1);
        // The vendor code is offset by a fixed constant before it is sent as push_level.
        int vendorCode = YdPushUtil.getVendorCode() + 1879048193;
        this.apiUrlBuilder.putParam("push_level", vendorCode);
        this.apiUrlBuilder.putParam("push_key", PushManager2.getInstance().getToken());
        this.apiUrlBuilder.putParam("brand", Build.BRAND);
        this.apiUrlBuilder.putParam("device_id", DeviceInfoUtil2.getRegionCode());
    }

    @Override
    public void onBeforeRetry() {
        if (this.enabledFlag) {
            // Only while enabledFlag is set is the full request URL saved as a pending operation
            // under the vivo binding key.
            HipuDBUtil.replacePendingOperation("push/bind_vivo_push_token", this.apiUrlBuilder.buildFullUrl(), null, true);
        }
    }

    @Override
    public void parseResponse(JSONObject result) {
        // The response body is ignored; only the time of success is stored.
        PreferenceStore.putLong("vivo_push_bind", System.currentTimeMillis());
    }
}
