/*
 * Binds the share icon of a two-level list item: a click passes a type to the item listener, then
 * sends statistics event 801 with that type and button btn_share. The type is 6060 when the bound
 * response's duration is 0, else 6061. Clicks do nothing until a non-null response is set.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.oppo.news.R
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse

/**
 * 分享按钮的 ViewHolder
 */
class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val shareIcon = itemView.findViewById<ImageView>(R.id.iv_two_level_share)!!
    private var twoLevelResponse: NewHeatTwoLevelResponse? = null
    private var itemListener: ((Int) -> Unit)? = null
    fun setTwoLevelResponse(twoLevelResponse: NewHeatTwoLevelResponse?) {
        this.twoLevelResponse = twoLevelResponse
    }

    fun setItemListener(listener: ((Int) -> Unit)?) {
        itemListener = listener
    }

    init {
        shareIcon.setOnClickListener(View.OnClickListener {
            val response = twoLevelResponse ?: return@OnClickListener
            val type = if (response.duration == 0) {
                6060
            } else {
                6061
            }
            itemListener?.invoke(type)
            StatisticsEvent.EventBuilder(801)
                .setType(type).setButton("btn_share")
                .send()
        })
    }
}
