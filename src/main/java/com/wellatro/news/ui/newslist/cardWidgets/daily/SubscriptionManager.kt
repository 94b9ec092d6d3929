/*
 * Keeps an in-memory list of subscribed daily themes as AuthorBean entries and pushes subscription
 * state to registered cards. The list is filled by the subscribeDataProvider callback, by
 * parseResponse after a server fetch, or by local edits from updateLocalSubscription and
 * applySubscription. Each of these paths then runs refreshSubscribedState, which binds every
 * matching card to its list entry or to a placeholder. subscribe2 and unsubscribe call the server
 * first and update the list through applySubscription only on success. findSubscription starts the
 * first fetch when the list is empty, and loadStatus tracks that fetch.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oppo.news.R
import com.wellatro.network.QueryMap
import com.wellatro.news.HipuApplication
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.news.ui.newslist.data.daily.subscribeDataProvider
import org.json.JSONObject
import unnamed.AuthorItemCallback
import unnamed.ApiClient
import unnamed.ChannelUtils
import unnamed.ConnectivityUtil
import unnamed.DailyPushApi
import unnamed.DailyPushResponse
import unnamed.ResultObserver2
import unnamed.RxTransformers
import unnamed.ThreadUtil
import unnamed.ToastUtil2
import java.util.LinkedList

/**
 * Manages subscribed authors for up daily widgets.
 * 每日订阅的统一事件管理器。
 */
class SubscriptionManager private constructor() {
    /**
     * Local adds keep at most one entry per themeId, while bulk loads copy the incoming list as it
     * is; an empty list is what findSubscription reads as "not loaded yet".
     */
    private val subscribedAuthors = LinkedList<AuthorBean>()

    /**
     * When true, applySubscription refetches the whole list instead of editing it locally.
     */
    private var loadFromServer = false

    private val authorSubscriptionList: ArrayList<AuthorItemCallback<AuthorBean>> by lazy { ArrayList<AuthorItemCallback<AuthorBean>>() }

    /**
     * Holds one of the LOAD_STATUS_* constants; 0 is LOAD_STATUS_UNEXECUTED.
     */
    private var loadStatus: Int = 0  //loading status of subscribe list

    init {
        // Provider results always replace the whole list and mark the load as successful.
        subscribeDataProvider.setCallback {
            loadStatus = LOAD_STATUS_SUCCESS  //only success can set
            replaceThemes(it.dailyChannelList)
        }
    }

    @Synchronized
    fun updateLocalSubscription(id: String, themeName: String, isSubscription: Boolean?) {
        if (isSubscription != true) {
            val author = subscribedAuthors.firstOrNull { it.themeId == id } ?: return
            subscribedAuthors.remove(author)
        } else {
            val theme = AuthorBean(
                    id,
                    themeName,
                    isSubscription
            )
            // Drops any earlier entry for this id so the list keeps one entry per theme.
            subscribedAuthors.removeAll { it.themeId == id }
            subscribedAuthors.add(theme)
        }
        // The card refresh is posted through ThreadUtil rather than run inside this synchronized
        // call.
        ThreadUtil.post {
            refreshSubscribedState()
        }
    }

    /**
     * Reloads the subscriptions from the server when [loadFromServer] is set,
     * otherwise updates the local list.
     */
    @Synchronized
    fun applySubscription(isSubscribed: Boolean, data: AuthorBean?) {
        if (loadFromServer)
            loadSubscribeMine()
        else
            applyLocalSubscription(isSubscribed, data)
    }

    /**
     * Ignores null beans or empty ids; on subscribe, stores the result of cloneBean() with
     * is_subscribed forced to true.
     */
    private fun applyLocalSubscription(isSubscribed: Boolean, data: AuthorBean?) {
        if (data == null || data.themeId.isNullOrEmpty()) {
            return
        }
        if (!isSubscribed) {
            val author = subscribedAuthors.firstOrNull { it.themeId == data.themeId } ?: return
            subscribedAuthors.remove(author)
        } else {
            val theme = data.cloneBean().apply {
                is_subscribed = true
            }
            subscribedAuthors.removeAll { it.themeId == theme.themeId }
            subscribedAuthors.add(theme)
        }
        refreshSubscribedState()
    }

    /**
     * Requests the first page (both cstart values 0) of the daily push list; success goes to
     * parseResponse, and any error marks the load as failed.
     */
    private fun loadSubscribeMine() {
        val map = QueryMap.newInstance()
        map.putSafety("channel_id", "")
        map.putSafety("subscribed_cstart", 0)
        map.putSafety("recommend_cstart", 0)
        map.putSafety("fields[]", "=source&fields[]=title")
        ApiClient
                .create(DailyPushApi::class.java)
                .newsListForDailyPush(createBaseParams(), map)
                .compose(RxTransformers.jsonTransformer<JSONObject>())
                .subscribe(object : ResultObserver2<JSONObject>() {
                    override fun onSuccess(jsonObject: JSONObject) {
                        parseResponse(jsonObject)
                    }

                    override fun onError(e: Throwable) {
                        loadStatus = SubscriptionManager.LOAD_STATUS_FAIL
                    }
                })

    }

    /**
     * A nonzero code marks failure. Code 0 marks success even when "result" is missing, and the
     * list is then left as it was. For result [{ctype:"news"}, {ctype:"daily_subscribed_card",
     * list:[…]}], index 0 is skipped, index 1 replaces the list, and the loop stops.
     */
    private fun parseResponse(jsonObject: JSONObject) {
        val resultCode = jsonObject.optInt("code")
        if (resultCode != 0) {
            loadStatus = LOAD_STATUS_FAIL
            return
        }
        loadStatus = LOAD_STATUS_SUCCESS  //only success can be set
        val resultArray = jsonObject.optJSONArray("result") ?: return
        val len = resultArray.length()
        var index = 0
        while (index < len) {
            val resultItem = resultArray.getJSONObject(index)
            if (resultItem != null) {
                if (resultItem.optString("ctype") == "daily_subscribed_card") {
                    val listArray = resultItem.optJSONArray("list")
                    val themes = Gson().fromJson<ArrayList<DailyThemeInfoBean>>(listArray.toString(), object : TypeToken<ArrayList<DailyThemeInfoBean>>() {

                    }.type)
                    replaceThemes(themes)
                    break
                }
            }

            index++
        }
    }

    /**
     * Shared query parameters for every DailyPushApi call; network type and build info are read
     * fresh on each call.
     */
    private fun createBaseParams(): QueryMap {
        val params = QueryMap.newInstance()
        params.putSafety("appid", "oppo")
        params.putSafety("version", "030300")
        params.putSafety("platform", 1)
        params.putSafety("reqid", 1)
        params.putSafety("net", ConnectivityUtil.getNetworkType())
        params.putSafety("cv", ChannelUtils.getBuildInfo())
        return params
    }

    /**
     * Clears first so the list mirrors the input exactly, then notifies cards.
     */
    fun replaceThemes(themeList: List<DailyThemeInfoBean>?) {
        subscribedAuthors.clear()
        addThemes(themeList)
        refreshSubscribedState()
    }

    @Synchronized
    private fun addThemes(themeList: List<DailyThemeInfoBean>?) {

        // Null or empty input leaves an empty list, which findSubscription then treats as "nothing
        // subscribed" because loadStatus is already SUCCESS.
        if (themeList.isNullOrEmpty()) {
            subscribedAuthors.clear()
            return
        }
        for (item in themeList) {
            val theme = AuthorBean(
                    item.daily_theme_id,
                    item.daily_theme_title,
                    item.is_subscribed ?: false
            )
            subscribedAuthors.add(theme)
        }
    }

    //取消关注
    fun unsubscribe(authorBean: AuthorBean) {
        // Only a successful server response changes local state; a failure shows the generic
        // failure toast and leaves the list untouched.
        ApiClient
                .create(DailyPushApi::class.java)
                .cancelSubscribe(createBaseParams(), hashMapOf("daily_theme_id" to authorBean.themeId))
                .compose(RxTransformers.responseTransformer())
                .subscribe(object : ResultObserver2<DailyPushResponse>() {
                    override fun onSuccess(data: DailyPushResponse?) {
                        applySubscription(false, authorBean)
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtil2.show(HipuApplication.getInstance().getApplication(), R.string.operate_fail_hint, Toast.LENGTH_SHORT)
                    }
                })
    }

    //加关注
    fun subscribe2(authorBean: AuthorBean) {
        // Mirrors unsubscribe, but passes true so the theme is added on success.
        ApiClient
                .create(DailyPushApi::class.java)
                .addSubscribe(createBaseParams(), hashMapOf("daily_theme_id" to authorBean.themeId))
                .compose(RxTransformers.responseTransformer())
                .subscribe(object : ResultObserver2<DailyPushResponse>() {
                    override fun onSuccess(data: DailyPushResponse?) {
                        applySubscription(true, authorBean)
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtil2.show(HipuApplication.getInstance().getApplication(), R.string.operate_fail_hint, Toast.LENGTH_SHORT)
                    }
                })
    }

    private fun refreshSubscribedState() {
        // Cards with no authorBean are skipped; a card is bound only when its own matches()
        // accepts the data.
        authorSubscriptionList.forEach {
            val author = it.authorBean ?: return@forEach
            // Authors missing from the list are treated as not subscribed
            val subscribeData = subscribedAuthors.firstOrNull { bean -> bean.themeId == author.themeId }
                    ?: AuthorBean(author.themeId, author.themeName)
            if (it.matches(subscribeData)) {
                it.bind(subscribeData)
            }
        }
    }

    fun registerCard(card: AuthorItemCallback<AuthorBean>) {
        // A card that is already registered is ignored, so it is never bound twice here.
        if (authorSubscriptionList.contains(card)) {
            return
        }
        authorSubscriptionList.add(card)
        // With an empty list, the card waits for the next refresh instead of binding to a
        // placeholder now.
        if (subscribedAuthors.isEmpty()) {
            return
        }
        card.authorBean?.let { author ->
            val subscribeData = subscribedAuthors.firstOrNull { it.themeId == author.themeId }
                    ?: AuthorBean(author.themeId, author.themeName)
            if (card.matches(subscribeData)) {
                card.bind(subscribeData)
            }
        }
    }

    fun unregisterCard(card: AuthorItemCallback<out AuthorBean?>) {
        authorSubscriptionList.remove(card)
    }

    /**
     * Returns the matching entry, or null, once any subscriptions are known. Otherwise, e.g. first
     * call with status 0, it sets status 1, starts a fetch and returns the given bean. While the
     * load is pending or failed it keeps returning the given bean, and after a successful but
     * empty load it returns null.
     */
    fun findSubscription(authorBean: AuthorBean?): AuthorBean? {
        // 已请求到当前作者的订阅状态，直接返回
        if (subscribedAuthors.isNotEmpty()) {
            return subscribedAuthors.firstOrNull { it.themeId == authorBean?.themeId }
        }
        // 没有请求订阅状态或者请求失败，则重新请求
        if (loadStatus == LOAD_STATUS_UNEXECUTED || loadStatus == LOAD_STATUS_FAIL) {
            loadStatus = LOAD_STATUS_EXECUTING
            loadSubscribeMine()
        }
        // 正在请求订阅状态，返回当前请求
        if (loadStatus != LOAD_STATUS_SUCCESS) {
            return authorBean
        }
        // 已请求至当前作者订阅状态为未订阅，当前为未订阅状态，不发送更新
        return null
    }

    companion object {
        /**
         * Values stored in loadStatus.
         */
        const val LOAD_STATUS_UNEXECUTED = 0  // un execute
        const val LOAD_STATUS_EXECUTING = 1 // executing
        const val LOAD_STATUS_FAIL = 2      // fail execute
        const val LOAD_STATUS_SUCCESS = 3   // success execute

        /**
         * Built lazily once, with initialization guarded by a lock.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SubscriptionManager()

        }
    }
}
