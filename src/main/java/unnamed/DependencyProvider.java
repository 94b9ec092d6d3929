/*
 * Provider that builds a new XiMaPaidDataSource on each get(), taking an XiMaRemoteSource from the
 * wrapped provider each time; create and newInstance are static entry points to the same work.
 */
package unnamed;

import javax.inject.Provider;

public final class DependencyProvider implements TypedProvider<XiMaPaidDataSource> {

    public final Provider<XiMaRemoteSource> provider;

    public DependencyProvider(Provider<XiMaRemoteSource> provider) {
        this.provider = provider;
    }

    public static DependencyProvider create(Provider<XiMaRemoteSource> provider) {
        return new DependencyProvider(provider);
    }

    public static XiMaPaidDataSource newInstance(Provider<XiMaRemoteSource> provider) {
        // provider.get() runs on every call, so whether the remote source is shared depends on
        // that provider's scope.
        return new XiMaPaidDataSource(provider.get());
    }

    @Override
    public XiMaPaidDataSource get() {
        return newInstance(provider);
    }
}
