/*
 * Maps a Local58Card to Local58CardViewHolder for every card regardless of its content; the
 * supported list holds that one holder class, and the fallback is the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.Local58CardViewHolder;
import com.wellatro.news.ui.newslist.data.Local58Card;

public class Local58CardDelegate extends CardViewHolderFactory<Local58Card> {

    @Override
    public Class<?> getViewHolderClass(Local58Card card) {
        return Local58CardViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{Local58CardViewHolder.class};
    }

    @Override
    public Class<?> getFallbackClass() {
        return Local58Card.class;
    }
}
