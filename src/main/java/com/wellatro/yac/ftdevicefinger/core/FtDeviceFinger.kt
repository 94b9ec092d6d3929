package com.wellatro.yac.ftdevicefinger.core

import android.content.Context

import unnamed.AppContextHolder
import unnamed.DeviceFingerManager

/**
 * The device fingerprint: a stable id for this device, kept encrypted in the app's preferences
 * and, while enabled, also in shared storage so that it survives a reinstall
 * (DeviceFingerManager does the storing). initialize only sets the application context, which
 * DeviceFingerManager reads when it is first used; the id is made on the first getDeviceId.
 */
class FtDeviceFinger private constructor() {

    /** Whether the id is also written to and read from shared storage. */
    @Volatile
    var isEnabled: Boolean = true

    companion object {
        @JvmStatic
        val instance: FtDeviceFinger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FtDeviceFinger() }
    }

    fun initialize(context: Context) {
        AppContextHolder.appContext = context.applicationContext
    }

    /** The device id, made and stored on first use. */
    fun getDeviceId(): String? = DeviceFingerManager.getDeviceFinger()
}
