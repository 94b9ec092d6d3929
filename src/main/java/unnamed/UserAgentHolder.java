/*
 * Supplies a fixed User-Agent string naming an OkHttp client version.
 */
package unnamed;

public final class UserAgentHolder {
    public static String getUserAgent() {
        return "okhttp/3.9.1";
    }
}
