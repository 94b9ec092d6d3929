/*
 * List presenter specialised to Card items, ChannelPayload requests and TransformerInput values;
 * its constructor and setTransformers pass the view, the subscribe and observe schedulers and the
 * transformer set unchanged to BaseListPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerPresenter4 extends BaseListPresenter<Card, ChannelPayload, TransformerInput> {

  public  CardTransformerPresenter4(ChannelCardListPresenter view,
                                   Scheduler subscribeScheduler,
                                   Scheduler observeScheduler) {
    super(view, subscribeScheduler, observeScheduler);
  }

  @Override
  public void setTransformers(
      Set<ObservableTransformer<TransformerInput, TransformerInput>> transformers) {
    super.setTransformers(transformers);
  }

}
