/*
 * Picks the view holder for LiveSportsTwoCard data. The card's contents never change the choice,
 * and that holder is the only supported class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsTwoCardViewHolder;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;

public class LiveSportsTwoCardViewType extends CardViewHolderFactory<LiveSportsTwoCard> {

  /**
   * The fallback reported is the data class itself.
   */
  @Override
  public Class<?> getFallbackClass() {
    return LiveSportsTwoCard.class;
  }

  @Override
  public Class<?>[] getSupportedClasses() {
    return new Class<?>[]{LiveSportsTwoCardViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(LiveSportsTwoCard card) {
    return LiveSportsTwoCardViewHolder.class;
  }
}
