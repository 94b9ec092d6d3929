/*
 * Maps OneWordInfoCard data to OneWordInfoCardViewHolder for the card list. Every card of this
 * type gets the same holder, and the reported fallback class is the card class itself.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.sticky.OneWordInfoCardViewHolder;
import com.wellatro.news.ui.newslist.data.OneWordInfoCard;

public class OneWordCardBinding extends CardViewHolderFactory<OneWordInfoCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{OneWordInfoCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(OneWordInfoCard card) {
        return OneWordInfoCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return OneWordInfoCard.class;
    }
}
