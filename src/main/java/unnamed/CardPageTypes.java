/*
 * Maps a card to its page type by runtime class, testing audio, live video, joke, gallery and
 * picture in that order and falling back to News.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class CardPageTypes {
    public static Card.PageType getPageType(Card card) {
        if (card instanceof AudioCard) {
            return Card.PageType.Audio;
        }
        if (card instanceof VideoLiveCard) {
            return Card.PageType.Video;
        }
        if (card instanceof JokeCard) {
            return Card.PageType.Joke;
        }
        // Galleries are tested before PictureCard, so a card of both types gets PictureGallery; a
        // null card gets News.
        return card instanceof PictureGalleryCard ? Card.PageType.PictureGallery : card instanceof PictureCard ? Card.PageType.Beauty : Card.PageType.News;
    }
}
