/*
 * Card interactor built from a ChannelCardListPresenter and two schedulers that adds no behaviour
 * of its own: construction and the transformer set both go straight to BaseCardInteractor, which
 * decides how they are used.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerPresenterB extends BaseCardInteractor {

  public CardTransformerPresenterB(ChannelCardListPresenter channelCardListPresenter,
                                   Scheduler subScheduler,
                                   Scheduler obsScheduler) {
    super(channelCardListPresenter, subScheduler, obsScheduler);
  }

  @Override
  public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
    super.setTransformers(transformers);
  }
}
