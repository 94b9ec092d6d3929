/*
 * Builds CardTransformerPresenter3 instances from four providers for an injection graph. get()
 * hands the stored providers to the static provideInstance, which passes the repository, the io
 * scheduler and the main scheduler to the constructor, then sets the transformer set through the
 * members injector before returning the instance. create is only a static shortcut for the
 * constructor. Each get() call asks every provider again, so whether instances are shared is
 * decided by the providers passed in, not here.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardTransformerPresenter3_Factory implements TypedProvider<CardTransformerPresenter3> {
  public final Provider<ChannelNewsListLoader2> repositoryProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

  public CardTransformerPresenter3_Factory(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardTransformerPresenter3 get() {
    return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardTransformerPresenter3_Factory create(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    return new CardTransformerPresenter3_Factory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static CardTransformerPresenter3 provideInstance(Provider<ChannelNewsListLoader2> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
    CardTransformerPresenter3 instance = new CardTransformerPresenter3(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformer set is assigned after construction rather than passed to the constructor, so
    // it is not yet set while the constructor runs.
    CardTransformerPresenter3_MembersInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }
}
