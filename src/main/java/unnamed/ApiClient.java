package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Builds the Retrofit services of the news API (AccountApi, ChannelApi, CommentApi, ...). All
 * services share one OkHttp client that adds the common query parameters (not for services
 * marked with a ThirdParty header), the account cookie and gzip request bodies, and that moves a
 * request marked "UseHttps: true" to https. The base URL is NetworkFactory.getBaseUrl(); when it
 * is set by the news.api.base property (a local server) requests stay on plain http.
 */
public final class ApiClient {
    public static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();
    public static volatile OkHttpClient client;

    public ApiClient() {
    }

    public static <T> T create(Class<T> service) {
        return createWithHost(ApiHost.of(NetworkFactory.getBaseUrl()), service);
    }

    public static <T> T createApi(Class<T> service) {
        return create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    public static <T> T getApi(Class<T> service) {
        return create(service);
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }

    public static <T> T requestApi(Class<T> service) {
        return create(service);
    }

    public static <T> T createWithHost(ApiHost host, Class<T> service) {
        Retrofit retrofit = RETROFITS.get(host.baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(host.baseUrl)
                    .client(getClient())
                    .addConverterFactory(JsonConverterFactory.create())
                    .addConverterFactory(GsonResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(host.baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    final Interceptor commonParams = new CommonParamsInterceptor();
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(ApiClient::applyHttpsMarker)
                            .addInterceptor(chain -> {
                                Request request = chain.request();
                                if (request.header("ThirdParty") != null) {
                                    return chain.proceed(request.newBuilder().removeHeader("ThirdParty").build());
                                }
                                return commonParams.intercept(chain);
                            })
                            .addInterceptor(new HeaderInterceptor(NetworkFactory.createTokenSource()))
                            .addInterceptor(new GzipRequestInterceptor())
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * Removes the UseHttps marker; when it is true and no local API base is set, the request goes
     * out over https.
     */
    public static okhttp3.Response applyHttpsMarker(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String useHttps = request.header("UseHttps");
        if (useHttps == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader("UseHttps");
        if (Boolean.parseBoolean(useHttps) && System.getProperty("news.api.base") == null
                && "http".equals(request.url().scheme())) {
            HttpUrl url = request.url().newBuilder().scheme("https").build();
            builder.url(url);
        }
        return chain.proceed(builder.build());
    }
}
