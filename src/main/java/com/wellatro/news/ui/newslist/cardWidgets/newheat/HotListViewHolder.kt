/*
 * Renders up to three hot-list modules of a HotNewReBangCard into a container, choosing rank
 * badges by position and tag badges by tag word and night mode, and reports exposure and clicks as
 * statistics events. bind stores the card, creates the click handler once, wires the enter
 * buttons, renders, and reports exposure. onAttach registers a night-mode receiver that re-renders
 * the same card so tag badges switch theme; onDetach unregisters it. Row clicks go through
 * moduleClickHandler, and article-line clicks go through onModuleClick, which also sends a click
 * event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.data.HotNewReBangCard
import com.wellatro.nightmode.widget.YdLinearLayout
import unnamed.ActionLogger
import unnamed.AdvertisementCardDelegate
import unnamed.DateUtils
import unnamed.NewsListView
import unnamed.ModuleClickHandler
import unnamed.NightModeBroadcasts
import unnamed.NightModePrefs
import unnamed.ReadTracker
import unnamed.StatisticsEvent
import wellatro.data.rawlog.online.nano.OnlineEntity
import wellatro.data.rawlog.online.nano.OnlineEntityId
import wellatro.data.rawlog.online.nano.OnlinePosition

class HotListViewHolder(parent: ViewGroup, layoutRes: Int) : NewsBaseViewHolder<HotNewReBangCard, ModuleClickHandler<HotNewReBangCard>>(parent, layoutRes, null) {

    constructor(parent: ViewGroup) : this(parent, R.layout.hot_new_hot_list)

    /**
     * Last bound card; renderHotList reads it, and HotCardClickListener requires it to be
     * non-null.
     */
    var card: HotNewReBangCard? = null
    /**
     * Count of untitled modules skipped in the current render; it is reset at each render and used
     * when deciding divider visibility.
     */
    var skippedCount = 0
    /**
     * Created anew on every onAttach and handed to onDetach for unregistering.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Rank badges indexed by the module's position in contentList, not by the number of rows
     * shown.
     */
    private val rankIcons = intArrayOf(R.drawable.hot_new_number_one,
            R.drawable.hot_new_number_two,
            R.drawable.hot_new_number_three)
    val dataContainer: YdLinearLayout by lazy {
        itemView.findViewById<YdLinearLayout>(R.id.data_container)
    }
    /**
     * Tag word to badge drawable for night mode; the first three entries share drawables with
     * dayTagIcons. A tag word missing from the map leaves the tag view's background as inflated.
     */
    val nightTagIcons: Map<String, Int> = mapOf("爆" to R.drawable.hot_new_burst_icon,
            "热" to R.drawable.hot_new_hot_icon,
            "新" to R.drawable.hot_new_new_icon,
            "荐" to R.drawable.hot_new_recommended_icon_nt,
            "独家" to R.drawable.hot_new_exclusive_icon_nt,
            "直播" to R.drawable.hot_new_live_icon_nt)

    val dayTagIcons: Map<String, Int> = mapOf("爆" to R.drawable.hot_new_burst_icon,
            "热" to R.drawable.hot_new_hot_icon,
            "新" to R.drawable.hot_new_new_icon,
            "荐" to R.drawable.hot_new_recommended_icon,
            "独家" to R.drawable.hot_new_exclusive_icon,
            "直播" to R.drawable.hot_new_live_icon)
    /**
     * Concatenated cType, impId, id and displayType of the card whose exposure was last sent; it
     * is empty until the first exposure.
     */
    private var lastSignature = ""

    // Gives the item click listeners access to the base holder's click handler
    val moduleClickHandler: ModuleClickHandler<HotNewReBangCard>?
        get() = actionHelper

    // Shows at most the first three modules; modules without a title are skipped and counted
    private fun renderHotList() {
        // Nothing to render before the first bind.
        if (null == card) {
            return
        }

        // Because removeAllViews runs only for a non-empty list, an empty contentList leaves the
        // previous rows in place.
        val dataList: ArrayList<Any> = ArrayList(card!!.contentList)
        if (dataList.size > 0) {
            dataContainer.removeAllViews()

            skippedCount = 0
            // The index < 3 limit applies to list positions, so an untitled module among the first
            // three shrinks the list rather than pulling in the fourth: titles [A, "", C, D] show
            // only A and C.
            dataList.forEachIndexed { index, any ->
                if (any is HotNewReBangCard.HotNewModule && index < 3) {
                    val module = any
                    if (TextUtils.isEmpty(module.title)) {
                        ++skippedCount
                        return@forEachIndexed
                    }

                    val view = LayoutInflater.from(getContext()).inflate(R.layout.hot_new_hot_list_item, null, false)
                    // The badge comes from the list index, so for [A, "", C] row A gets the first
                    // badge and row C the third.
                    if (dataContainer.childCount < rankIcons.size) {
                        val numberView = view.findViewById<ImageView>(R.id.number)
                        numberView.setBackgroundResource(rankIcons[index])
                    }
                    // Night mode is read at render time, which is why the night-mode receiver
                    // re-renders.
                    if (NightModePrefs.getInstance().isNightMode) {
                        if (nightTagIcons.containsKey(module.tagWord)) {
                            val tagWordView = view.findViewById<ImageView>(R.id.tag_word)
                            nightTagIcons[module.tagWord]?.let { tagWordView.setBackgroundResource(it) }
                        }
                    } else {
                        if (dayTagIcons.containsKey(module.tagWord)) {
                            val tagWordView = view.findViewById<ImageView>(R.id.tag_word)
                            dayTagIcons[module.tagWord]?.let { tagWordView.setBackgroundResource(it) }
                        }
                    }
                    val title = view.findViewById<TextView>(R.id.hot_title)
                    title.text = module.title
                    val articleTItle = view.findViewById<TextView>(R.id.article_title)
                    // The article line shows only when the module has a hotCard with a non-empty
                    // title.
                    articleTItle.visibility = if (null != module.hotCard && !TextUtils.isEmpty((module.hotCard as Card).title)) View.VISIBLE else View.GONE
                    articleTItle.text = module.hotCard?.title
                    dataContainer.addView(view)
                    // The divider is hidden on the last row; for two titled modules, index 1 + 0
                    // skips equals size - 1, so the second row has none. Index 2 always hides it.
                    view.findViewById<View>(R.id.divider).visibility = if (index + skippedCount == dataList.size - 1 || index == 2) View.GONE else View.VISIBLE
                    // A whole-row click goes to the click handler, while a click on the article
                    // line goes through onModuleClick, which also reports the click.
                    view.setOnClickListener(ModuleClickListener(any, index, this, dataList))
                    articleTItle.setOnClickListener(HotCardClickListener(index, any, this, dataList))
                }
            }
        }
    }

    /**
     * The receiver re-renders the bound card whenever the night-mode broadcast arrives.
     */
    override fun onAttach() {
        super.onAttach()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                renderHotList()
            }
        }
        NightModeBroadcasts.registerNightModeReceiver(getContext(), receiver)
    }

    /**
     * Unregisters the receiver from onAttach with the same context.
     */
    override fun onDetach() {
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), receiver)
    }

    /**
     * The exposure signature is built from the card's cType, impId, id and displayType.
     */
    override fun bind(card: HotNewReBangCard?, adDelegate: AdvertisementCardDelegate?) {
        super.bind(card, adDelegate)
        this.card = card
        val builder = StringBuilder().append(card!!.cType).append(card.impId).append(card.id).append(card.displayType)

        // The handler is created only once per holder, so later binds keep the presenter and
        // refreshData of the first adDelegate.
        if (null == actionHelper) {
            actionHelper = ModuleClickHandler<HotNewReBangCard>(adDelegate?.presenter as NewsListView, context, adDelegate?.refreshData)
        }

        // The list icon and the enter button send the same enter-click report.
        itemView.findViewById<View>(R.id.hot_list_icon).setOnClickListener { reportEnterClick(card) }
        itemView.findViewById<View>(R.id.enter_list).setOnClickListener { reportEnterClick(card) }

        renderHotList()

        // Exposure is reported only once for each distinct card signature
        if (builder.isNotEmpty() && (lastSignature != builder.toString())) {
            lastSignature = builder.toString()
            val builderEx = StatisticsEvent.EventBuilder(2501)
            builderEx.setPage(6062)
            builderEx.setCard(6568)
            builderEx.send()
            // Per-module exposure (action 2) covers each of the first three positions that has a
            // hotCard, including modules skipped for having no title.
            val dataList: ArrayList<Any> = ArrayList(card.contentList)
            if (dataList.size > 0) {
                dataList.forEachIndexed { index, any ->
                    if (any is HotNewReBangCard.HotNewModule && index < 3) {
                        if (null != any.hotCard) {
                            reportModuleEvent(any.hotCard, index, card, 2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early when DateUtils.isFastClick(500) is true; otherwise it opens newsCard through
     * the handler and reports action 3.
     */
    fun onModuleClick(pos: Int, newsCard: HotNewReBangCard, currentCard: HotNewReBangCard) {
        if (DateUtils.isFastClick(500)) return

        actionHelper?.onCardClick(newsCard)
        reportModuleEvent(newsCard, pos, currentCard, 3)
    }

    /**
     * The entity describes newsCard: its docid with type 1, pos 0 with posX as the list position,
     * and its impId, cType, displayType, pageId and trans_info. Channel and group ids come from
     * currentCard, the enclosing list card. actionEvent is 2 from bind and 3 from onModuleClick.
     */
    private fun reportModuleEvent(newsCard: HotNewReBangCard, pos: Int, currentCard: HotNewReBangCard, actionEvent: Int) {
        val onlineEntity = OnlineEntity()
        val entityId = OnlineEntityId()
        entityId.id = newsCard.docid
        entityId.type = 1
        onlineEntity.id = entityId

        val onlinePosition = OnlinePosition()
        onlinePosition.pos = 0
        onlinePosition.posX = pos
        onlineEntity.position = onlinePosition
        onlineEntity.impid = newsCard.impId
        onlineEntity.ctype = newsCard.cType
        onlineEntity.dtype = newsCard.displayType.toString()
        onlineEntity.pageId = newsCard.pageId

        val algoMetaBuilder = ActionLogger.AlgoMetaBuilder()
        algoMetaBuilder.put("trans_info", newsCard.transInfo)
        onlineEntity.algoMeta = algoMetaBuilder.build()

        val actionEventBuilder = ActionLogger.ActionEventBuilder(actionEvent)
        actionEventBuilder.setEntity(onlineEntity)
        actionEventBuilder.setRefer(4)
        actionEventBuilder.setFromId("e2702359")
        actionEventBuilder.setChannelId(currentCard.channelId)
        actionEventBuilder.setGroupFromId(currentCard.groupFromId)
        actionEventBuilder.setGroupId(currentCard.groupId)
        actionEventBuilder.setSourceType(0)
        actionEventBuilder.setActionSrc(61)
        actionEventBuilder.setCardCategory(8)
        actionEventBuilder.send()
    }


    /**
     * A null card still sends event 801; ReadTracker then receives a null group id.
     */
    fun reportEnterClick(card: HotNewReBangCard?) {
        ReadTracker.getInstance().update(card?.groupFromId, "t2579244")
        val builderEx = StatisticsEvent.EventBuilder(801)
        builderEx.setPage(6062)
        builderEx.setElementName("btn_enter_hotlist")
        builderEx.send()
    }
}
