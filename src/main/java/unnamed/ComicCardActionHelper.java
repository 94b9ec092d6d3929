package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;

/**
 * Click handling of the album rows on the comic home page (ComicHomeSingleCardViewHolder): a tap
 * on the row opens the album's detail page, a tap on its "complete set" mark opens the detail
 * page on the full chapter set. Taps that DateUtils.isFastClick flags are dropped.
 */
public class ComicCardActionHelper implements CardBinder<ComicAlbum> {

    public final Context context;
    public AdvertisementCardDelegate advertisementCardDelegate;

    public ComicCardActionHelper(Context context) {
        this.context = context;
    }

    public static ComicCardActionHelper create(Context context) {
        return new ComicCardActionHelper(context);
    }

    @Override
    public void bind(AdvertisementCardDelegate delegate) {
        advertisementCardDelegate = delegate;
    }

    /** Opens the album's detail page. */
    public void openDetail(ComicAlbum album, int position, boolean fromUserInput) {
        if (album == null || DateUtils.isFastClick()) {
            return;
        }
        ComicNavigator.openAlbumDetail(context, album, position, fromUserInput);
    }

    /** Opens the album's detail page with the full chapter set shown first. */
    public void openCompleteSet(ComicAlbum album, int position, boolean fromUserInput) {
        if (album == null || DateUtils.isFastClick()) {
            return;
        }
        ComicNavigator.openAlbumDetailFull(context, album, true, position, position, true, fromUserInput);
    }
}
