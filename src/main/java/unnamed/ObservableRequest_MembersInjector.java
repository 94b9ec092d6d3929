/*
 * Static helper that hands a set of card-list ObservableTransformers to an ObservableRequest
 * through its setTransformers method rather than a field.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ObservableRequest_MembersInjector
    implements MembersInjector2<ObservableRequest> {

  public static void injectTransformers(
      ObservableRequest instance,
      Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> transformers) {
    instance.setTransformers(transformers);
  }

}
