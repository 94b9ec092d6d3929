/*
 * Maps PKCard data to PkViewHolder for the card list: every PKCard resolves to the same holder
 * class whatever its contents, and PKCard is also reported as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.PkViewHolder;
import com.wellatro.news.ui.newslist.data.PKCard;

public class PkCardBinder extends CardViewHolderFactory<PKCard> {
    @Override
    public Class<?> getFallbackClass() {
        return PKCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{PkViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(PKCard data) {
        return PkViewHolder.class;
    }
}
