/*
 * Presents daily content cards and opens their two destinations: a daily subject screen for a
 * theme bean, and the daily-square web page. The page URL depends on whether the app points at the
 * test server. It passes night mode as night=1 or night=0, so the web page can follow the app's
 * theme.
 */
package unnamed

import android.content.Context
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily.DailySubjectActivity
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData

/**
 * 每日方块
 */
class DailySquareHelper<Card : ContentCard> : NewsListCardPresenter<Card> {
    constructor() : super()

    constructor(
        newsListView: NewsListView?, context: Context?,
        refreshData: RefreshData?
    ) : super(newsListView, context, refreshData) {
    }

    fun openDailySubject(bean: DailyThemeInfoBean?) {
        DailySubjectActivity.launch(context, bean)
    }

    fun openDailySquare() {
        val isNight = NightModePrefs.getInstance().isNightMode
        val url: String
        val config = AppConfig.getInstance()
        // Example: night mode on the test server gives the test host's daily-square path ending in
        // night=1; day mode on production ends in night=0.
        if (config.isTestServer()) {
            url = "http://test-server.example:7066/app/daily-square?night=" + (if (isNight) 1 else 0)
        } else {
            url = "https://web-server.example/app/daily-square?night=" + (if (isNight) 1 else 0)
        }
        HipuWebViewActivity.launch(
            HipuWebViewActivity.WebViewIntentBuilder(context)
                .setUrl(url)
                .setToolbarType("top")
                .setTitle("")
                .apply { asBuilder() }
        )
    }

    companion object {
        /**
         * Called by the daily views before they inflate, so this class and its companion are
         * loaded; there is no other state to set up.
         */
        fun ensureInitialized() {
        }

        /**
         * Returns a helper made through the no-argument constructor, not the one taking a list
         * view, context and refresh data.
         */
        fun create(): DailySquareHelper<ContentCard> {
            return DailySquareHelper()
        }
    }
}
