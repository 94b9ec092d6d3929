/*
 * Static factory methods that wire networking pieces: loader and cache interceptors, a request
 * client on the shared executor, a cookie source, error field names and a pass-through network
 * interceptor.
 */
package unnamed;

/**
 * Factory that creates networking components.
 */
public abstract class NetworkFactory {

    public static ChainInterceptor createLoader() {
        return new LoaderInterceptor();
    }
    public static ChainInterceptor createCache() {
        return new HttpCacheInterceptor();
    }

    public static ErrorHandlerFactory createRequestClient() {
        return new DefaultRequestClient(PathConfig.getInstance(), ExecutorManager.getInstance().getExecutor());
    }
    /** The system property news.api.base, when set, replaces the default API host (see NetworkStatsReporter). */
    public static String getBaseUrl() {
        return System.getProperty("news.api.base", "http://a1.example/Website/");
    }

    public static HeaderInterceptor.CookieProvider createTokenSource() {
        return new HeaderInterceptor.CookieProvider() {
            @Override
            public String getCookie() {
                // The key is looked up on each getCookie call, so a changed account key takes
                // effect without recreating the provider.
                return UserDataStore.getInstance().getAccountKey();
            }
        };
    }

    public static ErrorMessages createEmptyListener() {
        // Anonymous subclass that overrides nothing.
        return new ErrorMessages() {
        };
    }

    public static ReaderApi createErrorParser() {
        // The arguments name the code, reason and status keys, the same keys
        // ApiRequest2.readResponse reads from a reply.
        return new ReaderApi("code", "reason", "status");
    }

    /**
     * return NetworkInterceptor instance.
     */
    public static NetworkInterceptor createInterceptor() {
        // Wraps null, so the returned interceptor just proceeds with each request unchanged.
        return new InterceptorWrapper(null);
    }

}
