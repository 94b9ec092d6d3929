/*
 * Builds CardPresenter5 instances from four injected providers: a ChannelFeedLoader, an IO
 * scheduler, a main-thread scheduler and a set of card-list transformers. get delegates to the
 * static newInstance, which calls get on each provider only at that moment, so every get yields a
 * new presenter built from whatever the providers return then. The presenter takes the loader and
 * both schedulers in its constructor, and its transformers are set afterwards through
 * CardPresenter5_MembersInjector.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardStreamFactory implements TypedProvider<CardPresenter5> {
  public final Provider<ChannelFeedLoader> repositoryProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;
  public final Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

  public CardStreamFactory(Provider<ChannelFeedLoader> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  public static CardStreamFactory create(Provider<ChannelFeedLoader> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
    return new CardStreamFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardPresenter5 newInstance(Provider<ChannelFeedLoader> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
    // The IO scheduler is passed before the main scheduler, matching the constructor's parameter
    // order; swapping the two providers would swap the threads the presenter uses.
    CardPresenter5 instance = new CardPresenter5(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformer set is applied only after construction, so the instance is fully populated
    // only once newInstance returns.
    CardPresenter5_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  @Override
  public CardPresenter5 get() {
    return newInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
