/*
 * Reads HTTP client settings from a ParameterStore, and rejects a null store through
 * Args.checkNotNull. The connection timeout comes from "http.conn-manager.timeout" when set,
 * otherwise from HttpConnectionDefaults. Authentication and redirect handling default to true when
 * their keys are absent.
 */
package unnamed;

@Deprecated
public class HttpClientParamsCompat {
    public static long getConnectionTimeout(final ParameterStore params) {
        Args.checkNotNull(params, "HTTP parameters");
        Long timeout = (Long) params.getParameter("http.conn-manager.timeout");
        if (timeout != null) {
            return timeout.longValue();
        }
        return HttpConnectionDefaults.getConnectionTimeout(params);
    }

    public static boolean shouldHandleAuthentication(final ParameterStore params) {
        Args.checkNotNull(params, "HTTP parameters");
        return params.getBooleanParameter("http.protocol.handle-authentication", true);
    }

    public static boolean shouldHandleRedirects(final ParameterStore params) {
        Args.checkNotNull(params, "HTTP parameters");
        return params.getBooleanParameter("http.protocol.handle-redirects", true);
    }

}
