/*
 * Builds a new HotTrackingHelper on each call from a ChannelFeedLoader, an IO scheduler and a main
 * scheduler, then hands it a set of NewsListRequest transformers through
 * HotTrackingHelperMembersInjector. Construction must come first, because injection needs the
 * finished instance, so the transformers reach it only after its constructor has returned. Unlike
 * the other factories here, the result is not passed through a null check. create only stores the
 * four providers, and provideInstance repeats the steps of get without a factory instance.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformerPresenterFactory implements TypedProvider<HotTrackingHelper> {
  public final Provider<ChannelFeedLoader> repositoryProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

  public TransformerPresenterFactory(
      Provider<ChannelFeedLoader> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public HotTrackingHelper get() {
    // Each provider is asked for a value on every call, so nothing is shared between helpers
    // unless those providers share it.
    HotTrackingHelper instance = new HotTrackingHelper(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Member injection runs after construction, so the constructor cannot see the transformer set.
    HotTrackingHelperMembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static TransformerPresenterFactory create(
      Provider<ChannelFeedLoader> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    return new TransformerPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static HotTrackingHelper provideInstance(
      Provider<ChannelFeedLoader> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    // The steps of get are repeated here, so a change to one must be made to both.
    HotTrackingHelper instance = new HotTrackingHelper(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    HotTrackingHelperMembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
