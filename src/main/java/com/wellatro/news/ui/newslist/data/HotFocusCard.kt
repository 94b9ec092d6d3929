/*
 * Builds a scrollable list card from a JSON object whose nested doc_infos array supplies the
 * items. Only news, video_live, zhibo_video and hotevent items are kept, and each one is linked
 * back to this card as its parent. The companion's fromJSON fills in the play mode and url, passes
 * the object to ComplexListCard.fromJSON, and then parses the items. It returns null when no item
 * survives, and createFrom passes that null on.
 */
package com.wellatro.news.ui.newslist.data

import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.ComplexListCard
import java.io.Serializable
import org.json.JSONObject

class HotFocusCard : ComplexListCard<Card>(), Serializable {

    var playMode: String? = null

    private fun isSupportCard(card: Card?): Boolean {
        return card!!.cTypeIs("news",
                "video_live",
                "zhibo_video",
                "hotevent")
    }

    override fun createFrom(json: JSONObject?): Card? {
        return fromJSON(json)
    }

    override fun parseContentCard(card: Card?, pos: Int) {

        //只支持以下几种类型
        //
        //～ zhibo_video
        //
        //～ video_live
        //
        //～ news
        //
        //～  hotevent

        if (isSupportCard(card)) {
            card?.apply {
                parentCard = this@HotFocusCard
            }

            if (card == null) {
                return
            }
            contentList.add(card)
        }
    }

    fun setParentCard() {
        for (card in contentList) {
            card.parentCard = this
        }
    }

    override fun canScroll(): Boolean {
        return true
    }

    override fun canShowCard(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun fromJSON(json: JSONObject?): HotFocusCard? {
            json ?: return null
            return HotFocusCard().also { card ->
                val hotFoucus = json.optJSONObject("hot_event_focus_list")

                card.contentArray =
                        hotFoucus?.optJSONArray("doc_infos")

                // A fresh list is set before parsing so that parseContentCard appends into it.
                card.contentList = ArrayList()

                card.playMode = json.optString("focus_video_play_mode")

                card.url = json.optString("url")

                ComplexListCard.fromJSON(card, json)

                card.parseContentCards()

                // Example: three doc_infos that are all of other types leave the list empty, so no
                // card is returned.
                if (card.contentList.size == 0) {
                    return null
                }
            }
        }
    }
}
