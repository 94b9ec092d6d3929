/*
 * Holds a theme's id, name and subscription flag. @Keep keeps the class and its field names
 * through code shrinking. cloneBean returns a new instance with the same three values, while
 * dataCopy overwrites this instance in place.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.support.annotation.Keep

@Keep
data class AuthorBean(
    var themeId: String? = null,
    var themeName: String? = null,
    var is_subscribed: Boolean = false
) {
    fun cloneBean(): AuthorBean {
        return AuthorBean(themeId, themeName, is_subscribed)
    }

    fun dataCopy(other: AuthorBean) {
        this.themeId = other.themeId
        this.themeName = other.themeName
        this.is_subscribed = other.is_subscribed
    }
}
