/*
 * Exposes the shared SubscriptionManager instance as a top-level lazy property.
 */
@file:JvmName("SubscriptionManagerKt")

package com.wellatro.news.ui.newslist.cardWidgets.daily

val subscriptionManager by lazy {
    SubscriptionManager.instance
}
