/*
 * Maps a BaikeMYCard to BaikeMYViewHolder for every card regardless of its content; the supported
 * list holds that one holder class, and the fallback is the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BaikeMYViewHolder;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;

public class BaikeMYCardDelegate extends CardViewHolderFactory<BaikeMYCard> {
    @Override
    public Class<?> getViewHolderClass(BaikeMYCard card) {
        return BaikeMYViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{BaikeMYViewHolder.class};
    }

    @Override
    public Class<?> getFallbackClass() {
        return BaikeMYCard.class;
    }
}
