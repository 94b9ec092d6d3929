/*
 * Exposes the shared SubscribeDataProvider instance as a lazily read top-level property.
 */
@file:JvmName("SubscribeDataProviderKt")

package com.wellatro.news.ui.newslist.data.daily

val subscribeDataProvider by lazy { SubscribeDataProvider.instance }
