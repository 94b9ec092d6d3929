/*
 * Handles a tap on a hot-ranking card. A card with an action is resolved through CardDataBuilder
 * using its JSON parameters. Otherwise, a card with a docid opens a web page for the ranking,
 * passing the tapped position. For any non-null card, the position is then saved to user
 * preferences and the click is reported and recorded.
 */
package unnamed

import android.content.Context
import android.text.TextUtils

import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.ReBangCard
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData

import org.json.JSONException
import org.json.JSONObject

class RankingCardHandler<Card : ReBangCard> : NewsListCardPresenter<Card> {

    constructor() : super() {}

    constructor(newsListView: NewsListView, context: Context, refreshData: RefreshData) : super(newsListView, context, refreshData) {}

    /**
     * 用来存放被点击热榜文章的位置号
     */
    fun openCard(card: Card?, mNumber: Int) {
        // A null card does nothing, not even the click report.
        if (card == null) {
            return
        }
        if (!TextUtils.isEmpty(card.action)) {
            try {
                // Malformed actionParams are logged and the builder is skipped, but the preference
                // update and click recording below still run.
                val params = JSONObject(card.actionParams)
                val builder = CardDataBuilder()
                builder.setSourceTag(card.action)
                builder.createProvider(card, params)
                builder.setContext(context)
                builder.setRefreshData(refreshData)
                builder.bind()
            } catch (e: JSONException) {
                LogUtils3.logException(e)
            }

        } else if (!TextUtils.isEmpty(card.docid)) {
            // The host depends on the test-server flag. A docid of abc and number 3 end the URL
            // with ?docid=abc&number=3.
            var url = if (AppConfig.getInstance().isTestServer())
                "http://clay.news.example:7066/app/hot-ranking?docid="
            else
                "https://atlas.news.example/app/hot-ranking?docid="
            url = url + card.docid + "&number=" + mNumber
            val intentBuilder = HipuWebViewActivity.WebViewIntentBuilder(context)
            intentBuilder.addCard(card)
            intentBuilder.setToolbarType("image")
            intentBuilder.setUrl(url)
            intentBuilder.setTitle("")

            HipuWebViewActivity.launch(intentBuilder)
        }
        // Runs after either branch, and also when the card has neither an action nor a docid.
        val userPreferences = UserPreferences.getInstance()
        userPreferences.setRebangItemNumber(mNumber)
        reportCardClick(card)
        recordCardAction(card, 55)
    }
}
