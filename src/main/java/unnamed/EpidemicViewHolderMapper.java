/*
 * Picks the view holder class for an epidemic card from its displayType, per the table below, and
 * lists the two image holders as the supported classes.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.epidemic.EpidemicLargeImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.epidemic.EpidemicSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.EpidemicCard;
import com.wellatro.terra.DummyViewHolder;

/**
 * DisplayType    Control
 * 375            EpidemicSmallImageViewHolder
 * 376            EpidemicLargeImageViewHolder
 */
public class EpidemicViewHolderMapper extends CardViewHolderFactory<EpidemicCard> {

  @Override
  public Class<?> getViewHolderClass(EpidemicCard card) {
    if (375 == card.displayType) {
      return EpidemicSmallImageViewHolder.class;
    } else if (376 == card.displayType) {
      return EpidemicLargeImageViewHolder.class;
    } else {
      // Any other display type gets the dummy holder, so an unknown card still maps to a class.
      return DummyViewHolder.class;
    }
  }

  @Override
  public Class<?>[] getSupportedClasses() {
    return new Class[]{EpidemicSmallImageViewHolder.class, EpidemicLargeImageViewHolder.class};
  }

  @Override
  public Class<?> getFallbackClass() {
    return EpidemicCard.class;
  }
}
