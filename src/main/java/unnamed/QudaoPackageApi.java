/*
 * Retrofit interface that issues GET config/qudao-package with ids as the id query parameter and
 * returns an Observable of JSONObject.
 */
package unnamed;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QudaoPackageApi {
    /**
     * 获取渠道包配置
     *
     * @param ids 渠道 id
     */
    @GET("config/qudao-package")
    Observable<JSONObject> getQudaoPackage(@Query("id") String ids);
}
