package unnamed;

import java.util.Locale;

/**
 * Default factory for creating response objects.
 *
 */
public class HttpResponseFactory implements ResponseFactory {

    /**
     * Shared instance that uses the default reason phrases.
     */
    public static final HttpResponseFactory DEFAULT = new HttpResponseFactory();

    /** The catalog for looking up reason phrases. */
    public final LocaleStringFormatter reasonPhraseCatalog;

    /**
     * Creates a new response factory with the given catalog.
     *
     * @param catalog   the reason phrase catalog
     */
    public HttpResponseFactory(final LocaleStringFormatter catalog) {
        super();
        Args.notNull(catalog, "Reason phrase catalog");
        this.reasonPhraseCatalog = catalog;
    }

    /**
     * Creates a new response factory with the default catalog.
     */
    public HttpResponseFactory() {
        this(ReasonPhrases.DEFAULT);
    }

    @Override
    public EntityHolder newHttpResponse(final StatusLine statusline,
                                        final AttributeStore2 context) {
        // The status line must not be null. The catalog and the locale are passed to the message
        // to supply reason phrases.
        Args.notNull(statusline, "Status line");
        return new HttpResponseMessage(
                statusline, this.reasonPhraseCatalog, getLocale(context));
    }

    /**
     * The context is not read; the JVM default locale is returned. A subclass can override this to
     * pick the locale per request.
     */
    public Locale getLocale(final AttributeStore2 context) {
        return Locale.getDefault();
    }

}
