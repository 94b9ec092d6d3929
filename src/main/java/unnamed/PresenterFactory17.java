package unnamed;

import javax.inject.Provider;

/**
 * Creates a new JokeListLoader on every get(); nothing is cached between calls.
 */
public final class PresenterFactory17 implements TypedProvider<JokeListLoader> {

  public final Provider<CardCacheLoader> presenterProvider;

  public final Provider<TaskLoader> storeProvider;

  public final Provider<CardRepoHelper> configProvider;

  public PresenterFactory17(Provider<CardCacheLoader> presenterProvider,
      Provider<TaskLoader> storeProvider,
      Provider<CardRepoHelper> configProvider) {
    this.presenterProvider = presenterProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public JokeListLoader get() {
    return newInstance(presenterProvider, storeProvider, configProvider);
  }

  public static PresenterFactory17 create(Provider<CardCacheLoader> presenterProvider,
      Provider<TaskLoader> storeProvider,
      Provider<CardRepoHelper> configProvider) {
    return new PresenterFactory17(presenterProvider, storeProvider, configProvider);
  }

  public static JokeListLoader newInstance(Provider<CardCacheLoader> presenterProvider,
      Provider<TaskLoader> storeProvider,
      Provider<CardRepoHelper> configProvider) {
    // Each provider is resolved at call time, so the loader gets whatever instances the providers
    // return at that moment.
    return new JokeListLoader(presenterProvider.get(), storeProvider.get(), configProvider.get());
  }
}
