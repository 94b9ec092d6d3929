/*
 * Builds query parameters from comic filter settings, calls the album API and turns each JSON
 * reply into a ComicAlbumLoader holding the page items, the real album count and a more-pages
 * flag. fetchAlbums and loadMoreAlbums differ only in the loadMore flag, which decides whether the
 * first-page extras (filter header, empty tip, offline fallback) are added. buildParams refills
 * the shared params map before each request, so the map reflects only the latest call. When a
 * first page that has a filter bean fails, the error is replaced by a list holding that bean and a
 * network error tip.
 */
package unnamed;

import com.wellatro.news.data.comic.CategoryContext;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicClassify;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicTipBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request data from server
 */
public class AlbumRequester {

    /**
     * Query parameters for the current request; buildParams clears and refills this map on every
     * request, and the map is passed as-is to the API call.
     */
    public Map<String, String> params = new HashMap<>();

    public AlbumRequester() {
    }

    public Observable<ComicAlbumLoader> fetchAlbums(ComicFilterParams filterParams) {
        return requestAlbums(filterParams, false);
    }

    public Observable<ComicAlbumLoader> loadMoreAlbums(ComicFilterParams filterParams) {
        return requestAlbums(filterParams, true);
    }

    /**
     * Content type, page and count always come from the filter params; the three filter keys come
     * from extraParams when present there, else from the matching filter fields.
     */
    public final void buildParams(ComicFilterParams filterParams) {
        params.clear();

        params.put("ctype", filterParams.contentType);
        params.put("page", String.valueOf(filterParams.page));
        params.put("count", String.valueOf(filterParams.pageSize));
        // Example: category "a" and extraParams {album_tags: "b", foo: "1"} give album_tags=b,
        // is_finished=status, album_order=sort and foo=1.
        if (!filterParams.extraParams.isEmpty()) {
            params.put("album_tags", getParam(filterParams, "album_tags", filterParams.category));
            params.put("is_finished", getParam(filterParams, "is_finished", filterParams.status));
            params.put("album_order", getParam(filterParams, "album_order", filterParams.sort));
            for (Map.Entry<String, String> param : filterParams.extraParams.entrySet()) {
                String key = param.getKey();
                // The three filter keys were already set above, so extra entries for them are
                // skipped here, matched case-insensitively, while getParam looks them up by exact
                // key.
                if (!key.equalsIgnoreCase("album_tags")
                        && !key.equalsIgnoreCase("is_finished")
                        && !key.equalsIgnoreCase("album_order")) {
                    params.put(key, param.getValue());
                }
            }
        } else {
            params.put("album_tags", filterParams.category);
            params.put("is_finished", filterParams.status);
            params.put("album_order", filterParams.sort);
        }
    }

    /**
     * Params must be built first because the API call reads the shared map.
     */
    public final Observable<ComicAlbumLoader> requestAlbums(final ComicFilterParams filterParams, final boolean loadMore) {
        buildParams(filterParams);

        ComicApi api = ApiClient.create(ComicApi.class);

        return api.getAlbums(params)
                .compose(RxTransformers.defaultTransformer())
                .flatMap(new AlbumResponseMapper(filterParams.filterBean, loadMore))
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ComicAlbumLoader>>() {
                    @Override
                    public ObservableSource<? extends ComicAlbumLoader> apply(Throwable throwable) throws Exception {
                        // Errors on a load-more page, or on a first page without a filter bean,
                        // still reach the subscriber; otherwise the header stays visible above an
                        // error tip, with count 0 and no further pages.
                        if (filterParams.filterBean == null || loadMore) {
                            return Observable.error(throwable);
                        }
                        ComicClassify classifyData = new ComicClassify();
                        classifyData.contentList = new ArrayList<>();
                        classifyData.contentList.add(0, filterParams.filterBean);
                        classifyData.contentList.add(new ComicTipBean.ComicErrorTipBean(ContextHolder4.getCurrentContext()
                                .getString(com.oppo.news.R.string.network_disconnected)));
                        return Observable.just(new ComicAlbumLoader(classifyData, 0, false));
                    }
                });
    }

    /**
     * containsKey decides, so a key present with a null value returns null rather than the
     * default.
     */
    public final String getParam(ComicFilterParams filterParams, String key, String defaultValue) {
        return filterParams.extraParams.containsKey(key) ? filterParams.extraParams.get(key) : defaultValue;
    }

    /**
     * Parses one album response page; loadMore and filterBean are fixed per request by the
     * constructor.
     */
    public static class AlbumResponseMapper extends JsonListMapper<ComicAlbum, ComicAlbumLoader> {

        public boolean loadMore;
        public ComicAlbumFilterBean filterBean;

        public AlbumResponseMapper(ComicAlbumFilterBean filterBean, boolean loadMore) {
            super(null, null, null, null);
            this.loadMore = loadMore;
            this.filterBean = filterBean;
        }

        @Override
        public ComicAlbum parseItem(JSONObject o) {
            return ComicAlbum.fromJSON(o);
        }

        @Override
        public ObservableSource<ComicAlbumLoader> apply(JSONObject o) throws Exception {
            ComicClassify result = new ComicClassify();
            // A reply may wrap its payload in a "result" object; without one, the top-level object
            // is read directly.
            JSONObject resultJson = o.optJSONObject("result");
            if (resultJson != null) {
                o = resultJson;
            }
            // A missing load_more flag means no further pages.
            boolean more = o.optBoolean("load_more", false);
            JSONArray infoArray = o.optJSONArray("albums");
            ArrayList<ComicAlbum> albumList = new ArrayList<>();
            if (infoArray != null) {
                for (int i = 0; i < infoArray.length(); i++) {
                    albumList.add(parseItem(infoArray.optJSONObject(i)));
                }
            }
            result.contentList = albumList;
            int albumCount = albumList.size();

            JSONArray ctxArray = o.optJSONArray("context");
            ArrayList<CategoryContext> cateList = new ArrayList<>();
            if (ctxArray != null) {
                for (int i = 0; i < ctxArray.length(); i++) {
                    CategoryContext categoryContext = new CategoryContext().createFrom(ctxArray.optJSONObject(i));
                    cateList.add(categoryContext);
                }
            }
            result.categoryList = cateList;

            // First pages get an empty tip when no albums came back, then a filter header at index
            // 0: the caller's bean if given, else one built from the parsed categories; with
            // neither, no header is added. Load-more pages carry albums only.
            if (!loadMore) {
                if (result.contentList.isEmpty()) {
                    result.contentList.add(new ComicTipBean.ComicEmptyTipBean());
                }
                if (filterBean != null) {
                    result.contentList.add(0, filterBean);
                } else if (!result.categoryList.isEmpty()) {
                    result.contentList.add(0, new ComicAlbumFilterBean(result.categoryList));
                }
            }
            // contentList is albumList itself, so the count is taken before any tip and filter bean
            // are added above. For example, a first page with no albums and a filterBean reports 0.
            return Observable.just(new ComicAlbumLoader(result, albumCount, more));
        }
    }
}
