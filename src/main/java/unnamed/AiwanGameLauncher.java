/*
 * Registers the signed-in account with a game service and then opens that service's game list in a
 * web view. registerAiwan sends a signed registration request. When the result type is 3, it
 * stores the returned Token and IMEI in the "aiwan_prefs" preferences under keys prefixed by the
 * account key. In every outcome it opens the game list, passing null values when registration did
 * not succeed. isRegistrationMissing and openGameListFor read the same two keys for a given
 * prefix. launchGameWebView turns empty values into empty query parameters and starts
 * AdHipuWebViewActivity with the shared adCard.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.content.AdHipuWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class AiwanGameLauncher {
  /**
   * Passed as the "ad_card" extra on every launch of the game list web view.
   */
  public static AdvertisementCard adCard;
  /** The parameter of the last game-launch request (GameLaunchEvent), kept across the login it may need. */
  public static String launchParam;
  public static final String TAG = "px5";

  public static void openGameList(Context p, String Token, String IMEI) {
    // Only delegates, so opening the list always goes through the same URL-building path.
    launchGameWebView(p, Token, IMEI);
  }

  public static void launchGameWebView(Context p, String Token, String IMEI) {
    String resourceId = "10001";
    // Null or empty values become "", so the query always carries the key, for example "Token="
    // when no token exists.
    Token = TextUtils.isEmpty(Token) ? "" : Token;
    IMEI = TextUtils.isEmpty(IMEI) ? "" : IMEI;

    String url_string = "http://h5.games.example/GameList/GameAllList";

    // The builder percent-encodes each parameter value, so tokens containing reserved characters
    // stay intact.
    HttpUrl url = HttpUrl.parse(url_string)
        .newBuilder()
        .addQueryParameter("resourceid", resourceId)
        .addQueryParameter("Token", Token)
        .addQueryParameter("IMEI", IMEI)
        .build();

    // The launch time in milliseconds serves as the "cid" extra, so launches in different
    // milliseconds get different ids.
    long channelId = System.currentTimeMillis();

    p.startActivity(new Intent(p, AdHipuWebViewActivity.class)
                        .putExtra("ad_card", adCard)
                        .putExtra("url", url.toString())
                        .putExtra("cid", channelId));
  }

  public static String getTag() { return TAG; }

  /**
   * Retrofit endpoint for registration; all four values are sent as query parameters of a GET
   * request.
   */
  public interface AiwanApi {
    @GET("api/home/AdvUserRegister")
    Observable<JSONObject>
    registerAdvUser(@Query("resourceid") String resourceId,
                    @Query("uid") String src_uid, @Query("imei") String IMEI,
                    @Query("sign") String sign);
  }

  public static void registerAiwan(final Context p) {
    String resourceId = "10001";
    String src_uid =
        String.valueOf(UserDataStore.getInstance().getAccount().userId);
    // The value sent as the imei parameter is the device build model.
    String IMEI = DeviceInfoUtil2.getBuildModel();
    // The signature covers resource id, user id and model joined by '|', for example
    // "10001|42|ModelX" before hashing.
    String code_str = resourceId + "|" + src_uid + "|" + IMEI;
    String hashed_code = HashUtil3.hash(code_str);
    final SharedPreferences m = ContextHolder4.getPreferences("aiwan_prefs");
    final String key_base = UserDataStore.getInstance().getAccount().accountKey;

    // The response is checked by the shared transformer; the network call runs on the io scheduler
    // and the callbacks run on the main thread, which is needed because they start an activity.
    ApiClient.createWithHost(ApiHost.of("http://api.games.example"), AiwanApi.class)
        .registerAdvUser(resourceId, src_uid, IMEI, hashed_code)
        .compose(RxTransformers.checkResponse())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Consumer<JSONObject>() {
          @Override
          public void accept(JSONObject response) throws Exception {
            // A missing or non-numeric field throws here; RxJava then routes the exception to the
            // error consumer, which still opens the list without credentials.
            int ResultType = response.getInt("ResultType");
            String aiwan_token = null;
            String aiwan_imei = null;
            // Only result type 3 counts as success; any other value logs the server's Message
            // field.
            if (ResultType == 3) { // succeeded
              JSONObject data = response.getJSONObject("Data");
              aiwan_token = data.getString("Token");
              aiwan_imei = data.getString("IMEI");
              // Values are stored only when both are non-empty, but the values just read are
              // passed on to openGameList either way.
              if (!TextUtils.isEmpty(aiwan_token) &&
                  !TextUtils.isEmpty(aiwan_imei)) {
                // persist the token and IMEI
                m.edit()
                    .putString(key_base + "Token", aiwan_token)
                    .putString(key_base + "IMEI", aiwan_imei)
                    .apply();
              }
            } else { // failed
              String msg = response.getString("Message");
              LogUtils3.verbose(
                  getTag(),
                  "aiwan registration failed with message from server : " + msg);
            }

            // Runs for both branches; after a failure the token and IMEI are null, and
            // launchGameWebView sends them as "".
            openGameList(p, aiwan_token, aiwan_imei);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            LogUtils3.verbose(getTag(),
                              "aiwan registration failed with exception : " +
                                  throwable.getMessage());
            // Network and parse failures still open the game list, just without registration data.
            openGameList(p, null, null);
          }
        });
  }

  /**
   * True when either stored value is absent or empty for the given prefix.
   */
  public static boolean isRegistrationMissing(String src_uid) {
    final SharedPreferences m = ContextHolder4.getPreferences("aiwan_prefs");
    String aiwan_token = m.getString(src_uid + "Token", "");
    String aiwan_imei = m.getString(src_uid + "IMEI", "");
    return TextUtils.isEmpty(aiwan_token) || TextUtils.isEmpty(aiwan_imei);
  }

  /**
   * Opens the list from stored values without any network call; missing values default to "".
   */
  public static void openGameListFor(final Context p, String src_uid) {
    final SharedPreferences m = ContextHolder4.getPreferences("aiwan_prefs");
    String aiwan_token = m.getString(src_uid + "Token", "");
    String aiwan_imei = m.getString(src_uid + "IMEI", "");
    launchGameWebView(p, aiwan_token, aiwan_imei);
  }
}
