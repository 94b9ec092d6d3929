/*
 * Chooses between the plain and video view holders for a quick-news card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.QuickNewsCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.QuickNewsVideoCardViewHolder;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;

public class QuickNewsCardTypeMapper extends CardViewHolderFactory<QuickNewsCard> {
   @Override
   public Class<?> getFallbackClass() {
      return QuickNewsCard.class;
   }

   @Override
   public Class<?>[] getSupportedClasses() {
      return new Class<?>[]{QuickNewsCardViewHolder.class, QuickNewsVideoCardViewHolder.class};
   }

   @Override
   public Class<?> getViewHolderClass(QuickNewsCard card) {
      // Only displayType 885 selects the video holder, and any other value, such as 0, gets the
      // plain holder. Both holders appear in getSupportedClasses.
      if (card.displayType == 885) {
         return QuickNewsVideoCardViewHolder.class;
      }
      return QuickNewsCardViewHolder.class;
   }
}
