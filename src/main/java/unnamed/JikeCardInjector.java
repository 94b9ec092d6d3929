/*
 * RxJava transformer that, as each response passes, puts the card held by JikeCardHolder at the
 * front of the response's item list, changing that list in place before downstream sees it.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class JikeCardInjector<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {
   @Override
   public ObservableSource<Response> apply(Observable<Response> upstream) {
      return upstream.doOnNext(new Consumer<Response>() {
         @Override
         public void accept(Response response) {
            JikeCardInjector.this.addJikeCard(response.items);
         }
      });
   }

   /**
    * A null list or no held card leaves it untouched; the card copies the current first card's
    * page id when one exists and gets fold 3.
    */
   public final void addJikeCard(List<Card> cards) {
      if (cards != null) {
         JikeCard jikeCard = JikeCardHolder.INSTANCE.getJikeCard();
         if (jikeCard != null) {
            if (!cards.isEmpty()) {
               jikeCard.pageId = cards.get(0).pageId;
            }

            jikeCard.fold = 3;
            cards.add(0, jikeCard);
         }

      }
   }
}
