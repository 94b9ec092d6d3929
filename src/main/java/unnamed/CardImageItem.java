/*
 * Gallery entry for a card's image. The constructor gives the base item the image and title from
 * the holder's data, so the holder must not be null. It keeps the holder and card for later lookup
 * through the getters.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

public class CardImageItem extends GalleryItem {
    public final CommentViewItem<Card> holder;
    public final com.wellatro.news.data.card.Card card;


    public CommentViewItem<Card> getHolder() {
        return holder;
    }

    public CardImageItem(@NonNull CommentViewItem<Card> holder, com.wellatro.news.data.card.Card card) {
        super(holder.data.image, holder.data.title);
        this.holder = holder;
        this.card = card;
    }

    public com.wellatro.news.data.card.Card getCard() {
        return card;
    }
}
