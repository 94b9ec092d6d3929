/*
 * Holder that inflates the news_talk layout for a NewsTalkCard; bindItem is empty, so binding
 * leaves the inflated views as they are.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat

import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.newslist.data.NewsTalkCard
import com.wellatro.terra.BaseViewHolder

class NewsTalkViewHolder(parent: ViewGroup) : BaseViewHolder<NewsTalkCard>(parent, R.layout.news_talk) {
    override fun bindItem(card: NewsTalkCard?) {

    }
}
