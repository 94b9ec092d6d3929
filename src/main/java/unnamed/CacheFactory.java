package unnamed;

import dagger.internal.Factory;

/**
 * Hands out the cache interceptor of the network module (NetworkFactory.createCache) for the
 * request interceptor set of AppComponent. Every get() makes a new one.
 */
public final class CacheFactory implements Factory<ChainInterceptor> {
    public static final CacheFactory instance = new CacheFactory();

    public static CacheFactory getInstance() {
        return instance;
    }

    public static ChainInterceptor newInstance() {
        return NetworkFactory.createCache();
    }

    @Override
    public ChainInterceptor get() {
        return newInstance();
    }
}
