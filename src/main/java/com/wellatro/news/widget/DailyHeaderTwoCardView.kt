/*
 * Shows only the publish date of a daily theme in a second header layout, with no click handling
 * or other stored state.
 */
package com.wellatro.news.widget

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.nightmode.widget.YdTextView

class DailyHeaderTwoCardView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private var dateView: YdTextView
    init {
        ViewGroup.inflate(context, R.layout.layout_daily_item_header_2, this)
        dateView = findViewById(R.id.daily_subject_date)
    }
    fun setData(dailyThemeInfo: DailyThemeInfoBean?){
        // A null bean passes null to setText instead of skipping the call.
        dateView.setText(dailyThemeInfo?.publish_date)
    }
}
