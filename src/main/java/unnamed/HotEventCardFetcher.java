/*
 * Loads the cards of one hot-event document. fetchItemList requests the document by docid and
 * checks that the first returned document has that docid. It then finds the module keyed "extend"
 * and parses the doc_infos of that module's first article. Only VideoLiveCard results are kept,
 * each tagged with the document's title, url and docid, and they are stored in the inherited
 * localList. getItemList only serves that list from memory, so it yields data only after a
 * successful fetchItemList.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotEventInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotEventCardFetcher extends BaseListDataSource implements PagedItemSource<Card, StringRequest2, PagedItemList<Card>> {

    public HotEventCardFetcher(CardRepoHelper helper) {
        super(helper);
    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(StringRequest2 params) {
        // An empty cache is reported as an IgnoreException with an empty message, not as an empty
        // list.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        } else {
            return Observable.just(new PagedItemList<>(localList, false));
        }
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(StringRequest2 params) {
        Map<String, String> arrayMap1 = new HashMap<>();
        // The request's text field is sent as the docid query parameter.
        arrayMap1.put("docid", params.text);
        final ContentApi api = ApiClient.create(ContentApi.class);
        return api.getContent(arrayMap1)
                .compose(RxTransformers.apiTransformer())
                .flatMap(new Function<JSONObject, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<PagedItemList<Card>> apply(JSONObject opt) throws Exception {
                        try {
                            JSONArray jRoot = opt.optJSONArray("documents");
                            // A missing or empty documents array turns into NullDataException
                            // instead of an empty result.
                            if (jRoot == null || jRoot.length() < 1)
                                return Observable.error(new NullDataException("Can't get card list !"));
                            JSONObject mRoot = jRoot.getJSONObject(0);
                            // Only the first document is used, and it must echo the requested
                            // docid; for example, a request for "a1" answered with docid "b2"
                            // errors.
                            if (!TextUtils.equals(params.text, mRoot.optString("docid")))
                                return Observable.error(new NullDataException("Can't get card list !"));
                            JSONArray mArray = mRoot.optJSONArray("hot_event_modules");
                            String title = mRoot.optString("title");
                            String url = mRoot.optString("url");
                            String docid = mRoot.optString("docid");
                            JSONObject ie = null;
                            // Stops at the first module whose key equals "extend", ignoring case;
                            // if none matches, ie stays null and the check below errors.
                            for (int i = 0, count = mArray.length(); i < count; i++) {
                                if ("extend".equalsIgnoreCase(mArray.optJSONObject(i).optString("key"))) {
                                    ie = mArray.optJSONObject(i);
                                    break;
                                }
                            }
                            if (ie == null)
                                return Observable.error(new NullDataException("Can't get card list !"));
                            // Only the first article's doc_infos are read; an empty articles array
                            // throws JSONException, which the catch below handles.
                            JSONArray docInfos = ie.optJSONArray("articles").getJSONObject(0).optJSONArray("doc_infos");
                            int docInfosLength = docInfos.length();
                            // The cache is cleared only after every check above has passed, so a
                            // failed response leaves earlier cards in place.
                            localList.clear();
                            for (int i = 0; i < docInfosLength; i++) {
                                Card mchild = CardParser3.parseCard(docInfos.getJSONObject(i));
                                // Parsed cards of any other type, or null results, are dropped
                                // rather than added.
                                if (mchild != null && mchild instanceof VideoLiveCard) {
                                    ((VideoLiveCard) mchild).hotEventInfo = new HotEventInfo(title, url, docid);
                                    localList.add(mchild);
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are logged and reported as the same NullDataException
                            // the checks above use, so subscribers see one error type.
                            LogUtils3.logException(e);
                            return Observable.error(new NullDataException("Can't get card list !"));
                        }
                        return Observable.just(new PagedItemList<>(localList, false));
                    }
                });
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(StringRequest2 nextPageKey) {
        return null;
    }
}
