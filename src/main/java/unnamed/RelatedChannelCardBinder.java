/*
 * Links RelatedChannelCard models to their view holder. Every model gets
 * RelatedChannelCardViewHolder, which is also the only supported class, and the model class itself
 * serves as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.RelatedChannelCardViewHolder;
import com.wellatro.news.ui.newslist.data.RelatedChannelCard;

public class RelatedChannelCardBinder extends CardViewHolderFactory<RelatedChannelCard> {

    @Override
    public Class<?> getFallbackClass() {
        return RelatedChannelCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                RelatedChannelCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(RelatedChannelCard model) {
        return RelatedChannelCardViewHolder.class;
    }

}
