/*
 * Binds video live cards and starts their playback through a VideoLivePresenter created in the
 * constructor. bind hands the accessor's list view, context and refresh data to that player. play
 * starts from the card's saved position, passing the holder set through setListener, which is null
 * until that setter runs.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class VideoLiveCardBinder2 extends CardPresenter7<VideoLiveCard> {

    public VideoLivePresenter player;
    public VideoLiveCardHolder listener;

    public VideoLiveCardBinder2() {
        this.player = VideoLivePresenter.create();
    }

    public void play(VideoLiveCard card) {
        this.player.startPlaybackDefault((BaseVideoLiveCard) card, listener, card.getPlayPosition(), false);
    }

    public void setListener(VideoLiveCardHolder holder) {
        this.listener = holder;
    }

    @Override
    public void bind(AdvertisementCardDelegate accessor) {
        super.bind(accessor);
        // This runs after super.bind. accessor.presenter must be a NewsListView, or the cast
        // throws.
        player.listView = (NewsListView) accessor.presenter;
        // These are overwritten on every bind, so the player always works with the most recently
        // bound accessor.
        player.context = accessor.context;
        player.refreshData = accessor.refreshData;
    }
}
