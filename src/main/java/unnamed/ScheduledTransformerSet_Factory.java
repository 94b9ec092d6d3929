/*
 * Builds a ScheduledTransformerSet from four providers: the fetcher and two schedulers go to its
 * constructor, and the transformer set is injected into the built object afterwards. get delegates
 * to the static provideInstance, so each call asks every provider again and returns a new
 * instance. create does the same job as the constructor, as a static method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ScheduledTransformerSet_Factory
    implements TypedProvider<ScheduledTransformerSet> {
  public final Provider<ListDataFetcher> repositoryProvider;

  /**
   * Goes to the constructor as its second argument.
   */
  public final Provider<Scheduler> subscribeSchedulerProvider;

  /**
   * Goes to the constructor as its third argument.
   */
  public final Provider<Scheduler> observeSchedulerProvider;

  public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
      transformersProvider;

  public ScheduledTransformerSet_Factory(
      Provider<ListDataFetcher> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static ScheduledTransformerSet_Factory create(
      Provider<ListDataFetcher> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
    return new ScheduledTransformerSet_Factory(
        repositoryProvider,
        subscribeSchedulerProvider,
        observeSchedulerProvider,
            transformersProvider);
  }

  public static ScheduledTransformerSet provideInstance(
      Provider<ListDataFetcher> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
      // Both schedulers have the same type, so swapping the subscribe and observe providers would
      // still compile but give the constructor its schedulers in the wrong order.
      ScheduledTransformerSet transformerSet = new ScheduledTransformerSet(repositoryProvider.get(), subscribeSchedulerProvider.get(),
              observeSchedulerProvider.get());
      // Injection has to follow construction because it writes into the finished object; the
      // transformer provider is therefore asked last of the four.
      ScheduledTransformerSet_MembersInjector.injectTransformers(transformerSet, transformersProvider.get());
    return transformerSet;
  }

  @Override
  public ScheduledTransformerSet get() {
    return provideInstance(
        repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }
}
