package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.wellatro.beehive.ModuleInitStrategy;

import java.util.Set;

/**
 * App module that carries the network configuration AppComponent assembles: the API base URL,
 * the request and network interceptors, the request error handlers, the host filter, the error
 * messages and response field names, the debug flag and the error-code messages. It is started
 * with the other app modules by ModuleLifecycleDispatcher; onCreate makes it the configuration
 * in force, readable through getInstance().
 */
public class NetworkConfigModule implements ModuleDelegate {
    public static volatile NetworkConfigModule instance;

    public final String baseUrl;
    public final Set<ChainInterceptor> interceptors;
    public final Set<NetworkInterceptor> networkInterceptors;
    public final Set<ErrorHandlerFactory> errorHandlers;
    public final UrlStore hostFilter;
    public final ErrorMessages errorMessages;
    public final ReaderApi errorParser;
    public final boolean debug;
    public final IndexToStringMapper errorCodeMessages;

    public NetworkConfigModule(String baseUrl, Set<ChainInterceptor> interceptors,
            Set<NetworkInterceptor> networkInterceptors, Set<ErrorHandlerFactory> errorHandlers,
            UrlStore hostFilter, ErrorMessages errorMessages, ReaderApi errorParser, boolean debug,
            IndexToStringMapper errorCodeMessages) {
        this.baseUrl = baseUrl;
        this.interceptors = interceptors;
        this.networkInterceptors = networkInterceptors;
        this.errorHandlers = errorHandlers;
        this.hostFilter = hostFilter;
        this.errorMessages = errorMessages;
        this.errorParser = errorParser;
        this.debug = debug;
        this.errorCodeMessages = errorCodeMessages;
    }

    /** The configuration made current by the last onCreate, or null before the modules start. */
    public static NetworkConfigModule getInstance() {
        return instance;
    }

    @Override
    public ModuleInitStrategy getInitStrategy() {
        return ModuleInitStrategy.SYNC_INIT;
    }

    @Override
    public void attach(Context baseContext) {
        // Needs no context: the configuration is complete when the module is built.
    }

    @Override
    public void onCreate() {
        instance = this;
    }

    @Override
    public void onTerminate() {
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
