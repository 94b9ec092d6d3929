/*
 * Forwards ad-card events (action clicks, exposure, scrolling, visibility queries and card clicks)
 * to an optional listener, and holds the refresh data, context and presenters used by the ad list.
 * Each callback checks for a null listener and then passes the call through, so calls made before
 * setListener are dropped. setPresenter builds the ad helpers only when the presenter is also a
 * NewsListView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class AdvertisementCardDelegate implements AdCardCallback {
    public Context context;
    public ComicAlbumSource presenter;
    public VideoLiveAutoScroller adPresenter;
    public RefreshData refreshData;
    public ValueTracker adTracker;
    public AdCardCallback listener;
    /** The list's action context (its context and refresh presenter), injected by the list components (ActionInjector). */
    public Action2 action;

    public AdvertisementCardDelegate(RefreshData refreshData, Context context) {
        this.refreshData = refreshData;
        this.context = context;
    }

    /**
     * adPresenter and adTracker are assigned only inside this branch. With a presenter that is not
     * a NewsListView, they keep their previous values, which are null if they were never set.
     */
    public void setPresenter(ComicAlbumSource presenter) {
        this.presenter = presenter;
        if (this.presenter instanceof NewsListView) {
            this.adPresenter = new VideoLiveAutoScroller((NewsListView) presenter);
            this.adTracker = new ValueTracker();
        }
    }

    public void setListener(AdCardCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdActionClick(View view, AdvertisementCard advertisementCard) {
        if (listener != null) {
            listener.onAdActionClick(view, advertisementCard);
        }
    }

    @Override
    public void onAdExposed(int postion, long timeInterval) {
        if (listener != null) {
            listener.onAdExposed(postion, timeInterval);
        }
    }

    @Override
    public void scrollTo(int y, long durationMs) {
        if (listener != null) {
            listener.scrollTo(y, durationMs);
        }
    }

    /**
     * With no listener, the card reports that it is not visible.
     */
    @Override
    public boolean isVisible() {
        if (listener != null) {
            return listener.isVisible();
        }
        return false;
    }

    @Override
    public void onAdClick(AdvertisementCard advertisementCard) {
        if (listener != null) {
            listener.onAdClick(advertisementCard);
        }
    }

}
