package unnamed;

/**
 * The app's device and install facts that DeviceInfoUtil2 hands out (device id, app key, operator
 * key, channel, region, user agent, ...). DeviceInfoUtil2 looks the implementation up in
 * ModuleRegistry2, where the application registers it at start.
 */
public interface DeviceInfoProvider {

    String getDeviceId();

    String getOperatorKey();

    String getSdkVersion();

    String getAppKey();

    String getChannelId();

    String getUserAgent();

    String getScreenInfo();

    String getNetworkType();

    String getCarrierName();

    String getRegionCode();

    String getLanguageTag();

    String getTimeZoneId();

    String getBuildModel();

    String getOsVersion();

    String getAdvertiserId();

    String getSessionToken();

    String getInstallSource();

    String getUpdateChannel();

    String getPushToken();

    String getLocaleCode();

    String getBrandName();

    String getPrimaryFingerprint();
}
