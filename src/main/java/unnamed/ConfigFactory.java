package unnamed;

import dagger.internal.Factory;

/**
 * Hands out a new TracingInterceptor (parse-time tracking while the network quality monitor is
 * on) for the request interceptor set of AppComponent.
 */
public final class ConfigFactory implements Factory<TracingInterceptor> {
    public static final ConfigFactory instance = new ConfigFactory();

    public static ConfigFactory getInstance() {
        return instance;
    }

    public static TracingInterceptor newInstance() {
        return new TracingInterceptor();
    }

    @Override
    public TracingInterceptor get() {
        return newInstance();
    }
}
