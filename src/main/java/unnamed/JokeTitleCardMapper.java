/*
 * Maps JokeTitleCard data to its view holder. Every card resolves to JokeTitleCardViewHolder
 * whatever its content, and that holder is also the only class listed as supported. The fallback
 * class reported is the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeTitleCardViewHolder;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;

public class JokeTitleCardMapper extends CardViewHolderFactory<JokeTitleCard> {

    @Override
    public Class<?> getFallbackClass() {
        return JokeTitleCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                JokeTitleCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(JokeTitleCard card) {
        return JokeTitleCardViewHolder.class;
    }
}
