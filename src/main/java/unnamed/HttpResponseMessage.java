package unnamed;

import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.message.BasicStatusLine;

import java.util.Locale;

/**
 * HTTP response built from the parts of a status line.
 *
 * A reason phrase catalog can be provided for looking up reason phrases
 * by status code and locale.
 */
public class HttpResponseMessage extends mr6 implements oh6 {

    /**
     * The status line of this response, built from the fields below when it is null.
     */
    public uh6 statusLine;

    /**
     * The protocol version of the response.
     */
    public ProtocolVersion protocolVersion;

    /**
     * The status code of the response, for deferred status line creation.
     */
    public int statusCode;

    /**
     * The reason phrase to use, for deferred status line creation.
     */
    public String reasonPhrase;

    /**
     * The catalog used to look up a missing reason phrase, or <code>null</code>
     * if no lookup is done.
     */
    public final sh6 reasonCatalog;

    /**
     * The locale used for reason phrase lookup, or <code>null</code> for the default locale.
     */
    public Locale locale;

    /**
     * The response entity, or <code>null</code> if there is none.
     */
    public ih6 entity;

    /**
     * Creates a response from elements of a status line.
     *
     * @param statusline  the status line of this response
     * @param catalog     the reason phrase catalog, or
     *                    <code>null</code> to disable automatic
     *                    reason phrase lookup
     * @param locale      the locale for looking up reason phrases, or
     *                    <code>null</code> for the default locale
     */
    public HttpResponseMessage(final uh6 statusline,
                               final sh6 catalog,
                               final Locale locale) {
        // The status line's getters are called below, so a null status line cannot produce a
        // usable instance.
        super();
        dt6.a(statusline, "Status line");
        this.statusLine     = statusline;
        this.protocolVersion= statusline.getProtocolVersion();
        this.statusCode     = statusline.getStatusCode();
        this.reasonPhrase   = statusline.getReasonPhrase();
        this.reasonCatalog  = catalog;
        this.locale         = locale;
    }


    @Override
    public ProtocolVersion getProtocolVersion() {
        return this.protocolVersion;
    }


    /**
     * Returns the status line, building it from the stored parts when it is not set.
     */
    @Override
    public uh6 b() {
        if (this.statusLine == null) {
            ProtocolVersion ver = this.protocolVersion;
            if (ver == null) {
                // A missing version defaults to HTTP/1.1.
                ver = HttpVersion.HTTP_1_1;
            }
            int code = this.statusCode;
            String reason = this.reasonPhrase;
            // With no catalog, the lookup returns null and the reason stays null.
            if (reason == null) {
                reason = lookupReasonPhrase(code);
            }

            this.statusLine =
                new BasicStatusLine(ver, code, reason);
        }
        return this.statusLine;
    }


    /**
     * Looks up a reason phrase in the catalog, using the set locale or the
     * default locale.
     *
     * @param code     the status code for which to look up the reason
     *
     * @return  the reason phrase, or <code>null</code> if there is no catalog
     */
    public String lookupReasonPhrase(int code) {
        String reason = null;
        if (this.reasonCatalog != null) {
            Locale loc     = this.locale;
            // A null locale falls back to the JVM default at lookup time, not at construction.
            if (loc == null)
                loc = Locale.getDefault();

            reason = this.reasonCatalog.a(code, loc);
        }
        return reason;
    }

    @Override
    public ih6 getEntity() {
        return this.entity;
    }

    @Override
    public void setEntity(ih6 entity) {
        this.entity = entity;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Calls b(), so printing may build and cache the status line as a side effect.
        sb.append(b());
        sb.append(' ');
        sb.append(this.headergroup);
        if (this.entity != null) {
            sb.append(' ');
            sb.append(this.entity);
        }
        return sb.toString();
    }
}
