/*
 * Lists a daily card's content items as title rows and handles each row click. A "doc" action
 * opens the article screen, and a "url" action opens the web view. Each path builds a logging
 * entity that carries the row position, the card's impId and pageId, and the parent doc id. After
 * every click on a DailyPagerItemCard, an action log is sent with that entity, a content-way code
 * and a source page. The source page comes from sourceFrom, plus a channel id looked up by
 * channelFromId. setParams must run before any row is clicked, and setData replaces the rows.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard
import com.wellatro.news.ui.newsmain.NewsActivity
import com.wellatro.nightmode.widget.YdTextView
import unnamed.ActionLogger
import unnamed.AppConfig
import unnamed.ChannelManager
import wellatro.data.rawlog.online.nano.OnlineAlgoMeta
import wellatro.data.rawlog.online.nano.OnlineEntity

class DailyContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dailyCard: DailyPaperCard? = null
    /**
     * These lateinit fields are read only inside click handling, so a click before setParams
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sourceFrom: String
    private lateinit var channelFromId: String
    private lateinit var parentDocId: String
    /**
     * The adapter owns this list. setData copies the caller's items into it, so later changes to
     * the caller's list do not show up here.
     */
    private val dataListLazy = lazy { arrayListOf<ContentCard>() }
    private val dataList: ArrayList<ContentCard>
        get() {
            return dataListLazy.value
        }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns the id of the first channel in the current channel name's list whose fromId equals
     * channelFromId. Returns "" when the list is null or nothing matches.
     */
    private fun findChannelId():String{
        return ChannelManager.getInstance().getChannels(AppConfig.getInstance().channelName)?.find {
            it.fromId == channelFromId
        }?.id?:""
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ContentViewHolder.
        holder as ContentViewHolder
        val contentCard = dataList[position]
        holder.setTitle(contentCard.title)
        holder.itemView.setOnClickListener {
            // Rows that are not DailyPagerItemCard get a listener that does nothing.
            if (contentCard is DailyPaperCard.DailyPagerItemCard){
                val action = contentCard.action
                val actionParams = contentCard.actionParams
                var onlineEntity: OnlineEntity? = null
                // 32 is kept for url clicks and for unhandled actions. Only a doc click with a
                // non-empty docid changes it to 8.
                var contentWay = 32
                // For any other action, or an empty docid or url, nothing opens. The click log
                // below is still sent, with a null entity and content way 32.
                when(action){
                    "doc"->{
                        val docId = actionParams.optString("docid")
                        if (!docId.isNullOrEmpty()){
                            NewsActivity.launchActivity(holder.itemView.context as Activity,docId,null,0,null,"")
                            val entityBuilder = ActionLogger.EntityBuilder()
                            // position is the adapter position captured at bind time.
                            entityBuilder.setId(1,docId)
                            entityBuilder.setPosition(position, -1, -1)
                            entityBuilder.setImpId(dailyCard?.impId)
                            entityBuilder.setPageId(dailyCard?.pageId)
                            entityBuilder.setCType(contentCard.cType)
                            entityBuilder.setExtra("")
                            entityBuilder.setAlgoMeta(null as OnlineAlgoMeta?)
                            entityBuilder.setParentId(parentDocId)
                            onlineEntity = entityBuilder.build()
                            contentWay = 8
                        }
                    }
                    "url"->{
                        val url = actionParams.optString("url")
                        if (!url.isNullOrEmpty()){
                            val webViewIntentBuilder =
                                HipuWebViewActivity.WebViewIntentBuilder(holder.itemView.context)
                            webViewIntentBuilder.setUrl(url)
                            webViewIntentBuilder.setTitle("")
                            webViewIntentBuilder.asBuilder()
                            HipuWebViewActivity.launch(webViewIntentBuilder)
                            val entityBuilder = ActionLogger.EntityBuilder()
                            entityBuilder.setId(13,url)
                            entityBuilder.setPosition(position, -1, -1)
                            entityBuilder.setImpId(dailyCard?.impId)
                            entityBuilder.setPageId(dailyCard?.pageId)
                            entityBuilder.setCType(contentCard.cType)
                            entityBuilder.setExtra("")
                            entityBuilder.setAlgoMeta(null as OnlineAlgoMeta?)
                            entityBuilder.setParentId(parentDocId)
                            onlineEntity = entityBuilder.build()
                        }
                    }
                }
                // "dailyThemePage" maps to source page 69. "dailyFromChannel" and every other
                // value map to 61.
                val channelId = when(sourceFrom){
                    "dailyThemePage" -> 69
                    "dailyFromChannel" -> 61
                    else -> 61
                }

                // Sent after the when block, so every pager-item click is logged whether or not
                // anything opened.
                val singleClickActionBuilder = ActionLogger.newBuilder(3)
                singleClickActionBuilder.setEntity(onlineEntity)
                singleClickActionBuilder.setContentWay(contentWay)
                singleClickActionBuilder.setChannelId(findChannelId())
                singleClickActionBuilder.setChannelFromId(channelFromId)
                singleClickActionBuilder.setSourcePage(channelId)
                singleClickActionBuilder.setMode(4)
                singleClickActionBuilder.setPageId(AppConfig.getInstance().page)
                singleClickActionBuilder.setChannelName(AppConfig.getInstance().channelName)
                singleClickActionBuilder.setFlag(0)
                singleClickActionBuilder.send()
            }
        }
    }

    /**
     * Rows are inflated without attaching to the parent, leaving RecyclerView to add them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_daily_content, parent, false)
        return ContentViewHolder(inflate)
    }

    class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: YdTextView = itemView.findViewById(R.id.tv_content)
        fun setTitle(title: String) {
            contentView.text = title
        }
    }

    /**
     * card can be null. The click logs then carry null impId and pageId.
     */
    public fun setParams(card: DailyPaperCard?, sourceFrom: String, channelFromId: String, parentDocId: String) {
        this.dailyCard = card
        this.sourceFrom = sourceFrom
        this.channelFromId = channelFromId
        this.parentDocId = parentDocId
    }

    /**
     * Clears and refills the owned list, then redraws every row.
     */
    fun setData(dataList: ArrayList<ContentCard>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }
}
