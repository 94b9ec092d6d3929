/*
 * Maps an EmptyFooterCard to its view holder. Every card gets EmptyFooterViewHolder, which is also
 * the only class listed as supported, and EmptyFooterCard is the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.footer.EmptyFooterViewHolder;
import com.wellatro.news.ui.newslist.data.EmptyFooterCard;

public class EmptyFooterCardType extends CardViewHolderFactory<EmptyFooterCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                EmptyFooterViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(EmptyFooterCard card) {
        return EmptyFooterViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return EmptyFooterCard.class;
    }

}
