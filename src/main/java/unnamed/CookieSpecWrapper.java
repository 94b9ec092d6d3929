/*
 * Hands out DatePatternCookieSpec instances in two ways: getCookieSpec returns the single spec
 * built at construction and ignores its context, while create builds a new spec from request
 * parameters each time.
 */
package unnamed;

import java.util.Collection;

@Deprecated
public class CookieSpecWrapper implements RequestHandlerFactory, CardMapperFactory {
    public final CookieSpec cookieSpec;

    public CookieSpecWrapper(final String[] datepatterns, boolean singleHeader) {
        this.cookieSpec = new DatePatternCookieSpec(datepatterns, singleHeader);
    }

    public CookieSpecWrapper() {
        this(null, false);
    }

    @Override
    public CookieSpec getCookieSpec(final AttributeStore2 context) {
        return this.cookieSpec;
    }

    @Override
    public CookieSpec create(final ParameterStore params) {
        if (params != null) {
            // Date patterns arrive as a Collection and are copied into an array; a missing
            // parameter leaves patterns null.
            Collection param = (Collection) params.getParameter("http.protocol.cookie-datepatterns");
            String[] patterns = null;
            if (param != null) {
                patterns = (String[]) param.toArray(new String[param.size()]);
            }
            // The single-header flag defaults to false when the parameter is absent.
            boolean singleValueCookies = params.getBooleanParameter("http.protocol.single-cookie-header", false);
            return new DatePatternCookieSpec(patterns, singleValueCookies);
        }
        // With no parameters at all, the spec's no-argument defaults apply.
        return new DatePatternCookieSpec();
    }
}
