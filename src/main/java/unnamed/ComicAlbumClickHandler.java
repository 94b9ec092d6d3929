/*
 * Opens the album detail screen for a tapped item in a comic album list, and reports the source id
 * of the adapter it was bound to. bind stores the delegate that getSourceName reads, so bind must
 * come before getSourceName.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicComplexListAlbum;

public class ComicAlbumClickHandler implements CardBinder<ComicComplexListAlbum> {

    public Context context;
    public AdvertisementCardDelegate advertisementCardDelegate;

    public ComicAlbumClickHandler(Context context) {
        this.context = context;
    }

    public static ComicAlbumClickHandler create(Context context) {
        return new ComicAlbumClickHandler(context);
    }

    public void openAlbum(ComicComplexListAlbum data, int position) {
        // Returns before looking up the album whenever DateUtils.isFastClick reports a fast click,
        // so no navigation happens for that tap.
        if (DateUtils.isFastClick()) {
            return;
        }

        ComicAlbum album = this.getAlbumAt(data, position);
        if (album != null) {
            // Passes false as the last flag; ComicHistoryManager passes true and false for the two
            // flags of the other navigator call.
            ComicNavigator.openAlbumDetail(context, album, position, false);
        }
    }

    @Override
    public void bind(AdvertisementCardDelegate delegate) {
        advertisementCardDelegate = delegate;
    }

    /**
     * bind must have been called first. Returns an empty string when the delegate's
     * presenter is not a ComicAlbumAdapter.
     */
    public String getSourceName() {
        if (advertisementCardDelegate.presenter instanceof ComicAlbumAdapter) {
            return ((ComicAlbumAdapter) advertisementCardDelegate.presenter).getSourceId();
        }
        return "";
    }

    public ComicAlbum getAlbumAt(ComicComplexListAlbum data, int index) {
        // Returns null for null data, a null content list, or an index not below data.size(); for
        // example, size 3 with index 3 gives null.
        if ((data != null) && (data.contentList != null) && data.size() > index) {
            return data.contentList.get(index);
        }
        return null;
    }
}
