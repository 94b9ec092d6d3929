/*
 * Requests the medal ranking through the API, applies the default Rx transformer and parses the
 * JSON reply in a subscriber, which hands the callback either a list of items or null.
 */
package unnamed

import android.text.TextUtils
import org.json.JSONObject

class OlympicDataSource {
    fun loadOlympics(complete: (olympics: ArrayList<MedalRankItem>?) -> Unit) {
        val api: OlympicApi = ApiClient.createApi(OlympicApi::class.java)
        api.medalList.compose(RxTransformers.defaultTransformer()).subscribe(OlympicSubscriber(complete))
    }

    class OlympicSubscriber(val callback: (medals: ArrayList<MedalRankItem>?) -> Unit) :
        ResultObserver2<JSONObject>() {

        override fun onSuccess(jsonObject: JSONObject?) {
            val code = jsonObject?.optInt("code")
            val status = jsonObject?.optString("status")
            // A reply counts as valid only with code 0 and status "success"; a null object gives a
            // null code and so a null result.
            if (code == null || code != 0 || !TextUtils.equals("success", status)) {
                callback.invoke(null)
                return
            }
            val resultList = jsonObject?.optJSONArray("result")
            // With no result array, the callback gets null, and the let block below is skipped, so
            // the callback runs only once.
            if (resultList == null) {
                callback.invoke(null)
            }
            val list = ArrayList<MedalRankItem>()
            resultList?.let {
                for (i in 0 until it.length()) {
                    // Each element is passed to fromJson; non-object elements reach it as null.
                    val rank = MedalRankItem.fromJson(it.optJSONObject(i))
                    list.add(rank)
                }
                callback.invoke(list)
            }
        }
    }
}
