/*
 * Binds a two-level card into a row showing the card title and the title, source and image of the
 * first entry in its content list, and routes taps to the shared action helper. bind stores the
 * card and position that the listeners set in init read later. Until bind runs, card is null and
 * every listener does nothing. Taps on the content block or content text act on the first entry; a
 * tap on the title acts on the whole card.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import unnamed.NewHeatViewHolder

class TwoLevelArticlePicHolder(itemView: View) : NewHeatViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val contentView: TextView = itemView.findViewById(R.id.tv_content)
    private val authorView: TextView = itemView.findViewById(R.id.tv_author)
    private val imageView: YdNetworkImageView = itemView.findViewById(R.id.iv_content)
    private val contentLayout: ConstraintLayout = itemView.findViewById(R.id.cl_article_content)
    private var card: NewHeatTwoLevelResponse.TwoLevelCard? = null
    /**
     * Set by bind and passed on to the helper; stays -1 until the first bind.
     */
    private var position: Int = -1

    init {
        // Acts only when the list has an entry, so on an empty card this tap is ignored; the
        // adapter position is lowered by one before it is passed on.
        contentLayout.setOnClickListener {
            if (card == null) return@setOnClickListener
            if (card!!.contentList.isNotEmpty()) {
                twoLevelActionHelper.handleItemCardClick(
                    card!!.contentList[0] as NewHeatTwoLevelResponse.TwoLevelItemCard,
                    adapterPosition - 1,
                    itemView.context,
                    refreshData,
                    position
                )
            }
        }

        // Needs no entry, so this tap still works when the content list is empty.
        titleView.setOnClickListener {
            if (card == null) return@setOnClickListener
            twoLevelActionHelper.handleCardClick(
                card!!,
                itemView.context,
                refreshData,
                adapterPosition - 1,
                position
            )
        }

        contentView.setOnClickListener {
            if (card == null) return@setOnClickListener
            if (card!!.contentList.isNotEmpty()) {
                twoLevelActionHelper.handleItemCardClick(
                    card!!.contentList[0] as NewHeatTwoLevelResponse.TwoLevelItemCard,
                    adapterPosition - 1,
                    itemView.context,
                    refreshData,
                    position
                )
            }
        }
    }

    /**
     * Declared after init, but the listeners read it only on a tap, when the delegate already
     * exists; one instance is built on first use and shared by all three listeners.
     */
    private val refreshData: RefreshData by lazy {
        RefreshData.newBuilder().build()
    }

    fun bind(card: NewHeatTwoLevelResponse.TwoLevelCard, position: Int) {
        this@TwoLevelArticlePicHolder.card = card
        this.position = position
        // Each branch sets the visibility of all three views, since a reused holder would
        // otherwise keep the last card's state. For example, an empty title with source "A" hides
        // the content text, shows "A" and shows the image.
        when {
            card.contentList.isEmpty() -> {
                authorView.visibility = View.GONE
                contentView.visibility = View.GONE
                imageView.visibility = View.GONE
            }
            card.contentList[0].title.isNullOrEmpty() -> {
                contentView.visibility = View.GONE
                if (card.contentList[0].source.isNullOrEmpty()) {
                    authorView.visibility = View.GONE
                    // The image is hidden for a missing value only here, when both title and
                    // source are empty; the other branches show it regardless.
                    if ((card.contentList[0] as Card).image.isNullOrEmpty()) {
                        imageView.visibility = View.GONE
                    } else {
                        imageView.visibility = View.VISIBLE
                        imageView.setFallbackUrl(card.contentList[0].image).build()
                    }
                } else {
                    authorView.visibility = View.VISIBLE
                    authorView.text = card.contentList[0].source
                    imageView.visibility = View.VISIBLE
                    imageView.setFallbackUrl(card.contentList[0].image).build()
                }
            }
            card.contentList[0].source.isNullOrEmpty() -> {
                authorView.visibility = View.GONE
                contentView.visibility = View.VISIBLE
                contentView.text = card.contentList[0].title
                imageView.visibility = View.VISIBLE
                imageView.setFallbackUrl(card.contentList[0].image).build()
            }
            else -> {
                contentView.visibility = View.VISIBLE
                contentView.text = card.contentList[0].title
                authorView.visibility = View.VISIBLE
                authorView.text = card.contentList[0].source
                imageView.visibility = View.VISIBLE
                imageView.setFallbackUrl(card.contentList[0].image).build()
            }
        }
        titleView.text = card.title
        // Runs on every bind, not on a tap.
        reportCardClick(card)
    }
}
