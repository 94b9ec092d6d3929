package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Binds this device's Huawei (HMS) push token on the server: sends the new token with the one
 * bound before, so the server can move the device's subscriptions over (as the other vendors'
 * binding tasks do).
 */
public class HuaweiPushTask extends PushTask {

    public HuaweiPushTask(TaskCallback callback) {
        super(callback, "huaweiPush");

        // When set, onBeforeRetry stores this request as a pending operation before each retry.
        enabledFlag = true;
        apiUrlBuilder = new ApiRequest("push/binding-token-for-android");
        taskName = "binding-token-for-android";

        apiUrlBuilder.putParam("push_key", PushManager2.getInstance().getToken());

        String newToken = PrefsAccessor.getPreference("huawei");
        apiUrlBuilder.putParam("new_token", newToken);

        // The generic push token is the fallback old token; a stored Huawei token from an earlier
        // binding takes precedence.
        String oldToken = PreferenceStore.getString("push_token");
        String lastToken = PreferenceStore.getString("push_huawei_token");
        if (!TextUtils.isEmpty(lastToken)) {
            oldToken = lastToken;
        }
        // tokens of other push channels are sent with the Huawei prefix
        if (!TextUtils.isEmpty(oldToken)) {
            if (oldToken.startsWith("MMPP")) {
                oldToken = oldToken.replace("MMPP", "HMSP");
            } else if (oldToken.startsWith("OPPO")) {
                oldToken = oldToken.replace("OPPO", "HMSP");
            } else if (oldToken.startsWith("UMPP")) {
                oldToken = oldToken.replace("UMPP", "HMSP");
            } else if (oldToken.startsWith("VIVO")) {
                oldToken = oldToken.replace("VIVO", "HMSP");
            }
        }
        apiUrlBuilder.putParam("old_token", oldToken);

        // The new token is stored before the request is sent, so the next binding reports it as
        // the old token even if this one fails.
        PreferenceStore.putString("push_huawei_token", newToken);

        Calendar now = Calendar.getInstance();
        // Total offset in seconds, daylight saving included; e.g. UTC+8 gives 28800000 ms / 1000 =
        // 28800.
        int timeZone = (now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / 1000;

        apiUrlBuilder.putParam("time_zone", timeZone);
        apiUrlBuilder.putParam("enable", PushHelper.getInstance().getPushEnabled() ? 1 : 0);
        // Sent inverted: 0 when sound is enabled, 1 when it is off.
        apiUrlBuilder.putParam("sound", PushHelper.getInstance().getSoundEnabled() ? 0 : 1);
        int pushLevel = YdPushUtil.getVendorCode();
        apiUrlBuilder.putParam("push_level", pushLevel + 1879048193);
        apiUrlBuilder.putParam("brand", Build.BRAND);
        apiUrlBuilder.putParam("device_id", DeviceInfoUtil2.getRegionCode());
    }

    @Override
    public void onBeforeRetry() {
        if (enabledFlag) {
            HipuDBUtil.replacePendingOperation("push/bind_huawei_push_token", apiUrlBuilder.buildFullUrl(), null, true);
        }
    }

    @Override
    public void parseResponse(JSONObject json) {
        // Only the bind time in milliseconds is recorded; the response body is not read.
        PreferenceStore.putLong("huawei_push_bind", System.currentTimeMillis());
    }

}
