/*
 * A singleton usable as a function value, where each call returns a new Gson instance.
 */
package com.wellatro.news.push.mob

import com.google.gson.Gson

object MobNotificationGson : () -> Gson {
    override fun invoke(): Gson = Gson()
}
