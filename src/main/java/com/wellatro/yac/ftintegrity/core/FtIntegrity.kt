/*
 * Gathers a snapshot of device, network, hardware and system properties into a key/value map,
 * using a process-wide context and a permission policy held by the single FtIntegrity instance.
 * Callers first hand in a context with setContext, and optionally call setFullPermission; until a
 * context is set, the collecting methods return null. collectDeviceInfo chooses which sensitive
 * keys to fill: all of them when full permission is set, otherwise only those whose required
 * permissions appear in the stored list. It then adds a fixed set of keys every time, and finally
 * drops every entry whose value is null.
 */
package com.wellatro.yac.ftintegrity.core

import android.content.Context
import android.os.Build

import com.wellatro.yac.ftintegrity.core.utils.BasicEquipmentUtils
import com.wellatro.yac.ftintegrity.core.utils.MSAUtils

import unnamed.AppContextHolder
import unnamed.DeviceIdHelper
import unnamed.DeviceInfo2
import unnamed.DeviceInfoUtil
import unnamed.SystemInfoUtils

/**
 * Holds the permission policy as instance state, so every value set here applies to later calls
 * made through the shared instance.
 */
@Suppress("unused")
class FtIntegrity {

    /**
     * When this is non-null and fullPermission is false, the list decides which sensitive keys are
     * collected. Only contains is used, so the order of the list and any duplicates have no
     * effect.
     */
    private var permissions: List<FtConstants.Permission>? = null
    /**
     * Takes priority over the permissions list: when true, that list is never consulted.
     */
    private var fullPermission: Boolean = false

    init {
        val brand = Build.BRAND
    }

    companion object {
        //采用synchronized保证了懒加载的线程安全性
        @JvmStatic
        val instance: FtIntegrity by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FtIntegrity() }
    }

    /**
     * 设置全局上下文。
     * @param context 应用程序上下文。
     */
    fun setContext(context: Context) {
        // The context is stored globally rather than per instance, so getDeviceIdentifier and
        // collectDeviceInfo see it no matter which instance set it.
        AppContextHolder.appContext = context
    }

    /**
     * 获取设备序列号。
     * @return 设备序列号。
     */
    fun getSerialNumber(): String? = DeviceInfo2.getSerial()

    /**
     * 获取设备的唯一识别符。
     * @return 设备的唯一识别符，如果上下文为空则返回null。
     */
    fun getDeviceIdentifier(): String? {
        // The context only gates the call and is not passed on, so the result is null whenever
        // setContext has not run yet.
        return AppContextHolder.appContext?.let { DeviceIdHelper.getDeviceId() }
    }

    /**
     * 设置是否拥有全部权限。
     * @param hasFullPermission 是否拥有全部权限。
     */
    fun setFullPermission(hasFullPermission: Boolean) {
        // The flag is read each time collectDeviceInfo runs, so changing it affects only later
        // collections.
        this.fullPermission = hasFullPermission
    }

    /**
     * 收集设备信息。
     * @param deviceId 设备ID。
     * @return 包含设备详细信息的可变映射，上下文为空时返回null。
     */
    fun collectDeviceInfo(deviceId: String?): MutableMap<String, Any?>? {
        // Without a stored context nothing is collected, and the caller gets null rather than an
        // empty map.
        val context = AppContextHolder.appContext ?: return null
        val deviceInfo = mutableMapOf<String, Any?>()

        // 如果拥有全部权限，则直接收集所有信息
        if (fullPermission) {
            deviceInfo.run {
                put("allowMockLocation", BasicEquipmentUtils.isAllowMockLocation(context))
                put("longitude", BasicEquipmentUtils.getLongitude(context))
                put("latitude", BasicEquipmentUtils.getLatitude(context))
                put("bssid", BasicEquipmentUtils.getBssid())
                put("iccid", BasicEquipmentUtils.getIccid(context))
                put("imsi", BasicEquipmentUtils.getImsi(context))
                put("phoneNumber", BasicEquipmentUtils.getPhoneNumber(context))
                put("imei", BasicEquipmentUtils.getImei(context))
                put("imei_2", BasicEquipmentUtils.getImei2(context))
                put("serial_P", getSerialNumber())
                put("abtmac", BasicEquipmentUtils.getBluetoothMac(context))
                put("aps", BasicEquipmentUtils.getAccessPoints(context))
                put("cell", BasicEquipmentUtils.getCellInfo(context))
                put("ssid", BasicEquipmentUtils.getSsid(context))
                put("ip", BasicEquipmentUtils.getIpAddress(context))
                put("appinfo", BasicEquipmentUtils.getAppInfo(context))
                put("tmpr_fw", SystemInfoUtils.getTmprFw(context))
                put("signMD5", BasicEquipmentUtils.getSignMd5(context))
            }
        } else if (permissions != null) {
            // 根据具体权限列表逐项判断信息收集
            val _permissions: List<FtConstants.Permission> = permissions!!

            if (_permissions.contains(FtConstants.Permission.BLUETOOTH)) {
                deviceInfo["abtmac"] = BasicEquipmentUtils.getBluetoothMac(context)
            }

            if (_permissions.contains(FtConstants.Permission.READ_PHONE_STATE)) {
                deviceInfo["iccid"] = BasicEquipmentUtils.getIccid(context)
                deviceInfo["imsi"] = BasicEquipmentUtils.getImsi(context)
                deviceInfo["imei"] = BasicEquipmentUtils.getImei(context)
                deviceInfo["imei_2"] = BasicEquipmentUtils.getImei2(context)
                deviceInfo["serial_P"] = getSerialNumber()
            }

            // A phone number needs both permissions, so a list holding only READ_PHONE_STATE
            // yields iccid, imsi and imei but no phoneNumber.
            if (_permissions.contains(FtConstants.Permission.READ_PHONE_STATE) && _permissions.contains(
                    FtConstants.Permission.READ_PHONE_NUMBERS)) {
                deviceInfo["phoneNumber"] = BasicEquipmentUtils.getPhoneNumber(context)
            }

            if (_permissions.contains(FtConstants.Permission.ACCESS_NETWORK_STATE) && _permissions.contains(
                    FtConstants.Permission.INTERNET)) {
                deviceInfo["bssid"] = BasicEquipmentUtils.getBssid()
            }

            // Fine location unlocks the mock-location flag, the coordinates and cell info
            // together, as one group.
            if (_permissions.contains(FtConstants.Permission.ACCESS_FINE_LOCATION)) {
                deviceInfo.run {
                    put("allowMockLocation", BasicEquipmentUtils.isAllowMockLocation(context))
                    put("longitude", BasicEquipmentUtils.getLongitude(context))
                    put("latitude", BasicEquipmentUtils.getLatitude(context))
                    put("cell", BasicEquipmentUtils.getCellInfo(context))
                }
            }

            // Access points need Wi-Fi state and fine location, so Wi-Fi state alone adds no aps
            // entry.
            if (_permissions.contains(FtConstants.Permission.ACCESS_WIFI_STATE) && _permissions.contains(
                    FtConstants.Permission.ACCESS_FINE_LOCATION)) {
                deviceInfo["aps"] = BasicEquipmentUtils.getAccessPoints(context)
            }

            // From Android Q on, ssid also requires fine location. For example, a list of
            // NETWORK_STATE and WIFI_STATE yields ssid on API 28 but not on API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (_permissions.contains(FtConstants.Permission.ACCESS_NETWORK_STATE) && _permissions.contains(
                        FtConstants.Permission.ACCESS_WIFI_STATE) && _permissions.contains(FtConstants.Permission.ACCESS_FINE_LOCATION)) {
                    deviceInfo["ssid"] = BasicEquipmentUtils.getSsid(context)
                }
            } else {
                if (_permissions.contains(FtConstants.Permission.ACCESS_NETWORK_STATE) && _permissions.contains(
                        FtConstants.Permission.ACCESS_WIFI_STATE)) {
                    deviceInfo["ssid"] = BasicEquipmentUtils.getSsid(context)
                }
            }

            // An ip read over Wi-Fi also needs WIFI_STATE, while the non-Wi-Fi case below needs
            // only NETWORK_STATE. getNetName is called separately in each condition, so if its
            // result changes between the calls both blocks can run, and the later assignment wins.
            if (_permissions.contains(FtConstants.Permission.ACCESS_NETWORK_STATE) && BasicEquipmentUtils.getNetName(context) == "wifi" && _permissions.contains(
                    FtConstants.Permission.ACCESS_WIFI_STATE)) {
                deviceInfo["ip"] = BasicEquipmentUtils.getIpAddress(context)
            }

            // 非 wifi 网络
            if (_permissions.contains(FtConstants.Permission.ACCESS_NETWORK_STATE) && BasicEquipmentUtils.getNetName(context) != "wifi") {
                deviceInfo["ip"] = BasicEquipmentUtils.getIpAddress(context)
            }
        }

        // From here on, keys are written whatever the permission state; none of them repeats a key
        // set above, so nothing filled by the permission branches is overwritten.
        deviceInfo["net_name"] = BasicEquipmentUtils.getNetName(context)
        // The caller's deviceId is stored as given; a null here is removed by the final filter, so
        // the key is then absent.
        deviceInfo["yd_device_id"] = deviceId
        deviceInfo["band"] = BasicEquipmentUtils.getBand()
        deviceInfo["batteryLevel"] = BasicEquipmentUtils.getBatteryLevel(context)
        deviceInfo["up"] = BasicEquipmentUtils.getUpTime()
        deviceInfo["boot"] = BasicEquipmentUtils.getBootTime()
        deviceInfo["active"] = BasicEquipmentUtils.getActiveTime()
        deviceInfo["currentTime"] = BasicEquipmentUtils.getCurrentTime()
        deviceInfo["brightness"] = BasicEquipmentUtils.getBrightness(context)
        deviceInfo["cpuFreq"] = BasicEquipmentUtils.getCpuFreq()
        deviceInfo["cpuModel"] = BasicEquipmentUtils.getCpuModel()
        deviceInfo["cpuVendor"] = BasicEquipmentUtils.getCpuVendor()
        deviceInfo["debugger"] = BasicEquipmentUtils.isDebugging(context)
        deviceInfo["emu"] = BasicEquipmentUtils.isEmulator(context)
        deviceInfo["is_super_account"] = BasicEquipmentUtils.isSuperAccount()
        deviceInfo["operator"] = BasicEquipmentUtils.getOperator(context)
        deviceInfo["sensor"] = BasicEquipmentUtils.getSensors(context)
        deviceInfo["t"] = BasicEquipmentUtils.getT()
        deviceInfo["apkMD5"] = BasicEquipmentUtils.getApkMd5(context)
        deviceInfo["totalStorage"] = BasicEquipmentUtils.getTotalStorage()
        deviceInfo["availableStorage"] = BasicEquipmentUtils.getAvailableStorage()
        deviceInfo["totalMemory"] = BasicEquipmentUtils.getTotalMemory(context)
        deviceInfo["availableMemory"] = BasicEquipmentUtils.getAvailableMemory(context)
        deviceInfo["processor_count"] = BasicEquipmentUtils.getProcessorCount()
        deviceInfo["batteryStatus"] = BasicEquipmentUtils.getBatteryStatus(context)
        deviceInfo["bundle_version"] = BasicEquipmentUtils.getBundleVersion(context)
        deviceInfo["os"] = BasicEquipmentUtils.getOs()
        deviceInfo["os_version"] = BasicEquipmentUtils.getOsVersion()
        deviceInfo["serviceProvider"] = BasicEquipmentUtils.getServiceProvider(context)
        deviceInfo["device_name"] = BasicEquipmentUtils.getDeviceName()
        deviceInfo["brand"] = BasicEquipmentUtils.getBrand()
        deviceInfo["screen_density"] = BasicEquipmentUtils.getScreenDensity()
        deviceInfo["screen_width"] = BasicEquipmentUtils.getScreenWidth(context)
        deviceInfo["screen_height"] = BasicEquipmentUtils.getScreenHeight(context)
        deviceInfo["language"] = BasicEquipmentUtils.getLanguage(context)
        deviceInfo["country"] = BasicEquipmentUtils.getCountry(context)
        deviceInfo["tm_zone"] = BasicEquipmentUtils.getTimeZone()
        // Each identifier is fetched with a null argument, and whatever the fetch returns goes
        // into the map unchanged.
        deviceInfo["oaid"] = MSAUtils.INSTANCE.fetchOaid(null)
        deviceInfo["vaid"] = MSAUtils.INSTANCE.fetchVaid(null)
        deviceInfo["aaid"] = MSAUtils.INSTANCE.fetchAaid(null)
        deviceInfo["sim_state"] = DeviceInfoUtil.getSimStateName(context)
        deviceInfo["display"] = DeviceInfoUtil.getBuildDisplay()
        deviceInfo["tags"] = DeviceInfoUtil.getBuildTags()
        deviceInfo["host"] = DeviceInfoUtil.getBuildHost()
        deviceInfo["board"] = DeviceInfoUtil.getBoard()
        deviceInfo["manufacturer"] = DeviceInfoUtil.getManufacturer()
        deviceInfo["abi"] = SystemInfoUtils.getAbi()
        deviceInfo["boot_id"] = SystemInfoUtils.getBootId()
        deviceInfo["is_vpn"] = SystemInfoUtils.isVpn(context)
        deviceInfo["root"] = SystemInfoUtils.getRoot()
        // filterValues keeps insertion order and drops null values, and toMutableMap returns a
        // fresh map. For example, if getImei2 returns null, the result has no imei_2 key rather
        // than one mapped to null.
        return deviceInfo.filterValues { it != null }.toMutableMap()
    }
}
