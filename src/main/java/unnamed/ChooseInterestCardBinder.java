/*
 * Binds ChooseInterestCard data to ChooseInterestCardViewHolder for a card list.
 * ChooseInterestCard itself is the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;
import com.wellatro.news.ui.interestsplash.viewholder.ChooseInterestCardViewHolder;

public class ChooseInterestCardBinder extends CardViewHolderFactory<ChooseInterestCard> {
    @Override
    public Class<?> getViewHolderClass(ChooseInterestCard data) {
        return ChooseInterestCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return ChooseInterestCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        // Lists one supported class, the holder class.
        return new Class[]{ChooseInterestCardViewHolder.class};
    }
}
