/*
 * Ties AddAttentionCard to AddAttentionViewHolder for the card holder factory. It reports the card
 * as its fallback class and the holder as its one supported class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.AddAttentionViewHolder;
import com.wellatro.news.ui.newslist.data.AddAttentionCard;

/**
 * AddAttentionCard 的 ViewHolder 提供者
 */
public class AddAttentionBinder extends CardViewHolderFactory<AddAttentionCard> {

    @Override
    public Class<?> getFallbackClass() {
        return AddAttentionCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{AddAttentionViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(AddAttentionCard card) {
        // Every AddAttentionCard maps to the same holder, and the card's contents are not read.
        return AddAttentionViewHolder.class;
    }

}
