package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeGifCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;
import com.wellatro.news.ui.newslist.data.JokeCard;

/**
 * Chooses the feed holder of a joke card from its parsed pictures; the joke binders of the
 * we-media and UGC joke cards (WeMediaJokeCardBinder, UgcJokeCardDelegate) hand their cards to it.
 * A joke without a usable picture (JokeCard.fromJSON then sets displayType 10) is text only; a
 * first picture in GIF format gets the GIF holder; more than one picture the multi-picture grid;
 * otherwise the single-picture holder.
 */
public class CardBinderDelegate extends CardViewHolderFactory<JokeCard> {

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{
                JokeCardViewHolder.class,
                JokePictureCardViewHolder.class,
                JokeMultiPicCardViewHolder.class,
                JokeGifCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(JokeCard card) {
        if (card.displayType == 10 || card.imageUrls == null || card.imageUrls.isEmpty()) {
            return JokeCardViewHolder.class;
        }
        if (card.picTypeArray != null && card.picTypeArray.length > 0 && card.picTypeArray[0] == 1) {
            return JokeGifCardViewHolder.class;
        }
        if (card.imageUrls.size() > 1) {
            return JokeMultiPicCardViewHolder.class;
        }
        return JokePictureCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return JokeCard.class;
    }
}
