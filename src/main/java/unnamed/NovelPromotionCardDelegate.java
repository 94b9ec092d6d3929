/*
 * Maps every NovelPromotionCard to NovelPromotionCardViewHolder, the only supported holder class;
 * getFallbackClass reports the card type, and the card argument is not inspected.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.NovelPromotionCardViewHolder;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;

public class NovelPromotionCardDelegate extends CardViewHolderFactory<NovelPromotionCard> {
    @Override
    public Class<?> getFallbackClass() {
        return NovelPromotionCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{NovelPromotionCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NovelPromotionCard generic) {
        return NovelPromotionCardViewHolder.class;
    }
}
