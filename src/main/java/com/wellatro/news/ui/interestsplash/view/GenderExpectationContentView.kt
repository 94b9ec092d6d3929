/*
 * Shows InterestBean labels as toggleable rows in a RecyclerView and reports each selection change
 * to a caller callback and to GenderExpectationPresenter. upDataViewInfo builds a fresh
 * TextInterestAdapter for every list, first reports a count of 0, and wires a listener. Each tap
 * then saves the current selection in the presenter, or clears it when none remain. The presenter
 * must be assigned before taps for them to reach it.
 */
package com.wellatro.news.ui.interestsplash.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.data.InterestBean
import com.wellatro.news.ui.interestsplash.interestV1.presenter.GenderExpectationPresenter
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdRecyclerView
import com.wellatro.nightmode.widget.YdTextView

class GenderExpectationContentView : YdLinearLayout {
    var adapter: TextInterestAdapter? = null
    var presenter: GenderExpectationPresenter? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    lateinit var ydRecyclerView: YdRecyclerView
    /**
     * Reads 0 until upDataViewInfo has created an adapter.
     */
    val selectedSize: Int
        get() {
            return adapter?.selectedCount ?: 0
        }

    fun initViews() {
        inflate(context, R.layout.layout_gender_expectation_content, this)
        ydRecyclerView = findViewById(R.id.flowLayout)
    }

    /**
     * genderType goes to the adapter constructor, which does not keep it.
     */
    fun upDataViewInfo(list: List<InterestBean>, genderType: Int = 1, block: (Int) -> Unit) {
        adapter = TextInterestAdapter(genderType)
        block(0)
        // setItems stores the callback before the adapter is attached, so no row can be clicked
        // while block is unset.
        adapter!!.setItems(list) { a, b ->
            block(a)
            when (a) {
                0 -> presenter?.clearContentInterest()
                else -> presenter?.saveInterests(b)
            }
        }

        ydRecyclerView.adapter = adapter
    }

    class TextInterestAdapter(genderType: Int = 0) : RecyclerView.Adapter<TextInterestAdapter.InterestViewHolder>() {
        private lateinit var block: (a: Int, b: List<InterestBean>) -> Unit
        val selectedItems: MutableList<InterestBean> = mutableListOf()
        var items = listOf<InterestBean>()
        val selectedCount: Int
            get() {
                return selectedItems.size
            }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * selectedItems is cleared, but isSelected on the beans is not, so a bean passed in
         * already selected is drawn selected yet not counted.
         */
        fun setItems(newItems: List<InterestBean>, block: (a: Int, b: List<InterestBean>) -> Unit) {
            this.block = block
            selectedItems.clear()
            items = newItems
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: InterestViewHolder, i: Int) {
            holder.bind(items[i])
        }

        override fun onCreateViewHolder(group: ViewGroup, i: Int): InterestViewHolder {
            return InterestViewHolder(LayoutInflater.from(group.context).inflate(R.layout.layout_gender_expectation_content_child2, group, false))
        }

        inner class InterestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: YdTextView = itemView.findViewById(R.id.title)
            fun bind(o: InterestBean) {
                titleView.text = o.content
                titleView.setBackgroundResource(R.drawable.selector_common_button)
                titleView.isSelected = o.isSelected
                // Each rebind replaces the row's listener, so a recycled row never keeps one bound
                // to an older bean.
                itemView.setOnClickListener {
                    o.isSelected = !o.isSelected
                    // Tapping A, then B, then A again leaves [B], so block receives 1 and the
                    // presenter saves only B.
                    if (o.isSelected) selectedItems.add(o) else selectedItems.remove(o)
                    block(selectedItems.size, selectedItems)
                    // Rebinds just this row so its selector background shows the new state.
                    notifyItemChanged(adapterPosition)
                }
            }
        }
    }

}
