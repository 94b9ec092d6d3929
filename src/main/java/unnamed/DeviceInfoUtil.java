/*
 * Reads device details for the caller: the SIM state as a readable name, and fields of
 * android.os.Build such as brand, model, board, manufacturer and OS release. Each Build getter
 * returns the static field as is. Only the SIM lookup uses a Context, going through the
 * TelephonyManager service.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 获取手机设备信息
 */
public class DeviceInfoUtil {
    /**
     * SIM卡的状态信息：
     *      SIM_STATE_UNKNOWN          未知状态 0
     *      SIM_STATE_ABSENT           没插卡 1
     *      SIM_STATE_PIN_REQUIRED     锁定状态，需要用户的PIN码解锁 2
     *      SIM_STATE_PUK_REQUIRED     锁定状态，需要用户的PUK码解锁 3
     *      SIM_STATE_NETWORK_LOCKED   锁定状态，需要网络的PIN码解锁 4
     *      SIM_STATE_READY            就绪状态 5
     * @param context
     * @return
     */
    public static String getSimStateName(Context context) {
        // Stays empty when the state is not one of the six cases below or the lookup throws, and
        // the check further down then turns it into "unknown".
        StringBuffer sb = new StringBuffer();
        try {
            // If the service is missing and this returns null, or the context is null, the
            // exception is swallowed and the result is "unknown".
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = mTelephonyMgr.getSimState();
            switch (simState) {
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    sb.append("UNKNOWN");
                    break;
                case TelephonyManager.SIM_STATE_ABSENT:
                    sb.append("ABSENT");
                    break;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    sb.append("PIN_REQUIRED");
                    break;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    sb.append("PUK_REQUIRED");
                    break;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    sb.append("NETWORK_LOCKED");
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    sb.append("READY");
                    break;
                // States outside the six listed cases append nothing.
                default:
                    break;
            }
        } catch (Exception e) {
        }
        // Example: state 5 gives "READY" and state 0 gives upper-case "UNKNOWN", while an unlisted
        // state or a failed lookup gives lower-case "unknown".
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append("unknown");
        }
        return sb.toString();

    }

    /**
     * The build's display id string as reported by Build.
     */
    public static String getBuildDisplay() { return Build.DISPLAY; }

    // 编译主机名
    public static String getBuildHost(){
        return Build.HOST;
    }

    // 厂商
    public static String getManufacturer(){
        return Build.MANUFACTURER;
    }

    /**
     * Comma-separated build tags, such as "release-keys".
     */
    public static String getBuildTags() { return Build.TAGS; }

    //返回手机主板名称
    public static String getBoard() {
        // Value of Build.BOARD.
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "9". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
