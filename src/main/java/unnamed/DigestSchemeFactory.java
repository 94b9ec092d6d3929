/*
 * Each call to either a overload builds a new DigestScheme. Only the qs6 overload passes the
 * stored charset, and the no-argument constructor leaves that charset null.
 */
package unnamed;

import cz.msebera.android.httpclient.impl.auth.DigestScheme;

import java.nio.charset.Charset;

/**
 * {@link yh6} that creates
 * {@link DigestScheme} instances.
 */
public class DigestSchemeFactory implements yh6, zh6 {

    public final Charset charset;

    public DigestSchemeFactory(final Charset charset) {
        super();
        this.charset = charset;
    }

    public DigestSchemeFactory() {
        this(null);
    }

    @Override
    public xh6 a(final is6 params) {
        return new DigestScheme();
    }

    @Override
    public xh6 a(final qs6 context) {
        return new DigestScheme(charset);
    }

}
