/*
 * Stateless Dagger factory shared as the singleton INSTANCE; each get() call goes through
 * createStats and returns a new FlashNewsListFetcher, with nothing cached.
 */
package unnamed;

import dagger.internal.Factory;

public final class FlashNewsListFetcherFactory implements Factory<FlashNewsListFetcher> {
    public static final FlashNewsListFetcherFactory INSTANCE = new FlashNewsListFetcherFactory();

    public static FlashNewsListFetcherFactory getInstance() {
        return INSTANCE;
    }

    public static FlashNewsListFetcher createStats() {
        return new FlashNewsListFetcher();
    }

    @Override
    public FlashNewsListFetcher get() {
        return createStats();
    }
}
