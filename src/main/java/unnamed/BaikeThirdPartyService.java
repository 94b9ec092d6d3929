/*
 * Retrofit declaration for a form-encoded POST to a full URL chosen at call time, sending the uid
 * field with a "ThirdParty:true" header and emitting the parsed response.
 */
package unnamed;

import com.wellatro.apidatasource.api.baike.response.BaikeMYResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BaikeThirdPartyService {

    @FormUrlEncoded
    @Headers("ThirdParty:true")
    @POST
    Observable<BaikeMYResponse> fetchBaike(@Url String url, @Field("uid") String uid);
}
