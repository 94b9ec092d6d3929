/*
 * Shows a daily tip card whose only content is the tip item's title in one text view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.data.daily.DailyTipCard
import com.wellatro.nightmode.widget.YdTextView
import unnamed.AdvertisementCardDelegate
import unnamed.DailySquareHelper

class DailyTipCardViewHolder(parent: ViewGroup?, helper: DailySquareHelper<DailyTipCard>?) : BaseItemViewHolderWithExtraData<DailyTipCard, DailySquareHelper<DailyTipCard>>(parent,
        R.layout.card_daily_tip_view, helper) {

    /**
     * No helper is passed and this holder creates none, so it is built with a null helper.
     */
    constructor(parent: ViewGroup?) : this(parent, null)


    lateinit var tipView: YdTextView

    init {
        this.tipView = findView(R.id.tip) as YdTextView
    }

    override fun bind(item: DailyTipCard?, actionContext: AdvertisementCardDelegate?) {
        super.bind(item, actionContext)
        // Reads this.item after super.bind. A null item or title sets null text.
        this.tipView.setText((this.item as DailyTipCard?)?.title)
    }
}
