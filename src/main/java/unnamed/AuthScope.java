package unnamed;

import cz.msebera.android.httpclient.HttpHost;

import java.util.Locale;

/**
 * Credentials scope. A null host, realm or scheme and a port of -1 act as wildcards in match.
 */
public class AuthScope {

    /**
     * Scope that matches any host, port, realm and scheme.
     */
    public static final AuthScope ANY;

    public static final String ANY_HOST = null;

    public static final String ANY_REALM = null;

    public static final String ANY_SCHEME = null;

    static {
        // Built in the static block after the three null constants, so every component of ANY is a
        // wildcard.
        ANY = new AuthScope(ANY_HOST, -1, ANY_REALM, ANY_SCHEME);
    }

    /**
     * The authentication scheme the credentials apply to.
     */
    public final String scheme;

    /**
     * The realm the credentials apply to.
     */
    public final String realm;

    /**
     * The host the credentials apply to.
     */
    public final String host;

    /**
     * The port the credentials apply to.
     */
    public final int port;

    /**
     * Creates a new credentials scope for the given {@code host}, {@code port},
     * authentication {@code realm}, and authentication {@code scheme}.
     *
     * @param host  the host the credentials apply to. May be set
     *              to {@code null} if credentials are applicable to
     *              any host.
     * @param port  the port the credentials apply to. May be set
     *              to negative value if credentials are applicable to
     *              any port.
     * @param realm the authentication realm the credentials apply to. May be set
     *              to {@code null} if credentials are applicable to
     *              all realms.
     * @param scheme the authentication scheme the credentials apply to. May be set
     *               to {@code null} if credentials are applicable to
     *               all schemes.
     */
    public AuthScope(final String host, final int port, final String realm, final String scheme) {
        super();
        // Host is lowercased and scheme uppercased with Locale.ROOT, so match and equals ignore
        // case and do not depend on the default locale.
        this.host = host == null ? ANY_HOST : host.toLowerCase(Locale.ROOT);
        // Every negative port becomes -1, so the wildcard test in match only needs to check for
        // -1.
        this.port = port < 0 ? -1 : port;
        this.realm = realm == null ? ANY_REALM : realm;
        this.scheme = scheme == null ? ANY_SCHEME : scheme.toUpperCase(Locale.ROOT);
    }

    /**
     * Creates a new credentials scope for the given {@code host}, {@code port},
     * and default realm and scheme.
     *
     * @param host  the host the credentials apply to. May be set
     *              to {@code null} if credentials are applicable to
     *              any host.
     * @param port  the port the credentials apply to. May be set
     *              to negative value if credentials are applicable to
     *              any port.
     */
    public AuthScope(final String host, final int port) {
        this(host, port, ANY_REALM, ANY_SCHEME);
    }

    /**
     * Creates a new credentials scope for the given {@code host},
     * authentication {@code realm}, and authentication {@code scheme}.
     *
     * @param host  the host the credentials apply to. May be set
     *              to {@code null} if credentials are applicable to
     *              any host.
     * @param realm the authentication realm the credentials apply to. May be set
     *              to {@code null} if credentials are applicable to
     *              all realms.
     * @param scheme the authentication scheme the credentials apply to. May be set
     *               to {@code null} if credentials are applicable to
     *               all schemes.
     *
     */
    public AuthScope(final HttpHost host, final String realm, final String scheme) {
        super();
        // The host is required here, so this constructor never yields a wildcard host.
        Args.notNull(host, "Host");
        this.host = host.getHostName().toLowerCase(Locale.ROOT);
        this.port = host.getPort() < 0 ? -1 : host.getPort();
        this.realm = realm == null ? ANY_REALM : realm;
        this.scheme = scheme == null ? ANY_SCHEME : scheme.toUpperCase(Locale.ROOT);
    }

    /**
     * Matches {@code this} {@link AuthScope} with another.
     *
     * @param that the {@link AuthScope} to match
     *
     * @return match factor.
     *      Positive match factor indicates that the given authentication scope
     *      matches {@code this} one. The greater the returned value the closer the
     *      match is. Negative values indicate no match.
     *
     */
    public int match(final AuthScope that) {
        // The weights are scheme 1, realm 2, port 4 and host 8, so a host match outweighs all the
        // others combined. For example, host plus port gives 12, which beats scheme, realm and
        // port at 7. Results run from 0 to 15, or -1 for no match.
        int factor = 0;
        if (HashUtils.equalsSafe(this.scheme, that.scheme)) {
            factor += 1;
        } else {
            // A mismatch is tolerated only when either side is the null wildcard. Otherwise the
            // scopes cannot match at all.
            if (this.scheme != ANY_SCHEME && that.scheme != ANY_SCHEME) {
                return -1;
            }
        }
        if (HashUtils.equalsSafe(this.realm, that.realm)) {
            factor += 2;
        } else {
            if (this.realm != ANY_REALM && that.realm != ANY_REALM) {
                return -1;
            }
        }
        if (this.port == that.port) {
            factor += 4;
        } else {
            if (this.port != -1 && that.port != -1) {
                return -1;
            }
        }
        if (HashUtils.equalsSafe(this.host, that.host)) {
            factor += 8;
        } else {
            if (this.host != ANY_HOST && that.host != ANY_HOST) {
                return -1;
            }
        }
        return factor;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthScope)) {
            // Object.equals is identity and o is not this, so this always returns false.
            return super.equals(o);
        }

        final AuthScope that = (AuthScope) o;
        return HashUtils.equalsSafe(this.host, that.host)
                && this.port == that.port
                && HashUtils.equalsSafe(this.realm, that.realm)
                && HashUtils.equalsSafe(this.scheme, that.scheme);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal scopes hash equally.
        int hash = 17;
        hash = HashUtils.hashCombine(hash, this.host);
        hash = HashUtils.hashCombine(hash, this.port);
        hash = HashUtils.hashCombine(hash, this.realm);
        hash = HashUtils.hashCombine(hash, this.scheme);
        return hash;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        // A null scheme is omitted and the realm shows as quoted or "<any realm>". The port
        // appears only after a host and only when it is non-negative, e.g. "BASIC 'r'@h:80".
        if (this.scheme != null) {
            buffer.append(this.scheme.toUpperCase(Locale.ROOT));
            buffer.append(' ');
        }
        if (this.realm != null) {
            buffer.append('\'');
            buffer.append(this.realm);
            buffer.append('\'');
        } else {
            buffer.append("<any realm>");
        }
        if (this.host != null) {
            buffer.append('@');
            buffer.append(this.host);
            if (port >= 0) {
                buffer.append(':');
                buffer.append(this.port);
            }
        }
        return buffer.toString();
    }

}
