/*
 * Card view holder factory for QuickNewsTagCard that picks KuaixunContentNaviCardViewHolder for
 * every card regardless of content, lists it as its only supported class and returns the card
 * class as fallback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaixunContentNaviCardViewHolder;
import com.wellatro.news.ui.newslist.data.QuickNewsTagCard;

public class QuickNewsTagViewTypeFactory extends CardViewHolderFactory<QuickNewsTagCard> {
    @Override
    public Class<?> getFallbackClass() {
        return QuickNewsTagCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[] {KuaixunContentNaviCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(QuickNewsTagCard card) {
        return KuaixunContentNaviCardViewHolder.class;
    }
}
