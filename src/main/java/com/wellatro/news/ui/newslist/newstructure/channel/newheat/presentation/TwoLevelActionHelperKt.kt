/*
 * Exposes the shared TwoLevelActionHelper instance as a top-level property.
 */
@file:JvmName("TwoLevelActionHelperKt")

package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

val twoLevelActionHelper: TwoLevelActionHelper by lazy {
    TwoLevelActionHelper.instance
}
