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

   /**
    * The generated unique device id (EnhancedJsInterface device_id, AppConfig.getDeviceId, QR
    * login signing).
    */
   public static String getDeviceId() {
      return getConfigService().getUniqueId();
   }

   /**
    * The hashed cached IMEI, never empty (the "deviceId" of UGC, comment, token and upload
    * requests).
    */
   public static String getOperatorKey() {
      return getConfigService().getHashedCachedImei();
   }

   public static String getEncodedImei() {
      return getConfigService().getEncodedImei();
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

   /** The guest device id (the "deviceid" of the config, captcha and news requests). */
   public static String getAppKey() {
      return getConfigService().getDeviceId2();
   }

   /**
    * Resolved from the registry on every call. None of the getters below cache a value. The
    * provider is the flavour's config that the application registers under BaseAppConfig. The
    * getters that the app calls keep their callers' names; each says which identifier it returns.
    */
   private static DeviceInfoProvider getConfigService() {
      return ModuleRegistry2.get(BaseAppConfig.class);
   }

   public static String getVaid() {
      return getConfigService().getVaid();
   }

   /** The OAID (PushIdProvider). */
   public static String getUserAgent() {
      return getConfigService().getOaid();
   }

   /** The android id (the "androidId" common parameter). */
   public static String getScreenInfo() {
      return getConfigService().getAndroidId();
   }

   public static String getHashedImei() {
      return getConfigService().getHashedImei();
   }

   public static String getPlaceholder() {
      return getConfigService().getPlaceholder();
   }

   /** The IMEI (the "imei" and push "device_id" parameters). */
   public static String getRegionCode() {
      return getConfigService().getImei();
   }

   /** The MAC address (the first part of the guest user key). */
   public static String getLanguageTag() {
      return getConfigService().getNetworkAddress();
   }

   public static String getAaid() {
      return getConfigService().getAaid();
   }

   /** The serial number (the second part of the guest user key). */
   public static String getBuildModel() {
      return getConfigService().getSerialNumber();
   }

   public static String getAppVersionCode() {
      return getConfigService().getAppVersionCode();
   }

   /** The telephony device id as read (PushIdProvider's imei). */
   public static String getAdvertiserId() {
      return getConfigService().getTelephonyId();
   }

   public static String getBootMark2() {
      return getConfigService().getBootMark2();
   }

   public static String getAppVersionName() {
      return getConfigService().getAppVersionName();
   }

   /** The system update mark (CookieManager2's cookie day). */
   public static String getUpdateChannel() {
      return getConfigService().getUpdateMark2();
   }

   public static String getFallbackId() {
      return getConfigService().getFallbackId();
   }

   /** The web user agent (HttpManager2's user-agent interceptor). */
   public static String getLocaleCode() {
      return getConfigService().getUserAgent();
   }

   public static String getHashedAndroidId() {
      return getConfigService().getHashedAndroidId();
   }

   public static String getHashedNetworkAddress() {
      return getConfigService().getHashedNetworkAddress();
   }

   /**
    * True when value contains either marker string. value must not be null.
    */
   public static boolean isHuaweiMultiWindow(String value) {
      return value.contains("hwMultiwindow-magic") || value.contains("hw-magic-windows");
   }
}
