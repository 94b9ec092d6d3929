package unnamed;

import dagger.internal.Factory;

/**
 * Hands out a new ApiNameInterceptor (tags each request with its API name for the API monitor)
 * for the request interceptor set of AppComponent.
 */
public final class DefaultInterceptorFactory implements Factory<ApiNameInterceptor> {
    public static final DefaultInterceptorFactory instance = new DefaultInterceptorFactory();

    public static DefaultInterceptorFactory getInstance() {
        return instance;
    }

    public static ApiNameInterceptor newInstance() {
        return new ApiNameInterceptor();
    }

    @Override
    public ApiNameInterceptor get() {
        return newInstance();
    }
}
