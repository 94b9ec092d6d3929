/*
 * Builds a small entry view of an icon and a title by inflating the daily subscribed item layout
 * into itself, and setIconAndTitle fills both. DailySquareHelper.ensureInitialized runs before
 * inflation on every construction.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.oppo.news.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdTextView
import unnamed.DailySquareHelper

class DailySubscribeItemCardView(context: Context, attrs: AttributeSet?, defStyle: Int) : YdLinearLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context) : this(context, null) {

    }


    lateinit var imageView: YdNetworkImageView
    lateinit var textView: YdTextView


    init {
        DailySquareHelper.ensureInitialized()
        LinearLayout.inflate(context, R.layout.card_daily_subscribed_item, this)
        this.imageView = findViewById<YdNetworkImageView>(R.id.image_view)
        this.textView = findViewById<YdTextView>(R.id.text_view)
    }

    fun setIconAndTitle(iconRes: Int, title: String) {
        this.imageView.setLoadMode(iconRes)
        // build() comes last, after the load mode and stroke colour are set, as in the theme rows'
        // image chain.
        this.imageView.setStrokeColor(0)
        this.imageView.build()
        this.textView.setText(title)
    }

}
