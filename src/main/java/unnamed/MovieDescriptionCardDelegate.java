/*
 * Maps every MovieDescriptionCard to MovieDescriptionViewHolder, the only holder class it
 * declares, whatever the card's content; getFallbackClass returns the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieDescriptionViewHolder;
import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;

public class MovieDescriptionCardDelegate extends CardViewHolderFactory<MovieDescriptionCard> {

    @Override
    public Class<?> getFallbackClass() {
        return MovieDescriptionCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                MovieDescriptionViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MovieDescriptionCard item) {
        return MovieDescriptionViewHolder.class;
    }
}
