/*
 * Binds a DailyPaperCard into two frame containers: a header chosen by headType, and a content
 * view rebuilt on every bind. The first bind builds a DailySquareHelper from the delegate's
 * presenter and refresh data, and later binds reuse it. headType 1001 gets a header that uses that
 * helper and the channel fromId. headType 1002 gets a header without the helper and switches the
 * source tag passed to the content view from "dailyFromChannel" to "dailyThemePage".
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import com.wellatro.news.widget.DailyContentCardView
import com.wellatro.news.widget.DailyHeaderOneCardView
import com.wellatro.news.widget.DailyHeaderTwoCardView
import com.wellatro.nightmode.widget.YdFrameLayout
import unnamed.AdvertisementCardDelegate
import unnamed.DailySquareHelper
import unnamed.NewsListView

open class DailyCardViewHolder : NewsBaseViewHolder<DailyPaperCard, DailySquareHelper<DailyPaperCard>> {
    /**
     * Lazy lookups run findViewById only once per holder, on first access through the getters
     * below.
     */
    private val flyHeaderLazy = lazy {itemView.findViewById<YdFrameLayout>(R.id.fly_header)}
    private val flyContentLazy = lazy {itemView.findViewById<YdFrameLayout>(R.id.fly_content)}

    val flyHeader:YdFrameLayout
    get() {
        return flyHeaderLazy.value
    }
    val flyContent:YdFrameLayout
    get() {
        return flyContentLazy.value
    }

    constructor(parent: ViewGroup, layoutId: Int) : super(parent, layoutId, null) {
    }

    constructor(parent: ViewGroup) : this(parent, R.layout.card_daily_paper) {
    }

    override fun bind(data: DailyPaperCard?, hh: AdvertisementCardDelegate?) {
        super.bind(data, hh)
        // The helper is built once per holder and reused on later binds. It needs hh to be
        // non-null and its presenter to be an NewsListView, or the casts throw.
        if (actionHelper == null) {
            var listView = hh?.presenter
            actionHelper =
                    DailySquareHelper(listView as NewsListView, getContext(), hh!!.refreshData as RefreshData?)
        }

        // fromId stays "dailyFromChannel" unless headType is 1002.
        var headView:ConstraintLayout? = null
        var fromId:String = "dailyFromChannel"

        when(data?.headType){
            1001 ->{
                headView = DailyHeaderOneCardView(getContext())
                (headView as DailyHeaderOneCardView).setHelper(actionHelper as DailySquareHelper<DailyPaperCard>)
                (headView as DailyHeaderOneCardView).setData(data.dailyThemeInfo,
                    data.channelFromId)
            }
            1002 ->{
                headView = DailyHeaderTwoCardView(getContext())
                (headView as DailyHeaderTwoCardView).setData(data.dailyThemeInfo)
                fromId = "dailyThemePage"
            }
        }

        // For any headType other than 1001 or 1002, the header container is not cleared, so a
        // header from an earlier bind of this holder stays in place.
        if (headView != null){
            flyHeader.removeAllViews()
            flyHeader.addView(headView)
        }

        val contentView = DailyContentCardView(getContext())
        // data!! throws if the card is null. Missing channelFromId or daily_docid are passed as
        // "".
        contentView.setData(data!!,data.dailyThemeInfo,data?.contentList,fromId,data?.channelFromId?:"",data?.dailyThemeInfo?.daily_docid?:"")
        // The content view is replaced on every bind, and a new DailyContentCardView is created
        // each time.
        flyContent.removeAllViews()
        flyContent.addView(contentView)
    }

    override fun onClick(v: View?) {
    }
}
