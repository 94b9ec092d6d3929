/*
 * Handles a click on a module of a hot-ranking card. A module with an action is routed through
 * CardDataBuilder, with the action as source tag and actionParams parsed as JSON. Otherwise a
 * module with a docid opens the hot-ranking web page for that doc and its list position. The click
 * is reported with 55 in every case, even when the module has neither.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.HotNewReBangCard
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import org.json.JSONException
import org.json.JSONObject

/**
 * 模块点击操作
 */
class ModuleClickHandler<Card : HotNewReBangCard> : NewsListCardPresenter<Card> {

    constructor() : super()

    constructor(
        newsListView: NewsListView?, context: Context?,
        refreshData: RefreshData?
    ) : super(newsListView, context, refreshData)

    fun handleModuleClick(module: HotNewReBangCard.HotNewModule, position: Int) {
        // 如果有Action，使用此action模块进行跳转
        if (!TextUtils.isEmpty(module.action)) {
            try {
                // Malformed actionParams are logged and nothing opens, though the click below is
                // still reported.
                val actionObj = JSONObject(module.actionParams)
                val builder = CardDataBuilder()
                builder.setSourceTag(module.action)
                        .createProvider(module, actionObj)
                        .setContext(context)
                        .setRefreshData(refreshData)
                        .bind()
            } catch (e: JSONException) {
                LogUtils3.logException(e)
            }
        } else if (!TextUtils.isEmpty(module.docid)) {
            // Example: docid abc at position 3 ends the URL with ?docid=abc&number=3&action_src=4,
            // on the test or production host.
            val url = "${if (AppConfig.getInstance().isTestServer())
                "http://test-server.example:7066/app/hot-ranking?docid="
            else
                "https://web-server.example/app/hot-ranking?docid="}${module.docid}&number=${position}&action_src=4"
            HipuWebViewActivity.launch(
                    HipuWebViewActivity.WebViewIntentBuilder(context)
                            .addCard(module)
                            .setActionSrc(4)
                            .setToolbarType("image")
                            .setUrl(url)
                            .setTitle("")
            )
        }
        CardClickReporter.getInstance().reportCardClick(refreshData.uniqueId, module, 55)
    }

    companion object {

    }
}
