package unnamed;

/**
 * The base URL that a Retrofit service is built on (ApiClient.createWithHost). A host given
 * without a trailing slash gets one, as Retrofit requires.
 */
public final class ApiHost {
    public final String baseUrl;

    public ApiHost(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public static ApiHost of(String baseUrl) {
        return new ApiHost(baseUrl);
    }
}
