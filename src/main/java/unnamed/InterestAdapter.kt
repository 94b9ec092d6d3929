/*
 * Displays a grid of selectable interest tiles whose data and selection state live in the
 * presenter. The adapter only reads items, draws them and forwards taps. A tap toggles the item's
 * selection through the presenter, redraws that tile, and tells the listener the presenter's
 * current selection mode. Tiles can be forced to a square size pushed in through setItemSize.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.oppo.news.R
import com.wellatro.news.data.InterestBean
import com.wellatro.news.image.YdNetworkImageView

class InterestAdapter(val presenter: InterestSelector?, val listener: InterestSelectionView?)
    : RecyclerView.Adapter<InterestAdapter.ItemHolder>() {

    private var itemSize = 0

    fun setItemSize(itemSize: Int) {
        // Zero, negative and unchanged sizes are ignored. A new size rebinds every item so each
        // tile is resized.
        if (itemSize > 0 && itemSize != this.itemSize) {
            this.itemSize = itemSize
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Throws when no presenter was given, so the adapter cannot be attached without one.
     */
    override fun getItemCount(): Int = presenter?.count ?: throw NullPointerException()

    override fun onBindViewHolder(holder: ItemHolder, p: Int) {
        // If the presenter returns no item, the holder keeps whatever an earlier bind drew.
        presenter?.getItem(p)?.let { item ->
            if (itemSize > 0) {
                // Width and height both take itemSize to keep the tile square. Until a size is
                // set, the layout's own size stands.
                holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).also {
                    it.width = itemSize
                    it.height = itemSize
                }
            }
            holder.contentText.text = item.content
            holder.backgroundImage.setImageUrl(item.imgUrl, 4, false)
            holder.selectedView.setImageResource(R.drawable.new_splash_selected)
            // Selected tiles dim the marker overlay to 0.40 and show the check image. Unselected
            // tiles use 0.60 and hide it.
            if (item.isSelected) {
                holder.markerView.alpha = 0.40f
                holder.selectedView.visibility = View.VISIBLE
            } else {
                holder.markerView.alpha = 0.60f
                holder.selectedView.visibility = View.GONE
            }
            // The position is stored on the view and read back in the click handler, so a tap acts
            // on the item the tile was last bound to.
            holder.backgroundImage.tag = p
            holder.backgroundImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val p = v.tag as Int
                    presenter?.let {
                        if (it.getItem(p) != null) {
                            // Flips the presenter's stored state, then redraws that position so
                            // the new alpha and check image appear.
                            val newState = !presenter.getItem(p).isSelected
                            presenter.setSelected2(p, newState)
                            notifyItemChanged(p)
                            listener?.updateItemSelected(v, presenter.isSelectionMode)
                        }
                    }
                }
            })
            holder.plusButton.setImageResource(R.drawable.new_splash_plus)
        }
    }

    override fun onCreateViewHolder(view: ViewGroup, index: Int): ItemHolder = ItemHolder(
            LayoutInflater.from(view.context).inflate(R.layout.new_splash_item_content, view, false))

    override fun getItemId(position: Int): Long = position.toLong()

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val backgroundImage: YdNetworkImageView = view.findViewById(R.id.image_item_bg)
        val contentText: TextView = view.findViewById(R.id.fg_text_view)
        val markerView: ImageView = view.findViewById(R.id.marker)
        val selectedView: ImageView = view.findViewById(R.id.image_item_selected)
        val plusButton: ImageView = view.findViewById(R.id.img_button_plus)
    }
}
