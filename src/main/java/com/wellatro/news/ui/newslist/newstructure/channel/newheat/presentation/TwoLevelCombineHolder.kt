/*
 * Shows a card title and up to three item rows, each with an optional label badge drawn as an
 * image span in front of the row text. bind stores the card and position, hides every row
 * container, then shows one row per content entry. For each shown row it sets the divider, the
 * label text and a click listener, and it calls the report methods. Title and row clicks both go
 * to twoLevelActionHelper with adapterPosition - 1, the stored position and one shared
 * refreshData. bind must run before a title click does anything, because card stays null until
 * then.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.content.Context
import android.graphics.Point
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.oppo.news.R
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.QuickNewsTextView
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData

import unnamed.DimensionUtils
import unnamed.GradientTextDrawable
import unnamed.NewHeatViewHolder
import unnamed.ResourceUtils

class TwoLevelCombineHolder(itemView: View) : NewHeatViewHolder(itemView) {
    /**
     * Stays -1 until bind stores the position of the bound card.
     */
    private var position = -1

    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val item1View: QuickNewsTextView = itemView.findViewById(R.id.tv_1)
    private val item2View: QuickNewsTextView = itemView.findViewById(R.id.tv_2)
    private val item3View: QuickNewsTextView = itemView.findViewById(R.id.tv_3)
    private val container1: FrameLayout = itemView.findViewById(R.id.fl_1)
    private val container2: FrameLayout = itemView.findViewById(R.id.fl_2)
    private val container3: FrameLayout = itemView.findViewById(R.id.fl_3)
    private val divider1: View = itemView.findViewById(R.id.v_divider_1)
    private val divider2: View = itemView.findViewById(R.id.v_divider_2)
    private val divider3: View = itemView.findViewById(R.id.v_divider_3)

    private val itemViews = arrayOf(item1View, item2View, item3View)
    private val containers = arrayOf(container1, container2, container3)
    private val dividers = arrayOf(divider1, divider2, divider3)

    /**
     * Created on first use and then reused by every title and row click of this holder.
     */
    private val refreshData by lazy { RefreshData.emptyData("") }

    private var card: NewHeatTwoLevelResponse.TwoLevelCard? = null

    init {
        titleView.setOnClickListener {
            // Returns without action when no card has been bound yet.
            twoLevelActionHelper.handleCardClick(this.card ?: return@setOnClickListener, itemView.context, refreshData, adapterPosition - 1, position)
        }
    }

    /**
     * An empty label sets the plain text only. A longer label is cut to two characters, so "ABCD"
     * becomes "AB".
     */
    fun setLabelText(textView: QuickNewsTextView, label: String, text: String, color: Int) {
        if (label.isEmpty()) {
            textView.text = text
            return
        }

        val labelStr = if (label.length > 2) label.substring(0, 2) else label
        val span = SpannableStringBuilder()
        // 计算文字高度用于调整padding
        val textHeight = textView.paint.fontMetrics.let { it.bottom - it.top }
        // Badge padding is 20% of the font's line spacing; a spacing of 50 px gives 10f.
        var verticalPadding = textView.paint.getFontMetricsInt(null) * 0.2f

        // The first pass sets the text only so measureLineCount can measure it. The padding is
        // kept only when the row wraps to two or more lines.
        run {
            val spanStr = SpannableString(labelStr)
            val gradientTextDrawable = GradientTextDrawable(labelStr, DimensionUtils.dpToPx(36f), DimensionUtils.dpToPx(17f), textHeight, verticalPadding, color)
            val imageSpan = ImageSpan(gradientTextDrawable)
            // These bounds set the size the badge takes up in the text line.
            gradientTextDrawable.setBounds(0, 0, DimensionUtils.dpToPx(41f), DimensionUtils.dpToPx(17f))
            spanStr.setSpan(imageSpan, 0, labelStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.append(spanStr).append(text)
            textView.text = span
            verticalPadding = if (measureLineCount(textView) < 2) {
                0f
            } else {
                verticalPadding
            }
        }

        // The second pass rebuilds the span with the final padding. clear() is needed because the
        // builder still holds the first pass.
        run {
            span.clear()
            val spanStr = SpannableString(labelStr)
            val gradientTextDrawable = GradientTextDrawable(labelStr, DimensionUtils.dpToPx(36f),
                DimensionUtils.dpToPx(17f), textHeight, verticalPadding, color)
            val imageSpan = ImageSpan(gradientTextDrawable)
            gradientTextDrawable.setBounds(0, 0, DimensionUtils.dpToPx(41f), DimensionUtils.dpToPx(17f))
            spanStr.setSpan(imageSpan, 0, labelStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.append(spanStr).append(text)
            textView.text = span
        }
    }

    /**
     * 测量文字渲染出来的行数
     */
    fun measureLineCount(tv: TextView): Int {
        // The available width is the default display width minus 31 dp on each side. On a 1080 px
        // screen at density 3 that is 1080 - 186 = 894 px.
        val wm = itemView.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.getDefaultDisplay()
        val point = Point()
        display.getSize(point)
        val paddingHorizontal = DimensionUtils.dpToPx(31f) * 2
        val parentWidth = point.x - paddingHorizontal
        // An AT_MOST width with an unspecified height lets the text wrap, so lineCount reflects
        // the real number of wrapped lines.
        tv.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return tv.lineCount
    }

    fun bind(card: NewHeatTwoLevelResponse.TwoLevelCard, position: Int) {
        this.card = card
        this.position = position
        titleView.text = card.title

        // Hides all three rows first, so rows from an earlier card don't stay visible when the new
        // card has fewer entries.
        containers.forEach {
            it.visibility = View.GONE
        }
        // Entries after the third have no row and are skipped.
        card.contentList.forEachIndexed { index, twoLevelItemCard ->
            if (index <= itemViews.size - 1) {
                containers[index].visibility = View.VISIBLE

                // Only the last entry of the list hides its divider. With more than three entries,
                // the third divider stays visible.
                if (index == card.contentList.size - 1) {
                    dividers[index].visibility = View.GONE
                } else {
                    dividers[index].visibility = View.VISIBLE
                }

                setLabelText(itemViews[index], twoLevelItemCard.label_text,
                    twoLevelItemCard.title, ResourceUtils.getColor(R.color.c_B25C00))
                // A new listener replaces the one from the previous bind.
                containers[index].setOnClickListener(ItemClickListener(twoLevelItemCard))
                reportItemClick(card, twoLevelItemCard, index)
            }
        }
        // Called once per bind, after the rows are filled.
        reportCardClick(card)
    }

    /**
     * Reads adapterPosition and position when the click happens, not when the listener is created.
     */
    inner class ItemClickListener(private val itemCard: NewHeatTwoLevelResponse.TwoLevelItemCard): View.OnClickListener {
        override fun onClick(v: View?) {
            twoLevelActionHelper.handleItemCardClick(itemCard, adapterPosition - 1,
                this@TwoLevelCombineHolder.itemView.context, refreshData, position)
        }
    }
}
