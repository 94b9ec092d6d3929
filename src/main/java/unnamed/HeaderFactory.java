package unnamed;

import dagger.internal.Factory;

/**
 * Hands out the network-level interceptor of the network module (NetworkFactory.createInterceptor)
 * for the network interceptor set of AppComponent. Every get() makes a new one.
 */
public final class HeaderFactory implements Factory<NetworkInterceptor> {
    public static final HeaderFactory instance = new HeaderFactory();

    public static HeaderFactory getInstance() {
        return instance;
    }

    public static NetworkInterceptor newInstance() {
        return NetworkFactory.createInterceptor();
    }

    @Override
    public NetworkInterceptor get() {
        return newInstance();
    }
}
