/*
 * Parses a comic list response in which each JSON item becomes its own complex list album wrapping
 * one ComicAlbum. The key names and item builder pass straight to JsonListMapper, which drives the
 * parsing and calls parseItem once per item.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicComplexListAlbum;

import org.json.JSONObject;

public class ComicComplexListRequest<RESPONSE extends PagedItemList<ComicComplexListAlbum>>
        extends JsonListMapper<ComicComplexListAlbum, RESPONSE> {

    public ComicComplexListRequest(String mDocIdKey, String mReturnIdKey, String mResponseKey, ItemBuilder<ComicComplexListAlbum, RESPONSE> mItemBuilder) {
        super(mDocIdKey, mReturnIdKey, mResponseKey, mItemBuilder);
    }

    @Override
    public ComicComplexListAlbum parseItem(JSONObject jsonObject) {
        ComicComplexListAlbum comicComplexListAlbum = new ComicComplexListAlbum();
        // Each album holds exactly one entry, so one JSON object maps to one album with a
        // single-element contentList.
        comicComplexListAlbum.contentList.add(ComicAlbum.fromJSON(jsonObject));
        return comicComplexListAlbum;
    }
}
