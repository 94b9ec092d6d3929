package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * Opens a favourite from the favourites list or the profile page: an audio (FM) album opens its
 * album page, everything else its document in the article page, shown as the kind it was saved as
 * (video, audio, joke, picture gallery, beauty or news).
 */
public final class FavoriteLauncher {

    private FavoriteLauncher() {
    }

    /**
     * @param position the favourite's row in the list it was tapped in
     */
    public static void open(Favorite favorite, Activity activity, int position) {
        if (favorite == null || activity == null || TextUtils.isEmpty(favorite.mSourceDocId)) {
            return;
        }
        if (favorite.mType == Favorite.FavoriteType.XIMA_FM) {
            XimaRouterActivity.launchToAlbumDetailPage(activity, favorite.mSourceDocId, "album", null, null);
            return;
        }
        NewsActivity.launchActivity(activity, favorite.mSourceDocId, pageTypeOf(favorite), 0, null, "favorite");
    }

    private static Card.PageType pageTypeOf(Favorite favorite) {
        if (favorite.mType == null) {
            return Card.PageType.News;
        }
        switch (favorite.mType) {
            case VIDEO:
                return Card.PageType.Video;
            case AUDIO:
                return Card.PageType.Audio;
            case JOKE:
                return Card.PageType.Joke;
            case BEAUTY:
                return Card.PageType.Beauty;
            case GALLERY:
                return Card.PageType.PictureGallery;
            default:
                return Card.PageType.News;
        }
    }
}
