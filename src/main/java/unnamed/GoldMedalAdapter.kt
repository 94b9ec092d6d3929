/*
 * Shows a medal ranking list with one header row in front of the data rows. Position 0 maps to
 * view type 2 and inflates the title layout. Every other position maps to type 3 and is bound from
 * items at position minus one, which is why the count is the list size plus one. setItems replaces
 * the adapter's own copy of the list and redraws everything.
 */
package unnamed

import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.oppo.news.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.nightmode.widget.YdTextView

import java.util.ArrayList

class GoldMedalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An owned copy: setItems clears and refills it, so later changes to the caller's list are not
     * seen until the next setItems.
     */
    private val items: ArrayList<MedalRankItem> = ArrayList<MedalRankItem>()

    fun setItems(items: ArrayList<MedalRankItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra slot for the header, so an empty list still shows the title row.
        return items.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header has no data to bind.
        if (holder is MedalTitleHolder) {
            return
        }
        val medalHolder = holder as MedalRowHolder
        // Shifts past the header, so position 3 binds items[2].
        val index = position - 1
        medalHolder.bind(items[index], index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2 comes only from position 0 in getItemViewType; any other type gets a data row
        // holder.
        return when (viewType) {
            2 -> MedalTitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_olypmic_gold_title,
                    parent, false))
            else -> MedalRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_olypmic_gold,
                    parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 2
            else -> 3
        }
    }

    inner class MedalRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sortView: YdTextView = itemView.findViewById(R.id.tv_sort)
        val countryView: YdTextView = itemView.findViewById(R.id.tv_country)
        val goldView: YdTextView = itemView.findViewById(R.id.tv_gold)
        val silverView: YdTextView = itemView.findViewById(R.id.tv_silver)
        val copperView: YdTextView = itemView.findViewById(R.id.tv_copper)
        val totalView: YdTextView = itemView.findViewById(R.id.tv_total)
        val flagView: YdNetworkImageView = itemView.findViewById(R.id.iv_flag)
        /**
         * Loaded from assets once per holder and reused for the four count fields on every bind.
         */
        val medalTypeface = Typeface.createFromAsset(itemView.context.assets, "fonts/DIN Alternate Bold.ttf")

        fun bind(q: MedalRankItem, index: Int) {
            countryView.text = q.countryName
            goldView.text = q.goldCount.toString()
            goldView.typeface = medalTypeface
            silverView.text = q.silverCount.toString()
            silverView.typeface = medalTypeface
            copperView.text = q.bronzeCount.toString()
            copperView.typeface = medalTypeface
            totalView.text = q.sumCount.toString()
            totalView.typeface = medalTypeface
            // Ranks 1 to 3 get a gradient badge with white text. Any other rank clears the badge
            // and uses grey text. Holders are reused, so every branch must set both background and
            // color to undo an earlier bind.
            when (q.rank) {
                1 -> {
                    sortView.background = itemView.context.getDrawable(R.drawable.bg_rounded_rect_r2_gradient_ff1212_ff7050)
                    sortView.setTextColor(Color.parseColor("#ffffff"))
                }
                2 -> {
                    sortView.background = itemView.context.getDrawable(R.drawable.bg_rounded_rect_r2_gradient_ff6200_ff9d4e)
                    sortView.setTextColor(Color.parseColor("#ffffff"))
                }
                3 -> {
                    sortView.background = itemView.context.getDrawable(R.drawable.bg_rounded_rect_r2_gradient_ffa400_ffcc02)
                    sortView.setTextColor(Color.parseColor("#ffffff"))
                }
                else -> {
                    sortView.background = null
                    sortView.setTextColor(Color.parseColor("#999999"))
                }
            }
            sortView.text = q.rank.toString()
            flagView.setRequestUrl(q.countryFlag)
                    .setRoundSize(0, 0)
                    .build()
            // Rows alternate by data index, not adapter position: indexes 0, 2 and 4 get a white
            // background and odd indexes clear it. Both branches set the background, so recycled
            // rows are reset.
            when (index % 2) {
                0 -> itemView.setBackgroundColor(Color.parseColor("#ffffffff"))
                else -> itemView.background = null
            }
        }

    }

    inner class MedalTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
