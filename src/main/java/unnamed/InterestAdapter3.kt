/*
 * Backs a RecyclerView of interest items that the user toggles by tapping. Selection lives in each
 * InterestBean's isSelected flag, while selectedCount and selectionActive track the total. A
 * SelectionListener hears true when the selection goes from none to some and false when it drops
 * back to none. The selectedIds and selectedContents getters join the selected items in list order
 * into comma-separated strings.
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
import com.wellatro.nightmode.widget.YdConstraintLayout

class InterestAdapter3 : RecyclerView.Adapter<InterestAdapter3.InterestViewHolder> {
    var contents: ArrayList<InterestBean> = ArrayList()

    /** 点击事件回调的接口的实例  */
    var listener: SelectionListener? = null

    /**
     * Must equal the number of selected items in contents, because the joining getters use it to
     * leave the separator off the last item.
     */
    var selectedCount: Int = 0

    /**
     * Keeps onSelectionChanged(true) from firing again on each further selection.
     */
    var selectionActive: Boolean = false

    /**
     * Joins the ids of selected items with commas and omits the separator once the running count
     * reaches selectedCount; e.g. selected ids a, b and c with selectedCount 3 give a,b,c.
     */
    val selectedIds: String
        get() {
            val builder = StringBuilder()
            var index = 0
            val len = contents.size
            for (i in 0 until len) {
                val content = contents[i]
                if (content.isSelected) {
                    index++
                    if (index == selectedCount) {
                        builder.append(content.id)
                    } else {
                        builder.append(content.id).append(",")
                    }
                }
            }
            return builder.toString()
        }

    /**
     * Uses the same joining rule as selectedIds, applied to the display text.
     */
    val selectedContents: String
        get() {
            val builder = StringBuilder()
            var index = 0
            val len = contents.size
            for (i in 0 until len) {
                val content = contents[i]
                if (content.isSelected) {
                    index++
                    if (index == selectedCount) {
                        builder.append(content.content)
                    } else {
                        builder.append(content.content).append(",")
                    }
                }
            }
            return builder.toString()
        }

    constructor(contents: ArrayList<InterestBean>, listener: SelectionListener) {
        this.contents = contents
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        val context = parent.context
        val reView = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_interest_v1_viewholder, parent, false)
        return InterestViewHolder(reView)
    }

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        holder.bind(contents[position])

        // Each tap flips the item's flag, adjusts selectedCount and redraws only this holder's
        // check icon, without notifying the adapter. For example, the first selection raises the
        // count to 1 and sends true, and deselecting it brings the count back to 0 and sends
        // false.
        holder.itemLayout!!.setOnClickListener {
            val newChecked = !contents[position].isSelected
            contents[position].isSelected = newChecked
            if (newChecked) {
                selectedCount++
            } else {
                selectedCount--
            }
            if (selectedCount > 0 && !selectionActive) {
                listener?.onSelectionChanged(true)
                selectionActive = true
            } else if (selectedCount <= 0) {
                selectionActive = false
                listener?.onSelectionChanged(false)
            }

            holder.updateCheckIcon(newChecked)
        }
    }

    override fun getItemCount() = contents.size

    interface SelectionListener {
        fun onSelectionChanged(active: Boolean)
    }

    /**
     * Looks up the child views once per inflated row; bind runs again each time the row is reused.
     */
    class InterestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout = itemView.findViewById<YdConstraintLayout>(R.id.image_item)

        private var mInterest: InterestBean? = null
        private val imageView = itemView.findViewById<YdNetworkImageView>(R.id.imageView)

        private val content = itemView.findViewById<TextView>(R.id.content)
        private val checkIcon = itemView.findViewById<ImageView>(R.id.check_icon)

        /**
         * A null item leaves the row showing its previous content, and a missing resId falls back
         * to the default news icon.
         */
        fun bind(interest: InterestBean?) {
            interest ?: return
            mInterest = interest
            imageView.setImageResource(mInterest?.resId ?: R.drawable.interest_news_icon)

            content.text = mInterest?.content ?: ""
            updateCheckIcon(mInterest?.isSelected ?: false)
        }

        fun updateCheckIcon(on: Boolean) {
            checkIcon.setImageResource(if (on) R.drawable.interest_select else R.drawable.interest_unselect)
        }
    }

}
