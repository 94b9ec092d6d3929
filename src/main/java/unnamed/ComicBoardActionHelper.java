package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;

/**
 * Click handling of the comic leaderboard rows (ComicBoardViewHolder): opens the tapped album's
 * detail page and names the rank list the row belongs to for the click report. The leaderboard's
 * ComicAlbumAdapter hands itself over as the delegate's presenter through bind.
 */
public class ComicBoardActionHelper implements CardBinder<ComicAlbum> {

    public Context context;
    public AdvertisementCardDelegate advertisementCardDelegate;

    public ComicBoardActionHelper(Context context) {
        this.context = context;
    }

    public static ComicBoardActionHelper create(Context context) {
        return new ComicBoardActionHelper(context);
    }

    @Override
    public void bind(AdvertisementCardDelegate delegate) {
        advertisementCardDelegate = delegate;
    }

    /**
     * The rank list shown (the adapter's source id), as the top-three row reports it; an empty
     * string before bind or when the presenter is no ComicAlbumAdapter.
     */
    public String getRankPage() {
        if (advertisementCardDelegate != null
                && advertisementCardDelegate.presenter instanceof ComicAlbumAdapter) {
            return ((ComicAlbumAdapter) advertisementCardDelegate.presenter).getSourceId();
        }
        return "";
    }

    /** Opens the album's detail page; taps that DateUtils.isFastClick flags are dropped. */
    public void onItemClick(ComicAlbum album, int position, boolean fromUserInput) {
        if (album == null || DateUtils.isFastClick()) {
            return;
        }
        ComicNavigator.openAlbumDetail(context, album, position, fromUserInput);
    }
}
