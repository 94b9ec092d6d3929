/*
 * Provides one shared instance, created under a lock on first access, with an init method taking
 * an enable flag and a context.
 */
package com.wellatro.news.push.mob

import android.content.Context

class MobPushDelegate {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MobPushDelegate() }
    }

    fun init(enable: Boolean, context: Context) {

    }
}
