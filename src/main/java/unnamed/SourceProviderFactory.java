/*
 * Builds a new NaviItemRepository on each get, passing it a NaviItemLoader taken from the injected
 * provider; create is a static factory.
 */
package unnamed;

public final class SourceProviderFactory implements TypedProvider<NaviItemRepository> {
    public final Provider<NaviItemLoader> sourceProvider;

    public SourceProviderFactory(Provider<NaviItemLoader> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public NaviItemRepository get() {
        return provideInstance(this.sourceProvider);
    }

    public static SourceProviderFactory create(Provider<NaviItemLoader> sourceProvider) {
        return new SourceProviderFactory(sourceProvider);
    }

    public static NaviItemRepository provideInstance(Provider<NaviItemLoader> sourceProvider) {
        // Every call makes a new repository with a freshly obtained loader; nothing is cached
        // here.
        return new NaviItemRepository(sourceProvider.get());
    }
}
