package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyAdapter;

/**
 * Click handling of the comic category rows (ComicClassifyViewHolder): opens the tapped album's
 * detail page and hands out the category filter shown above the list, whose selection goes into
 * the click report. The ComicClassifyAdapter hands itself over as the delegate's presenter.
 */
public class ComicClassifyActionHelper implements CardBinder<ComicAlbum> {

    public Context context;
    public AdvertisementCardDelegate advertisementCardDelegate;

    public ComicClassifyActionHelper(Context context) {
        this.context = context;
    }

    public static ComicClassifyActionHelper create(Context context) {
        return new ComicClassifyActionHelper(context);
    }

    @Override
    public void bind(AdvertisementCardDelegate delegate) {
        advertisementCardDelegate = delegate;
    }

    /** The adapter's filter bean; null before bind or when the presenter is another adapter. */
    public ComicAlbumFilterBean getFilterBean() {
        if (advertisementCardDelegate != null
                && advertisementCardDelegate.presenter instanceof ComicClassifyAdapter) {
            return ((ComicClassifyAdapter) advertisementCardDelegate.presenter).getFilterBean();
        }
        return null;
    }

    /** Opens the album's detail page; taps that DateUtils.isFastClick flags are dropped. */
    public void handleItemClick(ComicAlbum album, int position, boolean fromUserInput) {
        if (album == null || DateUtils.isFastClick()) {
            return;
        }
        ComicNavigator.openAlbumDetail(context, album, position, fromUserInput);
    }
}
