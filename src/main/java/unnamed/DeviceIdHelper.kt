/*
 * Derives a device identifier string: an Android ID, or a random UUID when none is usable, is
 * hashed with MD5, and a short hex prefix built from two bit-packed bytes is put in front of the
 * hash. The singleton keeps its state in private fields. getUniqueId calls getMd5, which calls
 * getDeviceId and getAndroidId, and those fill md5, hasDeviceId and isRandomId before buildCode
 * reads them. Results are cached, so the first successful getUniqueId fixes the value for the life
 * of the object.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import java.util.UUID

/**
 * DeviceId生成algorithm
 */
object DeviceIdHelper {
    /**
     * Read once, when the object is first used. If it is null, getDeviceId skips its work and
     * returns whatever deviceId already holds.
     */
    private var appContext: Context? = AppContextHolder.INSTANCE.getAppContext()
    private var deviceId: String? = null
    private var androidId: String? = null
    private var hasDeviceId = false
    private var isRandomId = false

    private var cachedId: String? = null
    private var md5: String? = null

    fun buildCode(): String {
        // First byte as a bit string: two leading zeros, the fixed bits 0001, then two bits from
        // the hash. For example, a first hash byte of 0x1A ORed with a last byte of 0x05 gives
        // 0x1F, binary 11111, so the tail is 11 and byte1 reads 00000111.
        val byte1 = StringBuffer("00")
                .append("0001")
                .apply {
                    if (!TextUtils.isEmpty(md5)) {
                        append(HexMd5Util.hexToBytes(md5!!).let {
                            HexMd5Util.toUnsignedInt(it[0]).or(HexMd5Util.toUnsignedInt(it[it.size - 1]))
                        }.let(Integer::toBinaryString).let {
                            // A one-digit binary string arises only when the OR is 0 or 1, and
                            // both of those fall back to 00.
                            if (it.length >= 2) {
                                it.substring(it.length - 2, it.length)
                            } else {
                                "00"
                            }
                        })
                    } else {
                        append("00")
                    }
                }

        // Second byte: six zero bits, then one bit for whether an Android ID was found and one for
        // whether a random UUID was used. With no hash, only the six zeros are present.
        val byte2 = StringBuffer("000000")
                .apply {
                    if (!TextUtils.isEmpty(md5)) {
                        listOf(hasDeviceId, isRandomId).forEach {
                            append(if (it) {
                                "1"
                            } else {
                                "0"
                            })
                        }
                    }
                }
        DebugLogger.getInstance().log("deviceId:" + deviceId)
        DebugLogger.getInstance().log("md5:" + md5)
        DebugLogger.getInstance().log("byte1:" + byte1.toString())
        DebugLogger.getInstance().log("byte2:" + byte2.toString())

        // Both bit strings are turned into bytes and hex-encoded together. buildCode only reads
        // md5 and the two flags, so getMd5 must have run first to set them.
        val result = HexMd5Util.toHex(byteArrayOf(HexMd5Util.binaryStringToByte(byte1.toString()),
                HexMd5Util.binaryStringToByte(byte2.toString())))
        return result
    }

    /** 获取AndroidId作为deviceid  */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? {
        // The lookup runs only while the cached value is empty. A thrown exception stores an empty
        // string, so the lookup is retried on the next call.
        if (TextUtils.isEmpty(androidId)) {
            androidId = try {
                Settings.Secure.getString(appContext?.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Throwable) {
                ""
            }
        }
        // These two specific values are treated as no usable ID and blanked, which makes
        // getDeviceId fall back to a random UUID.
        if ("9774d56d682e549c" == androidId || "812345678912345" == androidId) {
            androidId = ""
        }
        DebugLogger.getInstance().log("androidId:", " " + androidId)
        return androidId
    }

    fun getUniqueId(): String? {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId
        }
        // The hash must exist before buildCode runs, because buildCode reads md5 and the flags set
        // along the way.
        md5 = getMd5()

        cachedId = buildCode() + md5
        return cachedId
    }

    fun getDeviceId(): String? {
        if (appContext != null) {
            val androidId = getAndroidId()
            val BRAND = Build.BRAND
            hasDeviceId = !TextUtils.isEmpty(androidId)
            if (!TextUtils.isEmpty(androidId)) {
                deviceId = androidId + BRAND
            } else {
                // isRandomId is only ever set here, and only to true. A later call that does find
                // an Android ID leaves it unchanged.
                isRandomId = TextUtils.isEmpty(androidId)
                // A fresh UUID is made on every call that finds no Android ID. Because getMd5
                // caches the hash, only the first one takes effect.
                deviceId = UUID.randomUUID().toString()
            }
        }
        return deviceId
    }

    fun getMd5(): String? {
        if (!TextUtils.isEmpty(md5)) {
            return md5
        }
        deviceId = getDeviceId()
        // The hash is computed only from a non-empty id. Otherwise md5 stays empty and buildCode
        // takes its no-hash branches.
        if (!TextUtils.isEmpty(deviceId)) {
            md5 = HexMd5Util.md5(deviceId!!)
        }
        return md5
    }
}
