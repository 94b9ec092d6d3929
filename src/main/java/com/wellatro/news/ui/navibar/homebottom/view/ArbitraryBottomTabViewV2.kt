/*
 * Shows a home bottom tab whose icons are network images taken from the tab's own data, with both
 * config-drawable hooks returning null. The red dot is hidden when RedDotChecker.isSameDay matches
 * the stored "redDot" timestamp with now, or when the account has red dots disabled. Otherwise the
 * dot is shown and a RedDotEvent is posted on the default EventBus. refresh stores the current
 * time under that key before re-checking, so the same-day test then hides the dot. Loading the app
 * icon also runs the one-time coin tab statistic.
 */
package com.wellatro.news.ui.navibar.homebottom.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import com.oppo.news.R
import com.wellatro.news.image.YdNetworkImageView
import org.greenrobot.eventbus.EventBus
import unnamed.BottomTabConfig
import unnamed.BottomTabConfig2
import unnamed.PreferenceStore
import unnamed.RedDotChecker
import unnamed.RedDotEvent
import unnamed.StatisticsEvent
import unnamed.UserDataStore

class ArbitraryBottomTabViewV2 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseBottomTabView(context, attrs, defStyleAttr) {
    override fun getLayout(): Int {
        return R.layout.home_bottom_tab_arbitrary_item
    }

    /**
     * The view change is skipped when redDot is null, but the RedDotEvent is still posted whenever
     * the hide conditions fail.
     */
    override fun updateBadge(checkTimes: Int) {
        if (RedDotChecker.isSameDay(PreferenceStore.getLong("redDot"), System.currentTimeMillis()) ||
            UserDataStore.getInstance().account.isRedDotDisabled()
        ) {
            if (redDot != null) {
                redDot!!.visibility = GONE
            }
        } else {
            if (redDot != null) {
                redDot!!.visibility = VISIBLE
            }
            EventBus.getDefault().post(RedDotEvent())
        }
    }

    override fun updateAppIcon(bottomTabConfig: BottomTabConfig2?) {
        if (data != null) {
            // The app icon uses the data's badgeText as its image source, and the coin statistic
            // is checked only on this path.
            loadIcon(appView, data!!.badgeText)
            showCoinTip()
        }
    }

    override fun updateHighIcon(bottomTabConfig: BottomTabConfig2?) {
        if (highlightView is YdNetworkImageView && data != null) {
            // The highlight icon uses the data's label as its source, and only when highlightView
            // is a YdNetworkImageView.
            loadIcon(highlightView as YdNetworkImageView?, data?.label)
        }
    }

    override fun refresh() {
        PreferenceStore.putLong("redDot", System.currentTimeMillis())
        updateBadge(0)
    }

    /**
     * Returning null here and in getHighlightDrawable leaves all icon content to updateAppIcon and
     * updateHighIcon.
     */
    override fun getNormalDrawable(bottomTabConfig: BottomTabConfig2?, config: BottomTabConfig?): Drawable? {
        return null
    }

    override fun getHighlightDrawable(bottomTabConfig: BottomTabConfig2?, config: BottomTabConfig?): Drawable? {
        return null
    }

    /**
     * 「领金币」入口加载图标时上报一次统计事件
     */
    fun showCoinTip() {
        // The shared flag is cleared before sending, so the event goes out once and not again
        // until other code sets the flag back to true. data!! relies on the caller's null check in
        // updateAppIcon.
        if (RedDotChecker.shouldReportCoinTab && "领金币" == data!!.identifier) {
            RedDotChecker.shouldReportCoinTab = false
            val builder = StatisticsEvent.EventBuilder(2501)
            builder.setPage(17)
            builder.setCard(6622)
            builder.setExtra("YD_O_1636623742212")
            builder.send()
        }
    }

    /**
     * A null or empty source falls back to the bundled default icon. A source starting with "http"
     * also turns on rounding. Every non-empty source is passed to setFallbackUrl2 and built.
     */
    fun loadIcon(iconView: YdNetworkImageView?, url: String?) {
        if (iconView == null) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            iconView.setImageResource(R.drawable.default_bottom_icon)
            return
        }
        if (url!!.startsWith("http")) {
            iconView.setRoundedEnabled(true)
        }
        iconView.setFallbackUrl2(url).build()
    }
}
