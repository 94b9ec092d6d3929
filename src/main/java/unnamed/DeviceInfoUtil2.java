package unnamed;

import android.app.Application;

import com.wellatro.yac.ftdevicefinger.core.FtDeviceFinger;
import com.wellatro.yac.ftintegrity.core.FtIntegrity;

public final class DeviceInfoUtil2 {
   /**
    * The device-finger SDK is initialised and then disabled at once. Integrity runs without full
    * permission.
    */
   public static void initDeviceSdks(Application application) {
      FtDeviceFinger.getInstance().initialize(application);
      FtDeviceFinger.getInstance().setEnabled(false);
      FtIntegrity.getInstance().setContext(application);
      FtIntegrity.getInstance().setFullPermission(false);
   }

   public static String getDeviceId() {
      return getConfigService().getDeviceId();
   }

   public static String getOperatorKey() {
      return getConfigService().getOperatorKey();
   }

   public static String getSdkVersion() {
      return getConfigService().getSdkVersion();
   }

   /**
    * Returns the fixed "YDDeviceFinger" when the setting is off or the lookup throws, so this
    * method never throws.
    */
   public static String getDeviceFingerprint() {
      String fingerprint = "YDDeviceFinger";

      try {
         if (AppSettings.getInstance().isDeviceFingerEnabled()) {
            fingerprint = FtDeviceFinger.getInstance().getDeviceId();
            return fingerprint;
         }
      } catch (Exception e) {
         LogUtils3.logException(e);
         return "YDDeviceFinger";
      }

      return fingerprint;
   }

   public static String getAppKey() {
      return getConfigService().getAppKey();
   }

   /**
    * Resolved from the registry on every call. None of the getters below cache a value.
    */
   private static DeviceInfoProvider getConfigService() {
      return ModuleRegistry2.get(DeviceInfoProvider.class);
   }

   public static String getChannelId() {
      return getConfigService().getChannelId();
   }

   public static String getUserAgent() {
      return getConfigService().getUserAgent();
   }

   public static String getScreenInfo() {
      return getConfigService().getScreenInfo();
   }

   public static String getNetworkType() {
      return getConfigService().getNetworkType();
   }

   public static String getCarrierName() {
      return getConfigService().getCarrierName();
   }

   public static String getRegionCode() {
      return getConfigService().getRegionCode();
   }

   public static String getLanguageTag() {
      return getConfigService().getLanguageTag();
   }

   public static String getTimeZoneId() {
      return getConfigService().getTimeZoneId();
   }

   public static String getBuildModel() {
      return getConfigService().getBuildModel();
   }

   public static String getOsVersion() {
      return getConfigService().getOsVersion();
   }

   public static String getAdvertiserId() {
      return getConfigService().getAdvertiserId();
   }

   public static String getSessionToken() {
      return getConfigService().getSessionToken();
   }

   public static String getInstallSource() {
      return getConfigService().getInstallSource();
   }

   public static String getUpdateChannel() {
      return getConfigService().getUpdateChannel();
   }

   public static String getPushToken() {
      return getConfigService().getPushToken();
   }

   public static String getLocaleCode() {
      return getConfigService().getLocaleCode();
   }

   public static String getBrandName() {
      return getConfigService().getBrandName();
   }

   public static String getPrimaryFingerprint() {
      return getConfigService().getPrimaryFingerprint();
   }

   /**
    * True when value contains either marker string. value must not be null.
    */
   public static boolean isHuaweiMultiWindow(String value) {
      return value.contains("hwMultiwindow-magic") || value.contains("hw-magic-windows");
   }
}
