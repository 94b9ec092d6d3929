/*
 * Binds the header of a trending list card by setting its title at a scaled 13sp size and giving
 * the header a click listener that does nothing, so taps on it are consumed. Its action helper is
 * a CardPresenter7 rather than a ranking handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.rebang

import android.support.constraint.ConstraintLayout
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.data.ReBangCard
import unnamed.AdvertisementCardDelegate
import unnamed.CardPresenter7
import unnamed.FontSizeManager

class ReBangCardTopViewHolder(parent: ViewGroup) : NewsBaseViewHolder<ReBangCard, CardPresenter7<ReBangCard>>(parent, R.layout.card_rebang_top, CardPresenter7()) {

    private val topLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.cl_rebang_top)
    }
    private val titleText by lazy {
        itemView.findViewById<TextView>(R.id.tv_rebang_top)
    }

    // Swallows clicks on the header so they do nothing
    object EmptyClickListener: View.OnClickListener{
        override fun onClick(v: View?) {
        }
    }

    override fun bind(card: ReBangCard?, hh: AdvertisementCardDelegate?) {
        super.bind(card, hh)
        titleText.text = card?.title
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaledSize(13f))
        // The listener is assigned on every bind, and setting even a no-op listener marks the
        // header clickable, so taps do not pass through it.
        topLayout.setOnClickListener(EmptyClickListener)
    }

}
