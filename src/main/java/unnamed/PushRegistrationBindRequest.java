package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.push.YdPushUtil;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Binds the registration id that a push SDK without its own bind request hands the app (JPush,
 * through PushRegistrar.uploadRegistrationId) to this device, on the same
 * "push/binding-token-for-android" request and with the same parameters as the Umeng and Xiaomi
 * binds: new_token is the app's push token for the platform (PrefsAccessor), old_token the one bound
 * before, push_key the SDK's registration id.
 */
public class PushRegistrationBindRequest extends PushTask {
    public final String platform;

    public PushRegistrationBindRequest(TaskCallback callback, String registrationId, String platform) {
        super(callback, platform + "Push");
        this.platform = platform;
        enabledFlag = true;
        apiUrlBuilder = new ApiRequest("push/binding-token-for-android");
        taskName = "binding-token-for-android";

        String newToken = PrefsAccessor.getPreference(platform);
        apiUrlBuilder.putParam("new_token", newToken);
        // The token bound for this platform before takes precedence over the generic push_token.
        String oldToken = PreferenceStore.getString("push_" + platform + "_token");
        if (TextUtils.isEmpty(oldToken)) {
            oldToken = PreferenceStore.getString("push_token");
        }
        apiUrlBuilder.putParam("old_token", oldToken);
        PreferenceStore.putString("push_" + platform + "_token", newToken);

        Calendar cal = Calendar.getInstance();
        int timezone = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000;
        apiUrlBuilder.putParam("time_zone", timezone);
        apiUrlBuilder.putParam("enable", PushHelper.getInstance().getPushEnabled() ? 1 : 0);
        // 0 means the sound is on, as in the other bind requests.
        apiUrlBuilder.putParam("sound", PushHelper.getInstance().getSoundEnabled() ? 0 : 1);
        apiUrlBuilder.putParam("push_level", YdPushUtil.getVendorCode() + 1879048193);
        apiUrlBuilder.putParam("push_key", registrationId);
        apiUrlBuilder.putParam("brand", Build.BRAND);
        apiUrlBuilder.putParam("device_id", DeviceInfoUtil2.getRegionCode());
    }

    @Override
    public void parseResponse(JSONObject json) {
        // Records when the last successful bind happened, as the other bind requests do.
        PreferenceStore.putLong(platform + "_push_bind", System.currentTimeMillis());
    }
}
