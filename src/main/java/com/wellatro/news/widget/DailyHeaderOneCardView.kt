/*
 * Binds the header of a daily theme shown in a channel: the date, the theme title, the summary and
 * a subscribe control. setData fills the views and stores the bean and the channel id. setHelper
 * separately wires the title tap, which opens the theme through the helper and reports the tap
 * using those stored values. Both calls are needed, and setData must come first, because
 * channelFromId is lateinit and the click reads it.
 */
package com.wellatro.news.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.newslist.cardWidgets.daily.SubscribeTextView
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.nightmode.widget.YdTextView
import unnamed.DailySquareHelper
import unnamed.StatisticsEvent

class DailyHeaderOneCardView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private var themeInfo: DailyThemeInfoBean? = null
    private lateinit var channelFromId: String
    private var dateView: YdTextView
    private var ownerView: YdTextView
    private var descView: YdTextView
    private var subscribeView: SubscribeTextView

    init {
        ViewGroup.inflate(context, R.layout.layout_daily_item_header_1, this)
        dateView = findViewById(R.id.daily_subject_date)
        ownerView = findViewById(R.id.daily_subject_owner)
        descView = findViewById(R.id.daily_subject_desc)
        subscribeView = findViewById(R.id.daily_subscribe)
    }


    private fun setClickListener(helper: DailySquareHelper<DailyPaperCard>) {
        ownerView.setOnClickListener {
            // With no bean bound the helper is not called, yet the event is still submitted with
            // null theme fields.
            themeInfo?.let { helper.openDailySubject(it) }
            val event = StatisticsEvent.EventBuilder(2401)
            event.page(6062)
            event.addCustomParam("theme_name", themeInfo?.daily_theme_title)
            event.addCustomParam("theme_id", themeInfo?.daily_theme_id)
            event.addCustomParam("doc_id", themeInfo?.daily_docid)
            event.channelId(channelFromId)
            event.submit()
        }
    }

    fun setData(dailyThemeInfo: DailyThemeInfoBean?, channelFromId: String) {
        this.channelFromId = channelFromId
        this.themeInfo = dailyThemeInfo
        dateView.setText(dailyThemeInfo?.publish_date)
        ownerView.setText(dailyThemeInfo?.daily_theme_title)
        descView.setText(dailyThemeInfo?.daily_theme_summary)
        // A missing bean or subscribed flag counts as not subscribed, and the source is always
        // passed as dailyFromChannel.
        subscribeView.setData(dailyThemeInfo?.daily_theme_id, dailyThemeInfo?.daily_theme_title, dailyThemeInfo?.is_subscribed ?: false, "dailyFromChannel", channelFromId)
    }

    fun setHelper(helper: DailySquareHelper<DailyPaperCard>) {
        setClickListener(helper)
    }

}
