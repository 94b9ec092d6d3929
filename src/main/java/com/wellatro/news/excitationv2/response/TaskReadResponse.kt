/*
 * Top-level task-read response; RedEnvelopeManager treats code 0 as success.
 */
package com.wellatro.news.excitationv2.response

import android.support.annotation.Keep

@Keep
data class TaskReadResponse(
        var code: Int?,
        var result: Result?,
        var status: String?
)
