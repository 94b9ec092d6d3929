/*
 * Handles clicks on hot-focus cards by opening the matching screen and then reporting the click
 * and a log or statistics event. The screens are a news page, the in-app web view, an immersive
 * video player, or a live activity inside a plugin. Most actions read the presenter's context and
 * refreshData; the news and immersive-video paths launch only from an Activity context.
 * openMoreWeb works from the card stored by setCurrentCard, so that must be called first or the
 * web view gets a null card and URL.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.oppo.news.R
import com.qihoo360.replugin.RePlugin
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.content.video.VideoImmerseActivity
import com.wellatro.news.ui.newslist.data.HotFocusCard
import com.wellatro.news.ui.newslist.data.VideoLiveCard
import com.wellatro.news.ui.newsmain.NewsActivity

class HotFocusActions : CardItemHelper<HotFocusCard>() {
    /**
     * Set by setCurrentCard and read only by openMoreWeb; null until set.
     */
    private var currentCard: HotFocusCard? = null

    fun setCurrentCard(card: HotFocusCard) {
        currentCard = card
    }

    fun openCardComments(card: Card) {
        openNewsActivity(card, false)
        // The click is reported once the news page launch has been attempted, whether or not it
        // started; then statistics event 2502 is sent with the card's id.
        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card)
        StatisticsEvent.EventBuilder(2502)
            .setType(17)
            .setAction(1057)
            .setDocId(card.id)
            .send()
    }

    fun openCardDetail(card: Card) {
        openNewsActivity(card, false)
        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card)
        LogReporter.logCardSimple(26, null, card)
    }

    /**
     * Opens the card's own URL in the in-app web view, then reports the click and a basic card
     * event.
     */
    fun openWebCard(card: Card) {
        HipuWebViewActivity.launch(
            HipuWebViewActivity.WebViewIntentBuilder(context).addCard(card).setUrl(card.url).apply { asBuilder() }
        )
        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card)
        LogReporter.logCardBasicEvent(
            17,
            1057,
            card
        )
    }

    fun handleVideoLive(card: Card?) {
        if (card is VideoLiveCard) {
            // Play position 2 opens the immersive player and any other position opens the news
            // page; both report the click, and a card that is not a VideoLiveCard does nothing at
            // all.
            if (card.getPlayPosition() == 2) {
                CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card)
                openVideoImmerse(card)
            } else {
                openNewsActivity(card, false)
                CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card)
            }
            LogReporter.logCardSimple(26, null, card)
        }
    }

    /**
     * 通过插件打开直播
     */
    fun openLivePlugin(card: Card) {
        // Without an Activity nothing happens, not even the click report, since the installer call
        // below casts context to Activity.
        if (context !is Activity) {
            return
        }
        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card)
        // 检查插件直播插件
        if (!RePlugin.isPluginInstalled("zhiboplug")) {
            // The install callback ignores its result; nothing is launched until the plugin is
            // installed.
            PluginInstaller.installPlugin((context as Activity), "zhiboplug",
                PluginInstallCallback()
            )
            return
        }
        val docid = card.id
        // A card without an id stops here, after the click was reported.
        if (TextUtils.isEmpty(docid)) {
            return
        }
        // When PluginManager2 reports the plugin older than 177, only the update toast shows; the
        // doc is not marked visited and nothing launches.
        if (PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.plugin_update_tip), false)
            return
        }
        // Sticky cards mark their stickied doc id as visited, others their own id; the intent
        // still carries card.id either way.
        if (card.isSticky()) {
            UserDataStore.getInstance().markDocVisited(card.stickiedDocId, null)
        } else {
            UserDataStore.getInstance().markDocVisited(card.id, null)
        }
        val intent = Intent()
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Falls back to source type 0 when refreshData is null.
        intent.putExtra("source_type", refreshData?.sourceType ?: 0)
        intent.putExtra("docid", docid)
        intent.setClassName(
            "com.wellatro.news.zhiboplug",
            "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity"
        )
        // Launches through RePlugin by plugin name and activity class; the intent's class name
        // repeats the same pair.
        RePlugin.startActivity(
            context,
            intent,
            "zhiboplug",
            "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity"
        )

        // 统计点击直播事件
        val builder =
            StatisticsEvent.EventBuilder(2502)
                .setAction(1050)
                .setType(17)
                .setDocId(docid)
        builder.send()
    }

    /**
     * 展示沉浸视频播放器
     */
    fun openVideoImmerse(card: Card?) {
        if (card == null) return
        val intent = Intent(context, VideoImmerseActivity::class.java)
        intent.putExtra("card", card)
        intent.putExtra("pageType", Card.PageType.Video)
        intent.putExtra("source_type", refreshData.sourceType)
        intent.putExtra("channelid", refreshData.channel.id)
        intent.putExtra("keywords", refreshData.keyword)
        intent.putExtra("wordId", refreshData.keywordId)
        intent.putExtra("video_live", true)
        context.startActivity(intent)
        // The slide-in transition is set after startActivity, since overridePendingTransition
        // applies to the transition just requested.
        val activity = context as Activity
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay)
    }

    /**
     * 更多入口
     */
    fun openMoreWeb(isTop: Boolean) {
        // isTop only chooses which action name is logged; the page opened is always the current
        // card's URL.
        val action = if (isTop) "hot_spot_focus_top_more" else "hot_spot_focus_right_more"
        HipuWebViewActivity.launch(
            HipuWebViewActivity.WebViewIntentBuilder(context).addCard(currentCard).setUrl(currentCard?.url).apply { asBuilder() })
        LogReporter.logCardAction(
            801,
            17,
            currentCard,
            action,
            null
        )
    }

    /**
     * 通用新闻打开
     */
    fun openNewsActivity(card: Card, scrollToComment: Boolean): Boolean {
        val up = refreshData
        val intent = Intent(context, NewsActivity::class.java)
        intent.putExtra("newsData", card)
        intent.putExtra("source_type", up.sourceType)
        intent.putExtra("deeplink_preset_id", up.presetId)
        val channel = up.channel
        if (channel != null) {
            intent.putExtra("channelid", channel.id)
        }
        intent.putExtra("keywords", up.keyword)
        intent.putExtra("wordId", up.keywordId)
        intent.putExtra("video_live", card is VideoLiveCard)
        intent.putExtra("scroll_to_comment", scrollToComment)
        intent.putExtra("pageType", CardPageTypes.getPageType(card))

        val pushMeta = up.pushMeta
        // Push metadata is passed only when present and its rstype is non-empty.
        if (pushMeta != null && !TextUtil.isEmpty(pushMeta.rstype)) {
            intent.putExtra("push_meta", pushMeta)
        }

        // Reads the outer context property, before the local copy below shadows it.
        intent.putExtra("is_from_push_news", context is NewsActivity)
        val context = context
        // The intent is fully built before this check; with a non-Activity context nothing starts
        // and false is returned, which the callers here ignore.
        if (context !is Activity) {
            return false
        }
        context.startActivity(intent)
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.stay)
        return true
    }

    private class PluginInstallCallback : PluginInstaller.PluginCallback {
        override fun onFinish(success: Boolean) {}

        override fun onComplete(show: Boolean) {}
    }
}
