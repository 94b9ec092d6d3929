/*
 * Supplies a ChannelListFetcher by resolving five providers and passing their values to the
 * module's buildChannelRequest method. get delegates to provideWithProviders, which resolves the
 * providers and calls provideChecked. provideChecked does the actual construction and sends the
 * result through Preconditions4.requireNonNull with a message that forbids a null return. Callers
 * that already hold the five values can call provideChecked directly and skip the providers.
 */
package unnamed;

import javax.inject.Provider;

public final class VineRelatedHelper_BuildChannelRequestFactory implements TypedProvider<ChannelListFetcher> {
  public final VineRelatedHelper module;

  public final Provider<ChannelPresenterProvider2> presenterProvider;

  public final Provider<ChannelApiSource> serviceProvider;

  public final Provider<ChannelNewsListLoader> managerProvider;

  public final Provider<ChannelRemoteSource> cacheProvider;

  /**
   * Despite its name, this provider supplies a CardRepoHelper, which becomes the last argument to
   * buildChannelRequest.
   */
  public final Provider<CardRepoHelper> schedulerProvider;

  public VineRelatedHelper_BuildChannelRequestFactory(VineRelatedHelper module, Provider<ChannelPresenterProvider2> presenterProvider,
      Provider<ChannelApiSource> serviceProvider, Provider<ChannelNewsListLoader> managerProvider,
      Provider<ChannelRemoteSource> cacheProvider, Provider<CardRepoHelper> schedulerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.serviceProvider = serviceProvider;
    this.managerProvider = managerProvider;
    this.cacheProvider = cacheProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static VineRelatedHelper_BuildChannelRequestFactory create(VineRelatedHelper module,
      Provider<ChannelPresenterProvider2> presenterProvider,
      Provider<ChannelApiSource> serviceProvider, Provider<ChannelNewsListLoader> managerProvider,
      Provider<ChannelRemoteSource> cacheProvider, Provider<CardRepoHelper> schedulerProvider) {
    return new VineRelatedHelper_BuildChannelRequestFactory(module, presenterProvider, serviceProvider, managerProvider, cacheProvider, schedulerProvider);
  }

  public static ChannelListFetcher provideWithProviders(VineRelatedHelper module,
      Provider<ChannelPresenterProvider2> presenterProvider,
      Provider<ChannelApiSource> serviceProvider, Provider<ChannelNewsListLoader> managerProvider,
      Provider<ChannelRemoteSource> cacheProvider, Provider<CardRepoHelper> schedulerProvider) {
    // The providers are resolved in field order, once per call, before buildChannelRequest runs.
    // Each get call therefore repeats all five lookups.
    return provideChecked(module, presenterProvider.get(), serviceProvider.get(), managerProvider.get(), cacheProvider.get(), schedulerProvider.get());
  }

  public static ChannelListFetcher provideChecked(VineRelatedHelper module,
      ChannelPresenterProvider2 presenter, ChannelApiSource service,
      ChannelNewsListLoader manager, ChannelRemoteSource cache, CardRepoHelper scheduler) {
    // The five parameter types are all distinct, so passing the arguments to buildChannelRequest
    // in the wrong order would not compile.
    return Preconditions4.requireNonNull(module.buildChannelRequest(presenter, service, manager, cache, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChannelListFetcher get() {
    // No result is stored, so each call builds a new fetcher unless the module returns a shared
    // one.
    return provideWithProviders(module, presenterProvider, serviceProvider, managerProvider, cacheProvider, schedulerProvider);
  }
}
