/*
 * Shows the daily card for an empty subscription list. Tapping anywhere on the card opens the
 * daily square through the card's DailySquareHelper and sends a statistics event. The helper comes
 * from the constructor, and init creates a new one when none is given.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.data.daily.DailySubscribeCard
import unnamed.AdvertisementCardDelegate
import unnamed.DailySquareHelper
import unnamed.StatisticsEvent

class DailyEmptySubscribeCardViewHolder(parent: ViewGroup?, helper: DailySquareHelper<DailySubscribeCard>?) : BaseItemViewHolderWithExtraData<DailySubscribeCard, DailySquareHelper<DailySubscribeCard>>(parent,
        R.layout.card_daily_empty_subscribe, helper) {


    /**
     * Passes no helper, so init supplies a fresh DailySquareHelper.
     */
    constructor(parent: ViewGroup?) : this(parent, null) {

    }


    init {
        itemView.setOnClickListener {
            // The helper is looked up when the tap happens, so the listener sees the fallback that
            // init assigns below, even though the listener is set first.
            val listener: DailySquareHelper<DailySubscribeCard>? = getListener(this@DailyEmptySubscribeCardViewHolder)
            listener?.openDailySquare()

            val builder: StatisticsEvent.EventBuilder? = StatisticsEvent.EventBuilder(2402)
            builder?.setPageId(6062)
            builder?.setChannelFromId("e2721317")
            builder?.setElementName("btn_theme_square")
            builder?.send()
        }

        if (helper == null) {
            this.actionHelper = DailySquareHelper<DailySubscribeCard>()
        }
    }

    override fun bind(item: DailySubscribeCard?, actionContext: AdvertisementCardDelegate?) {
        super.bind(item, actionContext)
    }


    companion object {
        fun getListener(obj: DailyEmptySubscribeCardViewHolder): DailySquareHelper<DailySubscribeCard>? {
            return obj.actionHelper
        }
    }
}
