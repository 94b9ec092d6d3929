/*
 * Exposes the shared delegate as a top-level property, read from the singleton on first access.
 */
@file:JvmName("MobPushDelegateKt")

package com.wellatro.news.push.mob

val mobPushDelegate by lazy { MobPushDelegate.instance }
