/*
 * Links MusicItemCard to MusicItemViewHolder: every card of this type gets that one view holder
 * class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.MusicItemViewHolder;
import com.wellatro.news.ui.newslist.data.MusicItemCard;

public class MusicItemCardDefinition extends CardViewHolderFactory<MusicItemCard> {

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{MusicItemViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MusicItemCard card) {
        return MusicItemViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return MusicItemCard.class;
    }
}
