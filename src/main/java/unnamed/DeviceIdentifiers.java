/*
 * Collects and caches device and app identifiers; each getter fills a field on first use and
 * returns it afterwards. Most getters fall back through layers: the in-memory field, a value from
 * getStoredValue, app settings, and then the system or an identifier SDK. The result is written
 * back with storeValue or AppSettings. Reading the phone id, Android ID, network address and SDK
 * ids is gated on the privacy-agreement flag and PrivacyGuard. The oaid, vaid and aaid fields are
 * volatile because the SDK callback fills them, while idSdkInitialized and idSupported stop
 * repeated or pointless SDK starts.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.aaid.markproject.MarkTools;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class DeviceIdentifiers extends BaseDeviceIdentifiers {

    public String uniqueId;
    public String telephonyId;

    public String userAgent;
    public String imei;
    public String encodedImei;
    public String androidId;
    public String serialNumber;
    public String hashedImei;
    public String hashedAndroidId;
    public String hashedCachedImei;
    public String fallbackId;
    public String cachedDeviceId;
    public String cachedImei;
    public String networkAddress;
    public String hashedNetworkAddress;
    public volatile String oaid;
    public volatile String vaid;
    public volatile String aaid;

    /**
     * Hash of the fifteen-zero placeholder that getImei uses when no real id is found;
     * getHashedImei treats a match with it as not yet known and hashes again.
     */
    public static final String DEFAULT_IMEI = HashUtil3.hash("000000000000000");

    /**
     * Cleared by requestIdSdk when the SDK reports that the ids can't be obtained; once it is
     * false, getOaid, getVaid and getAaid return empty without asking again.
     */
    public volatile boolean idSupported = true;
    /**
     * Set on the first requestUserAgent call and never reset, so the WebView is created at most
     * once per instance.
     */
    public boolean userAgentRequested;
    /**
     * True while an SDK request is pending; the SDK callback clears it so a later getter can start
     * another request.
     */
    public volatile boolean idSdkInitialized;

    @Override
    public String getEncodedImei() {
        // Computed once from getImei. If that returns the zero placeholder, the encrypted
        // placeholder is what gets cached.
        if (TextUtils.isEmpty(encodedImei)) {
            encodedImei = DesEncryptor.encrypt(getImei());
        }
        return encodedImei;
    }

    /**
     * Lookup order is memory, stored value, preference store, then a hash of the Android ID,
     * model, advertiser id and brand. The winner is always written back, so later calls stop at
     * the stored value even if those inputs, such as the consent-gated Android ID, change.
     */
    @Override
    public String getUniqueId() {
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        uniqueId = getStoredValue("unique_device_id", "");
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        uniqueId = PreferenceStore.getString("unique_device_id");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = HashUtil3.hash(getAndroidId() + DeviceInfoUtil2.getBuildModel() + DeviceInfoUtil2.getAdvertiserId() + Build.BRAND);
        }

        storeValue("unique_device_id", uniqueId);

        return uniqueId;
    }

    @Override
    public String getUpdateMark2() {
        MarkTools mark = new MarkTools();
        return mark.getUpdateMark();
    }

    @Override
    public String getUserAgent() {
        // On the first call the field is still empty. requestUserAgent posts WebView creation to
        // the main thread, and meanwhile the system default agent (API 17+) or DeviceInfo's agent
        // is returned without caching. Once the posted task sets userAgent, calls return the
        // field.
        if (TextUtils.isEmpty(userAgent)) {
            try {
                requestUserAgent();
                if (Build.VERSION.SDK_INT >= 17) {
                    return WebSettings.getDefaultUserAgent(ContextHolder4.getCurrentContext());
                } else {
                    return DeviceInfo.getInstance().getUserAgent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return userAgent;
    }

    @Override
    public String getVaid() {
        // VAID is offered only on API 29 or later and only while idSupported holds. When nothing
        // is stored, the SDK is started and an empty value is returned until its callback fills
        // the field.
        if (Build.VERSION.SDK_INT < 29 || !idSupported) {
            return "";
        }

        if (!TextUtils.isEmpty(vaid)) {
            return vaid;
        }

        vaid = getStoredValue("vaid", "");
        if (TextUtils.isEmpty(vaid)) {
            requestIdSdk();
        }

        return vaid;
    }

    /**
     * Returns empty without consent, without READ_PHONE_STATE or on any exception. A found id is
     * also saved in AppSettings, so getDeviceIdOrFallback can reuse it when it can no longer be
     * read.
     */
    @SuppressLint("MissingPermission")
    public String readImei() {
        String deviceID = "";

        if (!AppSettings.getInstance().isPrivacyAgreed()) {
            return deviceID;
        }

        try {
            if (PermissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager = (TelephonyManager) ContextHolder4.getCurrentContext().getSystemService(Context.TELEPHONY_SERVICE);
                deviceID = telephonyManager.getDeviceId();
            }

            if (TextUtils.isEmpty(deviceID)) {
                return "";
            }

            AppSettings.getInstance().setPhoneDeviceId(deviceID);

        } catch (Exception e) {
            LogUtils3.logException(e);
            deviceID = "";
        }
        return deviceID;
    }

    @SuppressLint("MissingPermission")
    public final String getDeviceIdOrFallback() {
        String deviceId = readImei();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AppSettings.getInstance().getPhoneDeviceId();
        }

        return deviceId;
    }

    /**
     * A value with the marker suffix was built from the account user id, so it is not served from
     * memory: each call looks again for a saved or readable device id. Only real device ids are
     * saved to AppSettings.
     */
    public String getCachedImei() {
        if (!TextUtils.isEmpty(cachedImei) && (!cachedImei.contains("wellatro"))) {
            return cachedImei;
        }

        String deviceId = AppSettings.getInstance().getSavedImei();
        if (!TextUtils.isEmpty(deviceId)) {
            cachedImei = deviceId;
        } else {
            deviceId = getDeviceIdOrFallback();
            if (TextUtils.isEmpty(deviceId)) {
                // With no device id at all, the account user id plus the marker suffix is used;
                // such a value is never saved to settings.
                cachedImei = UserDataStore.getInstance().getAccount().userId + "wellatro";
            } else {
                cachedImei = deviceId;
            }
            if (!TextUtils.isEmpty(cachedImei) && (!cachedImei.contains("wellatro"))) {
                AppSettings.getInstance().setSavedImei(cachedImei);
            }
        }
        return cachedImei;
    }

    @Override
    public String getPlaceholder() {
        return "";
    }

    /**
     * Same API-level gate, support gate and stored-value fallback as getVaid.
     */
    @Override
    public String getAaid() {
        if (Build.VERSION.SDK_INT < 29 || !idSupported) {
            return "";
        }

        if (!TextUtils.isEmpty(aaid)) {
            return aaid;
        }

        aaid = getStoredValue("aaid", "");
        if (TextUtils.isEmpty(aaid)) {
            requestIdSdk();
        }

        return aaid;
    }

    @Override
    public String getAppVersionCode() {
        String version = getVersionCode(ContextHolder4.getCurrentContext(), "");
        return version == null ? "" : version;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    @Override
    public String getAndroidId() {
        // Returns empty only when consent is both missing and required. A failed lookup leaves the
        // field empty, so the next call tries again.
        if (!AppSettings.getInstance().isPrivacyAgreed() && PrivacyGuard.needsConsent()) {
            return "";
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(ContextHolder4.getCurrentContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable ex) {
                androidId = "";
            }
        }
        return androidId;
    }

    @Override
    public String getBootMark2() {
        MarkTools mark = new MarkTools();
        String markStr = mark.getBootMark();
        if (markStr != null) {
            // Keep only the first line
            int idx = markStr.indexOf(10);
            // A newline at index 0 is not cut, so the whole string is returned.
            if (idx > 0) {
                return markStr.substring(0, idx);
            }
        }
        return markStr;
    }

    /**
     * Only a value that passes GuestIdUtil.isValidDeviceId is served from memory or stored. An
     * invalid guest id is still returned, but it is looked up again on the next call.
     */
    @Override
    public String getDeviceId2() {
        if (GuestIdUtil.isValidDeviceId(cachedDeviceId)) {
            return cachedDeviceId;
        }

        cachedDeviceId = getStoredValue("device_id", "");
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = GuestIdUtil.getGuestId();
        }

        if (GuestIdUtil.isValidDeviceId(cachedDeviceId)) {
            storeValue("device_id", cachedDeviceId);
        }

        DebugFlags.log(false, "deviceId: " + cachedDeviceId);

        return cachedDeviceId;
    }

    @Override
    public String getAppVersionName() {
        String version = getVersionCode(ContextHolder4.getCurrentContext(), "");
        return version == null ? "" : version;
    }

    /**
     * Recomputed on every call, not cached. When no phone id exists, the hash of the current time
     * is used, so successive calls can return different values.
     */
    @Override
    public String getFallbackId() {
        if (AppConfig.getInstance().isPhoneStateAllowed()) {
            fallbackId = getDeviceIdOrFallback();
        } else {
            fallbackId = AppSettings.getInstance().getPhoneDeviceId();
        }

        if (TextUtils.isEmpty(fallbackId)) {
            fallbackId = HashUtil3.hash(String.valueOf(System.currentTimeMillis()));
        }

        return fallbackId;
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getHashedAndroidId() {
        // Without required consent, empty is returned and nothing is cached; otherwise the hash of
        // getAndroidId is computed once.
        if (!AppSettings.getInstance().isPrivacyAgreed() && PrivacyGuard.needsConsent()) {
            return "";
        }
        if (TextUtils.isEmpty(hashedAndroidId)) {
            hashedAndroidId = HashUtil3.hash(getAndroidId());
        }
        return hashedAndroidId;
    }

    @Override
    public String getHashedCachedImei() {
        // Rehashed while cachedImei still has the marker suffix, so a real id found later replaces
        // the hash. cachedImei is non-null whenever the hash is set, because the hash is only made
        // after getCachedImei assigns it.
        if (TextUtils.isEmpty(hashedCachedImei) ||
                cachedImei.contains("wellatro")) {
            hashedCachedImei = HashUtil3.hash(getCachedImei());
        }

        return hashedCachedImei;
    }

    @Override
    public String getHashedNetworkAddress() {
        if ("".equalsIgnoreCase(networkAddress)) {
            return HashUtil3.hash("");
        }
        if (TextUtils.isEmpty(hashedNetworkAddress)) {
            hashedNetworkAddress = HashUtil3.hash(getNetworkAddress());
        }

        return hashedNetworkAddress;
    }

    @Override
    public String getHashedImei() {
        // A cached hash equal to DEFAULT_IMEI is recomputed, so a real IMEI that appears later
        // replaces it.
        if (TextUtils.isEmpty(hashedImei) || TextUtils.equals(hashedImei, DEFAULT_IMEI)) {
            hashedImei = HashUtil3.hash(getImei());
        }
        return TextUtils.isEmpty(hashedImei) ? DEFAULT_IMEI : hashedImei;
    }

    @Override
    public String getNetworkAddress() {
        if (!TextUtils.isEmpty(networkAddress) && !"".equalsIgnoreCase(networkAddress)) {
            return networkAddress;
        }

        // Returns null, not empty, when privacy is restricted, not agreed and consent is needed.
        // Nothing is cached, so a call made after consent reads the address.
        if (AppSettings.getInstance().isPrivacyRestricted() &&
                !AppSettings.getInstance().isPrivacyAgreed() && PrivacyGuard.needsConsent()) {
            return null;
        }

        networkAddress = DeviceUtils.getMacAddress();
        if (TextUtils.isEmpty(networkAddress)) {
            networkAddress = "";
        }

        return networkAddress;
    }

    @Override
    public String getOaid() {
        // Unlike vaid and aaid, OAID has no API-level check; it is gated only by idSupported.
        if (!idSupported) {
            return "";
        }

        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        oaid = getStoredValue("oaid", "");
        if (TextUtils.isEmpty(oaid)) {
            requestIdSdk();
        }

        return oaid;
    }

    /**
     * Lookup order is memory, saved IMEI, the phone id, then ImeiManager. The phone id is read
     * directly only when the config allows phone state, and otherwise its last saved value is
     * used. An empty result becomes the fifteen-zero placeholder, which is not saved to
     * AppSettings and makes the next call look again.
     */
    @SuppressLint("MissingPermission")
    @Override
    public String getImei() {
        if (!TextUtils.isEmpty(imei) && !"000000000000000".equals(imei)) {
            return imei;
        }

        String deviceId = AppSettings.getInstance().getSavedImei();
        if (!TextUtils.isEmpty(deviceId) && !"000000000000000".equals(imei)) {
            imei = deviceId;
            return imei;
        } else {
            if (AppConfig.getInstance().isPhoneStateAllowed()) {
                deviceId = getDeviceIdOrFallback();
            } else {
                deviceId = AppSettings.getInstance().getPhoneDeviceId();
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = ImeiManager.getInstance().getImei();
            }
            imei = TextUtils.isEmpty(deviceId) ? "000000000000000" : deviceId;

            if (!TextUtils.isEmpty(imei) && !"000000000000000".equals(imei)) {
                AppSettings.getInstance().setSavedImei(imei);
            }
        }
        // Only the lookup branch reaches here; the early returns above skip handing the value to
        // ImeiManager.
        ImeiManager.getInstance().saveImei(imei);

        return imei;
    }

    @Override
    public String getTelephonyId() {
        // Cached once non-empty; an empty read is retried on each call.
        if (TextUtils.isEmpty(telephonyId)) {
            telephonyId = getDeviceIdOrFallback();
        }
        return telephonyId;
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getSerialNumber() {
        if (TextUtils.isEmpty(serialNumber)) {
            // Build.getSerial needs API 26 and READ_PHONE_STATE; otherwise the deprecated
            // Build.SERIAL field is read.
            if (Build.VERSION.SDK_INT >= 26 &&
                    PermissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                serialNumber = Build.getSerial();
            } else {
                serialNumber = Build.SERIAL;
            }
        }
        return serialNumber;
    }

    public final void requestUserAgent() {
        if (!userAgentRequested && TextUtils.isEmpty(userAgent)) {
            userAgentRequested = true;

            try {
                // A WebView must be built on the main thread, so the agent string is read there
                // and may land in userAgent only after this method returns.
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        WebView webview = new WebView(ContextHolder4.getCurrentContext());
                        userAgent = webview.getSettings().getUserAgentString();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void requestIdSdk() {
        // Starts the SDK only when no request is pending and consent is given or not required; the
        // flag is set first so concurrent getters do not start it twice.
        if (!idSdkInitialized && (AppSettings.getInstance().isPrivacyAgreed() ||
                !PrivacyGuard.needsConsent())) {
            idSdkInitialized = true;

            try {
                // The listener copies each non-empty id into its field and into storeValue, so
                // later getters also find it among the stored values.
                int result = MdidSdkHelper.InitSdk(AppConfig.getInstance().getContext(), true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean support, IdSupplier idSupplier) {
                        if (idSupplier != null) {
                            oaid = idSupplier.getOAID();
                            if (!TextUtils.isEmpty(oaid)) {
                                storeValue("oaid", oaid);
                            }

                            vaid = idSupplier.getVAID();
                            if (!TextUtils.isEmpty(vaid)) {
                                storeValue("vaid", vaid);
                            }

                            aaid = idSupplier.getAAID();
                            if (!TextUtils.isEmpty(aaid)) {
                                storeValue("aaid", aaid);
                            }
                        }

                        // Cleared whether or not ids were delivered, so a later getter may request
                        // again.
                        idSdkInitialized = false;
                    }
                });

                // These result codes mean the identifiers can't be obtained; stop asking
                if (result == 1008611) {
                    idSupported = false;
                } else if (result == 1008612) {
                    idSupported = false;
                }
            } catch (Throwable ex) {
                LogUtils3.logException(ex);
            }
        }
    }

    /**
     * Returns null when the package info can't be obtained or reading it fails.
     */
    public String getVersionCode(Context context, String pkg) {
        String versionCode = null;
        try {
            PackageInfo packageInfo = getPackageInfo(context, pkg);
            if (packageInfo != null) {
                versionCode = String.valueOf(packageInfo.versionCode);
            }
        } catch (Exception ignore) {

        }
        return versionCode;
    }

    /**
     * A null context or empty package name yields null without touching PackageManager. Lookup
     * failures, such as an unknown package, are swallowed and also yield null.
     */
    public PackageInfo getPackageInfo(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        PackageInfo packageInfo = null;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    packageInfo = packageManager.getPackageInfo(pkg, PackageManager.GET_META_DATA);
                }
            } catch (Exception ignore) {

            }
        }
        return packageInfo;
    }
}
