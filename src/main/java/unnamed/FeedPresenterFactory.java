/*
 * Builds a CardTransformerSetup from a CardPresenter4 and two schedulers, then has
 * CardListPresenter5Injector set the FlaggedList transformer set on it. Every get() resolves the
 * four providers again and yields a new instance; create only wraps the providers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class FeedPresenterFactory implements TypedProvider<CardTransformerSetup> {
    public final Provider<CardPresenter4> repoProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Transformers for card FlaggedList streams, supplied after construction rather than through the
   * constructor.
   */
  public final Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

  public FeedPresenterFactory(Provider<CardPresenter4> repoProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
    this.repoProvider = repoProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardTransformerSetup get() {
    return provideFeedPresenter(repoProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static FeedPresenterFactory create(Provider<CardPresenter4> repoProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
    return new FeedPresenterFactory(repoProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardTransformerSetup provideFeedPresenter(Provider<CardPresenter4> repoProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
    // Provider order matches the constructor: presenter, I/O scheduler, main scheduler; both
    // schedulers share a type, so a swap here would not be caught at compile time.
    CardTransformerSetup instance = new CardTransformerSetup(repoProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Transformers are injected only once the instance exists, so this step cannot move before
    // construction.
    CardListPresenter5Injector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

}
