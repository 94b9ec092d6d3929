/*
 * Dagger factory for AdTestDataSource with no dependencies. The shared INSTANCE can serve every
 * injection site, yet each get call builds a fresh data source, so nothing is cached here.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Creates {@link AdTestDataSource} instances.
 */
public final class DefaultFactory implements Factory<AdTestDataSource> {

    public static final DefaultFactory INSTANCE = new DefaultFactory();

    public static DefaultFactory getInstance() {
        return INSTANCE;
    }

    public static AdTestDataSource newInstance() {
        return new AdTestDataSource();
    }

    @Override
    public AdTestDataSource get() {
        return newInstance();
    }
}
