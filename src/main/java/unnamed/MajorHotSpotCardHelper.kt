package unnamed

import android.content.Context
import android.text.TextUtils
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.news.ui.newslist.data.template.BaseTemplate
import org.json.JSONException
import org.json.JSONObject

class MajorHotSpotCardHelper : CardActionPresenter<MajorHotSpotCard>() {

    /**
     * The plain card helper for the items without an action; made on the first read of normalHelper.
     */
    private val normalHelperLazy = lazy { CardActionPresenter<Card>() }

    /**
     * An empty action falls back to the normal click handler. An action with empty params does
     * nothing.
     */
    fun handleCardAction(context: Context?, card: Card) {
        if (TextUtils.isEmpty(card.action)) {
            normalHelper.handleCardClick(card)
        }
        else if (!TextUtils.isEmpty(card.action) && !TextUtils.isEmpty(card.actionParams)) {
            // If the params JSON is malformed, the exception is logged and no click is reported.
            try {
                val actionParams = JSONObject(card.actionParams)
                val delegate = TemplatePresenter<BaseTemplate>()
                delegate.setDelegate(AdvertisementCardDelegate(null, context))
                delegate.dispatchCardAction(null, card.action, actionParams)
                // The click is reported under the list's uniqueId, as the other card helpers do.
                CardClickReporter.getInstance().reportClick(refreshData?.uniqueId, card)
            } catch (e: JSONException) {
                LogUtils3.logException(e)
            }
        }
    }

    val normalHelper: CardActionPresenter<Card>
        get() = normalHelperLazy.value
}
