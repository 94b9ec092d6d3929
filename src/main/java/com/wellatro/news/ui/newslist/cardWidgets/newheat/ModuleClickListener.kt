/*
 * Row click listener that casts its stored module to HotNewModule and passes it, with its list
 * position, to the holder's ModuleClickHandler, doing nothing while no handler exists.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat

import android.view.View
import com.wellatro.news.ui.newslist.data.HotNewReBangCard

class ModuleClickListener(val module: Any, val position: Int, val holder: HotListViewHolder, dataList: ArrayList<Any>) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.moduleClickHandler?.handleModuleClick(module as HotNewReBangCard.HotNewModule, position)
    }
}
