/*
 * Maps an Olympic gold card to its single view holder class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicGoldCardViewHolder;
import com.wellatro.news.ui.newslist.data.olympic.OlympicGoldCard;

public class OlympicGoldCardTypeMapper extends CardViewHolderFactory<OlympicGoldCard> {
   @Override
   public Class<?> getFallbackClass() {
      return OlympicGoldCard.class;
   }

   @Override
   public Class<?>[] getSupportedClasses() {
      return new Class<?>[]{OlympicGoldCardViewHolder.class};
   }

   @Override
   public Class<?> getViewHolderClass(OlympicGoldCard card) {
      // displayType is not consulted, so every card of this type uses the same holder, which
      // matches the one supported class.
      return OlympicGoldCardViewHolder.class;
   }
}
