package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.stock.StockIndexNewCardViewHolder;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;

/**
 * The feed's market-index card (ctype stockindex): the three indexes, the update note and the
 * ranked stocks, with the feed's card actions (StockCardActionHandler).
 */
public class StockIndexCardBinder extends CardViewHolderFactory<StockIdxsCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{StockIndexNewCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(StockIdxsCard card) {
        return StockIndexNewCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return StockIdxsCard.class;
    }
}
