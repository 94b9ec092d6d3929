/*
 * Shows interest items in a four-column vertical grid and forces itself to be square. Each measure
 * pass works out a per-column item size and pushes it to the adapter, if there is one.
 * `initAdapter` creates the layout manager and the adapter, and gives the adapter the size from
 * the last measure.
 */
package com.wellatro.news.ui.interestsplash.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import unnamed.InterestAdapter
import unnamed.InterestSelectionView
import unnamed.InterestSelector

class InterestView : RecyclerView {
    private var adapter: InterestAdapter? = null
    /**
     * This stays 0 until the first measure pass; `initAdapter` hands whatever value it holds to
     * the new adapter.
     */
    private  var itemSize: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Calling this again replaces both the layout manager and the adapter.
     */
    fun initAdapter(selector: InterestSelector, selectionView: InterestSelectionView) {
        val layoutManager = InterestGridLayoutManager(context,  SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        setLayoutManager(layoutManager)

        adapter = InterestAdapter(selector, selectionView)
        adapter!!.setItemSize(itemSize)
        setAdapter(adapter)
        setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Measure as a square and split the inner width evenly between the columns
        val size = Math.min(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec))
        itemSize = size - getPaddingLeft() - getPaddingRight()
        itemSize /= SPAN_COUNT
        adapter?.setItemSize(itemSize)

        // The spec modes are ignored, and both dimensions are set to the smaller available size.
        setMeasuredDimension(size, size)
    }

    /**
     * In the code shown, this subclass only forwards its constructor and adds no behaviour beyond
     * `GridLayoutManager`.
     */
    class InterestGridLayoutManager : GridLayoutManager {

        constructor(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout) {
        }
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
