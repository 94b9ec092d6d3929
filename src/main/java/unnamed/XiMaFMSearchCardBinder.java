/*
 * Maps XiMaFMSearchCard data to XiMaFMSearchCardViewHolder. Every card resolves to that single
 * holder class, the only one listed as supported, and XiMaFMSearchCard is the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMSearchCardViewHolder;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;

public class XiMaFMSearchCardBinder extends CardViewHolderFactory<XiMaFMSearchCard> {
    @Override
    public Class<?> getFallbackClass() {
        return XiMaFMSearchCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{XiMaFMSearchCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(XiMaFMSearchCard xiMaFMSearchCard) {
        return XiMaFMSearchCardViewHolder.class;
    }
}
