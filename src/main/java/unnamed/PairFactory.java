/*
 * Injection factory that builds a ChannelCardListPresenter from two providers. It calls get once
 * on each provider per presenter, so every get on this factory returns a new presenter holding
 * whatever instances the providers hand out.
 */
package unnamed;

import javax.inject.Provider;

public final class PairFactory implements TypedProvider<ChannelCardListPresenter> {
  public final Provider<ChannelCardListSource> sourceProvider;
  public final Provider<CardRepoHelper> configProvider;

  public PairFactory(Provider<ChannelCardListSource> sourceProvider, Provider<CardRepoHelper> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override public ChannelCardListPresenter get() {
    return newInstance(sourceProvider, configProvider);
  }

  public static PairFactory create(Provider<ChannelCardListSource> sourceProvider, Provider<CardRepoHelper> configProvider) {
    return new PairFactory(sourceProvider, configProvider);
  }

  /**
   * The source is fetched before the repo helper, matching the constructor's argument order.
   */
  public static ChannelCardListPresenter newInstance(Provider<ChannelCardListSource> source, Provider<CardRepoHelper> repoHelperProvider) {
    return new ChannelCardListPresenter(source.get(), repoHelperProvider.get());
  }
}
