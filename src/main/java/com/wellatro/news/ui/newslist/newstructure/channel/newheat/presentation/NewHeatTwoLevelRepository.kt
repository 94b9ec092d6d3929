/*
 * Loads the two-level hot list for one channel. It serves a response cached in SharedPreferences
 * while that response still belongs to the current time slot, and otherwise queries the hotspot
 * API. A response whose status is "success" is stamped with a slot (duration 0 for hours 8–19, 1
 * otherwise) plus a day of year and a year, then cached. isCachedResponseFresh later compares
 * those stamps with the clock. Results reach the TwoLevelFragment through onDataLoaded, and the
 * callback is dropped on ON_DESTROY, after which results go nowhere.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.network.QueryMap

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import unnamed.ApiClient
import unnamed.AppConfig
import unnamed.ChannelManager
import unnamed.ChannelUtils
import unnamed.ConnectivityUtil
import unnamed.HotspotPaperApi
import unnamed.ResultObserver2
import unnamed.RxTransformers
import unnamed.SharedPrefUtil
import unnamed.TwoLevelFragment
import unnamed.UserDataStore

/**
 * callback is the only output; once it is null, every onDataLoaded call is skipped by the safe
 * calls.
 */
class NewHeatTwoLevelRepository(private var callback: TwoLevelFragment? = null) :
    LifecycleObserver {

    init {
        // Registering here is what lets onDestroy run when the fragment is destroyed.
        callback?.lifecycle?.addObserver(this)
    }

    fun fetchData() {
        // A fresh cache that parses is delivered and the method returns without a request; if
        // parsing gives null, control falls through to the network.
        if (isCachedResponseFresh()) {
            loadCachedResponse()?.let {
                callback?.onDataLoaded(it, true, true)
                return
            }
        }
        val queryMap = QueryMap.newInstance()
        queryMap.putSafety("refresh", 0)
        queryMap.putSafety("userid", UserDataStore.getInstance().account.userId)
        queryMap.putSafety("appid", "YOUR_APP_ID")
        queryMap.putSafety("version", "030300")
        queryMap.putSafety("platform", 1)
        queryMap.putSafety("net", ConnectivityUtil.getNetworkType())
        queryMap.putSafety("cv", ChannelUtils.getBuildInfo())
        queryMap.putSafety("from_id", "e2702359")
        // Sends an empty channel_id when no matching channel is found.
        queryMap.putSafety("channel_id", getChannelId())
        queryMap.putSafety("group_fromid", AppConfig.getInstance().groupFromId)
        queryMap.putSafety("sourceFrom", AppConfig.getInstance().sourceFrom)
        requestApi(queryMap)
            .compose(RxTransformers.singleToMain<NewHeatTwoLevelResponse>(null))
            .subscribe(object : ResultObserver2<NewHeatTwoLevelResponse>() {
                override fun onFailure(e: Throwable?) {
                    callback?.onDataLoaded(null, false, true)
                }

                override fun onSuccess(response: NewHeatTwoLevelResponse?) {
                    // Any other status, including a null response, is reported the same way as a
                    // network failure.
                    if (response?.status == "success") {
                        // Stamping also writes the cache, so the next fetchData in the same slot
                        // can skip the network.
                        fillTimeFields(response)?.let {
                            callback?.onDataLoaded(it, true, true)
                        }
                    } else {
                        callback?.onDataLoaded(null, false, true)
                    }
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callback = null
    }

    fun getChannelId(): String {
        // Returns an empty string when the channel list is null or has no entry with this fromId.
        return ChannelManager.getInstance().getChannelList(AppConfig.getInstance().sourceFrom)?.find {
            it.fromId == "e2702359"
        }?.id.orEmpty()
    }

    fun requestApi(params: QueryMap): Observable<NewHeatTwoLevelResponse> =
        ApiClient.create(HotspotPaperApi::class.java).fetchHotspotPaper(true, params, "source", "image_urls")
            .compose(RxTransformers.applyJsonTransform())
            .map { NewHeatTwoLevelResponse.fromJson(it) }

    companion object {
        /**
         * Shared by the cache reader and cacheResponse, and built on first use.
         */
        private val gson: Gson by lazy {
            Gson()
        }

        fun loadCachedResponse(): NewHeatTwoLevelResponse? {
            val string = SharedPrefUtil.getPref("key_new_heat_two_level", "") as String?
            return string?.let { gson.fromJson<NewHeatTwoLevelResponse>(it, object : TypeToken<NewHeatTwoLevelResponse>() {}.type) }
        }

        /**
         * Stale entries are removed as a side effect. For example, a response fetched at 03:00 is
         * stamped with the previous day and duration 1. At 05:00 the day difference is 1, duration
         * is 1 and the hour is under 8, so the cache counts as fresh.
         */
        fun isCachedResponseFresh(): Boolean {
            val nowTime = System.currentTimeMillis()
            val hourOfDay = hourOfDay(nowTime)
            val currentDayOfYear = dayOfYear(nowTime)
            val currentYear = year(nowTime)
            // No cache or unparsable cache means not fresh, with nothing removed.
            val cachedResponse = loadCachedResponse() ?: return false
            val cachedYear = cachedResponse.year
            if (cachedYear > currentYear) {
                SharedPrefUtil.remove("key_new_heat_two_level")
                return false
            } else if (cachedYear == currentYear) {
                val cachedDayOfYear = cachedResponse.dateDayOfYear
                if (currentDayOfYear - cachedDayOfYear >= 2)  {
                    SharedPrefUtil.remove("key_new_heat_two_level")
                    return false
                }
                // Only reached when the day difference is below 2.
                if (currentDayOfYear == cachedDayOfYear) {
                    //同一天，按时段判断是否有效
                    return isWithinWindow(hourOfDay, cachedResponse.duration)
                }
                if (cachedResponse.duration == 1 && hourOfDay < 8) {
                    //0~8点 我就认为这个时段是不需要更新数据的
                    return true
                }
                SharedPrefUtil.remove("key_new_heat_two_level")
                return false
            } else if (currentYear - cachedYear < 2 && currentDayOfYear == 1 && cachedResponse.dateDayOfYear == lastDayOfYear(cachedYear)) {
                return cachedResponse.duration == 1 && hourOfDay < 8
            } else {
                SharedPrefUtil.remove("key_new_heat_two_level")
                return false
            }
        }

        /**
         * clear() leaves January 1 of the given year, and rolling DAY_OF_YEAR back by one wraps
         * within that year, giving 366 in a leap year and 365 otherwise.
         */
        fun lastDayOfYear(year: Int): Int {
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(Calendar.YEAR, year)
            calendar.roll(Calendar.DAY_OF_YEAR, -1)
            return calendar[Calendar.DAY_OF_YEAR]
        }


        /**
         * Locale.CHINA only sets the formatting locale; the hour (0–23) uses the device's default
         * time zone.
         */
        private fun hourOfDay(millis: Long): Int {
            val nowHour = SimpleDateFormat("HH", Locale.CHINA).format(millis)
            return nowHour.toInt()
        }

        /**
         * Duration 0 is valid for hours 8–19, and duration 1 for hours 0–7 and 20–23. A miss
         * removes the cache, so duration 0 at hour 20 returns false and deletes the entry. Any
         * other duration returns false without removing anything.
         */
        fun isWithinWindow(hourOfDay: Int, duration: Int): Boolean {
            var isWithInWindow = false
            if (duration == 0) {
                isWithInWindow = if (hourOfDay < 20 && hourOfDay >= 8) {
                    true
                } else {
                    SharedPrefUtil.remove("key_new_heat_two_level")
                    false
                }
            }
            if (duration == 1) {
                isWithInWindow = if (hourOfDay < 8 || hourOfDay > 19) {
                    true
                } else {
                    SharedPrefUtil.remove("key_new_heat_two_level")
                    false
                }
            }
            return isWithInWindow
        }

        /**
         * Uses the default calendar and time zone, matching hourOfDay and year.
         */
        private fun dayOfYear(millis: Long): Int {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
            return calendar[Calendar.DAY_OF_YEAR]
        }

        private fun year(millis: Long): Int {
            val nowHour = SimpleDateFormat("yyyy", Locale.CHINA).format(millis)
            val hour = nowHour.toInt()
            return hour
        }
    }

    /**
     * Overwrites the single cached entry under the same key that the readers use.
     */
    fun cacheResponse(response: NewHeatTwoLevelResponse) {
        SharedPrefUtil.putPref("key_new_heat_two_level", gson.toJson(response))
    }

    private fun fillTimeFields(response: NewHeatTwoLevelResponse?): NewHeatTwoLevelResponse? {
        if (response != null) {
            val now = System.currentTimeMillis()
            val nowHour = hourOfDay(now)
            // This split must match isWithinWindow so that a freshly stamped response counts as
            // valid in its own slot.
            if (8 <= nowHour && 19 >= nowHour) {
                response.duration = 0
            } else {
                response.duration = 1
            }
            if (nowHour >=0 && nowHour <= 7) {
                //0~7点 按前一天标注时间
                val yestodayTime = now - 3600 * (nowHour + 1) * 1000
                response.dateDayOfYear = dayOfYear(yestodayTime)
                response.year = year(yestodayTime)
            } else {
                response.dateDayOfYear = dayOfYear(now)
                response.year = year(now)
            }
            // Caching happens before returning, so the callback and the cache see the same stamped
            // object.
            cacheResponse(response)
            return response
        }
        return null
    }
}
