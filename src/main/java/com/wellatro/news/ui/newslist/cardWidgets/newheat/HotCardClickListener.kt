/*
 * Click listener for a hot-list article line: it casts the stored module to HotNewModule, takes
 * its hotCard, and forwards it with the holder's bound card to onModuleClick.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat

import android.view.View
import com.wellatro.news.ui.newslist.data.HotNewReBangCard

class HotCardClickListener(val position: Int, val module: Any, val holder: HotListViewHolder, dataList: ArrayList<Any>) : View.OnClickListener {

    override fun onClick(view: View?) {
        val newsCard = (module as HotNewReBangCard.HotNewModule).hotCard
        val currentCard = holder.card
        holder.onModuleClick(position, newsCard, currentCard!!)
    }
}
