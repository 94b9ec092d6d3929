/*
 * Maps every WeiboCelebrityCard to WeiboCelebrityPicViewHolder whatever its contents; the fallback
 * is the card data class and the supported list holds only that one holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboCelebrityPicViewHolder;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;

public class WeiboCelebrityCardType extends CardViewHolderFactory<WeiboCelebrityCard> {

  @Override
  public Class<?> getFallbackClass() {
    return WeiboCelebrityCard.class;
  }

  @Override
  public Class<?>[] getSupportedClasses() {
    return new Class<?>[]{WeiboCelebrityPicViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(WeiboCelebrityCard data) {
    return WeiboCelebrityPicViewHolder.class;
  }
}
