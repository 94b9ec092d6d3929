package unnamed;

import dagger.internal.Factory;

/**
 * Hands out a new NetworkErrorReporter for the error handler set of AppComponent's network
 * configuration.
 */
public final class NetworkErrorReportFactory implements Factory<NetworkErrorReporter> {
    public static final NetworkErrorReportFactory instance = new NetworkErrorReportFactory();

    public static NetworkErrorReportFactory getInstance() {
        return instance;
    }

    public static NetworkErrorReporter newInstance() {
        return new NetworkErrorReporter();
    }

    @Override
    public NetworkErrorReporter get() {
        return newInstance();
    }
}
