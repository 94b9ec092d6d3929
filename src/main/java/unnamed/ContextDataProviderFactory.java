package unnamed;

import android.content.Context;

public final class ContextDataProviderFactory implements TypedProvider<ComicChapterAdapter> {
  public final InstanceProvider<Context> contextProvider;

  public final InstanceProvider<ComicChapterPresenter5> channelCacheProvider;

  public final InstanceProvider<ComicChapterPresenter> commentRepositoryProvider;

  public ContextDataProviderFactory(InstanceProvider<Context> contextProvider,
      InstanceProvider<ComicChapterPresenter5> channelCacheProvider, InstanceProvider<ComicChapterPresenter> commentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.channelCacheProvider = channelCacheProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
  }

  public static ContextDataProviderFactory create(InstanceProvider<Context> contextProvider,
      InstanceProvider<ComicChapterPresenter5> channelCacheProvider, InstanceProvider<ComicChapterPresenter> commentRepositoryProvider) {
    return new ContextDataProviderFactory(contextProvider, channelCacheProvider, commentRepositoryProvider);
  }

  /**
   * The context and ComicChapterPresenter5 go to the constructor. The ComicChapterPresenter is
   * injected only after construction.
   */
  public static ComicChapterAdapter provideInstance(InstanceProvider<Context> contextProvider,
      InstanceProvider<ComicChapterPresenter5> channelCacheProvider, InstanceProvider<ComicChapterPresenter> commentRepositoryProvider) {
    ComicChapterAdapter instance = new ComicChapterAdapter(contextProvider.get(), channelCacheProvider.get());
    ProviderInjector.injectCommentRepository(instance, commentRepositoryProvider.get());
    return instance;
  }

  @Override
  public ComicChapterAdapter get() {
    return provideInstance(contextProvider, channelCacheProvider, commentRepositoryProvider);
  }
}
