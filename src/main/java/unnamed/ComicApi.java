package unnamed;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the comic channel (ComicChapterLoader, AlbumRequester, AlbumListRepository,
 * CardListLoader). Each call answers with the news API's JSON envelope; the callers' mappers read
 * "result" and the list under it ("chapters", "albums"). The code that calls these does not name
 * the paths: they are taken from the call's name under the API's module/action scheme.
 */
public interface ComicApi {

    /** Chapters of an album (docid, track_order 1 ascending / -1 descending, start, count). */
    @GET("comic/get-chapters")
    Observable<JSONObject> fetchChapters(@QueryMap Map<String, String> params);

    /** The comic channel's tabs ("result": channel list). */
    @GET("comic/get-channels")
    Observable<JSONObject> fetchChannels();

    /** Albums of the classify page (ctype, page, count, album_tags, is_finished, album_order). */
    @GET("comic/get-albums")
    Observable<JSONObject> getAlbums(@QueryMap Map<String, String> params);

    /** A board's album list ("result" -> "albums"). */
    @GET("comic/get-album-list")
    Observable<JSONObject> getAlbumList(@QueryMap Map<String, String> params);
}
