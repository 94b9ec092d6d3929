package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;

public class DislikeRepository {
    /**
     * The request's value (the id the presenter sets) is sent as the "uids" query. The result goes
     * through RxTransformers.ioToMain().
     */
    public Observable<DislikeNewsBean> fetchDislikes(FavoriteRequest request) {
        QueryMap parameters = QueryMap.newInstance().putSafety("uids", request.value);
        return ApiClient.create(MallApiService.class)
                .fetchDislikeNews(parameters)
                .compose(RxTransformers.ioToMain());
    }
}
