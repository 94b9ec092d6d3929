/*
 * Composes the share picture for a video card by passing the loaded image, the card title and its
 * formatted video duration, along with the share URL and context, to QrCodeHandler. The path it
 * returns, possibly null, goes to ShareImageListener's consumer.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class SharePictureProvider implements ThreadUtil.Provider<String> {

    public final Object image;
    public final ShareImageListener listener;

    public SharePictureProvider(ShareImageListener imageListener, Object resource) {
        this.listener = imageListener;
        this.image = resource;
    }

    @Nullable
    @Override
    public String provide() {
        // The casts require the loaded resource to be a Drawable and the card to be a
        // VideoLiveCard; showVideoLivePicture submits a request only for VideoLiveCard cards.
        Drawable drawable = (Drawable) image;
        Card card = listener.card;
        String title = card.title;
        String duration = NumberAndTouchUtil.formatDuration(((VideoLiveCard)card).videoDuration);
        return QrCodeHandler.createVideoShareImage(drawable, title, duration, listener.shareUrl, listener.context);
    }

}
