/*
 * Builds a fresh ComicChapterAdapter on every get(), with no caching. A Context and a
 * ComicChapterPresenter5 come from their providers for the constructor. A ComicChapterPresenter is
 * then set on the finished instance through ProviderInjector.injectCommentRepository.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextDataProviderFactory implements TypedProvider<ComicChapterAdapter> {
  public final Provider<Context> contextProvider;

  public final Provider<ComicChapterPresenter5> channelCacheProvider;

  public final Provider<ComicChapterPresenter> commentRepositoryProvider;

  public ContextDataProviderFactory(Provider<Context> contextProvider,
      Provider<ComicChapterPresenter5> channelCacheProvider, Provider<ComicChapterPresenter> commentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.channelCacheProvider = channelCacheProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  public static ContextDataProviderFactory create(Provider<Context> contextProvider,
      Provider<ComicChapterPresenter5> channelCacheProvider, Provider<ComicChapterPresenter> commentRepositoryProvider) {
    return new ContextDataProviderFactory(contextProvider, channelCacheProvider, commentRepositoryProvider);
  }

  /**
   * Each provider is asked once per call, in the order context, channelCacheProvider,
   * commentRepositoryProvider. The injection step runs only after construction, so the comment
   * repository is not available inside the adapter's constructor.
   */
  public static ComicChapterAdapter provideInstance(Provider<Context> contextProvider,
      Provider<ComicChapterPresenter5> channelCacheProvider, Provider<ComicChapterPresenter> commentRepositoryProvider) {
    ComicChapterAdapter instance = new ComicChapterAdapter(contextProvider.get(), channelCacheProvider.get());
    ProviderInjector.injectCommentRepository(instance, commentRepositoryProvider.get());
    return instance;
  }

  @Override
  public ComicChapterAdapter get() {
    return provideInstance(contextProvider, channelCacheProvider, commentRepositoryProvider);
  }
}
