/*
 * Shows an OlympicTopicCard as a header image above a nested RecyclerView that lists the card's
 * children through a NewsListAdapter. Each bind creates a fresh adapter and divider decoration,
 * first removing the decoration from the previous bind so dividers do not pile up on a recycled
 * holder. Dividers are drawn with one Paint whose color follows night mode. The holder subscribes
 * to NightModeObservable between onAttach and onDetach, and onNightModeChange recolors the paint
 * and refreshes the nested list.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.annotation.ColorInt
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.navibar.NavibarHomeActivity
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.nightmode.widget.YdImageView
import com.wellatro.nightmode.widget.YdRecyclerView
import unnamed.AdvertisementCardDelegate
import unnamed.CardFilterHandler
import unnamed.ListDividerDecoration
import unnamed.NewsListAdapter
import unnamed.NightModeListener2
import unnamed.NightModePrefs

/**
 * The class is open, and subclasses can pass another layout through the primary constructor; each
 * holder gets its own CardFilterHandler.
 */
open class OlympicTopicCardViewHolder(parent: ViewGroup, layoutId: Int) : BaseItemViewHolderWithExtraData<OlympicTopicCard, CardFilterHandler<OlympicTopicCard>>(parent, layoutId, CardFilterHandler<OlympicTopicCard>()), NightModeListener2 {

    private val recyclerView: YdRecyclerView
    /**
     * Assigned only in bind, so it must not be read before the first bind.
     */
    private lateinit var adapter: NewsListAdapter
    private var paint: Paint
    /**
     * Holds the decoration added by the last bind, so the next bind can remove it before adding a
     * new one.
     */
    private var divider: RecyclerView.ItemDecoration? = null

    constructor(parent: ViewGroup) : this(parent, R.layout.card_olympic_topic)

    init {
        val headerBgImage = itemView.findViewById<View>(R.id.headerBgImage)
        (headerBgImage as YdImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only a NavibarHomeActivity can switch to the Olympic tab. In any other context a
                // header tap does nothing, including the filter report.
                if (getContext() is NavibarHomeActivity) {
                    (getContext() as NavibarHomeActivity).launchOlympicTab()
                    actionHelper?.reportAllFilter(item)
                }
            }
        })

        recyclerView = itemView.findViewById<View>(R.id.rv_content) as YdRecyclerView
        paint = Paint()
        paint.setAntiAlias(true)
        paint.setTextSize(getResources().getDimension(R.dimen.sp_13))
        paint.setStrokeWidth(1f)
        // The initial color is chosen from the night mode setting at construction time, and
        // onNightModeChange keeps it current afterwards.
        paint.setColor(getCardBackgroundColor())
    }

    @ColorInt private fun getCardBackgroundColor(): Int {
        return getResources().getColor(if (NightModePrefs.getInstance().isNightMode) R.color.widget_color_404040 else R.color.widget_color_e6e6e6)
    }

    override fun onAttach() {
        super.onAttach()
        NightModeObservable.getInstance().addListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        NightModeObservable.getInstance().removeListener(this)
    }

    /**
     * The decoration draws with this same Paint object, so changing its color and refreshing the
     * adapter makes the dividers redraw in the new color.
     */
    override fun onNightModeChange(isNightModeEnable: Boolean) {
        paint.setColor(getCardBackgroundColor())
        val adapter = recyclerView.getAdapter()
        adapter?.notifyDataSetChanged()
    }

    override fun bind(card: OlympicTopicCard?, hh: AdvertisementCardDelegate?) {
        super.bind(card, hh)
        // hh must not be null here, because the !! throws before the adapter is built.
        adapter = NewsListAdapter(hh!!)
        recyclerView.adapter = adapter
        divider?.let { recyclerView.removeItemDecoration(it) }
        val decoration = object : ListDividerDecoration(getContext()) {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The last adapter position gets an empty offset, so no gap follows the final
                // item.
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.setEmpty()
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }

            // For each visible child, a one-pixel rectangle is drawn at the child's bottom edge
            // plus its bottom margin, inset by dp_10 inside the parent's horizontal padding on
            // each side. This runs for every child, including the last one.
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount = parent.childCount
                for (i in 0..childCount - 1) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val left = parent.paddingLeft + getResources().getDimension(R.dimen.dp_10)
                    val right = parent.width - parent.paddingRight - getResources().getDimension(R.dimen.dp_10)
                    val top = child.bottom + params.bottomMargin
                    val bottom = top - 1
                    c.drawRect(left, top.toFloat(), right, bottom.toFloat(), paint)
                }
            }
        }
        divider = decoration
        recyclerView.addItemDecoration(decoration)

        // The cast throws if the card or its children is null, or if children is not an ArrayList.
        adapter.updateData(card?.children as ArrayList<Card>)
    }
}
