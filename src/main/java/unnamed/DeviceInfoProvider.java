package unnamed;

/**
 * The device's identifiers that DeviceInfoUtil2 hands out (android id, IMEI and its hashed and
 * encoded forms, MAC address, OAID/VAID/AAID, the guest device id, user agent, ...). The
 * application registers the implementation (OppoAppConfig, a DeviceIdentifiers) in
 * ModuleRegistry2 under BaseAppConfig at start; DeviceInfoUtil2 looks it up there.
 */
public interface DeviceInfoProvider {

    String getEncodedImei();

    String getUniqueId();

    String getUpdateMark2();

    String getUserAgent();

    String getVaid();

    String getPlaceholder();

    String getAaid();

    String getAppVersionCode();

    String getAndroidId();

    String getBootMark2();

    String getDeviceId2();

    String getAppVersionName();

    String getFallbackId();

    String getHashedAndroidId();

    String getHashedCachedImei();

    String getHashedNetworkAddress();

    String getHashedImei();

    String getNetworkAddress();

    String getOaid();

    String getImei();

    String getTelephonyId();

    String getSerialNumber();
}
