/*
 * Supplies CardListConfig objects from two injected javax.inject providers. get() delegates to the
 * static provide, which pulls one CardRepoHelper and one TaskObservableFactory2 at call time and
 * wraps them in a new config, so each get() returns a fresh CardListConfig. create is a static
 * shortcut to the constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class SourceAndRepoFactory implements TypedProvider<CardListConfig> {
  public final Provider<CardRepoHelper> cardRepoHelperProvider;
  public final Provider<TaskObservableFactory2> taskObservableFactoryProvider;

  public SourceAndRepoFactory(Provider<CardRepoHelper> cardRepoHelperProvider, Provider<TaskObservableFactory2> taskObservableFactoryProvider) {
    this.cardRepoHelperProvider = cardRepoHelperProvider;
    this.taskObservableFactoryProvider = taskObservableFactoryProvider;
  }

  @Override
  public CardListConfig get() {
    return provide(cardRepoHelperProvider, taskObservableFactoryProvider);
  }

  /**
   * Calls each provider's get exactly once per invocation, in argument order.
   */
  public static CardListConfig provide(Provider<CardRepoHelper> param, Provider<TaskObservableFactory2> loadMoreTaskObservableFactory) {
    return new CardListConfig(param.get(), loadMoreTaskObservableFactory.get());
  }

  public static SourceAndRepoFactory create(Provider<CardRepoHelper> param, Provider<TaskObservableFactory2> loadMoreTaskObservableFactory) {
    return new SourceAndRepoFactory(param, loadMoreTaskObservableFactory);
  }
}
