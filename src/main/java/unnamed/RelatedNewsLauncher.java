/*
 * Opens the news page for a related-news item tapped inside a content card. launchRelated takes
 * the host card from the item's holder and the related card from the item itself, marks the
 * related card as read, and then picks one of two NewsActivity launches based on
 * isPictureGalleryCard. It stops early when the activity is null or finishing, when the item is
 * null, or when either card is missing.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class RelatedNewsLauncher {
    public final Activity activity;

    public RelatedNewsLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(CardImageItem relatedCardImageItem) {
        launchRelated(relatedCardImageItem);
    }

    public final void launchRelated(CardImageItem relatedCardImageItem) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (relatedCardImageItem == null)
            return;
        Card contentCard = null;
        final CommentViewItem view = relatedCardImageItem.getHolder();
        if (view != null) {
            // The holder's data is cast to Card, so any other type throws ClassCastException.
            contentCard = (Card) view.data;
        }
        final Card relatedCard = relatedCardImageItem.getCard();
        final String pageFrom = "relatedNews";
        if (contentCard != null && relatedCard != null) {
            // The read mark is keyed by the related card's type and id, and it is recorded before
            // either launch.
            UserPreferences.getInstance().addReadDocId(relatedCard.cType, relatedCard.id);
            if (isPictureGalleryCard(relatedCard)) {
                // Both branches open with PageType.PictureGallery and the page source
                // "relatedNews". This branch passes the whole content card, while the other passes
                // its id and impId plus the related card's title_sn.
                NewsActivity.launchActivity(activity, contentCard, 0, 0, null, null, null,
                        Card.PageType.PictureGallery, 47, null, pageFrom);
            } else {
                NewsActivity.launchActivity(activity, contentCard.id, 0, 0, null, null, null, null,
                        contentCard.impId, Card.PageType.PictureGallery, 56, relatedCard.title_sn, pageFrom);
            }
        }
    }

    /**
     * Any Card that is not a PictureGalleryCard is cast to ContentCard, so other card types throw
     * ClassCastException. A ContentCard matches only for display types 49 to 55 or 58, so 56 and
     * 57 return false.
     */
    public static boolean isPictureGalleryCard(Card relatedNews) {
        if (relatedNews instanceof PictureGalleryCard) {
            return true;
        }
        ContentCard relatedCard = (ContentCard) relatedNews;
        int displayType = relatedCard.displayType;
        return 49 == displayType
                || 50 == displayType
                || 51 == displayType
                || 52 == displayType
                || 53 == displayType
                || 54 == displayType
                || 55 == displayType
                || 58 == displayType;
    }
}
