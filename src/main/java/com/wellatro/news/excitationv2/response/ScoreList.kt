/*
 * Score fields of a task read; score_add and is_gift feed the manager's type-2 entry.
 */
package com.wellatro.news.excitationv2.response

import android.support.annotation.Keep

@Keep
data class ScoreList(
        var score_add: Int?,
        var score_end: Int?,
        var score_start: Int?,
        var type: Int?,
        var is_gift: Boolean?
)
