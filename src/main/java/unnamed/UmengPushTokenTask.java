/*
 * Prepares a request that binds the current Umeng push token on the server, sending it as
 * new_token along with the previously used token as old_token, the time zone, push and sound
 * settings, a level derived from the vendor code, the device brand and a region code. The
 * constructor gathers every parameter and stores the new token as the Umeng token for the next
 * run. When enabledFlag is set, onBeforeRetry saves the built URL as a pending operation; a parsed
 * response records the bind time.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;

import java.util.Calendar;

import org.json.JSONObject;

public class UmengPushTokenTask extends PushTask {
	public UmengPushTokenTask(TaskCallback callback) {
		super(callback, "umengPush");
		this.enabledFlag = true;
		this.apiUrlBuilder = new ApiRequest("push/binding-token-for-android");
		this.taskName = "binding-token-for-android";
		String umengToken = PrefsAccessor.getPreference("umeng");
		this.apiUrlBuilder.putParam("new_token", umengToken);
		String pushToken = PreferenceStore.getString("push_token");
		String umengOldToken = PreferenceStore.getString("push_umeng_token");
		// A stored previous Umeng token, when not empty, takes precedence over the generic push
		// token as the old token.
		if (!TextUtils.isEmpty(umengOldToken)) {
			pushToken = umengOldToken;
		}
		if (!TextUtils.isEmpty(pushToken)) {
			// Only the first matching prefix is rewritten, and String.replace changes every
			// occurrence of it, not just the leading one; e.g. "HMSPab" becomes "UMPPab", while a
			// token with any other prefix is sent unchanged.
			if (pushToken.startsWith("MMPP")) {
				pushToken = pushToken.replace("MMPP", "UMPP");
			} else if (pushToken.startsWith("HMSP")) {
				pushToken = pushToken.replace("HMSP", "UMPP");
			} else if (pushToken.startsWith("OPPO")) {
				pushToken = pushToken.replace("OPPO", "UMPP");
			} else if (pushToken.startsWith("VIVO")) {
				pushToken = pushToken.replace("VIVO", "UMPP");
			} else if (pushToken.startsWith("GTPP")) {
				pushToken = pushToken.replace("GTPP", "UMPP");
			}
		}
		this.apiUrlBuilder.putParam("old_token", pushToken);
		// Saved after old_token is read, so this request still sends the earlier value and the
		// next one treats the current token as old.
		PreferenceStore.putString("push_umeng_token", umengToken);
		LogUtil2.debug("bindUmengToken", "Umeng push token:" + umengToken);
		Calendar tz = Calendar.getInstance();
		// Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET in milliseconds, so the sum
		// over 1000 is the UTC offset in seconds; e.g. UTC+8 without daylight time gives 28800000
		// / 1000 = 28800.
		int tzoffset = (tz.get(16) + tz.get(15)) / 1000;
		this.apiUrlBuilder.putParam("time_zone", tzoffset);
		this.apiUrlBuilder.putParam("enable", PushHelper.getInstance().getPushEnabled() ? 1 : 0);
		// Inverted: 1 is sent when sound is disabled, 0 when enabled.
		this.apiUrlBuilder.putParam("sound", !PushHelper.getInstance().getSoundEnabled() ? 1 : 0);
		int vendorCode = YdPushUtil.getVendorCode();
		this.apiUrlBuilder.putParam("push_level", vendorCode + 1879048193);
		this.apiUrlBuilder.putParam("brand", Build.BRAND);
		this.apiUrlBuilder.putParam("device_id", DeviceInfoUtil2.getRegionCode());
	}

	@Override
	public void onBeforeRetry() {
		if (this.enabledFlag) {
			HipuDBUtil.replacePendingOperation("push/bind_umeng_push_token", this.apiUrlBuilder.buildFullUrl(),
					null, true);
		}
	}

	@Override
	public void parseResponse(JSONObject jsonResult) {
		PreferenceStore.putLong("umeng_push_bind", System.currentTimeMillis());
	}
}
