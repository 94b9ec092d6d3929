/*
 * Routes every daily tip card to the single DailyTipCardViewHolder whatever its contents; the
 * supported list, the chosen class and the fallback card class are all fixed.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.daily.DailyTipCardViewHolder;
import com.wellatro.news.ui.newslist.data.daily.DailyTipCard;

public class DailyTipCardRouter extends CardViewHolderFactory<DailyTipCard> {
  @Override public Class<?>[] getSupportedClasses() {
    return new Class[]{
        DailyTipCardViewHolder.class,
    };
  }

  @Override public Class<?> getViewHolderClass(DailyTipCard card) {
    return DailyTipCardViewHolder.class;
  }

  @Override public Class<?> getFallbackClass() {
    return DailyTipCard.class;
  }
}
