/*
 * Shared holder for the latest DailySubscribeCard and a single listener. Setting either one
 * delivers the card once both are present, so callers may set them in any order.
 */
package com.wellatro.news.ui.newslist.data.daily

class SubscribeDataProvider private constructor() {
    private var card: DailySubscribeCard? = null
    fun setCard(card: DailySubscribeCard) {
        this.card = card
        callback?.invoke(card)
    }

    private var callback: ((card: DailySubscribeCard) -> Unit)? = null

    /**
     * A later call replaces the listener, so only the newest one is notified.
     */
    fun setCallback(callback: (card: DailySubscribeCard) -> Unit) {
        this.callback = callback
        card?.let { callback(it) }
    }

    companion object {
        val instance by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){ SubscribeDataProvider()}
    }
}
