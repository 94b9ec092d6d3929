/*
 * Ties VideoLiveJikeCard to VideoLiveForJikeViewHolder: getViewHolderClass returns that holder for
 * every card, getSupportedClasses lists only it, and getFallbackClass returns the card class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveForJikeViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;

public class VideoLiveJikeCardHandler extends CardViewHolderFactory<VideoLiveJikeCard> {
    @Override
    public Class<?> getFallbackClass() {
        return VideoLiveJikeCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{VideoLiveForJikeViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(VideoLiveJikeCard card) {
        return VideoLiveForJikeViewHolder.class;
    }
}
