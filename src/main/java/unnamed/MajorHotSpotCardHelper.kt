package unnamed

import android.content.Context
import android.text.TextUtils
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonOrTemplateHelper
import org.json.JSONException
import org.json.JSONObject

class MajorHotSpotCardHelper : NewsBaseCardViewHelper<MajorHotSpotCard>() {

    /**
     * The helper is fetched only on the first read of normalHelper.
     */
    private val normalHelperLazy = lazy { CommonOrTemplateHelper.normalHelper2 }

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
                val delegate = TemplatePresenter()
                delegate.setActionDelegate(AdvertisementCardDelegate(null, context))
                delegate.dispatchCardAction(null, card.action, actionParams)
                // The click is reported under currentCard's uniqueId, not the clicked card's.
                CardClickReporter.getInstance().reportClick(currentCard.uniqueId, card)
            } catch (e: JSONException) {
                LogUtils3.logException(e)
            }
        }
    }

    val normalHelper: NewsBaseCardViewHelper<Card>
        get() = normalHelperLazy.value as NewsBaseCardViewHelper<Card>
}
