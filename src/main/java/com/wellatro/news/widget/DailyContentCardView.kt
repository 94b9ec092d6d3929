/*
 * Shows a daily theme's list of content items in a RecyclerView that does not scroll on its own,
 * and folds long lists to their first few entries behind a show-all row. setData copies the full
 * list, decides whether to fold it, and hands the adapter either the short list or the full one.
 * Tapping the show-all row later swaps in the full list and records the unfold on the shared theme
 * bean, so a card rebound with that same bean stays unfolded. setData must run before the row is
 * tapped, because sourceFrom and channelFromId are lateinit.
 */
package com.wellatro.news.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.oppo.news.R
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.ui.newslist.cardWidgets.daily.DailyContentAdapter
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdRelativeLayout
import unnamed.StatisticsEvent

class DailyContentCardView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : YdLinearLayout(context, attrs, defStyle) {
    private var themeInfo: DailyThemeInfoBean? = null
    private lateinit var sourceFrom: String
    private lateinit var channelFromId: String
    private val adapter = DailyContentAdapter()
    private val contentListAll: ArrayList<ContentCard> by lazy { ArrayList<ContentCard>() }
    private val contentListShow: ArrayList<ContentCard> by lazy { ArrayList<ContentCard>() }
    /**
     * This is the fold threshold: a list of 8 items shows items 0 to 4, while a list of exactly 5
     * is shown whole, since the check needs more than showCount.
     */
    private val showCount = 5
    private var recyclerView: YdMaxRecyclerView
    private var showAllLayout: YdRelativeLayout

    init {
        LinearLayout.inflate(context, R.layout.card_daily_content, this)
        recyclerView = findViewById(R.id.rv_dailyContent)
        showAllLayout = findViewById(R.id.rly_showAll)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // With nested scrolling off, the list does not take part in the enclosing container's
        // nested scroll.
        recyclerView.isNestedScrollingEnabled = false
        bindShowAllClick()

    }

    fun bindShowAllClick() {
        showAllLayout.setOnClickListener {
            showAllLayout.visibility = View.GONE
            // Marking the bean as unfolded makes a later setData with the same bean skip the fold.
            themeInfo?.isUnfold = true
            adapter.setData(contentListAll)
            // Only the two known sources report the tap, and any other value reports nothing;
            // reading sourceFrom here throws if setData has not run yet.
            when (sourceFrom) {
                "dailyFromChannel" -> {
                    val event = StatisticsEvent.EventBuilder(2502)
                    event.page(6062)
                    event.addCustomParam("theme_name", themeInfo?.daily_theme_title)
                    event.addCustomParam("theme_id", themeInfo?.daily_theme_id)
                    event.addCustomParam("doc_id", themeInfo?.daily_docid)
                    event.card(6597)
                    event.element("btn_unfold_all")
                    event.channelId(channelFromId)
                    event.submit()
                }
                "dailyThemePage" -> {
                    val event = StatisticsEvent.EventBuilder(2502)
                    event.page(6064)
                    event.addCustomParam("theme_name", themeInfo?.daily_theme_title)
                    event.addCustomParam("theme_id", themeInfo?.daily_theme_id)
                    event.addCustomParam("doc_id", themeInfo?.daily_docid)
                    event.card(6597)
                    event.element("btn_unfold_more")
                    event.submit()
                }
                else -> {
                }
            }
        }
    }

    fun setData(card: DailyPaperCard, dailyThemeInfo: DailyThemeInfoBean?, contentList: ArrayList<ContentCard>?, sourceFrom: String, channelFromId: String, docId: String) {
        this.sourceFrom = sourceFrom
        this.channelFromId = channelFromId
        this.themeInfo = dailyThemeInfo
        // A null list returns after the theme and source fields are updated but before the adapter
        // or show-all row change, so the previous content stays on screen.
        if (contentList == null) {
            return
        }
        adapter.setParams(card, sourceFrom, channelFromId, docId)
        // contentListAll is refilled from the caller's list instead of holding a reference to it,
        // so later changes to that list do not reach the unfold click.
        contentListAll.clear()
        contentListAll.addAll(contentList)
        // Long lists show only the first showCount items until the user unfolds them
        if (contentList!!.size > showCount && dailyThemeInfo != null && !dailyThemeInfo.isUnfold) {
            contentListShow.clear()
            for (i in 0 until showCount) {
                contentListShow.add(contentListAll[i])
            }
            adapter.setData(contentListShow)
            showAllLayout.visibility = View.VISIBLE
        } else {
            showAllLayout.visibility = View.GONE
            adapter.setData(contentListAll)
        }
    }
}
