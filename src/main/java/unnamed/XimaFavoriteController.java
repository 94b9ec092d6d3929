package unnamed;

import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

/**
 * Forwards favorite actions to presenter.presenter. An action is silently dropped when the doc id
 * is empty or isReady is false. The more-menu's "cancel_stop" (addFavorite) resets the update time,
 * its "update" (removeFavorite) pins the item by its update time, and "cancel_favorite"
 * (followItem) takes the like away (XimaFavoritePresenter.dislike).
 */
public class XimaFavoriteController {
    public FavoriteParams presenter;

    public void setPresenter(FavoriteParams presenter) {
        this.presenter = presenter;
    }

    public void addFavorite(String docId) {
        if (TextUtil.isEmpty(docId)) {
            return;
        }
        if (isReady()) {
            presenter.presenter.resetUpdateTime(docId);
        }
    }

    public void removeFavorite(String docId) {
        if (TextUtil.isEmpty(docId)) {
            return;
        }
        if (isReady()) {
            presenter.presenter.updateTime(docId);
        }
    }

    /**
     * The popup is shown only when context, anchor and listener are all non-null. Position is
     * passed on unchecked.
     */
    public void showMenu(Context context, int position, View anchorView, MoreMenuHelper.OnActionListener onActionListener) {
        if (context != null
                && anchorView != null
                && onActionListener != null) {
            MoreMenuHelper.showCancelFavouritePopup(context, position, anchorView, onActionListener);
        }
    }

    public void followItem(String docId) {
        if (TextUtil.isEmpty(docId)) {
            return;
        }
        if (isReady()) {
            presenter.presenter.dislike(docId);
        }
    }

    /**
     * Both levels must be non-null, so calling setPresenter(null) turns every action into a no-op.
     */
    public boolean isReady() {
        return presenter != null && presenter.presenter != null;
    }

    /**
     * Does nothing when item or its favorite is null. Otherwise the statistics event is submitted
     * before the album page is launched.
     */
    public void openAlbumDetail(Context context, XiMaFavoriteBean item) {
        if (item != null && item.favorite != null) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
            builder.page(304);
            builder.contentType(item.cType);
            builder.docId(item.favorite.mSourceDocId);
            builder.submit();
            XimaRouterActivity.launchToAlbumDetailPage(context, item.favorite.mSourceDocId, "album",
                    null, presenter.reportElement);
        }
    }

}
