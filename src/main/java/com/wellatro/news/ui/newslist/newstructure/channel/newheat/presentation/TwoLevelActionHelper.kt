/*
 * Handles taps on two-level hot-list cards. Each tap opens the card's action through
 * CardDataBuilder and then sends an action log entry through ActionLogger. handleCardClick also
 * reports a StatisticsEvent first, so the tap is counted even when the card has no action. In both
 * reports, the type argument chooses between paired event ids: 0 versus any other value. One
 * shared instance is created by the companion's synchronized lazy property.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.content.Context

import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData

import org.json.JSONException
import org.json.JSONObject

import unnamed.ActionLogger
import unnamed.AppConfig
import unnamed.CardDataBuilder
import unnamed.ChannelManager
import unnamed.Logger
import unnamed.StatisticsEvent

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta
import wellatro.data.rawlog.online.nano.OnlineEntity

import kotlin.LazyThreadSafetyMode

class TwoLevelActionHelper private constructor() {

    fun handleCardClick(card: NewHeatTwoLevelResponse.TwoLevelCard, context: Context, data: RefreshData, position: Int, type: Int) {
        // Type 0 selects 6060; every other value selects 6061.
        val eventid = if(type == 0) {
            6060
        }else {
            6061
        }
        val eventBuilder = StatisticsEvent.EventBuilder(801)
        eventBuilder.setEventId(eventid)
        eventBuilder.setCategory("hotpot_title")
        eventBuilder.report()

        val action = card.action
        // An empty or null action stops here, so neither navigation nor the action log happens.
        if (action.isNullOrEmpty()) {
            return
        }
        try {
            // Malformed actionParams throw JSONException, which is only logged.
            val extra = JSONObject(card.actionParams)
            val builder = CardDataBuilder()
            builder.setSourceTag(card.action)
            builder.createProvider(card, extra)
            builder.setContext(context)
            builder.setRefreshData(data)
            builder.bind()
        } catch (e: JSONException) {
            Logger.logException(e)
        }
        // Runs even after a JSON failure, so the tap is still logged.
        reportCardLog(position, card, type)
    }

    /**
     * Takes a Card, so both TwoLevelCard and TwoLevelItemCard are logged through this one method.
     */
    fun reportCardLog(pos: Int, card: Card, type: Int) {
        val eventid = if(type == 0) {
            62
        }else {
            63
        }
        // Algorithm metadata is attached only when transInfo is non-empty; otherwise the entity
        // carries null.
        val meta: OnlineAlgoMeta? = if (!card.transInfo.isNullOrEmpty()) {
            val metaBuilder = ActionLogger.AlgoMetaBuilder()
            metaBuilder.put("jsonstring", card.transInfo)
            metaBuilder.build()
        } else {
            null
        }
        val entityBuilder = ActionLogger.EntityBuilder()
        entityBuilder.setIdentity(1, card.docid)
        entityBuilder.setPosition(pos, -1, -1)
        entityBuilder.setImpId(card.impId)
        entityBuilder.setCardType(card.cType)
        entityBuilder.setPageId(card.pageId)
        entityBuilder.setAlgoMeta(meta)
        val entity: OnlineEntity = entityBuilder.build()
        val builder = ActionLogger.newBuilder(3)
        builder.setEntity(entity)
        builder.setAction(8)
        builder.setChannelId(getChannelId())
        builder.setEventId(eventid)
        builder.setScene(18)
        builder.setGroupFromId(AppConfig.getInstance().groupFromId)
        builder.setSourceFrom(AppConfig.getInstance().sourceFrom)
        builder.setFromId("e2702359")
        builder.setResult(0)
        builder.send()
    }

    /**
     * Same lookup as the repository; returns an empty string when no channel matches.
     */
    fun getChannelId(): String {
        return ChannelManager.getInstance().getChannelList(AppConfig.getInstance().sourceFrom)
            ?.find { it.fromId == "e2702359" }?.id
            .orEmpty()
    }

    /**
     * Mirrors handleCardClick without the StatisticsEvent report; note that position comes before
     * context here.
     */
    fun handleItemCardClick(card: NewHeatTwoLevelResponse.TwoLevelItemCard, position: Int, context: Context, data: RefreshData, type: Int) {
        val action = card.action
        if (action.isNullOrEmpty()) {
            return
        }
        try {
            val extra = JSONObject(card.actionParams)
            val builder = CardDataBuilder()
            builder.setSourceTag(card.action)
            builder.createProvider(card, extra)
            builder.setContext(context)
            builder.setRefreshData(data)
            builder.bind()
        } catch (e: JSONException) {
            Logger.logException(e)
        }
        reportCardLog(position, card, type)
    }

    companion object {
        /**
         * Synchronized lazy initialisation creates the helper once, even if several threads reach
         * it first, and the private constructor prevents other instances.
         */
        val instance: TwoLevelActionHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TwoLevelActionHelper()
        }
    }
}
