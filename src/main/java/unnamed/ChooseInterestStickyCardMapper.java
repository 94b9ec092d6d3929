/*
 * Maps ChooseInterestStickyCard items to one view holder class: the fallback class is the sticky
 * card itself, and the single supported view holder is returned for every card.
 */
package unnamed;

import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;
import com.wellatro.news.ui.interestsplash.viewholder.ChooseInterestStickyCardViewHolder;

public class ChooseInterestStickyCardMapper extends CardViewHolderFactory<ChooseInterestStickyCard> {
    @Override
    public Class<?> getFallbackClass() {
        return ChooseInterestStickyCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                ChooseInterestStickyCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ChooseInterestStickyCard card) {
        // The card argument is not inspected.
        return ChooseInterestStickyCardViewHolder.class;
    }
}
