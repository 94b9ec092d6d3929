/*
 * Sends a content-interest value to the server with RxJava. requestContentInterest puts the value
 * in a query map and applies the schedulers. loadInterests makes the service call and parses each
 * JSON reply into a StatusResponse for the caller's observer.
 */
package unnamed

import com.wellatro.network.QueryMap

import io.reactivex.Observable
import io.reactivex.functions.Function

import org.json.JSONObject

object ContentInterestApi {

    private object InterestResponseParser : Function<JSONObject, StatusResponse> {
        @Throws(Exception::class)
        override fun apply(jsonObject: JSONObject): StatusResponse {
            return StatusResponse().parse(jsonObject)
        }
    }

    fun requestContentInterest(content: String, observer: ResultObserver2<StatusResponse>) {
        val params = QueryMap.newInstance().apply {
            putSafety("content_interest", content)
        }

        loadInterests(params)
            .compose(RxTransformers.applySchedulers(null))
            .subscribe(observer)
    }

    /**
     * Applies no schedulers itself; requestContentInterest adds them through RxTransformers before
     * subscribing.
     */
    fun loadInterests(params: QueryMap): Observable<StatusResponse> {
        return ApiClient.createApi(ActivityTaskService::class.java)
            .getInterestPush(params)
            .map(InterestResponseParser)
    }

}
