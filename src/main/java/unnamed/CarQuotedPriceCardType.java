/*
 * Maps car quoted-price cards to their view holder. Every such card yields
 * CarQuotedPriceViewHolder, which is also the only supported class, and the fallback class is
 * CarQuotedPriceCard.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CarQuotedPriceViewHolder;
import com.wellatro.news.ui.newslist.data.CarQuotedPriceCard;

/**
 * 车系实时报价
 */
public class CarQuotedPriceCardType extends CardViewHolderFactory<CarQuotedPriceCard> {
    @Override
    public Class<?> getFallbackClass() {
        return CarQuotedPriceCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{CarQuotedPriceViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(CarQuotedPriceCard card) {
        return CarQuotedPriceViewHolder.class;
    }
}
