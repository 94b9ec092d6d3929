/*
 * Maps each JSON object of a paged list response to a ComicAlbum with ComicAlbum.fromJSON, passing
 * the url, keys and builder unchanged to JsonListMapper.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

import org.json.JSONObject;

/**
 * @param <RESPONSE> serialize 返回数据ComidAlbums实体Class
 */
public class ComicAlbumRequest<RESPONSE extends PagedItemList<ComicAlbum>> extends JsonListMapper<ComicAlbum, RESPONSE> {

    public ComicAlbumRequest(String url, String userInfoKey, String listInfoKey, ItemBuilder<ComicAlbum, RESPONSE> builder) {
        super(url, userInfoKey, listInfoKey, builder);
    }

    @Override
    public ComicAlbum parseItem(JSONObject json) {
        ComicAlbum card = ComicAlbum.fromJSON(json);
        return card;
    }
}
