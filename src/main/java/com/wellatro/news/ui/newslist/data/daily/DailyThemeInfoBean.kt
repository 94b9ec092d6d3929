/*
 * Holds one daily theme with its author, image, summary, title and subscription state; isUnfold
 * and is_subscribed both default to false.
 */
package com.wellatro.news.ui.newslist.data.daily

import android.support.annotation.Keep

@Keep
data class DailyThemeInfoBean(
        var daily_theme_id: String?,
        var daily_theme_docid: String?,
        var follower_count: String?,
        var publish_date: String?,
        var daily_docid: String?,
        var author_info: AuthorInfo?,
        var bg_image: String?,
        var field_info: String?,
        var daily_theme_summary: String?,
        var daily_theme_title: String?,
        var is_subscribed: Boolean? = false,
        var isUnfold: Boolean = false
) {
        @Keep
        data class AuthorInfo(var nickname: String?,
                              var profile: String?)
}
