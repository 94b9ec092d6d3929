/*
 * Holds the result of an SDK initialisation call on top of a Setting. It maps the inherited
 * enabled flag, the inherited text and the appKey to a status code, and gives a default version.
 */
package unnamed;

public class SdkInitResult extends Setting {
    // "1" makes isSuccess() return true
    public String resultFlag;
    public String appKey;
    public String extra = "";
    public String channel;
    public String deviceId;
    public String version;
    public String sessionToken;
    public String region;
    public String secret;

    /**
     * Enabled with an appKey gives 1, and enabled without one gives 2. Disabled with text
     * "APPKEY_ERROR" gives 3, and any other disabled case gives 2.
     */
    public int resolveStatusCode() {
        if (enabled) {
            if (StringUtils2.isEmpty(appKey)) {
                return 2;
            }
            return 1;
        } else if ("APPKEY_ERROR".equals(text)) {
            return 3;
        }
        return 2;
    }

    public boolean isSuccess() {
        return "1".equals(resultFlag);
    }

    public String getVersion() {
        // A missing version reads as "0", so callers never get null from this getter.
        return version == null ? "0" : version;
    }
}
