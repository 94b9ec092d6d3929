/*
 * Stateless dagger.internal.Factory whose one shared instance creates a new GzipRequestInterceptor
 * on every get or newInstance call, so no interceptor is shared.
 */
package unnamed;

import dagger.internal.Factory;

public final class SharedFactory implements Factory<GzipRequestInterceptor> {
    public static final SharedFactory instance = new SharedFactory();

    public static SharedFactory getInstance() {
        return instance;
    }

    public static GzipRequestInterceptor newInstance() {
        return new GzipRequestInterceptor();
    }

    @Override
    public GzipRequestInterceptor get() {
        return newInstance();
    }
}
