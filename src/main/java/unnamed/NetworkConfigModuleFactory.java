package unnamed;

import java.util.Set;
import javax.inject.Provider;

/**
 * Injection provider of NetworkConfigModule: every get() builds a new module from the current
 * values of its nine providers. AppComponent adds it to the set of app modules.
 */
public final class NetworkConfigModuleFactory implements TypedProvider<NetworkConfigModule> {
    public final Provider<String> baseUrlProvider;
    public final Provider<Set<ChainInterceptor>> interceptorsProvider;
    public final Provider<Set<NetworkInterceptor>> networkInterceptorsProvider;
    public final Provider<Set<ErrorHandlerFactory>> errorHandlersProvider;
    public final Provider<? extends UrlStore> hostFilterProvider;
    public final Provider<ErrorMessages> errorMessagesProvider;
    public final Provider<ReaderApi> errorParserProvider;
    public final Provider<Boolean> debugProvider;
    public final Provider<? extends IndexToStringMapper> errorCodeMessagesProvider;

    public NetworkConfigModuleFactory(Provider<String> baseUrlProvider,
            Provider<Set<ChainInterceptor>> interceptorsProvider,
            Provider<Set<NetworkInterceptor>> networkInterceptorsProvider,
            Provider<Set<ErrorHandlerFactory>> errorHandlersProvider,
            Provider<? extends UrlStore> hostFilterProvider, Provider<ErrorMessages> errorMessagesProvider,
            Provider<ReaderApi> errorParserProvider, Provider<Boolean> debugProvider,
            Provider<? extends IndexToStringMapper> errorCodeMessagesProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.interceptorsProvider = interceptorsProvider;
        this.networkInterceptorsProvider = networkInterceptorsProvider;
        this.errorHandlersProvider = errorHandlersProvider;
        this.hostFilterProvider = hostFilterProvider;
        this.errorMessagesProvider = errorMessagesProvider;
        this.errorParserProvider = errorParserProvider;
        this.debugProvider = debugProvider;
        this.errorCodeMessagesProvider = errorCodeMessagesProvider;
    }

    public static NetworkConfigModuleFactory create(Provider<String> baseUrlProvider,
            Provider<Set<ChainInterceptor>> interceptorsProvider,
            Provider<Set<NetworkInterceptor>> networkInterceptorsProvider,
            Provider<Set<ErrorHandlerFactory>> errorHandlersProvider,
            Provider<? extends UrlStore> hostFilterProvider, Provider<ErrorMessages> errorMessagesProvider,
            Provider<ReaderApi> errorParserProvider, Provider<Boolean> debugProvider,
            Provider<? extends IndexToStringMapper> errorCodeMessagesProvider) {
        return new NetworkConfigModuleFactory(baseUrlProvider, interceptorsProvider,
                networkInterceptorsProvider, errorHandlersProvider, hostFilterProvider,
                errorMessagesProvider, errorParserProvider, debugProvider, errorCodeMessagesProvider);
    }

    @Override
    public NetworkConfigModule get() {
        return new NetworkConfigModule(baseUrlProvider.get(), interceptorsProvider.get(),
                networkInterceptorsProvider.get(), errorHandlersProvider.get(), hostFilterProvider.get(),
                errorMessagesProvider.get(), errorParserProvider.get(), debugProvider.get(),
                errorCodeMessagesProvider.get());
    }
}
