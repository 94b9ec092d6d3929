/*
 * Registry of authentication scheme factories keyed by name. registerScheme stores a factory, and
 * getAuthScheme finds one and builds a scheme from the given parameters. lookup wraps that search
 * in a provider, which reads the parameters from the request stored under "http.request" in the
 * attribute store.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import cz.msebera.android.httpclient.auth.AuthSchemeProvider;
import cz.msebera.android.httpclient.auth.AuthSchemeFactory;

@Deprecated
public final class AuthSchemeRegistry implements Lookup<AuthSchemeProvider> {
    /**
     * Keys are always lowercased with the English locale, so "Basic" and "BASIC" share one entry
     * and lookups don't depend on the device locale; registering a name again replaces its
     * factory.
     */
    public final ConcurrentHashMap<String, AuthSchemeFactory> schemes = new ConcurrentHashMap<>();

    @Override
    public AuthSchemeProvider lookup(final String name) {
        // The name isn't checked here, so an unknown scheme only fails with IllegalStateException
        // when create runs.
        return new AuthSchemeProvider() {
            @Override
            public AuthChallenge create(AttributeStore2 attributeStore2) {
                return AuthSchemeRegistry.this.getAuthScheme(name, ((HttpRequestHolder) attributeStore2.getAttribute("http.request")).getParams());
            }
        };
    }

    public void registerScheme(String str, AuthSchemeFactory factory) {
        Args.notNull((Object) str, "Name");
        Args.notNull(factory, "Authentication scheme factory");
        this.schemes.put(str.toLowerCase(Locale.ENGLISH), factory);
    }

    public AuthChallenge getAuthScheme(String str, ParameterStore httpParams) throws IllegalStateException {
        Args.notNull((Object) str, "Name");
        AuthSchemeFactory factory = this.schemes.get(str.toLowerCase(Locale.ENGLISH));
        if (factory != null) {
            return factory.newInstance(httpParams);
        }
        throw new IllegalStateException("Unsupported authentication scheme: " + str);
    }
}
