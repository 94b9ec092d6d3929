/*
 * Binds picture cards to BeautyCardViewHolder: every picture card gets that holder, and it is the
 * only supported holder class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BeautyCardViewHolder;
import com.wellatro.news.ui.newslist.data.PictureCard;

public class PictureCardBinder extends CardViewHolderFactory<PictureCard> {

  @Override
  public Class<?> getViewHolderClass(PictureCard data) {
    return BeautyCardViewHolder.class;
  }

  @Override
  public Class<?> getFallbackClass() {
    // Returns the card class itself, not a holder class.
    return PictureCard.class;
  }

  @Override
  public Class<?>[] getSupportedClasses() {
    return new Class[]{BeautyCardViewHolder.class};
  }
}
