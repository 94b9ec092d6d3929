/*
 * Binds one ranked entry of a trending list card: the title, a formatted hot count, a rank number
 * with a medal background for the first three positions, and an optional coloured tag word. The
 * first bind builds a RankingCardHandler from the delegate and keeps it in actionHelper, which
 * later opens the card when the row is tapped. After the tag is chosen, a width check against the
 * screen may hide both the count and the tag. Each branch resets view state because the holder is
 * recycled across rows.
 */
package com.wellatro.news.ui.newslist.cardWidgets.rebang

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView
import com.wellatro.news.ui.newslist.data.ReBangCard
import com.wellatro.nightmode.widget.YdConstraintLayout
import unnamed.AdvertisementCardDelegate
import unnamed.FontSizeManager
import unnamed.NewsListView
import unnamed.NumberAndTouchUtil
import unnamed.RankingCardHandler
import unnamed.ScreenUtil

/**
 * Open so that other layouts can reuse this binding, with rebandCard as the layout resource. No
 * action helper is passed up, so bind creates one.
 */
open class ReBangCardViewHolder(parent: ViewGroup, rebandCard: Int) : NewsBaseViewHolder<ReBangCard, RankingCardHandler<ReBangCard>>(parent, rebandCard, null) {

    constructor(parent: ViewGroup): this(parent, R.layout.card_rebang)

    private val rebangItemLayout by lazy {
        itemView.findViewById<YdConstraintLayout>(R.id.cl_rebang_item)
    }
    private val rankText by lazy {
        itemView.findViewById<TextView>(R.id.tv_rebang_rank)
    }
    private val titleView by lazy {
        itemView.findViewById<ReadStateTitleView>(R.id.rt_rebang_title)
    }
    private val hotText by lazy {
        itemView.findViewById<TextView>(R.id.tv_rebang_hot)
    }
    private val tagText by lazy {
        itemView.findViewById<TextView>(R.id.tv_rebang_tag)
    }
    private val rankIcon by lazy {
        itemView.findViewById<ImageView>(R.id.iv_rebang_rank)
    }

    /**
     * True only for the three tag words that have their own styling, which selects the narrower
     * width limit below. It checks the base class's item, not the bind argument.
     */
    private fun hasSpecialTag(): Boolean{
        when{
            TextUtils.equals(item?.tagWord, "爆") -> return true
            TextUtils.equals(item?.tagWord, "热") -> return true
            TextUtils.equals(item?.tagWord, "新") -> return true
            else -> return false
        }
    }

    override fun bind(o: ReBangCard?, hh: AdvertisementCardDelegate?) {
        super.bind(o, hh)
        // Created once per holder. The first bind needs hh to be non-null with a NewsListView
        // presenter, and later binds reuse that handler.
        actionHelper ?: run{
            actionHelper = RankingCardHandler(hh?.presenter as NewsListView, context, hh!!.refreshData)
        }
        titleView.text = o?.title
        hotText.run{
            // A null count leaves empty text. Otherwise every ".0" is removed from the formatted
            // count, so "10.0" shows as "10".
            text = o?.hotNum?.let { NumberAndTouchUtil.formatCount(it).replace(".0", "") }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaledSize(13f))
        }
        // Only an exact zero hides the count, so a null count leaves the view visible with empty
        // text.
        if(o?.hotNum == 0){
            hotText.visibility = View.GONE
        }else{
            hotText.visibility = View.VISIBLE
        }

        rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaledSize(14f))
        // The adapter position itself is shown as the rank. Positions 1 to 3 get a medal drawable
        // and white 11sp text, and the others clear the drawable so a recycled row does not keep a
        // medal.
        when(adapterPosition){
            1 -> {
                rankIcon.background = resources.getDrawable(R.drawable.rebang_rank_one)
                rankText.text = adapterPosition.toString()
                rankText.textSize = FontSizeManager.scaledSize(11f)
                rankText.setTextColor(resources.getColor(R.color.white))
            }
            2 -> {
                rankIcon.background = resources.getDrawable(R.drawable.rebang_rank_two)
                rankText.text = adapterPosition.toString()
                rankText.textSize = FontSizeManager.scaledSize(11f)
                rankText.setTextColor(resources.getColor(R.color.white))
            }
            3 -> {
                rankIcon.background = resources.getDrawable(R.drawable.rebang_rank_three)
                rankText.text = adapterPosition.toString()
                rankText.textSize = FontSizeManager.scaledSize(11f)
                rankText.setTextColor(resources.getColor(R.color.white))
            }
            else ->{
                rankIcon.background = null
                rankText.text = adapterPosition.toString()
                rankText.textSize = FontSizeManager.scaledSize(14f)
                rankText.setTextColor(resources.getColor(R.color.subTitle_light_text))
            }
        }
        // Each shown tag sets visibility explicitly because a recycled row may have hidden it. 荐,
        // 独家 and 直播 share the default style, and any other word or null hides the tag.
        when(o?.tagWord){
            "热" ->{
                tagText.setBackgroundResource(R.drawable.rebang_icon_hot)
                tagText.setTextColor(tagText.resources.getColor(R.color.rebang_hot))
                tagText.text = "热"
                tagText.visibility = View.VISIBLE
            }
            "新" -> {
                tagText.setBackgroundResource(R.drawable.rebang_icon_new)
                tagText.setTextColor(tagText.resources.getColor(R.color.rebang_new))
                tagText.text = "新"
                tagText.visibility = View.VISIBLE
            }
            "爆" -> {
                tagText.setBackgroundResource(R.drawable.rebang_icon_break)
                tagText.setTextColor(tagText.resources.getColor(R.color.rebang_break_text))
                tagText.text = "爆"
                tagText.visibility = View.VISIBLE
            }
            "荐" -> {
                tagText.setBackgroundResource(R.drawable.rebang_icon_default)
                tagText.setTextColor(tagText.resources.getColor(R.color.rebang_default_tag_color))
                tagText.text = "荐"
                tagText.visibility = View.VISIBLE
            }
            "独家" -> {
                tagText.setBackgroundResource(R.drawable.rebang_icon_default)
                tagText.setTextColor(tagText.resources.getColor(R.color.rebang_default_tag_color))
                tagText.text = "独家"
                tagText.visibility = View.VISIBLE
            }
            "直播" -> {
                tagText.setBackgroundResource(R.drawable.rebang_icon_default)
                tagText.setTextColor(tagText.resources.getColor(R.color.rebang_default_tag_color))
                tagText.text = "直播"
                tagText.visibility = View.VISIBLE
            }
            else -> tagText.visibility = View.GONE
        }

        // Hide the hot count and tag when the title would not leave room for them
        val titleViewWidth = titleView.paint.measureText(o?.title ?: "") + ScreenUtil.dpToPx(8f)
        val maxWidth = ScreenUtil.screenWidth() - ScreenUtil.dpToPx(82f)
        val maxWidthForTag = ScreenUtil.screenWidth()- ScreenUtil.dpToPx(98f)

        // Example: with a 1080 px screen and 3 px per dp, the limits are 834 px and 786 px. A
        // title measuring 800 px plus 24 px of padding is 824, so the count and tag are hidden
        // only when the tag is 热, 新 or 爆.
        if(titleViewWidth > (if(hasSpecialTag()) maxWidthForTag else maxWidth)){
            hotText.visibility = View.GONE
            tagText.visibility = View.GONE
        }

        // The listener captures this bind's card but reads adapterPosition at click time, and a
        // null card makes the tap do nothing.
        rebangItemLayout.setOnClickListener {
            o?.also {
                actionHelper!!.openCard(it, adapterPosition)
            }
        }
    }
}
