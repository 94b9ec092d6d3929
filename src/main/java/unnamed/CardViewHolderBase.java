/*
 * Base for card view holders that copies a card and its surroundings out of a delegate at bind
 * time and leaves rendering to subclasses.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.CallSuper;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public abstract class CardViewHolderBase {
    public Context context;
    public LifecycleOwner lifecycleOwner;
    public Card card;
    public RefreshData refreshData;

    public CardViewHolderBase() {

    }

    /**
     * Overrides must call through, so that card, refresh data, context and lifecycle owner are
     * filled in.
     */
    @CallSuper
    public void bind(Card card, AdvertisementCardDelegate delegate) {
        this.card = card;
        this.refreshData = delegate.refreshData;
        ComicAlbumSource presenter = delegate.presenter;
        // When the presenter is neither of these types, lifecycleOwner keeps whatever an earlier
        // bind set, or null if there was none.
        if (presenter instanceof NewsListView) {
            lifecycleOwner = ((NewsListView) presenter).getPresenter().getLifecycleOwner();
        } else if (presenter instanceof ProfileFeedAdapter) {
            lifecycleOwner = ((ProfileFeedAdapter) presenter).getPresenter().getLifecycleOwner();
        }
        this.context = delegate.context;
    }

    public String getDisplayText(int docCount) {
        return TextStyleUtils.formatCount(docCount);
    }
}
