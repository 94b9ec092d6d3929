/*
 * Factory that creates a new Basic authentication scheme on each call, through both the
 * params-based factory interface and the context-based provider interface.
 */
package unnamed;

import cz.msebera.android.httpclient.impl.auth.BasicScheme;

import java.nio.charset.Charset;
import cz.msebera.android.httpclient.auth.AuthSchemeProvider;
import cz.msebera.android.httpclient.auth.AuthScheme;
import cz.msebera.android.httpclient.auth.AuthSchemeFactory;

public class BasicAuthSchemeFactory implements AuthSchemeFactory, AuthSchemeProvider {

    public final Charset charset;

    public BasicAuthSchemeFactory(final Charset charset) {
        super();
        this.charset = charset;
    }

    /**
     * Default constructor
     */
    public BasicAuthSchemeFactory() {
        this(null);
    }

    @Override
    public AuthScheme newInstance(HttpParams params) {
        // Ignores params and the stored charset, so this path always uses BasicScheme's own
        // default; only create applies the charset given at construction.
        return new BasicScheme();
    }

    @Override
    public AuthScheme create(HttpContext context) {
        return new BasicScheme(charset);
    }
}
