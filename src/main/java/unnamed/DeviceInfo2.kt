/*
 * Reads device identifiers. getImei collects one IMEI per SIM slot by reflection, but only when
 * READ_PHONE_STATE is granted. getSerial uses the permission-checked serial API from Android O on
 * and falls back to Build.SERIAL. Both methods catch exceptions and return null instead of
 * throwing.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils

object DeviceInfo2 {

    var appContext = ContextHolder4.getContext()

    @SuppressLint("MissingPermission")
    fun getImei(context: Context, slotIndex: Int): String? {
        return try {
            val imeiList = mutableListOf<String>()
            if (PermissionChecker3.hasPermission(Manifest.permission.READ_PHONE_STATE, context)) {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Slots run from 0 to phoneCount-1. A slot whose reflective call throws is
                // skipped, so the IMEIs after it move down one place in the list.
                val maxCount = manager.phoneCount - 1
                (0..maxCount).forEach {
                    try {
                        val method = manager::class.java.getMethod("getImei", Int::class.javaPrimitiveType)
                        imeiList.add(method.invoke(manager, it) as String)
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            }
            // Picks from the collected list, not by slot number. With two IMEIs, slotIndex 1 gives
            // the second and slotIndex 2 gives null; an empty list, as when permission is missing,
            // always gives null.
            return if (imeiList.size >= slotIndex + 1) imeiList[slotIndex] else null
        } catch (e: Exception) {
            null
        }
    }


    @SuppressLint("MissingPermission")
    fun getSerial(): String? {
        var serialId: String? = null
        try {
            if (TextUtils.isEmpty(serialId)) {
                // From O on, returns Build.getSerial() when the permission check passes; otherwise
                // control falls through to Build.SERIAL. Any exception leaves serialId as it was
                // when the exception was thrown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val hasPermission = appContext?.let {
                        PermissionChecker3.hasPermission(Manifest.permission.READ_PHONE_STATE, it)
                    }
                    if (hasPermission!!) {
                        return Build.getSerial()
                    }
                }
                serialId = Build.SERIAL
            }
        } catch (e: Exception) {
            //do nothing
        }
        return serialId
    }
}
