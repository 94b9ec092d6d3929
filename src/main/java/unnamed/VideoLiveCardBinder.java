/*
 * Binds VideoLiveCard data to one of several video view holders. getFallbackClass reports the card
 * class, getSupportedClasses lists the holder classes, and getViewHolderClass maps the card's
 * integer display type to one holder. One type code also depends on ProfileIconUtils.isLightMode,
 * and codes without a case map to DummyViewHolder.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.sticky.ProfileBigPicVideoLiveViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.BeautyVineCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.KuaiShouVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.KuaishouThemeVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.TalkVineViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveForFlowViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoLiveCardViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class VideoLiveCardBinder extends CardViewHolderFactory<VideoLiveCard> {
    @Override
    public Class<?> getFallbackClass() {
        return VideoLiveCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        // Lists ten holder classes; each of the nine non-dummy holders that getViewHolderClass can
        // return appears here.
        return new Class<?>[]{
                VideoLiveForFlowViewHolder.class,
                VideoLiveWithLargeImageViewHolder.class,
                VideoLiveWithSmallImageViewHolder.class,
                KuaiShouVideoViewHolder.class,
                FocusImageCardViewHolder.class,
                BeautyVineCardViewHolder.class,
                ThemeChannelVideoLiveCardViewHolder.class,
                KuaishouThemeVideoViewHolder.class,
                ProfileBigPicVideoLiveViewHolder.class,
                TalkVineViewHolder.class
        };
    }

    // Picks the view holder by the card's display type
    @Override
    public Class<?> getViewHolderClass(VideoLiveCard data) {
        switch (data.displayType) {
            // The light-mode check runs on every call, so the same card maps to
            // FocusImageCardViewHolder in light mode and to DummyViewHolder otherwise.
            case 80:
                if (ProfileIconUtils.isLightMode()) {
                    return FocusImageCardViewHolder.class;
                }
                return DummyViewHolder.class;
            // Each remaining case returns at once, so there is no fall-through between cases.
            case 28:
                return BeautyVineCardViewHolder.class;
            case 601:
                return TalkVineViewHolder.class;
            case 170:
                return KuaishouThemeVideoViewHolder.class;
            case 24:
                return ProfileBigPicVideoLiveViewHolder.class;
            case 21:
                return VideoLiveWithLargeImageViewHolder.class;
            case 22:
                return VideoLiveWithSmallImageViewHolder.class;
            case 23:
                return VideoLiveForFlowViewHolder.class;
            case 25:
                return KuaiShouVideoViewHolder.class;
        }
        // Any display type without a case, such as 26, ends here and gets DummyViewHolder.
        return DummyViewHolder.class;
    }
}
