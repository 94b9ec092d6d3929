/*
 * Keeps a device identifier in memory in plain and encrypted form, and persists the encrypted form
 * in encrypted preferences under "FtDeviceFinger". When the finger holder reports it is enabled,
 * the value is also mirrored to a storage backend chosen by SDK level. getDeviceFinger tries
 * sources in order: cached state once synced, then the backend, then preferences, and finally
 * generation through initDeviceFinger. decryptDeviceId reads encryptedDeviceId and writes
 * deviceId, so callers set encryptedDeviceId first.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.wellatro.yac.ftdevicefinger.core.storage.AndroidQFingerStorage
import com.wellatro.yac.ftdevicefinger.core.storage.FingerStorage

object DeviceFingerManager {
    private val appContext: Context? = AppContextHolder.INSTANCE.getAppContext()
    private var deviceId: String? = null
    private var encryptedDeviceId: String? = null
    /**
     * Android 10 and later use AndroidQFingerStorage unless legacy storage is forced; earlier
     * versions use FingerStorage.
     */
    private val storage: DeviceFingerStorage? = if (Build.VERSION.SDK_INT >= 29 && !StorageModeChecker.instance.isLegacyForced) AndroidQFingerStorage() else FingerStorage()
    fun initDeviceFinger() {
        // Generates at most once while deviceId holds a non-empty value.
        if (TextUtils.isEmpty(deviceId).not()) {
            return
        }
        deviceId = DeviceIdHelper.getUniqueId()
        encryptedDeviceId = DeviceFingerCrypto.encrypt("DEVICE_FINGER_KEY_PLACEHOLDER", deviceId)
        if (encryptedDeviceId != null) {
            DeviceFingerManager.putString("device_finger", encryptedDeviceId!!)
            // The backend write runs on a new thread, and only when the finger feature is enabled.
            if (FtDeviceFingerHolder.getFinger()!!.isEnabled) {
                Thread(FingerSaveTask(encryptedDeviceId!!)).start()
            }
        }
    }

    fun decryptDeviceId(): Boolean {
        // Returns false without touching deviceId when there is nothing to decrypt.
        if (TextUtils.isEmpty(encryptedDeviceId)) {
            return false
        }
        DebugLogger.getInstance().debug("---->", "decryptDeviceId: " + encryptedDeviceId);
        deviceId = DeviceFingerCrypto.decrypt("DEVICE_FINGER_KEY_PLACEHOLDER", encryptedDeviceId)
        return !TextUtils.isEmpty(deviceId)
    }


    fun getDeviceFinger(): String? {

        if (FtDeviceFingerHolder.getFinger()!!.isEnabled) {
            // "external_synced" records that the id was already recovered from the storage
            // backend.
            val hasSync = getBoolean("external_synced", false)
            if (hasSync && !TextUtils.isEmpty(deviceId)) {
                storage?.shareTo(appContext!!, encryptedDeviceId!!)
                return deviceId
            } else if (!hasSync) {
                // Not synced yet: try the id held by the finger storage first
                encryptedDeviceId = appContext?.let { storage?.getShareTitle(it) }
                // On a successful decrypt, the flag is set, the recovered value is saved to
                // preferences and it is shared back to the backend.
                if (decryptDeviceId()) {
                    DeviceFingerManager.putBoolean2("external_synced", true)
                    if (encryptedDeviceId != null) {
                        DeviceFingerManager.putString("device_finger", encryptedDeviceId!!)
                    }

                    storage?.shareTo(appContext!!, encryptedDeviceId!!)
                    return deviceId
                }
            }
        }
        // Fallback: reload the encrypted id from preferences and try to decrypt it.
        encryptedDeviceId = DeviceFingerManager.getString("device_finger", "")
        DebugLogger.getInstance().debug("----->share:" + encryptedDeviceId)
        if (decryptDeviceId()) {

            if (FtDeviceFingerHolder.getFinger()!!.isEnabled) {
                storage?.shareTo(appContext!!, encryptedDeviceId!!)
            }
            return deviceId
        } else {
            // If deviceId is still set, initDeviceFinger returns early and the existing value is
            // returned. Otherwise a new id is generated and stored.
            initDeviceFinger()
            return deviceId
        }

    }

    /**
     * All four accessors go through SecurePreferences with store name "FtDeviceFinger" and mode 0.
     */
    fun putString(key: String, value: String) {
        SecurePreferences.getInstance().putEncryptedString(appContext, "FtDeviceFinger", 0, key, value)
    }

    fun putBoolean2(key: String, value: Boolean) {
        SecurePreferences.getInstance().putBoolean2(appContext, "FtDeviceFinger", 0, key, value)
    }

    fun getString(key: String, defaultValue: String): String {
        return SecurePreferences.getInstance().getEncryptedString(appContext, "FtDeviceFinger", 0, key, defaultValue)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return SecurePreferences.getInstance().getBoolean(appContext, "FtDeviceFinger", 0, key, defaultValue)
    }

    /**
     * Runs off the calling thread and skips the write when no application context is available.
     */
    private class FingerSaveTask(val encryptedId: String) : Runnable {
        override fun run() {
            val context = appContext
            if (context != null) {
                storage?.openLink(context, encryptedId)
            }
        }
    }
}
