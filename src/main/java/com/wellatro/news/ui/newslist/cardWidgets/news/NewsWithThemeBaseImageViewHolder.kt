/*
 * Binds a hot-spot card whose first entry is drawn by a subclass-built top view and whose second
 * and third entries fill two fixed text rows. The init block looks up the shared rows, wires their
 * clicks, asks the subclass for the top view and registers for font-size changes. bind then fills
 * the rows, stores the card and calls onCardBound, whose default reapplies text sizes through
 * onFontSizeChange and the applyTextSizes hook. Subclasses take over the top entry in
 * inflateTop1View and onCardBound.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdTextView
import unnamed.AdvertisementCardDelegate
import unnamed.FontSizeManager
import unnamed.MajorHotSpotCardHelper

abstract class NewsWithThemeBaseImageViewHolder(parent: ViewGroup) : BaseItemViewHolderWithExtraData<MajorHotSpotCard, MajorHotSpotCardHelper>(parent, R.layout.card_news_with_theme_base_image_item, MajorHotSpotCardHelper()), FontSizeManager.FontSizeListener {
    lateinit var containerView: YdLinearLayout
    lateinit var top2LinearLayout: YdLinearLayout
    lateinit var top3LinearLayout: YdLinearLayout
    lateinit var tag2View: YdTextView
    lateinit var tag2Content: YdTextView
    lateinit var tag3View: YdTextView
    lateinit var tag3Content: YdTextView
    /**
     * Set in bind and read by the row click listeners, so those clicks rely on bind having run
     * first.
     */
    lateinit var card: MajorHotSpotCard
    lateinit var top1LinearLayout: View

    override fun bind(card: MajorHotSpotCard, hh: AdvertisementCardDelegate?) {
        super.bind(card, hh)
        if (actionHelper is MajorHotSpotCardHelper) {
            (actionHelper as MajorHotSpotCardHelper)?.also {
                // A null delegate skips the call and leaves the helper as it was.
                if (hh != null) {
                    it.normalHelper.setDataHolder(hh)
                }
            }
        }
        this.card = card
        // Both rows are hidden first so rows shown for an earlier card do not stay visible when
        // this card has fewer usable entries.
        top2LinearLayout.visibility = ViewGroup.GONE
        top3LinearLayout.visibility = ViewGroup.GONE
        if (!card.contentList.isNullOrEmpty() && card.contentList.size >= 2) {
            var txt: String?
            for (i: Int in 1 until card.contentList.size) {
                if (TextUtils.isEmpty(card.contentList[i].title)) {
                    continue
                }
                txt = card.contentList[i].sub_title
                if (i != 1) {
                    if (i == 2) {
                        top3LinearLayout.visibility = ViewGroup.VISIBLE
                        if (!TextUtils.isEmpty(txt)) {
                            tag3View.visibility = ViewGroup.VISIBLE
                            // tags are shown with at most four characters
                            if (txt!!.length >= 4) {
                                txt = txt.substring(0, 4)
                            }
                            tag3View.text = txt
                        } else {
                            tag3View.visibility = ViewGroup.GONE
                        }
                        tag3Content.text = card.contentList[i]?.title
                    }
                } else {
                    top2LinearLayout.visibility = ViewGroup.VISIBLE
                    if (!TextUtils.isEmpty(txt)) {
                        tag2View.visibility = ViewGroup.VISIBLE
                        // Same four-character cut as row three: a six-character subtitle shows its
                        // first four, and one of four or fewer is shown whole.
                        if (txt!!.length >= 4) {
                            txt = txt.substring(0, 4)
                        }
                        tag2View.text = txt
                    } else {
                        tag2View.visibility = ViewGroup.GONE
                    }
                    tag2Content.text = card.contentList[i]?.title
                }
            }
        }
        // Runs after the rows are set, so subclass work and the font-size pass come last.
        onCardBound(card)
    }


    open fun onCardBound(card: MajorHotSpotCard) {
        onFontSizeChange()
    }

    abstract fun inflateTop1View(): View

    /**
     * Also called by FontSizeManager when the scale changes. Unit 1 is density-independent pixels,
     * with 12 for tags and 16 for titles before scaling, and then the subclass hook sizes its own
     * views.
     */
    override fun onFontSizeChange() {
        tag2View.setTextSize(1, FontSizeManager.scaleTextSize(12.0f))
        tag3View.setTextSize(1, FontSizeManager.scaleTextSize(12.0f))
        tag2Content.setTextSize(1, FontSizeManager.scaleTextSize(16.0f))
        tag3Content.setTextSize(1, FontSizeManager.scaleTextSize(16.0f))
        applyTextSizes()
    }

    open fun applyTextSizes() {

    }

    init {
        // containerView must be found before inflateTop1View runs, because the subclass adds its
        // top view to it.
        containerView = itemView.findViewById<View>(R.id.ll_news_with_theme_card) as YdLinearLayout
        top2LinearLayout = itemView.findViewById<View>(R.id.ll_top2) as YdLinearLayout
        top3LinearLayout = findView(R.id.ll_top3)
        tag2View = itemView.findViewById(R.id.ll_top2_news_tag)
        tag2Content = itemView.findViewById(R.id.ll_top2_news_content)
        tag3View = itemView.findViewById(R.id.ll_top3_news_tag)
        tag3Content = itemView.findViewById(R.id.ll_top3_news_content)
        // Each listener reads card when clicked, not when wired, so it uses the entry of the most
        // recently bound card.
        top2LinearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                actionHelper?.handleCardAction(getContext4(), card.contentList[1])
            }
        })
        top3LinearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                actionHelper?.handleCardAction(getContext4(), card.contentList[2])
            }
        })
        // the subclass builds the top item and adds it to the container
        top1LinearLayout = inflateTop1View()
        // Lets FontSizeManager call onFontSizeChange on this holder when the scale changes.
        FontSizeManager.addListener(this)
    }
}
