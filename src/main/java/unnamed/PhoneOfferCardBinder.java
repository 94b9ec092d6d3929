/*
 * Maps PhoneOfferCard data to PhoneOfferViewHolder for the card factory. getViewHolderClass
 * ignores the card it is given, and the supported-classes array holds that single holder class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.PhoneOfferViewHolder;
import com.wellatro.news.ui.newslist.data.PhoneOfferCard;

public class PhoneOfferCardBinder extends CardViewHolderFactory<PhoneOfferCard> {
    @Override
    public Class<?> getFallbackClass() {
        return PhoneOfferCard.class;
    }

    /**
     * @return the corresponding view holder's class
     */
    @Override
    public Class<?> getViewHolderClass(PhoneOfferCard dataCard) {
        return PhoneOfferViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{PhoneOfferViewHolder.class};
    }
}
