/*
 * Reads a card's JSON into at most three sub cards from its items array, plus the text from
 * cardExtend.content. fromJSON builds and returns a new instance rather than filling the one it is
 * called on.
 */
package com.wellatro.news.ui.newslist.data

import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.ComplexListCard
import org.json.JSONObject

/**
 * A card that holds at most 3 sub cards in its contentList.
 */
class MajorHotSpotCard : ComplexListCard<Card>() {

    var majorHotSpotCardContent: String = ""

    var action: String = ""
    var actionParams: String = ""

    var canShow = true

    override fun canShowCard(): Boolean {
        return true
    }

    fun fromJSON(jsonObj: JSONObject?): MajorHotSpotCard? {
        jsonObj ?: return null

        val card = MajorHotSpotCard()
        Card.fromJson(card, jsonObj)
        val extend = jsonObj.optJSONObject("cardExtend")
        if (extend != null) {
            val s: String = extend.optString("content")
            card.majorHotSpotCardContent = s
        }
        card.contentList = ArrayList()
        card.contentArray = jsonObj.optJSONArray("items")
        card.parseContentCards()
        return card
    }

    override fun parseContentCard(card: Card?, pos: Int) {
        //显示 card 个数 最多3个　（不足3个显示  * 个数　比如只有2个文章 就只显示2个文章 ）
        if (card != null && contentList.size < 3) {
            contentList.add(card)
        }
        // This is set on every call, so it is false only while no item has been kept yet.
        canShow = !contentList.isNullOrEmpty()
    }
}
