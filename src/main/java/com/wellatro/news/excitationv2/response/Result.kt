/*
 * Wraps the score_list nested in a task-read response.
 */
package com.wellatro.news.excitationv2.response

import android.support.annotation.Keep

@Keep
data class Result(
        var score_list: ScoreList?
)
