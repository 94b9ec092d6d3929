package unnamed;

import cz.msebera.android.httpclient.util.Args;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.Locale;

/**
 * Host, port, path and security flag of a target.
 */
public final class HttpTarget {

    public final String host;

    public final String path;

    public final int port;

    public final boolean secure;

    /**
     * Creates an instance of this class.
     *
     * @param host Host name for this target.
     * @param port Port number for this target.
     * @param path Path name for this target.
     * @param secure Secure for this target.
     */
    public HttpTarget(final String host, final int port, final String path, final boolean secure) {
        Args.notBlank(host, "Host");
        Args.notNegative(port, "Port");
        Args.notNull(path, "Path");
        this.host = host.toLowerCase(Locale.ROOT);
        this.port = port;
        this.path = !TextUtils.isEmpty(path) ? path : "/";
        this.secure = secure;
    }

    /** @return Host name for this target. */
    public String getHost() {
        return host;
    }

    /** @return Path name for this target. */
    public String getPath() {
        return path;
    }

    /** @return Port number for this target. */
    public int getPort() {
        return port;
    }

    /** @return Secure for this target. */
    public boolean isSecure() {
        return secure;
    }

    /** @return Descriptive string for this target. */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append('[');
        if (this.secure) {
            b.append("(secure)");
        }
        b.append(this.host);
        b.append(':').append(Integer.toString(this.port));
        b.append(this.path);
        b.append(']');
        return b.toString();
    }

}
