/*
 * Singleton provider that hands out the cookie provider created by
 * NetworkFactory.createTokenSource. get(), provideEntry and provideChecked all lead to that one
 * call, and its result is checked for null before it is returned.
 */
package unnamed;

public final class EntryProvider
        implements TypedProvider<HeaderInterceptor.CookieProvider> {
    public static final EntryProvider INSTANCE = new EntryProvider();

    @Override
    public HeaderInterceptor.CookieProvider get() {
        return provideEntry();
    }

    public static EntryProvider getInstance() {
        return INSTANCE;
    }

    public static HeaderInterceptor.CookieProvider provideEntry() {
        return provideChecked();
    }

    public static HeaderInterceptor.CookieProvider provideChecked() {
        HeaderInterceptor.CookieProvider provider = NetworkFactory.createTokenSource();
        Preconditions4.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
        return provider;
    }
}
