/*
 * Supplies PatternCookieSpec instances in two ways. create builds a new one from a parameter
 * store's date-pattern collection and single-header flag, while getCookieSpec returns the one
 * instance built in the constructor and ignores its argument.
 */
package unnamed;

import java.util.Collection;

@Deprecated
public class CookieSpecFactory implements RequestHandlerFactory, CardMapperFactory {

    public final CookieSpec cookieSpec;

    public CookieSpecFactory(final String[] datepatterns, boolean oneHeader) {
        this.cookieSpec = new PatternCookieSpec(datepatterns, oneHeader);
    }

    public CookieSpecFactory() {
        // Null patterns and false are passed straight to PatternCookieSpec for the shared
        // instance.
        this(null, false);
    }

    @Override
    public CookieSpec create(final ParameterStore params) {
        if (params != null) {
            Collection<String> patternsCollection = (Collection<String>) params.getParameter(
                    "http.protocol.cookie-datepatterns");
            String[] patterns = null;
            // When the parameter is absent, patterns stays null and is passed to PatternCookieSpec
            // as null.
            if (patternsCollection != null) {
                patterns = new String[patternsCollection.size()];
                patterns = patternsCollection.toArray(patterns);
            }
            // The single-header flag defaults to false when the parameter is not set.
            boolean singleHeader = params.getBooleanParameter(
                    "http.protocol.single-cookie-header", false);
            return new PatternCookieSpec(patterns, singleHeader);
        } else {
            // A null store gets the no-argument PatternCookieSpec instead of one built from
            // parameters.
            return new PatternCookieSpec();
        }
    }

    @Override
    public CookieSpec getCookieSpec(AttributeStore2 reference) {
        return this.cookieSpec;
    }
}
