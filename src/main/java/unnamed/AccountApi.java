/*
 * Declares the account HTTP endpoints as a Retrofit service where each call returns an RxJava
 * Observable, so nothing is sent until a caller subscribes. Most methods pass a request object
 * through @QueryMap(encoded = true). Retrofit accepts that only when the parameter type is a Map,
 * and it puts the map's values into the URL without encoding them again, so those objects must
 * already hold URL-safe values. Several endpoints share one path, such as user/binding-mobile2 or
 * user/login-mobile, and the steps differ only in the query parameters each request object
 * carries. Most calls also send a UseHttps header, written as "true" or "false".
 */
package unnamed;

import com.wellatro.account.api.request.BindWeChatRequest;
import com.wellatro.account.api.request.ChangePasswordRequest;
import com.wellatro.account.api.request.CreditsLoginRequest;
import com.wellatro.account.api.request.DailyLoginByQrCodeRequest;
import com.wellatro.account.api.request.DeleteAccountRequest;
import com.wellatro.account.api.request.GetMobileCodeRequest;
import com.wellatro.account.api.request.GuestLoginRequest;
import com.wellatro.account.api.request.JiGuangBindVerificationRequest;
import com.wellatro.account.api.request.MobileFastLoginRequest;
import com.wellatro.account.api.request.SendCodeWhenBindMobileRequest;
import com.wellatro.account.api.request.SendCodeWhenReBindMobileRequest;
import com.wellatro.account.api.request.SendCodeWhenResetPasswordRequest;
import com.wellatro.account.api.request.SendCodeWithOldMobileWhenReBindMobileRequest;
import com.wellatro.account.api.request.SessionExpireRetryRequest;
import com.wellatro.account.api.request.ThirdPartyLoginRequest;
import com.wellatro.account.api.request.VerifyCodeWhenBindMobileRequest;
import com.wellatro.account.api.request.VerifyCodeWithOldMobileWhenBindMobileRequest;
import com.wellatro.account.api.response.GetCaptchaResponse;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.blacklist.Blacklist;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AccountApi {
    /**
     * Both this and loginWithCredits hit user/login, so which login the server performs depends
     * only on the keys in the passed map.
     */
    @GET("user/login")
    Observable<JSONObject> retrySessionExpire(
            @QueryMap(encoded = true) SessionExpireRetryRequest sessionExpireRetryRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/login")
    Observable<JSONObject> loginWithCredits(
            @QueryMap(encoded = true) CreditsLoginRequest creditsLoginRequest,
            @Header("UseHttps") boolean useHttps);

    /**
     * Sending the reset code and applying the new password share this path and both map the reply
     * to EmptyBean, so the request map alone tells the two steps apart.
     */
    @GET("user/reset-password")
    Observable<EmptyBean> sendCodeWhenResetPassword(
            @QueryMap(encoded = true) SendCodeWhenResetPasswordRequest sendCodeWhenResetPasswordRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/reset-password")
    Observable<EmptyBean> resetPassword(
            @QueryMap(encoded = true) ChangePasswordRequest changePasswordRequest,
            @Header("UseHttps") boolean useHttps);

    /**
     * Six methods target user/binding-mobile2 to send or check codes for the new or old number.
     * The two declared with JSONObject return a body to read, and the others map the reply to
     * EmptyBean.
     */
    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWhenBindMobile(
            @QueryMap(encoded = true) SendCodeWhenBindMobileRequest sendCodeWhenBindMobileRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<JSONObject> verifyCodeWhenBindMobile(
            @QueryMap(encoded = true) VerifyCodeWhenBindMobileRequest verifyCodeWhenBindMobileRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWithOldMobileWhenReBindMobile(
            @QueryMap(encoded = true) SendCodeWithOldMobileWhenReBindMobileRequest sendCodeWithOldMobileWhenReBindMobileRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> verifyCodeWithOldMobileWhenBindMobile(
            @QueryMap(encoded = true) VerifyCodeWithOldMobileWhenBindMobileRequest verifyCodeWithOldMobileWhenBindMobileRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/binding-mobile2")
    Observable<EmptyBean> sendCodeWhenReBindMobile(
            @QueryMap(encoded = true) SendCodeWhenReBindMobileRequest sendCodeWhenReBindMobileRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/delete")
    Observable<EmptyBean> deleteAccount(
            @QueryMap(encoded = true) DeleteAccountRequest deleteAccountRequest,
            @Header("UseHttps") boolean useHttps);

    /**
     * getMobileLoginCode, fastLoginMobile and the two token-based logins further down all use
     * user/login-mobile, and only the request contents differ.
     */
    @GET("user/login-mobile")
    Observable<EmptyBean> getMobileLoginCode(
            @QueryMap(encoded = true) GetMobileCodeRequest getMobileCodeRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/login-mobile")
    Observable<JSONObject> fastLoginMobile(
            @QueryMap(encoded = true) MobileFastLoginRequest mobileFastLoginRequest,
            @Header("UseHttps") boolean useHttps);

    @GET("user/login-other-account")
    Observable<JSONObject> loginThirdParty(
            @QueryMap(encoded = true) ThirdPartyLoginRequest thirdPartyLoginRequest,
            @Header("UseHttps") boolean useHttps);

    /**
     * Unlike its neighbours, this call sends no UseHttps header.
     */
    @GET("user/binding-wechat")
    Observable<JSONObject> bindWeChat(
            @QueryMap(encoded = true) BindWeChatRequest bindWeChatRequest);

    @FormUrlEncoded
    @POST("user/login-as-guest")
    Observable<JSONObject> loginAsGuest(
            @QueryMap(encoded = true) GuestLoginRequest guestLoginRequest,
            @Field("tok") String token,
            @Header("UseHttps") boolean useHttps
    );

    @GET("daily_produce/login-by-qrcode")
    Observable<EmptyBean> loginByDailyQrCode(
            @QueryMap(encoded = true) DailyLoginByQrCodeRequest dailyLoginByQrCodeRequest
    );

    @FormUrlEncoded
    @POST("user/login-by-qrcode")
    Observable<EmptyBean> loginByQrCode(
            @FieldMap Map<String, String> map
    );

    @FormUrlEncoded
    @POST("user/anti-cheating-risk-req")
    Observable<JSONObject> reportAntiCheatingRisk(
            @FieldMap Map<String, String> map
    );

    @GET("user/block")
    Observable<Blacklist> blockOperation(@Query("op") String op);

    @GET("user/block")
    Observable<Blacklist> blockOperationWithToken(
            @Query("op") String op,
            @Query("utk") String token
    );

    @GET("user/block")
    Observable<Blacklist> updateBlockStatus(
            @Query("op") String op,
            @Query("utk") String utk
    );

    @GET("user/get-phone-aurora")
    Observable<JSONObject> getPhoneByAurora(
            @Query("appid") String appId,
            @Query("aurora_token") String auroraToken,
            @Query("aurora_appkey") String appKey,
            @Query("deviceId") String deviceId,
            @Header("UseHttps") boolean useHttps
    );

    /**
     * The boolean login flag is written as true or false in the query, and the string values are
     * URL-encoded by Retrofit itself, unlike the pre-encoded request maps.
     */
    @GET("user/login-mobile")
    Observable<JSONObject> loginMobileByAurora(
            @Query("appid") String appId,
            @Query("aurora_login") boolean auroraLogin,
            @Query("aurora_token") String auroraToken,
            @Query("aurora_appkey") String appKey,
            @Query("deviceId") String deviceId,
            @Header("UseHttps") boolean useHttps
    );

    /**
     * This is the only call typed to a response class. Its query key is spelled deviceid, while
     * the other calls use deviceId.
     */
    @GET("user/get-captcha")
    Observable<GetCaptchaResponse> getCaptcha(@Query("deviceid") String deviceId);

    @GET("user/login-mobile")
    Observable<JSONObject> loginMobileByCmcc(
            @Query("appid") String appId,
            @Query("cmcc_login") boolean cmccLogin,
            @Query("cmcc_appid") String cmccAppId,
            @Query("cmcc_token") String cmccToken,
            @Query("deviceId") String deviceId,
            @Header("UseHttps") boolean useHttps
    );

    @GET("user/binding-mobile2")
    Observable<JSONObject> verifyJiGuangBinding(
            @QueryMap(encoded = true) JiGuangBindVerificationRequest jiGuangBindingVerificationRequest,
            @Header("UseHttps") boolean useHttps
    );
}
