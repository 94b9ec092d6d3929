package unnamed;

/**
 * Answer of the daily-paper subscribe calls (DailyPushApi add-subscribe / cancel-subscribe), read
 * by Gson from the common envelope {"status":"success","code":0,"reason":""}. SubscriptionManager
 * only needs to know that the call succeeded.
 */
public class DailyPushResponse {
    public String status;
    public int code = -1;
    public String reason;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    /** The envelope's success test: code 0 or status "success". */
    public boolean isSuccess() {
        return code == 0 || "success".equals(status);
    }
}
