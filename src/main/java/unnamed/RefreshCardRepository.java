/*
 * Provides TopicApi.fetchTopics as a lazily run Observable. On subscription it builds and binds a
 * card from a JsonBundle. It looks up refresh data by the bundle's "refreshdata" type and parses
 * an optional "card" object. It passes both to a CardDataBuilder, together with the bundle key and
 * the current activity. It then emits one success result. getInstance returns the single shared
 * repository.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.RefreshDataProvider;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class RefreshCardRepository implements TopicApi {
    public AppEventRegistry manager = AppEventRegistry.getInstance();

    public static volatile RefreshCardRepository instance;

    /**
     * Double-checked locking. The volatile field ensures other threads see a fully built instance
     * once it is published.
     */
    public static RefreshCardRepository getInstance() {
        if (null == instance) {
            synchronized (RefreshCardRepository.class) {
                if (null == instance)
                    instance = new RefreshCardRepository();
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(final JsonBundle jsonBundle) {
        return Observable
                .create(new ObservableOnSubscribe<ApiResponse3>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse3> e) throws Exception {
                        try {
                            String datatype = jsonBundle.data.optString("refreshdata");
                            RefreshData refreshData = null;
                            // A missing or empty type skips the lookup. Any null result then
                            // becomes an empty placeholder, so the builder always gets non-null
                            // refresh data.
                            if (!TextUtils.isEmpty(datatype)) {
                                refreshData = RefreshDataProvider.getInstance().getData(datatype);
                            }
                            refreshData = refreshData == null ? RefreshData.emptyData("fake refresh data") : refreshData;

                            JSONObject cardObj = jsonBundle.data.optJSONObject("card");
                            Card card = null;
                            // With no "card" object, card stays null and is passed to
                            // createProvider as null.
                            if (cardObj!=null) {
                                card = CardParser.parseCard(cardObj);
                            }

                            CardDataBuilder cardDataBuilder = new CardDataBuilder();
                            cardDataBuilder.setSourceTag(jsonBundle.key);
                            cardDataBuilder.createProvider(card, jsonBundle.data);
                            cardDataBuilder.setContext(manager.getCurrentActivity());
                            cardDataBuilder.setRefreshData(refreshData);

                            cardDataBuilder.bind();

                            // Nothing is emitted once the subscriber has disposed. Any exception
                            // from parsing or binding goes to onError instead.
                            if (!e.isDisposed()) {
                                e.onNext(ApiErrorResults.successResult);
                                e.onComplete();
                            }
                        } catch (Exception e1) {
                            if (!e.isDisposed()) {
                                e.onError(e1);
                            }
                        }

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread());
    }
}
