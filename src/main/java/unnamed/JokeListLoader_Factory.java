/*
 * Provider that builds a new JokeListLoader on each get call from three injected providers. The
 * static create wraps the providers in a factory. newInstance asks each provider for a value once,
 * in constructor order, and passes those values to the JokeListLoader constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class JokeListLoader_Factory implements TypedProvider<JokeListLoader> {

  public final Provider<CardCacheLoader> presenterProvider;

  public final Provider<TaskLoader> storeProvider;

  public final Provider<CardRepoHelper> configProvider;

  public JokeListLoader_Factory(Provider<CardCacheLoader> presenterProvider,
      Provider<TaskLoader> storeProvider,
      Provider<CardRepoHelper> configProvider) {
    this.presenterProvider = presenterProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
  }

  @Override
  public JokeListLoader get() {
    // Delegates to newInstance, so every call asks each provider for a value again rather than
    // reusing an earlier one.
    return newInstance(presenterProvider, storeProvider, configProvider);
  }

  public static JokeListLoader_Factory create(Provider<CardCacheLoader> presenterProvider,
      Provider<TaskLoader> storeProvider,
      Provider<CardRepoHelper> configProvider) {
    return new JokeListLoader_Factory(presenterProvider, storeProvider, configProvider);
  }

  public static JokeListLoader newInstance(Provider<CardCacheLoader> presenterProvider,
      Provider<TaskLoader> storeProvider,
      Provider<CardRepoHelper> configProvider) {
    return new JokeListLoader(presenterProvider.get(), storeProvider.get(), configProvider.get());
  }
}
