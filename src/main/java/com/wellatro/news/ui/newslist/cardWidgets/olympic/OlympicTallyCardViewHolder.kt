/*
 * Binds an OlympicTallyCard to a fixed three-row medal table, plus an optional ad icon and ad item
 * image. The constructor loads a bold font from assets once and listens for clicks on the top
 * panel. bindItem stores the card, which onClick later reads to open the card's url in a
 * full-screen web view and send an action event. Each row takes its flag, rank, country, medal
 * counts and total from the item at the same index. Rows whose item has a docId get their own
 * listener that opens that document and logs a separate event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.oppo.news.R
import com.wellatro.news.data.Group
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard
import com.wellatro.news.ui.newsmain.NewsActivity
import com.wellatro.nightmode.widget.YdTextView
import com.wellatro.terra.BaseViewHolder
import unnamed.ActionLogger
import unnamed.ResourceUtil

class OlympicTallyCardViewHolder(parent: ViewGroup) : BaseViewHolder<OlympicTallyCard>(parent, R.layout.card_olympic_tally), View.OnClickListener {
    /**
     * Last card passed to bindItem and null until the first bind, so onClick reads it with safe
     * calls.
     */
    private var card: OlympicTallyCard? = null
    /**
     * The holder always has three rows. bindItem indexes itemList by these positions, so
     * itemList must hold at least three entries.
     */
    private val itemLayouts: Array<RelativeLayout> = arrayOf(
            findViewById(R.id.item1) as RelativeLayout,
            findViewById(R.id.item2) as RelativeLayout,
            findViewById(R.id.item3) as RelativeLayout)
    /**
     * Shared by the rank, medal and total views of every row, and created once per holder rather
     * than on each bind.
     */
    private val boldTypeface: Typeface

    init {
        val context = parent.context
        boldTypeface = Typeface.createFromAsset(context.assets, "fonts/DIN Alternate Bold.ttf")
        // The safe call skips registration when the layout has no top panel view.
        findViewById<View>(R.id.layout_top_panel)?.setOnClickListener(this)
    }
    override fun onClick(v: View) {
        // Only the top panel is handled, so clicks from any other view reaching this listener do
        // nothing.
        when (v.id) {
            R.id.layout_top_panel -> {
                val url = card?.url
                // A null or empty url skips the web view, but the action event below is still
                // built and sent.
                if (!TextUtils.isEmpty(url)) {
                    val builder = HipuWebViewActivity.WebViewIntentBuilder(getContext())
                    builder.setUrl(url)
                    builder.setToolbarType("fullscreen")
                    builder.setImpId(card?.impId)
                    builder.setLogMeta(card?.log_meta)
                    builder.setTitle("")
                    HipuWebViewActivity.launch(builder)
                }
                val event = ActionLogger.ActionEventBuilder(3)
                val entityBuilder = ActionLogger.EntityBuilder()
                entityBuilder.setDocId(card?.id)
                entityBuilder.setCardType(card?.cType)
                event.setEntity(entityBuilder.build())
                // The page value is 64 when the card's channelFromId equals Group.FROMID_OLYMPIC,
                // otherwise 1.
                event.setPage(if (TextUtils.equals(card?.channelFromId ?: null, Group.FROMID_OLYMPIC)) 64 else 1)
                event.send()
            }
        }
    }
    override fun bindItem(cardData: OlympicTallyCard) {
        card = cardData
        // A missing view is skipped, and an empty adIconImage hides the view so a recycled holder
        // does not keep showing the previous card's icon.
        val adImageView = findViewById(R.id.ad_image) as YdNetworkImageView?
        if (adImageView != null) {
            if (TextUtils.isEmpty(cardData.adIconImage)) {
                adImageView.visibility = View.GONE
            } else {
                adImageView.visibility = View.VISIBLE
                adImageView.setFallbackUrl2(cardData.adIconImage).setFadeIn(true).build()
            }
        }
        val adItemImageView = findViewById(R.id.ad_item_image) as YdNetworkImageView?
        if (adItemImageView != null) {
            // Only the first URL is used, and a null array, an empty array or an empty first entry
            // all hide the view.
            if (cardData.adItemImage == null || cardData.adItemImage.size == 0 || TextUtils.isEmpty(cardData.adItemImage[0])) {
                adItemImageView.visibility = View.GONE
            } else {
                adItemImageView.visibility = View.VISIBLE
                adItemImageView.setFallbackUrl2(cardData.adItemImage[0]).setFadeIn(true).setErrorScaleType(ImageView.ScaleType.FIT_XY).build()
            }
        }
        // The loop runs over the three row layouts, not over itemList, so items past the third are
        // never shown, and a null item skips its row without touching that row's views.
        for (i in itemLayouts.indices) {
            val item = cardData.itemList[i] ?: continue
            // Among indices 0 to 2, only index 1 is odd, so only the middle row gets this
            // background.
            if (i % 2 != 0) {
                itemLayouts[i].setBackgroundColor(Color.parseColor("#80f6f7f9"))
            }
            itemLayouts[i].findViewById<YdNetworkImageView>(R.id.national_flag).setRequestUrl(item.nationFlag).setRoundSize(0, 0).build()
            val rankingView = itemLayouts[i].findViewById<YdTextView>(R.id.ranking)
            if (rankingView != null) {
                rankingView.typeface = boldTypeface
                rankingView.setTextColor(
                        when (item.rank) {
                            1 -> ResourceUtil.getColor(R.color.c_ffe540)
                            2 -> ResourceUtil.getColor(R.color.c_80a0bb)
                            else -> ResourceUtil.getColor(R.color.c_f07e50)
                        })
                // For example, a rank of 2 is shown as "2.".
                rankingView.text = item.rank.toString() + "."
            }
            val countryView = itemLayouts[i].findViewById<YdTextView>(R.id.country)
            if (countryView != null) {
                countryView.text = item.countryName

                // With a non-empty docId the name is colored and the whole row opens that
                // document. Otherwise the listener is cleared and the name gets the default color,
                // so a recycled row does not keep the previous card's click target or color.
                if (!TextUtils.isEmpty(item.docId)) {
                    countryView.setTextColor(Color.parseColor("#FD4246"))
                    itemLayouts[i].setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // The cast requires this holder to live in an Activity context,
                            // otherwise the click throws.
                            NewsActivity.launchActivity(countryView.context as Activity, item.docId, Card.PageType.News, 0, null, null)
                            val event = ActionLogger.ActionEventBuilder(17)
                            val actionReportBuilder = ActionLogger.ActionReportBuilder()
                            actionReportBuilder.setSourceType(3)
                            actionReportBuilder.setTargetType(9)
                            actionReportBuilder.setTargetName(item.countryName)
                            event.setReport(actionReportBuilder.build())
                            // This uses the same page rule as the top panel. cardData is captured
                            // from this bind, so the logged ids belong to the card bound when the
                            // listener was set.
                            event.setPage(if (TextUtils.equals(cardData.channelFromId, Group.FROMID_OLYMPIC)) 64 else 1)
                            val entityBuilder = ActionLogger.EntityBuilder()
                            entityBuilder.setDocId(cardData.id)
                            entityBuilder.setCardType(cardData.cType)
                            event.setEntity(entityBuilder.build())
                            event.send()
                        }
                    })
                } else {
                    itemLayouts[i].setOnClickListener(null)
                    countryView.setTextColor(ResourceUtil.getColor(R.color.black_222222))
                }

            }
            val goldView = itemLayouts[i].findViewById<YdTextView>(R.id.gold_num)
            if (goldView != null) {
                goldView.typeface = boldTypeface
                goldView.text = item.gold.toString()
            }
            val silverView = itemLayouts[i].findViewById<YdTextView>(R.id.silver_num)
            if (silverView != null) {
                silverView.typeface = boldTypeface
                silverView.text = item.silver.toString()
            }
            val bronzeView = itemLayouts[i].findViewById<YdTextView>(R.id.bronze_num)
            if (bronzeView != null) {
                bronzeView.typeface = boldTypeface
                bronzeView.text = item.bronze.toString()
            }

            val totalView = itemLayouts[i].findViewById<YdTextView>(R.id.total_medal_num)
            if (totalView != null) {
                totalView.typeface = boldTypeface
                // count is displayed as supplied and is not computed here from gold, silver and
                // bronze.
                totalView.text = item.count.toString()
            }
        }
    }
}
