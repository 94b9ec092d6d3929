/*
 * Binds one InterestBean into a list row, showing its icon, its text and a selected or unselected
 * check mark, and keeps the bean for the holder.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.news.data.InterestBean
import com.wellatro.news.image.YdNetworkImageView

class InterestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val image: YdNetworkImageView = itemView.findViewById(R.id.imageView)
    private val content: TextView = itemView.findViewById(R.id.content)
    private val checkIcon: ImageView = itemView.findViewById(R.id.check_icon)

    private var interest: InterestBean? = null

    fun bind(interest: InterestBean?) {
        // A null bean is ignored, which leaves the views showing whatever was bound before.
        interest ?: return
        this.interest = interest

        // Falls back to the default news icon when the bean has no resource id.
        image.setImageResource(this.interest?.resId ?: R.drawable.interest_news_icon)
        content.text = interest.content ?: ""

        updateCheckIcon(this.interest?.isSelected ?: false)
    }

    /**
     * Public so the selection mark can be toggled without rebinding the whole row.
     */
    fun updateCheckIcon(selected: Boolean) {
        val resId = if (selected) {
            R.drawable.interest_select
        } else {
            R.drawable.interest_unselect
        }
        checkIcon.setImageResource(resId)
    }
}
