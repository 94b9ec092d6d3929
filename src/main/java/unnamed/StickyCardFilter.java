/*
 * Transforms a stream of card lists by removing, in place, a ChooseInterestStickyCard from each
 * emitted list when InterestConfigManager reports that stage six is not pending; otherwise the
 * list passes through unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class StickyCardFilter <T extends BaseItemList<Card>> implements ObservableTransformer<T, T> {
  @Override
  public ObservableSource<T> apply(Observable<T> upstream) {
    return upstream.doOnNext(new Consumer<T>() {
      @Override public void accept(T baseItemList) {
        Iterator<Card> iterator = baseItemList.items.iterator();
        while(iterator.hasNext()){
          if( iterator.next() instanceof ChooseInterestStickyCard){
            if(!InterestConfigManager.getInstance().isStageSixPending()){
              iterator.remove();
              // Stops after the first removal, so any later sticky cards in the same list remain.
              break;
            }
          }
        }
      }
    });
  }
}
