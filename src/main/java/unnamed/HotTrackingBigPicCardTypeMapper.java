/*
 * Picks the view holder class for a hot-tracking big-picture card from its displayType, and lists
 * the holder classes this mapper can produce.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingBigPicForVineViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingBigPicViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingVerticalImageViewHolder;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;

public class HotTrackingBigPicCardTypeMapper extends CardViewHolderFactory<HotTrackingBigPicCard> {
   /**
    * Returns the card class itself, not a holder class.
    */
   @Override
   public Class<?> getFallbackClass() {
      return HotTrackingBigPicCard.class;
   }

   @Override
   public Class<?>[] getSupportedClasses() {
      // Holds exactly the four classes that getViewHolderClass can return.
      return new Class<?>[]{HotTrackingBigPicViewHolder.class,
         HotTrackingBigPicForVineViewHolder.class, HotTrackingSmallImageViewHolder.class,
         HotTrackingVerticalImageViewHolder.class};
   }

   @Override
   public Class<?> getViewHolderClass(HotTrackingBigPicCard card) {
      // 193 gives the vine variant, 194 the small-image holder and 195 the vertical-image holder.
      // Any other value, such as 0, falls back to the big-picture holder.
      if (card.displayType == 193) {
         return HotTrackingBigPicForVineViewHolder.class;
      } else if (card.displayType == 194) {
         return HotTrackingSmallImageViewHolder.class;
      } else if (card.displayType == 195) {
         return HotTrackingVerticalImageViewHolder.class;
      } else {
         return HotTrackingBigPicViewHolder.class;
      }
   }
}
