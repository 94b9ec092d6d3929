package unnamed;

/**
 * The hooks of the API layer, one instance for the app: errorMessageProvider may give the text
 * that JsonResponseConverter shows for a failed answer's code (instead of the server's reason),
 * and logCallback hears the name of every API that ApiNameInterceptor sends. Both are optional;
 * unset, the server's reason stays and nothing is logged.
 */
public final class ApiMonitor {

    public static final ApiMonitor instance = new ApiMonitor();

    public ErrorMessageProvider errorMessageProvider;
    public LogCallback logCallback;

    private ApiMonitor() {
    }

    /** Text for an API error code; null or "" keeps the server's reason. */
    public interface ErrorMessageProvider {
        String getMessage(int code);
    }

    /** Told the ApiName (URL path or explicit header) of each request sent. */
    public interface LogCallback {
        void onLog(String apiName);
    }
}
