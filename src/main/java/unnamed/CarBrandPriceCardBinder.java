/*
 * Maps CarBrandPriceCard data to CarBrandPriceViewHolder for the card list: the fallback class is
 * the card type, and every card of that type gets the same view holder, whatever its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CarBrandPriceViewHolder;
import com.wellatro.news.ui.newslist.data.CarBrandPriceCard;

/**
 * a Factory to create a CardViewHolder for card
 */
public class CarBrandPriceCardBinder extends CardViewHolderFactory<CarBrandPriceCard> {

    @Override
    public Class<?> getFallbackClass() {
        return CarBrandPriceCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{
            CarBrandPriceViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(CarBrandPriceCard data) {
        return CarBrandPriceViewHolder.class;
    }
}
