package unnamed;

import dagger.internal.Factory;

/**
 * Hands out the loader interceptor of the network module (NetworkFactory.createLoader), one of the
 * request interceptors that AppComponent collects for the network configuration. Every get()
 * makes a new one.
 */
public final class LoaderInterceptorFactory implements Factory<ChainInterceptor> {
    public static final LoaderInterceptorFactory instance = new LoaderInterceptorFactory();

    public static LoaderInterceptorFactory getInstance() {
        return instance;
    }

    public static ChainInterceptor newInstance() {
        return NetworkFactory.createLoader();
    }

    @Override
    public ChainInterceptor get() {
        return newInstance();
    }
}
