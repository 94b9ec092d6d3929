/*
 * Obtains the device's OAID, VAID and AAID through the MSA SDK and keeps them in volatile fields
 * and in encrypted preferences. Each fetch method answers from memory first, then from the
 * preferences cache. Only when its own ID is empty in both places does it start an SDK request
 * through initSdk. That request's listener fills all three fields, writes the non-empty ones to
 * the cache and reports them to the callback. The shared initializing flag turns requests away
 * while one is pending. Once an unsupported result code clears isSupported, every fetch reports
 * empty strings to its callback.
 */
package com.wellatro.yac.ftintegrity.core.utils

import android.content.Context
import android.text.TextUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import unnamed.AppContextHolder
import unnamed.OaidCallback
import unnamed.SecurePreferences

class MSAUtils {

    private val oaidKey = "oaid"
    private val vaidKey = "vaid"
    private val aaidKey = "aaid"

    @Volatile
    private var oaid: String? = ""
        set(value) {
            field = value
        }
    @Volatile
    private var vaid: String? = ""
        set(value) {
            field = value
        }
    @Volatile
    private var aaid: String? = ""
        set(value) {
            field = value
        }

    /**
     * Starts true, and only initSdk changes it, always to false. Nothing here sets it back, so it
     * lasts as long as the singleton.
     */
    @Volatile
    private var isSupported = true

    @Volatile
    private var initializing = false

    fun initSdk(callback: OaidCallback?) {
        try {
            // Only one SDK request runs at a time. A call made while one is pending returns at
            // once and its callback is not invoked. The flag is cleared inside OnSupport or when the
            // init call throws an exception.
            if (initializing) return

            try {
                initializing = true
                // InitSdk's return value is checked only for the two codes below. Any other value
                // leaves isSupported unchanged, and the IDs are delivered only through OnSupport.
                val supportMsa = MdidSdkHelper.InitSdk(
                    AppContextHolder.appContext,
                    true,
                    object : IIdentifierListener {
                        override fun OnSupport(isSupport: Boolean, idSupplier: IdSupplier?) {
                            // A null supplier reports three empty strings, and the fields keep
                            // what they held before.
                            if (idSupplier != null) {
                                // Each ID is kept in memory even when empty. Only a non-empty
                                // value overwrites the cached copy, so an empty SDK answer leaves
                                // an earlier cached ID in place.
                                oaid = idSupplier.oaid
                                if (!TextUtils.isEmpty(oaid)) {
                                    writeCache(oaidKey, oaid!!)
                                }
                                vaid = idSupplier.vaid
                                if (!TextUtils.isEmpty(vaid)) {
                                    writeCache(vaidKey, vaid!!)
                                }
                                aaid = idSupplier.aaid
                                if (!TextUtils.isEmpty(aaid)) {
                                    writeCache(aaidKey, aaid!!)
                                }
                                callback?.onResult(oaid, vaid, aaid)
                            } else {
                                callback?.onResult("", "", "")
                            }
                            initializing = false
                        }
                    }
                )
                // manufacturer or device not supported by the MSA SDK
                when (supportMsa) {
                    1008611,
                    1008612 -> {
                        isSupported = false
                    }
                }
            } catch (e: Exception) {
                initializing = false
                callback?.onResult("", "", "")
            }
        } catch (throwable: Throwable) {
            // Throwables that are not Exceptions land here, and the callback still receives empty
            // IDs.
            callback?.onResult("", "", "")
        }
    }

    fun fetchOaid(callback: OaidCallback?): String? {
        if (!isSupported) {
            callback?.onResult("", "", "")
            return oaid
        } else if (!TextUtils.isEmpty(oaid)) {
            callback?.onResult(oaid, vaid, aaid)
            return oaid
        }

        // Only the OAID is reloaded from the cache. vaid and aaid go to the callback as they stand
        // in memory, so a cached OAID with VAID and AAID never fetched reports ("x", "", "").
        oaid = readCache(oaidKey, "")
        if (TextUtils.isEmpty(oaid)) {
            initSdk(callback)
        } else {
            callback?.onResult(oaid, vaid, aaid)
        }
        // After initSdk starts a request, this returns the field as it stands at that moment. The
        // SDK result reaches the caller through the callback.
        return oaid
    }

    fun fetchVaid(callback: OaidCallback?): String? {
        if (!isSupported) {
            callback?.onResult("", "", "")
            return null
        } else if (!TextUtils.isEmpty(vaid)) {
            callback?.onResult(oaid, vaid, aaid)
            return vaid
        }

        vaid = readCache(vaidKey, "")
        if (TextUtils.isEmpty(vaid)) {
            initSdk(callback)
        } else {
            callback?.onResult(oaid, vaid, aaid)
        }
        return vaid
    }

    fun fetchAaid(callback: OaidCallback?): String? {
        if (!isSupported) {
            callback?.onResult("", "", "")
            return aaid
        } else if (!TextUtils.isEmpty(aaid)) {
            callback?.onResult(oaid, vaid, aaid)
            return aaid
        }

        aaid = readCache(aaidKey, "")
        if (TextUtils.isEmpty(aaid)) {
            initSdk(callback)
        } else {
            callback?.onResult(oaid, vaid, aaid)
        }
        return aaid
    }

    /**
     * writeCache and readCache use the same encrypted preferences file, keyed by oaidKey, vaidKey
     * or aaidKey.
     */
    fun writeCache(name: String, value: String) {
        SecurePreferences.getInstance().putEncryptedString(AppContextHolder.appContext, "FtDeviceFinger", Context.MODE_PRIVATE, name, value)
    }

    fun readCache(name: String, def: String): String? {
        return SecurePreferences.getInstance().getEncryptedString(AppContextHolder.appContext, "FtDeviceFinger", Context.MODE_PRIVATE, name, def)
    }

    companion object {
        /**
         * The synchronized lazy initializer creates a single instance, so every caller of INSTANCE
         * shares the in-memory IDs and the initializing flag.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MSAUtils() }

        val INSTANCE: MSAUtils
            get() {
                return lazyInstance.value
            }
    }
}
