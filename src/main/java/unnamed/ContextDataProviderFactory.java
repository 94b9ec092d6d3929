package unnamed;

import android.content.Context;

public final class ContextDataProviderFactory implements TypedProvider<ComicChapterAdapter> {
  public final nv6<Context> contextProvider;

  public final nv6<ComicChapterPresenter5> channelCacheProvider;

  public final nv6<ComicChapterPresenter> commentRepositoryProvider;

  public ContextDataProviderFactory(nv6<Context> contextProvider,
      nv6<ComicChapterPresenter5> channelCacheProvider, nv6<ComicChapterPresenter> commentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.channelCacheProvider = channelCacheProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  public static ContextDataProviderFactory create(nv6<Context> contextProvider,
      nv6<ComicChapterPresenter5> channelCacheProvider, nv6<ComicChapterPresenter> commentRepositoryProvider) {
    return new ContextDataProviderFactory(contextProvider, channelCacheProvider, commentRepositoryProvider);
  }

  /**
   * The context and ComicChapterPresenter5 go to the constructor. The ComicChapterPresenter is
   * injected only after construction.
   */
  public static ComicChapterAdapter provideInstance(nv6<Context> contextProvider,
      nv6<ComicChapterPresenter5> channelCacheProvider, nv6<ComicChapterPresenter> commentRepositoryProvider) {
    ComicChapterAdapter instance = new ComicChapterAdapter(contextProvider.get(), channelCacheProvider.get());
    ProviderInjector.injectCommentRepository(instance, commentRepositoryProvider.get());
    return instance;
  }

  @Override
  public ComicChapterAdapter get() {
    return provideInstance(contextProvider, channelCacheProvider, commentRepositoryProvider);
  }
}
