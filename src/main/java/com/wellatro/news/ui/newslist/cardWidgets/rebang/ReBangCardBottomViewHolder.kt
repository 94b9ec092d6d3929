/*
 * Reuses the ranking row binding unchanged, only inflating the bottom card layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets.rebang

import android.view.ViewGroup
import com.oppo.news.R

class ReBangCardBottomViewHolder(parent: ViewGroup) : ReBangCardViewHolder(parent, R.layout.card_rebang_bottom)
