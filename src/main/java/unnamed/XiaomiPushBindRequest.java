/*
 * Builds the request that binds this device's Xiaomi push token at push/binding-token-for-android.
 * It adds the new token and an old token, taken from saved preferences with its vendor prefix
 * rewritten. It then adds the time zone, the enable and sound flags, the push level, an optional
 * push key, the brand and the device id. Before a retry it records the request URL as a pending
 * operation. A response records the bind time, caches the raw JSON and fills the topic list.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 小米推送绑定
 * </p>
 */
public class XiaomiPushBindRequest extends PushTask {
    public String[] topics;

    public XiaomiPushBindRequest(TaskCallback taskCallback) {
        super(taskCallback, "xiaomiPush");
        enabledFlag = true;
        apiUrlBuilder = new ApiRequest("push/binding-token-for-android");
        taskName = "binding-token-for-android";

        String push_token = PrefsAccessor.getPreference("xiaomi");
        apiUrlBuilder.putParam("new_token", push_token);

        // A non-empty push_xiaomi_token takes precedence over push_token as the old token.
        String old_token = PreferenceStore.getString("push_token");
        String tempToken = PreferenceStore.getString("push_xiaomi_token");
        if (!TextUtils.isEmpty(tempToken)) {
            old_token = tempToken;
        }
        if (!TextUtils.isEmpty(old_token)) {
            // Only the first matching prefix branch runs. String.replace swaps every occurrence,
            // not just the leading one, so "UMPPxUMPP" becomes "MMPPxMMPP".
            if (old_token.startsWith("UMPP")) {
                old_token = old_token.replace("UMPP", "MMPP");
            } else if (old_token.startsWith("HMSP")) {
                old_token = old_token.replace("HMSP", "MMPP");
            } else if (old_token.startsWith("OPPO")) {
                old_token = old_token.replace("OPPO", "MMPP");
            } else if (old_token.startsWith("GTPP")) {
                old_token = old_token.replace("GTPP", "MMPP");
            }
        }
        apiUrlBuilder.putParam("old_token", old_token);

        // The new token is saved only after the old token has been read, so this request sends the
        // previous value as old_token. The next request will see this token as the old one.
        PreferenceStore.putString("push_xiaomi_token", push_token);
        LogUtil2.log("bindXiaomiToken", "Xiaomi push token:" + push_token);
        // 时区偏移（秒）
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        // The offset is in seconds and includes daylight saving. For example, UTC+8 with no DST
        // gives (28800000 + 0) / 1000 = 28800.
        int timezone = (zoneOffset + dstOffset) / 1000;
        apiUrlBuilder.putParam("time_zone", timezone);
        apiUrlBuilder.putParam("enable", PushHelper.getInstance().getPushEnabled() ? 1 : 0);
        // The sound flag is inverted relative to the setting: 0 when sound is enabled and 1 when
        // it is disabled.
        apiUrlBuilder.putParam("sound", PushHelper.getInstance().getSoundEnabled() ? 0 : 1);
        int vendorCode = YdPushUtil.getVendorCode();
        // Sent as the vendor code plus a fixed constant.
        apiUrlBuilder.putParam("push_level", vendorCode + 1879048193);
        final String pushToken = PushManager2.getInstance().getToken();
        if (!TextUtils.isEmpty(pushToken)) {
            try {
                // Added only when a token exists, and URL-encoded as UTF-8. Java always supports
                // UTF-8, so the catch branch does not run.
                apiUrlBuilder.putParam("push_key", URLEncoder.encode(pushToken, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        apiUrlBuilder.putParam("brand", Build.BRAND);

        apiUrlBuilder.putParam("device_id", DeviceInfoUtil2.getRegionCode());
    }

    @Override
    public void onBeforeRetry() {
        // The URL is stored as a pending operation only while enabledFlag is true; the constructor
        // sets it to true.
        if (enabledFlag) {
            HipuDBUtil.replacePendingOperation("push/bind_xiaomi_push_token", apiUrlBuilder.buildUrl(), null, true);
        }
    }

    public String[] getTopics() {
        return topics;
    }

    @Override
    public void parseResponse(JSONObject jsonObj) {
        // The bind time is stored before the null check, so it is recorded even when the response
        // body is null.
        PreferenceStore.putLong("xiaomi_push_bind", System.currentTimeMillis());

        if (jsonObj == null) {
            return;
        }

        PreferenceStore.putString("push_topic_list", jsonObj.toString());
        JSONArray array = jsonObj.optJSONArray("topics");
        // Without a "topics" array, the topics field keeps its previous value, which is null if no
        // earlier response set it.
        if (array != null) {
            topics = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                topics[i] = array.optString(i);
            }
        }
    }
}
