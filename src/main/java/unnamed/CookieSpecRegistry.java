/*
 * Keeps factories in a concurrent map keyed by lowercased name. lookup returns a factory that
 * resolves the name only when create is called. It reads the parameters from the request stored
 * under "http.request" in the given context.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public final class CookieSpecRegistry implements NameLookup<CardMapperFactory> {

    public final ConcurrentHashMap<String, RequestHandlerFactory> factories;

    public CookieSpecRegistry() {
        super();
        this.factories = new ConcurrentHashMap<String, RequestHandlerFactory>();
    }

    public void register(final String name, final RequestHandlerFactory factory) {
        Args.checkNotNull((Object) name, "Name");
        Args.checkNotNull(factory, "Cookie spec factory");
        // Lowercasing with Locale.ENGLISH makes "Best" and "BEST" share one key. Registering a
        // name again replaces the earlier factory.
        this.factories.put(name.toLowerCase(Locale.ENGLISH), factory);
    }

    @Override
    public CardMapperFactory lookup(final String name) {
        // lookup does not check the name. An unknown name fails only when the returned factory's
        // create runs.
        return new CardMapperFactory() {

            @Override
            public CookieSpec create(final AttributeStore2 context) {
                final HttpRequestInfo request = (HttpRequestHolder) 
                        context.getAttribute("http.request");
                return CookieSpecRegistry.this.create(name, request.getParams());
            }

        };
    }

    public CookieSpec create(final String name, final ParameterStore params) throws IllegalStateException {
        Args.checkNotNull((Object) name, "Name");
        final RequestHandlerFactory factory = this.factories.get(name.toLowerCase(Locale.ENGLISH));
        if (factory != null) {
            return factory.create(params);
        } else {
            // Unregistered names throw IllegalStateException rather than returning null.
            throw new IllegalStateException("Unsupported cookie spec: " + name);
        }
    }

}
