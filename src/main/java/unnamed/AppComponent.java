/*
 * Wires the application's dependency graph by hand. Builder.build requires an AppModule, supplies
 * a default suffix provider and then constructs the component, whose initialize creates providers
 * in dependency order. The order is: the network interceptor sets and repository config, then the
 * module-backed config providers, then the ScopedProvider-wrapped account providers, and last a
 * set of three module delegates that feeds adsProvider. onInit injects the value of adsProvider
 * into the application through ApplicationMembersInjector.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.Set;
import javax.inject.Provider;

public final class AppComponent implements AppInitializer {
    public Provider<AppModuleInitializer> accountProvider;

    public Provider<Set<ModuleDelegate>> allInterceptors;

    public ApplicationFactory cacheModule;

    public Provider<AccountHolder> sessionProvider;

    public HeaderInterceptorFactory networkModule;

    public StringProvider networkDataModule;

    public Provider userProvider;

    public Provider settingsProvider;

    public BooleanProvider dataModule;

    public Provider<HostRequestFilter> dataProvider;

    public Provider<Set<NetworkInterceptor>> eventListeners;

    public Provider<Set<ErrorHandlerFactory>> observerTransformers;

    public NetworkConfigModuleFactory repository;

    public Provider<Set<ChainInterceptor>> interceptors;

    public Provider<LoginPresenter4> accountManager;

    public Provider<ModuleLifecycleDispatcher> adsProvider;

    public ApiConfigFactory serviceGroup;



    public AppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each later factory reads fields assigned earlier. The interceptors
     * read networkModule, and repository reads interceptors, eventListeners, observerTransformers
     * and dataProvider. serviceGroup reads the three module providers, and the account providers
     * read sessionProvider. Moving a line up would pass a null provider. The unchecked suppression
     * covers the raw Provider cast of dataProvider.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final Builder builder) {
        this.networkModule = HeaderInterceptorFactory.create(EntryProvider.getInstance());
        // The first argument to SetFactory.builder equals the number of addProvider calls that
        // follow (7 here, 1 and 2 for the next sets, 3 for allInterceptors).
        this.interceptors =
                SetFactory.<ChainInterceptor>builder(7, 0)
                        .addProvider(LoaderInterceptorFactory.getInstance())
                        .addProvider(CacheFactory.getInstance())
                        .addProvider(networkModule)
                        .addProvider(CommonParamsInterceptor_Factory.getInstance())
                        .addProvider(SharedFactory.getInstance())
                        .addProvider(ConfigFactory.getInstance())
                        .addProvider(DefaultInterceptorFactory.getInstance())
                        .build();

        this.eventListeners =
                SetFactory.<NetworkInterceptor>builder(1, 0)
                        .addProvider(HeaderFactory.getInstance())
                        .build();

        this.observerTransformers =
                SetFactory.<ErrorHandlerFactory>builder(2, 0)
                        .addProvider(NullableProvidesFactory.create())
                        .addProvider(NetworkErrorReportFactory.getInstance())
                        .build();
        this.dataProvider = ScopedProvider.provider(ThemeConfigProvider.getInstance());
        this.repository =
                NetworkConfigModuleFactory.create(
                        BaseUrlProvider.create(),
                        interceptors,
                        eventListeners,
                        observerTransformers,
                        (Provider) dataProvider,
                        NetworkFactory_CreateEmptyListenerFactory.getInstance(),
                        ReaderApiProviderFactory.getInstance(),
                        RepositoryFlagFactory.getInstance(),
                        ErrorMessageMapFactory.getInstance());
        // These read builder.appModule and builder.suffixProvider, which build() ensures are
        // non-null before the constructor runs.
        this.dataModule = BooleanProvider.create(builder.appModule);
        this.cacheModule = ApplicationFactory.create(builder.appModule);
        this.networkDataModule = StringProvider.create(builder.suffixProvider);
        this.serviceGroup = ApiConfigFactory.create(dataModule, cacheModule, networkDataModule);
        this.sessionProvider = ScopedProvider.provider(ObjectFactory.getInstance());
        this.userProvider = ScopedProvider.provider(EntityFactory.create(sessionProvider));
        this.settingsProvider = ScopedProvider.provider(SettingsFactory.getInstance());
        // accountManager depends on userProvider, sessionProvider and settingsProvider, so all
        // three must already be assigned.
        this.accountManager =
                ScopedProvider.provider(AccountFactory.create(userProvider, sessionProvider, settingsProvider));
        this.accountProvider = ScopedProvider.provider(ManagerFactory.create(accountManager));
        // The repository, serviceGroup and accountProvider are collected here, and this set is the
        // only input to adsProvider.
        this.allInterceptors =
                SetFactory.<ModuleDelegate>builder(3, 0)
                        .addProvider(repository)
                        .addProvider(serviceGroup)
                        .addProvider(accountProvider)
                        .build();
        this.adsProvider = ScopedProvider.provider(AdsFactory.create(allInterceptors));
    }

    /**
     * Asks adsProvider for its value on each call and passes it with the instance to
     * ApplicationMembersInjector. The same instance is returned.
     */
    public final HipuApplication injectApplication(HipuApplication instance) {
        ApplicationMembersInjector.injectApplicationComponent(instance, adsProvider.get());
        return instance;
    }

    @Override
    public void onInit(HipuApplication application) {
        injectApplication(application);
    }

    public static final class Builder {

        public AppModule appModule;
        public OppoSuffixProvider suffixProvider;

        public Builder() {
        }

        /**
         * Throws IllegalStateException naming AppModule when appModule was never set. A missing
         * suffixProvider is replaced by a new default instance. Each call creates a separate
         * component.
         */
        public AppInitializer build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (suffixProvider == null) {
                this.suffixProvider = new OppoSuffixProvider();
            }
            return new AppComponent(this);
        }

        /**
         * Passes module to Preconditions4.requireNonNull before storing it and returns the builder
         * for chaining. suffixProvider has no setter and can only be assigned through its public
         * field.
         */
        public Builder setAppModule(AppModule module) {
            Preconditions4.requireNonNull(module);
            this.appModule = module;
            return this;
        }
    }
}
