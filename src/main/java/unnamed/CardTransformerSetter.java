/*
 * Card interactor that passes a channel loader and task and result schedulers to
 * BaseCardInteractor; its setTransformers override only forwards the card-list transformer set to
 * the base class.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerSetter extends BaseCardInteractor {

  public CardTransformerSetter(FlashNewsChannelLoader itemLoader, Scheduler taskScheduler,
                               Scheduler resultScheduler) {
    super(itemLoader, taskScheduler, resultScheduler);
  }

  @Override
  public void setTransformers(Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> cardTransformers) {
    super.setTransformers(cardTransformers);
  }
}
