package unnamed;

import com.wellatro.news.data.card.Card;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the open lists that a card was liked or un-liked, so every list showing the article
 * updates its like state and count.
 */
public class LikeStateNotifier {

    public static void notifyLiked(Card card) {
        if (card == null) {
            return;
        }
        EventBus.getDefault().post(new NewsLikeEvent(card.id));
        EventBus.getDefault().post(new NewsLikeCountEvent(card.id, card.likeCount, card.down));
    }

    public static void notifyUnliked(Card card) {
        if (card == null) {
            return;
        }
        EventBus.getDefault().post(new NewsLikeCountEvent(card.id, card.likeCount, card.down));
    }
}
