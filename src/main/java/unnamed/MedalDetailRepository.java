/*
 * Fetches a user's medal details as an RxJava Observable. A query map carries the user id into
 * MedalService.getMedalDetail, the response passes through RxTransformers.responseTransformer, and
 * the resulting JSON is turned into MedalDetailInfo. The network work is subscribed on the IO
 * scheduler and results arrive on the Android main thread. One shared instance is created lazily
 * by getInstance.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.profile.data.MedalDetailInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class MedalDetailRepository {

    public static volatile MedalDetailRepository INSTANCE;

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the inner check prevents a second construction when two threads race past
     * the first check.
     */
    public static MedalDetailRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MedalDetailRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MedalDetailRepository();
                }
            }
        }
        return INSTANCE;
    }

    public Observable<MedalDetailInfo> fetchMedalDetail(String userId) {
        QueryMap queryMap = QueryMap.newInstance();
        // The id is sent under the search_userid key; putSafety is the QueryMap method used to add
        // it.
        queryMap.putSafety("search_userid", userId);
        return ApiClient.create(MedalService.class)
                .getMedalDetail(queryMap)
                .compose(RxTransformers.<JSONObject>responseTransformer())
                .map(new Function<JSONObject, MedalDetailInfo>() {
                    @Override
                    public MedalDetailInfo apply(JSONObject jsonObject) throws Exception {
                        // A null JSON object produces a null result here instead of calling
                        // MedalDetailInfo.fromJSON.
                        MedalDetailInfo medalInfo = null;
                        if (jsonObject != null) {
                            medalInfo = MedalDetailInfo.fromJSON(jsonObject);
                        }
                        return medalInfo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
