package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.stock.InputStockCardViewHolder;
import com.wellatro.news.ui.newslist.data.InputStockCard;

/**
 * A stock's quote card (ctype input_stock): its price, change and the day's figures, the book
 * button and the way to its channel.
 */
public class InputStockCardBinder extends CardViewHolderFactory<InputStockCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{InputStockCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(InputStockCard card) {
        return InputStockCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return InputStockCard.class;
    }
}
