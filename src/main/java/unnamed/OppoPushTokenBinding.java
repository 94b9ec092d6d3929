/*
 * Push task that registers the OPPO push token with the server. The constructor builds the whole
 * request at once: push key, new token, previous token, time zone, push and sound settings, a
 * level code, brand and a device value. It also saves the new token as the latest OPPO token.
 * onBeforeRetry queues the built URL as a pending operation, and parseResponse records the time of
 * each parsed response.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * <p>
 * function: 绑定oppo通道的push token
 * <p>
 */
public class OppoPushTokenBinding extends PushTask {

    public OppoPushTokenBinding(TaskCallback callback) {
        super(callback, "oppoPush");

        enabledFlag = true;
        apiUrlBuilder = new ApiRequest("push/binding-token-for-android");
        taskName = "binding-token-for-android";

        apiUrlBuilder.putParam("push_key", PushManager2.getInstance().getToken());

        String newToken = PrefsAccessor.getPreference("oppo");
        apiUrlBuilder.putParam("new_token", newToken);

        // The stored OPPO token takes precedence over the generic push token when both exist.
        String oldToken = PreferenceStore.getString("push_token");
        String lastToken = PreferenceStore.getString("push_oppo_token");
        if (!TextUtils.isEmpty(lastToken)) {
            oldToken = lastToken;
        }
        // tokens of other push channels are sent with the OPPO prefix
        if (!TextUtils.isEmpty(oldToken)) {
            if (oldToken.startsWith("MMPP")) {
                oldToken = oldToken.replace("MMPP", "OPPO");
            } else if (oldToken.startsWith("HMSP")) {
                oldToken = oldToken.replace("HMSP", "OPPO");
            } else if (oldToken.startsWith("UMPP")) {
                oldToken = oldToken.replace("UMPP", "OPPO");
            } else if (oldToken.startsWith("VIVO")) {
                oldToken = oldToken.replace("VIVO", "OPPO");
            }
        }
        apiUrlBuilder.putParam("old_token", oldToken);

        // The token is saved before the request runs, so the next binding sends it as old_token
        // even if this one fails.
        PreferenceStore.putString("push_oppo_token", newToken);

        Calendar now = Calendar.getInstance();
        // Offset from UTC in seconds, including daylight time; for UTC+8 without daylight saving
        // it is 28,800,000 ms / 1000 = 28800.
        int timeZone = (now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)) / 1000;

        apiUrlBuilder.putParam("time_zone", timeZone);
        apiUrlBuilder.putParam("enable", PushHelper.getInstance().getPushEnabled() ? 1 : 0);
        // The sound value is 0 when sound is enabled and 1 when it is off, the reverse of the
        // enable flag's mapping.
        apiUrlBuilder.putParam("sound", PushHelper.getInstance().getSoundEnabled() ? 0 : 1);
        int pushLevel = YdPushUtil.getVendorCode();
        // The vendor code is sent shifted by a fixed constant.
        apiUrlBuilder.putParam("push_level", pushLevel + 1879048193);
        apiUrlBuilder.putParam("brand", Build.BRAND);
        apiUrlBuilder.putParam("device_id", DeviceInfoUtil2.getRegionCode());
    }

    @Override
    public void onBeforeRetry() {
        if (enabledFlag) {
            HipuDBUtil.replacePendingOperation("push/bind_oppo_push_token", apiUrlBuilder.buildFullUrl(), null, true);
        }
    }

    @Override
    public void parseResponse(JSONObject json) {
        PreferenceStore.putLong("oppo_push_bind", System.currentTimeMillis());
    }

}
