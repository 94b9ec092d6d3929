/*
 * Singleton provider of ErrorHandlerFactory. get, proxy and provide all end in
 * NetworkFactory.createRequestClient, with no caching here, and a null result throws through
 * Preconditions.checkNotNull instead of being returned.
 */
package unnamed;

public final class NullableProvidesFactory implements TypedProvider<ErrorHandlerFactory> {

    public static final NullableProvidesFactory INSTANCE = new NullableProvidesFactory();

    @Override
    public ErrorHandlerFactory get() {
        return proxy();
    }

    public static NullableProvidesFactory create() {
        return INSTANCE;
    }

    public static ErrorHandlerFactory proxy() {
        return provide();
    }

    public static ErrorHandlerFactory provide() {
        ErrorHandlerFactory value = NetworkFactory.createRequestClient();
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
