/*
 * Dependency-injection factory for CardListPresenter14. Each get pulls the paging loader and the
 * IO and main schedulers from their providers, builds a new presenter, then hands it the
 * transformer set through TransformerInjector. The static create and createPresenter let callers
 * build the factory or a presenter from providers without first holding an instance.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ListPresenterFactory
  implements TypedProvider<CardListPresenter14>
{
  public final Provider<CardPagingLoader> repositoryProvider;
  public final Provider<Scheduler> ioSchedulerProvider;
  public final Provider<Scheduler> mainSchedulerProvider;
  /**
   * A set of transformers over paged card lists. It is fetched on each get and applied after
   * construction, not passed to the constructor.
   */
  public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;
  
  public ListPresenterFactory(Provider<CardPagingLoader> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider)
  {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }
  
  public static ListPresenterFactory create(Provider<CardPagingLoader> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider)
  {
    return new ListPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
  
  public static CardListPresenter14 createPresenter(Provider<CardPagingLoader> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider)
  {
    // Providers are resolved on every call, so each presenter receives whatever instances the
    // providers hand out at that moment.
    CardListPresenter14 presenter = new CardListPresenter14(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Injection follows construction, so the constructor itself runs with no transformers set.
    TransformerInjector.injectTransformers(presenter, transformersProvider.get());
    return presenter;
  }
  
  @Override
  public CardListPresenter14 get()
  {
    return createPresenter(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
