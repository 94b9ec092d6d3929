/*
 * Binds a two-level card into a text-only row showing the card title and the title and source of
 * the first entry in its content list. bind stores the card and position that the click listeners
 * set in init read later, and until then they do nothing. Taps on the content block or content
 * text act on the first entry; a title tap acts on the whole card.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData
import unnamed.NewHeatViewHolder

class TwoLevelArticleTextHolder(itemView: View) : NewHeatViewHolder(itemView) {
    private var card: NewHeatTwoLevelResponse.TwoLevelCard? = null
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val contentView: TextView = itemView.findViewById(R.id.tv_content)
    private val authorView: TextView = itemView.findViewById(R.id.tv_author)
    private val contentLayout: ConstraintLayout = itemView.findViewById(R.id.cl_article_content)
    /**
     * Stays -1 until bind sets it.
     */
    private var position: Int = -1

    init {
        // Ignored when the list is null or empty; the adapter position is lowered by one before it
        // is passed on.
        contentLayout.setOnClickListener {
            if (card == null) return@setOnClickListener
            if (!card!!.contentList.isNullOrEmpty()) {
                twoLevelActionHelper.handleItemCardClick(
                    card!!.contentList[0] as NewHeatTwoLevelResponse.TwoLevelItemCard,
                    adapterPosition - 1,
                    itemView.context,
                    refreshData,
                    position
                )
            }
        }

        // Needs no entry, so it still works on an empty card.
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
            if (!card!!.contentList.isNullOrEmpty()) {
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
     * Built on first use, which is a tap, after init has finished.
     */
    private val refreshData: RefreshData by lazy {
        RefreshData.newBuilder().build()
    }

    fun bind(card: NewHeatTwoLevelResponse.TwoLevelCard, position: Int) {
        this@TwoLevelArticleTextHolder.card = card
        this.position = position
        // Every branch sets both views' visibility so a reused holder drops the last card's state.
        // For example, title "T" with an empty source shows "T" and hides the author.
        when {
            card.contentList.isEmpty() -> {
                authorView.visibility = View.GONE
                contentView.visibility = View.GONE
            }
            card.contentList[0].title.isNullOrEmpty() -> {
                contentView.visibility = View.GONE
                if (card.contentList[0].source.isNullOrEmpty()) {
                    authorView.visibility = View.GONE
                } else {
                    authorView.visibility = View.VISIBLE
                    authorView.text = card.contentList[0].source
                }
            }
            card.contentList[0].source.isNullOrEmpty() -> {
                authorView.visibility = View.GONE
                contentView.visibility = View.VISIBLE
                contentView.text = card.contentList[0].title
            }
            else -> {
                contentView.visibility = View.VISIBLE
                contentView.text = card.contentList[0].title
                authorView.visibility = View.VISIBLE
                authorView.text = card.contentList[0].source
            }
        }
        titleView.text = card.title
        // Runs on every bind, not on a tap.
        reportCardClick(card)
    }
}
