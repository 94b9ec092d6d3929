/*
 * Dagger factory that builds a CardListLoader5 from a cache reader, task observables and a repo
 * helper, each drawn from its provider.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsServiceFactory implements Factory<CardListLoader5> {
  public final Provider<ChannelCacheReader> providerA;

  public final Provider<NewsTaskObservables> providerB;

  public final Provider<CardRepoHelper> providerC;

  public NewsServiceFactory(Provider<ChannelCacheReader> providerA, Provider<NewsTaskObservables> providerB, Provider<CardRepoHelper> providerC) {
    this.providerA = providerA;
    this.providerB = providerB;
    this.providerC = providerC;
  }

  @Override
  public CardListLoader5 get() {
    // Each call resolves the three providers and returns a new loader.
    return newInstance(providerA, providerB, providerC);
  }

  public static NewsServiceFactory create(Provider<ChannelCacheReader> providerA, Provider<NewsTaskObservables> providerB, Provider<CardRepoHelper> providerC) {
    return new NewsServiceFactory(providerA, providerB, providerC);
  }

  public static CardListLoader5 newInstance(Provider<ChannelCacheReader> providerA, Provider<NewsTaskObservables> providerB, Provider<CardRepoHelper> providerC) {
    // Arguments follow the constructor order of CardListLoader5.
    return new CardListLoader5(providerA.get(), providerB.get(), providerC.get());
  }
}
