/*
 * Maps YoGalleryCard data to YoGalleryCardViewHolder. Every card of this type gets the same holder
 * whatever its content, and that holder is the only supported class returned.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.gallery.YoGalleryCardViewHolder;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;

public class YoGalleryCardFactory extends CardViewHolderFactory<YoGalleryCard> {

  @Override
  public Class<?>[] getSupportedClasses() {
    return new Class<?>[] {
       YoGalleryCardViewHolder.class
    };
  }

  @Override
  public Class<?> getViewHolderClass(YoGalleryCard data) {
    return YoGalleryCardViewHolder.class;
  }

  @Override
  public Class<?> getFallbackClass() {
    return YoGalleryCard.class;
  }

}
