/*
 * Writes login progress lines at verbose level under the "LoginProcess" tag. Each line is built
 * from the login type, then "_login_start_", "_login_success_" or "_login_fail_", then any extra
 * detail. Overloads without extra detail pass an empty string, so the line ends at the marker.
 * logLoginError forwards to the Throwable form of logLoginFail.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;

/**
 * 登录成功/失败日志
 */
public final class LoginLogger {

    private static final String DEBUG_TAG = "LoginProcess";

    /**
     * 登录开始日志
     */
    public static void logLoginStart(String type, String extraInfo) {
        StringBuilder logInfo = new StringBuilder();
        logInfo.append(type);
        logInfo.append("_login_start_").append(extraInfo);
        Logger.verbose(DEBUG_TAG, logInfo.toString());
    }

    /**
     * 登录开始日志
     */
    public static void logLoginStart(String type) {
        // Example: logLoginStart("phone") writes "phone_login_start_".
        logLoginStart(type, "");
    }

    /**
     * 登录成功日志
     */
    public static void logLoginSuccess(String type) {
        logLoginSuccess(type, "");
    }

    /**
     * 登录失败日志
     */
    public static void logLoginFail(String type) {
        StringBuilder logInfo = new StringBuilder();
        logInfo.append(type);
        logInfo.append("_login_fail_");
        Logger.verbose(DEBUG_TAG, logInfo.toString());
    }


    /**
     * 登录成功日志
     */
    public static void logLoginSuccess(String type, String extraInfo) {
        StringBuilder logInfo = new StringBuilder();
        logInfo.append(type);
        logInfo.append("_login_success_").append(extraInfo);
        Logger.verbose(DEBUG_TAG, logInfo.toString());
    }

    /**
     * 登录失败日志
     */
    public static void logLoginFail(String type, Throwable throwable) {
        StringBuilder logInfo = new StringBuilder();
        String extraInfo = "";
        // An ApiException adds its api code, and a NetworkException adds its network and HTTP
        // codes on separate lines; every throwable then adds its message.
        if (throwable instanceof ApiException) {
            extraInfo = "api_error_code = " + ((ApiException) throwable).errorCode;
        } else if (throwable instanceof NetworkException) {
            NetworkException networkException = (NetworkException) throwable;
            extraInfo = extraInfo + "network_error_code = " + networkException.errorCode;
            extraInfo = extraInfo + "\nhttp_error_code = " + networkException.httpCode;
        }

        // Example: an ApiException with errorCode 3 and message "x" for type "phone" gives
        // "phone_login_fail_api_error_code = 3\n error_message = x".
        extraInfo = extraInfo + "\n error_message = " + throwable.getMessage();
        logInfo.append(type).append("_login_fail_").append(extraInfo);
        Logger.verbose(DEBUG_TAG, logInfo.toString());
    }

    /**
     * 账号切换日志
     */
    public static void logAccountChange(AccountCookie cookie) {
        StringBuilder logInfo = new StringBuilder();
        logInfo.append("login_account_change_");
        // The whole cookie is written through its toString.
        logInfo.append(cookie.toString());
        Logger.verbose(DEBUG_TAG, logInfo.toString());
    }

    /** The name the guest login uses for logLoginFail. */
    public static void logLoginError(String type, Throwable throwable) {
        logLoginFail(type, throwable);
    }
}
