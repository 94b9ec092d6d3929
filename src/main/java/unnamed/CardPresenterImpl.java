/*
 * Binds BaseListPresenter to cards, ErrorResult errors and PagedItemList<Card> pages, passing the
 * configuration and both schedulers straight to the base class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardPresenterImpl extends BaseListPresenter<Card, ErrorResult,
    PagedItemList<Card>> {
  public CardPresenterImpl(PresenterConfig config, Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    super(config, subscribeScheduler, observeScheduler);
  }

  @Override
  public void setTransformers(
      Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> transformers) {
    // Only forwards to the base class and leaves the set of transformers unchanged.
    super.setTransformers(transformers);
  }
}
