/*
 * Sends a like update to the mall API with the request's value as uids and its label as opt, and
 * returns the response Observable with the shared schedulers applied.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;

public class UpdateLikeUseCase {

    public Observable<UpdateLikeBean> updateLike(FavoriteRequest request) {
        QueryMap map = QueryMap.newInstance()
                .putSafety("uids", request.value)
                .putSafety("opt", request.label);
        return ApiClient.getService(MallApiService.class).updateLike(map)
                .compose(RxTransformers.applySchedulers());
    }
}
