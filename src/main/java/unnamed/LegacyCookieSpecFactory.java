/*
 * Creates cookie specs that parse dates with configurable patterns. The class offers two entry
 * points. create builds a new spec from a parameter store. getCookieSpec returns one spec fixed
 * when the object was built.
 */
package unnamed;

import java.util.Collection;

@Deprecated
public class LegacyCookieSpecFactory implements RequestHandlerFactory, CardMapperFactory {
    public final CookieHandlingSpec cookieSpec;

    /**
     * Passes null patterns, so the stored spec is built without explicit date patterns.
     */
    public LegacyCookieSpecFactory() {
        this(null);
    }

    public LegacyCookieSpecFactory(final String[] datepatterns) {
        cookieSpec = new DatePatternCookieSpec(datepatterns);
    }

    @Override
    public CookieHandlingSpec create(final ParameterStore params) {
        if (params != null) {
            String[] patterns = null;
            final Collection<String> collection = (Collection<String>) params.getParameter("http.protocol.cookie-datepatterns");
            if (collection != null) {
                patterns = collection.toArray(new String[collection.size()]);
            }
            return new DatePatternCookieSpec(patterns);
        }
        return new DatePatternCookieSpec();
    }

    @Override
    public CookieHandlingSpec getCookieSpec(final AttributeStore2 context) {
        return cookieSpec;
    }
}
