package unnamed;

import com.wellatro.network.QueryMap;

import org.json.JSONObject;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Retrofit interface of the love-reward ("tacit") campaign and the firecracker campaign
 * (TacitRepository, AccountChecker). Each call answers with the news API's JSON envelope; the
 * callers read "result" (and "code") from it. The code that calls these does not name the paths:
 * they are taken from the campaign and the call's name, under the API's module/action scheme.
 */
public interface RewardApi {

    /** The user's tacit value and the campaign's nodes ("result": TacitProgressBean). */
    @GET("love-reward/get-tacit-progress")
    Observable<JSONObject> getTacitProgress(@retrofit2.http.QueryMap QueryMap params);

    /** Submits a tacit action (action, order, source) or reads a node's actions (source only). */
    @GET("love-reward/tacit-action")
    Observable<JSONObject> doTacitAction(@retrofit2.http.QueryMap QueryMap params);

    /** Answers a tacit question (questionId, answer, position). */
    @GET("love-reward/answer-question")
    Observable<JSONObject> answerQuestion(@retrofit2.http.QueryMap QueryMap params);

    /** Whether an action was done ("result": boolean). */
    @GET("love-reward/check-action")
    Observable<JSONObject> checkAction(@retrofit2.http.QueryMap QueryMap params);

    /** The tacit reward of a read document, a watched video, a share or a comment (type 1-4). */
    @GET("love-reward/add-tacit")
    Observable<JSONObject> requestTacitReward(@retrofit2.http.QueryMap Map<String, String> params);

    /** The firecracker campaign's draw chances for the same triggers (type 1-3). */
    @GET("firecrackers/add-lottery")
    Observable<JSONObject> requestFirecrackerReward(@retrofit2.http.QueryMap Map<String, String> params);
}
