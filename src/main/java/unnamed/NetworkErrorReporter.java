package unnamed;

import com.wellatro.network.exception.NetworkException;

/**
 * Error handler of the network configuration: each failed request that ends in a
 * NetworkException is handed to NetworkStatsReporter (API name, host, error code, size and
 * latency of the call), the same report the older API tasks send. Other errors are left to the
 * other handlers.
 */
public class NetworkErrorReporter implements ErrorHandlerFactory {

    @Override
    public ErrorConsumer create() {
        return new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) {
                if (!(throwable instanceof NetworkException)) {
                    return;
                }
                NetworkException e = (NetworkException) throwable;
                NetworkStatsReporter reporter = NetworkStatsReporter.getInstance();
                if (reporter.isEnabled()) {
                    String url = e.fullUrl != null ? e.fullUrl.toString() : e.requestPath;
                    reporter.reportError(e, url, e.apiName, e.domainHost, e.apiName, null,
                            e.errorCode, e.contentLength, e.consumedTime, 1);
                }
            }
        };
    }
}
