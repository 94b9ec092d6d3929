package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory of the CProfile feed's card source: the module builds it from the page params and
 * the comment repository, which binds the params' request to it. Each get() builds a new source.
 */
public final class CProfileSourceFactory implements TypedProvider<PagedCardListSource> {
  public final RefreshPresenterFactory2 module;
  public final Provider<PresenterParams> paramsProvider;
  public final Provider<ChannelRequest2> repositoryProvider;

  public CProfileSourceFactory(RefreshPresenterFactory2 module, Provider<PresenterParams> paramsProvider, Provider<ChannelRequest2> repositoryProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CProfileSourceFactory create(RefreshPresenterFactory2 module, Provider<PresenterParams> paramsProvider, Provider<ChannelRequest2> repositoryProvider) {
    return new CProfileSourceFactory(module, paramsProvider, repositoryProvider);
  }

  @Override
  public PagedCardListSource get() {
    PagedCardListSource source = module.createDataSource(paramsProvider.get(), repositoryProvider.get());
    Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
